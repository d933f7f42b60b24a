/*
 * Sends the app's analytics hits. The companion's init builds the tracker and publishes it through
 * AnalyticsHelper. Each named screen or event method funnels into sendScreen or sendEvent, which
 * write one hit to Google Analytics and, when present, one to Matomo. The Firebase-named methods
 * map onto the same two paths, and playback reports go through sendEventCustomMediaTracking with
 * their own set of keys.
 */
package za.co.immedia.android.analytics

import android.content.Context
import com.google.android.gms.analytics.Tracker
import org.matomo.sdk.TrackMe
import za.co.immedia.helperkit.helper.AnalyticsHelper

/**
 * The app's analytics: every screen view and event goes to the tenant's Google Analytics tracker
 * and, when the tenant has one, its Matomo tracker. Firebase Analytics is not part of the build, so
 * its screen views go to the same two trackers.
 */
class AnalyticsTracker private constructor(
    private val tracker: Tracker,
    private val matomoTracker: org.matomo.sdk.Tracker?
) {

    companion object {
        /** Makes the tracker and hands it to AnalyticsHelper for code that is not injected. */
        fun init(tracker: Tracker, matomoTracker: org.matomo.sdk.Tracker?, context: Context): AnalyticsTracker {
            val analyticsTracker = AnalyticsTracker(tracker, matomoTracker)
            // The application context is preferred because it lives as long as the app. The
            // context passed in is used only when that is null.
            AnalyticsHelper.context = context.applicationContext ?: context
            AnalyticsHelper.analyticsTracker = analyticsTracker
            return analyticsTracker
        }
    }

    // Hits in Google Analytics' measurement-protocol keys ("&t" hit type, "&cd" screen, "&ec"
    // category, "&ea" action, "&el" label) and Matomo's tracking-API keys.

    fun sendScreen(screenName: String?) {
        // Null names become empty strings. For example, "Profile" becomes a screen view named
        // "Profile" in Google Analytics, and a hit with URL "/Profile" and action name "Profile"
        // in Matomo.
        tracker.send(mapOf("&t" to "screenview", "&cd" to screenName.orEmpty()))
        matomoTracker?.track(TrackMe().set("url", "/" + screenName.orEmpty()).set("action_name", screenName.orEmpty()))
    }

    private fun sendEvent(category: String, action: String, label: String? = null) {
        // The label key is added only when a label is given, so events without a label send just
        // the type, category and action. The same holds for Matomo's event name.
        tracker.send(mapOf("&t" to "event", "&ec" to category, "&ea" to action) + if (label != null) mapOf("&el" to label) else emptyMap())
        matomoTracker?.track(TrackMe().set("e_c", category).set("e_a", action).apply { if (label != null) set("e_n", label) })
    }

    /**
     * Returns this same instance; the context is not used.
     */
    fun getFirebaseInstance(context: Context): AnalyticsTracker = this

    fun sendFirebaseScreenView(screenName: String?) = sendScreen(screenName)

    /**
     * The Firebase event name becomes the category, and no label is sent.
     */
    fun sendFirebaseEventAction(event: String, action: String) = sendEvent(event, action)

    /**
     * A null group name still yields the screen "Chat - ".
     */
    fun sendScreenChat(groupName: String?) = sendScreen("Chat - " + groupName.orEmpty())
    fun sendScreenChatInformation() = sendScreen("Chat Information")
    fun sendScreenProfile() = sendScreen("Profile")
    fun sendScreenOnboardingConnectProfile() = sendScreen("Onboarding - Connect Profile")
    fun sendScreenCampaign() = sendScreen("Campaign")

    fun sendEventAudioLiveStart() = sendEvent("Audio", "Live Start")
    fun sendEventAudioLiveStop() = sendEvent("Audio", "Live Stop")
    fun sendEventAudioReconnect() = sendEvent("Audio", "Reconnect")
    fun sendEventHeartBeat() = sendEvent("Audio", "Heart Beat")
    fun sendEventVideoClicked(url: String?) = sendEvent("Video", "Clicked", url)
    fun sendEventNews(url: String?) = sendEvent("News", "Opened", url)
    fun sendEventLatest(url: String?) = sendEvent("Latest", "Opened", url)
    fun sendEventChatText() = sendEvent("Chat", "Text")
    fun sendEventChatReply(messageId: String?) = sendEvent("Chat", "Reply", messageId)
    fun sendEventChatForward(messageId: String?) = sendEvent("Chat", "Forward", messageId)
    fun sendEventChatDelete(messageId: String?) = sendEvent("Chat", "Delete", messageId)
    fun sendEventLogout() = sendEvent("Account", "Logout")
    fun sendEventOnboardingCompleteConnect() = sendEvent("Onboarding", "Complete Connect")
    fun sendEventOnboardingSkipConnect() = sendEvent("Onboarding", "Skip Connect")
    fun sendEventMenuAppOverview() = sendEvent("Menu", "App Overview")
    fun sendEventMenuCredits() = sendEvent("Menu", "Credits")
    fun sendEventMenuRequestSupport() = sendEvent("Menu", "Request Support")
    fun sendEventMenuTermsAndConditions() = sendEvent("Menu", "Terms and Conditions")
    /**
     * The only event method whose label cannot be null.
     */
    fun sendEventBusinessCategory(name: String) = sendEvent("Business Directory", "Category", name)
    fun sendEventBusinessCall(name: String?) = sendEvent("Business Directory", "Call", name)
    fun sendEventBusinessEmail(name: String?) = sendEvent("Business Directory", "Email", name)
    fun sendEventBusinessLike(name: String?) = sendEvent("Business Directory", "Like", name)
    fun sendEventBusinessShare(name: String?) = sendEvent("Business Directory", "Share", name)
    fun sendEventCampaignShow(campaignId: String) = sendEvent("Campaign", "Show", campaignId)
    fun sendEventCampaignDismissButton() = sendEvent("Campaign", "Dismiss Button")

    /**
     * A media-analytics hit for played audio: id, title, resource URL, media type, player name,
     * length, seconds played and current position (all in seconds, as text). Matomo receives it
     * with its media keys; Google Analytics as an event labelled with the resource.
     */
    fun sendEventCustomMediaTracking(
        mediaId: String?, title: String?, url: String?, mediaType: String?, playerName: String?,
        length: String?, timeSpent: String?, position: String?
    ) {
        // Google Analytics receives only the player name as the action and the URL as the label.
        // The remaining fields go to Matomo alone.
        tracker.send(mapOf("&t" to "event", "&ec" to "Media", "&ea" to playerName.orEmpty(), "&el" to url.orEmpty()))
        // Every field is sent to Matomo, with null fields sent as empty strings.
        matomoTracker?.track(
            TrackMe().set("ma_id", mediaId.orEmpty()).set("ma_ti", title.orEmpty()).set("ma_re", url.orEmpty())
                .set("ma_mt", mediaType.orEmpty()).set("ma_pn", playerName.orEmpty()).set("ma_le", length.orEmpty())
                .set("ma_st", timeSpent.orEmpty()).set("ma_ps", position.orEmpty())
        )
    }
}
