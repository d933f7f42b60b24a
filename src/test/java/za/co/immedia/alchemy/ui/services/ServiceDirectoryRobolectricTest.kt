/*
 * Drives the service directory inside HomeActivity under Robolectric, with StandInServer serving
 * the sample-data stubs and BoundServices.forThePlaybackBar set up before each test. Tests start
 * signed out, and signIn saves a member through SettingsHelper partway through a test. Screens are
 * reached with HomeScreens.open and row taps. Before acting, each step waits through the
 * await-based helpers row, businessPage and latestDialog for views or dialogs to show. Started
 * intents are read from the activity's shadow, and likesAtStandIn reads the like count from the
 * server so it can be compared with the screen.
 */
package za.co.immedia.alchemy.ui.services

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonParser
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import za.co.immedia.alchemy.StandInSignIn
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.HomeScreens
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.alchemy.await

/**
 * Browse the service directory (J23) from Home's directory tab: the stand-in's categories show, a category lists its
 * businesses, a business opens with its details; call, email, share and website start their
 * intents; a signed-out like asks for sign-in, a signed-in like is counted at the stand-in; Back walks
 * back to the listings, the categories, then leaves the directory for the screen opened before it.
 * A business's location and website buttons show on its row and page after one without them was shown;
 * a directory left for a tab and opened again still opens a business.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceDirectoryRobolectricTest {

    /**
     * Used only by signIn; the tests do not sign in before the first like.
     */
    private val phone = "+27820000002"
    private val http = OkHttpClient()

    @Before
    fun start() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * Called after the activity is built, so an earlier tap by the same screen can be checked
     * signed out and a later one signed in.
     */
    private fun signIn() {
        SettingsHelper(RuntimeEnvironment.getApplication(), Gson()).user = StandInSignIn.signIn(phone)
    }

    /**
     * Fetches the Food category without a token and reads likeCount from the data object of
     * element 0. The tests compare it with likes on Corner Bakery, so that business is taken to be
     * first.
     */
    private fun likesAtStandIn(): Int {
        val body = http.newCall(Request.Builder().url("http://127.0.0.1:8765/api/1/directory/cat-food").build()).execute().body()!!.string()
        return JsonParser().parse(body).asJsonArray[0].asJsonObject.getAsJsonObject("data").get("likeCount").asInt
    }

    /**
     * Gives await null until the list exists and is shown and one attached child has a TextView
     * whose text equals text exactly. Only attached children are searched, so a row scrolled out
     * of view is not found.
     */
    private fun AppCompatActivity.row(list: Int, text: String): View = await {
        findViewById<RecyclerView>(list)?.takeIf { it.isShown }?.let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { row -> row.texts().contains(text) }
        }
    }

    /**
     * Collects TextView texts depth-first through nested groups, while other leaf views add
     * nothing. A row with a title and an address TextView yields both strings.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Clicks and then idles the main looper so work posted by the click runs. It then takes the
     * next started intent from the shadow, which consumes it, so successive calls see successive
     * intents.
     */
    private fun AppCompatActivity.nextIntent(click: Int): Intent {
        findViewById<View>(click).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(this).nextStartedActivity
    }

    /** The business page once it shows [name]: the one layout with a description, over its title and buttons. */
    private fun AppCompatActivity.businessPage(name: String): View = await {
        (findViewById<View>(R.id.tv_service_dir_business_description)?.parent as View?)
            ?.takeIf { it.isShown && it.findViewById<TextView>(R.id.tv_service_dir_business_title).text == name }
    }

    /** Opens the directory from the drawer and taps its Food category. */
    private fun HomeActivity.openFood() {
        // HomeScreens.open is given the screen's title string.
        HomeScreens.open(this, getString(R.string.screen_directory_categories))
        // row waits until the categories list shows Food before the tap.
        row(R.id.rc_service_categories, "Food").performClick()
    }

    /**
     * A dialog counts only while it is showing, so one already dismissed is not returned.
     */
    private fun latestDialog(): Dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    @Test
    fun aBusinessIsReachedFromItsCategoryItsActionsStartAndALikeIsCounted() {
        // The activity is built with no member signed in.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.openFood()
        activity.row(R.id.rc_service_listings, "Corner Bakery").performClick()
        // Waits for the title to read Corner Bakery before the address is checked, since the page
        // fills after the tap.
        await { activity.findViewById<TextView>(R.id.tv_service_dir_business_title)?.takeIf { it.isShown && it.text == "Corner Bakery" } }
        assertEquals("1 Main Road", activity.findViewById<TextView>(R.id.tv_service_dir_business_street_address).text.toString())

        // Email must start ACTION_SENDTO with a mailto URI for the business's address.
        val email = activity.nextIntent(R.id.iv_service_dir_business_action_email)
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:bakery@example.com", email.dataString)

        // Call asks first. The dialog's positive button, android.R.id.button1, must be pressed
        // before the dial intent starts, so nextIntent cannot be used here.
        activity.findViewById<View>(R.id.iv_service_dir_business_action_call).performClick()
        latestDialog().findViewById<View>(android.R.id.button1).performClick()
        ShadowLooper.idleMainLooper()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:+27110000001", call.dataString)

        // Share sends the details as EXTRA_TEXT, which must include the business name line;
        // website opens the address with ACTION_VIEW.
        val share = activity.nextIntent(R.id.iv_service_dir_business_action_share)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Business Name: Corner Bakery"))

        val website = activity.nextIntent(R.id.iv_service_dir_business_action_website)
        assertEquals(Intent.ACTION_VIEW, website.action)
        assertEquals("https://example.com/bakery", website.dataString)

        // Signed out, a like shows the sign-in error dialog, and the server's count stays at 0.
        activity.findViewById<View>(R.id.iv_service_dir_business_likes).performClick()
        val refused = latestDialog()
        assertEquals(activity.getString(R.string.sentence_business_like_login_error),
            refused.findViewById<TextView>(android.R.id.message).text.toString())
        refused.dismiss()
        assertEquals(0, likesAtStandIn())

        // After signIn the same tap succeeds: the screen shows 1 and the server counts 1.
        signIn()
        activity.findViewById<View>(R.id.iv_service_dir_business_likes).performClick()
        await { activity.findViewById<TextView>(R.id.tv_service_dir_business_likes).takeIf { it.text == "1" } }
        assertEquals(1, likesAtStandIn())

        // Each Back goes up one level, from business to listings and then to categories. The third
        // leaves the directory, hiding frame_container while the activity keeps running.
        activity.onBackPressed()
        activity.row(R.id.rc_service_listings, "Corner Bakery")
        activity.onBackPressed()
        activity.row(R.id.rc_service_categories, "Food")
        activity.onBackPressed()
        await { activity.findViewById<View>(R.id.frame_container).visibility == View.GONE }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backOnTheCategoriesReturnsToTheScreenOpenedBeforeTheDirectory() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Competitions is opened first so that Back from the categories has a screen to return to.
        HomeScreens.open(activity, activity.getString(R.string.home_tab_competitions))
        HomeScreens.open(activity, activity.getString(R.string.screen_directory_categories))
        activity.row(R.id.rc_service_categories, "Food")

        activity.onBackPressed()
        await { activity.findViewById<View>(R.id.fragment_competitions_recycler_view)?.isShown }
        // The back stack is expected to hold exactly one entry after leaving the directory.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aBusinessShowsItsLocationAndWebsiteAfterOneWithoutThem() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.openFood()
        // Waits for the listings before the search field is used.
        activity.row(R.id.rc_service_listings, "Corner Bakery")

        // A search shows Bike Repairs (no location, no website) alone; clearing it shows Corner Bakery again.
        val search = activity.findViewById<SearchView>(R.id.sv_service_listings)
        search.setQuery("Bike", false)
        // childCount counts attached rows: 1 while the query matches Bike Repairs, 2 once it is
        // cleared.
        await { activity.findViewById<RecyclerView>(R.id.rc_service_listings).childCount == 1 }
        search.setQuery("", false)
        await { activity.findViewById<RecyclerView>(R.id.rc_service_listings).childCount == 2 }
        val row = activity.row(R.id.rc_service_listings, "Corner Bakery")
        // Corner Bakery's row, bound again after the Bike Repairs row showed alone, must show its
        // location button and a website button at alpha 1.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.iv_service_dir_business_action_location).visibility)
        assertEquals(1f, row.findViewById<View>(R.id.iv_service_dir_business_action_website).alpha)

        // The same check on the business page: Bike Repairs is opened first, then Back, then
        // Corner Bakery.
        activity.row(R.id.rc_service_listings, "Bike Repairs").performClick()
        activity.businessPage("Bike Repairs")
        activity.onBackPressed()
        activity.row(R.id.rc_service_listings, "Corner Bakery").performClick()
        val page = activity.businessPage("Corner Bakery")
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_service_dir_business_action_location).visibility)
        assertEquals(1f, page.findViewById<View>(R.id.iv_service_dir_business_action_website).alpha)
    }

    @Test
    fun theDirectoryOpensABusinessAfterItWasLeftForATab() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.openFood()
        activity.row(R.id.rc_service_listings, "Corner Bakery")
        // Leaves the directory for a tab by opening the title of bottom-navigation item 1.
        HomeScreens.open(activity, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(1).title.toString())

        // Reopening the directory must still lead from the Food listings to the business page.
        activity.openFood()
        activity.row(R.id.rc_service_listings, "Corner Bakery").performClick()
        activity.businessPage("Corner Bakery")
    }
}
