/*
 * Shows videos as cards in a RecyclerView whose list can grow by appending pages or be emptied.
 * The list passed to the constructor is changed in place by addItems and clear, and each change is
 * followed by a ranged notify so the RecyclerView updates only the affected rows. Each card binds
 * a title, a publish time that is shown only when positive, and a thumbnail with a fallback
 * source. Taps on the description area go to clickListener, and taps on the image area go to
 * playClickListener.
 */
package za.co.immedia.alchemy.ondemand.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.remote.model.video.VideoListResponse
import za.co.immedia.alchemy.utils.getArticleDateTime
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.alchemy.utils.visible
import za.co.immedia.helperkit.helper.AnalyticsHelper

class VideosAdapter(
    private val itemList: ArrayList<VideoListResponse.Video>,
    private val playClickListener: (VideoListResponse.Video) -> Unit,
    private val clickListener: (VideoListResponse.Video) -> Unit,
) :
    RecyclerView.Adapter<VideosAdapter.FeaturedTypeViewHolder>() {
    override fun onBindViewHolder(holder: FeaturedTypeViewHolder, position: Int) {
        val parentItem = itemList[position]
        holder.bind(parentItem, playClickListener, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedTypeViewHolder =
        FeaturedTypeViewHolder(
            LayoutInflater.from(AnalyticsHelper.context).inflate(
                R.layout.video_card_item,
                parent,
                false
            )
        )

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The old size is taken before addAll so that the new rows are reported at the old end. For
     * example, with 10 items and 5 added, positions 10 to 14 are reported as inserted. An empty
     * newList reports a range of zero rows.
     */
    fun addItems(newList: ArrayList<VideoListResponse.Video>) {
        val start = itemList.size
        itemList.addAll(newList)
        notifyItemRangeInserted(start, newList.size)
    }

    fun clear() {
        // The size must be read before clear(), since it is 0 afterwards. For example, 8 items
        // give a removal of positions 0 to 7.
        val start = itemList.size
        itemList.clear()
        notifyItemRangeRemoved(0, start)
    }

    class FeaturedTypeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The views are looked up once per holder and reused on every later bind.
         */
        private val llVideoDescContent: LinearLayoutCompat =
            itemView.findViewById(R.id.ll_video_desc_content)
        private val parentItemTitle: TextView = itemView.findViewById(R.id.tv_news_title)
        private val flImage: FrameLayout = itemView.findViewById(R.id.fl_image)
        private val tvVideoTime: TextView = itemView.findViewById(R.id.tv_video_time)
        private val ivVideoThumb: ImageView = itemView.findViewById(R.id.iv_video_thumb)
        fun bind(
            parentItem: VideoListResponse.Video,
            playClickListener: (VideoListResponse.Video) -> Unit,
            clickListener: (VideoListResponse.Video) -> Unit
        ) {
            parentItemTitle.text = parentItem.title
            // A null, zero or negative published value hides the time, so a recycled card never
            // keeps an earlier video's time.
            parentItem.published?.let {
                if (it > 0) {
                    tvVideoTime.text = getArticleDateTime(it)
                    tvVideoTime.visible()
                } else {
                    tvVideoTime.gone()
                }
            } ?: run {
                tvVideoTime.gone()
            }

            // The download link is used when it is non-null and non-empty. Otherwise the thumbnail
            // from meta is loaded.
            if(!parentItem.widget_data.data.linkToDownloadThumbnail.isNullOrEmpty()){
                ivVideoThumb.loadImage(parentItem.widget_data.data.linkToDownloadThumbnail)
            } else {
                ivVideoThumb.loadImage(parentItem.widget_data.data.meta.thumbnail)
            }

            // The listeners are set on each bind so that a recycled card passes the video it is
            // currently showing.
            llVideoDescContent.setOnClickListener {
                clickListener(parentItem)
            }
            flImage.setOnClickListener {
                playClickListener(parentItem)
            }
        }
    }
}
