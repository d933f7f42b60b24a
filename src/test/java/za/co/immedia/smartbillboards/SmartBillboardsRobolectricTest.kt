/*
 * Robolectric tests that drive the featured-billboard flow the way the app starts it.
 * startBillboards waits for SplashActivity to start SmartBillboardActivity, then builds that
 * activity from the captured intent. What the app sends is read back from StandInServer: sent
 * parses the telemetry JSON and value parses the answers. Results that are not ready after one
 * idle are awaited through until, which alternates fake main-looper time with real sleeps.
 * RecordingTracker is a Robolectric shadow that keeps the Analytics hits for the swipe test, and
 * it is active only where @Config names it.
 */
package za.co.immedia.smartbillboards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.analytics.Tracker
import com.google.gson.JsonParser
import java.time.Duration
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState
import za.co.immedia.alchemy.ui.splash.SplashActivity
import za.co.immedia.commonresourcekit.playback.VideoPlayerActivity
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.smartbillboards.activities.MultiPickerSurvey
import za.co.immedia.smartbillboards.activities.SmartBillboardActivity
import za.co.immedia.smartbillboards.activities.SurveyForm
import za.co.immedia.smartbillboards.adapter.SurveyAdapter
import za.co.immedia.smartbillboards.fragments.AudioBillboardFragment
import za.co.immedia.smartbillboards.fragments.PassiveBillboardFragment
import za.co.immedia.smartbillboards.fragments.PhoneBillboardFragment
import za.co.immedia.smartbillboards.fragments.PollBillboardFragment
import za.co.immedia.smartbillboards.fragments.SurveyBillboardFragment
import za.co.immedia.smartbillboards.fragments.UrlBillboardFragment
import za.co.immedia.smartbillboards.fragments.VideoBillboardFragment

/**
 * The featured campaigns from the start: the launcher loads the billboards the stand-in features
 * and opens them; each billboard kind is answered or opened the way a user would, and what it
 * sends reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SmartBillboardsRobolectricTest {

    /**
     * The test application, used for its content resolver and as the context for the survey intent
     * built by hand.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // A device has an Android id (the billboards' telemetry carries it); Robolectric's has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // A new process: no billboard answered yet.
        AppHelper.getInstance().billboardId = null
        StandInServer.start("stubs/servers/sample-data.json")
    }

    /**
     * Runs after every test, even one that fails, so each test starts its own server from the same
     * sample data.
     */
    @After
    fun stopServer() = StandInServer.stop()

    @Test
    fun featuredBillboardsPageThroughThenHome() {
        val billboards = startBillboards().get()
        val pager = billboards.findViewById<ViewPager>(R.id.activity_featured_view_pager)
        // The ids are listed in page order. The loop below checks page numbers by index, while the
        // telemetry check ignores order.
        val ids = listOf("bb-poll", "bb-survey", "bb-url", "bb-video", "bb-audio", "bb-phone", "bb-passive")
        assertEquals(ids.size, pager.adapter!!.count)
        assertEquals("7", billboards.findViewById<TextView>(R.id.total_pages).text.toString())
        // page() calls single(), so each billboard kind must occur as exactly one fragment among
        // the seven.
        listOf(PollBillboardFragment::class, SurveyBillboardFragment::class, UrlBillboardFragment::class,
            VideoBillboardFragment::class, AudioBillboardFragment::class, PhoneBillboardFragment::class,
            PassiveBillboardFragment::class).forEach { billboards.page(it.java) }

        // setCurrentItem without smooth scrolling jumps straight to the page. The label is
        // one-based, so index 0 shows "1" and index 6 shows "7".
        for (page in ids.indices) {
            pager.setCurrentItem(page, false)
            idle()
            assertEquals("${page + 1}", billboards.findViewById<TextView>(R.id.current_page).text.toString())
        }
        // Each billboard was received (action 0) and seen (action 1).
        until("received and viewed telemetry for every billboard") {
            ids.all { sent(0, it) && sent(1, it) }
        }

        // The home activity is checked by its class-name string. Closing must both start it and
        // finish the billboards activity.
        billboards.findViewById<View>(R.id.close_billboard_button).performClick()
        assertEquals("za.co.immedia.alchemy.ui.home.HomeActivity",
            shadowOf(billboards).nextStartedActivity.component!!.className)
        assertTrue(billboards.isFinishing)
    }

    /** Google Analytics' tracker, a stand-in that sends nothing, keeping the hits it is given. */
    @Implements(Tracker::class)
    class RecordingTracker {
        /**
         * While the shadow is active, this replaces Tracker.send, so hits are recorded and nothing
         * is sent.
         */
        @Implementation
        fun send(params: Map<String, String>) {
            hits += params
        }

        companion object {
            /**
             * Held in the companion object, so every shadowed tracker adds to one list. The list
             * is synchronized, so additions from whichever thread calls send are serialised with
             * the test's reads.
             */
            val hits: MutableList<Map<String, String>> = Collections.synchronizedList(ArrayList())
        }
    }

    /** A swipe to the next billboard, frame by frame, counts one campaign show of each billboard. */
    @Test
    @Config(shadows = [RecordingTracker::class])
    fun swipingToTheNextBillboardCountsOneShowOfEach() {
        // The list is static and outlives single tests, so it is cleared before counting.
        RecordingTracker.hits.clear()
        val pager = startBillboards().get().findViewById<ViewPager>(R.id.activity_featured_view_pager)
        // A slow swipe of one page width, so it ends on the next page rather than flinging past.
        pager.beginFakeDrag()
        // Ten steps of a tenth of the width add up to one page: at 1080 px wide, each step is -108
        // px. The negative offset moves toward the next page, and 200 ms of fake time per step
        // keeps the speed low.
        repeat(10) {
            pager.fakeDragBy(-pager.width / 10f)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        pager.endFakeDrag()
        idle()
        assertEquals(1, pager.currentItem)
        // Only Campaign/Show hits are kept and counted per label. Map equality also fails on any
        // other billboard being counted or either one being counted twice.
        assertEquals(mapOf("bb-poll" to 1, "bb-survey" to 1), RecordingTracker.hits
            .filter { it["&ec"] == "Campaign" && it["&ea"] == "Show" }.groupingBy { it["&el"] }.eachCount())
    }

    @Test
    fun billboardsAreAnsweredAndOpened() {
        val billboards = startBillboards().get()

        // Poll: the tapped answer goes to the billboard's apiUrl and the results replace the options.
        val poll = billboards.page(PollBillboardFragment::class.java).requireView()
        poll.findViewById<Button>(R.id.left_option).performClick()
        // The results arrive off the main thread, so the test polls until the left button reads
        // 100%.
        until("poll results") { poll.findViewById<Button>(R.id.left_option).text.toString() == "100%" }
        assertEquals("0%", poll.findViewById<Button>(R.id.right_option).text.toString())
        assertEquals(listOf("Yes"), StandInServer.answers("bb-poll").map { value(it) })
        // Actions 2 and 3 must both reach the server for the poll.
        until("poll telemetry") { sent(2, "bb-poll") && sent(3, "bb-poll") }

        // Survey: a required field left empty is refused; filled in, the answers are posted.
        billboards.page(SurveyBillboardFragment::class.java).requireView()
            .findViewById<View>(R.id.action_button).performClick()
        // Robolectric only records started activities, so the form is built from the intent the
        // billboard started for a result.
        val form = Robolectric.buildActivity(SurveyForm::class.java,
            shadowOf(billboards).nextStartedActivityForResult.intent).setup()
        val rows = form.get().findViewById<RecyclerView>(R.id.form_recycler)
        // RecyclerView creates no rows until it is measured and laid out, so getChildAt would
        // return null without this.
        layOut(rows)
        rows.getChildAt(0).findViewById<EditText>(R.id.text_field_input).setText("Thandi")
        rows.getChildAt(1).findViewById<EditText>(R.id.text_field_input_number).setText("31")
        rows.getChildAt(2).findViewById<EditText>(R.id.text_area_input).setText("More jazz")
        // Row 3, the multi-choice question, is still empty, so confirming must show the
        // input-error toast and post nothing.
        form.get().findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(form.get().getString(R.string.survey_input_error), ShadowToast.getTextOfLatestToast())
        idle()
        assertTrue("nothing is posted while a required choice is unpicked", StandInServer.answers("bb-survey").isEmpty())

        rows.getChildAt(3).findViewById<View>(R.id.text_multi_input).performClick()
        // The picker is built from the intent the multi-choice row started. The form is paused
        // first and resumed after the picker is torn down, as it would be when a real activity
        // covers it.
        val picker = Robolectric.buildActivity(MultiPickerSurvey::class.java, shadowOf(form.get()).nextStartedActivity)
        form.pause()
        val chips = picker.setup().get().findViewById<ViewGroup>(R.id.chip_layout)
        chips.getChildAt(0).performClick()
        // Picking chips 0 and 2 should show as "Breakfast, Late night", the labels joined by a
        // comma and space.
        chips.getChildAt(2).performClick()
        picker.pause().stop().destroy()
        form.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Laid out again so the row is rebound and shows the picked text.
        layOut(rows)
        assertEquals("Breakfast, Late night",
            rows.getChildAt(3).findViewById<TextView>(R.id.text_multi_input).text.toString())
        form.get().findViewById<View>(R.id.confirm_button).performClick()
        until("survey answers") { StandInServer.answers("bb-survey").isNotEmpty() }
        // The posted answers are compared in the form's row order.
        assertEquals(listOf("Thandi", "31", "More jazz", "Breakfast, Late night"),
            StandInServer.answers("bb-survey").map { value(it) })
        until("survey telemetry") { sent(3, "bb-survey") }
        // Twelve one-second steps of fake time give the form's thanks time to run before it
        // finishes.
        repeat(12) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue("the form closes after its thanks", form.get().isFinishing)

        // Link, video and phone billboards start their intents.
        billboards.page(UrlBillboardFragment::class.java).requireView().findViewById<View>(R.id.url_view).performClick()
        assertEquals("https://127.0.0.1:8765/campaign", shadowOf(billboards).nextStartedActivity.dataString)
        billboards.page(VideoBillboardFragment::class.java).requireView().findViewById<View>(R.id.play_pause_button).performClick()
        shadowOf(billboards).nextStartedActivity.let {
            assertEquals(VideoPlayerActivity::class.java.name, it.component!!.className)
            assertEquals("http://127.0.0.1:8765/files/trailer.mp4", it.getStringExtra("video_url"))
        }
        billboards.page(PhoneBillboardFragment::class.java).requireView().findViewById<View>(R.id.call_button).performClick()
        shadowOf(billboards).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+27110000000", it.dataString)
        }

        // Audio: the billboard's player plays its URL through the shared player.
        billboards.page(AudioBillboardFragment::class.java).requireView().findViewById<View>(R.id.audio_button).performClick()
        // The audio billboard shows a dialog, and playback starts from that dialog's play button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.audio_play_button).performClick()
        assertEquals(RewindPlaybackState.State.PLAYING, RewindPlaybackState.getInstance().streamState)
        assertEquals(RewindPlaybackState.StreamType.BILLBOARD, RewindPlaybackState.getInstance().streamType)
        assertEquals("http://127.0.0.1:8765/files/advert.mp3",
            RewindMediaPlayerJ.getInstance().exoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())
        // Dismissed so the dialog does not stay open for the rest of the test.
        ShadowDialog.getLatestDialog().dismiss()

        // Action 2 must reach the server for each of the four billboards that were opened above.
        until("interaction telemetry") { listOf("bb-url", "bb-video", "bb-phone", "bb-audio").all { sent(2, it) } }
    }

    @Test
    fun surveyAnswersStayWithTheirQuestionsWhenTheFormScrolls() {
        // Sixty text questions with ids q1 to q60 and labels "Question 1" to "Question 60", more
        // than fit on one 1920 px screen.
        val questions = ArrayList((1..60).map { FormOptions("q$it", "textfield", "Question $it") })
        val form = Robolectric.buildActivity(SurveyForm::class.java,
            Intent(app, SurveyForm::class.java).putExtra("form_options_list", questions)).setup().get()
        val rows = form.findViewById<RecyclerView>(R.id.form_recycler)
        layOut(rows)
        rows.getChildAt(0).findViewById<EditText>(R.id.text_field_input).setText("First")
        // Scrolled a screen down, each question shown is answered with its own label.
        rows.scrollBy(0, 2400)
        // Each row on screen is answered with its own hint, so the expected answers can be derived
        // from what is shown.
        val typed = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<EditText>(R.id.text_field_input) }
            .onEach { it.setText(it.hint) }.map { it.hint.toString() }
        val answers = (rows.adapter as SurveyAdapter).surveyItems.filterValues { it != null }
        // A label such as "Question 25" becomes key q25 with that label as its value. An answer
        // written under the wrong question, or q1's text left in a reused row, changes the map.
        assertEquals(mapOf("q1" to "First") + typed.associateBy { "q" + it.removePrefix("Question ") }, answers)

        rows.scrollBy(0, -2400)
        // After scrolling back, the first row must show its own answer again.
        assertEquals("First", rows.getChildAt(0).findViewById<EditText>(R.id.text_field_input).text.toString())
    }

    @Test
    fun closingTheBillboardsWhileTheAudioButtonPulsesDoesNotCrash() {
        val billboards = startBillboards()
        // The audio billboard is the fifth page; shown, its button starts pulsing.
        billboards.get().findViewById<ViewPager>(R.id.activity_featured_view_pager).setCurrentItem(4, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // The test passes if no exception is thrown while the queued steps run after destroy.
        billboards.pause().stop().destroy()
        // The pulse's steps already queued would run on a page with no view left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /** The launcher, as the app starts: it loads the featured billboards and opens them. */
    private fun startBillboards(): ActivityController<SmartBillboardActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in next as soon as it
        // appears.
        until("the launcher opens the billboards") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(SmartBillboardActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(SmartBillboardActivity::class.java, next).setup()
    }

    private fun <T : Fragment> SmartBillboardActivity.page(kind: Class<T>): T =
        supportFragmentManager.fragments.filterIsInstance(kind).single()

    /**
     * A telemetry entry matches only when its action, originId and deviceId all match; "device-1"
     * is the Android id set before each test.
     */
    private fun sent(action: Int, billboardId: String) = StandInServer.telemetry().map { JsonParser.parseString(it).asJsonObject }
        .any { it.get("action").asInt == action && it.get("originId").asString == billboardId && it.get("deviceId").asString == "device-1" }

    /**
     * Each stored answer is a JSON object whose value field holds the submitted text.
     */
    private fun value(answer: String) = JsonParser.parseString(answer).asJsonObject.get("value").asString

    private fun layOut(view: View) {
        // An exact 1080×1920 size, so the number of rows laid out does not depend on a parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Runs what the main thread has due, and the next frame's layout. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Each round runs 20 ms of fake main-looper time, checks done, then sleeps 50 ms of real time
     * for work on other threads. After 200 rounds, about 4 s of fake time and 10 s of sleep, it
     * fails with the given description.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail(what)
    }
}
