/*
 * Keeps one eagerly created instance whose fields live only in memory, so billboard ids, survey
 * picks and flags are lost when the process ends. User objects instead go through Gson into JSON
 * strings in the preferences file named after the package, so they survive restarts. Each read
 * parses the string again and returns a new object. Writes use apply, which updates the in-memory
 * preferences at once and saves to disk in the background.
 */
package za.co.immedia.helperkit.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;

import com.google.gson.Gson;

import java.util.List;

import rx.subscriptions.CompositeSubscription;
import za.co.immedia.helperkit.constant.Constants;
import za.co.immedia.helperkit.model.ApplicationUser;
import za.co.immedia.helperkit.model.Chip;
import za.co.immedia.helperkit.model.CosmosUser;
import za.co.immedia.helperkit.model.FormOptions;

/**
 * Process-wide state shared by the app and its library modules: the signed-in user and the Cosmos
 * user (kept in the app's SharedPreferences, the same file SettingsHelper uses), the device, and
 * values handed between the billboard screens.
 */
public class AppHelper {

    private static final AppHelper INSTANCE = new AppHelper();
    private final Gson gson = new Gson();

    /**
     * Plain fields with no locking; each stays null or false until its setter runs.
     */
    private String deviceId;
    private String billboardId;
    private String telemetryBillboardId;
    private String googleApiKey;
    private List<Chip> multiselectionSurvey;
    private FormOptions formOptions;
    private boolean surveySuccessPosted;
    private boolean userSignedIn;
    private boolean hasBillboards;
    private Object userInstance;
    private Object userAccount;
    private CompositeSubscription compositeSubscription;

    private AppHelper() {
    }

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Android keeps one SharedPreferences object per file name, so every call here reaches the
     * same store.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The Android id of this device; also kept for the no-argument getter. */
    public static String getDeviceId(Context context) {
        // Read again on every call; the no-argument getDeviceId returns null until this has run at
        // least once.
        INSTANCE.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return INSTANCE.deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public ApplicationUser getApplicationUser(Context context) {
        // A missing key makes getString return null, and Gson turns a null string into a null
        // user, so no stored user reads as null.
        return gson.fromJson(prefs(context).getString(Constants.PREFERENCES_APPLICATION_USER, null), ApplicationUser.class);
    }

    public void setApplicationUser(ApplicationUser user, Context context) {
        // Gson writes a null user as the text null, which getApplicationUser reads back as null,
        // so passing null clears the stored user in effect.
        prefs(context).edit().putString(Constants.PREFERENCES_APPLICATION_USER, gson.toJson(user)).apply();
    }

    public CosmosUser getCosmosUser(Context context) {
        return gson.fromJson(prefs(context).getString(Constants.PREFERENCES_COSMOS_USER, null), CosmosUser.class);
    }

    public void setCosmosUser(CosmosUser user, Context context) {
        prefs(context).edit().putString(Constants.PREFERENCES_COSMOS_USER, gson.toJson(user)).apply();
    }

    public void setFeaturedItemsResponse(List<?> items, Context context) {
        // Stores the list as a JSON array under its own key; the element type is not recorded, so
        // reading it back needs the type supplied.
        prefs(context).edit().putString(Constants.PREFERENCES_FEATURED_ITEMS_RESPONSE, gson.toJson(items)).apply();
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T convertStringToObject(String json, Class<T> type) {
        // Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
        // JSON.
        return gson.fromJson(json, type);
    }

    public int convertDpToPx(float dp) {
        // Uses the system display metrics rather than a context's, then rounds half up. For
        // example, 16 dp at density 2.0 is 32 px, and 3 dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public String getBillboardId() {
        return billboardId;
    }

    public void setBillboardId(String billboardId) {
        this.billboardId = billboardId;
    }

    public String getTelemetryBillboardId() {
        return telemetryBillboardId;
    }

    public void setTelemetryBillboardId(String telemetryBillboardId) {
        this.telemetryBillboardId = telemetryBillboardId;
    }

    public String getGoogleApiKey() {
        return googleApiKey;
    }

    public void setGoogleApiKey(String googleApiKey) {
        this.googleApiKey = googleApiKey;
    }

    public List<Chip> getMultiselectionSurvey() {
        return multiselectionSurvey;
    }

    public void setMultiselectionSurvey(List<Chip> multiselectionSurvey) {
        this.multiselectionSurvey = multiselectionSurvey;
    }

    /** The survey field whose choices MultiPickerSurvey is showing. */
    public FormOptions getFormOptions() {
        return formOptions;
    }

    public void setFormOptions(FormOptions formOptions) {
        this.formOptions = formOptions;
    }

    public boolean getSurveySuccessPosted() {
        return surveySuccessPosted;
    }

    public void setSurveySuccessPosted(boolean surveySuccessPosted) {
        this.surveySuccessPosted = surveySuccessPosted;
    }

    public boolean getUserSignedIn() {
        return userSignedIn;
    }

    public void setUserSignedIn(boolean userSignedIn) {
        this.userSignedIn = userSignedIn;
    }

    public void setHasBillboards(boolean hasBillboards) {
        this.hasBillboards = hasBillboards;
    }

    /** The profile last fetched from the server (a UserResponse of the app). */
    public Object getUserInstance() {
        return userInstance;
    }

    public void setUserInstance(Object userInstance) {
        this.userInstance = userInstance;
    }

    /** The app's UserAccountInteractor, kept for the library modules. */
    public void setUserAccount(Object userAccount) {
        this.userAccount = userAccount;
    }

    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        this.compositeSubscription = compositeSubscription;
    }
}
