/*
 * Shows one news article: it first renders the summary item passed in the intent, then requests
 * the full article by key and rebuilds the header and a widget list from the reply. onCreate reads
 * the extras, and onStart runs init, setupViews, setupRecyclerView and callAPI once. The
 * CosmosViewModel LiveData then delivers the reply to onGetNewsDetailResponse, which refills
 * widgetItemsList and calls setupViews again with the response. widgetItemsList is the same list
 * the NewsDetailAdapter holds, so each change to it is followed by a matching notify call. The
 * options sheet shares the article, toggles its bookmark in the local database and opens
 * appearance settings, which call back into onArticleAppearanceUpdated.
 */
package za.co.immedia.alchemy.cosmos.news

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import timber.log.Timber
import za.co.immedia.alchemy.FullScreenImageActivity
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.SwipeableImageActivity
import za.co.immedia.alchemy.cosmos.adapter.NewsDetailAdapter
import za.co.immedia.alchemy.cosmos.helper.CosmosWidgetHelper
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.cosmos.viewmodel.UpdateViewModel
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.databinding.FragmentNewsDetailBinding
import za.co.immedia.alchemy.remote.model.news.NewsDetailRequest
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse.Widget
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse.NewsGetAllResponseItem
import za.co.immedia.alchemy.ui.bottomsheets.ActionsBottomSheetDialog
import za.co.immedia.alchemy.ui.listeners.ArticleAppearanceActionListener
import za.co.immedia.alchemy.ui.login.LoginActivity
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.cosmos_utils.isArticleExist
import za.co.immedia.alchemy.utils.cosmos_utils.removeArticleFromBookmark
import za.co.immedia.alchemy.utils.cosmos_utils.saveArticleToDB
import za.co.immedia.alchemy.utils.cosmos_utils.setArticleLineSpacing
import za.co.immedia.alchemy.utils.cosmos_utils.setArticleTextSize
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.getArticleDateTime
import za.co.immedia.alchemy.utils.loadImage
import za.co.immedia.alchemy.utils.showToast
import za.co.immedia.alchemy.utils.visible
import za.co.immedia.alchemy.cosmos.ui.bottomsheet.ArticleAppearanceBottomSheet
import za.co.immedia.commonresourcekit.playback.VideoPlayerActivity
import za.co.immedia.commonresourcekit.playback.YouTubeVideoPlaybackActivity
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.utils.SharedPreferenceManager
import za.co.immedia.helperkit.utils.YouTubeHelper
import java.io.Serializable

/**
 * Implements ArticleAppearanceActionListener so the appearance sheet opened from the options menu
 * can tell this screen to reapply text size and line spacing.
 */
class CosmosNewsDetailActivity : AppCompatActivity(), ArticleAppearanceActionListener {

        /**
         * Intent extra keys; callers must use these constants, not literal strings, since onCreate
         * reads the extras only under these exact keys.
         */
        companion object {
                /**
                 * Key of the serialized NewsGetAllResponseItem that supplies the title, category,
                 * images, sponsor and share link before the detail reply arrives.
                 */
                const val ARTICLE_ITEM = "ARTICLE_ITEM"
                /**
                 * Key of the article's numeric id, which is used for the detail request, the
                 * bookmark lookup and the adapter.
                 */
                const val ARTICLE_KEY = "ARTICLE _KEY"
        }

        private lateinit var binding: FragmentNewsDetailBinding
        /**
         * Stays -1 until onCreate reads the extra. Bundle.getLong returns 0 when the key is
         * absent, and callAPI only sends a request for keys above 0, so a missing key means no
         * detail request is made.
         */
        var newsKey: Long = -1L
        /**
         * Decides at click time whether the options sheet offers add or remove bookmark;
         * setupBookmarkIcon sets it and the two bookmark actions flip it.
         */
        var isBookmarked = false
        /**
         * Nullable because the extra may be missing; every read of it in setupViews and init goes
         * through safe calls.
         */
        var newsItem: NewsGetAllResponseItem? = null
        lateinit var updateViewModel: UpdateViewModel
        /**
         * Passed by reference to NewsDetailAdapter, so the adapter sees whatever this list holds;
         * change it only together with a notify call on newsAdapter.
         */
        private val widgetItemsList: ArrayList<Widget> = ArrayList()
        private lateinit var newsAdapter: NewsDetailAdapter
        private lateinit var cosmosViewModel: CosmosViewModel
        /**
         * True from the moment callAPI sends a request until onGetNewsDetailResponse runs, so a
         * second call in between sends nothing.
         */
        private var loading: Boolean = false

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                binding = FragmentNewsDetailBinding.inflate(layoutInflater)
                binding.root.id = newsKey.toInt()
                setContentView(binding.root)
                // extras!! throws if the activity is started without any extras; the serializable
                // item is cast, and it may be null if only the key was supplied.
                newsItem = intent.extras!!.getSerializable(ARTICLE_ITEM) as NewsGetAllResponseItem?
                newsKey = intent.extras!!.getLong(ARTICLE_KEY)
        }

        override fun onStart() {
                super.onStart()
                // Setup runs only on the first start of this instance. init creates
                // cosmosViewModel, so later starts skip setup whatever the title is.
                if (!::cosmosViewModel.isInitialized) {
                        // init must run first: it creates cosmosViewModel, which later onStart
                        // calls check, and it registers the observer before callAPI triggers a
                        // reply.
                        init()
                        setupViews(null)
                        setupRecyclerView()
                        callAPI()
                }
        }

        /**
         * Wires the toolbar, bookmark state and view models. Both view models come from
         * ViewModelProvider(this), so they are scoped to this activity.
         */
        private fun init() {

                binding.toolbar.title = newsItem?.title ?: ""
                binding.toolbar.setNavigationOnClickListener { onBackPressed() }
                setupBookmarkIcon()
                updateViewModel = ViewModelProvider(this).get(UpdateViewModel::class.java)
                cosmosViewModel = ViewModelProvider(this).get(CosmosViewModel::class.java)
                // The observer is bound to this activity's lifecycle, so replies are delivered to
                // onGetNewsDetailResponse only while the activity is at least started.
                cosmosViewModel.newsDetailsResponse.observe(this, this::onGetNewsDetailResponse)
        }

        /**
         * Fills the header in two passes: first from newsItem, then, when newsItemFromAPI is not
         * null, overrides title, category and header image with the detail reply. Called with null
         * from onStart and with the reply from onGetNewsDetailResponse.
         */
        private fun setupViews(newsItemFromAPI: NewsDetailResponse?) {

                val item = newsItem
                binding.tvNewsTitle.text = item?.title
                // The title is drawn 4 units larger than the stored article text size, for example
                // 16 stored gives 20.
                setArticleTextSize(binding.tvNewsTitle, SharedPreferenceManager(this).getFloat("article_text_size")+4)
                setArticleLineSpacing(binding.tvNewsTitle, SharedPreferenceManager(this).getFloat("article_line_spacing"))
                // Category label priority: subsection name, else the first entry of sections, else
                // section; when all three are null or empty the label is hidden.
                when {
                        !item?.subsection?.name.isNullOrEmpty() -> {
                                binding.tvCategory.text = item?.subsection?.name
                                binding.tvCategory.visible()
                        }
                        !item?.sections?.firstOrNull()?.name.isNullOrEmpty() -> {
                                binding.tvCategory.text = item?.sections?.firstOrNull()?.name
                                binding.tvCategory.visible()
                        }
                        !item?.section?.name.isNullOrEmpty() -> {
                                binding.tvCategory.text = item?.section?.name
                                binding.tvCategory.visible()
                        }
                        else -> {
                                binding.tvCategory.gone()
                        }
                }
                val thumbPath = item?.images?.firstOrNull()?.filepath
                if (!thumbPath.isNullOrEmpty()) {
                        // Only the scheme is prepended, so filepath must already hold the rest of
                        // the URL, including its leading slashes.
                        binding.ivNewsThumb.loadImage("https:$thumbPath")
                        binding.ivNewsThumb.apply {
                                setOnClickListener {
                                        // The click reads newsItem at click time rather than
                                        // thumbPath, and FLAG_ACTIVITY_NEW_DOCUMENT opens the
                                        // full-screen viewer as its own document.
                                        startActivity(Intent(this@CosmosNewsDetailActivity, FullScreenImageActivity::class.java).putExtra("ImageUrl", "https:${newsItem?.images!![0].filepath}").setFlags(
                                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                        ))
                                }
                        }
                        // The caption toggle is wired only when the first image has a description;
                        // otherwise the info icon is hidden and the caption panel is left as laid
                        // out.
                        if(!item?.images?.firstOrNull()?.description.isNullOrEmpty()){
                                binding.tvNewsImageDesc.text = item?.images?.firstOrNull()?.description
                                binding.tvNewsImageSourceName.text = item?.images?.firstOrNull()?.author
                                binding.ivDescription.apply {
                                        // Opening the caption hides the info icon, and closing it
                                        // shows the icon again, so only one of the two is visible
                                        // at a time.
                                        setOnClickListener {
                                                binding.clImageInfo.visible()
                                                binding.ivDescription.gone()
                                        }
                                }
                                binding.ivDescriptionClose.apply {
                                        setOnClickListener {
                                                binding.clImageInfo.gone()
                                                binding.ivDescription.visible()
                                        }
                                }
                        }
                        else {
                                binding.ivDescription.gone()
                        }
                }

                // Any non-null sponsor object shows the sponsored badge; its contents are not
                // inspected.
                if (item?.sponsor != null) {
                        binding.tvSponsored.visible()
                } else {
                        binding.tvSponsored.gone()
                }

                newsItemFromAPI?.let {
                        // The reply's title replaces the summary title, including with null if the
                        // reply has no title.
                        binding.tvNewsTitle.text = it.title
                        when {
                                !it.subsection?.name.isNullOrEmpty() -> {
                                        binding.tvCategory.text = it.subsection?.name
                                        binding.tvCategory.visible()
                                }
                                !it.sections?.firstOrNull()?.name.isNullOrEmpty() -> {
                                        binding.tvCategory.text = it.sections?.firstOrNull()?.name
                                        binding.tvCategory.visible()
                                }
                                !it.section?.name.isNullOrEmpty() -> {
                                        binding.tvCategory.text = it.section?.name
                                        binding.tvCategory.visible()
                                }
                                else -> {
                                        binding.tvCategory.gone()
                                }
                        }

                        val apiThumbPath = it.images?.firstOrNull()?.filepath
                        // The header image is kept only when the first widget's type is "image"
                        // and the reply has an image path; otherwise the whole header block is
                        // hidden, even if the summary image was already shown.
                        if (it.widgets?.firstOrNull()?.type == "image" && !apiThumbPath.isNullOrEmpty()) {
                                binding.ivNewsThumb.loadImage("https:$apiThumbPath")
                                binding.ivNewsThumb.apply {
                                        setOnClickListener {
                                                // Uses apiThumbPath captured when setupViews ran,
                                                // and, unlike the summary-image click, sets no
                                                // document flag.
                                                startActivity(Intent(this@CosmosNewsDetailActivity, FullScreenImageActivity::class.java).putExtra("ImageUrl", "https:$apiThumbPath"))
                                        }
                                }
                                if(!it.images?.firstOrNull()?.description.isNullOrEmpty()){
                                        binding.tvNewsImageDesc.text = it.images?.firstOrNull()?.description
                                        binding.tvNewsImageSourceName.text = it.images?.firstOrNull()?.author
                                        binding.ivDescription.apply {
                                                setOnClickListener {
                                                        binding.clImageInfo.visible()
                                                        binding.ivDescription.gone()
                                                }
                                        }
                                        binding.ivDescriptionClose.apply {
                                                setOnClickListener {
                                                        binding.clImageInfo.gone()
                                                        binding.ivDescription.visible()
                                                }
                                        }
                                }
                                else {
                                        binding.ivDescription.gone()
                                }
                        } else {
                                binding.clHeaderImage.gone()
                        }
                }
        }


        /**
         * Builds the adapter with the article's content type, its key as a string, the shared
         * widget list and one callback per kind of tap the rows can report. The list is still
         * empty here; rows appear when the reply is handled.
         */
        private fun setupRecyclerView() {


                // The callbacks follow this order: related article, single image, web link, video,
                // sign-in, register and image gallery.
                newsAdapter = NewsDetailAdapter(
                        newsItem?.content_type ?: "",
                        newsKey.toString(),
                        widgetItemsList,
                        { item, _ ->
                                startActivity(Intent(this, CosmosNewsDetailActivity::class.java).putExtra(
                                        ARTICLE_KEY, item.key).putExtra(ARTICLE_ITEM, NewsGetAllResponseItem(
                                        key =  item.key,
                                        title = item.title,
                                        subsection = item.subsection,
                                        image = item.image,
                                        images = listOf(item.image)
                                )).addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                ))
                        },
                        {
                                // The tapped image URL is passed unchanged, and
                                // FLAG_ACTIVITY_NEW_TASK is set because the start comes from an
                                // adapter callback.
                                startActivity(Intent(this, FullScreenImageActivity::class.java).putExtra("ImageUrl", it).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        },
                        {
                                // Hands the link to any app that can view it; when no app can, the
                                // ActivityNotFoundException is only logged and the tap does
                                // nothing.
                                val webpage: Uri = Uri.parse(it)
                                val i = Intent(Intent.ACTION_VIEW, webpage)
                                try {
                                        startActivity(i)
                                } catch (e: ActivityNotFoundException) {
                                        Timber.e(e)
                                }
                        },
                        { videoUrl ->
                                val activityCls = if (YouTubeHelper.isYoutubeUrl(videoUrl)) {
                                        YouTubeVideoPlaybackActivity::class.java
                                } else {
                                        VideoPlayerActivity::class.java
                                }
                                startActivity(
                                        Intent(this, activityCls)
                                                .putExtra("video_url", videoUrl)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                        },
                        {
                                // A user who is neither signed in nor has a Cosmos user goes
                                // through navigateToRegisterScreen, which adds the single-login
                                // flag; anyone else gets the plain Cosmos login.
                                if (!AppHelper.getInstance().userSignedIn && AppHelper.getInstance().getCosmosUser(this) == null) {
                                        navigateToRegisterScreen()
                                } else {
                                        navigateToCosmosLoginScreen()
                                }
                        },

                        {
                                navigateToCosmosRegisterScreen()
                        },

                        { paths, position ->
                                startActivity(
                                        Intent(this, SwipeableImageActivity::class.java)
                                                .putExtra("ImageList", paths?.map { it.filepath } as Serializable)
                                                .putExtra("ImagePosition", position)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                        }
                )



                binding.rvNewsDetail.adapter = newsAdapter
                val manager = LinearLayoutManager(this)
                binding.rvNewsDetail.layoutManager = manager
                // The list is empty at this point, so this only resets the adapter; real rows are
                // announced by the range notifications in onGetNewsDetailResponse.
                newsAdapter.notifyDataSetChanged()
        }


        private fun callAPI() {
                // Sends at most one request at a time and none when the key is 0 or negative, for
                // example when the key extra was missing.
                if (!loading && newsKey > 0) {
                        loading = true

                        val request = NewsDetailRequest(
                                1,
                                newsKey,
                                CosmosWidgetHelper.getAccessToken(this@CosmosNewsDetailActivity)
                        )
                        // The reply does not come back from this call; it arrives through the
                        // newsDetailsResponse observer registered in init.
                        cosmosViewModel.getNewsDetail(request)
                }
        }


        private fun navigateToCosmosLoginScreen() {

                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra(LoginActivity.IS_COSMOS_LOGIN, true)
                startActivity(intent)
        }

        /**
         * Despite its name, this opens the login screen in single-login Cosmos mode rather than
         * with the register flag set.
         */
        private fun navigateToRegisterScreen() {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra(LoginActivity.IS_SINGLE_LOGIN, true)
                intent.putExtra(LoginActivity.IS_COSMOS_LOGIN, true)
                startActivity(intent)
        }

        /**
         * Opens the same login screen with both the Cosmos and register flags, the only route that
         * sets IS_REGISTER_INTENT.
         */
        private fun navigateToCosmosRegisterScreen() {

                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra(LoginActivity.IS_COSMOS_LOGIN, true)
                intent.putExtra(LoginActivity.IS_REGISTER_INTENT, true)
                startActivity(intent)
        }

        /**
         * Handles each detail reply. A null reply or one with null or empty widgets calls
         * setNoResultsFound; otherwise it shows the content, fills the author and subtitle block,
         * swaps the widget list and reruns setupViews with the reply.
         */
        private fun onGetNewsDetailResponse(result: NewsDetailResponse?) {
                println(result)
                // Cleared before anything else, so callAPI can send again even when the reply
                // turns out to be empty.
                loading = false
                result?.widgets?.let {
                        if (it.isNotEmpty()) {
                                setNoErrorMessage()
                                initItemList(result)
                                // The old size is captured before clear, then removal of every old
                                // row is announced before any insert, so the adapter's counts
                                // match the list at each step.
                                val oldSize = widgetItemsList.size
                                widgetItemsList.clear()
                                newsAdapter.notifyItemRangeRemoved(0, oldSize)

                                //admob widget conditions
                                if (TenantConfig.getAdmobRewindKey() != null) {
                                        val list = arrayListOf<Widget>()
                                        // An advert goes before the widget at index 4 and before
                                        // every later index above 6 that divides by 3. For
                                        // example, ten widgets at indices 0 to 9 get adverts
                                        // before 4 and 9, giving twelve rows.
                                        it.forEachIndexed { articleIndex, article ->
                                                when {
                                                        (articleIndex == 0) -> {

                                                        }
                                                        (articleIndex == 4) -> {
                                                                list.add(Widget(type = "advert"))
                                                        }
                                                        // every third position after the sixth
                                                        (articleIndex > 6) && (articleIndex % 3 == 0) -> {
                                                                list.add(Widget(type = "advert"))
                                                        }
                                                        else -> {

                                                        }
                                                }
                                                // Each original widget is always added after any
                                                // advert inserted for its index, so the article
                                                // order is kept.
                                                list.add(article)
                                        }

                                        // Short articles with no index 4 get no advert from the
                                        // loop, so one advert is appended at the end. For example,
                                        // three widgets give w0, w1, w2 and then an advert.
                                        if (list.none { Widget -> Widget.type == "advert" }) {
                                                list.add(Widget(type = "advert"))
                                        }
                                        widgetItemsList.addAll(list)
                                        // Inserted from position 0 because the list was emptied
                                        // above, and the count includes the adverts.
                                        newsAdapter.notifyItemRangeInserted(0, widgetItemsList.size)
                                } else {
                                        widgetItemsList.addAll(it)
                                        newsAdapter.notifyItemRangeInserted(0, it.size)
                                }

                                // Runs after the list is filled, so the header is rebuilt from the
                                // reply only when the reply had widgets.
                                setupViews(result)
                        } else {
                                setNoResultsFound()
                        }
                } ?: kotlin.run {
                        // Reached when the reply or its widget list is null.
                        setNoResultsFound()
                }
        }

        /**
         * Fills the subtitles and the author block from the reply. The subtitles are drawn 2 units
         * above the stored text size, for example 16 stored gives 18.
         */
        private fun initItemList(newsDetailResponse: NewsDetailResponse) {

                if (newsDetailResponse.title2.isNullOrEmpty().not()) {
                        binding.tvNewsTitle2.text = newsDetailResponse.title2
                        setArticleTextSize(binding.tvNewsTitle2, SharedPreferenceManager(this).getFloat("article_text_size")+2)
                        setArticleLineSpacing(binding.tvNewsTitle2, SharedPreferenceManager(this).getFloat("article_line_spacing"))
                        binding.tvNewsTitle2.visible()
                } else {
                        binding.tvNewsTitle2.gone()
                }

                if (newsDetailResponse.title3.isNullOrEmpty().not()) {
                        binding.tvNewsTitle3.text = newsDetailResponse.title3
                        setArticleTextSize(binding.tvNewsTitle3, SharedPreferenceManager(this).getFloat("article_text_size")+2)
                        setArticleLineSpacing(binding.tvNewsTitle3, SharedPreferenceManager(this).getFloat("article_line_spacing"))
                        binding.tvNewsTitle3.visible()
                } else {
                        binding.tvNewsTitle3.gone()
                }


                // The author block is hidden only when both the single author and the authors list
                // are null; an empty list alone still shows it.
                if(newsDetailResponse.author == null && newsDetailResponse.authors == null){
                        binding.clAuthor.gone()
                }else{

                        // With no author object but a non-empty authors list, the first name is
                        // shown and the author image is hidden, since the list carries no picture.
                        if(newsDetailResponse.author == null && !newsDetailResponse.authors.isNullOrEmpty()){

                                binding.tvAuthorName.text = newsDetailResponse.authors!![0]
                                // The date is set only for a positive modified value, which also
                                // keeps the !! below from seeing null; otherwise the date text
                                // keeps its layout default.
                                if ((newsDetailResponse.modified ?: 0) > 0) {
                                        binding.tvNewsDate.text = getArticleDateTime(newsDetailResponse.modified!!)
                                }
                                binding.ivNewsAuthor.gone()
                        }else {
                                // In this branch the author may still be null when authors is an
                                // empty list, and the name text is then set to null.
                                binding.tvAuthorName.text = newsDetailResponse.author?.name
                                if ((newsDetailResponse.modified ?: 0) > 0) {
                                        binding.tvNewsDate.text = getArticleDateTime(newsDetailResponse.modified!!)
                                }

                                if (newsDetailResponse.author?.image?.filepath.isNullOrEmpty().not()) {
                                        // Same scheme-only prefix as the header image, so the
                                        // filepath must carry the rest of the URL.
                                        binding.ivNewsAuthor.loadImage("https:${newsDetailResponse.author?.image?.filepath}")
                                } else {
                                        binding.ivNewsAuthor.gone()
                                }
                        }
                        binding.clAuthor.visible()
                }



        }


        /**
         * Used for empty or missing replies: the progress bar stays visible and the article
         * content stays hidden, with no separate empty message.
         */
        private fun setNoResultsFound() {
                binding.loadingProgressBar.visible()
                binding.nsvNewsContent.gone()
        }

        /**
         * Swaps back to the content view; called for every reply that has widgets.
         */
        private fun setNoErrorMessage() {
                binding.loadingProgressBar.gone()
                binding.nsvNewsContent.visible()
        }

        override fun onBackPressed() {
                super.onBackPressed()
                // finish is called after the default back handling, so the activity closes
                // whatever super did.
                finish()
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
                // The home item is consumed here without action; back navigation from the toolbar
                // goes through the navigation listener set in init.
                if (item.itemId == android.R.id.home) {
                        return true
                }
                return super.onOptionsItemSelected(item)
        }

        /**
         * Sets the initial bookmark state and wires the options button. isBookmarked is only ever
         * set true here; it is never cleared here when the article is missing.
         */
        private fun setupBookmarkIcon() {
                val newsDatabase = DbHelper.getInstance().newsArticleDto()

                newsDatabase?.let {
                        // The lookup runs only when the DAO is available; a null DAO leaves
                        // isBookmarked false.
                        if (isArticleExist(newsKey)) {
                                isBookmarked = true
                        }
                }

                binding.ivOptions.setOnClickListener {
                        // The key and item are captured when the sheet opens, so the actions use
                        // the values from that moment.
                        val key = newsKey
                        val item = newsItem

                        ActionsBottomSheetDialog.newBuilder(this)
                                .add(R.string.share_article, R.drawable.ic_article_share, true, {
                                        val title = "${item?.title ?: ""}"
                                        // The share link is the app's base URL string with the
                                        // item's pub_url appended; the subject is the title, and
                                        // the text is the title, a blank line, then the link.
                                        var localSource = "${getString(R.string.NEWS_APP_BASE_URL)}${item?.pub_url}"
                                        val shareTitle = title
                                        val shareText = "$title\n\n$localSource"
                                        val intent = Intent()
                                        intent.action = Intent.ACTION_SEND
                                        intent.type = "text/plain"
                                        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                        startActivity(Intent.createChooser(intent, null))
                                })
                                .apply {
                                        // Only one bookmark option is shown, chosen from
                                        // isBookmarked when the sheet is built, so the sheet must
                                        // be reopened to see the flipped option.
                                        if (!isBookmarked)
                                                this.add(R.string.add_to_bookmark, R.drawable.ic_bookmark, true, {
                                                        // item!! throws if the activity was started without
                                                        // an article item, so adding a bookmark needs that
                                                        // extra.
                                                        saveArticleToDB(key, item!!)
                                                        isBookmarked = true
                                                        showToast(this@CosmosNewsDetailActivity,getString(R.string.bookmark_add_success_alert))
                                                        // Publishes the new state through updateViewModel
                                                        // after the database write and the toast.
                                                        updateViewModel.updateBoolean(isBookmarked)
                                                })
                                        else
                                                this.add(R.string.remove_from_bookmark, R.drawable.ic_bookmark_fill, true, {
                                                        removeArticleFromBookmark(key)
                                                        isBookmarked = false
                                                        showToast(this@CosmosNewsDetailActivity,getString(R.string.bookmark_remove_success_alert))
                                                        updateViewModel.updateBoolean(isBookmarked)
                                                })
                                }
                                .add(R.string.article_appearance, R.drawable.ic_article_appearance, true, {
                                        // Passes this activity as the listener, so closing the
                                        // appearance sheet with changes calls
                                        // onArticleAppearanceUpdated.
                                        ArticleAppearanceBottomSheet.newBuilder(this)
                                                .setArticleAppearanceActionListener(this)
                                                .show()
                                })
                                .show()
                }
        }

        /**
         * Reapplies the stored appearance to the main title using an offset of 2, not the 4 used
         * in setupViews, and then rebinds every widget row through the adapter. The subtitles are
         * not updated here.
         */
        override fun onArticleAppearanceUpdated() {
                setArticleTextSize(binding.tvNewsTitle, SharedPreferenceManager(this).getFloat("article_text_size")+2)
                setArticleLineSpacing(binding.tvNewsTitle, SharedPreferenceManager(this).getFloat("article_line_spacing"))
                newsAdapter.notifyDataSetChanged()
        }
}
