/*
 * Tests push handling: the main menu registering the device with GCMRegistrar and AppHost's
 * server, a stored id being registered again or dropped, and GCMIntentService turning received
 * messages into notifications. Robolectric only queues the services the app starts, so
 * deliverToService runs the queued intent on a created service itself. receive builds a RECEIVE
 * intent from key and value pairs, handles it the same way and returns the first notification
 * posted. opens reads back the intent a notification would start.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cynetia.D10.fashion.middleeast.arab.dubai.GCMIntentService;
import com.cynetia.D10.fashion.middleeast.arab.dubai.activity.CynetiaDetailActivity;
import com.cynetia.D10.fashion.middleeast.arab.dubai.activity.CynetiaMainActivity;
import com.cynetia.D10.fashion.middleeast.arab.dubai.activity.CynetiaMainMenuActivity;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.google.android.gcm.GCMRegistrar;

import host.AppHost;
import host.RealTabActivity;
import host.RealTabHost;
import host.RealTabSpec;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabSpec.class, RealTabActivity.class})
public class PushTest {

    Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        AppHost.allowTabActivities();
        app = RuntimeEnvironment.getApplication();
    }

    /** Hands the next intent the app sent to its GCMIntentService over, as the system would. */
    void deliverToService() {
        // Takes the next queued service start, checks that it targets GCMIntentService, and calls
        // onHandleIntent directly.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(GCMIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    static void settle(BooleanSupplier done) {
        // A timed-out wait fails the test.
        assertTrue(AppHost.settle(done));
    }

    @Test
    public void theMainMenuRegistersTheDeviceWithThePushServiceAndTheServer() throws Exception {
        Robolectric.buildActivity(CynetiaMainMenuActivity.class).setup();
        // Handing over the menu's registration intent yields a non-empty id that is marked
        // registered on the server and listed in its pushIds.
        deliverToService();
        String regId = GCMRegistrar.getRegistrationId(app);
        assertFalse(regId.isEmpty());
        assertTrue(GCMRegistrar.isRegisteredOnServer(app));
        assertTrue(AppHost.server().pushIds.contains(regId));

        // Unregistering removes the id from the server and clears it locally to an empty string.
        GCMRegistrar.unregister(app);
        deliverToService();
        assertFalse(AppHost.server().pushIds.contains(regId));
        assertFalse(GCMRegistrar.isRegisteredOnServer(app));
        assertEquals("", GCMRegistrar.getRegistrationId(app));
    }

    @Test
    public void aDeviceTheServerLostIsRegisteredAgainOrDroppedIfThatFails() throws Exception {
        // A stored id not marked as registered on the server is sent to the server by the next
        // menu and copied into the "preferenceUuid" preferences.
        app.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).edit().putString("regId", "lost-1").commit();
        Robolectric.buildActivity(CynetiaMainMenuActivity.class).setup();
        settle(() -> GCMRegistrar.isRegisteredOnServer(app));
        assertTrue(AppHost.server().pushIds.contains("lost-1"));
        assertEquals("lost-1", app.getSharedPreferences("preferenceUuid", Context.MODE_PRIVATE).getString("preferenceGcmRegId", ""));

        GCMRegistrar.setRegisteredOnServer(app, false);
        // With the server unreachable, the menu's start-up ends with a service start whose intent
        // carries the "unregistered" extra.
        AppHost.unreachable(() -> {
            Robolectric.buildActivity(CynetiaMainMenuActivity.class).setup();
            settle(() -> shadowOf(app).peekNextStartedService() != null);
        });
        Intent unregister = shadowOf(app).getNextStartedService();
        assertNotNull(unregister.getStringExtra("unregistered"));
    }

    /** The notification a message leaves, or null. */
    Notification receive(String... extras) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first means only this message's notification is read.
        manager.cancelAll();
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Arguments are read as key, value pairs, so their count must be even.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Robolectric.buildService(GCMIntentService.class, intent).create().get().onHandleIntent(intent);
        return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
    }

    static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messagesOpenTheMenuAnArticleOrAnUpdate() {
        // Type 1 for appid 10010 opens the main menu with the message as ticker text.
        Notification menu = receive("appid", "10010", "type", "1", "message", "new looks");
        assertEquals(CynetiaMainMenuActivity.class.getName(), opens(menu).getComponent().getClassName());
        assertEquals("new looks", menu.tickerText);

        // Type 2 passes with an empty appid, unlike a missing one, and opens the article with its
        // id, title, date and a jump_flag of "notification".
        Intent article = opens(receive("appid", "", "type", "2", "cId", "1002", "cTitle", "dresses", "onlineTime", "2026-12-15 08:00:00"));
        assertEquals(CynetiaDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1002", article.getStringExtra(IntentExtras.ARTICLE_ID));
        assertEquals("dresses", article.getStringExtra(IntentExtras.TITLE));
        assertEquals("2026-12-15 08:00:00", article.getStringExtra(IntentExtras.DATE));
        assertEquals("notification", article.getStringExtra("jump_flag"));

        // A type 3 update at version 1.8 opens its link.
        Intent update = opens(receive("appid", "10010", "type", "3", "version", "1.8", "link", "http://store.example/fashion"));
        assertEquals("http://store.example/fashion", update.getDataString());

        // An unlisted type, 7, opens the main menu.
        assertEquals(CynetiaMainMenuActivity.class.getName(), opens(receive("appid", "10010", "type", "7")).getComponent().getClassName());

        Intent deleted = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3");
        Robolectric.buildService(GCMIntentService.class, deleted).create().get().onHandleIntent(deleted);
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The deleted-messages notice puts the deleted count, 3, in its ticker text and opens the
        // splash.
        assertEquals("From GCM: server deleted 3 pending messages!", notice.tickerText);
        assertEquals(CynetiaMainActivity.class.getName(), opens(notice).getComponent().getClassName());
    }

    @Test
    public void messagesForOtherAppsOrMissingTheirDataLeaveNoNotification() {
        // A missing or other appid, an empty article id, an update at version 1.7, or one with no
        // link posts nothing.
        assertEquals(null, receive("type", "1"));
        assertEquals(null, receive("appid", "10011", "type", "1"));
        assertEquals(null, receive("appid", "10010", "type", "2", "cId", ""));
        assertEquals(null, receive("appid", "10010", "type", "3", "version", "1.7", "link", "http://store.example/fashion"));
        assertEquals(null, receive("appid", "10010", "type", "3", "version", "1.8"));
    }
}
