/*
 * Shows a video billboard with an animated play button that launches a full-screen player for the
 * billboard's URL. The model arrives as a string in the fragment arguments, is converted in
 * onCreate and passed to the base class. onViewCreated gives the button the screen height and
 * wires its colour and click handler, and onResume slides it up. A tap slides the button down,
 * sets buttonShown, posts an interaction telemetry event and sends YouTube URLs to the YouTube
 * activity and any other URL to the generic player.
 */
package za.co.immedia.smartbillboards.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import za.co.immedia.commonresourcekit.playback.VideoPlayerActivity
import za.co.immedia.commonresourcekit.playback.YouTubeVideoPlaybackActivity
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.SmartBillboardModel
import za.co.immedia.helperkit.utils.YouTubeHelper
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.components.InteractionButton
import za.co.immedia.smartbillboards.models.TelemetryModel.Companion.Telemetry_INTERACTED

class VideoBillboardFragment : BaseBillboardFragment() {
    var buttonShown = false
    var billboardModel: SmartBillboardModel? = null

    companion object {
        fun newInstance(position: String?): VideoBillboardFragment {
            val args = Bundle()
            args.putString("position", position)
            val fragment = VideoBillboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val objectData = requireArguments().getString("position")
            billboardModel =
                AppHelper.getInstance().convertStringToObject(
                    objectData,
                    SmartBillboardModel::class.java
                ) as SmartBillboardModel?

            super.newInstanceBaseFragment(billboardModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The height is set here, before onResume runs, so it is in place before the first
        // slide-up animation.
        this.view!!.findViewById<InteractionButton>(R.id.play_pause_button).setScreenHeight(getScreenHeight())
        initActionButton()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume through the base class's delayAnimation, so returning from the
        // player slides the button back up after it was slid down on tap.
        delayAnimation {
            view!!.findViewById<InteractionButton>(R.id.play_pause_button).slideUp()
        }
    }

    private fun initActionButton() {
        // The model may be null here, in which case null is passed to the base class's getColor.
        val color = getColor(billboardModel?.getSecondaryColorHex())
        view!!.findViewById<InteractionButton>(R.id.play_pause_button).setColorFilter(color)

        view!!.findViewById<InteractionButton>(R.id.play_pause_button).setOnClickListener {
            view!!.findViewById<InteractionButton>(R.id.play_pause_button).slideDown()
            buttonShown = true
            postTelemetry(Telemetry_INTERACTED)
            val url = billboardModel?.getUrl()
            // Without a URL the button still slides down and the telemetry event is still posted,
            // but no player is started.
            if (url != null) {
                proceedToPlayVideo(url)
            }
        }
    }

    private fun sendVideoURL(url: String?) {
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("video_url", url)
        startActivity(intent)
    }

    private fun proceedToPlayVideo(videoUrl: String) {
        var intent:Intent
        // For example, a link that YouTubeHelper recognises goes to YouTubeVideoPlaybackActivity,
        // while a direct video file link goes to VideoPlayerActivity.
        if (YouTubeHelper.isYoutubeUrl(videoUrl))
            intent = Intent(activity, YouTubeVideoPlaybackActivity::class.java)
        else
            intent = Intent(activity, VideoPlayerActivity::class.java)

        // Both player activities are given the URL under the same "video_url" extra key.
        intent.putExtra(
            "video_url",
            videoUrl
        )
        startActivity(intent)
    }
}
