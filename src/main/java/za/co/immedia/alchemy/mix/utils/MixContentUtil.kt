/*
 * Helpers that turn a MixContentModel into what feed rows show (title, duration, artist, tags,
 * premium badge, stream URL) and that build the options bottom sheet, whose entries download,
 * share, delete or add to a playlist. Most readers go through getContent, so only the first
 * content entry of a model counts. Items in the sheet call back into share, postTelemetry,
 * getPlaybackFragment and the download helpers. Telemetry is built as a TelemetryModel and either
 * queued as JSON or posted at once. Login state is read from SettingsHelper, and showLoginDialog
 * sends the user to LoginActivity.
 */
package za.co.immedia.alchemy.mix.utils

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import java.util.Locale
import java.util.UUID

import com.google.android.material.snackbar.Snackbar

import kotlin.jvm.JvmStatic

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.dlc.DownloadTasks
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.dlc.database.PlayListDbCache
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent
import za.co.immedia.alchemy.factory.GsonFactory
import za.co.immedia.alchemy.mix.model.MixUI
import za.co.immedia.alchemy.mix.ui.adapters.MixFeedAdapter
import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder
import za.co.immedia.alchemy.models.TelemetryOrigin
import za.co.immedia.alchemy.models.TelemetryOriginAction
import za.co.immedia.alchemy.models.TelemetryPlatform
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem
import za.co.immedia.alchemy.remote.model.mix.Content
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.rewind.model.StreamMetadata
import za.co.immedia.alchemy.subscriptions.iap.SubscriptionHelper
import za.co.immedia.alchemy.telemetry.database.entities.QueuedTelemetry
import za.co.immedia.alchemy.telemetry.viewmodels.TelemetryViewModelV2
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.ui.bottomsheets.ActionsBottomSheetDialog
import za.co.immedia.alchemy.ui.components.CustomDialog
import za.co.immedia.alchemy.ui.login.LoginActivity
import za.co.immedia.alchemy.ui.playback.AddToPlaylistDialogFragment
import za.co.immedia.alchemy.ui.playback.PlaybackFragment
import za.co.immedia.alchemy.ui.playback.PlaybackTab
import za.co.immedia.alchemy.utils.playlist_utils.createDefaultPlaylist
import za.co.immedia.alchemy.utils.Device
import za.co.immedia.alchemy.utils.fileSizeInMBString
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible
import za.co.immedia.alchemy.utils.playlist_utils.checkItemExistInMyPlayList
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.helperkit.helper.DateHelper
import za.co.immedia.helperkit.model.AdvertModel
import za.co.immedia.helperkit.telemetry.models.TelemetryModel

object MixContentUtil {



    @JvmStatic
    fun getAdvertStream(advert: AdvertModel): PodcastStreamItem{
       val stream = PodcastStreamItem()
        stream.metadata = StreamMetadata()
        stream.title = advert.title
        stream.author = advert.advertiserName
        stream.length = "0"
        stream.hlsUrl = advert.hlsUrl
        stream.type = "Advert"
        return stream
    }


    @JvmStatic
    fun getTitle(context: Context, model: MixContentModel): String {
        // A content entry that exists but has no title also falls back to the untitled string. An
        // empty title comes back as an empty string, not the fallback.
        val content = getContent(model)
        val title = context.getString(R.string.untitled)
        if (content == null) {
            return title
        }
        return if (content.title != null) {
            // The predicate trims spaces and every control character at or below ' ', not only
            // whitespace in the Unicode sense.
            content.title!!.trim { it <= ' ' }
        } else title
    }


    @JvmStatic
    fun setArtist(artist: String?, textView: TextView) {
        // A null or empty artist hides the view entirely. Otherwise the text is set and the view
        // is made visible again, which matters for recycled rows.
        if (artist.isNullOrEmpty()) gone(textView) else {
            textView.text = artist
            visible(textView)
        }

    }

    @JvmStatic
    fun getAlbumYear(albumYear: String?): String {
        // For example, "2019" gives "(2019)", while null or "" gives "", so no empty brackets are
        // shown.
        if(albumYear.isNullOrEmpty()) return ""
        return "($albumYear)"
    }


    @JvmStatic
    fun getDescription(context: Context, model: MixContentModel): String {
        // The description is trimmed when present. An empty or blank description stays "" and does
        // not take the fallback; only a null meta or a null description does.
        val description: String? = if (model.meta?.description != null) model.meta!!.description!!.trim() else null
        return description ?: context.getString(R.string.fallback_no_description)
    }

    @JvmStatic
    fun setPremiumDrawable(context: Context, model: MixContentModel): Drawable {
        if(model.premium)
            // The !! throws if the drawable cannot be resolved. Otherwise the badge is ic_premium
            // for premium models and ic_freemium for all others.
            return ContextCompat.getDrawable(context, R.drawable.ic_premium)!!
        return ContextCompat.getDrawable(context, R.drawable.ic_freemium)!!
    }

    @JvmStatic
    fun getSummary(model: MixContentModel): String {
        return if (model.summary.isNullOrEmpty()) "" else model.summary.toString()
    }

    @JvmStatic
    fun getTags(model: MixContentModel): List<String> {
        // A null meta or null tags list gives a new empty list, so callers can iterate without
        // null checks.
        return model.meta?.tags ?: ArrayList()
    }

    @JvmStatic
    fun getContentUrl(model: MixContentModel): String? {
        val content = getContent(model)
        return if (content != null) getContentUrl(content) else null
    }

    fun getDuration(model: MixContentModel, length : Int = 0): String {

        // A non-zero length argument wins over the content's own length, in seconds.
        val content = getContent(model)
        var duration = length
        if(duration == 0){

            if (content == null || content?.length == null) {
                // With no duration anywhere the result is "00:00:00", a different layout from the
                // h/m/s strings below.
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", 0, 0, 0)
            }else{
                duration =  content.length!!
            }
        }
        // For example, 3725 s gives hours 1, minutes 2, secs 5, which prints "01h 02m 05s". 125 s
        // prints "02m 05s" and 45 s prints "45s".
        val hours = duration / 3600
        val minutes = (duration % 3600) / 60
        val secs = duration % 60

        val time = String.format("%02dh %02dm %02ds", hours, minutes, secs)

        return when {
            hours > 0 -> String.format(Locale.getDefault(), "%02dh %02dm %02ds",
                hours, minutes, secs)
            minutes > 0 -> String.format(Locale.getDefault(), "%02dm %02ds",
                minutes, secs)
            else -> String.format(Locale.getDefault(), "%02ds",  secs)
        }
    }

    @JvmStatic
    fun getContentUrl(content: Content?): String? {
        // URL priority is HLS, then share URL, then DASH, then the plain url. The last one may
        // itself be null or empty, because it is returned without a check.
        return when {
            content == null -> null
            !TextUtils.isEmpty(content.hlsUrl) -> content.hlsUrl
            !TextUtils.isEmpty(content.shareUrl) -> content.shareUrl
            !TextUtils.isEmpty(content.dashStreamUrl) -> content.dashStreamUrl
            else -> content.url
        }
    }

    @JvmStatic
    fun getContent(model: MixContentModel): Content? {
        // Only the first content entry is used. A null meta, a null content list or an empty list
        // gives null.
        return model.meta?.content?.firstOrNull()
    }

    @JvmStatic
    fun getThumbnailUrl(model: MixContentModel): String? {
        val content = getContent(model)
        return if (content != null && content.image != null) content.image!!.thumbnail else null
    }

    @JvmStatic
    fun isPremiumContent(model: MixContentModel): Boolean {
        return model.premium
    }

    @JvmStatic
    fun createOptionsSheet(
        mixTab: MixedTabSettings,
        model: MixContentModel,
        feedAdapter: MixFeedAdapter,
        feedContentList: List<MixContentModel>,
        holder: MixViewHolder,
        activity: BaseActivity) {

        // Called first so that a PlaybackFragment exists before any sheet action needs it.
        getPlaybackFragment(activity as AppCompatActivity)
        var isBottominvalid = true
        // With no content entry the method returns early, and no sheet is shown.
        if (getContent(model) == null) {
            return
        }
        val offlineContent: OfflineContent? = OfflineContentDbCache.getInstance().getSingle(model.id)
        val isDownloadable = MixDownloadUtil.isDownloadable(model)
        val isDownloaded = offlineContent != null
        var canBeShared = canBeShared(model)
        var isPlayListvalid = true
        val isDownloading = DownloadTasks.getInstance().isDownloading(model.id)
        // The download entry is enabled only when the model is downloadable, not already stored
        // offline and not currently downloading.
        val isDownloadOptionDisabled = !isDownloadable || isDownloaded || isDownloading
        val builder = ActionsBottomSheetDialog.newBuilder(activity)
        // Download actions appear only when the tab allows downloads, and never for the "Video"
        // content type.
        if (mixTab.downloads && model.contentType != "Video") {

            if (isDownloading) {
                builder.add(R.string.cancel_download, R.drawable.ic_close_24dp) { MixDownloadUtil.cancelDownload(model, activity) }
            } else if (!MixDownloadUtil.isDownloaded(model)) {

                // A premium item with no logged-in user shows the sign-in dialog instead, and the
                // method returns before the sheet is built.
                if (isPremiumContent(model) && isNotLoggedIn(activity)) {
                    showLoginDialog(R.string.login_to_download, activity)
                    return
                }

                if (isPremiumContent(model)) {
                    // The download entry for premium content is added only when the subscription
                    // check reports true. A false result clears isPlayListvalid, the enabled flag
                    // passed for the playlist entry.
                    SubscriptionHelper.checkSubscription(activity) { value ->
                        if (value) {
                            val fileSize = fileSizeInMBString(model)
                            // The label gets " (<size> MB)" appended only when fileSizeInMBString
                            // returns a non-empty size.
                            val downloadText1 = if (fileSize.isEmpty()) activity.getString(R.string.action_download) else activity.getString(R.string.action_download) + " (" + fileSize + " MB)"
                            builder.add(downloadText1, R.drawable.ic_save_alt, !isDownloadOptionDisabled) { MixDownloadUtil.downloadContent(mixTab, model, feedContentList, holder, activity) }
                        }else{
                            isPlayListvalid = false
                            isBottominvalid = true
                        }
                    }
                } else {
                    val fileSize = fileSizeInMBString(model)
                    val downloadText = if (fileSize.isEmpty()) activity.getString(R.string.action_download) else activity.getString(R.string.action_download) + " (" + fileSize + " MB)"
                    builder.add(downloadText, R.drawable.ic_save_alt, !isDownloadOptionDisabled) { MixDownloadUtil.downloadContent(mixTab, model, feedContentList, holder, activity) }

                }
            }
        }



        // The share entry is enabled by canBeShared, which needs a first content entry marked
        // eligibleForSharing.
        builder.add(R.string.action_share, R.drawable.ic_share, canBeShared) {


                share(activity, model)
                when {
                    // Rewind tabs report the first content entry's id with a Podcast origin. All
                    // other tabs report the model id as a MixedContentItem.
                    mixTab.ui == MixUI.REWIND -> {
                        postTelemetry(mixTab,
                            TelemetryOriginAction.Shared,
                            model.meta?.content?.get(0)?.id,
                            TelemetryOrigin.Podcast,
                            activity.baseContext)

                    }
                    else -> {
                        postTelemetry(mixTab,
                            TelemetryOriginAction.Shared,
                            model.id,
                            TelemetryOrigin.MixedContentItem,
                            activity.baseContext)
                    }
                }

        }
        // Delete is offered only when an offline record was found for model.id.
        if (offlineContent != null) {
            builder.add(R.string.delete_download, R.drawable.ic_delete_outline) { MixDownloadUtil.deleteDownloadedContent(offlineContent, model, feedAdapter, feedContentList, activity) }
        }

        var playlistText = activity.getResources()
            .getString(R.string.action_add_to_playlist)
        var iconDrawable = R.drawable.ic_add_file_to_playlist_24dp
        // Items that are already in a playlist get the manage icon and label instead of the add
        // ones.
        if (checkItemExistInMyPlayList(model)) {
            iconDrawable = R.drawable.ic_manage_playlist_24dp
            playlistText = "Manage Playlists"
        }
        builder.add(playlistText, iconDrawable, isPlayListvalid) {

            // When no playlists exist at all, a default one is created first, so the dialog has
            // somewhere to put the item.
            if (PlayListDbCache.getInstance().getAll().isEmpty()) {

                createDefaultPlaylist()
            }

            // Declared before assignment so that the listener inside can dismiss the same dialog
            // instance.
            var dialogFragment: AddToPlaylistDialogFragment? = null
            dialogFragment = AddToPlaylistDialogFragment(activity, mixTab,  model, object : AddToPlaylistDialogFragment.DialogListener{
                override fun finish() {

                                Snackbar.make(activity, activity.findViewById(R.id.drawer_layout),
                                    "Added to Playlist",
                                    Snackbar.LENGTH_SHORT)
                                    .setAction("View Playlists",
                                        View.OnClickListener { v: View? ->
                                            val playbackFragment =
                                                getPlaybackFragment(activity as AppCompatActivity)
                                            // The snackbar action opens the expanded player on its
                                            // playlist tab.
                                            playbackFragment!!.openExpandedPlayer(PlaybackTab.PLAYLIST)
                                        }).show()
                                dialogFragment!!.dismiss()
                }

            })
            dialogFragment.show()
        }
        if(isBottominvalid){
            builder.show()
        }
    }

    private fun checkItemExistInQueue(
                                      mixContentModel: MixContentModel,
                                      queue : List<MixContentModel> ): Int {
        // Scans the whole queue and keeps the last index whose first content id matches, or -1 if
        // none matches.
        var item = -1
        var index = 0
        for (playListMix in queue){
            if(playListMix.meta?.content?.get(0)?.id == mixContentModel.meta?.content?.get(0)?.id){
                item = index
            }
            index++
        }
        return item
    }

    @JvmStatic
    fun postTelemetry(mixTab: MixedTabSettings, action: TelemetryOriginAction,
                      originId: String?, telemetryOrigin: TelemetryOrigin, context: Context){

        // Nothing is sent when the origin id is null or empty, or when the tab has telemetry
        // turned off. This overload always queues and never posts at once.
        if(!originId.isNullOrEmpty() && mixTab.telemetry){
            val telemetryViewModelV2 = TelemetryViewModelV2()
            // Origin, action and platform are sent as enum ordinals, so reordering those enums
            // changes the values that are transmitted. A random UUID tags each event.
            val telemetryModel = TelemetryModel(
                Device.getId(context),
                telemetryOrigin.ordinal,
                action.ordinal,
                originId,
                TelemetryPlatform.Android.ordinal,
                DateHelper.getGMTTImeStamp(),
                UUID.randomUUID().toString())

            // The model is stored as Gson JSON inside a QueuedTelemetry for later delivery.
            telemetryViewModelV2.queue(QueuedTelemetry(GsonFactory.getInstance().toJson(telemetryModel)))
        }

    }

    @JvmStatic
    fun postTelemetry(action: TelemetryOriginAction, originId: String?,
                      telemetryOrigin: TelemetryOrigin, context: Context, queue: Boolean = false){

        // Unlike the tab-based overload, this one ignores tab settings, and queue picks between
        // queuing the event and posting it immediately.
        if(!originId.isNullOrEmpty()){
            val telemetryViewModelV2 = TelemetryViewModelV2()
            val telemetryModel = TelemetryModel(
                Device.getId(context),
                telemetryOrigin.ordinal,
                action.ordinal,
                originId,
                TelemetryPlatform.Android.ordinal,
                DateHelper.getGMTTImeStamp(),
                UUID.randomUUID().toString())

              if(queue){
                  telemetryViewModelV2.queue(QueuedTelemetry(GsonFactory.getInstance().toJson(telemetryModel)))
              }else{
                  telemetryViewModelV2.postTelemetry(telemetryModel)
              }
        }

    }

    @JvmStatic
    fun getPlaybackFragment(activity: AppCompatActivity): PlaybackFragment? {
        val manager = activity.supportFragmentManager
        val playbackFemanageragmentTag = "PlaybackFragment"
        // The fragment is looked up by the fixed tag "PlaybackFragment". When found, the existing
        // instance is reused.
        var playbackFragment = manager.findFragmentByTag(playbackFemanageragmentTag) as PlaybackFragment?
        if (playbackFragment == null) {
            // When none is found, a new instance replaces whatever is in playback_container and is
            // registered under the same tag, so later lookups find it.
            manager.beginTransaction()
                .replace(R.id.playback_container, PlaybackFragment.newInstance(), playbackFemanageragmentTag)
                .commit()
            playbackFragment = manager.findFragmentByTag(playbackFemanageragmentTag) as PlaybackFragment?
        }
        return playbackFragment
    }

    @JvmStatic
    fun canBeShared(model: MixContentModel): Boolean {
        val content = getContent(model)
        // A missing content entry or a null eligibleForSharing both count as not shareable.
        return content?.eligibleForSharing ?: false
    }

    @JvmStatic
    fun share(context: Context, model: MixContentModel) {
        val content = getContent(model)
        // Sharing needs a non-empty share URL. Without one the call does nothing.
        if (content == null || TextUtils.isEmpty(content.shareUrl)) {
            return
        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getShareText(context, if (!TextUtils.isEmpty(content.title)) content.title else "", content.shareUrl)
        )
        // Flagged so the chooser can open as a separate document in recents.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        context.startActivity(Intent.createChooser(shareIntent, null))
    }

    private fun getShareText(context: Context, title: String?, url: String?): String {
        val app = context.getString(R.string.app_name)
        // The format arguments are passed in the order title, app name, share URL.
        return context.getString(R.string.tenant_share_text_mix_content, title, app, url)
    }

    @JvmStatic
    fun isNotLoggedIn(context: Context): Boolean {
        val helper = SettingsHelper(context, GsonFactory.getInstance())
        // Counts as logged out when there is no stored user, or when its access token is null or
        // empty. A new SettingsHelper is read on every call.
        return helper.applicationUser == null || helper.applicationUser.accessToken == null || TextUtils.isEmpty(helper.applicationUser.accessToken)
    }

    @JvmStatic
    fun showLoginDialog(@StringRes message: Int, activity: FragmentActivity) {
        CustomDialog.newBuilder(activity)
            .setTitle(R.string.sign_in)
            .setMessage(message)
            .setPositiveButton(R.string.sign_in) { v ->
                val intent = Intent(activity, LoginActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops the current task, so Back from login does not
                // return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
            }
            .setNegativeButton(R.string.action_dismiss) {v -> v.dismiss() }
            .show()
    }
}
