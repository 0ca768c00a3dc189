/*
 * Turns push messages into status bar notifications and passes registration events on to
 * ServerUtilities. onMessage hands each incoming intent to routeMessage, which filters on the
 * appid extra, uses the type extra to pick a screen or a store link, and passes the message text
 * and target to showNotificationWithIntent. Deleted-message callbacks use showSimpleNotification
 * instead. Both notification helpers post under id 0, so a new notification replaces the one
 * already shown.
 */
package com.cynetia.D10.fashion.middleeast.arab.dubai;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.cynetia.D10.fashion.middleeast.arab.dubai.activity.CynetiaDetailActivity;
import com.cynetia.D10.fashion.middleeast.arab.dubai.activity.CynetiaMainActivity;
import com.cynetia.D10.fashion.middleeast.arab.dubai.activity.CynetiaMainMenuActivity;
import com.cynetia.D10.fashion.middleeast.arab.dubai.model.IntentExtras;
import com.cynetia.D10.fashion.middleeast.arab.dubai.social.ServerUtilities;

public class GCMIntentService extends GCMBaseIntentService {

   public GCMIntentService() {
      // GCM sender id
      super("YOUR_GCM_SENDER_ID");
   }

   /**
    * Route the message
    */
   private static void routeMessage(Context context, Intent intent) {
      // A parse failure on the appid, type or version extras throws NumberFormatException, which
      // the catch below logs, and the message is then dropped without a notification.
      try {
         // A missing appid becomes "-1", which parses to -1 and is not 10010, so the message is
         // skipped. An empty appid bypasses the check through the short-circuit and goes on.
         String sAppId = "-1";
         if (intent.getStringExtra("appid") != null) {
            sAppId = intent.getStringExtra("appid");
         }

         if (!"".equals(sAppId) && Integer.parseInt(sAppId) != 10010) {
            // Not me, I skip the message
            return;
         }

         // A missing type becomes "-1" and falls to the default branch, which opens the main menu.
         // An empty type fails parseInt and the message is dropped.
         String sType = "-1";
         if (intent.getStringExtra("type") != null) {
            sType = intent.getStringExtra("type");
         }

         // message defaults to empty
         String message = "";
         if (intent.getStringExtra("message") != null) {
            message = intent.getStringExtra("message");
         }

         Intent navigationIntent = null;
         // Type 1 and any unlisted type open the main menu, 2 opens an article, and 3 offers an
         // app update.
         switch (Integer.parseInt(sType)) {
         case 1:
            // Main menu
            navigationIntent = new Intent(context, CynetiaMainMenuActivity.class);
            break;
         case 2:
            // Detail content
            String cId = "";
            if (intent.getStringExtra("cId") != null) {
               cId = intent.getStringExtra("cId");
            }

            // A detail message without a cId produces no notification at all.
            if ("".equals(cId) || cId == null) {
               return;
            }

            String ctitle = "";
            if (intent.getStringExtra("cTitle") != null) {
               ctitle = intent.getStringExtra("cTitle");
            }

            String onlineTime = "";
            if (intent.getStringExtra("onlineTime") != null) {
               onlineTime = intent.getStringExtra("onlineTime");
            }

            navigationIntent = new Intent(context, CynetiaDetailActivity.class);
            navigationIntent.putExtra(IntentExtras.ARTICLE_ID, cId);
            navigationIntent.putExtra(IntentExtras.TITLE, ctitle);
            navigationIntent.putExtra(IntentExtras.DATE, onlineTime);

            // flag
            navigationIntent.putExtra("jump_flag", "notification");
            break;
         case 3:
            // Without a version extra the default of 1.0 is below 1.7, so the update branch
            // returns early.
            float version = 1.0f;
            if (intent.getStringExtra("version") != null) {
               String sVersion = intent.getStringExtra("version");
               version = Float.parseFloat(sVersion);
            }

            // Versions compare as floats, so "1.8" beats 1.7, but "1.10" parses to 1.1 and does
            // not. An equal "1.7" also fails the strict greater-than test.
            float currentVersion = Float.parseFloat("1.7");
            String appStoreLink = "";
            if (intent.getStringExtra("link") != null) {
               appStoreLink = intent.getStringExtra("link");
            }

            // An update notification needs both a newer version and a non-empty link.
            if (!(version > currentVersion) || appStoreLink == null || "".equals(appStoreLink)) {
               return;
            }

            // Update notification
            navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreLink));
            break;
         default:
            // Main Menu
            navigationIntent = new Intent(context, CynetiaMainMenuActivity.class);
            break;
         }
         showNotificationWithIntent(context, message, navigationIntent);
      } catch (Exception ex) {
         Log.e("GCMIntentService", "generateNotification():" + ex.toString());
      }
   }

   /**
    * A simple way to open the app
    */
   private static void showSimpleNotification(Context context, String message) {
      // A tap opens CynetiaMainActivity with CLEAR_TOP, so an existing instance in the task comes
      // forward and the activities above it close.
      long when = System.currentTimeMillis();
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      Notification notification = new Notification(R.drawable.cynetia_icon, message, when);
      String title = context.getString(R.string.app_name);

      Intent notificationIntent = new Intent(context, CynetiaMainActivity.class);
      // set intent so it does not start a new activity
      notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // With flags of 0, a matching PendingIntent that the system already holds is reused
      // unchanged.
      PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
      notification.setLatestEventInfo(context, title, message, intent);
      notification.flags |= Notification.FLAG_AUTO_CANCEL;
      notificationManager.notify(0, notification);
   }

   /**
    * Show a notification that opens the given intent, or the main menu if none is given
    */
   private static void showNotificationWithIntent(Context context, String message, Intent navigationIntent) {
      long when = System.currentTimeMillis();
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      Notification notification = new Notification(R.drawable.cynetia_icon, message, when);
      String title = context.getString(R.string.app_name);
      // A caller that passes null gets the main menu as the tap target.
      if (navigationIntent == null) {
         navigationIntent = new Intent(context, CynetiaMainMenuActivity.class);
      }
      navigationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // Every notification uses request code 0, and extras don't count when intents are matched.
      // FLAG_UPDATE_CURRENT is therefore what puts the new extras on the pending intent. Without
      // it, a second article notification could still open the first article's id.
      PendingIntent intent = PendingIntent.getActivity(context, 0, navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      // play default notification sound
      notification.defaults = Notification.DEFAULT_SOUND;
      notification.setLatestEventInfo(context, title, message, intent);
      notification.flags |= Notification.FLAG_AUTO_CANCEL;
      notificationManager.notify(0, notification);
   }

   @Override
   protected void onDeletedMessages(Context context, int total) {
      Log.i("GCMIntentService", "Received deleted messages notification");
      // For example, a total of 5 gives "From GCM: server deleted 5 pending messages!".
      String message = "From GCM: server deleted " + total + " pending messages!";
      // notifies user
      showSimpleNotification(context, message);
   }

   @Override
   public void onError(Context context, String errorId) {
      // Errors are only logged here, with no retry and nothing shown to the user.
      Log.i("GCMIntentService", "Received error: " + errorId);
   }

   @Override
   protected void onMessage(Context context, Intent intent) {
      Log.i("GCMIntentService", "Received message");
      routeMessage(context, intent);
   }

   @Override
   protected boolean onRecoverableError(Context context, String errorId) {
      Log.i("GCMIntentService", "Received recoverable error: " + errorId);
      // The base class's return value decides whether the operation is retried.
      return super.onRecoverableError(context, errorId);
   }

   @Override
   protected void onRegistered(Context context, String registrationId) {
      Log.i("GCMIntentService", "Device registered");
      ServerUtilities.register(context, registrationId);
   }

   @Override
   protected void onUnregistered(Context context, String registrationId) {
      Log.i("GCMIntentService", "Device unregistered");
      // The server is asked to drop the id only when GCMRegistrar records it as registered there.
      // Otherwise the callback is only logged.
      if (GCMRegistrar.isRegisteredOnServer(context)) {
         ServerUtilities.unregister(context, registrationId);
      } else {
         Log.i("GCMIntentService", "Ignoring unregister callback");
      }
   }
}
