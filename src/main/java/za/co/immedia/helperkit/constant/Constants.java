/*
 * Gathers shared string keys and integer codes in one interface, so that code sending and reading
 * intents, broadcasts, preferences and dialog results uses the same values. Every field is
 * implicitly public, static and final, so callers read them as Constants.NAME or by implementing
 * the interface. Most entries are plain literals. SUPPORT_CATEGORIES is the one field whose value
 * is built when the interface is initialised. Matches depend on exact text, because String.equals
 * and Bundle or preference lookups are case-sensitive.
 */
package za.co.immedia.helperkit.constant;

import java.util.HashMap;
import java.util.Map;

public interface Constants {

    String APPLICATION_ID = "za.co.immedia.alchemy";
    String BASIC_SKU = "fabrik_test_product_1";

    String MIX_CONTENT_TAB_ID = "0000-0000-0000-0000";

    String VIDEO_ADVERT = "video_advert";

    /**
     * This is the standard Java Cryptography Architecture algorithm name accepted by
     * Cipher.getInstance and KeyGenerator.getInstance. With no mode or padding in the name, the
     * provider's default transformation for AES applies.
     */
    String AES = "AES";

    /**
     * Key store entries are found only by the exact alias they were saved under. Changing one of
     * these strings leaves entries stored under the old alias unreachable through the new name.
     */
    String KEYSTORE_ALIAS_GENERIC_KEY = "generic_key";
    String KEYSTORE_ALIAS_FILE_ENCRYPTION_KEY = "file_encryption_key";
    String KEYSTORE_ALIAS_FILE_ENCRYPTION_IV_KEY = "iv_param_spec_key";

    String REFRESH_TOKEN_FIELD = "refresh_token";

    /**
     * Integer media codes 1 to 3 are distinct from one another. They are separate from the TYPE_
     * strings further down, which name content types as text.
     */
    int MEDIA_TYPE_VIDEO = 1;
    int MEDIA_TYPE_AUDIO = 2;
    int MEDIA_TYPE_IMAGE = 3;

    /**
     * On Android a notification channel's id stays fixed once the channel is created, while the
     * name is the label users see in system notification settings.
     */
    String ALCHEMY_NOTIFICATION_CHANNEL_ID = "DEFAULT_CHANNEL";
    String ALCHEMY_NOTIFICATION_CHANNEL_NAME = "Fabrik-Push-Notifications";

    int NOTIFICATION_ID = 233;

    String FEED_ID = "feedId";
    String VIDEO_URL = "video_url";
    String TAG = "Constants";
    String FABRIK = "/fabrik/.";
    String DESCRIPTION = "description";
    String MY_QUEUE = "queue";
    String MY_PLAYLIST = "playlist";
    String EXPANDED = "expanded";
    String POSITION = "position";
    String VIDEO_FROM_MIX = "video_id";
    String WIDGET_ID = "widget_id";
    String HAS_PANIC_BUTTON = "has_panic_button";

    String TAB_SCREEN_TITLE = "tab_screen_title";
    String SCREEN_TITLE = "screen_title";
    /**
     * 16384 is 2 to the 14th power, that is 16 times 1024.
     */
    int MAX_CHAT_MESSAGE_SIZE = 16384;

    String HASH_TAG_KEY = "hash_tag";

    //intent extra constants
    String EXTRA_USERNAME = "za.co.immedia.alchemy.extra.USERNAME";
    /**
     * Extras are stored in a Bundle under the full key string, so a sender and a receiver must
     * both use the same field here for the value to be found.
     */
    String EXTRA_CHAT_MESSAGE = "za.co.immedia.alchemy.extra.CHAT_MESSAGE";
    String EXTRA_CHAT_DIRECTION = "za.co.immedia.alchemy.extra.CHAT_DIRECTION";
    String EXTRA_CHAT_TIMESTAMP = "za.co.immedia.alchemy.extra.CHAT_TIMESTAMP";
    String EXTRA_TITLE = "za.co.immedia.alchemy.extra.TITLE";
    String EXTRA_FILE_PATH = "za.co.immedia.alchemy.extra.FILE_PATH";
    String EXTRA_SHOW_PLAYBACK_BAR = "za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR";
    String EXTRA_PHOTO_URLS = "za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR";
    String EXTRA_IMAGE_PAGER_PHOTO_URLS = "za.co.immedia.alchemy.extra.PHOTO_URLS";
    String EXTRA_IMAGE_PAGER_TITLE = "za.co.immedia.alchemy.extra.TITLE";
    String EXTRA_IMAGE_PAGER_SUBTITLE = "za.co.immedia.alchemy.extra.SUBTITLE";
    String EXTRA_IMAGE_PAGER_DESCRIPTION = "za.co.immedia.alchemy.extra.DESCRIPTION";
    String EXTRA_IMAGE_PAGER_ENABLE_SAVE = "za.co.immedia.alchemy.extra.ENABLE_SAVE";
    String EXTRA_IMAGE_PAGER_ENABLE_SHARE = "za.co.immedia.alchemy.extra.ENABLE_SHARE";
    String EXTRA_MIX_ITEM_POS = "za.co.immedia.alchemy.extra.MIX_ITEM_POS";
    String EXTRA_MIX_ITEM_ID = "za.co.immedia.alchemy.extra.MIX_ITEM_ID";
    String EXTRA_MIX_ITEM_PLAYING = "za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING";


    /**
     * CMD_STOP holds the word "pause", so any code that sends CMD_STOP under the CMD_NAME key is
     * sending "pause" and not "stop".
     */
    String SERVICE_CMD = "com.sec.android.app.music.musicservicecommand";
    String CMD_NAME = "command";
    String CMD_STOP = "pause";

    /**
     * These four action names have no package prefix, unlike the fully qualified actions that
     * follow, so each one matches only code that uses the same bare string.
     */
    String ACTION_PLAY = "action_play";
    String ACTION_PAUSE_AUDIO_PLAYBACK = "action_pause";
    String ACTION_RESUME_AUDIO_PLAYBACK = "action_resume";
    String ACTION_STOP_AUDIO_PLAYBACK = "action_stop";

    String ACTION_START_AUDIO_PLAYBACK = "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started";
    String ACTION_STOPPED_AUDIO_PLAYBACK = "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped";
    String ACTION_PLAYING_AUDIO_TITLE_CHANGE = "za.co.immedia.alchemy.action.ACTION_PLAYING_AUDIO_TITLE_CHANGE";

    String PLAYING_AUDIO_LIST = "PLAYING_AUDIO_LIST";
    String SHUFFLED_AUDIO_LIST = "SHUFFLED_AUDIO_LIST";
    String PLAYLIST_SHUFFLE = "PLAYLIST_SHUFFLE";
    String PLAYLIST_REPEAT = "PLAYLIST_REPEAT";
    String VIDEO_ID = "video_id";
    String ACTION_UPDATE_OFFLINE_CONTENT = "za.co.immedia.alchemy.UPDATE_OFFLINE_CONTENT";
    String ACTION_UPDATE_MIX_PLAYING_ITEM_ID = "za.co.immedia.alchemy.UPDATE_MIX_PLAYING_ITEM_ID";

    //Upload file type constants
    String TYPE_FILE_PDF = "pdf";
    String TYPE_FILE_EXCEL = "excel";
    String TYPE_FILE_PPT = "ppt";
    String TYPE_FILE_WORD = "word";
    String TYPE_FILE_UNKOWN = "unknown";
    /**
     * Unlike the lowercase file-type keys above, these values are capitalised ("Image") or in
     * upper case ("ADVERT"). String.equals is case-sensitive, so a value such as "image" or
     * "advert" matches none of them.
     */
    String TYPE_IMAGE = "Image";
    String TYPE_AUDIO = "Audio";
    String TYPE_VIDEO = "Video";
    String TYPE_ADVERT = "ADVERT";
    String TYPE_WEB = "Web";

    String TYPE_GIF = "GIF";
    String TYPE_FILE = "File";


    String SHOW_VIDEO_ADVERT = "show_video_advert";

    String ACTION_UPDATE_AD_BANNER_VISIBILITY = "za.co.immedia.alchemy.action.SHOW_AD_BANNER";
    String ACTION_UPDATE_PLAYBACK_BAR_VISIBILITY = "za.co.immedia.alchemy.action.UPDATE_PLAYBACK_BAR_VISIBILITY";
    String VIDEO_ADVERT_LIST = "video_advert_list";

    //playback intent extras
    String EXTRA_PLAYBACK_PROGRESS_POSITION = "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.position";
    String EXTRA_PLAYBACK_PROGRESS_DURATION = "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.duration";
    String EXTRA_PLAYBACK_ENDED_URL = "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.ended.url";
    String EXTRA_PLAYBACK_PROGRESS_URL = "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.progress.url";
    String EXTRA_MEDIA_TYPE = "za.co.immedia.alchemy.service.MediaPlayerService.extra.media.type";
    String EXTRA_PLAYBACK_PODCAST_ID = "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.podcast.id";
    String EXTRA_PLAYBACK_PODCAST_TITLE = "za.co.immedia.alchemy.service.MediaPlayerService.extra.playback.podcast.title";
    String EXTRA_PLAYBACK_STREAM_TYPE = ".service.MediaPlayerService.extra.playback.podcast.streamtype";

    String LIVE_STREAM = "live_stream";

    //action broadcasts
    String ACTION_PLAYBACK_PROGRESS = "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.progress";
    String ACTION_PLAYBACK_ENDED = "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.ended";
    String ACTION_NOTIFY_ITEM_CHANGED = "za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED";
    String ACTION_NOTIFY_ITEM_REMOVED = "za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED";
    String ACTION_NOTIFY_ITEM_REMOVED_FROM_PLAYLIST = "za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED_FROM_PLAYLIST";
    String ACTION_NOTIFY_ITEM_REMOVED_FROM_QUEUE = "za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED_FROM_QUEUE";

    String IMAGE_POSITION = "ImagePosition";

    String PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES = "preferences.have.unread.chat.messages";
    String PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES_INDICATOR = "preferences.have.unread.chat.messages.indicator";
    String PREFERENCES_HAS_MULTI_STREAM = "preferences.has.multi.stream";
    String PREFERENCES_HAS_MANY_GROUPS = "preferences.has.many.group";
    String PREFERENCES_SAVED_STREAM = "preferences.last.selected.stream";
    String PREFERENCES_LAST_TYPED_TEXT = "preferences.last.typed.text";
    String PREFERENCES_SHOULD_SHOW_MOBILE_WARNING = "preferences.should.show.mobile.warning";
    String PREFERENCES_PLAY_ON_MOBILE_DATA = "preferences.should.play.on.mobile.data";
    String PREFERENCES_HAS_LIVE_STREAM = "preferences.has.live.stream";
    String PREFERENCES_PODCAST_ID = "preferences.podcast.selected";
    String PREFERENCES_PODCAST_STATE = "preferences.podcast.state";
    String PREFERENCES_IS_FIRST_LAUNCH = "preferences.is.first.launch";
    String PREFERENCES_HAS_SEEN_ONBOARDING = "preferences.has.seen.onboarding";

    String PREF_DL_USING_MOBILE_DATA = "settings_download_using_mobile_data";
    String PREFS_ECHOCAST_CATEGORIES = "echocast_categories";

    String PRIVATE = "private";
    String PUBLIC = "public";
    /**
     * The Word types cover the legacy binary format, the Office Open XML document and template,
     * and their macro-enabled variants. Recognising a Word file means checking against all five
     * strings, not just the first.
     */
    String MIME_TYPE_WORD = "application/msword";
    String MIME_TYPE_WORD1 = "application/vnd.ms-word.document.macroEnabled.12";
    String MIME_TYPE_WORD2 = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    String MIME_TYPE_WORD3 = "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
    String MIME_TYPE_WORD4 = "application/vnd.ms-word.template.macroEnabled.12";

    /**
     * Four spreadsheet types: legacy binary, Open XML sheet, binary workbook and macro-enabled
     * sheet. As with Word, a match needs each one checked.
     */
    String MIME_TYPE_EXCEL = "application/vnd.ms-excel";
    String MIME_TYPE_EXCEL1 = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    String MIME_TYPE_EXCEL2 = "application/vnd.ms-excel.sheet.binary.macroEnabled.12";
    String MIME_TYPE_EXCEL3 = "application/vnd.ms-excel.sheet.macroEnabled.12";

    /**
     * Eight presentation types covering the legacy format, templates, add-ins, slideshows and
     * presentations, each in Open XML or macro-enabled form.
     */
    String MIME_TYPE_PPT = "application/vnd.ms-powerpoint";
    String MIME_TYPE_PPT1 = "application/vnd.ms-powerpoint.template.macroEnabled.12";
    String MIME_TYPE_PPT2 = "application/vnd.openxmlformats-officedocument.presentationml.template";
    String MIME_TYPE_PPT3 = "application/vnd.ms-powerpoint.addin.macroEnabled.12";
    String MIME_TYPE_PPT4 = "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
    String MIME_TYPE_PPT5 = "application/vnd.ms-powerpoint.slideshow.macroEnabled.12";
    String MIME_TYPE_PPT6 = "application/vnd.ms-powerpoint.presentation.macroEnabled.12";
    String MIME_TYPE_PPT7 = "application/vnd.openxmlformats-officedocument.presentationml.presentation";

    String MIME_TYPE_PDF = "application/pdf";

    String PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions";
    /**
     * The two %s slots are filled in order by String.format, SKU first and package name second.
     * For example, String.format(PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL, SKU_HALF_YEAR,
     * APPLICATION_ID) ends in "?sku=half_year&package=" followed by the package name. Swapping the
     * arguments swaps the query values.
     */
    String PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";
    String SKU_HALF_YEAR = "half_year";

    String HOME_ACIVITY = "home.activity";
    String SPLASH_ACIVITY = "splash.activity";

    String NOTIFICATION_TOPICS = "notification_topics";
    String IMAGE_URL = "ImageUrl";
    String IMAGE_LIST = "ImageList";
    // SharedPrefs
    String PREFERENCES_APPLICATION_USER = "preferences.application.user";
    String PREFERENCES_PUSH_TOKEN = "preferences.push.token";
    String PREFERENCES_COSMOS_USER = "preferences.cosmos.user";

    String PREFERENCES_FEATURED_ITEMS_RESPONSE = "preferences.featured.items.response";
    String PREFERENCES_CHAT_GROUPS_RESPONSE = "preferences.chat.groups.response";
    String PREFERENCES_CHAT_GROUPS_LIST_RESPONSE = "preferences.chat.groups.list.response";
    // INTENTS
    String INTENT_ARGUMENT_DELETE_ACCOUNT = "za.co.immedia.alchemy.intent.argument.delete.account";
    String INTENT_ARGUMENT_LAUNCHED_FROM_ONBOARDING = "za.co.immedia.alchemy.intent.argument.launched.from.onboarding";

    // Activity codes
    String INTENT_CODE_SUBSCRIPTION_SUPPORT = "INTENT_CODE_SUBSCRIPTION_SUPPORT";
    String INTENT_CODE_DEVICE_SECURITY_SUPPORT = "INTENT_CODE_DEVICE_SECURITY_SUPPORT";

    // Dialog Result codes
    int REQUEST_CODE_BUSINESS_EMAIL = 1;
    int REQUEST_CODE_BUSINESS_PHONE_NUMBER = 2;
    int REQUEST_CODE_BUSINESS_URL = 3;
    int REQUEST_CODE_BUSINESS_WEBSITE = 4;
    /**
     * Request codes 1 through 5 are all different, so a single result handler can switch on the
     * request code to tell which dialog answered.
     */
    int REQUEST_CODE_COSMOS_NEWS_CATEGORY = 5;

    // Dialog Result Bundle codes
    String INTENT_CODE_BUSINESS_NAME = "INTENT_CODE_BUSINESS_NAME";
    String INTENT_CODE_BUSINESS_EMAIL = "INTENT_CODE_BUSINESS_EMAIL";
    String INTENT_CODE_BUSINESS_PHONE_NUMBER = "INTENT_CODE_BUSINESS_PHONE_NUMBER";
    String INTENT_CODE_BUSINESS_URL = "INTENT_CODE_BUSINESS_URL";
    String INTENT_CODE_BUSINESS_ADDRESS = "INTENT_CODE_BUSINESS_ADDRESS";
    String SUBSCRIBED_NOTIFICATION = "subscribed_notification";
    String SUBSCRIBED_NEWS_NOTIFICATION = "subscribed_news_notification";
    String TABLE_MIX_CONTENT = "table_mix_content";
    String TABLE_TRENDING_ITEM = "table_trending_item";
    /**
     * Maps the key for each support category to its display label. The double-brace form creates
     * an anonymous HashMap subclass whose initializer runs the put calls once, when the interface
     * is initialised. The field itself is final, but the map's contents are not, so a put or
     * remove anywhere changes what every user of the field sees. HashMap iteration order is not
     * insertion order, so code that lists these entries gets no fixed ordering.
     */
    Map<String, String> SUPPORT_CATEGORIES = new HashMap<String, String>() {{
        put("Howto", "How to");
        put("IncidentPlatform", "Report an issue");
        put("ProblemUserOrDevice", "Account Issue");
        put("FeatureRequest", "App Feature Request");
        put("LoginOrRegistratiom", "Trouble signing in");
        put("Blank", "Other");
    }};
    String NEWS_ID = "news_id";
    String LOGOUT_APP = "logut_app";
    String ARTICLE_TEXT_SIZE = "article_text_size";
    String ARTICLE_LINE_SPACING = "article_line_spacing";
    /**
     * 60 * 1000 gives 60000 milliseconds, one minute between polls. It is an int constant, so code
     * that needs a long delay widens it without loss.
     */
    int LIVE_SONG_INFORMATION_POLLING_FREQUENCY_IN_MILLISECONDS = 60 * 1000;
    //Rewind related keys
    String REWIND_BROAD_CAST_ACTION = "rewind_broad_cast_action";
    /**
     * START_TIME and END_TIME are plain lowercase keys with no prefix, so they share a namespace
     * with any other extra or preference that uses the same word.
     */
    String START_TIME = "start_time";
    String END_TIME = "end_time";
    String REWIND_STATE_OBJECT = "Rewind_state_object";
    String PANIC_PREFERENCE = "PanicAlertPrefrences";

    String PANIC_ALERT_ACTIVATED = "panicAlertActivated";
    String BILL_BOARD_OBJ = "bill_board_obj";

    int CHAT_MENU_ITEM_SHARE_IMAGE = 1;
    int CHAT_MENU_ITEM_SHARE_VIDEO = 2;
    int CHAT_MENU_ITEM_SHARE_VIDEO_YOUTUBE = 2;
    int CHAT_MENU_ITEM_SHARE_VIDEO_LINK = 2;
    int CHAT_MENU_ITEM_SHARE_AUDIO = 3;
    int CHAT_MENU_ITEM_COPY = 4;
    int CHAT_MENU_ITEM_SHARE_FILE = 5;

    int CHAT_MENU_ITEM_REPLY = 6;
    int CHAT_MENU_ITEM_SHARE_GIF = 7;

    /**
     * 8 and 9 continue upward after REPLY and SHARE_GIF. A new menu item placed after them would
     * take 10.
     */
    int CHAT_MENU_ITEM_SHARE_URL = 8;
    int CHAT_MENU_ITEM_SHARE_TEXT = 9;


}
