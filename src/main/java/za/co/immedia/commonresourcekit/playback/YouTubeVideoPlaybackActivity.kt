/*
 * Plays a YouTube video whose URL arrives as the "video_url" intent extra, first in an embedded
 * player view and, if that cannot start, in the standalone YouTube player. onCreate stores the
 * extra, and onPostCreate passes it through YouTubeHelper.getVideoId and initializes the view with
 * the key from AppHelper. The success callback then loads that value. The failure callback
 * launches the standalone player with the same value, and onActivityResult reports a failed launch
 * as a dialog or toast. A missing URL instead shows an error dialog whose OK button closes the
 * activity.
 */
package za.co.immedia.commonresourcekit.playback

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.google.android.youtube.player.YouTubeStandalonePlayer

import kotlin.TypeCastException

import za.co.immedia.commonresourcekit.R
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.utils.YouTubeHelper

class YouTubeVideoPlaybackActivity : YouTubeFailureRecoveryActivity() {

    private var player: YouTubePlayer? = null
    private var videoUrl:String?=null
    /**
     * Stops a second error dialog from stacking on the first. It is set when a dialog is shown and
     * cleared only by that dialog's OK button.
     */
    private var isShowingErrorDialog:Boolean = false

    override fun getYouTubePlayerProvider(): YouTubePlayer.Provider {
        return findViewById<YouTubePlayerView>(R.id.youtubePlayerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_video_playback)

        // Without the extra, videoUrl stays null, and onPostCreate then shows the stream error
        // dialog instead of initializing the player.
        if (intent != null && intent.getStringExtra("video_url") != null) {
            try {
                videoUrl = intent.getStringExtra("video_url").toString()
            } catch (e: TypeCastException) {
                Log.d("YouTubeVideo", "Unable to cast to Video")
            }
        }
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (TextUtils.isEmpty(videoUrl)) {
            displayAlertDialog(getString(R.string.label_video_file_stream_error))
        } else {
            // videoUrl is overwritten here, so loadVideo and the standalone fallback both receive
            // the getVideoId result rather than the raw URL.
            videoUrl = YouTubeHelper.getVideoId(videoUrl)

            val playerView:YouTubePlayerView = findViewById(R.id.youtubePlayerView)
            playerView.initialize(AppHelper.getInstance().googleApiKey, this)
        }
    }


    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        this.player = player
        this.player?.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
        this.player?.setShowFullscreenButton(true)

        // A restored player keeps its earlier state, so the video is loaded only on a fresh
        // initialization.
        if (!wasRestored) {
            this.player?.loadVideo(videoUrl)
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, errorReason: YouTubeInitializationResult) {
        super.onInitializationFailure(provider, errorReason)
        playYoutubeByStandalone(videoUrl)
    }

    private fun playYoutubeByStandalone(vid: String?) {
        val this_:Activity = this
        // Starts playback at 0 ms with autoplay on and lightbox mode off.
        val intent = YouTubeStandalonePlayer.createVideoIntent(this_, AppHelper.getInstance().googleApiKey, vid, 0, true, false)
        if (intent != null) {
            // Checking first means the intent is started only when some installed activity can
            // handle it. Otherwise the SERVICE_MISSING dialog is shown.
            if (canResolveIntent(intent)) {
                finish()
                startActivityForResult(intent, REQ_START_STANDALONE_PLAYER)
            } else {
                YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(this_, REQ_RESOLVE_SERVICE_MISSING).show()
            }
        }
    }

    private fun canResolveIntent(intent: Intent): Boolean {
        val resolveInfo = packageManager.queryIntentActivities(intent, 0)
        return resolveInfo.isNotEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // No initialization result can be read without data, so nothing is reported.
        if (data == null) return

        // Only a non-OK result from the standalone player is handled, and any other request code
        // is ignored. Recoverable errors get the library's dialog, while all others get a toast
        // built from the error_player string.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK) {
            val errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data)
            if (errorReason.isUserRecoverableError) {
                errorReason.getErrorDialog(this, 0).show()
            } else {
                val errorMessage = String.format(getString(R.string.error_player), errorReason.toString())
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun displayAlertDialog(message: String?) {
        val title:String = getString(R.string.label_error)
        // A null or empty message falls back to the generic unexpected-error text.
        val msg = if(message.isNullOrEmpty()) getString(R.string.label_unexpected_error) else message

        val dialogBuilder = AlertDialog.Builder(this)

        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(msg)
        dialogBuilder.setPositiveButton(R.string.label_ok) { _: DialogInterface, _: Int ->
            isShowingErrorDialog = false
            finish()
        }

        val dialog = dialogBuilder.create()
        dialog.setCancelable(true)
        // The positive button is looked up in the show listener, after the dialog has been
        // displayed.
        dialog.setOnShowListener {
            val color = Color.BLACK
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
        }

        // The dialog is shown only if no error dialog is already up and the activity is not
        // finishing.
        if (!isShowingErrorDialog && !isFinishing) {
            dialog.show()
            isShowingErrorDialog = true
        }
    }

    /**
     * Request codes for startActivityForResult and the service-missing dialog. Only
     * REQ_START_STANDALONE_PLAYER is checked in onActivityResult.
     */
    companion object {
        const val REQ_START_STANDALONE_PLAYER = 666
        const val REQ_RESOLVE_SERVICE_MISSING = 777
    }
}
