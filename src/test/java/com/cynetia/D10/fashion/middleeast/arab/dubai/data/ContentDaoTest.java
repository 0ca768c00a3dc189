/*
 * Tests ContentDao's local cache and favourites, and what ContentApi gives for unknown articles
 * and an unreachable server. AppHost's server is prepared and AppContext is pointed at the test
 * application before a new dao is made for each test. items builds entries whose id, title, icon
 * and online time come from their index.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynetia.D10.fashion.middleeast.arab.dubai.model.ContentEntry;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.AppContext;

import host.AppHost;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentDaoTest {

    ContentDao dao;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        AppContext.setContext(RuntimeEnvironment.getApplication());
        dao = new ContentDao(RuntimeEnvironment.getApplication());
    }

    /**
     * Entries run from index from to from+count-1; the day field is i mod 28 plus 1, so item 20
     * gets day 21 and item 28 wraps to day 1.
     */
    static LinkedList<ContentEntry> items(int from, int count) {
        LinkedList<ContentEntry> items = new LinkedList<ContentEntry>();
        for (int i = from; i < from + count; i++) {
            ContentEntry item = new ContentEntry();
            item.setCid(String.valueOf(i));
            item.setTitle("t" + i);
            item.setIcon("http://img.example/pics/" + i);
            item.setDesc("");
            item.setOnlineTime(String.format("2026-12-%02d 10:00:00", i % 28 + 1));
            item.setType("1");
            items.add(item);
        }
        return items;
    }

    @Test
    public void theCacheIsReadBackInPagesOf15NewestFirst() {
        // Twenty type-1 items come back 15 on page 1 and 5 on page 2, newest id first.
        dao.saveContents(items(1, 20), 1);
        LinkedList first = dao.queryContents(150, 1, 1);
        assertEquals(15, first.size());
        ContentEntry newest = (ContentEntry) first.get(0);
        assertEquals("20", newest.getCid());
        // The icon read back gains "/240.jpg", the entry carries the 150 column width passed to
        // the query, and its score falls between 80 and 129.
        assertEquals("http://img.example/pics/20/240.jpg", newest.getIcon());
        assertEquals(150, newest.getColumnWidth());
        assertTrue(newest.getScore() >= 80 && newest.getScore() <= 129);
        assertEquals(5, dao.queryContents(150, 1, 2).size());

        // a page that is already cached is not saved over
        dao.saveContents(items(20, 3), 1);
        assertEquals(5, dao.queryContents(150, 1, 2).size());
        // A set with new ids, 40 to 42, leaves page 1 holding only these three.
        dao.saveContents(items(40, 3), 1);
        assertEquals(3, dao.queryContents(150, 1, 1).size());
    }

    @Test
    public void aFavouriteTogglesOnAndOffAndCancels() {
        ContentEntry item = items(5, 1).getFirst();
        // A first toggle answers "favor_suc" and stores the entry as type 4, not under its own
        // type 1; a second toggle answers "favor_cancel".
        assertEquals("favor_suc", dao.toggleFavor(item));
        assertTrue(dao.isExist("5", 4, true));
        assertFalse(dao.isExist("5", 1, true));
        assertEquals("favor_cancel", dao.toggleFavor(item));
        assertFalse(dao.isExist("5", 4, true));
        // Toggled on again so that cancelFavor has an entry to remove, after which type 4 holds
        // nothing.
        dao.toggleFavor(item);
        assertTrue(dao.cancelFavor("5"));
        assertTrue(dao.queryContents(150, 4, 1).isEmpty());

        // a database that can't be opened: both report failure
        File file = RuntimeEnvironment.getApplication().getDatabasePath("data_cache.db");
        // A directory now sits where the database file was.
        assertTrue(file.delete() && file.mkdirs());
        assertFalse(dao.cancelFavor("5"));
        // On failure toggleFavor answers an empty string.
        assertEquals("", dao.toggleFavor(item));
    }

    @Test
    public void unknownArticlesAndAnUnreachableServerGiveNothing() throws Exception {
        // An unknown id gives a null detail and an empty comment list.
        assertNull(ContentApi.getContentDetail("999"));
        assertTrue(ContentApi.getCommentList("999", 1).isEmpty());

        // Unreachable, the list call gives an empty list, weekly hot data and the app list give
        // null, and addComment gives false.
        AppHost.unreachable(() -> {
            assertEquals(new ArrayList(), ContentApi.getContentList(150, 1));
            assertNull(ContentApi.getWeeklyHotData(150, 1));
            assertNull(ContentApi.getAppList());
            ContentEntry comment = items(1001, 1).getFirst();
            comment.setContent("text");
            assertFalse(ContentApi.addComment(comment));
        });
    }
}
