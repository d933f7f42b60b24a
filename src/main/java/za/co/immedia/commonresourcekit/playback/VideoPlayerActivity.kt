/*
 * Plays one video URL full-screen in landscape with ExoPlayer, and can play a list of advert
 * streams before it. onCreate reads the URL, the id and the advert settings from the intent extras
 * and sets up the telemetry view model. onStart builds a new player each time the activity becomes
 * visible, and onStop releases it and saves the position. preparePlayer queues the adverts, each
 * tagged with media id "Ads", ahead of the main source. The Player callbacks switch the advert
 * label and the controls, post play, pause and end telemetry, and at the end of a YouTube URL hand
 * off to YouTubeVideoPlaybackActivity.
 */
package za.co.immedia.commonresourcekit.playback

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

import java.util.UUID

import za.co.immedia.commonresourcekit.R
import za.co.immedia.helperkit.helper.BuildConfigHelper
import za.co.immedia.helperkit.helper.DateHelper
import za.co.immedia.helperkit.model.AdvertModel
import za.co.immedia.helperkit.telemetry.models.TelemetryModel
import za.co.immedia.helperkit.telemetry.viemodel.TelemetryViewModel
import za.co.immedia.helperkit.utils.YouTubeHelper

/**
 * The activity adds itself as a listener to every new player that initializePlayer builds, so all
 * the overridden Player callbacks come from the current player.
 */
class VideoPlayerActivity : Activity(), Player.EventListener {
    /**
     * Set on each onStart by initializePlayer and released in onStop; it is never set when the
     * activity starts with an empty URL.
     */
    private lateinit var simpleExoplayer : SimpleExoPlayer
    private var videoURL = ""
    private var videoID = ""
    private var videoFromMix = false
    /**
     * Saved by releasePlayer and passed to seekTo on the next initializePlayer, so playback
     * resumes after the activity returns from the background.
     */
    private var playbackPosition : Long = 0
    private var mixAdvertUrl = ""
    private var mixAdvertList : MutableList<AdvertModel> = mutableListOf()
    /**
     * Starts as true, but onCreate overwrites it with the extra, which defaults to false;
     * onPlayerStateChanged clears it on the first state change.
     */
    private var isAdvert = true

    // Telemetry
    private var mTelemetryViewModel : TelemetryViewModel? = null
    private var mDeviceID : String? = null

    //Var for Youtube video
    private var isYouTubeVideo = false

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.activity_videoplayer)
        if (intent != null){
            try {
                // Extras are copied only when present, so missing ones leave the empty-string
                // defaults; onStart then treats an empty URL as invalid.
                if (intent.getStringExtra("video_url") != null) {
                    this.videoURL = intent.getStringExtra("video_url").toString()
                }
                if (intent.getStringExtra("video_id") != null) {
                    this.videoID = intent.getStringExtra("video_id").toString()
                }
                // Any "video_id" extra turns this flag on, and postTelemetry sends nothing unless
                // it is set.
                if (intent.getStringExtra("video_id") != null) {
                    this.videoFromMix = true
                }
                isAdvert = intent.getBooleanExtra("show_video_advert", false)
                // The advert list is read only when a "video_advert" extra exists, and the catch
                // below handles only TypeCastException.
                if (intent.hasExtra("video_advert")){
                    this.mixAdvertUrl = intent.getStringExtra("video_advert").toString()
                    val advertList = intent.getSerializableExtra("video_advert_list")
                    this.mixAdvertList = advertList as MutableList<AdvertModel>
                }
            } catch (e:TypeCastException){
                Log.d("Video", "Unable to cast to Video")
            }
        }
        // For a YouTube URL, preparePlayer never queues the main URL in ExoPlayer.
        isYouTubeVideo = YouTubeHelper.isYoutubeUrl(videoURL)

        // The cast to String assumes that the build-config lookup returns a String for this key.
        val fabrikBaseUrl = BuildConfigHelper.getBuildConfigValue(this, "FABRIK_APP_BASE_URL")as String
        // This ANDROID_ID is the device identifier written into every telemetry record.
        this.mDeviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val tenantID = getString(R.string.tenant_id)
        mTelemetryViewModel = TelemetryViewModel(this, fabrikBaseUrl, tenantID)

        // First the PlayerView gets a black background, then the nested layouts lose theirs so
        // that the black shows through.
        findViewById<PlayerView>(R.id.exoplayerView).background = ColorDrawable(Color.BLACK)
        recursivelyRemoveChildBackground(findViewById<PlayerView>(R.id.exoplayerView))
    }


    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    /**
     * This pairs with releasePlayer in onStop: each start builds a fresh player, and an empty URL
     * only shows a toast and creates no player.
     */
    override fun onStart() {
        super.onStart()
        if (!TextUtils.isEmpty(videoURL)) {
            initializePlayer(this.videoURL)
        } else {
            Toast.makeText(applicationContext, R.string.invalid_video_url, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * index is the depth of recursion. The root PlayerView (depth 0) and the view with the
     * exo_controller id keep their backgrounds. The method descends only into LinearLayout,
     * FrameLayout, RelativeLayout and ConstraintLayout children, so other views keep theirs. For
     * example, a FrameLayout at depth 1 has its background cleared.
     */
    private fun recursivelyRemoveChildBackground(view: ViewGroup, index: Int = 0) {
        if (index>0 && view.id != com.google.android.exoplayer2.R.id.exo_controller)
            view.background = null
        for (i in 0 until view.childCount) {
            view.getChildAt(i)?.also {
                if (it is LinearLayout || it is FrameLayout || it is RelativeLayout || it is ConstraintLayout)
                    recursivelyRemoveChildBackground(it as ViewGroup, index + 1)
            }
        }
    }

    /**
     * The sources are queued and prepared before the player is attached to the view, then it seeks
     * to the saved position and starts. Any exception is printed and swallowed, which leaves the
     * view without a playing player.
     */
    public fun initializePlayer(videoURL : String) {
        try {
            simpleExoplayer = SimpleExoPlayer.Builder(this).build()
            preparePlayer(videoURL)
            val playerView = findViewById<PlayerView>(R.id.exoplayerView).apply {
                player = simpleExoplayer
            }
            simpleExoplayer.seekTo(playbackPosition)
            simpleExoplayer.playWhenReady = true
            simpleExoplayer.addListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*** Builds a progressive, HLS or DASH media source, chosen by the last path segment of the uri.  */
    private fun buildMediaSource(uri: Uri): MediaSource {
        // If the package lookup fails, the user agent uses "?" as the version.
        var versionName: String
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            versionName = "?"
        }
        // The user agent has the form "name/version; (BRANDMODEL; Android release) tenant". Brand
        // and model are joined with no separator.
        val userAgent = (resources.getString(R.string.app_name)
                + "/" + versionName
                + "; (" + Build.BRAND + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ") "
                + resources.getString(R.string.tenant_id))
        when {
            // The choice is a substring test on the last path segment: "clip.mp4" gives
            // progressive, "index.m3u8" gives HLS, and "manifest.mpd" or any other name gives
            // DASH. The mp3/mp4 test runs before the m3u8 test, and a URI with no path throws at
            // the !!.
            uri.lastPathSegment!!.contains("mp3") || uri.lastPathSegment!!.contains("mp4") -> {
                return ProgressiveMediaSource.Factory(DefaultHttpDataSourceFactory(userAgent)).createMediaSource(MediaItem.fromUri(uri))
            }
            uri.lastPathSegment!!.contains("m3u8") -> {
                return HlsMediaSource.Factory(DefaultHttpDataSourceFactory(userAgent)).createMediaSource(MediaItem.fromUri(uri))
            }
            else -> {
                // For DASH, the chunks come through their own data source factory, while the
                // manifest uses the user-agent factory.
                val dashChunkSourceFactory = DefaultDashChunkSource.Factory(DefaultHttpDataSourceFactory("ua", null))
                val manifestDataSourceFactory = DefaultHttpDataSourceFactory(userAgent)
                return DashMediaSource.Factory(dashChunkSourceFactory, manifestDataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            }
        }
    }

    /**
     * Uses the same suffix rules as buildMediaSource, but tags every item with media id "Ads",
     * which is how onMediaItemTransition tells adverts from the main video.
     */
    private fun buildMediaAdSource(uri: Uri): MediaSource {
        var versionName: String
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            versionName = "?"
        }
        val userAgent = (resources.getString(R.string.app_name)
                + "/" + versionName
                + "; (" + Build.BRAND + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ") "
                + resources.getString(R.string.tenant_id))
        when {
            uri.lastPathSegment!!.contains("mp3") || uri.lastPathSegment!!.contains("mp4") -> {
                return ProgressiveMediaSource.Factory(DefaultHttpDataSourceFactory(userAgent)).createMediaSource((MediaItem.Builder().setMediaId("Ads").setUri(uri)).build())
            }
            uri.lastPathSegment!!.contains("m3u8") -> {
                return HlsMediaSource.Factory(DefaultHttpDataSourceFactory(userAgent)).createMediaSource((MediaItem.Builder().setMediaId("Ads").setUri(uri)).build())
            }
            else -> {
                val dashChunkSourceFactory = DefaultDashChunkSource.Factory(DefaultHttpDataSourceFactory("ua", null))
                val manifestDataSourceFactory = DefaultHttpDataSourceFactory(userAgent)
                return DashMediaSource.Factory(dashChunkSourceFactory, manifestDataSourceFactory).createMediaSource((MediaItem.Builder().setMediaId("Ads").setUri(uri)).build())
            }
        }
    }

    private fun preparePlayer(videoUrl: String) {
        // With adverts, each advert is queued in list order, and the main URL follows unless it is
        // a YouTube link. For a YouTube URL with an empty advert list, the playlist stays empty,
        // but prepare() still runs.
        if (isAdvert) {
            for (advert in mixAdvertList) {
                // The field is parsed like any URI, so the source type comes from the path suffix
                // rules above, not from the field's name.
                val mediaAdUri = Uri.parse(advert.hlsUrl)
                val mediaAdSource = buildMediaAdSource(mediaAdUri)
                simpleExoplayer.addMediaSource(mediaAdSource)
            }

            if (!isYouTubeVideo){
                val mediaUri = Uri.parse(videoUrl)
                val mediaSource = buildMediaSource(mediaUri)
                simpleExoplayer.addMediaSource(mediaSource)
            }
        }

        // Once the first state change has cleared isAdvert, a later onStart reaches only this
        // branch, so adverts are not queued again after the activity returns from the background.
        if (!isYouTubeVideo && !isAdvert){
            val mediaUri = Uri.parse(videoUrl)
            val mediaSource = buildMediaSource(mediaUri)
            simpleExoplayer.addMediaSource(mediaSource)
        }

        simpleExoplayer.prepare()
    }

    private fun releasePlayer() {
        // No player is created when the activity was opened without a video url
        if (!::simpleExoplayer.isInitialized) return
        // The position is read before release, because the released player is replaced on the next
        // onStart.
        playbackPosition = simpleExoplayer.currentPosition
        simpleExoplayer.release()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // The progress bar is shown only while buffering and hidden when the player is ready
            // or has ended.
            Player.STATE_BUFFERING -> findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            Player.STATE_READY -> findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
            Player.STATE_ENDED -> findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        }

        // This runs on the first state change only: it shows the advert label and hides the
        // controller until onMediaItemTransition restores them.
        if (isAdvert){
            findViewById<TextView>(R.id.tvAdvert).visibility = View.VISIBLE
            findViewById<PlayerView>(R.id.exoplayerView).useController = false
            isAdvert = false
        }
        // At the end, action 7 is posted for the video id. A YouTube URL then opens
        // YouTubeVideoPlaybackActivity with the URL and closes this activity.
        if (playbackState == Player.STATE_ENDED) {
            postTelemetry(7, this.videoID)
            findViewById<TextView>(R.id.tvAdvert).visibility = View.INVISIBLE
            if (isYouTubeVideo) {
                val youtubeIntent = Intent(this, YouTubeVideoPlaybackActivity::class.java)
                youtubeIntent.putExtra("video_url", videoURL)
                youtubeIntent.putExtra("video_id", true)
                startActivity(youtubeIntent)
                finish()

            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Past the adverts: hide the advert label and bring back the controller
        if (!mediaItem?.mediaId.equals("Ads")){
            findViewById<TextView>(R.id.tvAdvert).visibility = View.INVISIBLE
            simpleExoplayer.removeMediaItem(0)
            findViewById<PlayerView>(R.id.exoplayerView).useController = true
            findViewById<PlayerView>(R.id.exoplayerView).showController()
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {

    }

    /**
     * Each play/pause toggle posts one record: action 4 when playback starts and action 5 when it
     * stops.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying){
            this.postTelemetry(4, this.videoID)
        } else {
            this.postTelemetry(5, this.videoID)
        }
    }

    //Methods for YouTube video

    private fun extractYoutubeUrl(url: String){
        // When extraction finishes, the first entry of the SparseArray opens a new player
        // activity. A null or empty result does nothing.
        val mExtractor = object : YouTubeExtractor(this) {
            override fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, videoMeta: VideoMeta?) {
                if (ytFiles != null && ytFiles.size() > 0) {
                    sendVideoURL(ytFiles.valueAt(0).url)
                }
            }
        }
        mExtractor.extract(url, true, true)

    }

    /**
     * The new activity receives only "video_url", so it has no video id (no telemetry) and no
     * adverts.
     */
    private fun sendVideoURL(url: String){
        val exoplayerIntent =  Intent(this, VideoPlayerActivity::class.java)
        exoplayerIntent.putExtra("video_url", url)
        startActivity(exoplayerIntent)
    }

    private fun postTelemetry(action: Int, resourceID: String){
        // Sends only for videos opened with a video id. Each record carries the device id, the
        // fixed values 4 and 0, the action, the resource id, a GMT timestamp and a fresh random
        // UUID.
        if (this.videoFromMix){
            val telemetryModel = TelemetryModel(
                this.mDeviceID.toString(),
                4,
                action,
                resourceID,
                0,
                DateHelper.getGMTTImeStamp(),
                UUID.randomUUID().toString())
            mTelemetryViewModel?.postTelemetry(telemetryModel)
        }
    }
}
