/*
 * Builds AlchemyFirebaseMessagingService with Robolectric and calls onMessageReceived directly
 * with RemoteMessage data maps. It finds each posted notification by its text through the shadow
 * NotificationManager and reads the intents saved in its content PendingIntent. For chat pushes
 * the last saved intent must open the chat screen with the group id. For news, the tapped intent
 * builds HomeActivity, which must start the article screen. A report push carries a uri that must
 * resolve to the report history. Only the news test needs StandInServer, so it starts and stops
 * the server itself.
 */
package za.co.immedia.alchemy.service.firebase;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import za.co.immedia.alchemy.AwaitKt;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.cosmos.news.CosmosNewsDetailActivity;
import za.co.immedia.alchemy.ui.chat.information.ChatActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages: a chat push handed to onMessageReceived, as Firebase hands it, shows a
 * notification whose tap opens that group's chat (a second push's, its own group); a news push
 * shows one whose tap opens Home, which opens the article.
 */
@RunWith(RobolectricTestRunner.class)
public class AlchemyFirebaseMessagingServiceRobolectricTest {

    @Test
    public void aChatPushShowsANotificationThatOpensTheGroup() {
        Application app = RuntimeEnvironment.getApplication();
        AlchemyFirebaseMessagingService service = Robolectric.buildService(AlchemyFirebaseMessagingService.class).create().get();
        // The payload is a JSON string inside the data map, nested under "Data"; it carries the
        // group id, name and type.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "General").addData("message", "Sipho: see you at six").addData("unreadCount", "1")
                .addData("payload", "{\"Data\":{\"GroupId\":\"grp-general\",\"GroupName\":\"General\",\"GroupType\":\"ChatGroup\"}}")
                .build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // Notifications are matched on EXTRA_TEXT, the push's message, because their ids are not
        // known here. The last match wins.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("Sipho: see you at six".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))) shown = n;
        }
        // getSavedIntents returns the whole intent array behind the tap. The last entry is the
        // screen shown on top, with the earlier ones beneath it in the back stack.
        Intent[] opened = shadowOf(shown.contentIntent).getSavedIntents();
        Intent chat = opened[opened.length - 1];
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("grp-general", chat.getStringExtra("extra_chat_group_id"));

        // A second push's notification opens its own group, not the first push's.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Sport").addData("message", "Thandi: kick-off at three").addData("unreadCount", "2")
                .addData("payload", "{\"Data\":{\"GroupId\":\"grp-sport\",\"GroupName\":\"Sport\",\"GroupType\":\"ChatGroup\"}}")
                .build());
        // shown is reused; the loop replaces it only with the notification carrying the second
        // message.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("Thandi: kick-off at three".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))) shown = n;
        }
        opened = shadowOf(shown.contentIntent).getSavedIntents();
        // This checks only the newer notification; the next test checks that the older one keeps
        // its own group after a newer push arrives.
        assertEquals("grp-sport", opened[opened.length - 1].getStringExtra("extra_chat_group_id"));
    }

    @Test
    public void aChatPushStillOpensItsOwnGroupAfterAnotherGroupsPush() {
        Application app = RuntimeEnvironment.getApplication();
        AlchemyFirebaseMessagingService service = Robolectric.buildService(AlchemyFirebaseMessagingService.class).create().get();
        // Unlike the previous test, these pushes carry no unreadCount, only a title, a message and
        // a payload.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "General").addData("message", "Sipho: see you at six")
                .addData("payload", "{\"Data\":{\"GroupId\":\"grp-general\",\"GroupName\":\"General\",\"GroupType\":\"ChatGroup\"}}")
                .build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification first = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("Sipho: see you at six".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))) first = n;
        }

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Sport").addData("message", "Thandi: kick-off at three")
                .addData("payload", "{\"Data\":{\"GroupId\":\"grp-sport\",\"GroupName\":\"Sport\",\"GroupType\":\"ChatGroup\"}}")
                .build());

        // The first notification, tapped after the second push came in, opens its own group.
        Intent[] opened = shadowOf(first.contentIntent).getSavedIntents();
        assertEquals("grp-general", opened[opened.length - 1].getStringExtra("extra_chat_group_id"));
    }

    @Test
    public void aNewsPushShowsANotificationThatOpensTheArticle() {
        // This is the only test here that reads from the backend, because the article screen loads
        // its content. The finally block stops the server even when an assertion fails.
        StandInServer.start("stubs/servers/sample-data.json");
        BoundServices.forThePlaybackBar();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AlchemyFirebaseMessagingService service = Robolectric.buildService(AlchemyFirebaseMessagingService.class).create().get();
            service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                    .addData("article_key", "1003").addData("title", "Sport").addData("message", "Cup draw announced").build());

            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = null;
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if ("Cup draw announced".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))) shown = n;
            }
            // A single saved intent: the tap opens Home, and Home starts the article screen
            // itself.
            Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tapped).setup().get();
            // Home's setup reacted to the launch intent by asking to start the article;
            // nextStartedActivity returns that request.
            Intent article = shadowOf(home).getNextStartedActivity();
            assertEquals(CosmosNewsDetailActivity.class.getName(), article.getComponent().getClassName());

            CosmosNewsDetailActivity detail = Robolectric.buildActivity(CosmosNewsDetailActivity.class, article).setup().get();
            TextView title = detail.findViewById(R.id.tv_news_title);
            // The title fills in only once the article has loaded. In the sample data it equals
            // the push's message.
            AwaitKt.await(() -> "Cup draw announced".contentEquals(title.getText()) ? title : null);
        } finally {
            StandInServer.stop();
        }
    }

    @Test
    public void aLabReportPushOpensTheReportHistory() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AlchemyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", "Lab results")
                        .addData("message", "Your report is ready").addData("uri", "alchemy://reports/rep-42").build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric starts each test with no notifications, so the one posted here is at index
        // 0.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your report is ready", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        // The uri's last path segment, rep-42, travels to the screen in this extra.
        assertEquals("rep-42", opened.getStringExtra(AlchemyFirebaseMessagingService.EXTRA_NOTIFICATION_REQUEST_ID));
        // resolveActivity asks the package manager which activity would handle the intent, so the
        // intent does not have to name its class.
        assertEquals(PatientReportHistoryActivity.class.getName(), opened.resolveActivity(app.getPackageManager()).getClassName());
        PatientReportHistoryActivity history = Robolectric.buildActivity(PatientReportHistoryActivity.class, opened).setup().get();
        assertEquals(app.getString(R.string.title_patient_history), history.getSupportActionBar().getTitle().toString());
    }
}
