/*
 * Shows a patient's lab report history. It reads the name, lab number and report id from the
 * launching intent, asks the injected presenter for the history, and renders the result in a
 * RecyclerView under a header card for the first report. The presenter calls back through the
 * ReportHistoryView overrides to toggle loaders, to show error, empty or login views, and to hand
 * over report data or a PDF response. One CompositeSubscription, created in onCreate, is passed to
 * every presenter fetch and unsubscribed in onDestroy. Loader start and stop calls are posted with
 * short delays on a Handler, and a launch from a notification opens the home screen on Back or Up
 * before finishing.
 */
package za.co.immedia.alchemy.ui.reports

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.MenuItem
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import javax.inject.Inject
import kotlin.text.Charsets
import retrofit.client.Response
import retrofit.mime.TypedByteArray
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.GlideApp
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.adapters.PatientHistoryAdapter
import za.co.immedia.alchemy.databinding.ActivityPatientReportHistoryBinding
import za.co.immedia.alchemy.di.AlchemyGloballabsModule
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyGloballabsComponent
import za.co.immedia.alchemy.models.reports.GlobalLabsReport
import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.ui.components.CustomDialog
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.reports.interfaces.ReportHistoryView
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsHistoryPresenter
import za.co.immedia.alchemy.ui.support.SupportActivity
import za.co.immedia.android.analytics.AnalyticsTracker

/**
 * Acts as the presenter's view, the swipe-refresh listener and the adapter's click interactor, so
 * all three route back into this one activity.
 */
class PatientReportHistoryActivity : BaseActivity(),
    ReportHistoryView,
    SwipeRefreshLayout.OnRefreshListener,
    PatientHistoryAdapter.PatientHistoryInteractor {

    /**
     * Bound to the looper of the thread that constructs the activity, normally the main thread, so
     * the loader runnables it posts update views on that thread.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    /**
     * The four loader runnables are assigned only in onCreate, so the start and stop loader
     * methods must not be called before onCreate has run.
     */
    private lateinit var mRunStartRefreshLoader: Runnable
    private lateinit var mRunStopRefreshLoader: Runnable
    private lateinit var mRunStartPagingLoader: Runnable
    private lateinit var mRunStopPagingLoader: Runnable

    /**
     * Filled by the Dagger injection in setupComponent; the screen-view block in onCreate is
     * skipped when it is null.
     */
    @Inject
    @JvmField
    var mAnalyticsTracker: AnalyticsTracker? = null

    /**
     * Receives every history and PDF fetch; results come back through the ReportHistoryView
     * overrides below.
     */
    @Inject
    @JvmField
    var mReportsHistoryPresenter: ReportsHistoryPresenter? = null

    /**
     * Replaced by a new adapter on every history update, so the injected instance is used only
     * until the first response arrives.
     */
    @Inject
    @JvmField
    var mPatientHistoryAdapter: PatientHistoryAdapter? = null

    private var mName: String? = null
    /**
     * Lab number of the report to scroll to after an update; a click on a history item overwrites
     * it, so the next update scrolls to the clicked report.
     */
    private var mLabNumber: String? = null
    /**
     * Id sent to every history and PDF fetch; on a notification launch it comes from
     * EXTRA_NOTIFICATION_REQUEST_ID instead of extra_id.
     */
    private var mReportId: String? = null
    private var mIsFromSearch: Boolean = false
    /**
     * Set only on the notification path; it makes Back and Up open HomeActivity before finishing.
     */
    private var isFromNotification: Boolean = false

    private lateinit var binding: ActivityPatientReportHistoryBinding

    /**
     * Shared holder handed to each presenter call; it is created in onCreate on both intent paths
     * and unsubscribed in onDestroy.
     */
    var mCompositeSubscription: CompositeSubscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPatientReportHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mRunStartRefreshLoader = Runnable {
            // Start our refresh background SwipeRefreshLayout
            binding.includedPatientHistory.reportHistorySwipeRefresh.isRefreshing = true
        }

        mRunStopRefreshLoader = Runnable {
            // Stop the refreshing indicator
            binding.includedPatientHistory.reportHistorySwipeRefresh.isRefreshing = false
        }

        mRunStartPagingLoader = Runnable {
            // Start the paging progress bar
            binding.includedPatientHistory.patientReportsHistorySmoothProgress.progressiveStart()
        }

        mRunStopPagingLoader = Runnable {
            // Stop the paging progress bar
            binding.includedPatientHistory.patientReportsHistorySmoothProgress.progressiveStop()
        }

        mAnalyticsTracker?.let {
            it.getFirebaseInstance(this)
            val screenName = resources.getString(R.string.screen_name_history)
            it.sendFirebaseScreenView(screenName)
        }

        setupSwipeRefreshLayout()

        // Starts hidden; the drawable callbacks below make the bar visible only between
        // progressiveStart and progressiveStop.
        binding.includedPatientHistory.patientReportsHistorySmoothProgress.visibility = View.INVISIBLE
        binding.includedPatientHistory.patientReportsHistorySmoothProgress.setSmoothProgressDrawableCallbacks(object : SmoothProgressDrawable.Callbacks {
            override fun onStop() {
                binding.includedPatientHistory.patientReportsHistorySmoothProgress.visibility = View.INVISIBLE
            }

            override fun onStart() {
                binding.includedPatientHistory.patientReportsHistorySmoothProgress.visibility = View.VISIBLE
            }
        })

        binding.includedPatientHistory.reportHistoryRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.includedPatientHistory.reportHistoryRecyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(this).color(Color.WHITE).marginResId(R.dimen.margin_x_small, R.dimen.margin_x_small).build())
        if (intent != null) {
            mName = intent.getStringExtra("extra_name")
            mLabNumber = intent.getStringExtra("extra_lab")
            mIsFromSearch = intent.getBooleanExtra("ARG_IS_FROM_SEARCH", false)
            mReportId = intent.getStringExtra("extra_id")
            // A notification launch only logs the open event and records the notification request
            // id, and onCreate starts no fetch on this path. Any other launch fetches the history
            // at once using extra_id.
            if (intent.action != null && intent.action.equals("action.report.notification.click", ignoreCase = true)) {
                // Send notification analytics/event
                mAnalyticsTracker!!.let {
                    val name = resources.getString(R.string.event_report_notification)
                    it.sendFirebaseEventAction(name, resources.getString(R.string.event_report_notification_open))
                }
                // An existing holder is reused here, while the else branch always creates a new
                // one.
                if (mCompositeSubscription == null) {
                    mCompositeSubscription = CompositeSubscription()
                }
                isFromNotification = true
                mReportId = intent.getStringExtra(EXTRA_NOTIFICATION_REQUEST_ID)
            } else {
                mCompositeSubscription = CompositeSubscription()
                // extra_id is forced with !!, so a non-notification launch must carry it.
                mReportsHistoryPresenter!!.fetchReportsHistory(mCompositeSubscription!!, mReportId!!)
            }
        }

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(true)
            supportActionBar!!.setTitle(R.string.title_patient_history)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun setupComponent(appComponent: AlchemyComponent) {
        DaggerAlchemyGloballabsComponent.builder()
                .alchemyGloballabsModule(AlchemyGloballabsModule(this))
                .alchemyModule(AlchemyModule(this))
                .alchemyComponent(App.alchemyComponent)
                .build()
                .inject(this)
    }


    /**
     * Does not call super. It finishes directly, first opening HomeActivity in a new task when the
     * screen was launched from a notification.
     */
    override fun onBackPressed() {
        if (isFromNotification) {
            onStartHome()
        }
        finish()
    }

    /**
     * Up mirrors onBackPressed; every other item falls through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (isFromNotification) {
                    onStartHome()
                }
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Setting flags replaces any flags on the intent with FLAG_ACTIVITY_NEW_TASK alone.
     */
    private fun onStartHome() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Hides the login prompt and reuses the empty view's text field for the message; the history
     * layout's own visibility is left as it was.
     */
    override fun showError(message: String) {
        binding.includeUserLoginViewContainer.root.visibility = View.GONE
        binding.includedPatientHistory.includedPatientHistoryEmptyView.root.visibility = View.VISIBLE
        binding.includedPatientHistory.includedPatientHistoryEmptyView.tvNetworkError.text = message
        binding.includedPatientHistory.includedPatientHistoryEmptyView.tvNetworkError.visibility = View.VISIBLE
    }

    /**
     * Hides the whole history include and shows the login prompt. Its button opens HomeActivity
     * with user_not_logged_in set and closes this screen.
     */
    override fun showLoginRequired() {
        binding.includedPatientHistory.root.visibility = View.GONE
        binding.includeUserLoginViewContainer.root.visibility = View.VISIBLE
        binding.includeUserLoginViewContainer.loginPromptButton.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("user_not_logged_in", true)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Builds a fresh adapter from each response instead of updating the old one, registers this
     * activity as its interactor and attaches it. The isRefresh flag does not change that path.
     */
    override fun updatePatientReportHistory(response: GlobalLabsReportsResponse, isRefresh: Boolean) {
        binding.includedPatientHistory.historyLinearLayout.visibility = View.VISIBLE
        binding.includedPatientHistory.includedPatientHistoryEmptyView.root.visibility = View.GONE
        binding.includeUserLoginViewContainer.root.visibility = View.GONE
        mPatientHistoryAdapter = PatientHistoryAdapter(response, mLabNumber)
        mPatientHistoryAdapter!!.setHistoryAdapterInteractor(this)
        binding.includedPatientHistory.reportHistoryRecyclerView.adapter = mPatientHistoryAdapter

        //Update report patient item
        mPatientHistoryAdapter!!.setHistoryItems(response.requests)
        // The header card always shows the first request, so requests must not be empty or this
        // index throws.
        setPatientReportItem(response.requests[0])

        // Scroll to the report matching the lab number
        val iterator: Iterator<GlobalLabsReport> = response.requests.iterator()
        var index = 0

        while (iterator.hasNext()) {
            val patient = iterator.next()
            if (mLabNumber == patient.labNumber) {
                binding.includedPatientHistory.reportHistoryRecyclerView.scrollToPosition(index)
            }
            index++
        }
    }

    /**
     * Error dialog with only a dismiss button.
     */
    override fun showErrorDialog(message: String) {
        CustomDialog.newBuilder(this)
                .setTitle(R.string.error)
                .setMessage(message)
                .setNegativeButton(R.string.action_dismiss) { dialog -> dialog.dismiss() }
                .show()
    }

    private fun setPatientReportItem(histPatient: GlobalLabsReport) {

        binding.includedPatientHistory.includedPatientReport.root.visibility = View.VISIBLE
        binding.includedPatientHistory.reportHistoryHeaderCard.visibility = View.VISIBLE
        // Gender is compared in lower case, so Female or MALE also match. Any other value leaves
        // the image view showing whatever it showed before.
        when (histPatient.gender.lowercase(Locale.getDefault())) {
            "female" -> GlideApp.with(this)
                    .load(R.drawable.ic_report_female)
                    .into(binding.includedPatientHistory.includedPatientReport.reportGenderImageView)
            "male" -> GlideApp.with(this)
                    .load(R.drawable.ic_report_male)
                    .into(binding.includedPatientHistory.includedPatientReport.reportGenderImageView)
        }
        binding.includedPatientHistory.includedPatientReport.reportPatientName.text = histPatient.name
        binding.includedPatientHistory.includedPatientReport.reportPatientDob.text = histPatient.dateOfBirth
        binding.includedPatientHistory.includedPatientReport.reportPatientId.text = histPatient.idNumber
        binding.includedPatientHistory.includedPatientReport.idReportAge.text = histPatient.ageFromDateOfBirth

        // Show the last updated date if there is one
        if (histPatient.lastUpdated != 0) {
            binding.includedPatientHistory.includedPatientReport.reportLastUpdateText.visibility = View.VISIBLE
            binding.includedPatientHistory.includedPatientReport.labelReportLastUpdate.visibility = View.VISIBLE
            binding.includedPatientHistory.includedPatientReport.reportLastUpdateText.text = histPatient.lastUpdatedString
        } else {
            binding.includedPatientHistory.includedPatientReport.reportLastUpdateText.visibility = View.GONE
            binding.includedPatientHistory.includedPatientReport.labelReportLastUpdate.visibility = View.GONE
        }

        //patient contacts
        binding.includedPatientHistory.includedPatientReport.reportPatientContact.visibility = View.GONE
        binding.includedPatientHistory.includedPatientReport.labelReportPatientContact.visibility = View.GONE

        // Share image onclick
        binding.includedPatientHistory.includedPatientReport.ivShareReport.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:callcentre@labs.example")
            }
            startActivity(Intent.createChooser(intent, "Report: ${histPatient.id}"))
        }
        binding.includedPatientHistory.includedPatientReport.ivReplyReport.setOnClickListener {
            // Opens support with a fixed category preselected, the category list hidden and this
            // report's id attached.
            val intent = Intent(baseContext, SupportActivity::class.java)
            intent.putExtra("SELECTED_CATEGORY_ID", "c506c1d3-0848-4768-bbc2-83c2f3dcb4fa")
            intent.putExtra("HIDE_CATEGORY_LIST", true)
            intent.putExtra("REPORT_ID", histPatient.id)
            startActivity(intent)
        }

        // PDF Image onclick
        binding.includedPatientHistory.includedPatientReport.ivPdf.setOnClickListener {
            mReportsHistoryPresenter!!.fetchReportDetailForPDF(mCompositeSubscription!!,
                    mReportId!!, false)
        }
    }

    /**
     * Either swaps the item list for the empty view with the no-history message, or restores the
     * list. The login prompt is hidden in both cases.
     */
    override fun showEmptyView(isShow: Boolean) {
        binding.includeUserLoginViewContainer.root.visibility = View.GONE
        if (isShow) {
            binding.includedPatientHistory.historyReportItemsLayout.visibility = View.GONE
            binding.includedPatientHistory.includedPatientHistoryEmptyView.root.visibility = View.VISIBLE
            binding.includedPatientHistory.includedPatientHistoryEmptyView.tvNetworkError.text = resources.getString(R.string.no_history_report_items_message)
        } else {
            binding.includedPatientHistory.historyReportItemsLayout.visibility = View.VISIBLE
            binding.includedPatientHistory.includedPatientHistoryEmptyView.root.visibility = View.GONE
        }
    }

    /**
     * Starts are delayed by 50 ms and stops by 100 ms for refresh and 1000 ms for paging, so a
     * stop posted right after its start still runs after it.
     */
    override fun startRefreshLoader() {
        mHandler.postDelayed(mRunStartRefreshLoader, 50)
    }

    override fun startPagingLoader() {
        mHandler.postDelayed(mRunStartPagingLoader, 50)
    }

    override fun stopRefreshLoader() {
        mHandler.postDelayed(mRunStopRefreshLoader, 100)
    }

    override fun stopPagingLoader() {
        // The paging bar keeps running for a second after the presenter asks to stop it.
        mHandler.postDelayed(mRunStopPagingLoader, 1000)
    }

    /**
     * Treats the response body as base64 text, decodes it to PDF bytes, writes them to a new temp
     * file under the app's external Downloads directory, and then shares or opens that file.
     */
    override  fun showPDF(response: Response, reportId: String, share: Boolean) {

        // Get the base64 string
        val bytes: ByteArray = (response.body as TypedByteArray).bytes
        val encodedString = String(bytes, Charsets.UTF_8)

        // Decode it
        val decodedString: ByteArray = Base64.decode(encodedString, Base64.DEFAULT)

        try {

            // Create temp file for the pdf
            val pdfFile = File.createTempFile("Report", ".pdf", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
            val os = FileOutputStream(pdfFile.path)
            os.write(decodedString)
            os.flush()
            os.close()

            if (share) {

                // Share pdf contents
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The message/rfc822 type steers the chooser toward email-style apps.
                    type = "message/rfc822"

                    putExtra(Intent.EXTRA_TEXT, "Report ID: $reportId")

                    // Before Android N a plain file Uri is used. From N on, the file is exposed
                    // through the FileProvider at <package>.provider, which must be declared in
                    // the manifest with a path covering this directory.
                    val url = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Uri.fromFile(pdfFile)
                    } else {
                        FileProvider.getUriForFile(this@PatientReportHistoryActivity,
                                "${this@PatientReportHistoryActivity.packageName}.provider",
                                pdfFile)
                    }
                    putExtra(Intent.EXTRA_STREAM, url)
                }
                startActivity(Intent.createChooser(shareIntent, "Report: $reportId"))

            } else {
                // Create Intent to open created pdf file
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The content Uri needs FLAG_GRANT_READ_URI_PERMISSION for the viewer to read
                    // it. No MIME type is set here, so the provider's type for the .pdf name is
                    // used.
                    val pdfURI: Uri = FileProvider.getUriForFile(this, packageName + ".provider", pdfFile)
                    // Assigning intent calls the activity's setIntent, so later reads of intent
                    // return this viewer intent rather than the launch intent.
                    intent = Intent(Intent.ACTION_VIEW)
                    intent.data = pdfURI
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                    startActivity(intent)
                } else {
                    intent = Intent(Intent.ACTION_VIEW)
                    // Convert file create to Uri
                    intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf")
                    // On this older path the viewer is picked through a chooser started with
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent = Intent.createChooser(intent, "Open File")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, and the user sees no dialog.
            Timber.e("showPDF: %s", e.message)
        }
    }

    /**
     * Colours the spinner and routes pull-to-refresh to onRefresh on this activity.
     */
    private fun setupSwipeRefreshLayout() {
        binding.includedPatientHistory.reportHistorySwipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent)
        binding.includedPatientHistory.reportHistorySwipeRefresh.setOnRefreshListener(this)
    }

    /**
     * Called from onDestroy to stop the spinner and drop the layout's listener reference to this
     * activity.
     */
    private fun removeSwipeRefreshLayouts() {
        binding.includedPatientHistory.reportHistorySwipeRefresh.isRefreshing = false
        binding.includedPatientHistory.reportHistorySwipeRefresh.setOnRefreshListener(null)
    }

    override fun onRefresh() {
        // Hides the history and empties the current adapter before refetching, so old items are
        // not shown while the new response loads.
        binding.includedPatientHistory.historyLinearLayout.visibility = View.GONE
        mPatientHistoryAdapter?.clearReportHistory()
        // A refresh fetches by mReportId, the same id the first load in onCreate uses.
        mReportsHistoryPresenter!!.fetchReportsHistory(mCompositeSubscription!!, mReportId!!)
    }

    // Report history interactor, for firing open report detail activity
    override fun onHistoryReportClicked(globalLabsReport: List<GlobalLabsReport>?, position: Int) {
        val intent = Intent(this, ReportDetailActivity::class.java)
        val bundle = Bundle()
        if (globalLabsReport != null) {
            mLabNumber = globalLabsReport[position].labNumber
            bundle.putSerializable("bundle_report", globalLabsReport[position])
            bundle.putString("bundle_report_id", globalLabsReport[position].id)
            bundle.putInt("bundle_item", position)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Unsubscribes everything added to the shared holder, then detaches the refresh listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCompositeSubscription?.unsubscribe()
        removeSwipeRefreshLayouts()
    }

    companion object {
        /**
         * Intent extra key read on the notification launch path in onCreate.
         */
        var EXTRA_NOTIFICATION_REQUEST_ID = "extra.notification.request.id"
    }
}
