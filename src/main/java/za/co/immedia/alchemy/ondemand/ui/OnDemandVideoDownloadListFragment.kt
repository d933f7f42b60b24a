/*
 * Lists the on-demand videos stored offline for one mixed tab and lets the user play, share or
 * delete them. populateContent reads the offline-content cache for the tab's feed into contentList
 * and builds a matching feedList of MixContentModel for the adapter, so that index i in one list
 * refers to the same video as index i in the other. A broadcast receiver registered in onCreate
 * either rebuilds both lists or removes a single row from both. Deleting runs through a confirm
 * dialog, then the cache removal, then a broadcast that this same receiver handles to drop the
 * row. Sharing queues a telemetry record through TelemetryViewModelV2.
 */
package za.co.immedia.alchemy.ondemand.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import java.util.ArrayList
import java.util.UUID

import kotlin.jvm.JvmStatic

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentDlcListBinding
import za.co.immedia.alchemy.dlc.ContentType
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent
import za.co.immedia.alchemy.factory.GsonFactory
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.models.TelemetryOrigin
import za.co.immedia.alchemy.models.TelemetryOriginAction
import za.co.immedia.alchemy.models.TelemetryPlatform
import za.co.immedia.alchemy.ondemand.adapter.OnDemandVideoDownloadAdapter
import za.co.immedia.alchemy.remote.model.mix.Content
import za.co.immedia.alchemy.remote.model.mix.Image
import za.co.immedia.alchemy.remote.model.mix.Meta
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.telemetry.database.entities.QueuedTelemetry
import za.co.immedia.alchemy.telemetry.viewmodels.TelemetryViewModelV2
import za.co.immedia.alchemy.ui.VideoPlayerActivityV2
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.bottomsheets.ActionsBottomSheetDialog
import za.co.immedia.alchemy.ui.components.CustomDialog
import za.co.immedia.alchemy.utils.Device
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.helperkit.helper.DateHelper
import za.co.immedia.helperkit.telemetry.models.TelemetryModel

class OnDemandVideoDownloadListFragment : BaseFragment() {

    private lateinit var binding: FragmentDlcListBinding
    /**
     * Cached rows in the same order as feedList; playVideo and the removal branch of the receiver
     * depend on both lists sharing each index.
     */
    private val contentList = ArrayList<OfflineContent>()
    /**
     * Read on first use from the bundle set by newInstance; requireArguments throws when no
     * arguments exist, and the cast throws when the key is missing.
     */
    private val mixTab by lazy { requireArguments().getSerializable("mix_tab") as MixedTabSettings }

    // Full model
    val feedList = ArrayList<MixContentModel>()
    /**
     * Assigned only in setupRecyclerView, so any use, including by the receiver, needs
     * onViewCreated to have run first.
     */
    lateinit var adapter: OnDemandVideoDownloadAdapter
    private lateinit var telemetryViewModelV2: TelemetryViewModelV2

    companion object {

        @JvmStatic
        fun newInstance(settings: MixedTabSettings): Fragment {
            val f = OnDemandVideoDownloadListFragment()
            // Kept in the arguments so a fragment the system recreates still has it.
            f.arguments = Bundle().apply { putSerializable("mix_tab", settings) }
            return f
        }

    }

    private val broadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A null action returns at once; the four playback actions match but do nothing here.
            when (intent.action ?: return) {
                "za.co.immedia.alchemy.UPDATE_OFFLINE_CONTENT" -> {
                    populateContent()
                    adapter.notifyDataSetChanged()
                }

                "za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED" -> {
                    val id = intent.getStringExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID")

                    // Linear search on the first content id of each model. A match is removed from
                    // both lists at the same index so they stay aligned, and the loop returns
                    // after the first match. Example: ids [a, b, c] with id b removes index 1 from
                    // each list and calls notifyItemRemoved(1).
                    val total = feedList.size
                    for (i in 0 until total) {
                        val c = feedList[i]
                        // Only the first content entry is compared; populateContent gives each
                        // model exactly one entry.
                        val videoId = c.meta?.content?.get(0)?.id
                        if (videoId == id) {
                            feedList.removeAt(i)
                            contentList.removeAt(i)
                            adapter.notifyItemRemoved(i)
                            return
                        }
                    }
                }

                "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started",
                "za.co.immedia.alchemy.UPDATE_MIX_PLAYING_ITEM_ID",
                "action_resume",
                "action_pause"
                -> {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter().apply {
            addAction("za.co.immedia.alchemy.UPDATE_OFFLINE_CONTENT")
            addAction("za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED")
            addAction("za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started")
            addAction("action_resume")
            addAction("action_pause")
        }

        registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDlcListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lists live on the fragment instance, so they are not reloaded when only the view is
        // recreated while the lists still hold items.
        if (contentList.isEmpty()) {
            populateContent()
        }

        // Scoped to this fragment, so the view model lasts as long as the fragment does.
        telemetryViewModelV2 = ViewModelProvider(this)[TelemetryViewModelV2::class.java]

        setupRecyclerView()
    }

    private fun setupRecyclerView() {

        adapter = OnDemandVideoDownloadAdapter(
            feedList,
            { _, model ->
                MixContentUtil.getContent(model) ?: return@OnDemandVideoDownloadAdapter
                // The delete option further down is added only when the cache has a record with
                // this model's id.
                val offlineContent =
                    OfflineContentDbCache.getInstance().getSingle(model.id)

                val canBeShared = MixContentUtil.canBeShared(model)

                ActionsBottomSheetDialog.newBuilder(baseActivity)
                    .add(R.string.action_share, R.drawable.ic_share, canBeShared) {
                        MixContentUtil.share(baseActivity, model)
                        // Telemetry is posted only when the first content entry has a non-null id.
                        model.meta?.content?.get(0)?.id?.let {
                            postTelemetry(
                                TelemetryOriginAction.Shared,
                                it,
                                TelemetryOrigin.MixedContentItem
                            )
                        }
                    }
                    .apply {
                        offlineContent?.let {
                            add(R.string.delete_download, R.drawable.ic_delete_outline) {
                                deleteDownloadedContent(it, model)
                            }
                        }
                    }
                    .show()
            },
            { playVideo(it) })
        val layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.run {
            this.layoutManager = layoutManager
            setEmptyView(binding.emptyView)
            // The list hides itself and shows binding.emptyView once the adapter has no rows.
            setHideIfEmpty(true)
            setAnimateEmptyView(true, 1)
            adapter = this@OnDemandVideoDownloadListFragment.adapter
        }
    }

    private fun populateContent() {
        // Both lists are cleared together before refilling so they never differ in length or
        // order.
        contentList.clear()
        feedList.clear()

        contentList.addAll(
            OfflineContentDbCache.getInstance().getAll(
                ContentType.ON_DEMAND, mixTab.feed
            )
        )

        // Convert Saved Content to MixContentModel List
        for (temp in contentList) {
            // Builds the display model from a cached row. The !! fields (mixType here, image,
            // thumbnail and length below) throw NullPointerException when a stored row lacks them.
            val model = MixContentModel().apply {
                id = temp.id
                publishedAt = temp.datePublished.toString()
                featured = temp.isFeatured
                premium = temp.isPremium
                featured = temp.isFeatured
                sponsored = temp.isSponsored
                contentType = temp.mixType!!
            }
            val image = Image().apply {
                original = temp.image!!
                thumbnail = temp.thumbnail!!
            }

            val content = Content().apply {
                id = temp.contentId
                title = temp.title
                description = temp.description
                author = temp.author
                length = temp.length!!
                eligibleForSharing = temp.eligibleForSharing
                shareUrl = temp.shareUrl
                this.image = image
            }
            val meta = Meta().apply {
                // Exactly one content entry, which the receiver, the share action and playVideo
                // read as index 0.
                this.content = arrayListOf(content)
                description = temp.description
            }
            model.meta = meta
            feedList.add(model)
        }
    }

    private fun playVideo(model: MixContentModel) {
        // Maps the model back to its cached row by its position in feedList. A model that is not
        // in the list gives index -1, and the list access then throws.
        val c = contentList[feedList.indexOf(model)]
        FileLog.d("Playing video offline")
        Intent(
            baseActivity,
            VideoPlayerActivityV2::class.java
        ).apply {
            // The player gets the decrypted file's path and plays it from local storage.
            putExtra("za.co.immedia.alchemy.extra.FILE_PATH", c.decryptedPath)
            putExtra(
                "za.co.immedia.alchemy.extra.TITLE",
                model.meta?.content?.get(0)?.title!!.trim()
            )
        }.run {
            startActivity(this)
        }
    }

    fun postTelemetry(
        action: TelemetryOriginAction,
        originId: String,
        telemetryOrigin: TelemetryOrigin
    ) {
        // Enum ordinals act as the numeric codes for origin, action and platform. A fresh random
        // UUID marks each event, and the model is serialized to JSON and queued rather than sent
        // here.
        val id = Device.getId(applicationContext)
        val o = telemetryOrigin.ordinal
        val a = action.ordinal

        val model = TelemetryModel(
            id, o, a, originId, TelemetryPlatform.Android.ordinal,
            DateHelper.getGMTTImeStamp(), UUID.randomUUID().toString()
        )

        val json = GsonFactory.getInstance().toJson(model)

        telemetryViewModelV2.queue(QueuedTelemetry(json))
    }

    fun deleteDownloadedContent(
        offlineContent: OfflineContent,
        model: MixContentModel
    ) {
        CustomDialog.newBuilder(baseActivity)
            .setTitle(R.string.confirm_delete)
            .setMessage(R.string.delete_content_message)
            .setNegativeButton(R.string.action_cancel) {
                it.dismiss()
            }
            .setPositiveButton(R.string.action_continue) {
                // The callback runs after the cache removal completes.
                OfflineContentDbCache.getInstance().remove(offlineContent, true) {
                    // Notify UI to remove row ...
                    adapter.notifyItemChanged(feedList.indexOf(model))
                    with(Intent("za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED")) {
                        putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID", model.meta!!.content!![0].id)
                        sendBroadcast(this)
                    }
                }
            }.show()
    }
}
