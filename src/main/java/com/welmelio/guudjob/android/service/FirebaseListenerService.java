/*
 * Handles incoming Firebase push messages and turns app-specific data payloads into system
 * notifications. Each message is first offered to the Stream push delegate, and processing stops
 * if the delegate claims it. Otherwise a non-empty data map without Mixpanel keys becomes a
 * PushMessage, which takes the notification's title and body when present and is then shown.
 * Tapping the notification opens SplashActivity with a DeepLinkTarget built from the message.
 */
package com.welmelio.guudjob.android.service;

import app.rating.PushExtrasChecker;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.PushMessage;
import com.welmelio.guudjob.userinterface.splash.SplashActivity;

import io.getstream.android.push.firebase.FirebaseMessagingDelegate;

import java.util.Map;

import app.support.ErrorLogger;
import support.PushMessageFactory;

import org.greenrobot.eventbus.EventBus;

import app.deeplink2.PushDeepLinkFactory;

import app.deeplink.DeepLinkTarget;

public class FirebaseListenerService extends FirebaseMessagingService {

  private static final String TAG = "FirebaseListenerService";

  private PushMessage applyNotificationInfo(PushMessage pushMessage,
      RemoteMessage.Notification notification) {

    String title = notification.getTitle();
    // An empty or null title falls back to the app name; an empty body keeps whatever body the
    // factory set.
    if (TextUtils.isEmpty(title)) {
      pushMessage.setTitle(getString(R.string.app_name));
    } else {
      pushMessage.setTitle(title);
    }
    String body = notification.getBody();
    if (!TextUtils.isEmpty(body)) {
      pushMessage.setBody(body);
    }

    return pushMessage;
  }

  private void showNotification(PushMessage pushMessage) throws Exception {
    final DeepLinkTarget deepLink = new PushDeepLinkFactory().fromPushMessage(pushMessage);

    // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for request code 0 and this intent, so
    // the new deepLink extra is used; FLAG_IMMUTABLE is required for PendingIntents on recent
    // Android versions.
    final PendingIntent pi = TaskStackBuilder.create(this)
        .addNextIntent(new Intent(this, SplashActivity.class)
            .putExtra("deepLink", deepLink))
        .getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

    // If no PendingIntent is produced, no notification is shown.
    if (pi != null) {
      NotificationHelper notificationHelper = new NotificationHelper(this);
      notificationHelper.show(pushMessage.getTitle(), pushMessage.getBody(), pi);
    }
  }

  private void showNotificationSafely(PushMessage pushMessage) {
    try {
      showNotification(pushMessage);
    } catch (Exception e) {
      // Any failure while building or showing the notification is logged rather than thrown, so
      // one bad message does not crash the service.
      ErrorLogger.INSTANCE.logError(TAG, e);
    }
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    try {
      // An IllegalStateException from the delegate is swallowed, and the message then falls
      // through to the app's own handling.
      if (FirebaseMessagingDelegate.handleRemoteMessage(remoteMessage)) {
        return;
      }
    } catch (IllegalStateException ignored) {
    }

    Map<String, String> data = remoteMessage.getData();
    // Messages with an empty data map are dropped here, even if they carry a notification part.
    if (data.size() > 0) {
      if (new PushExtrasChecker().hasMixpanelKeys(data)) {
        return;
      }

      PushMessage pushMessage = PushMessageFactory.INSTANCE.create(data);
      RemoteMessage.Notification notification = remoteMessage.getNotification();

      if (notification != null) {
        pushMessage = applyNotificationInfo(pushMessage, notification);
      }

      // Link type 2 also announces the resource on the default EventBus, before the notification
      // is shown.
      if (pushMessage.getLinkType() == 2) {
        EventBus.getDefault()
            .post(new ResourceSelectedEvent(pushMessage.getResourceId()));
      }

      showNotificationSafely(pushMessage);
    }
  }
}
