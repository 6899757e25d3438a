/*
 * Shows the score history of one sheet as two line charts, one line per player. The launching
 * intent supplies the sheet index, player count, player names and sheet name. Each player's points
 * are loaded from `MainActivity.loadPoints` and turned in place into running totals; these totals
 * are plotted on the absolute chart. For every round index, the lowest and highest running totals
 * across players are then collected. The relative chart plots each player's total minus the
 * midpoint of that round's lowest and highest totals. The database is opened and closed within
 * `onCreate`, and pausing finishes the activity.
 */
package de.daltanor.apps.EasyScoreCard;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import de.daltanor.apps.EasyScoreCardfree.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends AppCompatActivity {
    /**
     * Static, so it is reachable from other classes as `HistoryActivity.db`. It is opened at the
     * start of `onCreate` and closed at its end.
     */
    public static SQLiteDatabase db;
    public String[] playerNames ;
    /**
     * Zero-based in the intent; `loadPoints` receives `sheetIndex + 1`, and player `i` is passed
     * as `i + 1`.
     */
    public int sheetIndex = 0;
    public int playerCount = 0;
    /**
     * There are only eight slots, so playerCount must not exceed 8, and playerNames needs at least
     * playerCount entries.
     */
    public ArrayList<Entry>[] absoluteEntries = new ArrayList[8];
    /**
     * After `onCreate` these lists hold running totals, not the raw points loaded for each round.
     */
    public ArrayList<Integer>[] cumulativeScores = new ArrayList[8];
    /**
     * Index `r` holds the lowest running total any player reached after round `r`; `maxScores`
     * holds the highest.
     */
    public List<Integer> minScores = new ArrayList<Integer>();
    public List<Integer> maxScores = new ArrayList<Integer>();

    @Override
    public void onCreate(Bundle bundle) {
        // Every data set on both charts is bound to the left Y axis.
        YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
        super.onCreate(bundle);
        setContentView(R.layout.activity_history);

        db = openOrCreateDatabase(getFilesDir().getPath()+"/CardsScribbling.sdb", MODE_PRIVATE, null);

        Intent intent = getIntent();
        sheetIndex = intent.getIntExtra("sheet",0 );

        // At least one player is needed, because the min/max pass reads `absoluteEntries[0]`
        // without checking the count.
        playerCount = intent.getIntExtra("count", 0);
        playerNames = intent.getStringArrayExtra("names");

        TextView statsHead  = findViewById(getResources().getIdentifier("textstatsheader", "id",
                getPackageName()));
        // The heading is the `historyheader` string, a space, then the intent's `sheetname` extra.
        statsHead.setText(getResources().getString(R.string.historyheader) + " " + intent.getStringExtra("sheetname"));

        /* Create Charts*/
        getSupportActionBar().setTitle(getResources().getString(R.string.historytitle));

        LineChart absoluteChart = findViewById(R.id.absolutechart);
        LineChart relativeChart = findViewById(R.id.relativechart);
        absoluteChart.setDrawGridBackground(false);
        absoluteChart.setContentDescription("absolute");
        absoluteChart.getXAxis().q = false;
        XAxis xAxis = absoluteChart.getXAxis();
        xAxis.o = 10.0f;
        xAxis.p = true;
        absoluteChart.getDescription().a = false;

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // create a dataset for each player
        for(int i = 0; i < playerCount; ++i)
        {
            /* ENTRIES */
            ArrayList absoluteList = new ArrayList<>();
            absoluteEntries[i] = absoluteList;
            cumulativeScores[i] = (ArrayList<Integer>) MainActivity.loadPoints(sheetIndex+1, i+1);
            int cumScore = 0;
            // Overwrites each point with the sum so far. For example, points 5, -2, 7 become 5, 3,
            // 10, and the chart gets entries (0,5), (1,3), (2,10).
            for (int ii = 0; ii < cumulativeScores[i].size(); ++ii) {
                cumScore += cumulativeScores[i].get(ii);
                cumulativeScores[i].set(ii, cumScore);
                absoluteList.add(new Entry(ii, cumScore ));

            }
            LineDataSet absoluteDataSet;

            absoluteDataSet = new LineDataSet(absoluteList, playerNames[i]);
            // Colors are looked up at `i + 1`, so player 0 uses slot 1 of `playerColorRes`.
            absoluteDataSet.f0(getResources().getColor(MainActivity.playerColorRes[i+1]));
            absoluteDataSet.i0(getResources().getColor(MainActivity.playerColorRes[i+1]));
            absoluteDataSet.setAxisDependency(axisDependency);
            absoluteDataSet.j = false;
            dataSets.add(absoluteDataSet);
        }

        LineData lineData = new LineData(dataSets);
        absoluteChart.setData(lineData);
        absoluteChart.invalidate();

        int maxValues = 0;
        /* MAXIMA AND MINIMA */
        List<Integer> minimalScores = new ArrayList<>();


        // `maxValues` becomes the longest history among the players. Each test is guarded by
        // `playerCount`, so unused slots are never read.
        maxValues = absoluteEntries[0].size();
        if (playerCount > 1 && absoluteEntries[1].size() > maxValues)
            maxValues = absoluteEntries[1].size();
        if (playerCount > 2 && absoluteEntries[2].size() > maxValues)
            maxValues = absoluteEntries[2].size();
        if (playerCount > 3 && absoluteEntries[3].size() > maxValues)
            maxValues = absoluteEntries[3].size();
        if (playerCount > 4 && absoluteEntries[4].size() > maxValues)
            maxValues = absoluteEntries[4].size();
        if (playerCount > 5 && absoluteEntries[5].size() > maxValues)
            maxValues = absoluteEntries[5].size();
        if (playerCount > 6 && absoluteEntries[6].size() > maxValues)
            maxValues = absoluteEntries[6].size();
        if (playerCount > 7 && absoluteEntries[7].size() > maxValues)
            maxValues = absoluteEntries[7].size();

        for(int i = 0; i < maxValues; ++i)
        {
            // Starts at `Integer.MAX_VALUE`. Because `i` is below the longest history, at least
            // one player has a total at `i`, so this start value never reaches the list.
            int currentMin = Integer.MAX_VALUE;
            for (int player = 0; player < playerCount; ++player)
            {
                // Players with shorter histories are skipped for later rounds instead of being
                // counted as zero.
                if (absoluteEntries[player].size() > i && cumulativeScores[player].get(i) < currentMin)
                    currentMin = cumulativeScores[player].get(i);
            }
            minimalScores.add(currentMin);

        }

        minScores = minimalScores;

        /* MAXIMA AND MINIMA */
        List<Integer> maximalScores = new ArrayList<>();


        // Recomputes the same longest history length, since nothing in between changes the lists.
        maxValues = absoluteEntries[0].size();
        if (playerCount > 1 && absoluteEntries[1].size() > maxValues)
            maxValues = absoluteEntries[1].size();
        if (playerCount > 2 && absoluteEntries[2].size() > maxValues)
            maxValues = absoluteEntries[2].size();
        if (playerCount > 3 && absoluteEntries[3].size() > maxValues)
            maxValues = absoluteEntries[3].size();
        if (playerCount > 4 && absoluteEntries[4].size() > maxValues)
            maxValues = absoluteEntries[4].size();
        if (playerCount > 5 && absoluteEntries[5].size() > maxValues)
            maxValues = absoluteEntries[5].size();
        if (playerCount > 6 && absoluteEntries[6].size() > maxValues)
            maxValues = absoluteEntries[6].size();
        if (playerCount > 7 && absoluteEntries[7].size() > maxValues)
            maxValues = absoluteEntries[7].size();

        for(int i = 0; i < maxValues; ++i)
        {
            // Mirror of the minimum pass. `Integer.MIN_VALUE` is likewise always replaced by a
            // real total.
            int currentMax = Integer.MIN_VALUE;
            for (int player = 0; player < playerCount; ++player){
                if (absoluteEntries[player].size() > i && cumulativeScores[player].get(i) > currentMax)
                    currentMax = cumulativeScores[player].get(i);
            }
            maximalScores.add(currentMax);

        }

        maxScores = maximalScores;

        // RELATIVE CHART BELOW ---------------------------------------------------------------->
        relativeChart.setDrawGridBackground(false);
        relativeChart.setContentDescription("relative");
        relativeChart.getXAxis().q = false;
        xAxis = relativeChart.getXAxis();
        xAxis.o = 10.0f;
        xAxis.p = true;
        relativeChart.getDescription().a = false;

        dataSets = new ArrayList<>();
        // create a dataset for each player
        for(int i = 0; i < playerCount; ++i)
        {
            /* ENTRIES */
            List<Entry> relativeEntries = new ArrayList<>();
            for (int ii = 0; ii < cumulativeScores[i].size(); ++ii) {
                int playerScore = cumulativeScores[i].get(ii);
                // Safe to index: `ii` is below this player's history length, which is at most the
                // length of `minScores` and `maxScores`.
                int min = minScores.get(ii);
                int max = maxScores.get(ii);
                // The midpoint uses integer division before the conversion to float. For totals
                // 10, 3 and 7: min 3, max 10, (3 + 10) / 2 = 6, so the relative values are 4, -3
                // and 1.
                float relativevalue = playerScore - ((max + min)/2);
                relativeEntries.add(new Entry(ii, relativevalue ));

            }
            LineDataSet relativeDataSet;

            relativeDataSet = new LineDataSet(relativeEntries, playerNames[i]);
            relativeDataSet.f0(getResources().getColor(MainActivity.playerColorRes[i+1]));
            relativeDataSet.i0(getResources().getColor(MainActivity.playerColorRes[i+1]));
            relativeDataSet.setAxisDependency(axisDependency);
            relativeDataSet.j = false;
            dataSets.add(relativeDataSet);
        }

        LineData relativelineData = new LineData(dataSets);
        relativeChart.setData(relativelineData);
        relativeChart.invalidate();

        // Closed here, so nothing after `onCreate` can use `db` without reopening it.
        db.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The activity adds no handling of its own for items from `menu_history`; every selection
        // goes to the superclass.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // Finishing on pause means leaving the screen ends the activity; returning to it builds
        // the charts again through `onCreate`.
        finish();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
