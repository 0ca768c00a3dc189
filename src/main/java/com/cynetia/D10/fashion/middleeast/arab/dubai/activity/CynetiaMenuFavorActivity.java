/*
 * Shows saved favorites in a two-column list. No load happens in onCreate: each onResume starts
 * FavorLoadTask for page 0, which replaces the adapter, resets page to 1 and switches between the
 * list, the progress bar and the empty text, so favorites added on other screens show up when the
 * tab returns. Load-more and item clicks go through FavorLoadMoreListener and
 * FavorItemClickListener, and FavorLoadTask writes hasMore and page back into this activity.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.adapter.FavorAdapter;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MultiColumnListView;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.PLA_AdapterView;

/*
 * Favorite class.
 */
public class CynetiaMenuFavorActivity extends CynetiaBaseActivity {

    /**
     * FavorLoadTask sets this to true when a page returns fewer than 15 items or a later page
     * returns empty, and to false when a page returns 15 or more.
     */
    boolean hasMore = false;
    int page = 1;

    MultiColumnListView listView;

    ProgressBar progress;
    TextView emptyText;

    int columnWidth = 0;

    FavorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_list_favor);
        initViews();
    }

    /**
     * Binds handlers to views.
     */
    private void initViews() {
        // Same column width as the other tabs: half the screen width minus 32 pixels, e.g. 328 on
        // a 720 px screen.
        columnWidth = this.getWindowManager().getDefaultDisplay().getWidth() / 2 - 32;
        listView = (MultiColumnListView) findViewById(R.id.listview_favor);
        progress = (ProgressBar) findViewById(R.id.list_favor_progress);
        emptyText = (TextView) findViewById(R.id.favor_empty_text);

        listView.setOnLoadMoreListener(new FavorLoadMoreListener(this));
        listView.setOnItemClickListener(new FavorItemClickListener(this));
    }

    /**
     * Opens detail screen with parameters about selected article.
     */
    final void openItem(PLA_AdapterView<?> parent, int position) {
        // Assumes the adapter holds ContentEntry items. Every favorite opens the detail screen,
        // whatever its type.
        ContentEntry item = (ContentEntry) parent.getItemAtPosition(position);

        Intent intent = new Intent();
        intent.setClass(CynetiaMenuFavorActivity.this, CynetiaDetailActivity.class);
        intent.putExtra(IntentExtras.ARTICLE_ID, item.getCid());
        intent.putExtra(IntentExtras.TITLE, item.getTitle());
        intent.putExtra(IntentExtras.IMAGE_URL, item.getIcon());
        intent.putExtra(IntentExtras.IMAGE_WIDTH, item.getColumnWidth());
        intent.putExtra(IntentExtras.IMAGE_HEIGHT, item.getScore());
        intent.putExtra(IntentExtras.DESCRIPTION, item.getDesc());
        intent.putExtra(IntentExtras.DATE, item.getOnlineTime());
        intent.putExtra(IntentExtras.TYPE, item.getType());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 0 on every resume rebuilds the list from stored favorites, dropping pages
        // appended earlier.
        new FavorLoadTask(this, 0).execute(new String[0]);
    }

}
