/*
 * Turns a news article's list of widgets into RecyclerView rows. getItemViewType maps each
 * widget's type string to one of the integer view types. onCreateViewHolder inflates a layout and
 * builds the holder for that view type. onBindViewHolder works out the same view type again, casts
 * the holder to the class the creation step built and passes the widget and the right click
 * callback to it. The adapter never changes its list, so each row's view type depends only on the
 * widget's type string and its position, apart from the no-access row, which also reads the
 * sign-in state.
 */
package za.co.immedia.alchemy.cosmos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import za.co.immedia.alchemy.cosmos.adapter.widget.GalleryViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.IONOViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.InfoBlockViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.InstaViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.LinkBarViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.NoAccessViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.PollViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.PremiumNoAccessViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.QuoteViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.RelatedArticleViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.TweetViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.WebRenderViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.WidgetImageViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.WidgetTextViewHolder
import za.co.immedia.alchemy.cosmos.adapter.widget.YouTubeViewHolder
import za.co.immedia.alchemy.databinding.ItemAdmobNativeAdBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetErrorBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetGalleryBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetHrBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetImageBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetInfoBlockBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetIonoBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetLinkBarBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetNoAccessBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetNoneBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetPremiumNoAccessBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetQuoteBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetRelatedArticleBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetTextBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetWebRenderBinding
import za.co.immedia.alchemy.databinding.NewsDetailWidgetYoutubeBinding
import za.co.immedia.alchemy.mix.ui.holders.MixAdvertViewHolder
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse
import za.co.immedia.helperkit.helper.AppHelper

/**
 * Holds a fixed widget list and the callbacks that the holders call on clicks. contentType only
 * decides which no-access layout is used, and newsKey is only passed to WebRenderViewHolder. Each
 * callback goes to the holder classes that are handed it in onBindViewHolder. For example,
 * webClick goes to text, IONO, tweet, Instagram, poll, link-bar, info-block and premium no-access
 * rows.
 */
class NewsDetailAdapter(
    private val contentType: String,
    private val newsKey: String,
    private val itemList: List<NewsDetailResponse.Widget>,
    private val relatedItemClick: (NewsDetailResponse.Widget.Data.Article, Int) -> Unit,
    private val imageClick: (String) -> Unit,
    private val webClick: (String) -> Unit,
    private val youtubeClick: (String) -> Unit,
    private val signInClick: () -> Unit,
    private val registerClick: () -> Unit,
    private val galleryImageClick: (List<NewsGetAllResponse.NewsGetAllResponseItem.Image>?, Int) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The 21 view-type ids from 0 to 20 must all differ, because RecyclerView pools and reuses
     * holders by this id. Several ids share a holder class, but each still gets its own pool.
     */
    companion object {
        const val WIDGET_NONE = 0
        const val WIDGET_IMAGE = 1
        const val WIDGET_TEXT = 2
        const val WIDGET_RELATED_ARTICLE = 3
        const val WIDGET_HR = 4
        const val WIDGET_IONO = 5
        const val WIDGET_TWEET = 6
        const val WIDGET_QUOTE = 7
        const val WIDGET_YOUTUBE = 8
        const val WIDGET_HTML = 9
        const val WIDGET_NO_ACCESS = 10
        const val WIDGET_ERROR = 11
        const val WIDGET_IFRAME = 12
        const val WIDGET_FB = 13
        const val WIDGET_INSTA = 14
        const val WIDGET_POLL = 15
        const val WIDGET_INFO_BLOCK = 16
        const val WIDGET_GALLERY = 17
        const val WIDGET_WEB_RENDER = 18
        const val WIDGET_LINK_BAR = 19
        const val WIDGET_ADVERT = 20
    }

    /**
     * Inflates an empty layout and binds nothing. It is used for a lead image at position 0 and
     * for any viewType that has no branch of its own.
     */
    class NoneViewHolder(val binding: NewsDetailWidgetNoneBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {}
    }

    /**
     * Shows a divider layout with no data, so bind has nothing to set.
     */
    class HRViewHolder(val binding: NewsDetailWidgetHrBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {}
    }

    /**
     * Shows a fixed error layout for any widget type string that getItemViewType does not
     * recognise.
     */
    class ErrorViewHolder(val binding: NewsDetailWidgetErrorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {}
    }

    /**
     * The branches are tested in order and the first match wins, with exact, case-sensitive string
     * matches. Example: the types [image, text, image, foo] give NONE(0), TEXT(2), IMAGE(1) and
     * ERROR(11). An index outside the list throws, as with any List access.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // The position check keeps a lead image out of this branch. No later branch before the
            // NONE branch matches "image", so such an image always reaches it.
            itemList[position].type == "image" && position != 0 -> WIDGET_IMAGE
            itemList[position].type == "text" -> WIDGET_TEXT
            // Two different backend types share one related-articles holder.
            itemList[position].type == "related_articles" || itemList[position].type == "article_list" -> WIDGET_RELATED_ARTICLE
            itemList[position].type == "hr" -> WIDGET_HR
            itemList[position].type == "iono" -> WIDGET_IONO
            // "oovvuu" is sent to the web-render holder here. google_map, scribd and accordion
            // reach the same view type further down.
            itemList[position].type == "oovvuu" -> WIDGET_WEB_RENDER
            itemList[position].type == "tweet" -> WIDGET_TWEET
            itemList[position].type == "quote" -> WIDGET_QUOTE
            itemList[position].type == "youtube" -> WIDGET_YOUTUBE
            itemList[position].type == "html" -> WIDGET_HTML
            // iframely and soundcloud get their own view type, but they are created and bound as
            // IONOViewHolder, as html and Facebook posts are.
            itemList[position].type == "iframely" || itemList[position].type == "soundcloud" -> WIDGET_IFRAME
            itemList[position].type == "polldaddy" || itemList[position].type == "infogram" -> WIDGET_POLL
            itemList[position].type == "link_bar" -> WIDGET_LINK_BAR
            itemList[position].type == "facebook_post" || itemList[position].type == "facebook_video" -> WIDGET_FB
            itemList[position].type == "instagram" -> WIDGET_INSTA
            itemList[position].type == "gallery" -> WIDGET_GALLERY
            itemList[position].type == "google_map" || itemList[position].type == "scribd" || itemList[position].type == "accordion" -> WIDGET_WEB_RENDER
            // This row's layout is not fixed by the type string alone. The adapter's contentType
            // and the sign-in state also decide it in onCreateViewHolder and onBindViewHolder.
            itemList[position].type == "no-access" -> WIDGET_NO_ACCESS
            itemList[position].type == "infoblock" -> WIDGET_INFO_BLOCK
            // An image in the first position is rendered as an empty widget
            position == 0 && itemList[position].type == "image" -> WIDGET_NONE
            // "advert" comes after the position-0 image test. Since each branch tests a different
            // type, this order does not change the result.
            itemList[position].type == "advert" -> WIDGET_ADVERT
            else -> WIDGET_ERROR
        }
    }

    /**
     * getItemViewType is called again instead of reading holder.itemViewType. Each cast below
     * therefore holds only if that call returns the same view type that was used to create the
     * holder. Since the list never changes, that is the case.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        val item = itemList[position]
        when (type) {
            WIDGET_NONE -> {
                val vh: NoneViewHolder = holder as NoneViewHolder
                vh.bind()
            }
            WIDGET_IMAGE -> {
                val vh: WidgetImageViewHolder = holder as WidgetImageViewHolder
                vh.bind(
                    item,
                    imageClick = imageClick,
                )
            }
            WIDGET_TEXT -> {
                val vh: WidgetTextViewHolder = holder as WidgetTextViewHolder
                vh.bind(item, webClick)
            }
            WIDGET_RELATED_ARTICLE -> {
                val vh: RelatedArticleViewHolder = holder as RelatedArticleViewHolder
                vh.bind(item, relatedItemClick)
            }
            WIDGET_HR -> {
                val vh: HRViewHolder = holder as HRViewHolder
                vh.bind()
            }
            WIDGET_IONO -> {
                val vh: IONOViewHolder = holder as IONOViewHolder
                vh.bind(item, webClick)
            }
            WIDGET_TWEET -> {
                val vh: TweetViewHolder = holder as TweetViewHolder
                vh.bind(item, webClick)
            }
            WIDGET_QUOTE -> {
                val vh: QuoteViewHolder = holder as QuoteViewHolder
                vh.bind(item)
            }
            WIDGET_YOUTUBE -> {
                val vh: YouTubeViewHolder = holder as YouTubeViewHolder
                vh.bind(item, youtubeClick)
            }
            WIDGET_HTML -> {
                // HTML, iframe and Facebook widgets reuse IONOViewHolder with webClick. This must
                // match the IONOViewHolder that onCreateViewHolder builds for these view types.
                val vh: IONOViewHolder = holder as IONOViewHolder
                vh.bind(item, webClick)
            }
            WIDGET_IFRAME -> {
                val vh: IONOViewHolder = holder as IONOViewHolder
                vh.bind(item, webClick)
            }
            WIDGET_FB -> {
                val vh: IONOViewHolder = holder as IONOViewHolder
                vh.bind(item, webClick)
            }
            WIDGET_INSTA -> {
                val vh: InstaViewHolder = holder as InstaViewHolder
                vh.bind(item, webClick)
            }
            WIDGET_POLL -> {
                val vh: PollViewHolder = holder as PollViewHolder
                vh.bind(item, webClick)
            }
            WIDGET_LINK_BAR -> {
                val vh: LinkBarViewHolder = holder as LinkBarViewHolder
                vh.bind(item, webClick)
            }
            WIDGET_NO_ACCESS -> {
                // This repeats the test in onCreateViewHolder. A signed-in reader of premium
                // content gets the premium holder with webClick. Everyone else, such as a
                // signed-out reader or non-premium content, gets sign-in and register callbacks.
                // The cast needs both tests to give the same answer for this holder.
                if (contentType == "premium" && AppHelper.getInstance().userSignedIn) {
                    val vh: PremiumNoAccessViewHolder = holder as PremiumNoAccessViewHolder
                    vh.bind(webClick)
                } else {
                    val vh: NoAccessViewHolder = holder as NoAccessViewHolder
                    vh.bind(signInClick, registerClick)
                }
            }
            WIDGET_INFO_BLOCK -> {
                val vh: InfoBlockViewHolder = holder as InfoBlockViewHolder
                vh.bind(item, webClick)
            }
            WIDGET_GALLERY -> {
                val vh: GalleryViewHolder = holder as GalleryViewHolder
                vh.bind(item, galleryImageClick)
            }
            WIDGET_ERROR -> {
                val vh: ErrorViewHolder = holder as ErrorViewHolder
                vh.bind()
            }
            WIDGET_WEB_RENDER -> {
                val vh: WebRenderViewHolder = holder as WebRenderViewHolder
                // Only the web-render holder gets newsKey, and it gets it before the widget.
                vh.bind(newsKey, item)
            }
            WIDGET_ADVERT -> {
                // The advert holder is given a newly constructed NewsGetAllResponseItem, built
                // with no arguments, instead of the widget at this position. That means nothing
                // from itemList reaches the advert row.
                val vh: MixAdvertViewHolder = holder as MixAdvertViewHolder
                vh.with(
                    NewsGetAllResponse.NewsGetAllResponseItem()
                )
            }
        }
    }

    /**
     * Each branch builds the holder class that onBindViewHolder casts to for the same view type.
     * Adding a view type means adding a branch both here and there. Every layout is inflated with
     * attachToRoot false, because RecyclerView adds the view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            WIDGET_NONE -> {
                val binding = NewsDetailWidgetNoneBinding.inflate(inflater, parent, false)
                NoneViewHolder(binding)
            }
            WIDGET_IMAGE -> {
                val binding = NewsDetailWidgetImageBinding.inflate(inflater, parent, false)
                WidgetImageViewHolder(binding)
            }
            WIDGET_TEXT -> {
                val binding = NewsDetailWidgetTextBinding.inflate(inflater, parent, false)
                WidgetTextViewHolder(binding)
            }
            WIDGET_RELATED_ARTICLE -> {
                val binding =
                    NewsDetailWidgetRelatedArticleBinding.inflate(inflater, parent, false)
                RelatedArticleViewHolder(binding)
            }
            WIDGET_HR -> {
                val binding = NewsDetailWidgetHrBinding.inflate(inflater, parent, false)
                HRViewHolder(binding)
            }
            WIDGET_IONO -> {
                val binding = NewsDetailWidgetIonoBinding.inflate(inflater, parent, false)
                IONOViewHolder(binding)
            }
            WIDGET_TWEET -> {
                // Tweet rows use the IONO layout but with the TweetViewHolder class. Instagram and
                // poll rows below use the same layout with their own holder classes.
                val binding = NewsDetailWidgetIonoBinding.inflate(inflater, parent, false)
                TweetViewHolder(binding)
            }
            WIDGET_QUOTE -> {
                val binding = NewsDetailWidgetQuoteBinding.inflate(inflater, parent, false)
                QuoteViewHolder(binding)
            }
            WIDGET_YOUTUBE -> {
                val binding = NewsDetailWidgetYoutubeBinding.inflate(inflater, parent, false)
                YouTubeViewHolder(binding)
            }
            WIDGET_HTML -> {
                val binding = NewsDetailWidgetIonoBinding.inflate(inflater, parent, false)
                IONOViewHolder(binding)
            }
            WIDGET_IFRAME -> {
                val binding = NewsDetailWidgetIonoBinding.inflate(inflater, parent, false)
                IONOViewHolder(binding)
            }
            WIDGET_FB -> {
                val binding = NewsDetailWidgetIonoBinding.inflate(inflater, parent, false)
                IONOViewHolder(binding)
            }
            WIDGET_INSTA -> {
                val binding = NewsDetailWidgetIonoBinding.inflate(inflater, parent, false)
                InstaViewHolder(binding)
            }
            WIDGET_POLL -> {
                val binding = NewsDetailWidgetIonoBinding.inflate(inflater, parent, false)
                PollViewHolder(binding)
            }
            WIDGET_LINK_BAR -> {
                val binding = NewsDetailWidgetLinkBarBinding.inflate(inflater, parent, false)
                LinkBarViewHolder(binding)
            }
            WIDGET_NO_ACCESS -> {
                // The layout is chosen when the holder is created. A holder reused later for this
                // view type keeps the class picked at that time.
                if (contentType == "premium" && AppHelper.getInstance().userSignedIn) {
                    val binding =
                        NewsDetailWidgetPremiumNoAccessBinding.inflate(inflater, parent, false)
                    PremiumNoAccessViewHolder(binding)
                } else {
                    val binding = NewsDetailWidgetNoAccessBinding.inflate(inflater, parent, false)
                    NoAccessViewHolder(binding)
                }
            }
            WIDGET_INFO_BLOCK -> {
                val binding = NewsDetailWidgetInfoBlockBinding.inflate(inflater, parent, false)
                InfoBlockViewHolder(binding)
            }
            WIDGET_GALLERY -> {
                val binding = NewsDetailWidgetGalleryBinding.inflate(inflater, parent, false)
                GalleryViewHolder(binding)
            }
            WIDGET_WEB_RENDER -> {
                val binding = NewsDetailWidgetWebRenderBinding.inflate(inflater, parent, false)
                WebRenderViewHolder(binding)
            }
            WIDGET_ADVERT -> {
                // The advert holder comes from the mix UI package and inflates a native-ad item
                // layout, not a news-detail widget layout.
                val binding = ItemAdmobNativeAdBinding.inflate(inflater, parent, false)
                MixAdvertViewHolder(binding)
            }
            WIDGET_ERROR -> {
                val binding = NewsDetailWidgetErrorBinding.inflate(inflater, parent, false)
                ErrorViewHolder(binding)
            }
            else -> {
                // Falls back to the empty layout for any viewType value that has no branch above.
                val binding = NewsDetailWidgetNoneBinding.inflate(inflater, parent, false)
                NoneViewHolder(binding)
            }
        }
    }

    /**
     * The row count is exactly the widget count, and an empty list shows no rows. Position 0 is
     * always the first widget, which is what the lead-image rule in getItemViewType relies on.
     */
    override fun getItemCount(): Int = itemList.size

}
