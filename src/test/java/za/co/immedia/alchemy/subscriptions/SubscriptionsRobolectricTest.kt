/*
 * Exercises subscriptions from two entry points, Home's mix tab and SubscriptionsActivity, against
 * StandInServer. It checks what the purchase sheet lists, whether the playback bar plays, and what
 * SubscriptionHelper reports. StandInServer.addSubscription gives the user a subscription on the
 * server. The app sees it only after the user's record is fetched again, by a new Home or by
 * signedInUser. AppHelper's user singleton is shared across tests, so tearDown clears it.
 */
package za.co.immedia.alchemy.subscriptions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.await
import za.co.immedia.alchemy.HomeScreens
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.StandInSignIn
import za.co.immedia.alchemy.factory.GsonFactory
import za.co.immedia.alchemy.mix.model.MixUI
import za.co.immedia.alchemy.models.user.UserResponse
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionHelper
import za.co.immedia.alchemy.subscriptions.ui.SubscriptionsActivity
import za.co.immedia.alchemy.subscriptions.ui.bottomsheets.SubscriptionPurchaseBottomSheet
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.playback.PlaybackFragment
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.helperkit.helper.AppHelper

/**
 * Settings' "Subscriptions" against the stand-in: with none on the user's record the purchase sheet
 * opens, reads the tenant's products and, with no store to ask, lists no plan and leaves the user
 * unpaid; a subscription the platform holds for the user shows as a card and passes the premium check.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsRobolectricTest {

    private val phone = "+27820000002"
    private val http = OkHttpClient()
    /**
     * A getter, so every read returns the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
    }

    @After
    fun tearDown() {
        // userInstance is held for the whole process; without this, a user set in one test would
        // still be there in the next.
        AppHelper.getInstance().userInstance = null
        StandInServer.stop()
    }

    /**
     * From Home's mix tab: a premium item opens the purchase sheet, which with no store to ask lists
     * no plan, and closing it leaves the item unplayed; once the platform holds a subscription for
     * the user, Home reads it with the user's record and the same tap plays the item. The device is
     * taken to have Play services, which the premium path needs: Robolectric's has none.
     */
    @Test
    fun aPremiumItemOffersThePurchaseAndPlaysOnceSubscribed() {
        SettingsHelper(app, Gson()).user = StandInSignIn.signIn(phone)
        // The static field is written by reflection, and setInt with a null receiver targets the
        // static. SUCCESS is the ConnectionResult code that the premium path needs to see.
        TenantConfig::class.java.getDeclaredField("GooglePlayServicesAvailable").apply { isAccessible = true }
            .setInt(null, ConnectionResult.SUCCESS)

        var home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tapPremiumItem(home)
        val sheet = await { home.supportFragmentManager.findFragmentByTag(SubscriptionPurchaseBottomSheet.TAG) }
        val plans = sheet.requireView().findViewById<TextView>(R.id.available_subscriptions)
        // The count text is formatted with 0, so the wait passes once the sheet has finished
        // reading products and found no plan.
        await { plans.text.toString().takeIf { it == home.getString(R.string.info_available_subscription_plans, 0) } }
        sheet.requireView().findViewById<View>(R.id.button_back).performClick()
        // Runs the dismissal and any work it posted before the bar is checked.
        ShadowLooper.idleMainLooper()
        assertFalse(playbackBar(home).isPlaying)

        StandInServer.addSubscription(phone, "premium_monthly")
        // A fresh HomeActivity is built because the first one already holds the user's record
        // without the subscription.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits until the record Home fetched lists at least one subscription; as? yields null
        // while the user instance is unset or of another type.
        await { (AppHelper.getInstance().userInstance as? UserResponse)?.subscriptions?.takeIf { it.isNotEmpty() } }
        tapPremiumItem(home)
        ShadowLooper.idleMainLooper()
        assertTrue(home.supportFragmentManager.findFragmentByTag(SubscriptionPurchaseBottomSheet.TAG) == null)
        // takeIf turns a bar that is not playing into null, so that case fails on null, not on a
        // wrong id; "c-2" is the premium item's id in the sample data.
        assertEquals("c-2", playbackBar(home).takeIf { it.isPlaying }?.podcastId)
    }

    private fun playbackBar(home: HomeActivity) = home.supportFragmentManager.findFragmentByTag(PlaybackFragment.TAG) as PlaybackFragment

    private fun tapPremiumItem(home: HomeActivity) {
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.DEFAULT.ordinal])
        // The wait requires more than one row before the search. first throws if no visible row is
        // titled "Premium episode".
        val list = await { home.findViewById<RecyclerView>(R.id.feed_recycler_view)?.takeIf { it.childCount > 1 } }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.header_title_text_view)?.text.toString() == "Premium episode" }
            .findViewById<View>(R.id.play_pause_button).performClick()
    }

    @Test
    fun noSubscriptionOffersThePurchaseWhichStaysUnpaid() {
        // No user is stored or set in this test, so the screen has no subscription on record.
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rc_subscriptions_items)
        // Checked before any wait: the list is already empty when setup returns, and the screen
        // then opens the purchase sheet by itself.
        assertEquals(0, list.adapter!!.itemCount)

        val sheet = await { activity.supportFragmentManager.findFragmentByTag(SubscriptionPurchaseBottomSheet.TAG) }
        val plans = sheet.requireView().findViewById<TextView>(R.id.available_subscriptions)
        val none = activity.getString(R.string.info_available_subscription_plans, 0)
        await { plans.text.toString().takeIf { it == none } }

        var subscribed: Boolean? = null
        // The assertion on the next line relies on the callback having run before
        // checkSubscription returns; otherwise subscribed is still null and the !! throws.
        SubscriptionHelper.checkSubscription(activity) { subscribed = it }
        assertFalse(subscribed!!)
    }

    @Test
    fun subscriptionOnTheUsersRecordShowsAndPassesTheCheck() {
        StandInServer.addSubscription(phone, "premium_monthly")
        // Set before the activity is built, in the form the home screen keeps after fetching
        // users/me.
        AppHelper.getInstance().userInstance = signedInUser()

        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rc_subscriptions_items)
        // The list is measured and laid out at 1080 by 1920 so that its row views exist for
        // getChildAt.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("premium_monthly", list.getChildAt(0).findViewById<TextView>(R.id.current_plan).text.toString())
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(SubscriptionPurchaseBottomSheet.TAG) == null)
        assertTrue(SubscriptionHelper.getInstance(activity).isSubscribed)
    }

    /** The signed-in user's record as the home screen keeps it once it has fetched users/me. */
    private fun signedInUser(): UserResponse {
        val token = StandInSignIn.signIn(phone).accessToken
        // Signs in again for a fresh token and fetches users/me under the configured tenant id.
        // The answer is parsed with GsonFactory's Gson, so fields map as they do in the app, and
        // use closes the response afterwards.
        return http.newCall(Request.Builder().url("http://127.0.0.1:8765/api/${TenantConfigurationHelper.getInstance().tenantId}/users/me")
            .header("Authorization", "Bearer $token").build())
            .execute().use { GsonFactory.getInstance().fromJson(it.body()!!.string(), UserResponse::class.java) }
    }

}
