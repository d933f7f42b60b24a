/*
 * Runs the home screen's network requests: group alerts, the live stream list, the current user's
 * profile, resending email or device verification, and profile updates. Every method adds one
 * subscription to the CompositeSubscription the caller passes in, and the caller cancels it
 * through that composite. Results and errors are forwarded unchanged to a listener on the Android
 * main thread. Requests run on a new thread, except the group fetch, which uses the io scheduler.
 */
package za.co.immedia.alchemy.interactors;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import retrofit.client.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.interactors.listeners.GroupAlertsOnFinishedListener;
import za.co.immedia.alchemy.models.user.UserRequest;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.ui.contact.listeners.PanicAlertOnFinishedListener;
import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;

public class HomeInteractorImpl implements HomeInteractor {
    /**
     * Package-private and not final, so code in this package can replace it after construction.
     */
    NetworkManager mNetworkManager;
    /**
     * Stays null when the single-argument constructor is used.
     */
    GlobalLabsNetworkManager mGlobalLabsNetworkManager;

    public HomeInteractorImpl(NetworkManager networkManager) {
        this.mNetworkManager = networkManager;
    }

    public HomeInteractorImpl(NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager) {
        this.mNetworkManager = networkManager;
        this.mGlobalLabsNetworkManager = globalLabsNetworkManager;
    }

    @Override
    public void fetchGroups(final CompositeSubscription compositeSubscription, final GroupAlertsOnFinishedListener groupAlertsOnFinishedListener) {
        // observeOn comes before subscribeOn here, yet delivery is still on the main thread:
        // subscribeOn picks where the source runs wherever it appears, and observeOn governs the
        // steps below it.
        compositeSubscription.add(mNetworkManager
                .getAllGroups()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aGroupResponses -> {
                    // Logged for each emission just before the listener sees it.
                    Log.i("GroupAlertsInteractor", "fetchGroups Subscribe");
                    groupAlertsOnFinishedListener.onSuccess(aGroupResponses);
                }, groupAlertsOnFinishedListener::onError));
    }

    @Override
    public void fetchLiveStream(final CompositeSubscription compositeSubscription, final GetLiveStreamOnFinishedListener getLiveStreamOnFinishedListener) {
        compositeSubscription.add(mNetworkManager
                .getLiveStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<List<LiveResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getLiveStreamOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(List<LiveResponse> multiStreamResponses) {
                        getLiveStreamOnFinishedListener.onSuccess(multiStreamResponses);
                    }
                }));
    }

    @Override
    public void fetchCurrentUser(final CompositeSubscription compositeSubscription, final String registrationId, final OnFetchProfileListener onFetchProfileListener) {
        // A null id becomes "", so fetchCurrentProfile never receives null; a non-empty id passes
        // through unchanged.
        String cleanedRegistrationId = TextUtils.isEmpty(registrationId) ? "" : registrationId;
        compositeSubscription.add(mNetworkManager
                .fetchCurrentProfile(cleanedRegistrationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<UserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onFetchProfileListener.onError(e);
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        onFetchProfileListener.onSuccess(userResponse);
                    }
                }));
    }

    /**
     * Reports through a PanicAlertOnFinishedListener, the same listener type as
     * resendDeviceVerification, and hands it the raw Response.
     */
    @Override
    public void resendEmailVerification(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener panicAlertOnFinishedListener) {
        compositeSubscription.add(mNetworkManager
                .resendEmailVerification()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        panicAlertOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(Response userResponse) {
                        panicAlertOnFinishedListener.onSuccess(userResponse);
                    }
                }));
    }

    @Override
    public void resendDeviceVerification(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener panicAlertOnFinishedListener) {
        // Same shape as resendEmailVerification; only the network call differs.
        compositeSubscription.add(mNetworkManager
                .resendDeviceVerification()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        panicAlertOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(Response userResponse) {
                        panicAlertOnFinishedListener.onSuccess(userResponse);
                    }
                }));
    }

    @Override
    public void updateCurrentUser(CompositeSubscription compositeSubscription, String lastUpdateTimeStamp, String email, OnUpdateProfileListener onUpdateProfileListener) {
        // The UserRequest is built from the timestamp and email exactly as given, without
        // validation; the scheduler order differs from the other methods, but the threads used are
        // the same.
        compositeSubscription.add(mNetworkManager
                .updateUserProfile(new UserRequest(lastUpdateTimeStamp, email))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onUpdateProfileListener.onError(e);
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        onUpdateProfileListener.onSuccess(userResponse);
                    }
                }));
    }
}
