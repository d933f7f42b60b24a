/*
 * Holds per-tenant settings as static fields that Builder.build fills from the app's Android
 * resources, including strings, booleans and the five mixed-tab configurations. build must run
 * before the getters return tenant values; until then strings are null, booleans are false, the
 * mix tabs are default MixedTabSettings and the Play services code is 0. Each later build call
 * overwrites every field with values read again from resources. Only newsConsumerKey can also be
 * changed directly, through its setter.
 */
package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.GoogleApiAvailability;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.mix.model.MixLayout;
import za.co.immedia.alchemy.mix.model.MixUI;
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings;

public class TenantConfig {

  /**
   * Every field is static and written only by Builder.build, except newsConsumerKey, which also
   * has a setter.
   */
  private static String id;
  private static String newsBaseUrl;
  private static String newsPublicationName;
  private static String newsConsumerKey;
  private static String webTabUrl;

  private static boolean shouldDisplayPhoneIcon;
  private static String googleAnalyticsTrackingId;
  private static boolean hasAudioStream;
  private static boolean hasDislikeReaction;
  private static boolean hasOneTabForAllChats;
  private static boolean hasSearchToolIcon;
  private static boolean hasSocialMediaAccountLinks;
  private static boolean globalLabsTenant;
  private static String appCenterId;
  /**
   * Each ad key is read from its own string resource and returned unchanged by its getter.
   */
  private static String admobAppKey;
  private static String admobBannerKey;
  private static String admobRewindKey;
  private static String admobInterstitialKey;
  private static boolean shouldLandOnChannels;
  private static boolean navDrawerRight;
  private static boolean hasPremiumForMixContent;
  private static boolean hasPanicButton;
  private static boolean displayHeart;
  private static String admobOpenAppKey;
  private static boolean hasDialerDialog;
  private static boolean emailRequired;
  private static boolean hasDeviceSecurity;
  private static boolean hasEulaAndAgeRestriction;
  private static boolean hasCustomDrawerMenu;
  private static boolean cosmosLoginEnabled;
  /**
   * Default instances keep the five mix tab getters non-null before build. build swaps in new
   * objects, so references obtained earlier still point to the old settings.
   */
  private static MixedTabSettings mixTabOne = new MixedTabSettings();
  private static MixedTabSettings mixTabTwo = new MixedTabSettings();
  private static MixedTabSettings mixTabThree = new MixedTabSettings();
  private static MixedTabSettings mixTabFour = new MixedTabSettings();
  private static MixedTabSettings mixTabFive = new MixedTabSettings();
  /**
   * Holds the status code from GoogleApiAvailability. The int default 0 equals
   * ConnectionResult.SUCCESS, so before build this reads as "available".
   */
  private static int GooglePlayServicesAvailable;

  /**
   * Null until Builder.build has run.
   */
  public static String getId() {
    return id;
  }

  public static String getGoogleAnalyticsTrackingId() {
    return googleAnalyticsTrackingId;
  }

  public static String getAppCenterId() {
    return appCenterId;
  }

  public static String getAdmobAppKey() {
    return admobAppKey;
  }

  public static String getAdmobBannerKey() {
    return admobBannerKey;
  }

  public static String getAdmobOpenAppKey() {
    return admobOpenAppKey;
  }

  public static String getAdmobRewindKey() {
    return admobRewindKey;
  }

  public static String getAdmobInterstitialKey() {
    return admobInterstitialKey;
  }

  public static boolean shouldDisplayPhoneIcon() {
    return shouldDisplayPhoneIcon;
  }

  public static boolean isEmailRequired() {
    return emailRequired;
  }

  public static boolean hasAudioStream() {
    return hasAudioStream;
  }

  public static boolean hasDialerDialog() {
    return hasDialerDialog;
  }

  public static boolean hasDislikeReaction() {
    return hasDislikeReaction;
  }

  public static boolean hasEulaAndAgeRestriction() {
    return hasEulaAndAgeRestriction;
  }

  public static boolean hasOneTabForAllChats() {
    return hasOneTabForAllChats;
  }

  public static boolean hasPanicButton() {
    return hasPanicButton;
  }

  public static boolean hasPremiumForMixContent() {
    return hasPremiumForMixContent;
  }

  public static boolean hasSearchToolIcon() {
    return hasSearchToolIcon;
  }

  public static boolean hasSocialMediaAccountLinks() {
    return hasSocialMediaAccountLinks;
  }

  public static boolean isGlobalLabsTenant() {
    return globalLabsTenant;
  }

  public static boolean shouldLandOnChannels() {
    return shouldLandOnChannels;
  }

  public static boolean isNavDrawerRight() {
    return navDrawerRight;
  }

  public static boolean shouldDisplayHeartIcon() {
    return displayHeart;
  }
  public static String getNewsBaseUrl() {
    return newsBaseUrl;
  }

  public static String getNewsPublicationName() {
    return newsPublicationName;
  }

  public static String getNewsConsumerKey() {
    return newsConsumerKey;
  }

  /**
   * Overrides the resource value for the rest of the process, until the next build call resets it
   * to the resource string.
   */
  public static void setNewsConsumerKey(String newsConsumerKey) {
    TenantConfig.newsConsumerKey = newsConsumerKey;
  }

  public static String getWebTabUrl() {
    return webTabUrl;
  }

  public static boolean isCosmosLoginEnabled() {
    return cosmosLoginEnabled;
  }

  public static MixedTabSettings getMixTabOne() {
    return mixTabOne;
  }

  public static MixedTabSettings getMixTabTwo() {
    return mixTabTwo;
  }

  public static MixedTabSettings getMixTabThree() {
    return mixTabThree;
  }

  public static MixedTabSettings getMixTabFour() {
    return mixTabFour;
  }

  public static MixedTabSettings getMixTabFive() {
    return mixTabFive;
  }


  /**
   * Returns the raw ConnectionResult status code rather than a boolean, so callers compare it
   * against a status constant.
   */
  public static int isGooglePlayServicesAvailable() {
    return GooglePlayServicesAvailable;
  }
  public static boolean hasDeviceSecurity() {
    return hasDeviceSecurity;
  }

  public static boolean hasCustomDrawerMenu() {
    return hasCustomDrawerMenu;
  }
  /**
   * Not instantiable: all access goes through the static members.
   */
  private TenantConfig() {
  }

  /**
   * Has no instances; build is its only entry point.
   */
  public static class Builder {

    private Builder() {
    }

    /**
     * Reads from the given context's resources, so the values follow that context's resource
     * configuration at call time. A missing resource throws Resources.NotFoundException and stops
     * build partway, leaving the remaining fields with their earlier values.
     */
    public static void build(Context context) {

      Resources resources = context.getResources();

      id = resources.getString(R.string.tenant_id);
      googleAnalyticsTrackingId = resources.getString(R.string.tenant_google_analytics_tracking_id);
      appCenterId = resources.getString(R.string.tenant_app_center_app_secret);
      admobAppKey = resources.getString(R.string.admob_app_key);
      admobBannerKey = resources.getString(R.string.admob_banner_key);
      admobOpenAppKey = resources.getString(R.string.admob_openapp_key);
      admobRewindKey = resources.getString(R.string.admob_rewind_key);
      admobInterstitialKey = resources.getString(R.string.admob_interstitial_key);
      shouldDisplayPhoneIcon = resources.getBoolean(R.bool.display_phone_icon);
      emailRequired = resources.getBoolean(R.bool.email_required);
      hasAudioStream = resources.getBoolean(R.bool.has_audio_stream);
      hasDialerDialog = resources.getBoolean(R.bool.has_dialer_dialog);
      hasDislikeReaction = resources.getBoolean(R.bool.has_dislike_reaction);
      hasEulaAndAgeRestriction = resources.getBoolean(R.bool.has_eula_and_age_restriction);
      hasOneTabForAllChats = resources.getBoolean(R.bool.has_one_tab_for_all_chats);
      hasPanicButton = resources.getBoolean(R.bool.has_panic_button);
      hasPremiumForMixContent = resources.getBoolean(R.bool.has_premium_for_mix_content);
      hasSearchToolIcon = resources.getBoolean(R.bool.has_search_tool_icon);
      hasSocialMediaAccountLinks = resources.getBoolean(R.bool.has_social_media_account_links);
      globalLabsTenant = resources.getBoolean(R.bool.is_global_labs_tenant);
      shouldLandOnChannels = resources.getBoolean(R.bool.land_on_channels);
      navDrawerRight = resources.getBoolean(R.bool.nav_drawer_right);
      displayHeart = resources.getBoolean(R.bool.display_heart_icon);
      hasCustomDrawerMenu = resources.getBoolean(R.bool.custom_drawer_items);

      // The news settings come from their own resources, and the consumer key can later be
      // replaced through setNewsConsumerKey.
      newsBaseUrl = resources.getString(R.string.NEWS_APP_BASE_URL);
      newsConsumerKey = resources.getString(R.string.NEWS_APP_CONSUMER_KEY);
      newsPublicationName = resources.getString(R.string.NEWS_APP_PUBLICATION);
      webTabUrl = resources.getString(R.string.web_tab_url);

      cosmosLoginEnabled = resources.getBoolean(R.bool.cosmos_login);

      // MixUI.valueOf and MixLayout.valueOf need the resource text to match an enum constant name
      // exactly, case included. Otherwise they throw IllegalArgumentException, and the later tabs,
      // the Play services code and hasDeviceSecurity keep their earlier values.
      mixTabOne = new MixedTabSettings(
              resources.getString(R.string.mix_tab_one_feed_id),
              resources.getString(R.string.mix_tab_one_second_feed_id),
              MixUI.valueOf(resources.getString(R.string.mix_tab_one_ui)),
              MixLayout.valueOf(resources.getString(R.string.mix_tab_one_layout)),
              resources.getBoolean(R.bool.mix_tab_one_downloads),
              resources.getBoolean(R.bool.mix_tab_one_trending),
              resources.getBoolean(R.bool.mix_tab_one_preroll),
              resources.getBoolean(R.bool.mix_tab_one_telemetry));

      // Arguments follow the constructor's order: feed id, second feed id, UI, layout, then the
      // downloads, trending, preroll and telemetry flags. The same order is used for all five
      // tabs.
      mixTabTwo = new MixedTabSettings(
              resources.getString(R.string.mix_tab_two_feed_id),
              resources.getString(R.string.mix_tab_two_second_feed_id),
              MixUI.valueOf(resources.getString(R.string.mix_tab_two_ui)),
              MixLayout.valueOf(resources.getString(R.string.mix_tab_two_layout)),
              resources.getBoolean(R.bool.mix_tab_two_downloads),
              resources.getBoolean(R.bool.mix_tab_two_trending),
              resources.getBoolean(R.bool.mix_tab_two_preroll),
              resources.getBoolean(R.bool.mix_tab_two_telemetry));

      mixTabThree = new MixedTabSettings(
              resources.getString(R.string.mix_tab_three_feed_id),
              resources.getString(R.string.mix_tab_three_second_feed_id),
              MixUI.valueOf(resources.getString(R.string.mix_tab_three_ui)),
              MixLayout.valueOf(resources.getString(R.string.mix_tab_three_layout)),
              resources.getBoolean(R.bool.mix_tab_three_downloads),
              resources.getBoolean(R.bool.mix_tab_three_trending),
              resources.getBoolean(R.bool.mix_tab_three_preroll),
              resources.getBoolean(R.bool.mix_tab_three_telemetry));

      mixTabFour = new MixedTabSettings(
              resources.getString(R.string.mix_tab_four_feed_id),
              resources.getString(R.string.mix_tab_four_second_feed_id),
              MixUI.valueOf(resources.getString(R.string.mix_tab_four_ui)),
              MixLayout.valueOf(resources.getString(R.string.mix_tab_four_layout)),
              resources.getBoolean(R.bool.mix_tab_four_downloads),
              resources.getBoolean(R.bool.mix_tab_four_trending),
              resources.getBoolean(R.bool.mix_tab_four_preroll),
              resources.getBoolean(R.bool.mix_tab_four_telemetry));

      mixTabFive = new MixedTabSettings(
              resources.getString(R.string.mix_tab_five_feed_id),
              resources.getString(R.string.mix_tab_five_second_feed_id),
              MixUI.valueOf(resources.getString(R.string.mix_tab_five_ui)),
              MixLayout.valueOf(resources.getString(R.string.mix_tab_five_layout)),
              resources.getBoolean(R.bool.mix_tab_five_downloads),
              resources.getBoolean(R.bool.mix_tab_five_trending),
              resources.getBoolean(R.bool.mix_tab_five_preroll),
              resources.getBoolean(R.bool.mix_tab_five_telemetry));

      // Checked once per build, so a later change to Play services on the device shows up only
      // when build runs again.
      GooglePlayServicesAvailable =
              GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

      // Read last, so any exception earlier in build leaves it false on the first run.
      hasDeviceSecurity = resources.getBoolean(R.bool.has_device_security);

    }
  }
}
