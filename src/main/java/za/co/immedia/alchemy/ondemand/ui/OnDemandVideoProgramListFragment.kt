/*
 * Shows a paged list of on-demand videos for one feed, optionally filtered by a search query, with
 * per-item download, cancel, share and delete actions. onViewCreated creates the view models and
 * the RecyclerView, then requests page 0. Each response from OnDemandViewModel's LiveData is
 * appended to feedContentList and also passed to the host MixItemVideoActivity, which the code
 * casts to, so the fragment must be hosted by that activity. The loading flag, nextPage and
 * totalVideoItems are shared by the scroll listener, the response handler and the search-chip
 * close action to decide when another page is requested. The options sheet checks the offline
 * cache and running downloads to choose its actions, and a download passes network, login,
 * permission and mobile-data checks before it starts.
 */
package za.co.immedia.alchemy.ondemand.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.UUID
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.FragmentOnDemandListBinding
import za.co.immedia.alchemy.dlc.DownloadTasks
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent
import za.co.immedia.alchemy.factory.GsonFactory
import za.co.immedia.alchemy.mix.utils.MixContentUtil
import za.co.immedia.alchemy.mix.utils.MixDownloadUtil
import za.co.immedia.alchemy.mix.utils.OnDemandDownloadUtil
import za.co.immedia.alchemy.models.TelemetryOrigin
import za.co.immedia.alchemy.models.TelemetryOriginAction
import za.co.immedia.alchemy.models.TelemetryPlatform
import za.co.immedia.alchemy.ondemand.adapter.OnDemandVideoProgramListAdapter2
import za.co.immedia.alchemy.ondemand.pojo.OnDemandVideoDetailResponse
import za.co.immedia.alchemy.ondemand.viewmodel.OnDemandViewModel
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.telemetry.database.entities.QueuedTelemetry
import za.co.immedia.alchemy.telemetry.viewmodels.TelemetryViewModelV2
import za.co.immedia.alchemy.ui.base.BaseFragment
import za.co.immedia.alchemy.ui.bottomsheets.ActionsBottomSheetDialog
import za.co.immedia.alchemy.ui.components.CustomDialog
import za.co.immedia.alchemy.ui.login.LoginActivity
import za.co.immedia.alchemy.utils.Device
import za.co.immedia.alchemy.utils.NetworkInterfaceManager
import za.co.immedia.alchemy.utils.fileSizeInMBString
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.alchemy.utils.visible
import za.co.immedia.helperkit.helper.DateHelper
import za.co.immedia.helperkit.telemetry.models.TelemetryModel
import za.co.immedia.helperkit.utils.NetworkUtils
import za.co.immedia.helperkit.utils.Settings

class OnDemandVideoProgramListFragment : BaseFragment() {
    private lateinit var binding: FragmentOnDemandListBinding
    /**
     * The !! throws if the argument is missing; getInstance always puts it.
     */
    private val feedId by lazy { requireArguments().getString("feed_id")!! }
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var onDemandViewModel: OnDemandViewModel
    /**
     * Total count reported by the latest non-empty response. It starts at 0, so the scroll
     * listener requests no extra page until a first result arrives.
     */
    private var totalVideoItems: Int = 0
    /**
     * The adapter is built over the same feedContentList instance, so changes to that list reach
     * the view only after a notify call.
     */
    lateinit var sbcVideoProgramListAdapter: OnDemandVideoProgramListAdapter2
    private var networkInterfaceManager: NetworkInterfaceManager? = null
    private var settings: Settings? = null
    private var settingsHelper: SettingsHelper? = null
    private lateinit var telemetryViewModelV2: TelemetryViewModelV2
    private var searchedQuery: String = ""
    /**
     * Page index of the next request. It is incremented only after a non-empty result, so a null
     * or empty response leaves it unchanged and the same page is asked for again.
     */
    private var nextPage: Int = 0
    /**
     * Positions here are passed to loadVideo as indexes into the activity's list. They line up
     * only while both lists are appended and cleared together.
     */
    var feedContentList  = ArrayList<MixContentModel>()

    companion object{
        // feedId and the query are kept in the arguments, so a fragment the system recreates
        // still has them when onViewCreated requests the first page.
        fun getInstance(feedId: String, searchedQuery: String):OnDemandVideoProgramListFragment{
            val onDemandProgramListFragment = OnDemandVideoProgramListFragment()
            onDemandProgramListFragment.arguments = Bundle().apply {
                putString("feed_id", feedId)
                putString("query", searchedQuery)
            }
            return onDemandProgramListFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing query becomes an empty string, which hides the search chip in onViewCreated.
        searchedQuery = requireArguments().getString("query").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnDemandListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These are created here, and downloadContent and isNotLoggedIn use them with !!, so those
        // paths must only run after onViewCreated.
        settings = Settings(applicationContext)
        networkInterfaceManager = NetworkInterfaceManager.newInstance(applicationContext)
        settingsHelper = SettingsHelper(applicationContext, GsonFactory.getInstance())

        initViewModel()
        // The lateinit adapter is set here, and onGetSBCVideoData uses it, so it must be assigned
        // before any response is delivered.
        setupRecyclerView()
        getVideoList()

        // The chip shows the active query and offers the only way to clear it.
        if (searchedQuery.isNotEmpty()) {
            visible(binding.chipSearchText)
            binding.chipSearchText.text = searchedQuery
        } else
            gone(binding.chipSearchText)

        // Clearing the search restarts paging from page 0 with an empty query. The list, and the
        // activity's copy that loadVideo indexes, are cleared so the new results replace the
        // filtered ones instead of being appended to them.
        binding.chipSearchText.setOnCloseIconClickListener {
            gone(binding.chipSearchText)
            setFetchingContent()
            nextPage = 0
            searchedQuery = ""
            // Blocks the scroll listener while this reset request is pending. onGetSBCVideoData
            // sets it back to false.
            loading = true
            feedContentList.clear()
            (requireActivity() as MixItemVideoActivity).clearVideos()
            sbcVideoProgramListAdapter.notifyDataSetChanged()
            onDemandViewModel.getByCategoryId(feedId,"",searchedQuery,nextPage) }
    }
    private fun initViewModel(){
        telemetryViewModelV2 = ViewModelProvider(this).get(TelemetryViewModelV2::class.java)
        onDemandViewModel = ViewModelProvider(this).get(OnDemandViewModel::class.java)
        // Bound to the view's lifecycle, so the observer goes away with the view. Every emission,
        // including null, reaches onGetSBCVideoData.
        onDemandViewModel.onDemandVideoDetailResponse.observe(viewLifecycleOwner, { result ->
            onGetSBCVideoData(result)
        })
    }


    private fun getVideoList() {
        setFetchingContent()
        onDemandViewModel.getByCategoryId(feedId, "",searchedQuery,nextPage)
    }
    /**
     * True while a page requested by the scroll listener or the chip reset is pending.
     */
    private var loading: Boolean = false
    private fun setupRecyclerView(){
        // The item-click callback marks the item playing, asks the activity to play position i and
        // redraws the whole list. The third callback does nothing, and the last one opens the
        // options sheet.
        sbcVideoProgramListAdapter = OnDemandVideoProgramListAdapter2(feedContentList, { i: Int, program: MixContentModel ->
            program.playing = true
            (activity as MixItemVideoActivity).loadVideo(i)
            sbcVideoProgramListAdapter.notifyDataSetChanged()
        }, { view, program ->
        }) { model, holder ->
            optionButtonClick(
                model,
                holder
            )
        }
        binding.rvSbcList.adapter = sbcVideoProgramListAdapter
        layoutManager = LinearLayoutManager(requireContext())
        binding.rvSbcList.layoutManager = layoutManager
        binding.rvSbcList.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Loads more only when no request is pending and the server total exceeds the
                // items shown. For example, with totalCount 45 and 20 items loaded, nextPage is
                // requested; once 45 are loaded, requests stop.
                if (!loading && (totalVideoItems > totalItemsCount)) {
                    loading = true
                    onDemandViewModel.getByCategoryId(feedId, "",searchedQuery,nextPage)
                }
            }
        })
    }
    fun optionButtonClick(
        model: MixContentModel,
        holder: OnDemandVideoProgramListAdapter2.ViewHolder
    ) {
        // When MixContentUtil.getContent returns null, no sheet is shown.
        MixContentUtil.getContent(model) ?: return
        // A non-null entry means the item is already stored offline.
        val content = OfflineContentDbCache.getInstance().getSingle(model.id)
        val canBeShared = MixContentUtil.canBeShared(model)
        val isDownloading = DownloadTasks.getInstance().isDownloading(model.id)
        var canDownload = MixDownloadUtil.isDownloadable(model)
        // Downloadable items not stored offline offer cancel while downloading, else download.
        canDownload = canDownload && content == null
        val builder = ActionsBottomSheetDialog.newBuilder(baseActivity)
        if (canDownload) {
            if (isDownloading) {
                builder.add(R.string.cancel_download, R.drawable.ic_close_24dp) { cancelDownload(model) }
            } else {
                val formatted: String = fileSizeInMBString(model)
                val value = if (formatted.isNotEmpty())
                    "${getString(R.string.action_download)} ($formatted MB)"
                else
                    getString(R.string.action_download)
                // For example, a formatted size of "12.5" gives the label "Download (12.5 MB)". An
                // empty size gives the plain label.
                builder.add(value, R.drawable.ic_save_alt, canDownload) { downloadContent(model, holder) }
            }
        }

        builder.add(R.string.action_share, R.drawable.ic_share, canBeShared) {
            MixContentUtil.share(baseActivity, model)
            // Telemetry uses the id of the first content entry. It is skipped when meta, the
            // content entry or its id is null.
            model.meta?.content?.get(0)?.id?.let { postTelemetry(TelemetryOriginAction.Shared, it, TelemetryOrigin.MixedContentItem) }
        }
        if (content != null) {
            // Delete is offered whenever a cached entry exists, whether or not the item counts as
            // downloadable.
            builder.add(R.string.delete_download, R.drawable.ic_delete_outline) { deleteDownloadedContent(content, model) }
        }
        builder.show()
    }
    private fun onGetSBCVideoData(onDemandVideoDetailResponse: OnDemandVideoDetailResponse?) {
        // Reset before any checks, so a null or empty response still lets scrolling request again.
        loading = false
        if (onDemandVideoDetailResponse == null){
            setNoResultsFound()
            return
        }

        // A page of 20 items is appended to both lists, and nextPage moves from 0 to 1.
        if (onDemandVideoDetailResponse.result.isNotEmpty()){
            totalVideoItems = onDemandVideoDetailResponse.totalCount
            setNoErrorMessage()
            feedContentList.addAll(onDemandVideoDetailResponse.result)
            sbcVideoProgramListAdapter.notifyDataSetChanged()
            (requireActivity() as MixItemVideoActivity).addVideosToList(onDemandVideoDetailResponse.result)
            nextPage++
        }else setNoResultsFound()
    }


    private fun setNoResultsFound(){
        binding.emptyView.setNoResultsFound()
    }

    private fun setNoErrorMessage(){
        // Hides the empty/loading container and shows the list. This undoes setFetchingContent.
        binding.emptyContainer.visibility = View.GONE
        binding.rvSbcList.visibility = View.VISIBLE
    }

    private fun setFetchingContent(){
        // The container becomes visible, and only a non-empty response hides it again.
        binding.emptyView.setFetchingContent()
        binding.emptyContainer.visibility = View.VISIBLE
    }

    fun changePlayingStateForList(position: Int){
        // The adapter updates its own playing state for the position, then the whole list is
        // redrawn.
        sbcVideoProgramListAdapter.setPlayingStateOfItem(position)
        sbcVideoProgramListAdapter.notifyDataSetChanged()
    }


    private fun isNotLoggedIn(): Boolean {
        val user = settingsHelper!!.applicationUser
        // The user counts as logged out when the stored access token is null or empty.
        return TextUtils.isEmpty(user.accessToken)
    }

    private fun showLoginDialog() {
        showLoginDialog(R.string.sign_in_to_view_premium_content)
    }

    private fun showLoginDialog(message: Int) {
        CustomDialog.newBuilder(baseActivity)
            .setTitle(R.string.sign_in)
            .setMessage(message)
            .setPositiveButton(R.string.sign_in) {
                val intent = Intent(baseActivity, LoginActivity::class.java)
                // Together these start the login screen in a new task, and the activities of the
                // current task are cleared.
                @SuppressLint("WrongConstant") val flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(flags)
                startActivity(intent)
            }
            .setNegativeButton(R.string.action_dismiss) { it.dismiss() }
            .show()
    }

    private fun cancelDownload(model: MixContentModel) {
        CustomDialog.newBuilder(baseActivity)
            .setTitle(R.string.confirm_cancellation)
            .setMessage(R.string.cancel_download_message)
            .setNegativeButton(R.string.action_cancel_download) {
                // The negative button performs the cancellation. The positive one keeps the
                // download running and just closes the dialog.
                DownloadTasks.getInstance().cancel(model.id)
            }
            .setPositiveButton(R.string.action_continue_download) {
                it.dismiss()
            }
            .show()
    }

    private fun downloadContent(model: MixContentModel, holder: OnDemandVideoProgramListAdapter2.ViewHolder) {
        // Checks run in order: offline shows a toast; premium content while logged out shows the
        // login dialog; only then is storage permission requested.
        if (!NetworkUtils.isOnline(baseActivity)) {
            Toast.makeText(
                applicationContext,
                R.string.network_connectivity_error,
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        if (MixContentUtil.isPremiumContent(model) && isNotLoggedIn()) {
            showLoginDialog(R.string.login_to_download)
            return
        }
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) { granted ->
            if (granted) {
                val downloadOverMobileData = settings!!.getBoolean(
                    "settings_download_using_mobile_data",
                    false
                )
                // Starts at once when mobile-data downloads are enabled (default false) or the
                // connection is not mobile data. Otherwise the user must confirm first.
                if (downloadOverMobileData || !networkInterfaceManager!!.isMobileDataConnected) {
                    startDownload(model, holder)
                } else {
                    CustomDialog.newBuilder(baseActivity)
                        .setTitle(R.string.mobile_data_download)
                        .setMessage(R.string.mobile_data_download_message)
                        .setNegativeButton(R.string.action_cancel) {
                            it.dismiss()
                        }
                        .setPositiveButton(R.string.action_download) {
                            startDownload(model, holder)
                        }
                        .show()
                }
            }
        }
    }
    private fun postTelemetry(
        action: TelemetryOriginAction,
        originId: String,
        telemetryOrigin: TelemetryOrigin
    ) {
        // Origin, action and platform are sent as enum ordinals, so reordering those enum
        // constants changes the values sent. A fresh UUID gives each event its own id.
        val tm = TelemetryModel(
            deviceId = Device.getId(applicationContext),
            origin = telemetryOrigin.ordinal,
            action = action.ordinal,
            originId = originId,
            platform = TelemetryPlatform.Android.ordinal,
            appTimestamp = DateHelper.getGMTTImeStamp(),
            appTelemetryId = UUID.randomUUID().toString()
        )
        val json = GsonFactory.getInstance().toJson(tm)
        // The event is queued through the view model instead of being sent here.
        telemetryViewModelV2.queue(QueuedTelemetry(json))
    }

    private fun deleteDownloadedContent(content: OfflineContent, model: MixContentModel) {
        CustomDialog.newBuilder(baseActivity)
            .setTitle(R.string.confirm_delete)
            .setMessage(R.string.delete_content_message)
            .setNegativeButton(R.string.action_cancel) { d -> d.dismiss() }
            .setPositiveButton(R.string.action_continue) {
                // After removal, the item's row is redrawn, and a broadcast carries the first
                // content id so other screens can drop the item.
                OfflineContentDbCache.getInstance().remove(content, true) {
                    sbcVideoProgramListAdapter.notifyItemChanged(feedContentList.indexOf(model))
                    val intent = Intent("za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED")
                    intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID", model.meta!!.content!![0].id)
                    sendBroadcast(intent)
                }
            }
            .show()
    }


    fun getAdapterViewHolder(position: Int): OnDemandVideoProgramListAdapter2.ViewHolder {
        // The position must be currently laid out. Otherwise findViewHolderForAdapterPosition
        // returns null and the cast throws.
        return binding.rvSbcList.findViewHolderForAdapterPosition(position) as OnDemandVideoProgramListAdapter2.ViewHolder
    }

    private fun startDownload(model: MixContentModel, holder: OnDemandVideoProgramListAdapter2.ViewHolder) {
        // Starts only if the item is still in the current list. For example, after clearing the
        // search emptied the list, an earlier sheet's download does nothing.
        if (feedContentList.indexOf(model) != -1) {
            OnDemandDownloadUtil.downloadSBC(
                model,
                holder,
                feedId,
                TelemetryOrigin.MixedContentItem
            )
        }
    }

}
