/*
 * A base activity for YouTube players that runs player initialization again after a recovery
 * dialog returns. Subclasses supply the player provider. A result with the recovery request code
 * initializes that provider again, using the app's Google API key and this activity as listener.
 */
package za.co.immedia.commonresourcekit.playback

import android.content.Intent

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer

import za.co.immedia.helperkit.helper.AppHelper

abstract class YouTubeFailureRecoveryActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {
    override fun onInitializationFailure(provider: YouTubePlayer.Provider, errorReason: YouTubeInitializationResult) {

    }

    protected abstract fun getYouTubePlayerProvider(): YouTubePlayer.Provider

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with null data is ignored, even when its request code matches.
        data?.also {
            if (requestCode == RECOVERY_DIALOG_REQUEST) {
                // Back from the recovery dialog: try to initialize the player again
                getYouTubePlayerProvider().initialize(AppHelper.getInstance().googleApiKey, this)
            }
        }

    }

    companion object {
        private const val RECOVERY_DIALOG_REQUEST = 0x1
    }
}
