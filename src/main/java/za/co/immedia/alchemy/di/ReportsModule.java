/*
 * Binds the report screens' dependencies to whichever activity built this module: that activity
 * serves as the Context and as either the history view or the detail view. The detail presenter is
 * exposed both through its interface and as the concrete class. The concrete presenter is built
 * from the stored detail view, a deferred GlobalLabsInteractor provider and a
 * UserAccountInteractor that has already been resolved.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;
import android.widget.EditText;

import dagger.Provides;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity;
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity;
import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailView;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportHistoryView;
import za.co.immedia.android.analytics.AnalyticsTracker;

@dagger.Module
public class ReportsModule {

    private Context context;

    private ReportDetailView mReportDetailView;
    private ReportHistoryView mReportHistoryView;
    private AnalyticsTracker mAnalyticsTracker;

    /**
     * Sets only the history view, so in modules built this way the detail view field stays null.
     */
    public ReportsModule(PatientReportHistoryActivity activity) {
        this.context = activity;
        this.mReportHistoryView = activity;
    }
    /**
     * Sets only the detail view, and the presenter binding below passes that view on.
     */
    public ReportsModule(ReportDetailActivity activity) {
        this.context = activity;
        this.mReportDetailView = activity;
    }

    @Provides
    public Context provideActivityContext() { return context; }

    /**
     * Lets callers ask for the interface while the graph builds the concrete presenter through the
     * next binding.
     */
    @Provides
    ReportDetailPresenter provideReportDetailPresenter(ReportDetailPresenterImpl presenter) { return presenter; }
    /**
     * GlobalLabsInteractor arrives as a Provider, so the presenter can fetch it when it needs it
     * rather than at construction.
     */
    @Provides ReportDetailPresenterImpl provideReportDetailPresenterImpl(Provider<GlobalLabsInteractor> globalLabsInteractor, UserAccountInteractor userAccountInteractor) {
        return new ReportDetailPresenterImpl(this.mReportDetailView, globalLabsInteractor, userAccountInteractor);
    }

    /**
     * Carries no scope annotation, so each request builds a new EditText on the Context the graph
     * supplies, which this module binds to its activity.
     */
    @Provides public EditText provideEditText(Context context) {
        return new EditText(context);
    }
}
