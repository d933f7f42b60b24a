/*
 * Fetches lab report lists, a single report's detail and its PDF, each time forwarding the result
 * or error to a listener on the Android main thread after running the request on a new thread.
 * Unlike the device interactor, every fetch method receives the CompositeSubscription from its
 * caller. The two detail fetches clear that composite first, cancelling every subscription already
 * in it, so a newer detail request silences an older one. The list fetches only add to it.
 * getCompositeSubscription lazily takes a composite from the injected provider and replaces it
 * once it has been unsubscribed.
 */
package za.co.immedia.alchemy.interactors;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Provider;

import retrofit.client.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse;
import za.co.immedia.alchemy.models.reports.PatientHistoryResponse;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailOnFinishedListener;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailPDFOnFinishedListener;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportsOnFinishedListener;

public class GlobalLabsInteractorImpl implements GlobalLabsInteractor {
    private final GlobalLabsNetworkManager mGlobalLabsNetworkManager;
    /**
     * Held as a provider rather than an instance so that a replacement composite can be obtained
     * after the current one is unsubscribed.
     */
    private final Provider<CompositeSubscription> compositeSubscriptionProvider;

    /**
     * Null until the first getCompositeSubscription call.
     */
    private CompositeSubscription compositeSubscription;

    @Inject
    public GlobalLabsInteractorImpl(GlobalLabsNetworkManager networkManager, Provider<CompositeSubscription> compositeSubscription) {
        this.mGlobalLabsNetworkManager = networkManager;
        this.compositeSubscriptionProvider = compositeSubscription;
    }

    public CompositeSubscription getCompositeSubscription() {
        // An unsubscribed CompositeSubscription unsubscribes anything later added to it, so it
        // cannot be reused; in that case the provider supplies the composite to use from now on.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed())
            compositeSubscription = compositeSubscriptionProvider.get();
        return compositeSubscription;
    }

    @Override
    public void fetchRecentReports(CompositeSubscription compositeSubscription, String uHID, GlobalLabsReportsOnFinishedListener globalLabsReportsOnFinishedListener) {
        // Nothing already in the composite is cancelled, so several list requests can be in flight
        // at once; uHID is passed on without any empty check.
        compositeSubscription.add(mGlobalLabsNetworkManager
                .getRecentReports(uHID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GlobalLabsReportsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        globalLabsReportsOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(GlobalLabsReportsResponse recentReportsResponse) {
                        globalLabsReportsOnFinishedListener.onSuccess(recentReportsResponse);
                    }
                }));
    }

    @Override
    public void fetchRecentReportsForPatient(CompositeSubscription compositeSubscription, String firstName, GlobalLabsReportsOnFinishedListener globalLabsReportsOnFinishedListener) {
        // Same flow as fetchRecentReports but keyed by firstName, again without checking it, and
        // reporting to the same listener type.
        compositeSubscription.add(mGlobalLabsNetworkManager
                .getRecentReportsForPatient(firstName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GlobalLabsReportsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        globalLabsReportsOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(GlobalLabsReportsResponse recentReportsResponse) {
                        globalLabsReportsOnFinishedListener.onSuccess(recentReportsResponse);
                    }
                }));
    }

    /**
     * clear() unsubscribes and removes everything in the composite, including list fetches added
     * through it, but unlike unsubscribe() it leaves the composite able to accept the new request
     * added right after.
     */
    @Override
    public void fetchReportDetailForReportId(CompositeSubscription compositeSubscription, String referenceId, GlobalLabsReportDetailOnFinishedListener globalLabsReportDetailOnFinishedListener) {
        //Previous detail calls should ideally be unsubscribed
        compositeSubscription.clear();
        compositeSubscription.add(mGlobalLabsNetworkManager
                .getReportDetailForReportId(referenceId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PatientHistoryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        globalLabsReportDetailOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(PatientHistoryResponse globalLabsReportDetail) {
                        globalLabsReportDetailOnFinishedListener.onSuccess(globalLabsReportDetail);
                    }
                }));
    }

    @Override
    public void fetchReportDetailForPDF(CompositeSubscription compositeSubscription, String referenceId, GlobalLabsReportDetailPDFOnFinishedListener globalLabsReportDetailPDFlOnFinishedListener) {
        // Same clearing as the detail fetch, so a PDF request also cancels any detail or list
        // request sharing this composite.
        compositeSubscription.clear();
        compositeSubscription.add(mGlobalLabsNetworkManager
                .getReportDetailPDF(referenceId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        globalLabsReportDetailPDFlOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(Response response) {
                        // The listener's onSuccess may throw IOException; it is caught here and
                        // only its stack trace printed, so the listener's onError is not called
                        // for it.
                        try {
                            globalLabsReportDetailPDFlOnFinishedListener.onSuccess(response);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }
}
