/*
 * Turns incoming push messages into Android notifications. The first overload picks what a tap
 * opens: an article push opens HomeActivity with the article key, a payload push is parsed with
 * Gson and gets an activity back stack built from the chat groups cached in SettingsHelper, and
 * anything else opens HomeActivity. It then builds the notification on "DEFAULT_CHANNEL", with the
 * first attachment's thumbnail as a big picture when there is one. It posts the notification
 * together with a group summary keyed by the selector. The second overload posts a simpler
 * notification for report messages that fires an action-based intent.
 */
package za.co.immedia.alchemy.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.FutureTarget;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import me.leolin.shortcutbadger.ShortcutBadger;

import za.co.immedia.alchemy.GlideApp;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.push.PushMessage;
import za.co.immedia.alchemy.models.push.PushMessageData;
import za.co.immedia.alchemy.models.push.PushReportMessage;
import za.co.immedia.alchemy.ui.chat.information.ChatActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class PushMessageBuilder {

  /**
   * Keys for the extras that the opened activities read. EXTRA_PUSH_MESSAGE_DATA carries the raw
   * JSON payload string and EXTRA_PUSH_MESSAGE_DATA_OBJECT carries the parsed PushMessageData.
   */
  public static final String EXTRA_PUSH_MESSAGE_DATA = "extra_push_message_data";
  public static final String EXTRA_PUSH_MESSAGE_DATA_OBJECT = "extra_push_message_data_object";
  public static final String EXTRA_CHAT_GROUP_IS_READ_ONLY = "extra_chat_group_is_read_only";
  public static final String EXTRA_OPEN_CONVERSATION_TAB = "open_conversation_tab";
  public static final String EXTRA_FROM_PUSH_NOTIFICATION = "from_push_notification";
  /**
   * getInstance returns this when it is non-null.
   */
  public static PushMessageBuilder pushBuilder;
  public static String EXTRA_NOTIFICATION_REQUEST_ID = "extra.notification.request.id";
  /**
   * Replaced on every payload parse by a copy that uses UPPER_CAMEL_CASE naming, so this field's
   * naming policy changes after the first payload push.
   */
  private Gson gson;
  private final SettingsHelper settingsHelper;


  private PushMessageBuilder(SettingsHelper settingsHelper, Gson gson) {
    this.settingsHelper = settingsHelper;
    this.gson = gson;
  }

  /**
   * Returns pushBuilder when it is set; otherwise returns a new instance built from the given
   * helper and Gson.
   */
  public static PushMessageBuilder getInstance(SettingsHelper mSettingsHelper, Gson mGson) {
    if (pushBuilder == null) {
      return new PushMessageBuilder(mSettingsHelper, mGson);
    }
    return pushBuilder;
  }

  /**
   * Only one of the three tap targets (article, payload, plain home) is built, and that order is
   * the precedence. The shared tail then builds the notification, adds a style, sets up the
   * channel or priority, and posts both the notification and the summary.
   */
  public void buildNotification(PushMessage pushMessage, Context context) {

    // Stays 0 unless the payload has data with an empty groupId, in which case it becomes 1000. It
    // is used as the group key, as the summary notification id, and as the request code when there
    // is no groupId.
    int selector = 0;//notification group key, request code and summary id

    // A push with an empty message posts nothing, not even a summary.
    if (StringUtils.isEmpty(pushMessage.message)) {
      return;
    }

    FileLog.d("Building notification");

    Intent[] resultIntents;
    PendingIntent pendingIntent = null;
    PushMessageData let = null;
    String groupName = null;

    // Request code 0 with FLAG_UPDATE_CURRENT means every article push reuses one PendingIntent,
    // which is refreshed with the latest articleKey.
    if (pushMessage.articleKey != null && !pushMessage.articleKey.isEmpty()) {
      Intent articleIntent = new Intent(context, HomeActivity.class);
      articleIntent.putExtra("isFromNewsTopicNotification", true);
      articleIntent.putExtra("articleKey", pushMessage.articleKey);
      articleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // From Android S (API 31) a PendingIntent must declare mutability, so S and above add
      // FLAG_IMMUTABLE. Both use FLAG_UPDATE_CURRENT so a reused PendingIntent picks up the new
      // extras.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        pendingIntent = PendingIntent
            .getActivity(context, 0, articleIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      } else {
        pendingIntent = PendingIntent
            .getActivity(context, 0, articleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      }
    } else if (pushMessage.payload != null) {

      if (gson == null) {
        gson = new GsonBuilder().create();
      }
      // UPPER_CAMEL_CASE maps a Java field such as groupId to the JSON key "GroupId", so the
      // payload is expected to use capitalised keys.
      gson = gson.newBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();

      // Gson returns null for an empty JSON string, so let may be null; every later use checks let
      // and let.data first.
      let = gson.fromJson(pushMessage.payload, PushMessageData.class);
      HashMap<String, ChatGroup> groupResponses = new HashMap<>();

      // When the helper or its cached list is absent the map stays empty, and the code takes the
      // two-intent branch below.
      if (settingsHelper != null && settingsHelper.getChatGroupListResponse() != null) {
        groupResponses = settingsHelper.getChatGroupListResponse();
      }

      // With cached groups the back stack is HomeActivity (clear top), HomeActivity, then a top
      // activity that receives the payload and group extras.
      if (groupResponses.size() > 0) {
        resultIntents = new Intent[3];
        resultIntents[0] = new Intent(context, HomeActivity.class);
        resultIntents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntents[1] = new Intent(context, HomeActivity.class);

        // hasManyGroups decides whether the top of the stack is ChatActivity or HomeActivity
        // again.
        if (settingsHelper.hasManyGroups()) {
          resultIntents[2] = new Intent(context, ChatActivity.class);
        } else {
          resultIntents[2] = new Intent(context, HomeActivity.class);
        }

        resultIntents[2].putExtra(EXTRA_PUSH_MESSAGE_DATA, pushMessage.payload);
        resultIntents[2]
            .putExtra("extra_chat_group_joined", true);

        resultIntents[0].putExtra(EXTRA_FROM_PUSH_NOTIFICATION, true);
        resultIntents[1].putExtra(EXTRA_FROM_PUSH_NOTIFICATION, true);
        resultIntents[2].putExtra(EXTRA_FROM_PUSH_NOTIFICATION, true);

        resultIntents[2].putExtra(EXTRA_PUSH_MESSAGE_DATA_OBJECT, let);

        // The conversation tab defaults to closed; it is opened below only for a cached group that
        // is not read-only.
        resultIntents[0].putExtra(EXTRA_OPEN_CONVERSATION_TAB, false);
        resultIntents[1].putExtra(EXTRA_OPEN_CONVERSATION_TAB, false);


        if (let == null || let.data == null) {
          //No group data
        } else if (TextUtils.isEmpty(let.data.groupId)) {
          groupName = "Default";
          selector = 1000;
        } else {
          // A groupId missing from the cache gets only the generic extras, and groupName stays
          // null, so the summary reads "New message".
          if (groupResponses.containsKey(let.data.groupId)) {
            ChatGroup chatGroupResponse = groupResponses.get(let.data.groupId);
            groupName = chatGroupResponse.getName();
            resultIntents[2].putExtra(EXTRA_CHAT_GROUP_IS_READ_ONLY, chatGroupResponse.isReadOnly());
            resultIntents[2].putExtra("extra_chat_group_id", chatGroupResponse.getId());
            resultIntents[2].putExtra("extra_chat_group_information", chatGroupResponse.getInformation());
            resultIntents[0].putExtra(EXTRA_OPEN_CONVERSATION_TAB, !chatGroupResponse.isReadOnly());
            resultIntents[1].putExtra(EXTRA_OPEN_CONVERSATION_TAB, !chatGroupResponse.isReadOnly());
            resultIntents[2]
                .putExtra("extra_chat_group_name", groupName);
            if (chatGroupResponse.getChatGroupType() != null) {
              resultIntents[2]
                  .putExtra("extra_chat_group_typet", chatGroupResponse.getChatGroupType());
            }
          }
        }
      } else {
        // With no cached groups, the group name, id and type come from the payload itself rather
        // than from the cache.
        resultIntents = new Intent[2];
        resultIntents[0] = new Intent(context, HomeActivity.class);
        resultIntents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntents[1] = new Intent(context, ChatActivity.class);

        if (let == null || let.data == null) {
          //Empty data
        } else {
          resultIntents[1]
              .putExtra("extra_chat_group_name", let.data.groupName);
          resultIntents[1].putExtra("extra_chat_group_id", let.data.groupId);
          resultIntents[1]
              .putExtra("extra_chat_group_typet", let.data.groupType);
        }

        resultIntents[1].putExtra(EXTRA_PUSH_MESSAGE_DATA, pushMessage.payload);
        resultIntents[1].putExtra("extra_chat_group_joined", true);

        // In this branch only the bottom HomeActivity is marked as coming from a push.
        resultIntents[0].putExtra(EXTRA_FROM_PUSH_NOTIFICATION, true);
      }

      // getActivities starts the whole array as a back stack, with the last intent on top. The
      // request code differs per group (default-group pushes keep the selector), so one group's
      // push does not overwrite the PendingIntent of another group's pushes.
      int requestCode = let != null && let.data != null && !TextUtils.isEmpty(let.data.groupId) ? let.data.groupId.hashCode() : selector;
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        pendingIntent =
            PendingIntent.getActivities(context, requestCode, resultIntents, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      } else {
        pendingIntent =
            PendingIntent.getActivities(context, requestCode, resultIntents, PendingIntent.FLAG_UPDATE_CURRENT);
      }
    } else {
      // intent to open HomeActivity
      Intent homeIntent = new Intent(context, HomeActivity.class);
      homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
        pendingIntent =
            PendingIntent.getActivity(context, 0, homeIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      } else {
        pendingIntent =
            PendingIntent.getActivity(context, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      }
    }

    // Title falls back to the app name when the push has none. Auto-cancel removes the
    // notification once it is tapped.
    NotificationCompat.Builder mBuilder =
        new NotificationCompat.Builder(context, "DEFAULT_CHANNEL")
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(context.getResources().getColor(R.color.colorPrimary))
            .setContentTitle(pushMessage.title == null ? context.getString(R.string.app_name) : pushMessage.title)
            .setContentText(pushMessage.message)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(pendingIntent)
            .setChannelId("DEFAULT_CHANNEL");

    NotificationManager mNotifyMgr =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // Only the first attachment's thumbnail is used for the big picture.
    if (let != null && let.data != null && let.data.attachments.size() > 0) {
      FutureTarget<Bitmap> futureTarget = null;
      Bitmap bitmap = null;
      try {

        futureTarget =
            GlideApp.with(context)
                .asBitmap()
                .load(let.data.attachments.get(0).thumbnail)
                .submit();
        // get() blocks the calling thread until Glide finishes loading or fails. A failure is
        // logged and leaves bitmap null.
        bitmap = futureTarget.get();
      } catch (ExecutionException | InterruptedException e) {
        FileLog.e(e);
      }

      // If the thumbnail did not load, no style is set at all, so the message is not expanded as
      // big text either.
      if (bitmap != null) {
        mBuilder.setStyle(
            new NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap));
      }
      GlideApp.with(context).clear(futureTarget);
    } else {
      mBuilder.setStyle(
          new NotificationCompat.BigTextStyle()
              .bigText(pushMessage.message)
      );
    }
    // On Android O and above the channel is created or updated on every push, with the current
    // message as its description. Older versions have no channels and use priority instead.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel =
          new NotificationChannel(
              "DEFAULT_CHANNEL",
              "Fabrik-Push-Notifications",
              NotificationManager.IMPORTANCE_HIGH);
      notificationChannel.setDescription(pushMessage.message);
      if (mNotifyMgr != null) {
        mNotifyMgr.createNotificationChannel(notificationChannel);
      }
    } else {
      mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
    }

    Notification notification = null;

    // The group key is the selector as text, e.g. "0" or "1000", and it must match the summary's
    // key for the two to be bundled.
    mBuilder.setGroup(String.valueOf(selector));
    notification = mBuilder.build();

    // Passes unreadCount to ShortcutBadger together with the built notification for the launcher
    // badge.
    if (pushMessage.unreadCount != null) {
      ShortcutBadger.applyNotification(context.getApplicationContext(), notification, pushMessage.unreadCount);
    }

    // The summary shares the group key and PendingIntent; its text is the group name, or "New
    // message" when no group was resolved.
    Notification summaryNotification =
        new NotificationCompat.Builder(context, "DEFAULT_CHANNEL")
            .setContentTitle(pushMessage.title == null ? context.getString(R.string.app_name) : pushMessage.title)
            .setContentText(groupName == null ? "New message" : groupName)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setStyle(new NotificationCompat.InboxStyle()
                .addLine(pushMessage.message)
                .setBigContentTitle(pushMessage.title == null ? context.getString(R.string.app_name) : pushMessage.title)
                .setSummaryText(pushMessage.message))
            //groupKey is set and match the key in the bundle and notifications
            .setGroup(String.valueOf(selector))
            //Set this notification as the summary for the group
            .setGroupSummary(true)
            .build();

    if (mNotifyMgr != null) {
      // The id comes from the clock, so pushes posted at different times usually get separate
      // notifications instead of replacing each other.
      mNotifyMgr.notify((int) System.currentTimeMillis() / 1000, notification);
      // The summary id is the selector, so each new summary for the same selector replaces the
      // previous one.
      mNotifyMgr.notify(selector, summaryNotification);
    }

  }

  /**
   * Report pushes skip the payload and group logic and post a single notification with no group or
   * summary.
   */
  public void buildNotification(PushReportMessage reportMessage, Context context) {

    if (StringUtils.isEmpty(reportMessage.message)) {
      return;
    }

    FileLog.d("Building notification");

    // An implicit intent: it opens whichever activity declares the
    // "action.report.notification.click" action.
    Intent intent = new Intent("action.report.notification.click");
    intent.putExtra(EXTRA_NOTIFICATION_REQUEST_ID, getNotificationReportId(reportMessage.uri));
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    PendingIntent pendingIntent = null;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
      pendingIntent = PendingIntent
          .getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    } else {
      pendingIntent = PendingIntent
          .getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationCompat.Builder mBuilder =
        new NotificationCompat.Builder(context, "DEFAULT_CHANNEL")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(reportMessage.title)
            .setContentText(reportMessage.message)
            .setAutoCancel(true)
            .setStyle(new NotificationCompat.BigTextStyle())
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(pendingIntent);

    NotificationManager mNotifyMgr =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (mNotifyMgr != null) {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        NotificationChannel notificationChannel =
            new NotificationChannel(
                "DEFAULT_CHANNEL",
                "Fabrik-Push-Notifications",
                NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription(reportMessage.message);
        mNotifyMgr.createNotificationChannel(notificationChannel);
      } else {
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
      }

      // Nothing is posted, and on O+ no channel is created, when the NotificationManager is
      // unavailable.
      mNotifyMgr.notify((int) System.currentTimeMillis() / 1000, mBuilder.build());
    }
  }

  /**
   * Returns the text after the last '/', e.g. "reports/42" gives "42". A uri with no '/' gives
   * lastIndexOf -1, so substring(0) returns the whole uri; an empty uri gives "".
   */
  private String getNotificationReportId(String uri) {
    return !uri.isEmpty() ? uri.substring(uri.lastIndexOf('/') + 1) : "";
  }
}
