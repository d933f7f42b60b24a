/*
 * Every value lives in the package-named preferences file and is read and written through one
 * SharedPreferences object. Objects such as the user and the chat groups are stored as Gson JSON
 * strings. Writes use apply, so memory updates at once and the disk write happens in the
 * background. clearAppCache is the sign-out path; it leaves the push token, the stream choice, the
 * typed drafts, the group flag and the data-use choices in place.
 */
package za.co.immedia.alchemy.utils.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.model.ApplicationUser;

/**
 * The app's settings kept in SharedPreferences (the file AppHelper and helperkit's Settings use):
 * the signed-in user with its tokens, the push token, the chosen stream, chat state and the
 * mobile-data choices. Everything survives a restart; sign-out clears the user data.
 */
public class SettingsHelper {

    /**
     * Package-visible keys, so other classes in this package can read the same entries.
     */
    static final String PREFERENCES_GLOBAL_LABS_AUTH_TOKEN = "preferences.global.labs.auth.token";
    static final String PREFERENCES_CHAT_GROUP_LIST = "preferences.chat.group.list";

    /**
     * The application context is kept when there is one, so holding this helper does not keep an
     * activity alive.
     */
    private final Context context;
    private final Gson gson;
    private final SharedPreferences preferences;

    public SettingsHelper(Context context, Gson gson) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.gson = gson;
        // Any context of the app gets the same package-named file.
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public ApplicationUser getApplicationUser() {
        // With no stored user this returns null, because Gson returns null for a null string.
        return gson.fromJson(preferences.getString(Constants.PREFERENCES_APPLICATION_USER, null), ApplicationUser.class);
    }

    public ApplicationUser getUser() {
        // Same result as getApplicationUser.
        return getApplicationUser();
    }

    public void setUser(ApplicationUser user) {
        // A null user is written as the JSON text null, which reads back as null.
        preferences.edit().putString(Constants.PREFERENCES_APPLICATION_USER, gson.toJson(user)).apply();
    }

    public String getPushToken() {
        return preferences.getString(Constants.PREFERENCES_PUSH_TOKEN, null);
    }

    public void setPushToken(String pushToken) {
        preferences.edit().putString(Constants.PREFERENCES_PUSH_TOKEN, pushToken).apply();
    }

    public void removePushToken() {
        // After removal, getPushToken returns null again.
        preferences.edit().remove(Constants.PREFERENCES_PUSH_TOKEN).apply();
    }

    public String getGlobalLabsAuthToken() {
        return preferences.getString(PREFERENCES_GLOBAL_LABS_AUTH_TOKEN, null);
    }

    public void setGlobalLabsAuthToken(String token) {
        preferences.edit().putString(PREFERENCES_GLOBAL_LABS_AUTH_TOKEN, token).apply();
    }

    /** Forgets the Global Labs token (the platform tokens go with the user in clearAppCache). */
    public void removeAuthToken() {
        preferences.edit().remove(PREFERENCES_GLOBAL_LABS_AUTH_TOKEN).apply();
    }

    /** Sign-out: the user, the Cosmos user and the cached server lists go, and the cache directory is emptied. */
    public void clearAppCache() {
        // All removals go through one editor, so they are applied together.
        preferences.edit()
                .remove(Constants.PREFERENCES_APPLICATION_USER)
                .remove(Constants.PREFERENCES_COSMOS_USER)
                .remove(Constants.PREFERENCES_CHAT_GROUPS_RESPONSE)
                .remove(Constants.PREFERENCES_CHAT_GROUPS_LIST_RESPONSE)
                .remove(Constants.PREFERENCES_FEATURED_ITEMS_RESPONSE)
                .remove(PREFERENCES_CHAT_GROUP_LIST)
                .remove(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES)
                .remove(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES_INDICATOR)
                .apply();
        // Runs after the preference edit is queued; everything under the cache directory is
        // removed, but the directory itself stays.
        deleteContents(context.getCacheDir());
    }

    /**
     * Recurses depth-first, so each directory is empty before it is deleted; a plain file lists as
     * null, which ends the recursion. Failed deletes are ignored.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    public String getSavedStreamId() {
        return preferences.getString(Constants.PREFERENCES_SAVED_STREAM, null);
    }

    public void setSelectedStream(String streamId) {
        preferences.edit().putString(Constants.PREFERENCES_SAVED_STREAM, streamId).apply();
    }

    public String getLastTypedText(String groupId) {
        // Drafts are keyed per group as the base key, a dot and the group id; a group with no
        // draft gets an empty string.
        return preferences.getString(Constants.PREFERENCES_LAST_TYPED_TEXT + "." + groupId, "");
    }

    public void setLastTypedText(String groupId, String text) {
        preferences.edit().putString(Constants.PREFERENCES_LAST_TYPED_TEXT + "." + groupId, text).apply();
    }

    /** Until the user answers the mobile-data warning it is shown again. */
    public boolean getShouldShowMobileWarning() {
        // Defaults to true, so the warning shows until false is stored.
        return preferences.getBoolean(Constants.PREFERENCES_SHOULD_SHOW_MOBILE_WARNING, true);
    }

    public void setShouldShowMobileWarning(boolean show) {
        preferences.edit().putBoolean(Constants.PREFERENCES_SHOULD_SHOW_MOBILE_WARNING, show).apply();
    }

    public boolean getShouldPlayOnMobileData() {
        // Defaults to false, so playback on mobile data stays off until the user allows it.
        return preferences.getBoolean(Constants.PREFERENCES_PLAY_ON_MOBILE_DATA, false);
    }

    public void setShouldPlayOnMobileData(boolean play) {
        preferences.edit().putBoolean(Constants.PREFERENCES_PLAY_ON_MOBILE_DATA, play).apply();
    }

    /** The user's chat groups by id, as last stored; null when none are. */
    public HashMap<String, ChatGroup> getChatGroupListResponse() {
        // The TypeToken keeps the map's generic types, so values come back as ChatGroup objects
        // and not as Gson's generic maps.
        return gson.fromJson(preferences.getString(PREFERENCES_CHAT_GROUP_LIST, null),
                new TypeToken<HashMap<String, ChatGroup>>() { }.getType());
    }

    public void setChatGroupListResponse(HashMap<String, ChatGroup> chatGroups) {
        // Replaces the whole stored map; there is no per-group update.
        preferences.edit().putString(PREFERENCES_CHAT_GROUP_LIST, gson.toJson(chatGroups)).apply();
    }

    public boolean hasManyGroups() {
        // False until setHasManyGroups stores otherwise; sign-out does not reset it.
        return preferences.getBoolean(Constants.PREFERENCES_HAS_MANY_GROUPS, false);
    }

    public void setHasManyGroups(boolean hasManyGroups) {
        preferences.edit().putBoolean(Constants.PREFERENCES_HAS_MANY_GROUPS, hasManyGroups).apply();
    }

    /** Unread message counts per chat group id. */
    private HashMap<String, Integer> getUnreadCounts() {
        // A missing entry is treated as an empty map, so updateUnreadCount can change it directly.
        HashMap<String, Integer> counts = gson.fromJson(preferences.getString(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES, null),
                new TypeToken<HashMap<String, Integer>>() { }.getType());
        return counts == null ? new HashMap<>() : counts;
    }

    /** One more unread message in the group, or none when clear is true (the group was read). */
    public void updateUnreadCount(String groupId, boolean clear) {
        HashMap<String, Integer> counts = getUnreadCounts();
        Integer count = counts.get(groupId);
        // E.g. a group stored at 2 becomes 3 and an unseen group becomes 1; clear stores 0 instead
        // of removing the id.
        counts.put(groupId, clear ? 0 : (count == null ? 0 : count) + 1);
        // The whole map is written back as JSON under the key that sign-out removes.
        preferences.edit().putString(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES, gson.toJson(counts)).apply();
    }

    /** The chat tab's unread marker, read by ChatGroupsFragment. */
    public void addUnreadIndicator(boolean show) {
        // Stored as a flag apart from the per-group counts; sign-out clears both.
        preferences.edit().putBoolean(Constants.PREFERENCES_HAVE_UNREAD_CHAT_MESSAGES_INDICATOR, show).apply();
    }
}
