/*
 * Handles Firebase Cloud Messaging events. It caches the FCM token in a static field, hands each
 * refreshed token to AlchemyUpdatePushTokenService, and turns data messages into local
 * notifications through PushMessageBuilder. Only init writes the cache, so getToken() returns null
 * until init's fetch succeeds. onMessageReceived routes on data keys in a fixed order: article
 * messages, then report messages, then a generic message that also updates the launcher badge.
 */
package za.co.immedia.alchemy.service.firebase;

import android.content.Intent;
import android.os.SystemClock;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.models.push.PushMessage;
import za.co.immedia.alchemy.models.push.PushReportMessage;
import za.co.immedia.alchemy.utils.Callback;
import za.co.immedia.alchemy.utils.DateUtils;
import za.co.immedia.alchemy.utils.FileLog;
import za.co.immedia.alchemy.utils.PushMessageBuilder;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class AlchemyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by every caller in the process and written only inside init's callback.
     */
    private static String token;

    /**
     * Fetches the token, stores it in the cache and then passes it to the callback, which may be
     * null when only the cache needs filling.
     */
    public static void init(Callback<String> callback) {
        getToken(token -> {
            AlchemyFirebaseMessagingService.token = token;
            if (callback != null) {
                callback.onComplete(token);
            }
        });
    }

    public static String getToken() {
        return AlchemyFirebaseMessagingService.token;
    }

    /**
     * Answers from the cache when it is set, otherwise asks FirebaseMessaging asynchronously. This
     * path does not write the cache, so calls made before init completes each go to Firebase. The
     * lock covers only this setup, because the listeners run after the method has returned.
     */
    public static synchronized void getToken(Callback<String> callback) {
        FileLog.d("Retrieving FCM token");
        if (AlchemyFirebaseMessagingService.token != null) {
            if (callback != null) {
                callback.onComplete(AlchemyFirebaseMessagingService.token);
            }
            return;
        }
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> {
                    FileLog.d("FCM token retrieved successfully: {}", token);
                    if (callback != null) {
                        callback.onComplete(token);
                    }
                })
                .addOnFailureListener(e -> {
                    // Calls itself again with the same callback and no delay or count, so the
                    // callback runs only once some attempt succeeds.
                    FileLog.e("Unable to retrieve FCM token. Retrying");
                    getToken(callback);
                });
    }

    public static final String EXTRA_PUSH_MESSAGE_DATA = "extra_push_message_data";
    public static final String EXTRA_PUSH_MESSAGE_DATA_OBJECT = "extra_push_message_data_object";
    public static final String EXTRA_FROM_PUSH_NOTIFICATION = "from_push_notification";
    public static final String EXTRA_CHAT_GROUP_IS_READ_ONLY = "extra_chat_group_is_read_only";
    public static final String EXTRA_OPEN_CONVERSATION_TAB = "open_conversation_tab";
    public static final String EXTRA_NOTIFICATION_REQUEST_ID = "extra.notification.request.id";

    @Inject
    protected Gson gson;

    @Inject
    SettingsHelper settingsHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // onMessageReceived passes gson and settingsHelper to PushMessageBuilder, so they must be
        // injected here before any message arrives.
        DaggerAlchemyComponent.builder()
                .alchemyModule(new AlchemyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The service pairs this token with the stored device registration id and sends both to
        // the backend.
        Intent service = new Intent(this, AlchemyUpdatePushTokenService.class);
        service.putExtra(AlchemyUpdatePushTokenService.EXTRA_PUSH_TOKEN, token);
        try {
            startService(service);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            FileLog.e("Cannot start service in AlchemyFirebaseMessagingService. App is in background.");
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String messageFrom = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        long messageSentTime = remoteMessage.getSentTime();
        // Used only for the duration logged at the end, which the early returns skip.
        long start = SystemClock.elapsedRealtime();
        PushMessage message = new PushMessage();
        PushReportMessage reportMessage = new PushReportMessage();
        FileLog.d("FCM received data: " + data + " from: " + messageFrom + " send time: " + DateUtils.format(messageSentTime, "dd MMM yyyy HH:mm:ss"));
        // A message with no data payload, such as a notification-only message, builds nothing
        // here.
        if (data.size() > 0) {
            FileLog.d("FCM START PROCESSING");
            // article_key wins over every other key: only title and message are read, and the
            // badge is left untouched.
            if (data.containsKey("article_key")) {// Handle push message for alchemy articles
                String articleKey = data.get("article_key");
                message.articleKey = articleKey;
                message.title = data.get("title");
                message.message = data.get("message");
                PushMessageBuilder.getInstance(settingsHelper, gson).buildNotification(message, getApplicationContext());
                return;
            } else {// Handle other push messages
                String unreadCount = data.get("unreadCount");
                if (data.containsKey("uri")) {
                    String value = data.get("uri");
                    if (value != null && (value.contains("report"))) {
                        if (unreadCount != null) {
                            // The value must be a decimal integer string, or Integer.parseInt
                            // throws NumberFormatException.
                            reportMessage.unreadCount = Integer.parseInt(unreadCount);
                        }
                        reportMessage.title = data.get("title");
                        reportMessage.message = data.get("message");
                        reportMessage.sound = data.get("sound");
                        reportMessage.uri = data.get("uri");
                        reportMessage.payload = data.get("payload");
                        PushMessageBuilder.getInstance(settingsHelper, gson).buildNotification(reportMessage, getApplicationContext());
                        return;
                    }
                }

                if (unreadCount != null) {
                    message.unreadCount = Integer.parseInt(unreadCount);
                }
                message.title = data.get("title");
                message.message = data.get("message");
                message.sound = data.get("sound");
                message.uri = data.get("uri");
                message.payload = data.get("payload");
                PushMessageBuilder.getInstance(settingsHelper, gson).buildNotification(message, getApplicationContext());
                // Example: "4" sets a badge of 4, "0" or a negative value removes it, and a
                // missing key leaves the badge as it was.
                if (message.unreadCount != null) {
                    if (message.unreadCount > 0) {
                        ShortcutBadger.applyCount(this.getBaseContext(), message.unreadCount);
                    } else {
                        ShortcutBadger.removeCount(this.getBaseContext());
                    }
                }
            }
        } else {
            FileLog.d("FCM MESSAGE DOES NOT CONTAIN DATA PAYLOAD");
        }
        FileLog.d("Finished processing message, time = " + (SystemClock.elapsedRealtime() - start));
    }

}
