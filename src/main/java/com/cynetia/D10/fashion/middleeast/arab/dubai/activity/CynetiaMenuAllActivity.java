/*
 * Shows the all content tab as a two-column pull-to-refresh list. onCreate binds the views and
 * listeners, then starts MenuListTask for the first load; the refresh, load-more and item-click
 * listeners are given this activity and call back into it. The fields page, loading, adapter,
 * columnWidth and the progress views hold state shared with those tasks and listeners. onResume
 * fetches the refresh button, its progress bar and the more-tab button from the main menu's title
 * bar.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.ContentAdapter;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppUtils;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MultiColumnPullToRefreshListView;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.PLA_AdapterView;

/*
 * All tab class. Performs on demand loading of new contents when reached end
 * while scrolling.
 */
public class CynetiaMenuAllActivity extends CynetiaBaseActivity {

    int page = 1;
    MultiColumnPullToRefreshListView listView = null;

    ProgressBar loadingProgress;

    int columnWidth = 0;
    boolean loading = false;

    RadioButton moreTabButton;

    ImageView refreshButton;
    ProgressBar refreshProgress;


    protected ContentAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_list_all);
        initViews();
        new MenuListTask(this, 0, true).execute();
    }


    /**
     * Binds handlers to views.
     */
    private void initViews() {
        // Each column is half the screen width minus 32 pixels; for example, a 720 px wide display
        // gives 360 - 32 = 328.
        columnWidth = this.getWindowManager().getDefaultDisplay().getWidth() / 2 - 32;
        listView = (MultiColumnPullToRefreshListView) findViewById(R.id.listview_all);
        loadingProgress = (ProgressBar) findViewById(R.id.list_all_progress);

        // The progress bar starts visible so that the first load shows it.
        loadingProgress.setVisibility(View.VISIBLE);
        listView.setOnRefreshListener(new MenuRefreshListener(this));
        listView.setOnLoadMoreListener(new MenuLoadMoreListener(this));
        listView.setOnItemClickListener(new MenuItemClickListener(this));
    }


    /**
     * Opens detail screen with parameters about selected article, or the
     * item's link for items of type 4.
     */
    final void openItem(PLA_AdapterView<?> parent, int position) {
        // Assumes the adapter holds ContentEntry items.
        ContentEntry item = (ContentEntry) parent.getItemAtPosition(position);
        Intent intent = null;
        int type = 0;
        // A null type counts as 0 and opens the detail screen; a non-numeric type makes parseInt
        // throw NumberFormatException.
        if (item.getType() != null) {
            type = Integer.parseInt(item.getType());
        }
        switch (type) {
            default:
                intent = new Intent();
                intent.setClass(CynetiaMenuAllActivity.this, CynetiaDetailActivity.class);
                intent.putExtra(IntentExtras.ARTICLE_ID, item.getCid());
                intent.putExtra(IntentExtras.TITLE, item.getTitle());
                intent.putExtra(IntentExtras.IMAGE_URL, item.getIcon());
                intent.putExtra(IntentExtras.IMAGE_WIDTH, item.getColumnWidth());
                // The entry's score is passed as the image height extra.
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
        // These header views live in the main menu's window, so they are found through
        // CynetiaMainMenuActivity.instance on each resume, and a new retry listener is attached
        // each time.
        refreshButton = (ImageView) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_all_refresh);
        refreshProgress = (ProgressBar) CynetiaMainMenuActivity.instance.findViewById(R.id.header_list_all_refresh_progress);
        refreshButton.setOnClickListener(new MenuRetryClickListener(this));
        moreTabButton = (RadioButton) CynetiaMainMenuActivity.instance.findViewById(R.id.tab_more);
    }
}
