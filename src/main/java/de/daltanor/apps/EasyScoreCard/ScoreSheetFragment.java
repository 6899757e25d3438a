/*
 * Runs one score sheet. It shows up to eight players' names, one table row per round of points,
 * and a sum row that highlights the leader and detects winners. The 1-based sheet and player
 * numbers key the point and stats rows in the database, and preferences keyed by the 0-based sheet
 * index hold names, colors, rules and the dealer. onViewCreated loads names and rules, compacts
 * the players and builds the table; later edits go through rebuildTable, which reloads every
 * player's points and ends in updateTotals. updateTotals returns the winner bitmask that
 * showWinDialog uses. A tap on the table or the button opens the points dialog for the chosen
 * player. The keypad listeners call back into appendDigit and selectNextPlayer and read
 * currentPlayer and pendingPoints.
 */
package de.daltanor.apps.EasyScoreCard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCardfree.R;

import app.scorecard.listeners.CancelEntryListener;
import app.scorecard.listeners.DigitEightClickListener;
import app.scorecard.listeners.DigitFiveClickListener;
import app.scorecard.listeners.DigitFourClickListener;
import app.scorecard.listeners.DigitNineClickListener;
import app.scorecard.listeners.DigitOneClickListener;
import app.scorecard.listeners.DigitSevenClickListener;
import app.scorecard.listeners.DigitSixClickListener;
import app.scorecard.listeners.DigitThreeClickListener;
import app.scorecard.listeners.DigitTwoClickListener;
import app.scorecard.listeners.DigitZeroClickListener;
import app.scorecard.listeners.NegateScoreListener;
import app.scorecard.listeners.RefreshEntryRunnable;
import app.scorecard.listeners.ResetScoreListener;
import app.scorecard.listeners.ScrollToBottomRunnable;
import app.scorecard.listeners.SkipEntryListener;
import app.scorecard.listeners.SubmitEntryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * All player arrays have eight slots, one per possible player, whatever maxPlayers is. Named
 * players always fill slots 0 to playerCount-1 after compactPlayers.
 */
public class ScoreSheetFragment extends Fragment {

    /**
     * Read from a resource integer in onViewCreated. Name slots at or above it are forced empty,
     * so they drop out when the players are compacted.
     */
    public static int maxPlayers;
    public String playerNames[]=new String[8];

    public int[] playerColors=new int[8];
    /**
     * One list per slot, indexed by 0-based player slot. rebuildTable reloads every list from the
     * database, so edits must be written there first to survive.
     */
    public List<Integer> playerScores[]=new ArrayList[8];
    /**
     * Count of non-empty names after compactPlayers, and the bound for totals, styling and winner
     * bits.
     */
    public int playerCount;
    /**
     * Set to max(playerCount, 3), so the table keeps three columns even with one or two players.
     * The spare columns are styled as empty.
     */
    public int visibleColumns;
    /**
     * Filled by updateTotals for slots below playerCount only. recordStats writes these values, so
     * they must be current before a game is recorded.
     */
    public int playerTotals[]=new int[8];
    /**
     * Length of the longest score list over all eight slots, set in rebuildTable. padEntries, row
     * placement and the dealer-change check depend on it.
     */
    public int maxEntries=0;
    /**
     * Bit i is set when player i has won. While it is nonzero, the button and table taps reopen
     * the win dialog instead of taking new points.
     */
    public int pendingWinMask = 0;

    public boolean allowZeroEntries = true;
    public boolean showZeroAsDash=false;
    public boolean allowNegativeEntries=false;
    public boolean highlightLeader=false;
    public boolean lowestWins=false;
    public boolean showDealer=false;
    public boolean dealerOnly=false;
    public boolean sequentialEntry=true;
    public boolean stopAtRoundLimit=false;
    public int     roundLimit=10;
    public boolean stopAtPointsLimit=false;
    public boolean playOutRound=false;
    public int     pointsLimit=100;
    public boolean useColorIcons=false;
    public boolean showRoundColumn=false;



    /**
     * Set by scoreTouchListener and read by the table's click handler to find the tapped column.
     * It is -1 after a finger lift.
     */
    public int touchStartX;
    public long lastTouchTime=0L;
    /**
     * Value being typed in the points dialog. showPointsDialog resets it to 0.
     */
    public int pendingPoints=0;

    public int currentPlayer=-1; // Used as temp var when entering the points values
    /**
     * 0-based slot of the dealer, stored under "actualdealer_" plus the sheet index. It is reset
     * to 0 when players are removed past it.
     */
    public int dealerIndex=0;

    /**
     * 0-based for preference keys, while database rows use sheetIndex+1.
     */
    public int sheetIndex;
    /**
     * The sheet's view, where the entry listeners show their messages.
     */
    public View rootView;
    public ScoreSheetFragment(int sheetIndex)
    {
        super();
        this.sheetIndex=sheetIndex;
    }
    /**
     * The framework needs a public no-argument constructor to recreate fragments; with it,
     * sheetIndex stays 0.
     */
    public ScoreSheetFragment()
    {
        super();
    }
    @Override
    public void onPause()
    {
        // Saves names, colors, rules and the dealer under keys suffixed with sheetIndex, which are
        // the same keys onViewCreated and onResume read back.
        MainActivity.savePlayerNames(sheetIndex, playerNames);
        for (int i = 0; i < playerColors.length; i++)
            MainActivity.preferencesEditor.putInt("playercolor_" + this.sheetIndex + "_" + i, playerColors[i]);
        // apply() queues the color writes. The commit() at the end writes everything pending
        // synchronously before the pause completes.
        MainActivity.preferencesEditor.apply();

        MainActivity.saveSheetRules(sheetIndex, getRules());

        MainActivity.preferencesEditor.putInt("actualdealer_" + sheetIndex,dealerIndex);
        MainActivity.preferencesEditor.commit();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The dealer is read back first because setPlayers resets it to 0 when it lies beyond the
        // player count.
        dealerIndex=MainActivity.preferences.getInt("actualdealer_" + sheetIndex,0);
        setPlayers(playerNames);
        // rebuildTable runs even when setPlayers already rebuilt, so the winner mask comes from
        // freshly loaded points.
        int winMask=rebuildTable();
        showWinDialog(winMask);
    }


    /**
     * Stores the mask even when it is zero or the sheet is not the current page. A zero mask
     * clears any pending win, and a nonzero one is shown later when the user taps the button or
     * the table.
     */
    public final void showWinDialog(int winMask)
    {
        this.pendingWinMask =winMask;
        if(winMask==0)
            return;
        if(MainActivity.currentPage!=sheetIndex)
            return;
        try{
            // The applause player releases itself on completion. An IllegalStateException is
            // caught so the dialog still appears.
            MediaPlayer applause = MediaPlayer.create(getContext(), R.raw.applause); // no need to call prepare(); create() does that for you
            applause.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    mp.release();
                }
            });
            applause.start();
        }
        catch(IllegalStateException ex){ex.printStackTrace();};

        // The dialog opens half a second after the sound starts.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                final Dialog cgd = new Dialog(requireContext());
                cgd.setContentView(R.layout.popupcongratulation);
                cgd.setTitle(R.string.congratulation);

                LinearLayout fbv=(LinearLayout)cgd.findViewById(R.id.fireworkview);
                int winnerCount=0;
                // One line per set bit. For example, a mask of 5 (binary 101) lists the names in
                // slots 0 and 2.
                for(int i=0;i<playerCount;i++)
                {
                    if ((winMask & (1 << i)) != 0)
                    {
                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.deftxtwin, null);
                        tv.setText(playerNames[i]);
                        fbv.addView(tv);
                        winnerCount++;

                    }
                }
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.deftxtwin, null);
                tv.setTextColor(getResources().getColor(R.color.colorTablePlayersMarker));
                // The plural text is chosen when more than one bit was set.
                tv.setText((winnerCount>1) ? R.string.youwon2 : R.string.youwon);
                fbv.addView(tv);
                tv = (TextView) getLayoutInflater().inflate(R.layout.deftxtwinhint, null);
                tv.setText(R.string.youwonhint);
                fbv.addView(tv);

                Button btnclearsheet=(Button)cgd.findViewById(R.id.btnclearsheet);
                btnclearsheet.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Stats are recorded before the points are deleted, because recordStats
                        // reads the dates of the last point rows and the current totals.
                        // clearPoints then rebuilds an empty table, which yields no winner.
                        recordStats();
                        clearPoints();
                        cgd.dismiss();
                    }
                });
                cgd.show();
            }
        }, 500);

    }

    /**
     * Rebuilds the whole points table from the database and returns the winner mask from
     * updateTotals. Callers need the view to exist, because every lookup goes through getView().
     */
    public int rebuildTable()
    {
        maxEntries=0;
        TableLayout tl=(TableLayout)getView().findViewById(R.id.tablePoints);
        final int count = tl.getChildCount();

        for (int i = 0; i < count; i++)
        {
            View child = tl.getChildAt(i);
            // Each row is emptied before the table itself is cleared, so no cell view stays
            // attached to an old row.
            if (child instanceof TableRow) ((ViewGroup) child).removeAllViews();
        }
        tl.removeAllViewsInLayout();

        // Each player column has weight 2 and the leading label or round cell has weight 1. Three
        // visible columns give a weight sum of 7.
        LinearLayout ll=(LinearLayout)getView().findViewById(getResources().getIdentifier("tablePointsRow1","id", getContext().getPackageName()));
        ll.setWeightSum(visibleColumns*2+1);
        ll= (LinearLayout)getView().findViewById(getResources().getIdentifier("tablePointsSumRow","id", getContext().getPackageName()));
        ll.setWeightSum(visibleColumns*2+1);


        for (int i = 0; i < 8; i++)
        {
            TextView tv=(TextView)getView().findViewById(getResources().getIdentifier("tablePointsPlayer"+i,"id", getContext().getPackageName()));
            tv.setText(playerNames[i]);
            // Points are loaded with the 1-based sheet and player numbers. maxEntries becomes the
            // longest list, including empty slots beyond playerCount.
            playerScores[i]=MainActivity.loadPoints(sheetIndex+1,i+1);
            maxEntries=Math.max(maxEntries,playerScores[i].size());
        }

        for(int i=0;i<maxEntries;i++)
        {
            TableLayout tableLayout = (TableLayout) getView().findViewById(R.id.tablePoints);
            final TableRow rt=new TableRow(getContext());

            rt.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            if(showRoundColumn)
            {
                android.graphics.Typeface nameface = ResourcesCompat.getFont(requireContext(), R.font.namefont);
                rt.setWeightSum(visibleColumns*2+1);
                TextView roundNum=new TextView(getContext());
                // The row count so far plus one, so the rows are numbered 1 to maxEntries.
                roundNum.setText("" + (tableLayout.getChildCount()+1));
                roundNum.setTypeface(nameface);
                roundNum.setGravity(Gravity.CENTER_HORIZONTAL);
                roundNum.setTextColor(Color.BLACK);
                roundNum.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,1));
                roundNum.setPadding(5,0,5,0);
                rt.addView(roundNum);
            }
            else
                rt.setWeightSum(visibleColumns*2);

            android.graphics.Typeface face = ResourcesCompat.getFont(requireContext(), R.font.numfont);
            for(int j=0;j<visibleColumns;j++)
            {
                final TextView tv=new TextView(getContext());
                tv.setText("");
                tv.setTypeface(face);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setTextColor(Color.BLACK);
                tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT,2));
                tv.setPadding(5,0,5,0);

                // Cells are styled by column index, so columns beyond playerCount get the plain
                // empty background.
                styleEntryCell(tv,j);
                rt.addView(tv);
            }
            tableLayout.addView(rt,new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
        for(int i=0;i<playerCount;i++)
        {
            // This is always true for real players, since visibleColumns is at least playerCount.
            if(i<visibleColumns) {
                TableLayout tableLayout = (TableLayout) getView().findViewById(R.id.tablePoints);

                int colOffset = showRoundColumn ? (1 + i) : i;
                for(int j=0;j<playerScores[i].size();j++)
                {
                    // In free entry (neither sequential nor dealer-only), shorter columns sit at
                    // the bottom. For example, with maxEntries 5 and three entries, rows 2 to 4
                    // are used. Otherwise the entries fill from row 0 down.
                    TableRow row=(TableRow)tableLayout.getChildAt(!sequentialEntry && !dealerOnly ? (maxEntries - playerScores[i].size()) + j : j);
                    TextView tv=(TextView)row.getChildAt(colOffset);
                    styleEntryCell(tv,i);
                    int points=playerScores[i].get(j);
                    // A zero shows as "-" only when showZeroAsDash is set. Other values, negatives
                    // included, show as plain numbers.
                    tv.setText(points==0 && showZeroAsDash ? "-" : ("" + points));
                }
            }
        }
        ScrollView sv=(ScrollView) getView().findViewById(R.id.scrollView2);
        // Posted so the scroll happens after the new rows are laid out.
        sv.post(new ScrollToBottomRunnable(this, sv));
        return updateTotals();
    }
    /**
     * Bit layout: 1 allowZeroEntries, 2 showZeroAsDash, 4 lowestWins, 8 showDealer, 16
     * dealerOnly, 32 sequentialEntry, 64 round limit, 128 points limit, 256 allowNegativeEntries,
     * 512 highlightLeader, 1024 playOutRound, 2048 useColorIcons, 4096 showRoundColumn. getRules
     * must use the same bits.
     */
    public void applyRules(MainActivity.RuleSet rules)
    {
        allowZeroEntries=(rules.rules&1)!=0;
        showZeroAsDash=(rules.rules&2)!=0;
        lowestWins=(rules.rules&4)!=0;
        showDealer=(rules.rules&8)!=0;
        dealerOnly=(rules.rules&16)!=0;
        // Turning sequential entry on pads lagging columns with zero rows, so the rows line up
        // again. The flag is set first because padEntries only acts when it is true.
        if((rules.rules&32)!=0 && !sequentialEntry)
        {
            sequentialEntry = true;
            padEntries();
        }
        else
            sequentialEntry=(rules.rules&32)!=0;
        stopAtRoundLimit=(rules.rules&64)!=0;
        stopAtPointsLimit=(rules.rules&128)!=0;
        allowNegativeEntries=(rules.rules&256)!=0;
        highlightLeader=(rules.rules&512)!=0;
        playOutRound=(rules.rules&1024)!=0;
        useColorIcons=(rules.rules&2048)!=0;
        showRoundColumn=(rules.rules&4096)!=0;
        // An endRound of zero or below becomes 1, so the round limit is never below one round.
        roundLimit=(rules.endRound>0 ? rules.endRound : 1);
        pointsLimit=rules.endPoints;
        // The rules are written back at once, so the stored rules match the fields even before
        // onPause.
        MainActivity.saveSheetRules(sheetIndex, getRules());
    }

    /**
     * Turns a short, still touch into a click on the table. A press within 500 ms of the last
     * touch keeps the earlier start X. A lift counts as a click when the finger moved 9 px or less
     * and under 300 ms passed since the press. For example, a press at x=120 and a lift at x=125
     * after 150 ms is a click, while a lift at x=140 is not.
     */
    View.OnTouchListener scoreTouchListener=new View.OnTouchListener()
    {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if(event.getAction()==MotionEvent.ACTION_DOWN)
            {
                if(lastTouchTime==0 ||  Math.abs(System.currentTimeMillis()-lastTouchTime) > 500)
                {
                    touchStartX = (int) event.getX();
                }
                lastTouchTime=System.currentTimeMillis();
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                final int x=(int)event.getX();
                if (Math.abs(x-touchStartX)<=9 && Math.abs(System.currentTimeMillis()-lastTouchTime) < 300)
                    v.performClick();
                touchStartX=-1;
                lastTouchTime=System.currentTimeMillis();
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                // A gesture with more than five pointers cancels the pending tap.
                if (event.getPointerCount()>5) touchStartX=-1;
            }
            // The event is still passed to the view, so scrolling keeps working.
            return v.onTouchEvent(event);
        }
    };
    /**
     * Columns beyond playerCount get a flat color. Real players alternate between two drawables by
     * slot parity, so slots 0 and 2 share one look.
     */
    public final void styleEntryCell(TextView tv, int pnum)
    {
        if(pnum>=playerCount)
            tv.setBackgroundColor(getResources().getColor(R.color.colorTablePointsBack));
        else
            tv.setBackground((pnum&1)!=0 ? getResources().getDrawable(R.drawable.pointsodd) : getResources().getDrawable(R.drawable.pointseven));

    }
    /**
     * Leaders get the leader drawable, or with color icons the drawable named "plcm" plus the
     * player's color number. Others get the odd or even drawable, or "plc" plus the color. For
     * example, color 3 resolves to "plcm3" or "plc3" at runtime.
     */
    public final void highlightCell(TextView tv, int pnum,boolean haveleader)
    {
        if(pnum>=playerCount)
            tv.setBackgroundColor(getResources().getColor(R.color.colorTablePlayersDisabled));
        else
            tv.setBackground(haveleader ? (!useColorIcons ?
                    getResources().getDrawable(R.drawable.pointsumleader) :
                    getResources().getDrawable(getResources().getIdentifier("plcm"+playerColors[pnum],"drawable", getContext().getPackageName())))
                    : (!useColorIcons ? ((pnum&1)!=0 ? getResources().getDrawable(R.drawable.playerodd) : getResources().getDrawable(R.drawable.playereven)) :
                    getResources().getDrawable(getResources().getIdentifier("plc"+playerColors[pnum],"drawable", getContext().getPackageName()))));;
    }
    /**
     * Twelve dashes per player, joined by "-;-" and ended by a newline. Two players give 27
     * characters plus the newline.
     */
    public String buildSeparator()
    {
        String separator="";
        for(int i=0;i<playerCount;i++)
        {
            separator+="------------";
            if(i+1<playerCount)
                separator+="-;-";
        }
        separator+="\n";
        return separator;
    }
    public String padString(String sw,int len)
    {
        while(len>sw.length()) sw+=" ";
        return sw.substring(0,len-1);
    }

    // Config the Linear Layout(s) to match the column count of the table(s)
    public final void configureRow(LinearLayout row, int viewIdx,boolean haveroundcol)
    {
        TextView tv=(TextView)row.getChildAt(viewIdx);
        // Uses the same weights as the table rows. The child at viewIdx gets width 0 with weight 1
        // when there is a round column, or weight 0 so it collapses when there is none.
        row.setWeightSum(visibleColumns*2 +(haveroundcol ? 1 : 0) );
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,haveroundcol ? 1 : 0));
    }


    /**
     * Deletes every point row of this sheet (1-based number), rebuilds the now empty table and
     * drops any pending win.
     */
    public void clearPoints()
    {
        String sqlCommand = "DELETE FROM points WHERE(sheet=" + (sheetIndex + 1) + ")";
        MainActivity.database.execSQL(sqlCommand);
        rebuildTable();
        pendingWinMask =0;
    }
    /**
     * Removes only this sheet's recorded games; points stay.
     */
    public final void clearStats()
    {
        String sqlCommand = "DELETE FROM stats WHERE(sheet=" + (sheetIndex + 1) + ")";
        MainActivity.database.execSQL(sqlCommand);
        Toast.makeText(getContext(),getString(R.string.hint_statscleared),Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds one stats row per named slot under a new game number, one above the highest already
     * recorded for this sheet.
     */
    public void recordStats()
    {
        Cursor tm=MainActivity.database.rawQuery("SELECT MAX(game) from stats where sheet="+(sheetIndex+1),null);
        tm.moveToFirst();
        int gameNum=tm.getInt(0);
        tm.close();

        for(int i=0;i<8;i++)
        {
            if(playerNames[i].length()!=0)
            {
                // The newest point row of this player supplies the date of the game. When there is
                // none, the date is 0 and SQLite's current Julian day is used instead.
                Cursor dc=MainActivity.database.rawQuery("SELECT date from points where sheet="+ (sheetIndex+1) +" and player="+(i+1)+" order by entry desc limit 1",null);
                double dv=0;
                if(dc.moveToFirst()) dv=dc.getDouble(0);
                dc.close();
                if(dv==0)
                    MainActivity.database.execSQL("INSERT INTO stats(date,game,sheet,player,points) VALUES ("
                            +("julianday('now')")
                            +(","+(gameNum+1))
                            +(","+(sheetIndex+1))
                            +(","+(i+1))
                            +(","+playerTotals[i])
                            +")");
                else
                    MainActivity.database.execSQL("INSERT INTO stats(date,game,sheet,player,points) VALUES ("
                            +dv
                            +(","+(gameNum+1))
                            +(","+(sheetIndex+1))
                            +(","+(i+1))
                            +(","+playerTotals[i])
                            +")");
            }
        }
    }

    // Collect names and strip empty entries, leaving a compact array
    public final void compactPlayers()
    {
        // Starts by assuming eight players and recounts after the shift. The scan runs from slot 6
        // down, so a shift never moves an unchecked empty name into a slot already passed.
        playerCount=8;
        for (int i = 6; i >=0; i--)
        {
            // Slots at or beyond maxPlayers are cleared first so they are compacted away.
            if (i>=maxPlayers) playerNames[i]="";
            if (playerNames[i].length() == 0)
            {
                // The removed player's points are deleted, and each higher slot's points move down
                // one number. For example, with slot 1 empty, player 3's rows become player 2's.
                MainActivity.database.execSQL("DELETE FROM points WHERE sheet="+(sheetIndex+1)+" and player="+(i+1));
               for (int j = i; j <= 6; j++)
                {
                    playerNames[j] = playerNames[j + 1];
                    MainActivity.database.execSQL("UPDATE points SET player="+(j+1)+" where sheet="+(sheetIndex+1)+" and player="+(j+2));
                }
                playerNames[7] = "";
            }
        }
        // playerCount is eight minus the empty names left, which all sit at the end after the
        // shift.
        for (int i = 0; i < 8; i++)
            if (playerNames[i].length() == 0) playerCount--;
        visibleColumns = Math.max(playerCount, 3);

        MainActivity.savePlayerNames(sheetIndex, playerNames);
    }
    /**
     * Does nothing until the fragment is attached. The array is taken over without copying, so
     * later edits by the caller affect this sheet.
     */
    public void setPlayers(String pnames[])
    {
        if(!this.isAdded()) return;
        this.playerNames=pnames;
        int lastCount=this.playerCount;
        compactPlayers();
        // A dealer beyond the remaining players goes back to the first player.
        if(this.dealerIndex>=this.playerCount) this.dealerIndex=0;
        updateTotals();
        // A grown player count pads the new columns, which needs the sequential or dealer-only
        // rule. Any change in count rebuilds the table.
        if(lastCount<this.playerCount)
            padEntries();
        if(lastCount!=this.playerCount)
            rebuildTable();
        MainActivity.savePlayerNames(sheetIndex, playerNames);
    }

    // swap two players.
    public void swapPlayers(int pl1, int pl2)
    {

        String hlpTempName = playerNames[pl1];
        playerNames[pl1] = playerNames[pl2];
        playerNames[pl2] = hlpTempName;

        List<Integer> hlpTemp = playerScores[pl1];
        playerScores[pl1] = playerScores[pl2];
        playerScores[pl2] = hlpTemp;

        // Swap the player numbers in the database via the temporary number 999
        MainActivity.database.execSQL("UPDATE points SET player=999 where sheet="+(sheetIndex+1)+" and player="+(pl1+1));
        MainActivity.database.execSQL("UPDATE points SET player="+(pl1+1)+" where sheet="+(sheetIndex+1)+" and player="+(pl2+1));
        MainActivity.database.execSQL("UPDATE points SET player="+(pl2+1)+" where sheet="+(sheetIndex+1)+" and player=999");
        // Stats rows are renumbered the same way, so recorded history follows the player.
        MainActivity.database.execSQL("UPDATE stats SET player=999 where sheet="+(sheetIndex+1)+" and player="+(pl1+1));
        MainActivity.database.execSQL("UPDATE stats SET player="+(pl1+1)+" where sheet="+(sheetIndex+1)+" and player="+(pl2+1));
        MainActivity.database.execSQL("UPDATE stats SET player="+(pl2+1)+" where sheet="+(sheetIndex+1)+" and player=999");

        compactPlayers();
        updateTotals();
        rebuildTable();
    }
    /**
     * Only in sequential or dealer-only mode: any column two or more entries short of maxEntries
     * gets zero entries until it is one short. For example, maxEntries 5 and size 2 insert two
     * rows, leaving size 4. A column exactly one short stays as it is, since that player is next
     * to enter.
     */
    public final void padEntries()
    {
        boolean rebuild=false;
        // Free entry never gets zero rows, because its columns are allowed to differ in length.
        if(sequentialEntry || dealerOnly)
        {
            for (int i = 0; i < playerCount; i++)
            {
                if (playerScores[i].size()+1 < maxEntries)
                {
                    for (int j = 1; j < (maxEntries - playerScores[i].size()); j++)
                        MainActivity.database.execSQL("INSERT INTO points(date,sheet,player,entry,points) VALUES (" + ("julianday('now')") + "," + (sheetIndex + 1) + "," + (i + 1) + "," + "0" + ","+"0)");
                    rebuild=true;
                }
            }
        }
        if(rebuild)
            rebuildTable();
    }
    public final int updateTotals()
    {
        // Start at the opposite extremes, so the first total sets both.
        int scoreMax = Integer.MIN_VALUE, scoreMin = Integer.MAX_VALUE;
        // Counts down towards a finish. Without playOutRound, a player reaching the points limit
        // ends the game at once. With it, the count drops only for players whose column is full,
        // so the round is played out first, counted once however many players reached the limit.
        // With the round limit, each player who reached it takes one off, and the game ends once
        // all have.
        int finishCnt = playerCount;
        boolean fullColumnsCounted = false;
        // Shared across all players: once any player has an entry, every player with the top (or
        // bottom) total counts as a leader.
        boolean playerHasEntries = false;

        // Totals come from playerScores, so the lists must already be loaded by rebuildTable.
        for (int i = 0; i < playerCount; i++)
        {
            playerTotals[i] = 0;
            if(playerScores[i].size()>0)
            {
                for (int j = 0; j < playerScores[i].size(); j++)
                    playerTotals[i] += playerScores[i].get(j);
                playerHasEntries = true;
            }
            // scoreMax ends as the highest total and scoreMin as the lowest. Ties mark several
            // leaders, and then several winners.
            if (playerTotals[i] > scoreMax) scoreMax = playerTotals[i];
            if (playerTotals[i] < scoreMin) scoreMin = playerTotals[i];

            if (stopAtPointsLimit && playerTotals[i] >= pointsLimit)
            {
                if (!playOutRound)
                    finishCnt = 0;
                else if (!fullColumnsCounted)
                {
                    // Example: three players, limit 100 and play-out on. Player 0 reaches 105 with
                    // 4 entries, maxEntries is 4 and player 2 has 3 entries. Two full columns give
                    // finishCnt 1, so no winner until player 2 enters.
                    fullColumnsCounted = true;
                    for (int j = 0; j < playerCount; j++)
                    if (playerScores[j].size() == maxEntries) //Round finished ?
                        finishCnt--;
                }
            }
            // This can stack with the points limit and drive the count below zero, which the <= 0
            // test below accepts.
            if (stopAtRoundLimit && playerScores[i].size() >= roundLimit)
                finishCnt--;

        }


        int winnerMask=0;

        LinearLayout tl0=(LinearLayout)getView().findViewById(R.id.tablePointsSumRow);
        configureRow(tl0,0,showRoundColumn);
        for(int i=0;i<visibleColumns;i++)
        {
            boolean haveleader;
            // Child 0 is the leading label or round cell, so player i is child i+1.
            TextView tv=(TextView)tl0.getChildAt(i+1);
            if(lowestWins)
                haveleader = (playerTotals[i]<=scoreMin) && playerHasEntries;
            else
                haveleader = (playerTotals[i] >= scoreMax && playerHasEntries);
            if (i >= playerCount)
            {
                tv.setText("");
                haveleader=false; // You must have a name and entries to lead !
            }
            else
                tv.setText("" + playerTotals[i]);
            // The winner bits are set whenever a leader exists and the game is finished, whether
            // or not leader highlighting is on.
            if (haveleader  && finishCnt <= 0) winnerMask |= 1 << i;
            highlightCell(tv,i,haveleader && highlightLeader);
            tv=(TextView)getView().findViewById(getResources().getIdentifier("tablePointsPlayer"+i,"id", getContext().getPackageName()));
            tv.setText(playerNames[i]);
            // The header cell uses the leader look for the dealer when showDealer is on.
            highlightCell(tv,i,showDealer && dealerIndex==i);
        }
        // The header row and the background row get the same weights as the sum row, so all rows
        // stay aligned.
        tl0=(LinearLayout)getView().findViewById(R.id.tablePointsRow1);
        configureRow(tl0,0,showRoundColumn);
        tl0=(LinearLayout)getView().findViewById(R.id.tablePointsBack);
        configureRow(tl0,0,showRoundColumn);
        return winnerMask;

    }


    /**
     * Packs the fields into the same bits applyRules reads. allowZeroEntries and sequentialEntry
     * alone give 1|32 = 33, the default used in onViewCreated.
     */
    public MainActivity.RuleSet getRules()
    {
        int rules = 0
                | (allowZeroEntries ? 1 : 0) << 0
                | (showZeroAsDash   ? 1 : 0) << 1
                | (lowestWins       ? 1 : 0) << 2
                | (showDealer       ? 1 : 0) << 3
                | (dealerOnly       ? 1 : 0) << 4
                | (sequentialEntry  ? 1 : 0) << 5
                | (stopAtRoundLimit ? 1 : 0) << 6
                | (stopAtPointsLimit? 1 : 0) << 7
                | (allowNegativeEntries ? 1 : 0) << 8
                | (highlightLeader  ? 1 : 0) << 9
                | (playOutRound     ? 1 : 0) << 10
                | (useColorIcons    ? 1 : 0) << 11
                | (showRoundColumn  ? 1 : 0) << 12
                ;
        return new MainActivity.RuleSet(rules, roundLimit, pointsLimit);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View viewroot, Bundle savedInstanceState)
    {

        rootView=viewroot;
        FloatingActionButton fab=(FloatingActionButton)getView().findViewById(R.id.fab);


        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(pendingWinMask==0)
                {
                    if (sequentialEntry)
                    {
                        // selectNextPlayer searches from slot 1 for a named player behind the
                        // longest column. If none is behind, currentPlayer stays 0 and player 0
                        // starts a new row.
                        currentPlayer = 0;
                        selectNextPlayer(false);
                        showPointsDialog(currentPlayer);

                    } else if (dealerOnly)
                    {
                        currentPlayer = dealerIndex;
                        showPointsDialog(currentPlayer);
                    } else
                    {
                        Snackbar.make(getView(), R.string.errorselplayer, Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        MainActivity.vibrate(requireContext(),40);
                    }
                }
                else
                    showWinDialog(pendingWinMask);

            }
        });






        maxPlayers=getResources().getInteger(R.integer.maxplayers);
        for(int i=0;i<8;i++)
        {
            if(i>=maxPlayers) playerNames[i] = "";
            else if(i<6)
                playerNames[i] = MainActivity.preferences.getString("playername_" + sheetIndex + "_"+i, getString(R.string.playername) +(i+1));
            else
                playerNames[i] = MainActivity.preferences.getString("playername_" + sheetIndex + "_"+i,"");

            // The color defaults to the slot index.
            playerColors[i]=MainActivity.preferences.getInt("playercolor_" + sheetIndex+"_"+i,i);


            final int playerIdx=i;
            final TextView tv=(TextView)getView().findViewById(getResources().getIdentifier("tablePointsPlayer"+i,"id", getContext().getPackageName()));
            tv.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View onLongClickhh)
                {
                  // The dealer can be changed only when showDealer is on, the player is not
                  // already the dealer and the sheet has no entries yet.
                  if(showDealer)
                  {
                      if(playerIdx==dealerIndex)
                      {
                          Snackbar.make(getView(), R.string.erroralreadydealer, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                          MainActivity.vibrate(requireContext(),60);
                      }
                      else if(maxEntries>0)
                      {
                          Snackbar.make(getView(), R.string.errornodealerchange, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                          MainActivity.vibrate(requireContext(),60);
                      }
                      else
                      {
                          dealerIndex = playerIdx;
                          MainActivity.vibrate(requireContext(),60);
                          updateTotals();
                      }
                  }
                    return true;
                }
            });

        }
        compactPlayers();

        // Missing preferences default to 33 for the rule bits (zero entries and sequential entry),
        // for the round limit and for the points limit.
        applyRules(new MainActivity.RuleSet(
                MainActivity.preferences.getInt("sheetrules_"+sheetIndex,33),
                MainActivity.preferences.getInt("sheetendround_"+sheetIndex,33),
                MainActivity.preferences.getInt("sheetendpoints_"+sheetIndex,33)
        ));


        rebuildTable();
        padEntries();





        final View viewRootLocal=viewroot;



        viewroot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout()
            {
                viewRootLocal.post(new Runnable()
                {
                    public void run()
                    {
                       int w=viewRootLocal.getWidth();
                    }
                });

            }

        });


        ScrollView sv=(ScrollView)getView().findViewById(getResources().getIdentifier("scrollView2","id", getContext().getPackageName()));

        sv.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if(pendingWinMask!=0)
                    showWinDialog(pendingWinMask);
                else
                {
                    int pindex = 0;
                    int gtxIdx = showRoundColumn ? getResources().getIdentifier("tablePointsRoundNum", "id", getContext().getPackageName()) : 0;
                    // Adds header widths, after the round column's width, until the sum passes the
                    // tap's X, so pindex ends as the 1-based column. For example, with 100 px
                    // columns and a tap at 250, xpos goes 0, 100, 200, 300 and pindex is 3 (slot
                    // 2).
                    for (int xpos = showRoundColumn ? ((TextView) getView().findViewById(gtxIdx)).getWidth() : 0; xpos < touchStartX && pindex < playerCount; xpos += ((TextView) getView().findViewById(getResources().getIdentifier("tablePointsPlayer" + (pindex++), "id", getContext().getPackageName()))).getWidth())
                        getView().bringToFront();      // Find the player column which been clicked
                    // A tap left of the first player column leaves pindex 0 and is ignored.
                    if (pindex > 0 && pindex <= playerCount)
                    {
                        // In dealer-only mode a tap on another column is redirected to the dealer
                        // after a warning.
                        if (dealerOnly && pindex != dealerIndex + 1)
                        {
                            Snackbar.make(getView(), R.string.ruleDealerOnly, Snackbar.LENGTH_SHORT).setAction("Action", null).show();
                            MainActivity.vibrate(requireContext(),40);
                            pindex = dealerIndex + 1;
                        }
                        currentPlayer = pindex - 1;
                        // In sequential mode this replaces the tapped slot with the next named
                        // slot after it that is shorter than the longest column, if there is one.
                        selectNextPlayer(false);
                        showPointsDialog(currentPlayer);
                    }
                }
            }
        });
        sv.setOnTouchListener(scoreTouchListener);
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup viewParent,
            Bundle savedInstanceState)
    {
        // Not attached here, because the framework adds the returned view itself.
        return inflater.inflate(
                R.layout.fragment_first,
                viewParent,
                false);
    }

    public int appendDigit(int number,int digitidx)
    {
        // Stops appending once the value reaches 10000 either way, so entries top out at five
        // digits, for example 9999 becomes 99999 and -9999 becomes -99999.
        if(Math.abs(number)<10000)
        {
            // The short vibration confirms only an accepted digit. Past the limit the number is
            // returned unchanged.
            MainActivity.vibrate(requireContext(),20);
            // A negative number has the digit subtracted so the sign holds. For example, -12
            // followed by 3 gives -123.
            number = number * 10 + (number < 0 ? -digitidx : digitidx);
        }
        return number;
    }

    public Context getHostContext()
    {
        return requireContext();
    }

    /**
     * The static forms forward to the instance methods of the given sheet.
     */
    public static int appendDigit(ScoreSheetFragment card,int number,int digitidx)
    {
        return card.appendDigit(number,digitidx);
    }

    public static void showPointsDialog(ScoreSheetFragment card,int pidx)
    {
        card.showPointsDialog(pidx);
    }

    public static boolean selectNextPlayer(ScoreSheetFragment card,boolean openEntryDialog)
    {
        return card.selectNextPlayer(openEntryDialog);
    }

    /**
     * Builds a new dialog on each call and makes pidx the current player with a zero value. Each
     * key gets a listener bound to this sheet and to either the value field or the dialog, and
     * those listeners read currentPlayer and pendingPoints.
     */
    public void showPointsDialog(int pidx)
    {
        final Dialog epd=new Dialog(requireContext());
        epd.setContentView(R.layout.popupenterpoints);
        epd.setTitle(R.string.enterpointstitle);
        TextView tv=(TextView)epd.findViewById(R.id.edPlayername);
        tv.setText(playerNames[pidx]);
        final TextView edPointsValue=(TextView)epd.findViewById(R.id.edPointsValue);
        currentPlayer=pidx;
        pendingPoints=0;
        edPointsValue.setText(""+pendingPoints);



        final ImageButton btncancel =(ImageButton)epd.findViewById(R.id.ButtonCancel);
        btncancel.setOnClickListener(new CancelEntryListener(this, epd));
        final ImageButton btnClear =(ImageButton)epd.findViewById(R.id.ButtonClear);
        btnClear.setOnClickListener(new ResetScoreListener(this, edPointsValue));
        final Button btnNeg =(Button)epd.findViewById(R.id.buttonneg);
        btnNeg.setOnClickListener(new NegateScoreListener(this, edPointsValue));
        final Button button0 =(Button)epd.findViewById(R.id.button0);
        button0.setOnClickListener(new DigitZeroClickListener(this, edPointsValue));
        final Button button1 =(Button)epd.findViewById(R.id.button1);
        button1.setOnClickListener(new DigitOneClickListener(this, edPointsValue));
        final Button button2 =(Button)epd.findViewById(R.id.button2);
        button2.setOnClickListener(new DigitTwoClickListener(this, edPointsValue));
        final Button button3 =(Button)epd.findViewById(R.id.button3);
        button3.setOnClickListener(new DigitThreeClickListener(this, edPointsValue));
        final Button button4 =(Button)epd.findViewById(R.id.button4);
        button4.setOnClickListener(new DigitFourClickListener(this, edPointsValue));
        final Button button5 =(Button)epd.findViewById(R.id.button5);
        button5.setOnClickListener(new DigitFiveClickListener(this, edPointsValue));
        final Button button6 =(Button)epd.findViewById(R.id.button6);
        button6.setOnClickListener(new DigitSixClickListener(this, edPointsValue));
        final Button button7 =(Button)epd.findViewById(R.id.button7);
        button7.setOnClickListener(new DigitSevenClickListener(this, edPointsValue));
        final Button button8 =(Button)epd.findViewById(R.id.button8);
        button8.setOnClickListener(new DigitEightClickListener(this, edPointsValue));
        final Button button9 =(Button)epd.findViewById(R.id.button9);
        button9.setOnClickListener(new DigitNineClickListener(this, edPointsValue));
        final ImageButton btnOK =(ImageButton)epd.findViewById(R.id.ButtonSave);
        btnOK.setOnClickListener(new SubmitEntryListener(this, epd));
        final ImageButton btnSkip =(ImageButton)epd.findViewById(R.id.ButtonSkip);
        btnSkip.setOnClickListener(new SkipEntryListener(this, epd));
        epd.show();
    }


    // Returns true when some player without entries is available
    public boolean selectNextPlayer(boolean openEntryDialog)
    {
        // emax is the longest column over all eight slots. The search then checks the seven slots
        // after currentPlayer, wrapping with % 8, and skips currentPlayer itself. For example,
        // with currentPlayer 2 and sizes 3,3,3,2 the choice is slot 3.
        int emax=0;
        if(sequentialEntry)
        {
            for (int i = 0; i < 8; i++)
                if (playerScores[i].size() > emax)
                    emax = playerScores[i].size();
            for (int i = currentPlayer + 1; i < currentPlayer + 8; i++)
                if (playerScores[i % 8].size() < emax && playerNames[i % 8].length() > 0)
                {
                    currentPlayer = (i % 8);
                    // When asked, the entry dialog is refreshed 100 ms later through
                    // RefreshEntryRunnable.
                    if (openEntryDialog) new Handler().postDelayed(new RefreshEntryRunnable(this), 100);
                    return true;
                }
        }
        // Outside sequential mode nothing is searched and currentPlayer stays unchanged.
        return false;
    }

}
