package za.co.immedia.alchemy.ui.reports

import android.app.Activity
import android.content.Intent
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rajat.pdfviewer.PdfViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.subscriptions.CompositeSubscription
import standin.StandInServer
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.HomeScreens
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.di.AlchemyGloballabsModule
import za.co.immedia.alchemy.interactors.OtpInteractorImpl
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.register.OtpPresenterImpl
import za.co.immedia.alchemy.ui.register.interfaces.OtpView
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import java.lang.reflect.Proxy
import za.co.immedia.alchemy.await

/**
 * Lab reports (J22): the lab account signs in through the lab API as the OTP screen's presenter does
 * it, the reports tab of home lists the stand-in's report, a report opens the patient's history,
 * the history opens the report's detail with its tests, and the PDF opens in the viewer.
 */
@RunWith(RobolectricTestRunner::class)
class LabReportsRobolectricTest {

    /**
     * One application context, shared by the settings, the lab module and the presenter.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
    }

    @After
    fun stop() = StandInServer.stop()

    private fun signInToTheLab(settings: SettingsHelper) {
        val module = AlchemyGloballabsModule(app)
        // Builds the lab network manager by hand from the module's two gateway providers, the
        // second of which takes the settings that receive the token.
        val labs = GlobalLabsNetworkManager(module.providesGlobalLabsGateway(app), module.provideAlchemyAuthorizedGateway(app, settings))
        val subscriptions = CompositeSubscription()
        // A dynamic proxy stands in for the screen. Only getCompositeSubscription answers, always
        // with the same CompositeSubscription, and every other OtpView method returns null, which
        // Java turns into a NullPointerException for any method that returns a primitive.
        val view = Proxy.newProxyInstance(OtpView::class.java.classLoader, arrayOf(OtpView::class.java)) { _, method, _ ->
            if (method.name == "getCompositeSubscription") subscriptions else null
        } as OtpView
        // The other interactor and presenter dependencies are passed as null, so only the lab path
        // of the registration is exercised.
        OtpPresenterImpl(view, OtpInteractorImpl(null, labs, null), null, null, app)
            .requestCreateGlobalLabsUserRegistration("doctor@example.com", "lab-pass", "+27820000003")
        // Returns once the registration's answer has stored a lab token.
        await { settings.globalLabsAuthToken }
    }

    /**
     * Clicks the view with the given id in the list's first row.
     */
    private fun RecyclerView.clickFirst(id: Int) {
        // The history list sits below the report card, off a small screen: lay it out on its own.
        val holder = await {
            // Measuring and laying out inside the wait repeats on each poll, so a row whose data
            // arrives later is still bound; the holder for position 0 stays null until it is.
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST))
            layout(0, 0, measuredWidth, measuredHeight)
            findViewHolderForAdapterPosition(0)
        }
        holder.itemView.findViewById<android.view.View>(id).performClick()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next start, and
     * await retries while there is none.
     */
    private fun next(activity: Activity): Intent = await { shadowOf(activity).nextStartedActivity }

    @Test
    fun theReportsTabListsAReportWhoseDetailAndPdfOpen() {
        signInToTheLab(SettingsHelper(app, Gson()))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HomeScreens.open(home, home.getString(R.string.screen_name_reports))
        val list = await { home.findViewById<RecyclerView>(R.id.id_reports_list_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // The sample data holds exactly one report for this account.
        assertEquals(1, list.adapter!!.itemCount)
        list.clickFirst(R.id.id_recent_report_card_view)

        val historyIntent = next(home)
        assertEquals(PatientReportHistoryActivity::class.java.name, historyIntent.component!!.className)
        // The history activity is built from the started intent, so it gets the extras the reports
        // list put in it.
        val history = Robolectric.buildActivity(PatientReportHistoryActivity::class.java, historyIntent).setup().get()
        val historyList = await { history.findViewById<RecyclerView>(R.id.report_history_recycler_view).takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        historyList.clickFirst(R.id.patient_report_history_card)

        val detailIntent = next(history)
        // The report's id from the sample data travels in the "bundle_report_id" extra.
        assertEquals("1001", detailIntent.getStringExtra("bundle_report_id"))
        val detail = Robolectric.buildActivity(ReportDetailActivity::class.java, detailIntent).setup().get()
        val name = detail.findViewById<TextView>(R.id.report_patient_name)
        // The detail is filled in only when the report's load returns, so the test waits for the
        // patient name.
        await { name.text.toString().takeIf { it == "Jane Patient" } }
        await { detail.findViewById<RecyclerView>(R.id.report_detail_tests_recycler_view).adapter?.takeIf { it.itemCount > 0 } }
        detail.findViewById<android.view.View>(R.id.iv_pdf).performClick()
        assertEquals(PdfViewerActivity::class.java.name, next(detail).component!!.className)
    }

    @Test
    fun aReportWhoseBirthDateIsNotDayMonthYearShowsNoAge() {
        // Takes StandInServer's class lock while it changes the report's birth date to a
        // year-month-day string in the server's data.
        synchronized(StandInServer::class.java) {
            StandInServer.section("labs").getAsJsonArray("reports")[0].asJsonObject.addProperty("dateOfBirth", "1980-01-01")
        }
        signInToTheLab(SettingsHelper(app, Gson()))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HomeScreens.open(home, home.getString(R.string.screen_name_reports))
        val list = await { home.findViewById<RecyclerView>(R.id.id_reports_list_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val age = await { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.id_report_age) }
        // A birth date the list cannot read as day-month-year gives the literal "NA" in the age
        // column.
        assertEquals("NA", age.text.toString())
    }
}
