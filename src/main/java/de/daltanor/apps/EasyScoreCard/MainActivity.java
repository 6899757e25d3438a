/*
 * Runs the main screen of a score-card app, where a ViewPager2 shows one ScoreSheetFragment per
 * sheet page. The adapter creates each page and records it in the static fragments map, keyed by
 * position. The options menu looks up the current page's fragment there and opens dialogs to edit
 * rules, player names, colours and sheet names, and to clear a sheet or undo its last entry. Other
 * menu items open history or statistics, back up or restore through Firebase Storage, or share the
 * sheet as plain text. Names, favourites and the current page are kept in SharedPreferences, and
 * point entries in an SQLite table named points. The static helpers use preferences,
 * preferencesEditor, pager and database, so onCreate must have run before any of them is called.
 */
package de.daltanor.apps.EasyScoreCard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.l0_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.internal.Util;

import de.daltanor.apps.EasyScoreCardfree.R;

import i3.fw0;
import i3.ml;
import i3.s30;
import i3.vn;
import i3.ww;
import i3.xo;

import app.scorecard.listeners.DismissDialogListener;
import app.scorecard.listeners.ResourceViewFinder;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Holds all shared state in static fields so that fragments, dialog listeners and other activities
 * can reach it without a reference to this instance; a new onCreate replaces each of these fields.
 */
public class MainActivity extends AppCompatActivity{

    /**
     * Filled from the "clouduser" and "cloudpass" preference keys each time the backup dialog
     * opens; when both are non-empty, the dialog's name and password fields are made
     * non-focusable.
     */
    public static String cloudUser = "";
    public static String cloudPass = "";

    /**
     * Set from R.integer.maxpages in onCreate. It bounds the adapter's item count and selectPage,
     * and it must be 10 or less, because the sheetNames loop in onCreate indexes a 10-slot array.
     */
    public static int pageCount;

    /**
     * Display names of the sheet pages, indexed by zero-based page position and stored under the
     * "pagename" + index keys; the default for page 0 is the sheet-name resource followed by " 1".
     */
    public static String[] sheetNames = new String[10];

    /**
     * Labels of the six favourite slots for player sets and rule sets, read in onCreate from
     * "favnamep" + i and "favnamer" + i. The save helpers write them back under the same keys, so
     * callers must update the slot label here before saving.
     */
    public static String[] favPlayerNames = new String[6];
    public static String[] favRuleNames = new String[6];

    /**
     * Set once in onCreate. applyPlayerNames reattaches the same adapter to the pager to force
     * every page to be recreated.
     */
    public static ViewPager2 pager;
    public static FragmentStateAdapter pagerAdapter;

    /**
     * Filled by SheetPagerAdapter.createFragment; a position that is created again replaces its
     * earlier entry. onOptionsItemSelected relies on the current pager item already having an
     * entry here.
     */
    public static Map<Integer, androidx.fragment.app.Fragment> fragments = new HashMap<>();

    /**
     * Its title always follows the pattern "page/maxpages, sheet name", set on scroll, on rename
     * and on resume.
     */
    public static Toolbar toolbar;
    /**
     * A single shared editor is used for all writes, and each save helper calls apply() itself, so
     * changes are written asynchronously and no caller has to commit.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;

    /**
     * Updated when a scroll settles and when the activity resumes; onPause stores
     * pager.getCurrentItem() rather than this field.
     */
    public static int currentPage;

    /**
     * Opened in onCreate. The backup and restore code closes it and reopens it with
     * openOrCreateDatabase, so other code must read this field each time it needs the database
     * rather than keep its own reference.
     */
    public static SQLiteDatabase database = null;

    /**
     * Thirteen colour resources: indices 0 to 10 are the player colours chosen with buttons btCol0
     * to btCol10, and the last two are the even and odd row colours.
     */
    public static final int[] playerColorRes = { R.color.colorTablePlayers0,
            R.color.colorTablePlayers1, R.color.colorTablePlayers2, R.color.colorTablePlayers3,
            R.color.colorTablePlayers4, R.color.colorTablePlayers5, R.color.colorTablePlayers6,
            R.color.colorTablePlayers7, R.color.colorTablePlayers8, R.color.colorTablePlayers9,
            R.color.colorTablePlayers10, R.color.colorTablePlayersEven, R.color.colorTablePlayersOdd };
    /**
     * Alternates between index 11 and index 12 (length 13 minus 2 and minus 1), giving six row
     * colours; it tints the colour buttons when the colour rule bit 2048 is off.
     */
    public static final int[] rowColorIndices = { playerColorRes.length - 2, playerColorRes
            .length - 1, playerColorRes.length - 2, playerColorRes.length - 1, playerColorRes
            .length - 2, playerColorRes.length - 1 };

    /**
     * Clamps only the upper bound: with pageCount 5, index 12 becomes 4, while a negative index is
     * passed through unchanged. false jumps to the page without a smooth-scroll animation.
     */
    public static void selectPage(int pageIndex){
        pager.setCurrentItem(Math.min(pageIndex, pageCount - 1), false);
    }

    /**
     * Supplies the page transformer that onCreate installs on the pager; it declares no members of
     * its own.
     */
    public static class PageTransformer implements ViewPager2.PageTransformer{
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * Reads a favourite rule slot. Missing keys default to rule bits 33 (32 + 1, so switches 1 and
     * 6 on), end round 10 and end points 100.
     */
    public static RuleSet loadFavoriteRules(int index){
        return new RuleSet(preferences.getInt("favrule_" + index, 33), preferences.getInt
                ("favendround_" + index, 10), preferences.getInt("favendpoints_" + index, 100));
    }

    /**
     * Writes the slot label together with the rules, so favRuleNames[index] must already hold the
     * new label; the "favnamer" key matches the one onCreate reads.
     */
    public static void saveFavoriteRules(int index, RuleSet rules){
        preferencesEditor.putString("favnamer" + index, favRuleNames[index]);
        preferencesEditor.putInt("favrule_" + index, rules.rules);
        preferencesEditor.putInt("favendround_" + index, rules.endRound);
        preferencesEditor.putInt("favendpoints_" + index, rules.endPoints);
        preferencesEditor.apply();
    }

    /**
     * Per-sheet rule keys, numbered by the index the caller passes; this class itself never reads
     * them back.
     */
    public static void saveSheetRules(int index, RuleSet rules){
        preferencesEditor.putInt("sheetrules_" + index, rules.rules);
        preferencesEditor.putInt("sheetendround_" + index, rules.endRound);
        preferencesEditor.putInt("sheetendpoints_" + index, rules.endPoints);
        preferencesEditor.apply();
    }

    /**
     * One key per player in the form "playername_<sheet>_<i>"; all of them are written in a single
     * apply().
     */
    public static void savePlayerNames(int sheetIndex, String[] names){
        for(int i = 0; i < names.length; i++){
            preferencesEditor.putString("playername_" + sheetIndex + "_" + i, names[i]);
        }
        preferencesEditor.apply();
    }

    /**
     * Loops over names.length and indexes colors with the same i, so colors must be at least as
     * long as names or an ArrayIndexOutOfBoundsException is thrown part-way through, before
     * apply().
     */
    public static void saveFavoritePlayers(int index, String[] names, int[] colors){
        preferencesEditor.putString("favnamep" + index, favPlayerNames[index]);
        for(int i = 0; i < names.length; i++){
            preferencesEditor.putString("playerfav_" + index + "_" + i, names[i]);
            preferencesEditor.putInt("playercol_" + index + "_" + i, colors[i]);
        }
        preferencesEditor.apply();
    }

    /**
     * Fills the caller's array in place and returns it. A missing key defaults to i, so with no
     * saved favourite, player i gets player colour i.
     */
    public static int[] loadPlayerColors(int index, int[] colors){
        for(int i = 0; i < colors.length; i++){
            colors[i] = preferences.getInt("playercol_" + index + "_" + i, i);
        }
        return colors;
    }

    /**
     * Looks up buttons by resource name, prefix plus the one-based position (for example "ibCol3"
     * for i = 2), so the layout must contain one button per array element. Each value must be an
     * index into playerColorRes, from 0 to 12.
     */
    public final void tintPlayerColors(int[] colors, String namePrefix, Dialog dialog){
        for(int i = 0; i < colors.length; i++){
            ImageButton buttonImage = (ImageButton) ResourceViewFinder.findDialogView
                    (this, getResources(), namePrefix + "" + (i + 1), "id", dialog);
            // MULTIPLY tints the button image with the chosen colour resource rather than
            // replacing its pixels.
            buttonImage.setColorFilter(ContextCompat.getColor(this, playerColorRes[colors[i]]),
                    PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Fills the caller's array in place; a missing favourite name becomes an empty string, which
     * applyPlayerNames treats as no player.
     */
    public static String[] loadPlayerNames(int index, String[] names){
        for(int i = 0; i < names.length; i++){
            names[i] = preferences.getString("playerfav_" + index + "_" + i, "");
        }
        return names;
    }

    /**
     * Writes each name into the dialog view named prefix + (i + 1). Views with right padding get a
     * touch handler that turns the padded strip into a clear button; calling this again, as the
     * swap buttons do, replaces that handler rather than adding a second one.
     */
    public final void fillPlayerNames(String[] playerNames, String prefix, Dialog dialog){
        for(int i = 0; i < playerNames.length; i++){
            TextView editText = (TextView) ResourceViewFinder.findDialogView(this, getResources(),
                    prefix + "" + (i + 1), "id", dialog);
            editText.setText(playerNames[i]);
            // Only padded views get the handler, and the handler casts to EditText, so any padded
            // view reached with this prefix must be an EditText.
            if(editText.getPaddingRight() > 0){
                editText.setOnTouchListener(new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent){
                        // A finger lifted within the last 30 pixels of the view's width clears the
                        // text. Returning false lets the view handle the same touch normally, so
                        // focus and cursor placement still work.
                        if((motionEvent.getAction() == MotionEvent.ACTION_UP) &&
                                (motionEvent.getX() > view.getWidth() - 30.0f)){
                            ((EditText) view).setText("");
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Overwrites the passed array element by element and returns the same array. Callers pass the
     * fragment's own playerNames array, so the fragment sees the new names before applyPlayerNames
     * runs.
     */
    public static String[] readNamesFromDialog(MainActivity activity, String[] playerNames,
                                               String prefix, Dialog dialog){
        for(int i = 0; i < playerNames.length; i++){
            playerNames[i] = String.valueOf(((TextView) ResourceViewFinder.findDialogView(activity,
                    activity.getResources(), prefix + "" + (i + 1), "id", dialog)).getText());
        }
        return playerNames;
    }

    /**
     * Commits names read from the player dialog. When the fragment is not attached, it reattaches
     * the adapter so the pages are recreated and keeps the same position, and it leaves the dialog
     * open.
     */
    public static void applyPlayerNames(MainActivity activity, ScoreSheetFragment fragment, String[] playerNames, Dialog dialog){
        // A detached fragment cannot rebuild its table, so the pages are recreated and the current
        // item is restored, because setAdapter alone would reset the position.
        if(!fragment.isAdded()){
            int currentItem = pager.getCurrentItem();
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(currentItem);
        }else{
            // Counts the non-empty names; with names {"Ann", "", "Bob"} the count is 2.
            int nameCount = 0;
            for(String name : playerNames){
                if(name.length() > 0){
                    nameCount++;
                }
            }
            // A change in the number of players makes the recorded statistics no longer
            // comparable, so they are cleared before the new names are set. For example, going
            // from 4 players to 5 non-empty names clears them, while renaming 4 players keeps
            // them.
            if(nameCount != fragment.playerCount){
                fragment.clearStats();
            }
            fragment.setPlayers(playerNames);
            dialog.dismiss();
        }
    }

    /**
     * Packs the 13 rule switches into a bit mask in which switch k sets bit value 2^(k-1). With
     * switches 1, 3 and 12 on, the result is 1 + 4 + 2048 = 2053.
     */
    public static RuleSet readRulesFromDialog(MainActivity activity, Dialog dialog){
        int rulesValue = 0;
        if(((Switch) dialog.findViewById(R.id.rulesswitch1)).isChecked())
            rulesValue |= 1;
        if(((Switch) dialog.findViewById(R.id.rulesswitch2)).isChecked())
            rulesValue |= 2;
        if(((Switch) dialog.findViewById(R.id.rulesswitch3)).isChecked())
            rulesValue |= 4;
        if(((Switch) dialog.findViewById(R.id.rulesswitch4)).isChecked())
            rulesValue |= 8;
        if(((Switch) dialog.findViewById(R.id.rulesswitch5)).isChecked())
            rulesValue |= 16;
        if(((Switch) dialog.findViewById(R.id.rulesswitch6)).isChecked())
            rulesValue |= 32;
        if(((Switch) dialog.findViewById(R.id.rulesswitch7)).isChecked())
            rulesValue |= 64;
        if(((Switch) dialog.findViewById(R.id.rulesswitch8)).isChecked())
            rulesValue |= 128;
        if(((Switch) dialog.findViewById(R.id.rulesswitch9)).isChecked())
            rulesValue |= 256;
        if(((Switch) dialog.findViewById(R.id.rulesswitch10)).isChecked())
            rulesValue |= 512;
        if(((Switch) dialog.findViewById(R.id.rulesswitch11)).isChecked())
            rulesValue |= 1024;
        if(((Switch) dialog.findViewById(R.id.rulesswitch12)).isChecked()) // 11=colors
            rulesValue |= 2048;
        if(((Switch) dialog.findViewById(R.id.rulesswitch13)).isChecked())
            rulesValue |= 4096;
        // Input that does not parse, including an empty field, leaves the end round at 0 instead
        // of throwing.
        int endRound = 0;
        TextView editText = (TextView) dialog.findViewById(R.id.rulesendround);
        try{
            endRound = Integer.parseInt(editText.getText().toString());
        }catch(NumberFormatException ignore){
        }
        // Parsed the same way as the end round: unparsable text gives 0.
        int endPoints = 0;
        editText = (TextView) dialog.findViewById(R.id.rulesendpoints);
        try{
            endPoints = Integer.parseInt(editText.getText().toString());
        }catch(NumberFormatException ignore){
        }
        // Returns a new object; nothing is stored until the caller applies or saves it.
        return new RuleSet(rulesValue, endRound, endPoints);
    }

    /**
     * Does the inverse of readRulesFromDialog: bit 2^(k-1) checks switch k, and the two end values
     * are written as decimal text. Switches are set in order 1 to 13, so when the dependency
     * listeners from the rules menu are attached, a later switch's stored bit is written after any
     * change an earlier switch's listener made to it.
     */
    public final void fillRulesDialog(RuleSet rules, Dialog dialog){
        ((Switch) dialog.findViewById(R.id.rulesswitch1)).setChecked((rules.rules & 1) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch2)).setChecked((rules.rules & 2) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch3)).setChecked((rules.rules & 4) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch4)).setChecked((rules.rules & 8) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch5)).setChecked((rules.rules & 16) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch6)).setChecked((rules.rules & 32) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch7)).setChecked((rules.rules & 64) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch8)).setChecked((rules.rules & 128) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch9)).setChecked((rules.rules & 256) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch10)).setChecked((rules.rules & 512) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch11)).setChecked((rules.rules & 1024) != 0);
        ((Switch) dialog.findViewById(R.id.rulesswitch12)).setChecked((rules.rules & 2048) != 0);
        // 11=colors
        ((Switch) dialog.findViewById(R.id.rulesswitch13)).setChecked((rules.rules & 4096) != 0);
        ((TextView) dialog.findViewById(R.id.rulesendround)).setText("" + rules.endRound);
        ((TextView) dialog.findViewById(R.id.rulesendpoints)).setText("" + rules.endPoints);
    }

    /**
     * Opens a second dialog above the player dialog with eleven colour buttons, btCol0 to btCol10.
     * Each button gets its own listener class bound to the same fragment, player index and both
     * dialogs, and the cancel button dismisses only this picker.
     */
    public static void showColorPicker(MainActivity activity, ScoreSheetFragment fragment,
                                       int playerNr, Dialog originalDialog){
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.popupselectcolor);
        dialog.setTitle(R.string.setcolortitle);
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol0",
                "id", dialog)).setOnClickListener(new ColorIndex0Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol1",
                "id", dialog)).setOnClickListener(new ColorIndex1Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol2",
                "id", dialog)).setOnClickListener(new ColorIndex2Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol3",
                "id", dialog)).setOnClickListener(new ColorIndex3Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol4",
                "id", dialog)).setOnClickListener(new ColorIndex4Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol5",
                "id", dialog)).setOnClickListener(new ColorIndex5Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol6",
                "id", dialog)).setOnClickListener(new ColorIndex6Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol7",
                "id", dialog)).setOnClickListener(new ColorIndex7Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol8",
                "id", dialog)).setOnClickListener(new ColorIndex8Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol9",
                "id", dialog)).setOnClickListener(new ColorIndex9Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCol10",
                "id", dialog)).setOnClickListener(new ColorIndex10Listener(activity, fragment,
                playerNr, originalDialog, dialog));
        ((Button) ResourceViewFinder.findDialogView(activity, activity.getResources(), "btCancel",
                "id", dialog)).setOnClickListener(new DismissDialogListener(activity, dialog));
        dialog.show();
    }

    /**
     * Returns one player's values for a sheet in ascending entry order, or an empty list when no
     * rows match. sheetNr is the sheet number as stored in the points table; the undo code queries
     * with sheetIndex + 1.
     */
    public static List<Integer> loadPoints(int sheetNr, int playerNr){
        List<Integer> points = new ArrayList<>();
        // Both numbers are ints joined into the SQL text, so the query has no string parameters.
        Cursor cursor = database.rawQuery("select points from points where sheet=" + sheetNr +
                " and player=" + playerNr + " order by entry asc", null);
        // On an empty result moveToFirst fails and getCount is 0, so the loop body never runs.
        cursor.moveToFirst();
        for(int i = 0; i < cursor.getCount(); i++){
            points.add(cursor.getInt(0));
            cursor.moveToNext();
        }
        cursor.close();
        return points;
    }

    /**
     * Vibrates for duration milliseconds. On Android O and later it uses a one-shot
     * VibrationEffect at default amplitude; earlier versions use the plain duration overload. A
     * missing vibrator service does nothing, and any exception is printed rather than thrown, so
     * callers can treat haptic feedback as best effort.
     */
    public static void vibrate(Context context, int duration){
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            try{
                if(vibrator == null){
                    return;
                }
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect
                        .DEFAULT_AMPLITUDE));
            }catch(Exception ignore){
                ignore.printStackTrace();
            }
        }else{
            try{
                if(vibrator != null){
                    vibrator.vibrate(duration);
                }
            }catch(Exception ignore){
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Creates score sheet pages for the pager, one for each position from 0 to pageCount - 1.
     */
    public static class SheetPagerAdapter extends FragmentStateAdapter{

        public SheetPagerAdapter(androidx.fragment.app.FragmentActivity fragmentActivity){
            super(fragmentActivity);
        }

        /**
         * Reads pageCount each time it is called, so the page count follows the static field
         * rather than a value fixed when the adapter was built.
         */
        @Override
        public int getItemCount(){
            return pageCount;
        }

        @Override
        public androidx.fragment.app.Fragment createFragment(int position){
            ScoreSheetFragment fragment = new ScoreSheetFragment(position);
            fragments.put(position, fragment);
            return fragment;
        }

    }

    /**
     * A plain mutable value holder: readRulesFromDialog builds it, fillRulesDialog displays it,
     * and the favourite and sheet helpers store each field under its own preference key.
     */
    public static class RuleSet{

        /**
         * Bit mask in which bit value 2^(k-1) is rule switch k. Bit 2048 (switch 12) switches
         * per-player colours on, and the bits in mask 52 (switches 3, 5 and 6) clear statistics
         * when they change.
         */
        public int rules;
        /**
         * Values parsed from the dialog's end-round and end-points fields; 0 when the text is not
         * a number.
         */
        public int endRound, endPoints;

        public RuleSet(int rules, int endRound, int endPoints){
            this.rules = rules;
            this.endRound = endRound;
            this.endPoints = endPoints;
        }

    }

    /**
     * Order matters here: preferences and their editor are set before the sheet and favourite
     * names are read, the pager is set up before the database is opened, and the ad setup runs
     * last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A long press on the toolbar renames the current page, the same as the sheet-name menu
        // item; the prompt shows the one-based page number.
        toolbar.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v){
                showSheetNameDialog(pager.getCurrentItem(), getString(R.string.hint_setname),
                        getString(R.string.hint_setsheetname) + " " + (pager
                                .getCurrentItem() + 1), sheetNames[pager.getCurrentItem()]);
                return true;
            }
        });
        // getPreferences stores an activity-private file named after this class, which is the
        // shared_prefs/MainActivity.xml file the cloud backup uploads and restores.
        preferences = getPreferences(Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // Default names are one-based: with maxpages 3 and no saved names, the pages become the
        // sheet-name resource followed by " 1", " 2" and " 3".
        pageCount = getResources().getInteger(R.integer.maxpages);
        String sheetBaseName = getString(R.string.sheetname);
        for(int i = 0; i < pageCount; i++){
            sheetNames[i] = preferences.getString("pagename" + i, sheetBaseName + " " + (i + 1));
        }
        sheetBaseName = getString(R.string.favnamep);
        // Exactly six favourite slots, matching the six-element arrays and the six load buttons in
        // the favourites dialog.
        for(int i = 0; i < 6; i++){
            favPlayerNames[i] = preferences.getString("favnamep" + i, sheetBaseName
                    + " " + (i + 1));
        }
        sheetBaseName = getString(R.string.favnamer);
        for(int i = 0; i < 6; i++){
            favRuleNames[i] = preferences.getString("favnamer" + i, sheetBaseName
                    + " " + (i + 1));
        }
        // The adapter is attached before the page callback is registered, and the first title is
        // set in onResume.
        pager = (ViewPager2) findViewById(R.id.pager);
        pager.setPageTransformer(new PageTransformer());
        pagerAdapter = new SheetPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        BaseAdView adView;
        // An offset of 0 means the pager has settled on page i, so the title and currentPage
        // change only once per page and not on every scroll frame. For example, i = 2 with
        // maxpages 10 gives the title "3/10, " followed by the third sheet name.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageScrolled(int i, float offset, int j){
                if(offset == 0.0f){
                    String title = (i + 1) + "/" + getResources().getInteger(R.integer.maxpages) +
                            ", " + sheetNames[i];
                    toolbar.setTitle(title);
                    currentPage = i;
                }
            }
        });
        // The database is a single file in the app's files directory; the backup uploads this same
        // path.
        database = openOrCreateDatabase(getFilesDir().getPath() + "/CardsScribbling.sdb",
                Context.MODE_PRIVATE, null);
        // Each schema statement from the string resources runs in its own try block, so an
        // SQLiteException from one does not stop the next. This lets the same statements run on
        // every launch.
        try{
            database.execSQL(getString(R.string.sqlitecreate));
        }catch(SQLiteException ignore){
        }
        try{
            database.execSQL(getString(R.string.sqlitecreate2));
        }catch(SQLiteException ignore){
        }
        try{
            database.execSQL(getString(R.string.sqlitealter1));
        }catch(SQLiteException ignore){
        }
        // These device identifiers are passed to the Mobile Ads request configuration as test
        // devices.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("C5838487BEDE090CF95F75F3C9BD4072");
        testDeviceIds.add("E09076A6C01AD693AF6583FA77B704B4");
        List<String> testDeviceIdList = new ArrayList<>();
        testDeviceIdList.addAll(testDeviceIds);
        RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null,
                testDeviceIdList);
        // Ads are set up only when maxpages is not 10, so an edition configured with 10 pages
        // skips ad setup entirely, including the adView lookup.
        if(pageCount != 10){
            l0_2 settings = l0_2.a();
            synchronized(settings.b){
                RequestConfiguration previousConfiguration = settings.f;
                settings.f = requestConfiguration;
                if(settings.c != null){
                    previousConfiguration.getClass();
                }
            }
            // Nothing runs on completion; the listener only has to be registered, and ads are
            // requested right after regardless of the result.
            OnInitializationCompleteListener initializationListener =
                    new OnInitializationCompleteListener(){
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus){
                }
            };
            l0_2 instance = l0_2.a();
            synchronized(instance.b){
                if(instance.d){
                    l0_2.a().a.add(initializationListener);
                }else if(instance.e){
                    instance.c();
                }else{
                    instance.d = true;
                    l0_2.a().a.add(initializationListener);
                    try{
                        if(fw0.o == null){
                            fw0.o = new fw0(9);
                        }
                        fw0.o.i(this, null);
                        instance.d(this);
                        instance.c.u2(new vn(instance));
                        instance.c.r2(new ww());
                        instance.c.b();
                        instance.c.R1(null, new g3.b_2(null));
                        instance.f.getClass();
                        instance.f.getClass();
                        xo.a(this);
                        if(!ml.d.c.a(xo.i3_3).booleanValue() && !instance.b().endsWith("0")){
                            q0.a_2.j("Google Mobile Ads SDK initialization functionality " +
                                    "unavailable for this session. Ad requests can be made at " +
                                    "any time.");
                            instance.g = new fw0(instance);
                            s30.b.post(new p2.j_2(instance, initializationListener));
                        }
                    }catch(RemoteException e){
                        q0.a_2.n("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }
            // Loads a banner with a default request; the attached listener overrides no callbacks.
            adView = (AdView) findViewById(R.id.adView);
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            adView.loadAd(new AdRequest(adBuilder));
            adView.setAdListener(new AdListener(){
            });
        }
    }

    /**
     * Inflates menu_main, whose item ids are the cases handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Every case works on the fragment of the current pager item. Cases that return true consume
     * the event; cases that break fall through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Looked up before the switch, so every case assumes the current page's fragment has
        // already been created and recorded by the adapter.
        ScoreSheetFragment sheetFragment = (ScoreSheetFragment) fragments.get(pager.getCurrentItem());
        Dialog dialog;
        Intent intent;
        // Used as the anchor view for the error and status Snackbars below.
        View rootView = findViewById(android.R.id.content);
        switch(item.getItemId()){
            // The dialog is filled from the fragment's current rules before any switch listener is
            // attached, so the initial fill cannot trigger the dependency rules below.
            case R.id.action_setrules:{
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.popupsetrules);
                dialog.setTitle(R.string.setrulestitle);
                fillRulesDialog(sheetFragment.getRules(), dialog);
                final Dialog finalDialog = dialog;
                final ScoreSheetFragment finalFragment = sheetFragment;
                // These six switches are linked: 5 and 6 exclude each other, 5 needs 4, 7 needs 5
                // or 6, and 11 needs 8.
                final Switch rulesSwitch4 = (Switch) dialog.findViewById(R.id.rulesswitch4);
                final Switch rulesSwitch5 = (Switch) dialog.findViewById(R.id.rulesswitch5);
                final Switch rulesSwitch6 = (Switch) dialog.findViewById(R.id.rulesswitch6);
                final Switch rulesSwitch7 = (Switch) dialog.findViewById(R.id.rulesswitch7);
                final Switch rulesSwitch8 = (Switch) dialog.findViewById(R.id.rulesswitch8);
                final Switch rulesSwitch11 = (Switch) dialog.findViewById(R.id.rulesswitch11);
                // Checking 6 unchecks 5. Unchecking 6 while 5 is also off unchecks 7, since 7 then
                // has no base rule left.
                rulesSwitch6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                        if(isChecked){
                            rulesSwitch5.setChecked(false);
                        }else if(!rulesSwitch5.isChecked()){
                            rulesSwitch7.setChecked(false);
                        }
                    }
                });
                // Checking 7 turns on 6, and the listener on 6 then turns off 5.
                rulesSwitch7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                        if(isChecked){
                            rulesSwitch6.setChecked(true);
                        }
                    }
                });
                // Unchecking 4 unchecks 5, since 5 needs 4.
                rulesSwitch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                        if(!isChecked){
                            rulesSwitch5.setChecked(false);
                        }
                    }
                });
                // Checking 5 turns on 4 and turns off 6. Unchecking 5 while 6 is also off unchecks
                // 7; with 5 on, 6 was just switched off, and the listener on 6 sees 5 still
                // checked and leaves 7 alone.
                rulesSwitch5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                        if(isChecked){
                            rulesSwitch4.setChecked(true);
                            rulesSwitch6.setChecked(false);
                        }else if(!rulesSwitch6.isChecked()){
                            rulesSwitch7.setChecked(false);
                        }
                    }
                });
                // Unchecking 8 unchecks 11, and checking 11 below turns 8 back on, so 11 is never
                // on without 8.
                rulesSwitch8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                        if(!isChecked){
                            rulesSwitch11.setChecked(false);
                        }
                    }
                });
                rulesSwitch11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
                        if(isChecked){
                            rulesSwitch8.setChecked(true);
                        }
                    }
                });
                ((Button) dialog.findViewById(R.id.saverules)).setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        // Reads the switches again on save, so the result reflects the dependency
                        // changes made while the dialog was open.
                        RuleSet newRules = readRulesFromDialog(MainActivity.this,
                                finalDialog);
                        // Mask 52 is 32 + 16 + 4, the bits of switches 6, 5 and 3. Statistics are
                        // cleared only when one of these bits changed: from 33 to 49 the XOR is
                        // 16, so they are cleared; from 33 to 35 the XOR is 2, so they are kept.
                        if(((finalFragment.getRules().rules ^ newRules.rules) & 52) != 0){
                            finalFragment.clearStats();
                        }
                        // The new rules are applied before rebuildTable, so the rebuilt table
                        // already follows them.
                        finalFragment.applyRules(newRules);
                        finalFragment.rebuildTable();
                        finalDialog.dismiss();
                    }
                });
                ((Button) dialog.findViewById(R.id.loadrulesfromfavs))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                // Reuses the favourites picker layout and shows the rule-slot
                                // labels through fillPlayerNames. A slot button only refills the
                                // open rules dialog, so nothing is applied until the user presses
                                // save there.
                                final Dialog dialogLoadNames = new Dialog(finalDialog.getContext());
                                dialogLoadNames.setContentView(R.layout.popuploadfromfav);
                                dialogLoadNames.setTitle(R.string.loadfromfavtitle);
                                fillPlayerNames(favRuleNames, "showfavname", dialogLoadNames);
                                ((Button) dialogLoadNames.findViewById(R.id.cancelloadfav))
                                        .setOnClickListener(new View.OnClickListener(){
                                            @Override
                                            public void onClick(View v){
                                                dialogLoadNames.dismiss();
                                            }
                                        });
                                ((ImageButton) dialogLoadNames.findViewById(R.id.loadfav1))
                                        .setOnClickListener(new View.OnClickListener(){
                                            @Override
                                            public void onClick(View view){
                                                // The six buttons map loadfav1 to loadfav6 onto
                                                // slots 0 to 5. Here the switch listeners are
                                                // already attached, so loading a favourite can
                                                // trigger the linked-switch rules as each switch is
                                                // set.
                                                fillRulesDialog(loadFavoriteRules(0), finalDialog);
                                                dialogLoadNames.dismiss();
                                            }
                                        });
                                ((ImageButton) dialogLoadNames.findViewById(R.id.loadfav2))
                                        .setOnClickListener(new View.OnClickListener(){
                                            @Override
                                            public void onClick(View view){
                                                fillRulesDialog(loadFavoriteRules(1), finalDialog);
                                                dialogLoadNames.dismiss();
                                            }
                                        });
                                ((ImageButton) dialogLoadNames.findViewById(R.id.loadfav3))
                                        .setOnClickListener(new View.OnClickListener(){
                                            @Override
                                            public void onClick(View view){
                                                fillRulesDialog(loadFavoriteRules(2), finalDialog);
                                                dialogLoadNames.dismiss();
                                            }
                                        });
                                ((ImageButton) dialogLoadNames.findViewById(R.id.loadfav4))
                                        .setOnClickListener(new View.OnClickListener(){
                                            @Override
                                            public void onClick(View view){
                                                fillRulesDialog(loadFavoriteRules(3), finalDialog);
                                                dialogLoadNames.dismiss();
                                            }
                                        });
                                ((ImageButton) dialogLoadNames.findViewById(R.id.loadfav5))
                                        .setOnClickListener(new View.OnClickListener(){
                                            @Override
                                            public void onClick(View view){
                                                fillRulesDialog(loadFavoriteRules(4), finalDialog);
                                                dialogLoadNames.dismiss();
                                            }
                                        });
                                ((ImageButton) dialogLoadNames.findViewById(R.id.loadfav6))
                                        .setOnClickListener(new View.OnClickListener(){
                                            @Override
                                            public void onClick(View view){
                                                fillRulesDialog(loadFavoriteRules(5), finalDialog);
                                                dialogLoadNames.dismiss();
                                            }
                                        });
                                dialogLoadNames.show();
                            }
                        });
                ((Button) dialog.findViewById(R.id.saverulesasfav)).setOnClickListener
                        (new SaveFavoriteRulesDialogListener(this, finalDialog));
                dialog.show();
                return true;
            }
            // Edits names and colours of the current sheet in place. Rules and colours are
            // captured first so that cancelling can restore them, while names are written into the
            // fragment only on save.
            case R.id.action_setplayers:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.popupsetnames);
                dialog.setTitle(R.string.setplayerstitle);
                // This is the fragment's own array, not a copy, so readNamesFromDialog on save
                // writes straight into it.
                String[] playerNames = sheetFragment.playerNames;
                int[] playerColors = sheetFragment.playerColors;
                // The colours are cloned because the colour picker may change the fragment's
                // colour array while the dialog is open; the clone is what cancelling restores.
                final int[] originalColors = playerColors.clone();
                fillPlayerNames(playerNames, "editplayername", dialog);
                RuleSet currentRules = sheetFragment.getRules();
                // With the colour rule (bit 2048) on, the buttons show each player's own colour;
                // otherwise they show the alternating row colours.
                if((currentRules.rules & 2048) != 0){
                    tintPlayerColors(playerColors, "ibCol", dialog);
                }else{
                    tintPlayerColors(rowColorIndices, "ibCol", dialog);
                }
                final ScoreSheetFragment finalFragment = sheetFragment;
                final RuleSet originalRules = currentRules;
                final String[] finalPlayerNames = playerNames;
                final Dialog finalDialog = dialog;
                // Runs on back press or an outside touch, but not when save dismisses the dialog.
                // It restores the captured rules object and makes the saved clone the fragment's
                // colour array.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog){
                        finalFragment.applyRules(originalRules);
                        finalFragment.playerColors = originalColors;
                    }
                });
                ((Button) dialog.findViewById(R.id.savenames)).setOnClickListener(new View
                        .OnClickListener(){
                    @Override
                    public void onClick(View view){
                        // Reads into the fragment's array, then commits. applyPlayerNames
                        // dismisses the dialog only when the fragment is attached.
                        ScoreSheetFragment sheetFragment = finalFragment;
                        readNamesFromDialog(MainActivity.this, sheetFragment.playerNames, "editplayername",
                                finalDialog);
                        applyPlayerNames(MainActivity.this, sheetFragment,
                                sheetFragment
                                        .playerNames, finalDialog);
                    }
                });
                ((Button) dialog.findViewById(R.id.loadnamesfromfavs))
                        .setOnClickListener(new LoadFavoritesDialogListener(this, sheetFragment,
                                dialog));
                ((Button) dialog.findViewById(R.id.savenamesasfav))
                        .setOnClickListener(new SaveAsFavoritesDialogListener(this, dialog,
                                sheetFragment));
                ((ImageButton) dialog.findViewById(R.id.ibSwap12))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                // Buttons pass zero-based pairs: "12" swaps positions 1 and 0. The
                                // refill after it shows the new order only if swapPlayers reorders
                                // the array held in finalPlayerNames rather than replacing it.
                                finalFragment.swapPlayers(1, 0);
                                fillPlayerNames(finalPlayerNames, "editplayername", finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibSwap23))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                finalFragment.swapPlayers(2, 1);
                                fillPlayerNames(finalPlayerNames, "editplayername", finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibSwap34))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                finalFragment.swapPlayers(3, 2);
                                fillPlayerNames(finalPlayerNames, "editplayername", finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibSwap45))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                finalFragment.swapPlayers(4, 3);
                                fillPlayerNames(finalPlayerNames, "editplayername", finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibSwap56))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                finalFragment.swapPlayers(5, 4);
                                fillPlayerNames(finalPlayerNames, "editplayername", finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibSwap67))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                finalFragment.swapPlayers(6, 5);
                                fillPlayerNames(finalPlayerNames, "editplayername", finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibSwap78))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                finalFragment.swapPlayers(7, 6);
                                fillPlayerNames(finalPlayerNames, "editplayername", finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibCol1))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                // Colour buttons ibCol1 to ibCol8 open the picker for zero-based
                                // players 0 to 7.
                                showColorPicker(MainActivity.this, finalFragment, 0, finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibCol2))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                showColorPicker(MainActivity.this, finalFragment, 1, finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibCol3))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                showColorPicker(MainActivity.this, finalFragment, 2, finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibCol4))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                showColorPicker(MainActivity.this, finalFragment, 3, finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibCol5))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                showColorPicker(MainActivity.this, finalFragment, 4, finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibCol6))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                showColorPicker(MainActivity.this, finalFragment, 5, finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibCol7))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                showColorPicker(MainActivity.this, finalFragment, 6, finalDialog);
                            }
                        });
                ((ImageButton) dialog.findViewById(R.id.ibCol8))
                        .setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View view){
                                showColorPicker(MainActivity.this, finalFragment, 7, finalDialog);
                            }
                        });
                // The swap and colour buttons for players 7 and 8 must exist in popupsetnames,
                // since every findViewById result here is used without a null check.
                dialog.show();
                return true;
            case R.id.action_sheetname:
                // Same rename prompt as the toolbar long press; this case breaks, so the
                // superclass result is returned.
                showSheetNameDialog(pager.getCurrentItem(), getString(R.string.hint_setname),
                        getString(R.string.hint_setsheetname) + " " + (pager
                                .getCurrentItem() + 1), sheetNames[pager.getCurrentItem()]);
                break;
            case R.id.action_selectsheet:
                // Lists every page as a row with a label and the current sheet name; each half
                // gets its own listener class bound to the dialog and the zero-based page index.
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.popuplistpages);
                dialog.setTitle(R.string.selectsheettitle);
                TableLayout table = (TableLayout) ResourceViewFinder.findDialogView(this,
                        getResources(), "tablesheetnames", "id", dialog);
                // The loop counts from the maxpages resource rather than pageCount; both come from
                // the same resource in onCreate.
                for(int i = 0; i < getResources().getInteger(R.integer.maxpages); i++){
                    TableRow row = new TableRow(this);
                    row.setWeightSum(5.0f);
                    TextView txtLabel = (TextView) getLayoutInflater().inflate(R.layout
                            .deftxtvw, null);
                    txtLabel.setText(getString(R.string.sheetname) + " " + (i + 1));
                    TextView txtValue = (TextView) getLayoutInflater().inflate(R.layout.defedtxt,
                            null);
                    txtValue.setText(sheetNames[i]);
                    // TYPE_NULL keeps the soft keyboard from opening when the read-only name field
                    // is tapped, so a tap only triggers its click listener.
                    txtValue.setInputType(InputType.TYPE_NULL);
                    txtLabel.setOnClickListener(new DismissAndRunListener(this, dialog, i));
                    txtValue.setOnClickListener(new DismissAndRunAltListener(this, dialog, i));
                    row.addView(txtLabel);
                    row.addView(txtValue);
                    table.addView(row);
                }
                dialog.show();
                break;
            case R.id.action_clearsheet:
                // A sheet with no entries shows a Snackbar and a 40 ms vibration instead of a
                // confirmation.
                if(sheetFragment.maxEntries > 0){
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this,
                            R.style.AlertDialogStyle);
                    dlgAlert.setTitle(R.string.confirmclear1);
                    dlgAlert.setMessage(R.string.confirmclear2);
                    final ScoreSheetFragment finalFragment1 = sheetFragment;
                    DialogInterface.OnClickListener okListener = new DialogInterface
                            .OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which){
                            // Statistics are recorded before the points are cleared, so the
                            // finished game still counts in the statistics.
                            finalFragment1.recordStats();
                            finalFragment1.clearPoints();
                            dialog.dismiss();
                        }
                    };
                    dlgAlert.setPositiveButton(R.string.buttonok, okListener);
                    DialogInterface.OnClickListener cancelListener = new DialogInterface
                            .OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which){
                            dialog.dismiss();
                        }
                    };
                    dlgAlert.setNegativeButton(R.string.buttoncancel, cancelListener);
                    dlgAlert.create().show();
                }else{
                    Snackbar.make(rootView, R.string.erroralreadyempty, Snackbar.LENGTH_SHORT)
                            .show();
                    vibrate(this, 40);
                }
                break;
            case R.id.action_undoentry:
                // Undo removes the newest entry number of this sheet; with no entries it shows a
                // Snackbar and vibrates for 60 ms.
                if(sheetFragment.maxEntries > 0){
                    // Pages are stored in the points table with one-based sheet numbers, so page
                    // index 0 is queried as sheet 1.
                    String sqlStatement = "select " + "entry from points where sheet=" +
                            (sheetFragment.sheetIndex + 1) + " order by entry desc limit 1";
                    Cursor cursor = database.rawQuery(sqlStatement, null);
                    cursor.moveToFirst();
                    if(cursor.getCount() > 0){
                        // Every row with this entry number is deleted together, so the undo
                        // removes all player values recorded under that entry.
                        int entryNr = cursor.getInt(0);
                        sqlStatement = "DELETE FROM points WHERE" + "(sheet=" + (sheetFragment
                                .sheetIndex + 1) + ")and(entry=" + entryNr + ")";
                        database.execSQL(sqlStatement);
                        // the dealer moves back only if the removed entry completed a round
                        boolean rotateDealer = sheetFragment.dealerOnly;
                        // In sequential entry mode, the in-memory score lists still hold the state
                        // from before the delete. A round was complete only if every player's list
                        // size equals maxEntries, and only then does the dealer move back.
                        if(!rotateDealer && sheetFragment.sequentialEntry){
                            rotateDealer = true;
                            for(int i = 0; i < sheetFragment.playerCount; i++){
                                if(sheetFragment.playerScores[i].size() != sheetFragment.maxEntries){
                                    rotateDealer = false;
                                    break;
                                }
                            }
                        }
                        if(rotateDealer){
                            // Adding 8 before subtracting 1 keeps the modulo non-negative: dealer
                            // 0 becomes (0 + 7) % 8 = 7, and dealer 3 becomes 2.
                            sheetFragment.dealerIndex = (sheetFragment.dealerIndex + 8 - 1) % 8;
                        }
                        // Clamps the wrapped index to the actual players: with 4 players, dealer 7
                        // becomes 3.
                        sheetFragment.dealerIndex = Math.min(sheetFragment.dealerIndex,
                                sheetFragment.playerCount - 1);
                        // Rebuilding reloads the table without the deleted entry.
                        sheetFragment.rebuildTable();
                    }
                    // Closed after the if, so the cursor is released whether or not a row was
                    // found.
                    cursor.close();
                }else{
                    Snackbar.make(rootView, R.string.errornoundo, Snackbar.LENGTH_SHORT).show();
                    vibrate(this, 60);
                }
                break;
            case R.id.action_history:
                // Passes the zero-based page index, the sheet name, the names array, the player
                // count and the rule bits to HistoryActivity.
                intent = new Intent(this, HistoryActivity.class);
                intent.putExtra("sheet", pager.getCurrentItem());
                intent.putExtra("sheetname", sheetNames[pager.getCurrentItem()]);
                intent.putExtra("names", sheetFragment.playerNames);
                intent.putExtra("count", sheetFragment.playerCount);
                intent.putExtra("rules", sheetFragment.getRules().rules);
                startActivity(intent);
                break;
            case R.id.action_statistics:
                // Same extras as the history screen, except the player count.
                intent = new Intent(this, StatsActivity.class);
                intent.putExtra("sheet", pager.getCurrentItem());
                intent.putExtra("sheetname", sheetNames[pager.getCurrentItem()]);
                intent.putExtra("names", sheetFragment.playerNames);
                intent.putExtra("rules", sheetFragment.getRules().rules);
                startActivity(intent);
                break;
            case R.id.action_showmanual:
                // Opens the manual address from string resources in whatever app handles
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString
                        (R.string.urlusermanual))));
                break;
            case R.id.action_storesheet:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.popupbackup);
                dialog.setTitle(R.string.backuptitle);
                // Disabling write-ahead logging keeps all committed data in the single .sdb file,
                // so uploading that file alone captures the database; cancelling the dialog
                // reopens the database and turns logging back on.
                database.disableWriteAheadLogging();
                cloudUser = preferences.getString("clouduser", "");
                cloudPass = preferences.getString("cloudpass", "");
                final TextView editUsername = (TextView) ResourceViewFinder
                        .findDialogView(this, getResources(), "editcloudname", "id", dialog);
                editUsername.setText(cloudUser);
                // Both fields stay editable only while either stored value is empty.
                editUsername.setFocusable(cloudPass.length() == 0 || cloudUser.length() == 0);
                final TextView editPassword = (TextView) ResourceViewFinder
                        .findDialogView(this, getResources(), "editcloudpass", "id", dialog);
                editPassword.setText(cloudPass);
                editPassword.setFocusable(cloudPass.length() == 0 || cloudUser.length() == 0);
                final String filesDir = getFilesDir().getPath();
                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                String storageBucket = firebaseApp.getOptions().getStorageBucket();
                FirebaseStorage storage;
                if(storageBucket == null){
                    storage = FirebaseStorage.getInstance(firebaseApp, null);
                }else{
                    try{
                        storage = FirebaseStorage.getInstance(firebaseApp, Util.normalize("gs://" +
                                firebaseApp.getOptions().getStorageBucket()));
                    }catch(UnsupportedEncodingException e){
                        Log.e("FirebaseStorage", "Unable to parse bucket:" + storageBucket, e);
                        throw new IllegalArgumentException("The storage Uri could not be parsed.");
                    }
                }
                // Two references to the same storage root: one is the base for the database path,
                // the other for the preferences path used in the chained second transfer.
                final StorageReference storageRef = storage.getReference();
                final StorageReference storageRef2 = storage.getReference();
                final Dialog cloudSettings = dialog;
                final View rootView2 = rootView;
                // Cancelling closes and reopens the database file and re-enables write-ahead
                // logging, which undoes the switch made when the dialog opened.
                cloudSettings.setOnCancelListener(new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog){
                        database.close();
                        database = openOrCreateDatabase(filesDir + "/CardsScribbling.sdb",
                                Context.MODE_PRIVATE, null);
                        database.enableWriteAheadLogging();
                        dialog.dismiss();
                    }
                });
                ((Button) dialog.findViewById(R.id.savetocloud))
                        .setOnClickListener(new CloudListener(MainActivity.this,
                                filesDir, rootView2, cloudSettings){
                            @Override
                            public void onClick(View view){
                                String tmpName = String.valueOf(((TextView) ResourceViewFinder
                                        .findDialogView(MainActivity.this, getResources(),
                                                "editcloudname", "id", cloudSettings)).getText());
                                String tmpPass = String.valueOf(((TextView) ResourceViewFinder
                                        .findDialogView(MainActivity.this, getResources(),
                                                "editcloudpass", "id", cloudSettings)).getText());
                                // The user name must have at least 6 characters and the password
                                // at least 8; otherwise only a Snackbar hint is shown.
                                if(tmpName.length() > 5){
                                    if(tmpPass.length() > 7){
                                        if(cloudPass.length() != 0){
                                            if(!cloudUser.equals(tmpName) || !cloudPass.equals
                                                    (tmpPass)){
                                            }
                                        }
                                        // The database is closed before the upload so the file
                                        // does not change while it is read. The failure listener
                                        // reopens it.
                                        database.close();
                                        Uri file = Uri.fromFile(new File(filesDir +
                                                "/CardsScribbling.sdb"));
                                        // The cloud folder is the user name, an underscore and the
                                        // MD5 hex of name plus password, so only the same pair
                                        // finds the same folder again. Changing the hash or its
                                        // formatting would point existing users at an empty
                                        // folder.
                                        final String safeUserName = tmpName + "_" +
                                                md5(tmpName + tmpPass);
                                        StorageReference cloudContainer = storageRef.child
                                                ("easysCorecArd/" + safeUserName + "/" + file
                                                        .getLastPathSegment());
                                        // The file goes to
                                        // easysCorecArd/<folder>/CardsScribbling.sdb, the last
                                        // path segment of the local file.
                                        StorageTask<UploadTask.TaskSnapshot> uploadTask =
                                                cloudContainer.putFile(file);
                                        // On failure the database is reopened at the same path and
                                        // write-ahead logging is re-enabled, because the close
                                        // above would otherwise leave database unusable.
                                        uploadTask.addOnFailureListener(new OnFailureListener(){
                                            @Override
                                            public void onFailure(Exception e){
                                                Snackbar.make(rootView2, R.string.hint_clouderror,
                                                        Snackbar.LENGTH_LONG)
                                                        .show();
                                                vibrate(rootView2.getContext(), 50);
                                                database = openOrCreateDatabase(filesDir +
                                                        "/CardsScribbling.sdb", Context
                                                        .MODE_PRIVATE, null);
                                                database.enableWriteAheadLogging();
                                            }
                                        });
                                        // The preferences upload starts only after the database
                                        // upload has succeeded, so a failed first step never
                                        // leaves a preferences file without a matching database in
                                        // the folder.
                                        uploadTask.addOnSuccessListener(new CloudTransferTask
                                                <UploadTask.TaskSnapshot>(this,
                                                tmpName, tmpPass, null){
                                            @Override
                                            public void onSuccess(
                                                    UploadTask.TaskSnapshot taskSnapshot){
                                                // getPreferences keeps this activity's file in
                                                // shared_prefs beside the files directory, so the
                                                // path goes up one level from filesDir.
                                                File preFile = new File(filesDir +
                                                        "/../shared_prefs/MainActivity.xml");
                                                Uri file2 = Uri.fromFile(preFile);
                                                StorageReference preRef = storageRef2.child
                                                        ("easysCorecArd/" + safeUserName + "/" +
                                                                file2.getLastPathSegment());
                                                StorageTask<UploadTask.TaskSnapshot> uploadTask2 =
                                                        preRef.putFile(file2);
                                                // The outcome of the second upload is handled by
                                                // separate listener classes bound to this click
                                                // listener.
                                                uploadTask2.addOnFailureListener(
                                                        new PrefsUploadFailureListener(this));
                                                uploadTask2.addOnSuccessListener(
                                                        new CloudSaveCallback(this));
                                            }
                                        });
                                    }else{
                                        Snackbar.make(rootView, R.string.hint_shortpass,
                                                Snackbar.LENGTH_LONG).show();
                                    }
                                }else{
                                    Snackbar.make(rootView, R.string.hint_shortuser,
                                            Snackbar.LENGTH_LONG).show();
                                }
                            }
                        });
                ((Button) dialog.findViewById(R.id.loadfromcloud))
                        .setOnClickListener(new CloudListener(MainActivity.this,
                                filesDir, rootView2, cloudSettings){
                            @Override
                            public void onClick(View v){
                                String tmpName = String.valueOf(((TextView) ResourceViewFinder
                                        .findDialogView(MainActivity.this, getResources(),
                                                "editcloudname", "id", cloudSettings)).getText());
                                String tmpPass = String.valueOf(((TextView) ResourceViewFinder
                                        .findDialogView(MainActivity.this, getResources(),
                                                "editcloudpass", "id", cloudSettings)).getText());
                                if(tmpName.length() > 5){
                                    if(tmpPass.length() > 7){
                                        // Restoring downloads into new temporary files instead of
                                        // overwriting the open database or preferences file
                                        // directly.
                                        File downloadedFile = null;
                                        try{
                                            // createTempFile adds a random part between the prefix
                                            // and the suffix; the suffix has no dot, so the name
                                            // ends in "sdb".
                                            downloadedFile = File.createTempFile
                                                    ("CardsScribbling_restored", "sdb", new File
                                                            (filesDir));
                                        }catch(IOException e){
                                            e.printStackTrace();
                                        }
                                        // Built the same way as in the save path, so the same name
                                        // and password give the same folder.
                                        final String safeUserName = tmpName + "_" +
                                                md5(tmpName + tmpPass);
                                        StorageReference cloudRef = storageRef
                                                .child("easysCorecArd/" + safeUserName +
                                                        "/CardsScribbling.sdb");
                                        // Downloads the fixed database name from that folder into
                                        // the temporary file.
                                        StorageTask<FileDownloadTask.TaskSnapshot> downloadTask =
                                                cloudRef.getFile(downloadedFile);
                                        downloadTask.addOnFailureListener(new OnFailureListener(){
                                            @Override
                                            public void onFailure(Exception e){
                                                Snackbar.make(rootView2, R.string.hint_clouderror2,
                                                        Snackbar.LENGTH_LONG).show();
                                                vibrate(rootView2.getContext(), 50);
                                            }
                                        });
                                        // The preferences download is chained after the database
                                        // download, so a missing backup fails on the first step
                                        // without touching any preferences.
                                        downloadTask.addOnSuccessListener(new CloudTransferTask
                                                <FileDownloadTask.TaskSnapshot>(this,
                                                tmpName, tmpPass, downloadedFile){
                                            @Override
                                            public void onSuccess(
                                                    FileDownloadTask.TaskSnapshot taskSnapshot){
                                                File downloadedFile2 = null;
                                                try{
                                                    // The temporary preferences file is created in
                                                    // shared_prefs, beside the file it is meant to
                                                    // replace.
                                                    downloadedFile2 = File.createTempFile
                                                            ("MainActivity_restored", "xml",
                                                                    new File(filesDir +
                                                                            "/../shared_prefs"));
                                                }catch(IOException e){
                                                    e.printStackTrace();
                                                }
                                                StorageTask<FileDownloadTask.TaskSnapshot> preFile =
                                                        ((storageRef2.child("easysCorecArd/"
                                                                + safeUserName + "/" +
                                                                "MainActivity.xml"))).getFile
                                                                (downloadedFile2);
                                                // Both outcomes go to listener classes; the success
                                                // one also receives the downloaded temporary file.
                                                preFile.addOnFailureListener(
                                                        new PrefsDownloadFailureListener(this));
                                                preFile.addOnSuccessListener(
                                                        new PrefsDownloadSuccessListener(this,
                                                                downloadedFile2));
                                            }
                                        });
                                    }else{
                                        Snackbar.make(rootView2, R.string.hint_shortpass,
                                                Snackbar.LENGTH_LONG).show();
                                    }
                                }else{
                                    Snackbar.make(rootView2, R.string.hint_shortuser,
                                            Snackbar.LENGTH_LONG).show();
                                }
                            }
                        });
                dialog.show();
                return true;
            case R.id.actionsharesheet:
                Calendar dateAndTime = Calendar.getInstance();
                // The text starts with the sheet name, the current date and time in Date.toString
                // form, and a blank line.
                String message = sheetNames[pager.getCurrentItem()] + ", " + dateAndTime
                        .getTime().toString() + "\n\n";
                String outputLine = "";
                // Each cell is padded to 12 by padString and joined with " ; ", with no separator
                // after the last player. With 2 players the header is the padded first name, " ; "
                // and the padded second name.
                for(int i = 0; i < sheetFragment.playerCount; i++){
                    String txtText = sheetFragment.playerNames[i];
                    outputLine += sheetFragment.padString(txtText, 12);
                    if(i + 1 < sheetFragment.playerCount){
                        outputLine += " ; ";
                    }
                }
                message += outputLine + "\n";
                message += sheetFragment.buildSeparator();
                // The points are read from the table views currently shown, not from the database,
                // so the text matches what is on screen.
                TableLayout tblTable = (TableLayout) sheetFragment.getView()
                        .findViewById(R.id.tablePoints);
                outputLine = "";
                // Only the first playerCount cells of each row are exported, so each row must have
                // at least that many TextView children.
                for(int i = 0; i < tblTable.getChildCount(); i++){
                    TableRow tempRow = (TableRow) tblTable.getChildAt(i);
                    for(int j = 0; j < sheetFragment.playerCount; j++){
                        TextView txtTemp = (TextView) tempRow.getChildAt(j);
                        outputLine += sheetFragment.padString(txtTemp.getText().toString(), 12);
                        if(j + 1 < sheetFragment.playerCount){
                            outputLine += " ; ";
                        }
                    }
                    outputLine += "\n";
                }
                message += outputLine + "\n";
                message += sheetFragment.buildSeparator();
                outputLine = "";
                // Totals come from the fragment's playerTotals, in the same padded,
                // semicolon-separated layout as the header.
                for(int i = 0; i < sheetFragment.playerCount; i++){
                    String txtText = "" + sheetFragment.playerTotals[i];
                    outputLine += sheetFragment.padString(txtText, 12);
                    if(i + 1 < sheetFragment.playerCount){
                        outputLine += " ; ";
                    }
                }
                message += outputLine + "\n";
                // A plain ACTION_SEND with text/plain lets the system pick the receiving app.
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, message);
                intent.setType("text/plain");
                startActivity(intent);
                break;
        }
        // Reached only by cases that break; their result is whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prompts for a new page name. OK updates the in-memory name, the toolbar title and the
     * "pagename" key read in onCreate; any text is accepted, including an empty one.
     */
    public final void showSheetNameDialog(final int pageIndex, String dialogTitle,
                                          String dialogMessage, String currentName){
        // A single-line editor built in code becomes the dialog's only content view.
        final EditText input = new EditText(this);
        input.setMaxLines(1);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle(dialogTitle);
        builder.setMessage(dialogMessage);
        builder.setView(input);
        String okText = getString(R.string.buttonok);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface
                .OnClickListener(){
            // The title uses the one-based page number, for example page index 0 with maxpages 10
            // gives "1/10, " plus the new name.
            @Override
            public void onClick(DialogInterface dialog, int which){
                String name = String.valueOf(input.getText());
                sheetNames[pageIndex] = name;
                String title = (pageIndex + 1) + "/" + getResources().getInteger(R.integer.maxpages)
                        + ", " + sheetNames[pageIndex];
                toolbar.setTitle(title);
                // Stored with apply(), under the same key onCreate reads for this page.
                preferencesEditor.putString("pagename" + pageIndex, name);
                preferencesEditor.apply();
            }
        };
        builder.setPositiveButton(okText, dialogClickListener);
        String cancelText = getString(R.string.buttoncancel);
        // A null listener means cancel only closes the dialog, and nothing is changed.
        builder.setNegativeButton(cancelText, null);
        final Dialog alert = builder.create();
        input.setText(currentName);
        input.setTextColor(getResources().getColor(R.color.colorTablePlayers));
        // When the field gains focus, the dialog window asks for the soft keyboard to be always
        // visible so the user can type at once.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus){
                if(hasFocus){
                    alert.getWindow().setSoftInputMode(WindowManager.LayoutParams
                            .SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        // Puts the cursor after the prefilled name so typing appends to it.
        input.setSelection(input.length());
        alert.show();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Restores the page saved by onPause, or page 0 on first start.
        currentPage = preferences.getInt("actualpage", 0);
        // Clamps a saved page that is out of range after maxpages shrank: saved 7 with pageCount 5
        // becomes 4.
        if(currentPage > pageCount - 1){
            currentPage = pageCount - 1;
        }
        // The no-argument Handler posts to the current looper. The page jump runs 100 ms later,
        // after this resume pass, while the title is set at once from the same index.
        Handler h = new Handler();
        final int actPage = currentPage;
        h.postDelayed(new Runnable(){
            @Override
            public void run(){
                selectPage(actPage);
            }
        }, 100);
        String title = (actPage + 1) + "/" + getResources().getInteger(R.integer.maxpages) + ", "
                + sheetNames[actPage];
        toolbar.setTitle(title);
        // Builds the notice dialog for builds with fewer than 10 pages; its OK button dismisses
        // it.
        if(getResources().getInteger(R.integer.maxpages) < 10){
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.popupfreeversion);
            dialog.setTitle(R.string.freeversionheader);
            ((Button) dialog.findViewById(R.id.freeok)).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onPause(){
        // Saved before super.onPause so the index read in onResume is written whenever the
        // activity leaves the foreground.
        preferencesEditor.putInt("actualpage", pager.getCurrentItem());
        preferencesEditor.apply();
        super.onPause();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        return super.onTouchEvent(event);
    }

    /**
     * Returns the MD5 of the string's bytes in the platform default charset as lowercase hex. Each
     * byte goes through toHexString without zero padding, so bytes 0x0a and 0xff become "aff". The
     * cloud folder names depend on this exact output.
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes with no argument uses the default charset, so a name with non-ASCII
            // characters could hash differently on devices with a different default.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // 0xFF & b turns the signed byte into 0 to 255 first, so byte -1 gives "ff" rather
            // than "ffffffff".
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no MD5 implementation is available; the folder name then ends with an
        // empty hash.
        return "";
    }

}
