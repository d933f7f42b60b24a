/*
 * Shows a swipeable pager of smart billboards received through the launching intent, with a page
 * counter and a close button. On the first resume the list is read from the intent; on every
 * resume the billboard whose id matches AppHelper's stored billboard id is dropped and the reduced
 * list is saved back. Telemetry goes out through the view model with action 0 for each listed
 * billboard on every resume, and with action 1 when a billboard comes into view. The close button
 * and the back key share one route: finish straight back, or stop billboard audio and open the
 * home screen by class name.
 */
package za.co.immedia.smartbillboards.activities

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState
import za.co.immedia.android.analytics.AnalyticsTracker
import za.co.immedia.helperkit.helper.AnalyticsHelper
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.helper.BuildConfigHelper
import za.co.immedia.helperkit.helper.DateHelper
import za.co.immedia.helperkit.model.SmartBillboardModel
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.adapter.SmartBillboardAdapter
import za.co.immedia.smartbillboards.fragments.AudioBillboardFragment
import za.co.immedia.smartbillboards.models.MessageEvent
import za.co.immedia.smartbillboards.models.TelemetryModel
import za.co.immedia.smartbillboards.viewmodel.SmartBillboardViewModel

class SmartBillboardActivity : AppCompatActivity() {

    private var smartBillboardViewModel: SmartBillboardViewModel? = null
    /**
     * Starts null, so the first scroll callback always counts as a change of billboard.
     */
    var previousBillboardId: String? = null
    /**
     * Read from the intent in onResume, so it holds null until the first resume has run.
     */
    private var launchingActivity: String? = null
    private lateinit var mDeviceID: String
    private var mAnalyticsTracker : AnalyticsTracker? = null

    /**
     * Filled from the intent only while empty, then trimmed in place; the pager adapter is built
     * on this same list.
     */
    private val smartBillboards: ArrayList<SmartBillboardModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ANDROID_ID becomes the device field of every telemetry record posted by posTelemetry.
        mDeviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // The base URL comes from a build-config field looked up by name, and the tenant from a
        // string resource.
        smartBillboardViewModel = SmartBillboardViewModel(this, BuildConfigHelper.getBuildConfigValue(this, "FABRIK_APP_BASE_URL") as String, getString(R.string.tenant_id), null)
        setContentView(R.layout.activity_smart_billboards)
        initViews()

        //Get Analytics tracker
        mAnalyticsTracker = AnalyticsHelper.getAnalyticsTracker()

    }

    private fun initViews() {
        findViewById<ImageView>(R.id.close_billboard_button).setOnClickListener {
            mAnalyticsTracker?.sendEventCampaignDismissButton()
            handleNavigation()
        }
    }

    private fun handleNavigation() {
        // Only the literal "home.activity" takes the plain finish path; null or any other value
        // stops audio and starts home.
        if (launchingActivity == "home.activity"){
            //this will bring the user to back to the home screen
            finish()
        }else{
            stopAudioBillboard()
            navigateHome()
        }
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.hide()

        // The intent is only read while the list is empty, so later resumes reuse and keep
        // trimming the list already held.
        if (smartBillboards.isEmpty()) {
            val intent = intent
            if (intent != null) {
                smartBillboards.addAll(intent.getSerializableExtra(resources.getString(R.string.smart_billboards_list)) as List<SmartBillboardModel>)
                // Remove the last billboard matching the stored billboard id
                var matchIndex: Int? = null
                // The index is overwritten on each match, so only the last match is removed: ids
                // [a, b, a] with stored id a drops index 2 and leaves [a, b].
                smartBillboards.forEachIndexed { index, billboard ->
                    if (billboard.id.equals(AppHelper.getInstance().getBillboardId())) {
                        matchIndex = index
                    }
                }
                matchIndex?.let {
                    smartBillboards.removeAt(it)
                    // The pruned list is stored back, but only when something was actually
                    // removed.
                    AppHelper.getInstance().setFeaturedItemsResponse(smartBillboards, this@SmartBillboardActivity)
                }
                if (smartBillboards.size == 0){
                    // navigateHome finishes this activity, yet the rest of onResume still runs on
                    // the empty list.
                    navigateHome()
                }
                // Each billboard with a non-null type has its billboard type set from that value.
                smartBillboards.forEach {
                    val fileExt = it.type
                    fileExt?.let { ext ->
                        it.setBillboardType(ext)
                    }
                }
            }
        } else {
            // Remove the last billboard matching the stored billboard id
            var matchIndex: Int? = null
            // The same last-match removal runs on each later resume, against whatever id AppHelper
            // holds at that moment.
            smartBillboards.forEachIndexed { index, billboard ->
                if (billboard.id.equals(AppHelper.getInstance().getBillboardId())) {
                    matchIndex = index
                }
            }
            matchIndex?.let {
                smartBillboards.removeAt(it)
                AppHelper.getInstance().setFeaturedItemsResponse(smartBillboards, this@SmartBillboardActivity)
            }
            if (smartBillboards.size == 0){
                navigateHome()
            }
        }

        AppHelper.getInstance().setHasBillboards(true)
        // Refreshed on every resume, so an intent set in onNewIntent decides the next close or
        // back action.
        launchingActivity = intent.getStringExtra(getString(R.string.launching_activity))
        initViewPager()
        initPageIndicator(smartBillboards.size)

        mAnalyticsTracker?.sendScreenCampaign()

        // One action-0 record is posted per remaining billboard on every resume, not only on the
        // first.
        smartBillboards.forEach { billboard : SmartBillboardModel ->
            posTelemetry(0, billboard.id.toString())
        }
    }

    private fun initViewPager() {

        val billboardAdapter = SmartBillboardAdapter(supportFragmentManager, smartBillboards)

        findViewById<ViewPager>(R.id.activity_featured_view_pager).adapter = billboardAdapter
        // Up to 10 pages on each side of the current one stay alive instead of being rebuilt.
        findViewById<ViewPager>(R.id.activity_featured_view_pager).offscreenPageLimit = 10
        findViewById<ViewPager>(R.id.activity_featured_view_pager).invalidate()

        findViewById<ViewPager>(R.id.activity_featured_view_pager).addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                        // onPageScrolled fires repeatedly while dragging, and position is the page
                        // at the left edge of the view.
                        val currentBillboardId = smartBillboards[position].id.toString()
                        // Telemetry action 1 and the campaign-show analytics event go out once each
                        // time the visible billboard id changes, not on every scroll frame.
                        if (currentBillboardId != previousBillboardId) {
                            previousBillboardId = currentBillboardId

                            posTelemetry(1, currentBillboardId)
                            smartBillboards[position].id?.let { mAnalyticsTracker?.sendEventCampaignShow(it) }
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        // The counter is one-based: position 0 shows "1".
                        updateCurrentPage(position + 1)

                        // Leaving for any page that is not an audio billboard stops billboard
                        // playback and posts a MessageEvent on the default bus.
                        if (billboardAdapter.getItem(position) !is AudioBillboardFragment) {
                            stopAudioBillboard()
                            EventBus.getDefault().post(MessageEvent())
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}

                })

        billboardAdapter.notifyDataSetChanged()
        findViewById<ViewPager>(R.id.activity_featured_view_pager).invalidate()
    }

    private fun posTelemetry(action: Int, originID: String) {
        // Each record gets a fresh random UUID and a GMT timestamp; the two zero fields are fixed
        // for every action.
        val telemetryModel = TelemetryModel(mDeviceID,
                0,
                action,
                originID,
                (DateHelper.getGMTTImeStamp()),
                0,
                UUID.randomUUID().toString())
        smartBillboardViewModel?.postTelemetry(telemetryModel, false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only replaces the held intent; a non-empty billboard list is not reloaded from it.
        setIntent(intent)
    }

    private fun navigateHome() {
        try {
            val intent = Intent()
            intent.setClassName(this, "za.co.immedia.alchemy.ui.home.HomeActivity")
            startActivity(intent)
            finish()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun initPageIndicator(totalPages: Int) {
        // Reset to "1" on each resume because the pager and its adapter are rebuilt there.
        findViewById<TextView>(R.id.current_page).text = "1"
        findViewById<TextView>(R.id.total_pages).text = totalPages.toString()
    }

    private fun updateCurrentPage(currentPage: Int) {
        findViewById<TextView>(R.id.current_page).text = currentPage.toString()
    }

    /**
     * Stop any browsing activity that involves the Rewind Media player
     */
    private fun stopAudioBillboard()
    {
        // Stops when anything is playing, whatever its stream type, but when paused only if the
        // paused stream is a billboard.
        if (RewindPlaybackState.getInstance().streamState == RewindPlaybackState.State.PLAYING || (RewindPlaybackState.getInstance().streamState == RewindPlaybackState.State.PAUSED && RewindPlaybackState.getInstance().streamType == RewindPlaybackState.StreamType.BILLBOARD))
        {
            RewindMediaPlayerJ.getInstance().stop()
            // The shared playback state is cleared after stopping.
            RewindPlaybackState.getInstance().setInstanceNull()
        }
    }

    override fun onBackPressed() {
        // Back follows the close button's route but sends no dismiss analytics event.
        handleNavigation()
    }
}
