package za.co.immedia.alchemy.subscriptions

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.factory.GsonFactory
import za.co.immedia.alchemy.models.user.UserResponse
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionHelper
import za.co.immedia.alchemy.subscriptions.ui.SubscriptionsActivity
import za.co.immedia.alchemy.subscriptions.ui.bottomsheets.SubscriptionPurchaseBottomSheet
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper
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

    @Before
    fun setUp() = StandInServer.start("stubs/servers/sample-data.json")

    @After
    fun tearDown() {
        AppHelper.getInstance().userInstance = null
        StandInServer.stop()
    }

    @Test
    fun noSubscriptionOffersThePurchaseWhichStaysUnpaid() {
        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rc_subscriptions_items)
        assertEquals(0, list.adapter!!.itemCount)

        val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag(SubscriptionPurchaseBottomSheet.TAG) }
        val plans = sheet.requireView().findViewById<TextView>(R.id.available_subscriptions)
        val none = activity.getString(R.string.info_available_subscription_plans, 0)
        waitFor { plans.text.toString().takeIf { it == none } }

        var subscribed: Boolean? = null
        SubscriptionHelper.checkSubscription(activity) { subscribed = it }
        assertFalse(subscribed!!)
    }

    @Test
    fun subscriptionOnTheUsersRecordShowsAndPassesTheCheck() {
        StandInServer.addSubscription(phone, "premium_monthly")
        AppHelper.getInstance().userInstance = signedInUser()

        val activity = Robolectric.buildActivity(SubscriptionsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rc_subscriptions_items)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("premium_monthly", list.getChildAt(0).findViewById<TextView>(R.id.current_plan).text.toString())
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(SubscriptionPurchaseBottomSheet.TAG) == null)
        assertTrue(SubscriptionHelper.getInstance(activity).isSubscribed)
    }

    /** The signed-in user's record as the home screen keeps it once it has fetched users/me. */
    private fun signedInUser(): UserResponse {
        val base = "http://127.0.0.1:8765/api/" + TenantConfigurationHelper.getInstance().tenantId
        val json = MediaType.get("application/json")
        http.newCall(Request.Builder().url("$base/otp")
            .post(RequestBody.create(json, "{\"phoneNumber\":\"$phone\"}")).build()).execute().close()
        val form = FormBody.Builder().add("grant_type", "password").add("username", phone)
            .add("password", StandInServer.lastOtp(phone)!!).build()
        val token = http.newCall(Request.Builder().url("http://127.0.0.1:8765/token")
            .header("Authorization", "Basic Y2xpZW50OnNlY3JldA==").post(form).build()).execute()
            .use { GsonFactory.getInstance().fromJson(it.body()!!.string(), Map::class.java)["access_token"] }
        return http.newCall(Request.Builder().url("$base/users/me").header("Authorization", "Bearer $token").build())
            .execute().use { GsonFactory.getInstance().fromJson(it.body()!!.string(), UserResponse::class.java) }
    }

    private fun <T> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
