/*
 * Opens YouTubeVideoPlaybackActivity once with a video_url extra and once with a null one, and
 * reads the message of the latest dialog each time. open builds the activity from an explicit
 * intent and idles the main looper, so a dialog posted during startup is already showing before
 * the checks. message reads the dialog's standard android message view.
 */
package za.co.immedia.commonresourcekit.playback

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import za.co.immedia.commonresourcekit.R

/**
 * A YouTube video opened from the video list: the embedded player can't start (no YouTube
 * service), no standalone player answers, and the user is offered the service; a video without a
 * url shows the stream error instead.
 */
@RunWith(RobolectricTestRunner::class)
class YouTubeVideoPlaybackRobolectricTest {

    private fun open(url: String?) = Robolectric.buildActivity(YouTubeVideoPlaybackActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), YouTubeVideoPlaybackActivity::class.java).putExtra("video_url", url))
        .setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * getLatestDialog returns the most recently shown dialog, so the second check sees the dialog
     * from the second activity rather than the first.
     */
    private fun message() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun unavailableServiceIsOfferedAndAMissingUrlIsAnError() {
        open("https://www.youtube.com/watch?v=dQw4w9WgXcQ")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("The YouTube app is not installed on this device.", message())

        // putExtra with a null string still stores the key, so the activity receives the extra
        // with a null value.
        val activity = open(null)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(activity.getString(R.string.label_video_file_stream_error), message())
    }
}
