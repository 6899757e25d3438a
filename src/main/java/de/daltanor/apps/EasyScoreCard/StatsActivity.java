/*
 * Shows statistics for one score sheet, read from the stats table of a private SQLite file: game
 * count, each player's lowest and highest points, win counts and per-game points with dates.
 * onCreate opens the static database handle, onResume rebuilds the whole table from the intent's
 * sheet index, rules and names, and onDestroy closes the handle. addNamesRow sets playerCount,
 * which later rows use for their column count and weight sum, so it has to run before addMinMaxRow
 * and the win and points rows. The menu offers clearing the statistics, confirmed by a dialog only
 * when game dates were loaded.
 */
package de.daltanor.apps.EasyScoreCard;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;

import de.daltanor.apps.EasyScoreCardfree.R;

import java.util.ArrayList;
import java.util.List;

import app.scorecard.listeners.ClearStatsListener;
import app.scorecard.listeners.DismissOnlyListener;

public class StatsActivity extends AppCompatActivity
{    
	/**
	 * Zero-based index from the intent's "sheet" extra; every query uses sheetIndex + 1, as the
	 * stats table numbers sheets from 1.
	 */
	public int sheetIndex = 0;
	/**
	 * Rule bits from the intent; only bit 4 is read here, choosing lowest-points-wins.
	 */
	public int rules = 0;
    /**
     * Number of non-empty player names, recounted by each addNamesRow call; 0 until the first
     * call.
     */
    public int playerCount;
    /**
     * Largest per-player game count seen since the activity was created; it is not reset in
     * onResume.
     */
    public int maxGames = 0;
    
    /**
     * One list per player slot 0 to 7; element g holds that player's points in the g-th game read,
     * in ascending game order.
     */
    public final List<Integer>[] gamePoints = new ArrayList[8];
    /**
     * One date string per game, in the order games were first read.
     */
    public final List<String> gameDates = new ArrayList<String>();
    /**
     * Static handle, opened in onCreate, used by every query below and closed in onDestroy.
     */
    public static SQLiteDatabase database;
    
    @Override
    public void onCreate( Bundle b ) 
    {
        super.onCreate(b);
        setContentView(R.layout.activity_stats);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(getResources().getString(R.string.statstitle));
        // Same file name that CloudSaveCallback opens for MainActivity.database.
        database = openOrCreateDatabase(getFilesDir().getPath() + "/CardsScribbling.sdb", MODE_PRIVATE, null); 
    }
     
    @Override
    public boolean onCreateOptionsMenu( Menu menu ) 
    {
        getMenuInflater().inflate(R.menu.menu_stats, menu);
        return true;
    }

    @Override
    public void onPause() 
    {
    	super.onPause();
    }

    @Override
    public void onDestroy() 
    {
    	// After this the static handle is closed, so queries fail until onCreate opens it again.
    	database.close();
    	super.onDestroy();
    }
    
    @Override
	public boolean onOptionsItemSelected( MenuItem menuItem ) 
    {
    	View rv = findViewById(android.R.id.content);
    	int itemId = menuItem.getItemId();
  	
	    if( itemId == R.id.action_clearstatistics )
  	    {
  	      	// gameDates is empty when the last onResume read no stats rows for this sheet, so
  	      	// there is nothing to clear.
  	      	if( gameDates.size() > 0 )
  	      	{
  	      		new AlertDialog.Builder( this, R.style.AlertDialogStyle )
  	      		.setTitle( R.string.confirmclear3 )
  	      		.setMessage( R.string.confirmclear2 )
  	      		.setPositiveButton( R.string.buttonok, new ClearStatsListener(this) )
  	      		.setNegativeButton( R.string.buttoncancel, DismissOnlyListener.INSTANCE )
  	      		.create()
  	      		.show();  	      			
  	      	}
  	      	else
  	      	{
  	      		Snackbar.make( rv, R.string.erroralreadyempty2, Snackbar.LENGTH_SHORT ).show();
  	      		MainActivity.vibrate( this, 40);
  	      	} 
  	    }

  	    return super.onOptionsItemSelected( menuItem );
	}
        		        
    @Override
    public void onResume() 
    { 
    	String[] playerNames;
    	
        super.onResume();
        Intent i = getIntent();
        
    	TextView header = (TextView)findViewById( getResources().getIdentifier("textstatsheader", "id", getPackageName()));
    	header.setText( getResources().getString(R.string.statsheader) + " " + i.getStringExtra("sheetname") );
        
		sheetIndex = i.getIntExtra("sheet",0);
		Cursor cursor = database.rawQuery( "SELECT MAX(game) from stats where sheet=" + (sheetIndex + 1), null );
		cursor.moveToFirst();
		int gameCount = cursor.getInt(0);
		cursor.close();

		rules = i.getIntExtra("rules",0);
		playerNames = i.getStringArrayExtra("names");
    	
    	TableLayout table = (TableLayout)findViewById( getResources().getIdentifier("statstable", "id", getPackageName()));
    	// onResume runs on every return to the activity, so old rows are removed before
    	// rebuilding.
    	table.removeAllViews();
    	
    	// playerCount still holds the value from the previous addNamesRow call here, 0 on first
    	// show.
    	addHeaderRow( table, getResources().getString(R.string.statsgamecount) );
    	    	
        
    	// add row with game count
    	TableRow tableRow;
    	EditText editText;
    	TextView textView;
    	
    	tableRow = new TableRow( this );
    	
    	// Blank first cell keeps the count in line with the label column of the other rows.
    	textView = (TextView)getLayoutInflater().inflate( R.layout.deftxtstatrow, null ); 
    	textView.setText("");
    	tableRow.addView( textView );
    	
		editText = (EditText)getLayoutInflater().inflate(R.layout.defedtxtgamecnt, null);
		// Highest game number for the sheet, not a count of distinct games.
		editText.setText("" + gameCount);
		tableRow.addView( editText );

		tableRow.setWeightSum(playerCount + 2);
		table.addView( tableRow );
		
		// showing min and max points
    	addHeaderRow( table, getResources().getString(R.string.statsminmax) );
    	addNamesRow( table, playerNames );
    	    	
    	// Both rows depend on playerCount as just set by addNamesRow.
    	addMinMaxRow( table, true );
    	addMinMaxRow( table, false );

    	// retrieve game points
		for( int g=0; g<8; ++g )
    	{
	    	// Fresh lists each time, so points from an earlier resume are dropped.
	    	ArrayList<Integer> list = new ArrayList<Integer>();
	    	gamePoints[g] = list;
    	}
		gameDates.clear();
    				
		// Ordering by game makes the lists below fill in game order; SQLite's date() keeps only
		// the date part.
		cursor = database.rawQuery( "SELECT game,player,points,date(date) from stats where sheet=" + (sheetIndex + 1) + " order by game asc", null);
		
		if( cursor.moveToFirst() )
		{
	     	do
	     	{
	     		int game   = cursor.getInt(0);

	     		// Player numbers are stored from 1; 0 or below is folded into slot 0, and slots 8
	     		// and up are skipped below.
	     		int player = cursor.getInt(1) - 1;
	     		if( player < 0 )
	     		{
	     			player = 0;
	     		}
	     		int points = cursor.getInt(2);
	     		String date = cursor.getString(3);

	     		if( player < 8 )
	     		{
		     		// Adds a date only while the list is shorter than the game number: for rows
		     		// (game 1, player 1), (game 1, player 2), (game 2, player 1) the sizes go 0<1
		     		// add, 1<1 skip, 1<2 add. With a gap such as games 1 then 3, game 3 adds one
		     		// date at position 1, so dates follow position, not game number.
		     		if( gameDates.size() < game )
		     		{
		     			gameDates.add( date );
		     		}
		     		// Same rule per player: one entry per game, so a second row for the same
		     		// player and game is ignored.
		     		if( gamePoints[player].size() < game )
		     		{
			     		gamePoints[player].add( points );
			     		maxGames = Math.max( maxGames, gamePoints[player].size() );
		     		}
	     		}
	      	}
	     	while( cursor.moveToNext() );	     	
		}
		cursor.close();
    	
		addHeaderRow( table, getResources().getString(R.string.statswinloose) );
		addNamesRow( table, playerNames );
		
    	// show wins count
		TableRow gameRow = new TableRow( this );
		TextView gameView = (TextView)getLayoutInflater().inflate( R.layout.deftxtstatrow, null );
		gameView.setText(getResources().getString(R.string.statswon));
		gameRow.addView( gameView );
		// The update clause resets wins for each player column; pl is the column position and also
		// the gamePoints slot.
		for( int pl = 0, wins = 0, curWin = 0; pl < playerCount; ++pl, wins = 0 )
		{
			TextView v = (TextView)getLayoutInflater().inflate( R.layout.deftxtplpt, null );
			String txt = "";
			
			for( int g=0,win; g<gamePoints[pl].size(); ++g )
			{
				curWin = 0;
				// find current games best result; with rule bit 4 set the lowest points win
				if( (rules & 4) == 0 )
				{
					// Scans game g across all columns; a player with fewer than g+1 games throws
					// IndexOutOfBoundsException, which the empty catch swallows, so they are left
					// out of the best.
					for( win=Integer.MIN_VALUE,curWin=0; curWin<playerCount; ++curWin )
					{
						try
						{
							if( gamePoints[curWin].get(g) > win )
							{
								win = gamePoints[curWin].get(g);
							}
						}
						catch( Exception e ) {}
					}
				
					// win is an int, so the Integer unboxes and compares by value; ties all score,
					// e.g. points 10, 10, 7 give a win to the first two.
					if( gamePoints[pl].get(g) == win )
					{
						++wins;
					}
				}
				else
				{
					// Same scan with the minimum when rule bit 4 is set.
					for( win=Integer.MAX_VALUE,curWin=0; curWin<playerCount; ++curWin )
					{
						try
						{
							if( gamePoints[curWin].get(g) < win )
							{
								win = gamePoints[curWin].get(g);
							}
						}
						catch( Exception e ) {}
					}
	
					if( gamePoints[pl].get(g) == win )
					{
						++wins;
					}					
				}
				
				curWin = 0;
			}
			
			txt += wins;
			v.setText( txt );
			// Odd columns get the alternate background for striping.
			if( (pl & 1) != 0 )
			{
				v.setBackground( ContextCompat.getDrawable(this,R.drawable.pointsodd));
			}
			gameRow.addView( v );
		}						
		gameRow.setWeightSum(playerCount + 2);
		
		table.addView( gameRow );
    	
    	addHeaderRow( table, getResources().getString(R.string.statsresults) );
    	addNamesRow( table, playerNames );
    	
    	// show game points  
		for( int g=0; g<maxGames; ++g )
		{
			gameRow = new TableRow( this );
			gameView = (TextView)getLayoutInflater().inflate( R.layout.deftxtstatrow, null );
			// Date of the g-th game read; rows run up to maxGames.
			gameView.setText( gameDates.get(g) );
			gameRow.addView( gameView );
			
			for( int pl=0; pl<playerCount; ++pl )
			{
				TextView v = (TextView)getLayoutInflater().inflate( R.layout.deftxtplpt, null );
				// A player with fewer games gets an empty cell for the missing ones.
				if( g<gamePoints[pl].size() )
				{
					v.setText( "" + gamePoints[pl].get(g) );
				}
				else
				{
					v.setText("");
				}  
				if( (pl & 1) != 0 )
				{
					v.setBackground( ContextCompat.getDrawable(this,R.drawable.pointsodd));
				}
				gameRow.addView( v );				
			}
			
			gameRow.setWeightSum(playerCount + 2);
			
			table.addView( gameRow );
		}
    }
  
	/**
	 * Adds a row with a blank label cell and one cell per non-empty name, and sets playerCount to
	 * the number of such names.
	 */
	public final void addNamesRow( TableLayout table, String[] playerNames )
	{
		TableRow plNmRow;
		TextView decoView;

		Typeface font = ResourcesCompat.getFont( this, R.font.namefont );
		
		plNmRow = new TableRow( this );
		decoView = (TextView)getLayoutInflater().inflate( R.layout.deftxtstatrow, null );
    	decoView.setText("");
    	plNmRow.addView( decoView );

		// only players with a name are counted
		playerCount = 0;
		for( int i=0; i<playerNames.length; ++i )
		{
			// Entries must be non-null; an empty name is dropped, so columns shift left past it.
			if( playerNames[i].length() != 0 )
			{
				TextView txtView = (TextView)getLayoutInflater().inflate( R.layout.deftxtplnm, null );
				txtView.setText( playerNames[i] );
				txtView.setTypeface( font );
				// Striping goes by the name's index in the array, counting dropped names, unlike
				// the points rows, which stripe by column position.
				if( (i & 1) != 0 )
				{
					txtView.setBackground( ContextCompat.getDrawable(this,R.drawable.playerodd) );
				}
				plNmRow.addView( txtView );
				++playerCount;
			}
		}

		plNmRow.setWeightSum(playerCount + 2);
		table.addView( plNmRow );
	}
	
	/**
	 * Adds a "min" or "max" row with one query per column, using player numbers 1 to playerCount.
	 */
	public final void addMinMaxRow( TableLayout table, boolean isMin )
	{
		TableRow gameRow;
		TextView gameView;

		gameRow = new TableRow( this );
		gameView = (TextView)getLayoutInflater().inflate( R.layout.deftxtstatrow, null );
		gameView.setText( isMin ? getResources().getString(R.string.statsmin) : getResources().getString(R.string.statsmax) );
		gameRow.addView( gameView );
		
		for( int i=0; i<playerCount; ++i )
		{				
			TextView plPoints = (TextView)getLayoutInflater().inflate( R.layout.deftxtplpt, null ); 
			String txt = "";
			// Runs one query per player against the stats table for the current sheet.
			Cursor cursor = database.rawQuery( (isMin ? "SELECT MIN(points) from stats where sheet="
					                                  : "SELECT MAX(points) from stats where sheet=") + (sheetIndex + 1) + " and player=" + (i + 1), null );
			cursor.moveToFirst();
			txt += cursor.getInt(0);
			cursor.close();
			
			plPoints.setText( txt );
			if( (i & 1) != 0 )
			{
				plPoints.setBackground( ContextCompat.getDrawable(this,R.drawable.pointsodd) );
		    }
			gameRow.addView( plPoints );
		}					
		
		gameRow.setWeightSum(playerCount + 2);
		table.addView( gameRow );
	}
	
	/**
	 * Adds one cell whose layout weight equals the row's weight sum, playerCount + 2, so it spans
	 * the whole row.
	 */
	public final void addHeaderRow( TableLayout table, String text )
	{
		TableRow headerRow = new TableRow( this );

		headerRow.setWeightSum(playerCount + 2);

		TextView headerView = (TextView)getLayoutInflater().inflate( R.layout.deftxtvw, null ); 
		headerView.setLayoutParams( new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, playerCount + 2) );
		headerView.setText( text );
		headerRow.addView( headerView );
    	table.addView( headerRow );		
	}    	    	  
}
