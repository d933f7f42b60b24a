/*
 * onCreate reads the report id and title from the intent, wires the card's icons and asks
 * ReportDetailPresenter for the report. The ReportDetailView methods below receive the outcome as
 * progress, details, errors, a sign-in redirect or the PDF. Every presenter request gets
 * mCompositeSubscription, which onDestroy unsubscribes. The binding exists only after onCreate
 * inflates it, so no view method may run before then.
 */
package za.co.immedia.alchemy.ui.reports

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.MenuItem
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rajat.pdfviewer.PdfViewerActivity
import java.io.File
import javax.inject.Inject
import retrofit.client.Response
import retrofit.mime.TypedByteArray
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.adapters.ReportTestsAdapter
import za.co.immedia.alchemy.databinding.ActivityReportDetailBinding
import za.co.immedia.alchemy.di.AlchemyGloballabsModule
import za.co.immedia.alchemy.di.AlchemyModule
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyGloballabsComponent
import za.co.immedia.alchemy.models.reports.GlobalLabsReport
import za.co.immedia.alchemy.models.reports.GlobalLabsTestGroup
import za.co.immedia.alchemy.models.reports.PatientHistoryResponse
import za.co.immedia.alchemy.models.reports.Results
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailView
import za.co.immedia.alchemy.ui.support.SupportActivity
import za.co.immedia.android.analytics.AnalyticsTracker

/**
 * One report of a patient's history (extras bundle_report, bundle_report_id): the patient card,
 * the tests grouped by department with their flags, the PDF in the viewer or shared, and a query
 * about the report.
 */
class ReportDetailActivity : BaseActivity(), ReportDetailView {

    @Inject
    @JvmField
    var mReportDetailPresenter: ReportDetailPresenter? = null

    @Inject
    @JvmField
    var mAnalyticsTracker: AnalyticsTracker? = null

    private lateinit var binding: ActivityReportDetailBinding
    /**
     * Collects every presenter request started here, so onDestroy can cancel them all at once.
     */
    private val mCompositeSubscription = CompositeSubscription()
    /**
     * Empty when the intent carries no bundle_report_id. The same value goes to every presenter
     * call and to the support screen.
     */
    private var mReportId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mReportId = intent.getStringExtra("bundle_report_id") ?: ""
        // Without a bundle_report extra the title becomes null, and so does the title later handed
        // to the PDF viewer.
        title = (intent.getSerializableExtra("bundle_report") as GlobalLabsReport?)?.labNumber
        mAnalyticsTracker?.sendFirebaseScreenView(getString(R.string.screen_name_report_detail))

        val card = binding.content.includedReportDetail
        // The PDF and share icons make the same request and differ only in the final flag: false
        // here, true for sharing. The !! throws if injection has not happened.
        card.ivPdf.setOnClickListener { mReportDetailPresenter!!.fetchReportDetailForPDF(mCompositeSubscription, mReportId, false) }
        card.ivShareReport.setOnClickListener { mReportDetailPresenter!!.fetchReportDetailForPDF(mCompositeSubscription, mReportId, true) }
        card.ivInfo.setOnClickListener { TestIndicatorDialogFragment().show(supportFragmentManager, null) }
        card.ivReplyReport.setOnClickListener {
            // Opens support on a fixed category with the category list hidden, carrying this
            // report's id.
            startActivity(Intent(this, SupportActivity::class.java)
                    .putExtra("SELECTED_CATEGORY_ID", "c506c1d3-0848-4768-bbc2-83c2f3dcb4fa")
                    .putExtra("HIDE_CATEGORY_LIST", true)
                    .putExtra("REPORT_ID", mReportId))
        }
        binding.content.reportDetailTestsRecyclerView.layoutManager = LinearLayoutManager(this)
        mReportDetailPresenter!!.fetchReportDetailForReportId(mCompositeSubscription, mReportId)
    }

    override fun setupComponent(appComponent: AlchemyComponent) {
        DaggerAlchemyGloballabsComponent.builder()
                .alchemyGloballabsModule(AlchemyGloballabsModule(this))
                .alchemyModule(AlchemyModule(this))
                .alchemyComponent(App.alchemyComponent)
                .build()
                .inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun startRefreshLoader() {
        binding.content.reportDetailProgress.visibility = View.VISIBLE
    }

    override fun stopRefreshLoader() {
        binding.content.reportDetailProgress.visibility = View.GONE
    }

    override fun updateViewWithReportDetails(response: PatientHistoryResponse) {
        binding.content.reportDetailErrorText.visibility = View.GONE
        val card = binding.content.includedReportDetail
        card.reportPatientName.text = "${response.patient.name} ${response.patient.surname}"
        card.reportPatientDob.text = response.patient.dateOfBirth
        card.reportPatientId.text = response.patient.idNumber
        card.idReportAge.text = response.patient.getAgeFromDateOfBirth()
        card.reportPatientContact.text = response.patient.mobile
        card.reportLastUpdateText.text = response.requestedDateString

        // Each department becomes one group that keeps its tests in order. For example,
        // departments of three tests and one test give two groups holding three Results and one
        // Result.
        val groups = response.departments.map { department ->
            GlobalLabsTestGroup(department.name, department.orderedTests.map { Results(it.name, it.result, it.unit, it.range, it.flag) })
        }
        // A new adapter replaces the old one on each call, so a reload never stacks old rows.
        binding.content.reportDetailTestsRecyclerView.adapter = ReportTestsAdapter(groups)
    }

    override fun showErrorMessage(errorMessage: String) {
        binding.content.reportDetailErrorText.text = errorMessage
        binding.content.reportDetailErrorText.visibility = View.VISIBLE
    }

    override fun showLoginRequired() {
        // finish removes this screen, so backing out of the home screen does not return here.
        startActivity(Intent(this, HomeActivity::class.java).putExtra("user_not_logged_in", true))
        finish()
    }

    override fun getReportId(): String = mReportId

    /**
     * The body is the PDF in base64; it is saved to the app's downloads folder, then shown in the
     * PDF viewer or offered to other apps through the FileProvider.
     */
    override fun showPDF(response: Response, reportId: String, share: Boolean) {
        // createTempFile adds a random part to the name, so each request writes a new file in the
        // app's external downloads folder instead of overwriting the last one.
        val pdfFile = File.createTempFile("Report", ".pdf", getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS))
        // The body must be a TypedByteArray holding base64 text. Any other body type fails the
        // cast, and bad base64 makes decode throw.
        pdfFile.writeBytes(Base64.decode((response.body as TypedByteArray).bytes, Base64.DEFAULT))
        if (share) {
            // The authority must match the FileProvider declared for this package, or
            // getUriForFile throws. The read-grant flag lets the chosen app open the URI.
            val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("application/pdf")
                    .putExtra(Intent.EXTRA_TEXT, "Report ID: $reportId")
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.provider", pdfFile))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, "Report: $reportId"))
        } else {
            // Opens the saved file's path in the viewer, titled with the activity title.
            startActivity(PdfViewerActivity.launchPdfFromPath(this, pdfFile.path, title?.toString(), "", false))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing cancels every request still held, so its results no longer reach this
        // activity's views.
        mCompositeSubscription.unsubscribe()
    }
}
