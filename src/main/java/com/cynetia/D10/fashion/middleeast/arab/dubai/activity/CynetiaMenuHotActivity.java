/*
 * Lists hot contents in a two-column list for a period, either week or month. Unlike the other
 * tabs it extends Activity directly. onCreate binds the list and starts MenuHotLoadTask for the
 * current period; load-more and item clicks go through HotLoadMoreListener and
 * HotItemClickListener, which are given this activity. onResume fetches the week and month titles
 * and their underline images from the main menu's title bar, attaches the period click listeners
 * and underlines the current period. openItem sends a tapped entry to the detail screen or, for
 * type 4, to its URL.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.ContentAdapter;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MultiColumnListView;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.PLA_AdapterView;

/*
 * Hot tab class. Lists hot contents by week or by month.
 */
public class CynetiaMenuHotActivity extends Activity {


    int page = 1;
    MultiColumnListView listView = null;
    ProgressBar progress;

    int columnWidth = 0;


    protected ContentAdapter adapter = null;

    /**
     * Passed to MenuHotLoadTask; onResume treats 1 as week and any other value as month when
     * choosing which underline to show.
     */
    int period = 1;
    private TextView weekTitle;
    private TextView monthTitle;
    boolean loading = false;

    ImageView weekLine;
    ImageView monthLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_list_hot);
        initViews();

        new MenuHotLoadTask(this, period, 0, true).execute();
    }

    /**
     * Binds handlers to views.
     */
    private void initViews() {
        // Each column is half the screen width minus 32 pixels, e.g. 328 on a 720 px display.
        columnWidth = this.getWindowManager().getDefaultDisplay().getWidth() / 2 - 32;
        listView = (MultiColumnListView) findViewById(R.id.listview_hot);
        progress = (ProgressBar) findViewById(R.id.list_hot_progress);
        progress.setVisibility(View.VISIBLE);
        listView.setOnLoadMoreListener(new HotLoadMoreListener(this));
        listView.setOnItemClickListener(new HotItemClickListener(this));
    }



    /**
     * Opens detail screen with parameters about selected article, or the
     * item's link for items of type 4.
     */
    final void openItem(PLA_AdapterView<?> parent, int position) {
        ContentEntry item = (ContentEntry) parent.getItemAtPosition(position);
        int type = 0;
        // A null type counts as 0 and opens the detail screen; a non-numeric type makes parseInt
        // throw NumberFormatException.
        if (item.getType() != null) {
            type = Integer.parseInt(item.getType());
        }
        Intent intent = null;
        switch (type) {
            default:
                intent = new Intent();
                intent.setClass(CynetiaMenuHotActivity.this, CynetiaDetailActivity.class);
                intent.putExtra(IntentExtras.ARTICLE_ID, item.getCid());
                intent.putExtra(IntentExtras.TITLE, item.getTitle());
                intent.putExtra(IntentExtras.IMAGE_URL, item.getIcon());
                intent.putExtra(IntentExtras.IMAGE_WIDTH, item.getColumnWidth());
                // The entry's score is passed as the image height extra, matching the other tabs.
                intent.putExtra(IntentExtras.IMAGE_HEIGHT, item.getScore());
                intent.putExtra(IntentExtras.DESCRIPTION, item.getDesc());
                intent.putExtra(IntentExtras.DATE, item.getOnlineTime());
                intent.putExtra(IntentExtras.TYPE, item.getType());
                startActivity(intent);
                break;
            case 4:
                // A type 4 entry with a blank URL does nothing when tapped.
                if (!AppUtils.isBlank(item.getUrl())) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                    startActivity(intent);
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The period headers sit in the main menu's title bar, so they are found through
        // CynetiaMainMenuActivity.instance on every resume and get new click listeners each time.
        weekTitle = (TextView) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_hot_title_week);
        monthTitle = (TextView) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_hot_title_month);
        weekLine = (ImageView) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_hot_title_week_line);
        monthLine = (ImageView) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_hot_title_month_line);

        weekTitle.setOnClickListener(new WeekTabClickListener(this));
        monthTitle.setOnClickListener(new MonthTabClickListener(this));

        // INVISIBLE hides the other underline but keeps its space, so the header layout does not
        // shift between week and month.
        if (this.period == 1) {
            weekLine.setVisibility(View.VISIBLE);
            monthLine.setVisibility(View.INVISIBLE);
        } else {
            monthLine.setVisibility(View.VISIBLE);
            weekLine.setVisibility(View.INVISIBLE);
        }
    }
}
