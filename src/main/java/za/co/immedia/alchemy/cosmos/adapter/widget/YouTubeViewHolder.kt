/*
 * Binds a YouTube widget: it shows the video thumbnail and, when the video area is tapped, passes
 * the widget's URL with "https:" prepended to the callback.
 */
package za.co.immedia.alchemy.cosmos.adapter.widget

import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.databinding.NewsDetailWidgetYoutubeBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.utils.loadImage

class YouTubeViewHolder(val binding: NewsDetailWidgetYoutubeBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    fun bind(parentItem: NewsDetailResponse.Widget, youtubeClick: (String) -> Unit) {
        // The thumbnail is null when meta is absent.
        binding.ivYoutubePlayerView.loadImage(parentItem.data.meta?.thumbnail)
        binding.rlYoutubeVideo.setOnClickListener {
            // The stored URL has no scheme, hence the prefix.
            youtubeClick("https:" + parentItem.data.url)
        }
    }
}
