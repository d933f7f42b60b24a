/*
 * Dagger module that builds the report screens' presenters and adapters and the two REST gateways
 * to the lab API. Each constructor stores a context plus whichever view the creating screen
 * supplies. The presenter providers read those lateinit views, so requesting a presenter whose
 * view was not set throws UninitializedPropertyAccessException. Presenters receive their
 * interactor as a Provider, and that interactor wraps a network manager holding both gateways. The
 * plain gateway sends fixed Accept, User-Agent and language headers, and the authorized one adds a
 * bearer token read from SettingsHelper on each request.
 */
package za.co.immedia.alchemy.di

import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout

import com.jakewharton.retrofit.Ok3Client

import dagger.Module
import dagger.Provides

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit.RequestInterceptor
import retrofit.RestAdapter

import rx.subscriptions.CompositeSubscription

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.adapters.PatientHistoryAdapter
import za.co.immedia.alchemy.adapters.ReportsAdapter
import za.co.immedia.alchemy.di.annotations.ActivityContext
import za.co.immedia.alchemy.exceptions.handler.RetrofitErrorHandler
import za.co.immedia.alchemy.interactors.GlobalLabsInteractorImpl
import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager
import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway
import za.co.immedia.alchemy.network.interfaces.GlobalLabsGateway
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity
import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl
import za.co.immedia.alchemy.ui.reports.ReportsHistoryPresenterImpl
import za.co.immedia.alchemy.ui.reports.ReportsPresenterImpl
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailView
import za.co.immedia.alchemy.ui.reports.interfaces.ReportHistoryView
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsHistoryPresenter
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsPresenter
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsView
import za.co.immedia.alchemy.utils.Utility
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.android.analytics.AnalyticsTracker

@Module
class AlchemyGloballabsModule {

    /**
     * Nullable because the Context? constructor accepts null, and provideActivityContext hands
     * this value on unchanged.
     */
    private var context: Context? = null
    /**
     * Set only by the three-argument constructor and read by provideReportsPresenterImpl.
     */
    private lateinit var mReportsView: ReportsView
    private var mAnalyticsTracker: AnalyticsTracker? = null
    /**
     * Set only by the PatientReportHistoryActivity constructor and read by
     * provideReportsHistoryPresenterImpl.
     */
    private lateinit var mReportHistoryView: ReportHistoryView
    /**
     * Set only by the ReportDetailActivity constructor and read by
     * provideReportDetailPresenterImpl.
     */
    private lateinit var mReportDetailView: ReportDetailView

    /**
     * The activity serves both as the context and as the history view.
     */
    constructor(patientReportHistoryActivity: PatientReportHistoryActivity) {
        this.context = patientReportHistoryActivity
        this.mReportHistoryView = patientReportHistoryActivity
    }

    constructor(context: Context?) {
        this.context = context
    }

    constructor(reportDetailActivity: ReportDetailActivity) {
        this.context = reportDetailActivity
        this.mReportDetailView = reportDetailActivity
    }

    /**
     * Used for the reports screen; the tracker may be null.
     */
    constructor(context: Context?, reportsView: ReportsView, tracker: AnalyticsTracker?) {
        this.context = context
        this.mReportsView = reportsView
        this.mAnalyticsTracker = tracker
    }

    @Provides
    fun providesGlobalLabsNetworkManager(globalLabsGateway: GlobalLabsGateway, globalLabsAuthorizedGateway: GlobalLabsAuthorizedGateway): GlobalLabsNetworkManager {
        return GlobalLabsNetworkManager(globalLabsGateway, globalLabsAuthorizedGateway)
    }

    /**
     * Binds the interface to the Impl, which Dagger builds through
     * provideReportsHistoryPresenterImpl below; being unscoped, each injection gets a new
     * presenter.
     */
    @Provides
    fun provideReportHistoryPresenter(reportsHistoryPresenter: ReportsHistoryPresenterImpl): ReportsHistoryPresenter {
        return reportsHistoryPresenter
    }

    /**
     * Takes a Provider rather than an interactor, so the presenter obtains interactors on demand;
     * because providesGlobalLabsInteractor is unscoped, each get() yields a new
     * GlobalLabsInteractorImpl.
     */
    @Provides
    fun provideReportsHistoryPresenterImpl(globalLabsInteractorProvider: Provider<GlobalLabsInteractor>, userAccountInteractor: UserAccountInteractor): ReportsHistoryPresenterImpl {
        return ReportsHistoryPresenterImpl(mReportHistoryView, globalLabsInteractorProvider, userAccountInteractor)
    }

    /**
     * setMargins takes raw pixels, so the 8 px left and right margins are not density-independent
     * and look smaller on denser screens.
     */
    @Provides
    fun provideEditText(@ActivityContext context: Context?): EditText {
        val editText = EditText(context)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(8, 0, 8, 0)
        editText.layoutParams = layoutParams

        return editText
    }

    /**
     * The qualifier keeps this binding separate from the unqualified Context that the gateway
     * providers take.
     */
    @ActivityContext
    @Provides
    fun provideActivityContext(): Context? {
        return context
    }

    /**
     * This tracker comes non-null from the graph, not from the nullable mAnalyticsTracker field.
     */
    @Provides
    fun provideReportsAdapter(tracker: AnalyticsTracker): ReportsAdapter {
        return ReportsAdapter(tracker)
    }

    /**
     * Every presenter's Provider<GlobalLabsInteractor> resolves here; CompositeSubscription is
     * passed as a Provider too, leaving the interactor to decide when to create subscription
     * containers.
     */
    @Provides
    fun providesGlobalLabsInteractor(globalLabsNetworkManager: GlobalLabsNetworkManager, compositeSubscriptionProvider: Provider<CompositeSubscription>): GlobalLabsInteractor {
        return GlobalLabsInteractorImpl(globalLabsNetworkManager, compositeSubscriptionProvider)
    }

    @Provides
    fun provideReportsPresenter(reportsPresenter: ReportsPresenterImpl): ReportsPresenter {
        return reportsPresenter
    }

    @Provides
    fun provideReportsPresenterImpl(globalLabsInteractorProvider: Provider<GlobalLabsInteractor>, userAccountInteractor: UserAccountInteractor): ReportsPresenterImpl {
        return ReportsPresenterImpl(mReportsView, globalLabsInteractorProvider, userAccountInteractor)
    }


    @Provides
    fun provideReportDetailPresenter(reportDetailPresenter: ReportDetailPresenterImpl): ReportDetailPresenter {
        return reportDetailPresenter
    }

    @Provides
    fun provideReportDetailPresenterImpl(globalLabsInteractorProvider: Provider<GlobalLabsInteractor>, userAccountInteractor: UserAccountInteractor): ReportDetailPresenterImpl {
        return ReportDetailPresenterImpl(mReportDetailView, globalLabsInteractorProvider, userAccountInteractor)
    }

    @Provides
    fun providesPatientHistoryAdapter(): PatientHistoryAdapter {
        return PatientHistoryAdapter()
    }

    /**
     * Builds the unauthenticated gateway: base URL from the global_labs_external_api string
     * resource, a Retrofit RestAdapter running over OkHttp 3 via Ok3Client, and errors routed to
     * RetrofitErrorHandler.getInstance().
     */
    @Provides
    fun providesGlobalLabsGateway(context: Context): GlobalLabsGateway {
        val apiEndPoint = context.getString(R.string.global_labs_external_api)

        // The interceptor runs on every request, so Utility.getUserAgent() is evaluated per call
        // rather than once when the adapter is built.
        val requestInterceptor = RequestInterceptor { request ->
            request.addHeader("Accept", "*/*")
            request.addHeader("User-Agent", Utility.getUserAgent())
            request.addHeader("Accept-Language", "en;q=1.0")
        }

        // A default OkHttpClient, with no custom timeouts or interceptors configured.
        val okHttpClient =
                OkHttpClient.Builder()
                        .build()

        // No log level is set, so Retrofit's default of NONE applies.
        val globalLabsRestAdapter = RestAdapter.Builder()
                .setEndpoint(apiEndPoint)
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .setClient(Ok3Client(okHttpClient))
                .setRequestInterceptor(requestInterceptor)
                .build()

        return globalLabsRestAdapter.create(GlobalLabsGateway::class.java)
    }

    /**
     * Same endpoint, headers and error handler as the plain gateway, plus an Authorization header.
     */
    @Provides
    fun provideAlchemyAuthorizedGateway(context: Context, settingsHelper: SettingsHelper): GlobalLabsAuthorizedGateway {
        val apiEndPoint = context.getString(R.string.global_labs_external_api)
        val requestInterceptor = RequestInterceptor { request ->
            request.addHeader("Accept", "*/*")
            request.addHeader("User-Agent", Utility.getUserAgent())
            request.addHeader("Accept-Language", "en;q=1.0")
            // The token is read from settingsHelper at each request, so a token stored after this
            // gateway was built is still sent.
            request.addHeader("Authorization", "Bearer " + settingsHelper.getGlobalLabsAuthToken())
        }
        val okHttpClient =
                OkHttpClient.Builder()
                        .build()

        // BASIC keeps the Authorization header out of the logs
        val authorizedRestAdapter = RestAdapter.Builder()
                .setEndpoint(apiEndPoint)
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setRequestInterceptor(requestInterceptor)
                .setClient(Ok3Client(okHttpClient))
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .build()
        // Being unscoped, each call to this provider builds a new OkHttpClient, RestAdapter and
        // gateway.
        return authorizedRestAdapter.create(GlobalLabsAuthorizedGateway::class.java)
    }

}
