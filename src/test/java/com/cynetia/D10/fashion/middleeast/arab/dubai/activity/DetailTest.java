/*
 * Robolectric tests of the article detail screen and the comment screen, with AppHost.server
 * called before each test. detail builds the detail activity for an article id and waits until its
 * progress bar is gone, so the article and its first comment page are in place. The tests then
 * click the screen's buttons and check the intents they start through Screens.nextStarted. One
 * test follows a Twitter sign-in from the comment screen through the login web view and back, then
 * posts a comment and checks that the detail screen's count rises.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.cynetia.D10.fashion.middleeast.arab.dubai.R;
import com.cynetia.D10.fashion.middleeast.arab.dubai.data.ContentDao;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;

import host.AppHost;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /**
     * A null jumpFlag leaves the extra out. The first test passes "notification", and with it the
     * back button starts the main menu.
     */
    static CynetiaDetailActivity detail(String cid, String jumpFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CynetiaDetailActivity.class)
                .putExtra(IntentExtras.ARTICLE_ID, cid).putExtra(IntentExtras.TITLE, "title " + cid)
                .putExtra(IntentExtras.DATE, "2026-12-16 09:30:00");
        if (jumpFlag != null) {
            intent.putExtra("jump_flag", jumpFlag);
        }
        CynetiaDetailActivity detail = Robolectric.buildActivity(CynetiaDetailActivity.class, intent).setup().get();
        // The waiting condition is the progress bar hiding, which marks the end of the first load.
        Screens.settle(() -> detail.progressBar.getVisibility() == View.GONE);
        return detail;
    }

    /** The screen draws its own header: no window title bar above it. */
    static void assertOwnHeaderOnly(Activity screen) {
        // Either no title view exists or it is not shown; both count as the screen drawing only
        // its own header.
        View title = screen.getWindow().getDecorView().findViewById(android.R.id.title);
        assertTrue(title == null || !title.isShown());
    }

    @Test
    public void detailShowsTheArticleItsCommentsAndItsButtonsWork() {
        CynetiaDetailActivity detail = detail("1001", "notification");
        assertOwnHeaderOnly(detail);
        // Only the date part of the DATE extra appears on screen.
        assertEquals("2026-12-16", ((android.widget.TextView) detail.findViewById(R.id.detail_date)).getText().toString());
        // text, image, text
        assertEquals(3, detail.contentLayout.getChildCount());
        assertEquals(3, detail.commentCount);
        assertEquals(3, detail.commentList.getChildCount());
        assertEquals(View.VISIBLE, detail.commentFrame.getVisibility());

        detail.favorButton.performClick();
        assertTrue(new ContentDao(detail).isExist("1001", 4, true));
        assertEquals(R.drawable.button_favor_cancel, shadowOf(detail.favorButton.getDrawable()).getCreatedFromResId());

        // Called once before the click and its result dropped, so that the next call returns the
        // intent the click starts.
        Screens.nextStarted();
        detail.findViewById(R.id.detail_share).performClick();
        // The share intent arrives wrapped in a chooser; the real one is its EXTRA_INTENT.
        Intent share = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, a space, and the article link.
        assertEquals("title 1001 http://content.example/article/1001", share.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.detail_comment_write).performClick();
        Intent write = Screens.nextStarted();
        assertEquals(CynetiaCommentActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("1001", write.getStringExtra(IntentExtras.ARTICLE_ID));

        detail.findViewById(R.id.detail_btn_back).performClick();
        assertEquals(CynetiaMainMenuActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Besides starting the main menu, back finishes the detail screen itself.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aVideoIsEmbeddedWithItsWholeUrl() {
        CynetiaDetailActivity detail = detail("1004", null);
        // The first web view holds the video; the check is that the embed src keeps its whole
        // query string.
        WebView video = (WebView) detail.webViews.get(0);
        assertTrue(shadowOf(video).getLastLoadDataWithBaseURL().data
                .contains("src=\"http://video.example/embed/fashion-week?autoplay=1\""));
    }

    @Test
    public void theNextCommentPageIsAskedForOnlyAfterAFullPage() {
        CynetiaDetailActivity detail = detail("1001", null);
        View scroll = detail.findViewById(R.id.detail_scroll);
        // With the default page size, a touch at the bottom leaves startPage at 1. Once
        // lastPageSize is 15, a full page, the same touch moves it to 2. The page that follows is
        // empty, so lastPageSize drops to 0, the footer hides and the three comments remain.
        touchAtBottom(scroll);
        assertEquals(1, detail.startPage);

        detail.lastPageSize = 15;
        touchAtBottom(scroll);
        assertEquals(2, detail.startPage);
        Screens.settle(() -> detail.lastPageSize == 0);
        assertEquals(View.GONE, detail.footerLayout.getVisibility());
        assertEquals(3, detail.commentList.getChildCount());
    }

    /** A move, then a touch in the page's margin, with the page scrolled to its end. */
    static void touchAtBottom(View scroll) {
        // A scroll far past the content lands at its end.
        scroll.scrollTo(0, 100000);
        long now = SystemClock.uptimeMillis();
        // The move is sent before the down, both at x 2 and y 10.
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 10, 0));
    }

    @Test
    public void signingInWithTwitterThenPostingRaisesTheDetailsCount() throws Exception {
        // Article 1003 starts with no comments.
        CynetiaDetailActivity detail = detail("1003", null);
        assertEquals(0, detail.commentCount);
        Screens.nextStarted();
        // nextStarted supplies the intent openCommentPage started, and the comment activity is
        // built from it.
        detail.openCommentPage();
        CynetiaCommentActivity comment = Robolectric.buildActivity(CynetiaCommentActivity.class, Screens.nextStarted()).setup().get();
        assertOwnHeaderOnly(comment);
        // Posting stays disabled until the user is signed in.
        assertFalse(comment.writeButton.isEnabled());

        // not signed in: the sign-in screen opens for request code 1
        Screens.settle(() -> shadowOf(comment).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(comment).getNextStartedActivityForResult();
        assertEquals(0x01, login.requestCode);
        CynetiaTwitterLoginActivity twitter = Robolectric.buildActivity(CynetiaTwitterLoginActivity.class, login.intent).setup().get();
        Screens.settle(() -> shadowOf(twitter.webView).getLastLoadedUrl() != null);

        // the user's part: the authorisation page sends the browser back to the callback
        URL page = new URL(shadowOf(twitter.webView).getLastLoadedUrl());
        String html;
        try (InputStream in = page.openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher allow = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(allow.find());
        assertTrue(shadowOf(twitter.webView).getWebViewClient().shouldOverrideUrlLoading(twitter.webView, allow.group(1)));
        Screens.settle(twitter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(twitter).getResultCode());

        // The test delivers the login result to the comment screen itself, with the same request
        // code 1.
        comment.onActivityResult(0x01, Activity.RESULT_OK, null);
        assertEquals("Reader", comment.getSharedPreferences("twitter", Context.MODE_PRIVATE).getString("twitterUserName", ""));
        // With sharing checked, the server's tweet list must receive the article link, a space,
        // and this text.
        comment.commentEditText.setText("رائع");
        comment.shareCheckBox.setChecked(true);
        comment.writeButton.performClick();
        Screens.settle(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertTrue(AppHost.server().tweets.contains("http://content.example/article/1003 رائع"));

        // The detail screen receives the same request code; its count goes from 0 to 1 and the
        // comment list reloads to one row.
        detail.onActivityResult(0x01, Activity.RESULT_OK, null);
        assertEquals(1, detail.commentCount);
        Screens.settle(() -> detail.commentList.getChildCount() == 1);
        assertEquals(View.VISIBLE, detail.commentFrame.getVisibility());
    }

    @Test
    public void theCounterFollowsTheTextAndAFailedPostStaysOnTheScreen() {
        // Marking the user as signed in through the "twitter" preferences skips the sign-in
        // screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("twitter", Context.MODE_PRIVATE).edit()
                .putBoolean("twitterConnStatus", true).putString("twitterUserName", "Reader").commit();
        // no article id: the server refuses the comment
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CynetiaCommentActivity.class)
                .putExtra(IntentExtras.URL, "http://x.example/1");
        CynetiaCommentActivity comment = Robolectric.buildActivity(CynetiaCommentActivity.class, intent).setup().get();
        // 140 less the 19 characters of the link and its space
        comment.commentEditText.setText("abc");
        // 140 less 19 is 121, and less the 3 letters gives 118. With 122 letters the count is 121
        // minus 122, or -1, and posting is disabled.
        assertTrue(comment.maxSizeView.getText().toString().contains("118"));
        assertTrue(comment.writeButton.isEnabled());
        comment.commentEditText.setText(new String(new char[122]).replace('\0', 'a'));
        assertTrue(comment.maxSizeView.getText().toString().contains("-1"));
        assertFalse(comment.writeButton.isEnabled());

        comment.commentEditText.setText("abc");
        // The refused post shows a toast, leaves the screen open, and enables the button again.
        comment.writeButton.performClick();
        Screens.settle(() -> ShadowToast.getLatestToast() != null);
        assertFalse(comment.isFinishing());
        assertTrue(comment.writeButton.isEnabled());
    }
}
