/*
 * Lists the downloaded items of one mixed-content tab, opens them offline and tracks which audio
 * item is playing. populateContent rebuilds feedList from OfflineContentDbCache and inserts advert
 * placeholders. searchFilterApply builds searchedContentList from feedList and swaps the adapter
 * to show it. Position lookups and playing marks use searchedContentList while it is non-empty,
 * and feedList otherwise. Three sources keep the playing mark in step: broadcasts from other
 * screens, RewindMediaPlayerJ listener callbacks, and the PlaybackFragment that onResume and
 * reloads check.
 */
package za.co.immedia.alchemy.mix.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.rajat.pdfviewer.PdfViewerActivity

import java.io.File
import java.util.ArrayList
import java.util.UUID

import kotlin.jvm.JvmStatic

import timber.log.Timber

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentDlcListBinding
import za.co.immedia.alchemy.dlc.ContentType
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent
import za.co.immedia.alchemy.factory.GsonFactory
import za.co.immedia.alchemy.mix.listeners.MixContentItemActionListener
import za.co.immedia.alchemy.mix.model.MixUI
import za.co.immedia.alchemy.mix.ui.adapters.MixFeedAdapter
import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.mix.viewmodels.SharedViewModel
import za.co.immedia.alchemy.models.TelemetryOrigin
import za.co.immedia.alchemy.models.TelemetryOriginAction
import za.co.immedia.alchemy.models.TelemetryPlatform
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem
import za.co.immedia.alchemy.remote.model.mix.Content
import za.co.immedia.alchemy.remote.model.mix.Image
import za.co.immedia.alchemy.remote.model.mix.Meta
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ
import za.co.immedia.alchemy.rewind.listeners.RewindPlayerStateListener
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState
import za.co.immedia.alchemy.rewind.model.Stream
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionHelper
import za.co.immedia.alchemy.subscriptions.ui.bottomsheets.SubscriptionPurchaseBottomSheet
import za.co.immedia.alchemy.telemetry.database.entities.QueuedTelemetry
import za.co.immedia.alchemy.telemetry.viewmodels.TelemetryViewModelV2
import za.co.immedia.alchemy.ui.ImagePagerActivity
import za.co.immedia.alchemy.ui.VideoPlayerActivityV2
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.listeners.OnDismissDialogListener
import za.co.immedia.alchemy.ui.playback.PlaybackFragment
import za.co.immedia.alchemy.utils.Device
import za.co.immedia.alchemy.utils.DocumentFileType
import za.co.immedia.alchemy.utils.FileUtils
import za.co.immedia.alchemy.utils.PlayerActivity
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.setAudioPlayingScreen
import za.co.immedia.helperkit.helper.DateHelper
import za.co.immedia.helperkit.telemetry.models.TelemetryModel
import za.co.immedia.helperkit.utils.NetworkUtils

/**
 * The fragment is its own adapter item listener and its own podcast player state listener, so both
 * paths end in the same playing-mark helpers further down.
 */
class MixContentDLCFragment : BaseFragment(), MixContentItemActionListener, RewindPlayerStateListener {
    private lateinit var binding: FragmentDlcListBinding
    /**
     * Replaced with a new instance each time the shown list switches between feedList and
     * searchedContentList. Code that writes playing flags compares its itemCount with each list's
     * size to tell which list it is showing.
     */
    private lateinit var adapter: MixFeedAdapter

    /**
     * Raw offline rows for this tab, in cache order. Its indices don't line up with feedList once
     * adverts are inserted.
     */
    private val contentList: ArrayList<OfflineContent> = ArrayList()
    /**
     * Search results, with their own advert placeholders. Being non-empty is the signal that
     * positions refer to this list rather than feedList.
     */
    private var searchedContentList: ArrayList<MixContentModel> = ArrayList()
    /**
     * Adapter list built from contentList, with advert placeholders between the items, so adapter
     * positions count the adverts too.
     */
    private val feedList: ArrayList<MixContentModel> = ArrayList()

    /**
     * Read from the arguments on every access. A null tab makes setup and population return early.
     */
    private val mixTab get() = arguments?.getSerializable("mix_tab") as MixedTabSettings?
    private var isPlayingAudio = false

    /**
     * Holds the content id, meta.content[0].id, not the feed item id, so every position lookup
     * compares against that id.
     */
    private var playingAudioItemId: String? = null
    /**
     * Only numbers the playback log lines.
     */
    private var playbackSequence = 0
    /**
     * Adapter position of the item that was playing when playback last paused or stopped. -1 means
     * none; openContent uses it to clear a stale playing mark.
     */
    private var previousPlayingAudioItemPosition = -1

    private var showHomeSearchView = false
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var telemetryViewModel: TelemetryViewModelV2
    /**
     * The streams handed to PlaybackFragment by the most recent playAudio call.
     */
    private var streamResponseList: List<Stream>? = null

    /**
     * Keeps the playing mark and the list in step with playback and downloads changed from other
     * screens.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started", "action_resume" -> {
                    // These player actions come without an item id, so the mark is moved only for
                    // podcast or advert streams, using the id this fragment already holds.
                    if (RewindPlaybackState.getInstance().isPodcastOrAdvertStreamType) {
                        val position = getOfflinePlayingAudioItemPosition()
                        notifyAudioItemChange(position, true)
                    }
                }
                "action_pause" -> {
                    if (RewindPlaybackState.getInstance().isPodcastOrAdvertStreamType) {
                        val position = getOfflinePlayingAudioItemPosition()
                        notifyAudioItemChange(position, false)
                    }
                }

                "za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED" -> {
                    // A broadcast with the flag false only clears isPlayingAudio. It doesn't touch
                    // any row's mark, because the id isn't read in that case.
                    isPlayingAudio = intent.getBooleanExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", false)
                    if (isPlayingAudio) {
                        playingAudioItemId = intent.getStringExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID")
                        val position = getOfflinePlayingAudioItemPosition()
                        notifyAudioItemChange(position, true)
                    }
                }
                "za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED" -> {
                    // Looks for the removed item in feedList by content id and takes it out of the
                    // offline cache, contentList, feedList and, when a search is active,
                    // searchedContentList.
                    val id = intent.getStringExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID")
                    val size = feedList.size
                    for (i in 0 until size) {
                        // Entries without meta, such as the advert placeholders built in this
                        // class, carry no content id and can't match.
                        if (feedList[i].meta == null) continue
                        val feedListId = feedList[i].meta?.content?.get(0)?.id
                        if (feedListId == id) {
                            feedList.removeAt(i)
                            var index = 0
                            for (content in contentList) {
                                if (content.contentId == id) {
                                    OfflineContentDbCache.getInstance().remove(content)
                                    // The break right after removeAt leaves the for-each loop
                                    // before it can step over the changed list.
                                    contentList.removeAt(index)
                                    break
                                }
                                ++index
                            }
                            if (this@MixContentDLCFragment::adapter.isInitialized) {
                                // With no search active, feedList index i is the adapter position.
                                // Otherwise the adapter shows the search list, so the position has
                                // to be found there.
                                if (searchedContentList.isEmpty()) {
                                    adapter.notifyItemRemoved(i)
                                } else {
                                    val searchIndex = searchedContentList.indexOfFirst { it.meta?.content?.get(0)?.id == id }
                                    if (searchIndex != -1) {
                                        searchedContentList.removeAt(searchIndex)
                                        adapter.notifyItemRemoved(searchIndex)
                                    }
                                }
                            }
                            // Only the first match is removed; this also ends the loop over the
                            // list that was just shortened.
                            return
                        }
                    }
                }
                "za.co.immedia.alchemy.UPDATE_MIX_PLAYING_ITEM_ID" -> {
                    playingAudioItemId = intent.getStringExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID")
                    isPlayingAudio = true
                    val position = getOfflinePlayingAudioItemPosition()
                    notifyAudioItemChange(position, true)
                }
                "za.co.immedia.alchemy.UPDATE_OFFLINE_CONTENT" -> {
                    // feedList is cleared and refilled in place, so an adapter built on it sees
                    // the new rows after notifyDataSetChanged.
                    populateContent()
                    if (this@MixContentDLCFragment::adapter.isInitialized) {
                        adapter.notifyDataSetChanged()
                        checkIfAudioIsPlayingOnReload()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener stays registered while any stream type is set, so playback callbacks still
        // update the marks while paused; onDestroy removes it in the end.
        if (RewindPlaybackState.getInstance().streamType == null)
            RewindMediaPlayerJ.getInstance().removePodcastPlayerStateListener(this)
    }

    override fun onResume() {
        super.onResume()
        if(mixTab != null)
            // Registers for player callbacks on this tab's feed, and then syncs the mark with
            // whatever is already playing.
            RewindMediaPlayerJ.getInstance().addPodcastPlayerStateListener(this, mixTab!!.feed, true);
        checkIfAudioIsPlayingOnReload()

        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // Each resume observes the shared search text with the view lifecycle, and the
        // activity-scoped SharedViewModel decides through shouldFetch whether to run the filter.
        sharedViewModel.searchText.observe(this.viewLifecycleOwner){ searchText ->
            if (sharedViewModel.shouldFetch(requireActivity() as HomeActivity, searchText)) {
            searchFilterApply(searchText)}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        telemetryViewModel = ViewModelProvider(this)[TelemetryViewModelV2::class.java]
        // Registered in onCreate and unregistered in onDestroy. Broadcasts can therefore reach
        // the receiver before the view and adapter exist, which is why the handlers check the
        // adapter.
        val filter = IntentFilter()
        filter.addAction("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED")
        filter.addAction("za.co.immedia.alchemy.UPDATE_MIX_PLAYING_ITEM_ID")
        filter.addAction("za.co.immedia.alchemy.UPDATE_OFFLINE_CONTENT")
        filter.addAction("za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED")
        filter.addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started")
        filter.addAction("action_resume")
        filter.addAction("action_pause")

        // The actions must match the branches in the receiver above. playAudio and pauseAudio send
        // NOTIFY_ITEM_CHANGED, so this fragment also receives its own broadcasts.
        registerReceiver(broadcastReceiver, filter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDlcListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a tab there is no feed to load, and the view stays without an adapter; every
        // adapter user checks isInitialized or is reached only after this point.
        if (mixTab == null) {
            return
        }

        // Loads from the cache only the first time. An empty download list stays empty, so it is
        // reloaded on every view creation.
        if (contentList.isEmpty()) {
            populateContent()
        }

            // The like button is hidden and download indicators are shown. The empty view is shown
            // while the list has no rows.
            adapter = MixFeedAdapter(feedList, mixTab!!.ui, mixTab!!.feed, showLikeButton = false, enableDownloadIndicator = true, this)
            binding.recyclerView.setEmptyView(binding.emptyView)
            binding.recyclerView.setHideIfEmpty(true);
            binding.recyclerView.setAnimateEmptyView(true, 1)
            binding.recyclerView.adapter = adapter
        checkIfAudioIsPlayingOnReload()
    }

    /**
     * Filters the offline feed by the search text and switches the adapter between the full feed
     * and the results. HomeActivity.searchQuery holds the query last applied, so a repeat of the
     * same text doesn't rebuild anything.
     */
    private fun searchFilterApply(search: String) {

        // A new or empty query starts from an empty result, so an empty query leaves position
        // lookups using feedList again. Results that the adapter still shows are kept.
        if (search.isEmpty() || (requireActivity() as HomeActivity).searchQuery != search
            || !::adapter.isInitialized || adapter.itemCount != searchedContentList.size) {
            searchedContentList = ArrayList()
        }
        val searchText = search
        if (searchText.isNotEmpty()) {
            // The list is rebuilt only for a new query. The same non-empty query keeps whatever
            // list and adapter exist.
            if ((requireActivity() as HomeActivity).searchQuery != searchText) {
                (requireActivity() as HomeActivity).searchQuery = searchText
                for (searchedItem in feedList) {
                    val title = searchedItem.meta?.content?.get(0)?.title?.lowercase()
                    val description = searchedItem.meta?.description?.lowercase()
                    // The match ignores case and checks the first content title or the
                    // description. An entry whose title and description are both null never
                    // matches, so feed adverts are dropped from results.
                    if (title?.contains((requireActivity() as HomeActivity).searchQuery.lowercase()) == true || description?.contains((requireActivity() as HomeActivity).searchQuery.lowercase()) == true) {
                        // An advert is placed before the next match when the result list has
                        // reached size 1 or one less than a multiple of 4. Traced: match 1 goes to
                        // index 0, advert at 1, match 2 at 2, advert at 3, match 3 at 4, matches 4
                        // and 5 at 5 and 6, advert at 7, match 6 at 8. Nothing is added while the
                        // key is null.
                        if (TenantConfig.getAdmobRewindKey() != null
                            && !searchedContentList.isNullOrEmpty()
                            && searchedContentList.size != 4
                            && (searchedContentList.size == 1 || (searchedContentList.size + 1) % 4 == 0)
                        ) {
                            searchedContentList.add(
                                MixContentModel(
                                    "advert_" + searchedContentList.size, "ADVERT",
                                    false, false, false, false, false, null, null,
                                    null, null, false, null, null, null, null, null, null, null, null, false, false, false,
                                    false, 2
                                )
                            )
                        }

                        searchedContentList.add(searchedItem)
                    }
                }

                // Binds a new adapter to the fresh result list, so notifyAudioItemChange will see
                // its itemCount equal to searchedContentList.size.
                adapter = MixFeedAdapter(searchedContentList, mixTab!!.ui, mixTab!!.feed, showLikeButton = false, enableDownloadIndicator = true, this)
                binding.recyclerView.adapter = adapter
            }
        } else if((requireActivity() as HomeActivity).searchQuery.isNotEmpty()){
            (requireActivity() as HomeActivity).searchQuery = searchText
            // Clearing the search reloads the feed from the cache and binds it again, because the
            // feed adapter was replaced while results were shown.
            populateContent()
            adapter = MixFeedAdapter(feedList, mixTab!!.ui, mixTab!!.feed, showLikeButton = false, enableDownloadIndicator = true, this)
            binding.recyclerView.adapter = adapter
        }
        checkIfAudioIsPlayingOnReload()
    }

    /**
     * Restores the playing mark after the list was rebuilt or the screen resumed. It asks
     * PlaybackFragment for the playing podcastId and marks the first matching row of the list that
     * is currently in use.
     */
    private fun checkIfAudioIsPlayingOnReload() {
        if (!::adapter.isInitialized) {
            return
        }

        getPlaybackFragment()?.let {
            if (it.isPlaying) {
                it.podcastId?.let { id ->
                        if (!searchedContentList.isNullOrEmpty()) {
                            val size = searchedContentList.size

                            for (i in 0 until size) {
                                val itemId = searchedContentList[i].meta?.content?.get(0)?.id
                                if (itemId == id) {
                                    // Removes the listener and adds it again before taking over,
                                    // so callbacks for the found item reach this fragment on this
                                    // tab's feed.
                                    RewindMediaPlayerJ.getInstance().removePodcastPlayerStateListener(this)
                                    RewindMediaPlayerJ.getInstance()
                                        .addPodcastPlayerStateListener(this, mixTab!!.feed, true)
                                    isPlayingAudio = true
                                    playingAudioItemId = id
                                    notifyAudioItemChange(i, true)
                                    return
                                }
                            }
                        }
                        else{
                            val size = feedList.size

                            for (i in 0 until size) {
                                val itemId = feedList[i].meta?.content?.get(0)?.id
                                if (itemId == id) {
                                    RewindMediaPlayerJ.getInstance().removePodcastPlayerStateListener(this)
                                    RewindMediaPlayerJ.getInstance().addPodcastPlayerStateListener(this, mixTab!!.feed, true)
                                    isPlayingAudio = true
                                    playingAudioItemId = id
                                    notifyAudioItemChange(i, true)
                                    return
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Rebuilds contentList and feedList from the offline cache for this tab's feed. Both lists are
     * cleared first, so calling it again replaces the rows instead of adding to them.
     */
    private fun populateContent() {
        if (mixTab == null) {
            return
        }

        contentList.clear()
        feedList.clear()

        contentList.addAll(OfflineContentDbCache.getInstance().getAll(ContentType.MIX_CONTENT, mixTab!!.feed))

        var i = 0
        for (content in contentList) {
            // The feed item id becomes the model id, which getOfflineContent matches on. The
            // separate contentId becomes the content id used for playback and removal.
            val feedItemId = content.id
            val datePublished = content.datePublished
            val featured = content.isFeatured
            val premium = content.isPremium
            val sponsored = content.isSponsored
            val contentType = content.mixType
            val contentModel = Content(
                id = content.contentId,
                title = content.title,
                author = content.author,
                length = content.length,
                image = Image(content.thumbnail, content.image),
                eligibleForSharing = content.eligibleForSharing,
                shareUrl = content.shareUrl
            )

            val model = MixContentModel(
                feedItemId,
                contentType,
                premium,
                sponsored,
                meta = Meta(arrayListOf(contentModel), description = content.description),
                featured = featured,
                publishedAt = datePublished
            )

            // An advert is placed before the item at cache index 1 and before each index that is a
            // non-zero multiple of 3. With five downloads the list is item0, advert_1, item1,
            // item2, advert_3, item3, item4, so item3 sits at adapter position 5.
            if (TenantConfig.getAdmobRewindKey() != null && ((i != 0 && i % 3 == 0) || i == 1)) {
                feedList.add(
                    MixContentModel(
                        "advert_$i", "ADVERT",
                        false, false, false, false, false, null, null,
                        null, null, false, null, null, null, null, null, null, null, null, false, false, false,
                        false, 2
                    )
                )
            }
            feedList.add(model)
            i++
        }
    }

    /**
     * Premium items open only for subscribers. Otherwise the purchase sheet is shown, and the item
     * opens on dismiss if the subscription is active by then.
     */
    override fun onClick(position: Int, model: MixContentModel) {
        if (MixContentUtil.isPremiumContent(model)) {
            SubscriptionHelper.checkSubscription(baseActivity) { subscribed ->
                if (subscribed) {
                    openContent(model, position)
                } else {
                    SubscriptionPurchaseBottomSheet.newBuilder(baseActivity as AppCompatActivity)
                        .setOnDismissDialogListener(object : OnDismissDialogListener {
                            override fun onDismiss() {
                                if (SubscriptionHelper.getInstance(baseActivity).isSubscribed()) {
                                    openContent(model, position)
                                }
                            }
                        })
                        .show()
                }
            }
        } else {
            openContent(model, position)
        }
    }

    override fun onClickOptionsButton(model: MixContentModel, holder: MixViewHolder) {
        // The options sheet works on feedList and the current adapter, even while search results
        // are shown.
        MixContentUtil.createOptionsSheet(mixTab!!, model, adapter, feedList, holder, baseActivity)
    }

    /**
     * Reactions are not handled here; the adapter is built with showLikeButton set to false.
     */
    override fun onReact(model: MixContentModel, liked: Boolean): Boolean {
        return false
    }

    /**
     * The position is an adapter position in the list currently shown. It is compared with the
     * playing item's position to decide whether to toggle, switch or open a non-audio item.
     */
    internal fun openContent(model: MixContentModel, position: Int) {
        val contentType = model.contentType ?: return

        val playingAudioItemPosition = getOfflinePlayingAudioItemPosition()

        // Opening any other item clears the mark on the row that was playing, whether or not the
        // new item is audio.
        if (playingAudioItemPosition != -1 && position != playingAudioItemPosition) {
            notifyAudioItemChange(playingAudioItemPosition, false)
        }

        if ("Audio" == contentType) {
            // Tapping the playing row toggles: pause while playing, otherwise resume the podcast
            // in PlaybackFragment.
            if (position == playingAudioItemPosition) {
                if (isPlayingAudio) {
                    pauseAudio()
                } else {
                    getPlaybackFragment()?.resumePodcastPlayback()
                }
            } else {
                // Before a new track starts, the row remembered at the last pause loses its mark.
                // That happens only if the position is still inside the list in use and still
                // holds the playing id; search results are checked first, then feedList.
                if (searchedContentList.isNotEmpty() && (searchedContentList.size -1) >= previousPlayingAudioItemPosition && previousPlayingAudioItemPosition != -1 && searchedContentList[previousPlayingAudioItemPosition].meta?.content?.get(0)?.id== playingAudioItemId){
                        notifyAudioItemChange(previousPlayingAudioItemPosition, false)
                        previousPlayingAudioItemPosition = -1
                    }
                else if (previousPlayingAudioItemPosition != -1 && previousPlayingAudioItemPosition < feedList.size && feedList[previousPlayingAudioItemPosition].meta?.content?.get(0)?.id== playingAudioItemId) {
                    notifyAudioItemChange(previousPlayingAudioItemPosition, false)
                    previousPlayingAudioItemPosition = -1
                }
                playAudio(model)
            }
        } else {
            openNonAudioContent(model, contentType)
        }
    }

    private fun openNonAudioContent(model: MixContentModel, contentType: String) {
        // Only the four listed types open anything; any other type does nothing.
        when (contentType) {
            "GIF" -> viewGif(model)
            "File" -> openDocument(model)
            "Image" -> viewImage(model)
            "Video" -> playVideo(model)
        }
    }

    private fun viewGif(model: MixContentModel) {
        val content = MixContentUtil.getContent(model)
        if (content == null) {
            Toast.makeText(applicationContext, R.string.toast_unable_to_open_content, Toast.LENGTH_SHORT).show()
            return
        }

        // The item's content URL goes to PlayerActivity as a one-element uri_list with the
        // list-view action.
        val contentUrl = MixContentUtil.getContentUrl(content)

        val intent = Intent(context, PlayerActivity::class.java)
        intent.action = "com.google.android.exoplayer.demo.action.VIEW_LIST"
        intent.putExtra("uri_list", arrayOf(contentUrl))
        startActivity(intent)

        // A Viewed event is queued for the feed item id. With isForAudio false the origin is
        // MixedContentItem.
        postTelemetry(TelemetryOriginAction.Viewed, model.id, false)
    }

    private fun viewImage(model: MixContentModel) {
        val content = MixContentUtil.getContent(model)
        if (content == null) {
            Toast.makeText(applicationContext, R.string.toast_unable_to_open_content, Toast.LENGTH_SHORT).show()
            return
        }

        val meta = model.meta
        val imageUrl = MixContentUtil.getContentUrl(content)

        val intent = Intent(baseActivity, ImagePagerActivity::class.java)
        intent.putExtra("za.co.immedia.alchemy.extra.TITLE", content.title)
        intent.putExtra("za.co.immedia.alchemy.extra.PHOTO_URLS", arrayOf(imageUrl))
        intent.putExtra("za.co.immedia.alchemy.extra.DESCRIPTION", meta?.description)
        // Save and share are turned off in the image pager for downloaded items.
        intent.putExtra("za.co.immedia.alchemy.extra.ENABLE_SAVE", false)
        intent.putExtra("za.co.immedia.alchemy.extra.ENABLE_SHARE", false)
        startActivity(intent)

        postTelemetry(TelemetryOriginAction.Viewed, model.id, false)
    }

    private fun openDocument(model: MixContentModel) {
        val offlineContent = getOfflineContent(model)
        val content = MixContentUtil.getContent(model)

        // getOfflineContent falls back to an empty OfflineContent when no download matches, so the
        // path comes from that object in that case.
        val path = offlineContent.decryptedPath

        // The content and its mime type are required here, since both go through a non-null
        // assertion. PDFs open in the in-app viewer from the decrypted path; other files go to
        // FileUtils.openWith.
        if (DocumentFileType.PDF == DocumentFileType.getType(content!!.mimeType!!)) {

            startActivity(
                PdfViewerActivity.launchPdfFromPath(
                    baseActivity, path, content.title, "", false
                )
            )
        } else {
            FileUtils.openWith(baseActivity, File(path))
        }
        postTelemetry(TelemetryOriginAction.Viewed, model.id, false)
    }

    private fun playVideo(model: MixContentModel) {
        // Audio is paused first, so the two players don't run at the same time; pauseAudio returns
        // at once if nothing is playing.
        pauseAudio()

        val content = getOfflineContent(model)

        val intent = Intent(baseActivity, VideoPlayerActivityV2::class.java)
        intent.putExtra("za.co.immedia.alchemy.extra.FILE_PATH", content.decryptedPath)
        intent.putExtra("za.co.immedia.alchemy.extra.TITLE", MixContentUtil.getTitle(baseActivity, model))
        startActivity(intent)
    }

    /**
     * Starts a downloaded audio item through the PlaybackFragment found by tag. It shows a toast
     * and returns if that fragment isn't present.
     */
    private fun playAudio(model: MixContentModel) {
        val playbackFragment = getPlaybackFragment()
        if (playbackFragment == null) {
            Toast.makeText(applicationContext, R.string.toast_unable_to_play_audio, Toast.LENGTH_SHORT).show()
            return
        }

        // Stop current playing audio if any
        if (isPlayingAudio || playbackFragment.isPlaying) {
            playbackFragment.stopPlayback()
        }

        // The id is set before the broadcast, so this fragment's own receiver and
        // getOfflinePlayingAudioItemPosition find the new row.
        playingAudioItemId = model.meta?.content?.get(0)?.id
        var broadcast = Intent("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED")
        broadcast.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID", model.meta?.content?.get(0)?.id)
        broadcast.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", true)
        sendBroadcast(broadcast)

        broadcast = Intent("za.co.immedia.alchemy.action.UPDATE_PLAYBACK_BAR_VISIBILITY")
        broadcast.putExtra("za.co.immedia.alchemy.extra.SHOW_PLAYBACK_BAR", true)
        sendBroadcast(broadcast)

        // The listener is added before startPlayback, so the start callback reaches this fragment.
        RewindMediaPlayerJ.getInstance().addPodcastPlayerStateListener(this, mixTab!!.feed, true);
        playbackFragment.podcastId = model.meta?.content?.get(0)?.id
        mixTab?.let {
            playbackFragment.setMixTab(it)
        }
        // The origin recorded by PlaybackFragment depends on the tab UI: REWIND tabs count as
        // Podcast, all others as MixedContentItem.
        if(mixTab!!.ui == MixUI.REWIND){
            playbackFragment.setPlayingItemFragment(TelemetryOrigin.Podcast.toString())
        }else{
            playbackFragment.setPlayingItemFragment(TelemetryOrigin.MixedContentItem.toString())
        }
        notifyAudioItemChange(getOfflinePlayingAudioItemPosition(), true)
        streamResponseList = buildStreamResponseList(model)

        playbackFragment.setAudioStreamResponseList(streamResponseList)
        requireContext().setAudioPlayingScreen("feedId", "${mixTab!!.feed}true")
        // The third argument is true only when the list holds just the local stream. Online with
        // an active advert, the list is advert plus local, size 2, so it is false; an item without
        // content gives an empty list, which is also false.
        playbackFragment.startPlayback(streamResponseList!!, false, streamResponseList!!.size == 1, 0)
    }

    private fun pauseAudio() {
        // Returns at once when this fragment doesn't consider audio playing, so a video start
        // doesn't pause someone else's stream.
        if (!isPlayingAudio) {
            return
        }

        isPlayingAudio = false

        val position = getOfflinePlayingAudioItemPosition()
        if (position != -1) {
            notifyAudioItemChange(position, false)

            // Tells other screens that this item stopped. The id is read from feedList at the
            // position found, which may be a search-list position.
            val broadcast = Intent("za.co.immedia.alchemy.action.NOTIFY_ITEM_CHANGED")
            broadcast.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID", feedList[position].meta?.content?.get(0)?.id)
            broadcast.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_PLAYING", false)
            sendBroadcast(broadcast)
        }

        val playbackFragment = getPlaybackFragment()
        playbackFragment?.pausePlayback()
    }

    /**
     * Builds the playlist for an offline item. An advert stream goes first only when the device is
     * online and the shared MixContentFragment advert is active, and then comes one local stream.
     */
    private fun buildStreamResponseList(model: MixContentModel): List<Stream> {
        val offlineContent = getOfflineContent(model)
        val streamList: ArrayList<Stream> = ArrayList()

        if (NetworkUtils.isOnline(applicationContext)) {
            if (MixContentFragment.mixAdvert.active == true) {
                streamList.add(MixContentUtil.getAdvertStream(MixContentFragment.mixAdvert))
            }
        }

        val streamItem = PodcastStreamItem()
        val content = MixContentUtil.getContent(model)
        // Without content the whole list is dropped, including any advert already added.
        if (content == null) {
            return emptyList()
        }
        streamItem.title = content.title
        streamItem.author = content.author
        streamItem.length = content.length.toString()
        // The decrypted file path is passed in the hlsUrl field. The type "Local" marks it as a
        // file instead of a remote stream.
        streamItem.hlsUrl = offlineContent.decryptedPath
        streamItem.type = "Local"
        streamList.add(streamItem)

        return streamList
    }

    /**
     * Marks the playing row and hands the playing id back to PlaybackFragment. It acts only when
     * that id is in the list currently in use.
     */
    private fun onStartOrResumePlayback() {
        val position = getOfflinePlayingAudioItemPosition()
        if (position != -1) {
            isPlayingAudio = true
            val playbackFragment = getPlaybackFragment()
            playbackFragment?.podcastId = playingAudioItemId
            notifyAudioItemChange(position, true)
        }
    }

    private fun onStopOrPausePlayback() {
        Timber.d("Mix content audio playback stopped/paused")
        val position = getOfflinePlayingAudioItemPosition()
        if (position != -1 ) {
            // On pause or stop the row position is saved in previousPlayingAudioItemPosition, so
            // openContent can clear the mark later even if the id changes.
            if(feedList.isNotEmpty()){
                isPlayingAudio = false
                setPreviouslyPlayingAudioItemPosition(position)
                notifyAudioItemChange(position, false)
            }
        }
    }

    override fun onStartPlayback() {
        // Start, resume and stop each add one to the sequence, so their log lines can be ordered.
        playbackSequence++
        Timber.d("%s. mix onStartPlayback", playbackSequence)
        onStartOrResumePlayback()
    }

    override fun onPausePlayback() {
        onStopOrPausePlayback()
    }

    override fun onStopPlayback() {
        // Ignored unless this fragment thinks it is playing. The position is looked up before the
        // id is cleared, because the lookup needs the id.
        if (!isPlayingAudio) {
            return
        }
        playbackSequence++
        Timber.d("%s. mix onStopPlayback", playbackSequence)
        onStopOrPausePlayback()
        playingAudioItemId = null

        val playbackFragment = getPlaybackFragment()
        playbackFragment?.stopPlayback()
    }

    /**
     * Always false; the tab gives the player no stream data through this check.
     */
    override fun checkForStreamData(streamType: RewindPlaybackState.StreamType?): Boolean {
        return false
    }

    override fun onResumePlayback() {
        playbackSequence++
        Timber.d("%s. mix onResumePlayback", playbackSequence)
        onStartOrResumePlayback()
    }

    override fun onPlaybackError() {
        showToast(R.string.toast_audio_not_available)
    }

    /**
     * Empty; this list doesn't reorder items during playback.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int, playing: Boolean) {
    }

    /**
     * Returns the adapter position of the playing content id in searchedContentList when it is
     * non-empty, else in feedList. It returns -1 when there is no id or no match; callers treat -1
     * as nothing to update.
     */
    private fun getOfflinePlayingAudioItemPosition(): Int {
        if (playingAudioItemId == null) {
            return -1
        }

        if(searchedContentList.isNotEmpty()){
            val size = searchedContentList.size

            for (i in 0 until size) {
                val id = searchedContentList[i].meta?.content?.get(0)?.id
                if (playingAudioItemId == id) {
                    return i
                }
            }
        }else{
            val size = feedList.size

            for (i in 0 until size) {
                val id = feedList[i].meta?.content?.get(0)?.id
                if (playingAudioItemId == id) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Sets the playing flag on one row and redraws it. The flag goes only to the list the adapter
     * is actually showing, which is judged by comparing item counts.
     */
    private fun notifyAudioItemChange(position: Int, playing: Boolean) {
        if (position == -1) {
            return
        }
        if (searchedContentList.isNotEmpty() && position <= (searchedContentList.size - 1)) {
            // Example: with 3 search results shown, itemCount 3 equals the search size, so the
            // search row changes. If the adapter shows a 7-row feed while stale results remain,
            // this branch is skipped and the feedList row changes instead.
            if (adapter.itemCount == searchedContentList.size) {
                searchedContentList[position].playing = playing
                adapter.notifyItemChanged(position)
                return
            }
        }
        // The position must be within feedList, and the adapter must be showing a list of the same
        // size. Otherwise nothing is flagged.
        if (feedList.isNotEmpty() && position <= (feedList.size - 1)) {
            if (adapter.itemCount == feedList.size) {
                feedList[position].playing = playing
                adapter.notifyItemChanged(position)
            }
        }

    }

    /**
     * Finds the shared player fragment by its tag in the host activity. It returns null when the
     * fragment is detached or that fragment is absent.
     */
    private fun getPlaybackFragment(): PlaybackFragment? {
        if (activity == null) {
            return null
        }
        return activity?.supportFragmentManager?.findFragmentByTag("PlaybackFragment") as PlaybackFragment?
    }

    /**
     * Matches on the feed item id that populateContent gave the model, not on the content id.
     */
    private fun getOfflineContent(model: MixContentModel): OfflineContent {
        for (content in contentList) {
            if (content.id == model.id) {
                return content
            }
        }

        // A blank OfflineContent is returned, not null, so callers go on with its default path
        // values.
        return OfflineContent()
    }

    private fun setPreviouslyPlayingAudioItemPosition(position: Int) {
        previousPlayingAudioItemPosition = position
    }

    /**
     * Queues one telemetry event through the view model. For audio, the origin is PreRoll while an
     * advert stream plays and Podcast otherwise; every other event uses MixedContentItem.
     */
    private fun postTelemetry(action: TelemetryOriginAction, originId: String?, isForAudio: Boolean) {
        var origin = TelemetryOrigin.MixedContentItem.ordinal

        if (isForAudio) {
            origin = when (RewindPlaybackState.getInstance().streamType) {
                RewindPlaybackState.StreamType.ADVERT -> TelemetryOrigin.PreRoll.ordinal
                else -> TelemetryOrigin.Podcast.ordinal
            }
        }

        val id = Device.getId(applicationContext)
        val type = action.ordinal
        val platform = TelemetryPlatform.Android.ordinal
        val time = DateHelper.getGMTTImeStamp()
        val uuid = UUID.randomUUID().toString()

        // Origin, action and platform are sent as enum ordinals, so reordering those enums changes
        // the values recorded.
        val model = TelemetryModel(id, origin, type, originId, platform, time, uuid)
        val json = GsonFactory.getInstance().toJson(model)
        val telemetry = QueuedTelemetry(json)
        telemetryViewModel.queue(telemetry)
    }

    override fun onDestroy() {
        super.onDestroy()
        RewindMediaPlayerJ.getInstance().removePodcastPlayerStateListener(this)
        // An IllegalArgumentException from unregistering is logged and not rethrown, so
        // destruction always completes.
        try {
            unregisterReceiver(broadcastReceiver)
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        }
    }

    companion object {

        /**
         * The tab is kept in the arguments, so a fragment the system recreates still has it.
         */
        @JvmStatic fun newInstance(mixTab: MixedTabSettings, showHomeSearchView : Boolean): MixContentDLCFragment {
            // showHomeSearchView is set as a field, not in the arguments, so unlike the tab it
            // isn't restored when the system recreates the fragment.
            return MixContentDLCFragment().apply {
                arguments = Bundle().apply { putSerializable("mix_tab", mixTab) }
                this.showHomeSearchView = showHomeSearchView
            }
        }
    }
}
