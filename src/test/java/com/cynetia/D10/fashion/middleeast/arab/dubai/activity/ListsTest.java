/*
 * Robolectric tests of the main menu's tabs: all, hot, favourites and more. They cover load-more
 * at the bottom of the multi-column list, pull to refresh, and paging from the cache when offline.
 * setUp calls AppHost.server and AppHost.allowTabActivities and opens the main menu before each
 * test; each tab's activity is reached through Screens.tab.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentDao;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.LoadMoreListener;
import com.cynetia.D10.fashion.middleeast.arab.dubai.widget.MultiColumnListView;

import host.AppHost;
import host.RealTabActivity;
import host.RealTabHost;
import host.RealTabSpec;

import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, RealTabActivity.class})
public class ListsTest {

    CynetiaMainMenuActivity menu;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        AppHost.allowTabActivities();
        menu = Screens.mainMenu();
    }

    // A position outside the adapter gives null, and the call then fails with a null pointer.
    static String cid(MultiColumnListView list, int position) {
        return ((ContentEntry) list.getItemAtPosition(position)).getCid();
    }

    @Test
    public void allTabLoadsMoreAtTheBottomRefreshesWhenPulledAndOpensEntries() {
        CynetiaMenuAllActivity all = Screens.tab(menu, R.id.tab_all, "all", CynetiaMenuAllActivity.class);
        MultiColumnListView list = all.listView;
        // The first page holds 15 entries. Scrolling to the end adds a second page of 3, giving
        // 18.
        assertEquals(15, list.getCount());
        assertEquals("1001", cid(list, 0));

        list.scrollTo(0, 100000);
        Screens.settle(() -> list.getCount() > 15);
        assertEquals(18, list.getCount());
        assertTrue(all.loading);

        list.scrollTo(0, 0);
        // A pull from 10 to 300 passes the 100-pixel threshold; the refresh reloads the first
        // page, so the count returns to 15 and page to 1.
        Screens.pull(list, 10, 300);
        Screens.settle(() -> list.getCount() == 15);
        assertEquals(1, all.page);

        all.refreshButton.performClick();
        // The test waits for the refresh button to show again after its reload.
        Screens.settle(() -> all.refreshButton.getVisibility() == View.VISIBLE);

        Screens.nextStarted();
        list.findViewById(R.id.list_item).performClick();
        Intent detail = Screens.nextStarted();
        assertEquals(CynetiaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(cid(list, 0), detail.getStringExtra(IntentExtras.ARTICLE_ID));
        assertEquals(((ContentEntry) list.getItemAtPosition(0)).getOnlineTime(), detail.getStringExtra(IntentExtras.DATE));

        // Every entry of type "4" must open the same external link in a view intent.
        for (int i = 0; i < list.getCount(); i++) {
            if ("4".equals(((ContentEntry) list.getItemAtPosition(i)).getType())) {
                all.openItem(list, i);
                assertEquals("http://shop.example/winter", Screens.nextStarted().getDataString());
            }
        }
    }

    @Test
    public void hotTabSwitchesBetweenWeekAndMonth() {
        CynetiaMenuHotActivity hot = Screens.tab(menu, R.id.tab_hot, "hot", CynetiaMenuHotActivity.class);
        // the last 7 days, most read first
        assertEquals(7, hot.listView.getCount());
        assertEquals("1004", cid(hot.listView, 0));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.header_list_hot_title_week_line).getVisibility());

        // Switching to the month shows 15 entries, with the month underline visible and the week
        // underline made invisible.
        menu.findViewById(R.id.header_list_hot_title_month).performClick();
        Screens.settle(() -> hot.listView.getCount() == 15);
        assertEquals("1009", cid(hot.listView, 0));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.header_list_hot_title_month_line).getVisibility());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.header_list_hot_title_week_line).getVisibility());

        // The month's second page is empty, so the count stays at 15 while page advances to 2.
        hot.listView.scrollTo(0, 100000);
        // the month has 15 entries: the second page is empty and stops load more
        Screens.settle(() -> hot.loading);
        assertEquals(15, hot.listView.getCount());
        assertEquals(2, hot.page);

        menu.findViewById(R.id.header_list_hot_title_week).performClick();
        Screens.settle(() -> hot.listView.getCount() == 7);
        assertEquals(1, hot.period);
        Screens.nextStarted();
        hot.listView.findViewById(R.id.list_item).performClick();
        assertEquals("1004", Screens.nextStarted().getStringExtra(IntentExtras.ARTICLE_ID));
    }

    @Test
    public void favouritesTabShowsTheSavedArticlesAndCancelsThem() {
        CynetiaMenuFavorActivity favor = Screens.tab(menu, R.id.tab_favor, "favor", CynetiaMenuFavorActivity.class);
        assertEquals(View.VISIBLE, favor.emptyText.getVisibility());

        ContentEntry item = new ContentEntry();
        item.setCid("1003");
        item.setTitle("title");
        item.setIcon("http://img.example/pics/1003/");
        item.setOnlineTime("2026-12-01 10:00:00");
        item.setDesc("");
        // Adding the favourite through the DAO does not reach an open list; switching to another
        // tab and back reloads it.
        new ContentDao(RuntimeEnvironment.getApplication()).toggleFavor(item);
        menu.findViewById(R.id.tab_all).performClick();
        Screens.tab(menu, R.id.tab_favor, "favor", CynetiaMenuFavorActivity.class);
        Screens.settle(() -> favor.listView.getCount() == 1);
        assertEquals(View.GONE, favor.emptyText.getVisibility());

        Screens.nextStarted();
        favor.openItem(favor.listView, 0);
        assertEquals("1003", Screens.nextStarted().getStringExtra(IntentExtras.ARTICLE_ID));

        // Cancelling the only favourite empties the list, shows the empty text again, and removes
        // the row from the DAO.
        favor.listView.findViewById(R.id.list_favor_item_cancel).performClick();
        assertEquals(0, favor.listView.getCount());
        assertEquals(View.VISIBLE, favor.emptyText.getVisibility());
        assertTrue(new ContentDao(RuntimeEnvironment.getApplication()).queryContents(100, 4, 1).isEmpty());

        // more than a page: the rest comes at the bottom
        for (int i = 0; i < 16; i++) {
            item.setCid(String.valueOf(2000 + i));
            new ContentDao(RuntimeEnvironment.getApplication()).toggleFavor(item);
        }
        menu.findViewById(R.id.tab_all).performClick();
        Screens.tab(menu, R.id.tab_favor, "favor", CynetiaMenuFavorActivity.class);
        Screens.settle(() -> favor.listView.getCount() == 15);
        favor.listView.scrollTo(0, 100000);
        Screens.settle(() -> favor.listView.getCount() == 16);
        assertTrue(favor.hasMore);
        // a second drag at the bottom finds no more pages
        favor.listView.scrollTo(0, 0);
        favor.listView.scrollTo(0, 100000);
        assertEquals(16, favor.listView.getCount());

        // back on the tab, load more starts again at the second page
        menu.findViewById(R.id.tab_all).performClick();
        Screens.tab(menu, R.id.tab_favor, "favor", CynetiaMenuFavorActivity.class);
        Screens.settle(() -> favor.listView.getCount() == 15 && !favor.hasMore);
        favor.listView.scrollTo(0, 100000);
        Screens.settle(() -> favor.listView.getCount() == 16);

        // exactly a page: the empty second page keeps the list and ends load more
        new ContentDao(RuntimeEnvironment.getApplication()).cancelFavor("2000");
        menu.findViewById(R.id.tab_all).performClick();
        Screens.tab(menu, R.id.tab_favor, "favor", CynetiaMenuFavorActivity.class);
        Screens.settle(() -> favor.listView.getCount() == 15 && !favor.hasMore);
        favor.listView.scrollTo(0, 100000);
        Screens.settle(() -> favor.hasMore);
        assertEquals(15, favor.listView.getCount());
        assertEquals(View.VISIBLE, favor.listView.getVisibility());
        assertEquals(View.GONE, favor.emptyText.getVisibility());
    }

    @Test
    public void moreTabListsTheOtherAppsAndOpensTheirLinks() {
        CynetiaMenuAppActivity apps = Screens.tab(menu, R.id.tab_more, "more", CynetiaMenuAppActivity.class);
        ListView list = apps.listView;
        // the app itself (10010) is left out; the header row comes first
        assertEquals(3, apps.adapter.getCount());
        Screens.nextStarted();
        for (int i = 0; i < apps.adapter.getCount(); i++) {
            ContentEntry app = (ContentEntry) apps.adapter.getItem(i);
            list.performItemClick(null, i + list.getHeaderViewsCount(), i);
            Intent opened = Screens.nextStarted();
            if ("0".equals(app.getAppAction())) {
                assertNull(opened);
            } else {
                assertEquals(app.getAppUrl(), opened.getDataString());
            }
        }

        // a tap on the header reloads the list
        android.widget.ListAdapter before = apps.adapter;
        // Position 0 of the list's adapter is the header row. Its click reloads the list into a
        // new adapter object and leaves the spinner hidden afterwards.
        View header = list.getAdapter().getView(0, null, list);
        header.performClick();
        Screens.settle(() -> apps.adapter != before);
        assertEquals(3, apps.adapter.getCount());
        assertEquals(View.GONE, header.findViewById(R.id.ptr_id_spinner).getVisibility());
    }

    @Test
    public void aFailedLaterPageEndsLoadMore() throws Exception {
        CynetiaMenuAllActivity all = Screens.tab(menu, R.id.tab_all, "all", CynetiaMenuAllActivity.class);
        // With the server unreachable, the bottom load fails; the count stays at 15 and the
        // progress view is hidden.
        AppHost.unreachable(() -> {
            all.listView.scrollTo(0, 100000);
            Screens.settle(() -> all.loading);
        });
        assertEquals(15, all.listView.getCount());
        assertEquals(View.GONE, all.loadingProgress.getVisibility());
    }

    @Test
    public void loadMoreAsksOnceUntilTheListSaysItIsComplete() {
        CynetiaMenuAllActivity all = Screens.tab(menu, R.id.tab_all, "all", CynetiaMenuAllActivity.class);
        // A one-element array lets the anonymous listener change the count.
        int[] asked = {0};
        all.listView.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }
        });
        all.listView.scrollTo(0, 100000);
        all.listView.scrollTo(0, 0);
        all.listView.scrollTo(0, 100000);
        // Leaving the bottom and reaching it again does not ask a second time; asking resumes only
        // after onLoadMoreComplete.
        assertEquals(1, asked[0]);
        all.listView.onLoadMoreComplete();
        all.listView.scrollTo(0, 0);
        all.listView.scrollTo(0, 100000);
        assertEquals(2, asked[0]);
    }

    @Test
    public void aShortPullDoesNotRefreshAndTheHeaderStaysUntilTheRefreshIsDone() {
        CynetiaMenuAllActivity all = Screens.tab(menu, R.id.tab_all, "all", CynetiaMenuAllActivity.class);
        View header = ((android.view.ViewGroup) all.listView.getChildAt(0)).getChildAt(0);
        // A pull from 10 to 60 moves only 50 pixels, below the threshold, so the header stays
        // hidden and no loading starts. A pull to 300 shows the header until the refresh
        // completes.
        Screens.pull(all.listView, 10, 60);
        assertEquals(View.GONE, header.getVisibility());
        assertFalse(all.loadingProgress.getVisibility() == View.VISIBLE);

        Screens.pull(all.listView, 10, 300);
        assertEquals(View.VISIBLE, header.getVisibility());
        Screens.settle(() -> header.getVisibility() == View.GONE);
        assertEquals(15, all.listView.getCount());
    }

    @Test
    public void offlineTheAllTabPagesThroughTheCache() {
        CynetiaMenuAllActivity all = Screens.tab(menu, R.id.tab_all, "all", CynetiaMenuAllActivity.class);
        all.listView.scrollTo(0, 100000);
        Screens.settle(() -> all.listView.getCount() == 18);

        // Offline, a new main menu fills the all tab from the cache. Only the first page was
        // stored, so page 2 in the DAO is empty, and scrolling to the bottom moves page to 2
        // without adding entries.
        Screens.offline();
        CynetiaMenuAllActivity cached = Screens.tab(Screens.mainMenu(), R.id.tab_all, "all", CynetiaMenuAllActivity.class);
        // only the first page was kept
        assertEquals(15, cached.listView.getCount());
        assertEquals("1001", cid(cached.listView, 0));
        LinkedList second = new ContentDao(RuntimeEnvironment.getApplication()).queryContents(100, 1, 2);
        assertTrue(second.isEmpty());
        cached.listView.scrollTo(0, 100000);
        Screens.settle(() -> cached.page == 2 && cached.loadingProgress.getVisibility() == View.GONE);
        assertEquals(15, cached.listView.getCount());
    }
}
