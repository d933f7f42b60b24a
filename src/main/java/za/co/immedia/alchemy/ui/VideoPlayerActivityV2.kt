/*
 * Plays an encrypted local video file in a full-screen ExoPlayer view. onCreate reads the file
 * path and title from the intent extras and sets up the toolbar, then playFromFile builds a
 * progressive media source whose data source is given the decryption cipher, key and IV from
 * FileEncryptionProvider. It passes that source and a new player to play. The player is held only
 * by the PlayerView, and later lifecycle callbacks reach it through binding.playerView.player.
 */
package za.co.immedia.alchemy.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import java.io.File
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ActivityVideoPlayerV2Binding
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.telemetry.viewmodels.TelemetryViewModelV2
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.commonresourcekit.utils.security.EncryptedFileDataSourceFactory
import za.co.immedia.commonresourcekit.utils.security.FileEncryptionProvider

class VideoPlayerActivityV2 : BaseActivity(), Player.EventListener {

    private lateinit var telemetryViewModelV2 : TelemetryViewModelV2
    private lateinit var binding: ActivityVideoPlayerV2Binding

    override fun onBindLiveData() {
        super.onBindLiveData()

        telemetryViewModelV2 = ViewModelProvider(this).get(TelemetryViewModelV2::class.java)

    }

    override fun onDestroy() {
        // The same player is stopped on back press and released here, so leaving by either route
        // halts playback.
        binding.playerView.player?.release()
        // Clearing the reference keeps the view from holding a player that has already been
        // released.
        binding.playerView.player = null
        super.onDestroy()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoPlayerV2Binding.inflate(layoutInflater)

        setContentView(binding.root)

        // Both the path and the title come from this bundle, so without it the activity fails at
        // creation instead of opening an empty player.
        val extras = intent.extras
            ?: throw RuntimeException("Missing intent extras")

        val filePath = extras.getString("za.co.immedia.alchemy.extra.FILE_PATH", null)
        // The title falls back to the untitled string resource, but the path has no fallback.
        val title = extras.getString("za.co.immedia.alchemy.extra.TITLE", getString(R.string.untitled))

        setSupportActionBar(binding.toolbar)
        // The close icon goes through onBackPressed, so it stops the player the same way the
        // system back action does.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        supportActionBar?.apply {
            setTitle(title)
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@VideoPlayerActivityV2, R.drawable.ic_close_24dp))
            setDisplayHomeAsUpEnabled(true)
        }

        playFromFile(File(filePath))


    }

    private fun playFromFile(videoFile: File) {
        // Reads go through the encrypted-file data source rather than a plain file source, so the
        // player receives the bytes after they pass through the cipher.
        val mediaSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(
            EncryptedFileDataSourceFactory(
                FileEncryptionProvider.getInstance(this).decryptionCipher,
                FileEncryptionProvider.getInstance(this).secretKeySpec,
                FileEncryptionProvider.getInstance(this).ivParameterSpec,
                DefaultBandwidthMeter.Builder(this).build()
            )
        ).createMediaSource(MediaItem.fromUri(Uri.fromFile(videoFile)))

        val player = SimpleExoPlayer.Builder(this)
            .setTrackSelector(DefaultTrackSelector(this))
            .setLoadControl(DefaultLoadControl())
            .build()

        play(player, mediaSource)
    }

    private fun play(player: SimpleExoPlayer, mediaSource: ProgressiveMediaSource) {
        player.addListener(this)
        binding.playerView.setPlayer(player)
        // FIXED_HEIGHT keeps the video at the view's full height and derives the width from the
        // aspect ratio.
        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
        binding.playerView.setControllerHideOnTouch(true)
        // The action bar is shown only while the playback controls are visible, so hiding the
        // controls on touch also hides the toolbar.
        binding.playerView.setControllerVisibilityListener { visibility ->
            if (visibility == View.VISIBLE) {
                supportActionBar?.show()
            } else {
                supportActionBar?.hide()
            }
        }

        // An exception thrown by these calls is logged and not rethrown, so the activity stays
        // open without playback.
        try {
            player
                .apply {
                    setMediaSource(mediaSource)
                    prepare()
                    // Setting playWhenReady after prepare makes playback start as soon as enough
                    // data is buffered, with no user action.
                    playWhenReady = true
                }

        } catch (e: Exception) {
            FileLog.e("Failed to play video", e)
        }
    }

    override fun onBackPressed() {
        binding.playerView.player?.stop()
        super.onBackPressed()
    }

    /**
     * Nothing is injected into this activity, so the body is empty.
     */
    override fun setupComponent(appComponent: AlchemyComponent) {

    }
}
