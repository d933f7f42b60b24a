/*
 * Runs the content-moderation screens under Robolectric against the server that StandInServer
 * starts from the sample-data stubs. Before each test a member is signed in, and the server is
 * stopped after each test. Tests seed data over HTTP through call, which sends the saved access
 * token. Each test then builds an activity or dialog and waits through rows for its RecyclerView
 * to hold an exact count. It checks the views and then the server's state, read back with call.
 */
package za.co.immedia.alchemy.ui.contentmoderation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import standin.Platform
import standin.StandInServer
import za.co.immedia.alchemy.StandInSignIn
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.models.chat.ChatItemResponse
import za.co.immedia.alchemy.models.chat.ChatSenderResponse
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.ApplicationUser
import za.co.immedia.alchemy.await

/**
 * Content moderation from the settings screens: my devices listed and one removed, a blocked member
 * unblocked from the blocked list, reported members listed, and the report dialog's rule that a
 * report needs a category or a description.
 */
@RunWith(RobolectricTestRunner::class)
class ContentModerationRobolectricTest {

    private val phone = "+27820000002"
    private val http = OkHttpClient()
    /**
     * Set in start from the signed-in user and sent by every call as a bearer token, so start must
     * run before any call.
     */
    private lateinit var token: String

    @Before
    fun start() {
        StandInServer.start("stubs/servers/sample-data.json")
        val user = StandInSignIn.signIn(phone)
        token = user.accessToken
        // The signed-in user is saved through SettingsHelper before any test body builds its
        // activity.
        SettingsHelper(RuntimeEnvironment.getApplication(), Gson()).user = user
    }

    @After
    fun stop() = StandInServer.stop()

    private fun call(method: String, path: String): String {
        // A GET goes without a body, and every other method sends an empty JSON object, because
        // OkHttp's method() rejects a null body for POST.
        val body = if (method == "GET") null else RequestBody.create(MediaType.parse("application/json"), "{}")
        // Returns the raw body text, which callers parse with JsonParser or ignore; the non-null
        // assertion throws if a response carries no body.
        return http.newCall(Request.Builder().url("http://127.0.0.1:8765/api/1/$path")
            .header("Authorization", "Bearer $token").method(method, body).build()).execute().body()!!.string()
    }

    /**
     * Passes await a block that is null until the adapter holds exactly n items, then lays the
     * list out so its view holders exist. Returning the list lets calls chain; after a delete,
     * rows(1) waits for the count to drop from 2 to 1.
     */
    private fun RecyclerView.rows(n: Int): RecyclerView {
        await { adapter?.itemCount?.takeIf { it == n } }
        // measure(0, 0) passes unspecified measure specs, and layout then gives the list a fixed
        // 1080 by 1920 box in which it binds rows.
        measure(0, 0); layout(0, 0, 1080, 1920)
        return this
    }

    @Test
    fun myDevicesAreListedAndOneIsRemoved() {
        // Two users/me requests, each with its own deviceId and deviceName, come before the screen
        // is built, and rows(2) expects both devices listed.
        call("GET", "users/me?deviceId=phone-1&deviceName=Phone")
        call("GET", "users/me?deviceId=tablet-1&deviceName=Tablet")
        val activity = Robolectric.buildActivity(MyDevicesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view).rows(2)
        // The row shows when the stand-in last saw the device, on a 12-hour clock.
        val lastUsed = JsonParser.parseString(call("GET", "users/devices")).asJsonArray[0].asJsonObject["lastUsedAt"].asString
        // Row 0 is compared with element 0 of the server's device list, so both are assumed to
        // share one order. With hh and no AM/PM marker, a lastUsedAt time of 14:05:09 is expected
        // as 02:05:09.
        assertEquals(activity.getString(R.string.last_used_, LocalDateTime.parse(lastUsed).format(DateTimeFormatter.ofPattern("dd MMM yyyy 'at' hh:mm:ss"))),
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_last_used).text.toString())

        // The delete is checked at both ends: rows(1) waits for the list to shrink, then the
        // server must report one device.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.bt_delete).performClick()
        list.rows(1)
        assertEquals(1, JsonParser.parseString(call("GET", "users/devices")).asJsonArray.size())
    }

    @Test
    fun onlyThisDeviceIsMarkedAsItWhileTheDevicesScroll() {
        // The device registered under the name AppHelper gives for this device is the only one
        // expected to show the marker.
        val thisDevice = AppHelper.getInstance().deviceName
        call("GET", "users/me?deviceId=this-1&deviceName=$thisDevice")
        (1..30).forEach { call("GET", "users/me?deviceId=other-$it&deviceName=Other $it") }
        val activity = Robolectric.buildActivity(MyDevicesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view).rows(31)
        // Twenty scrolls of 300 pixels rebind rows as they come into view. After each scroll every
        // attached child is checked, so a reused row that keeps the wrong marker state fails.
        repeat(20) {
            list.scrollBy(0, 300)
            for (i in 0 until list.childCount) {
                val row = list.getChildAt(i)
                // The marker must be visible exactly when the row's name equals thisDevice, so an
                // "Other 7" row must not show it.
                assertEquals(row.findViewById<TextView>(R.id.tv_device_name).text.toString() == thisDevice,
                    row.findViewById<View>(R.id.tv_this_device).visibility == View.VISIBLE)
            }
        }
    }

    @Test
    fun aBlockedMemberIsUnblockedAndReportedMembersAreListed() {
        // The other member sends a chat in grp-general first, and only then is its id looked up
        // through Platform.userByPhone.
        StandInServer.sendChatAs("+27820000009", "Sipho Dlamini", "grp-general", "hello")
        val other = Platform.userByPhone("+27820000009").id
        // Blocks the member; call adds an empty JSON body to the POST.
        call("POST", "safety/ignoredusers/$other")
        // Reports the same member under one category. The response is closed unread, and the
        // report gives the reported-members screen its one expected row.
        http.newCall(Request.Builder().url("http://127.0.0.1:8765/api/1/safety/reports/member").header("Authorization", "Bearer $token")
            .post(RequestBody.create(MediaType.parse("application/json"), "{\"reportedMemberUserId\":\"$other\",\"reportCategories\":[\"rc-1\"]}")).build()).execute().close()

        val blocked = Robolectric.buildActivity(BlockedMembersActivity::class.java).setup().get()
        val list = blocked.findViewById<RecyclerView>(R.id.blocked_members_recycler_view).rows(1)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sipho Dlamini", row.findViewById<TextView>(R.id.blocked_member_username).text.toString())
        // Unblocking must empty both the list, which rows(0) waits for, and the server's
        // blockedUserList.
        row.findViewById<TextView>(R.id.unblock_member_button).performClick()
        list.rows(0)
        assertEquals(0, JsonParser.parseString(call("GET", "safety/ignoredusers")).asJsonObject.getAsJsonArray("blockedUserList").size())

        // The report is expected to remain after the unblock.
        val reported = Robolectric.buildActivity(ReportedMembersActivity::class.java).setup().get()
        val reportedRow = reported.findViewById<RecyclerView>(R.id.reported_members_recycler_view).rows(1)
            .findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sipho Dlamini", reportedRow.findViewById<TextView>(R.id.reported_member_username).text.toString())
    }

    @Test
    fun aReportNeedsACategoryOrADescription() {
        // MyDevicesActivity serves only as the dialog's host.
        val activity = Robolectric.buildActivity(MyDevicesActivity::class.java).setup().get()
        // Holds whatever reportUser receives; it stays null while the dialog declines to send.
        var sent: ReportUserBody? = null
        // A member without a profile image.
        val member = ChatSenderResponse().apply { id = "u-9"; username = "Sipho" }
        // The chat-item argument is null, and only reportUser records anything, since this test
        // checks reporting a member.
        val dialog = ReportContentDialog(activity, null, member, object : ReportContentDialog.DialogListener {
            override fun reportContent(categories: String?, reportContentBody: ReportContentBody?, chatItemResponse: ChatItemResponse?) {}
            override fun reportUser(reportUserBody: ReportUserBody?) { sent = reportUserBody }
        })
        dialog.show()
        // Runs posted main-thread work so the dialog's views exist before they are searched.
        ShadowLooper.idleMainLooper()

        // The send button is found by its visible text; single() fails if no view or several views
        // carry it.
        val send = ArrayList<View>().apply { dialog.window!!.decorView.findViewsWithText(this, "Send report", View.FIND_VIEWS_WITH_TEXT) }.single()
        send.performClick()
        // With no category chosen and no description, a click sends nothing.
        assertNull(sent)

        // A description alone is enough. The second click on the same button sends a body whose
        // reason is that text and whose reportedMemberUserId is the member's id.
        dialog.findViewById<TextView>(R.id.reportDescriptionInput).text = "Sends spam"
        send.performClick()
        assertEquals("Sends spam", sent!!.reason)
        assertEquals("u-9", sent!!.reportedMemberUserId)
    }

    @Test
    fun theBlockedListLoadsWhenTheAccessTokenHasExpired() {
        // Blocks a member while the token is still valid, then expires all access tokens before
        // the screen loads.
        call("POST", "safety/ignoredusers/${Platform.userByPhone("+27820000009").id}")
        StandInServer.expireAccessTokens()
        val blocked = Robolectric.buildActivity(BlockedMembersActivity::class.java).setup().get()
        // No assertion follows: the test passes once rows(1) sees the one blocked member despite
        // the expired token.
        blocked.findViewById<RecyclerView>(R.id.blocked_members_recycler_view).rows(1)
    }
}
