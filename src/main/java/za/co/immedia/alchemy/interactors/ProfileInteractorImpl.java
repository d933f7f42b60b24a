/*
 * Loads and updates the signed-in user's profile: the profile itself, its editable fields and its
 * image. Each method subscribes to a NetworkManager observable, runs it on a new thread and
 * forwards onNext or onError to its listener on the main thread. Four methods add their
 * subscription to the CompositeSubscription given to the constructor, while updateProfileImage
 * uses the one passed to it. The caller must therefore unsubscribe the right composite to cancel
 * each method's work.
 */
package za.co.immedia.alchemy.interactors;

import android.text.TextUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.ProfileInteractor;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileImageRequest;
import za.co.immedia.alchemy.models.user.ProfileImageResponse;
import za.co.immedia.alchemy.models.user.UserRequest;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileImageFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;

public class ProfileInteractorImpl implements ProfileInteractor {
    private final NetworkManager mNetworkManager;
    /**
     * fetchProfile, fetchProfileFields, updateProfileFields and submitProfileUpdate all add to
     * this composite, so unsubscribing it cancels all four.
     */
    private final CompositeSubscription mCompositeSubscription;

    public ProfileInteractorImpl(CompositeSubscription compositeSubscription, NetworkManager networkManager) {
        this.mNetworkManager = networkManager;
        this.mCompositeSubscription = compositeSubscription;
    }

    @Override
    public void fetchProfile(String pushToken, final OnFetchProfileListener onFetchProfileListener) {
        // A null or empty push token becomes "" before the request, so the server never receives
        // null.
        String registrationId = pushToken;
        if (TextUtils.isEmpty(pushToken))
            registrationId = "";
        mCompositeSubscription.add(mNetworkManager.fetchCurrentProfile(registrationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<UserResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        onFetchProfileListener.onError(e);
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        onFetchProfileListener.onSuccess(userResponse);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    // profile fields

    @Override
    public void fetchProfileFields(OnFetchProfileFieldsListener onFetchProfileFieldsListener) {
        // The list of ProfileFieldItem comes back in a single onNext and goes to the listener
        // unchanged.
        mCompositeSubscription.add(mNetworkManager.fetchProfileFields()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<List<ProfileFieldItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        onFetchProfileFieldsListener.onError(e);
                    }

                    @Override
                    public void onNext(List<ProfileFieldItem> profileFieldItems) {
                        onFetchProfileFieldsListener.onSuccess(profileFieldItems);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void updateProfileFields(List<ProfileFieldItem> profileFields, OnUpdateProfileFieldsListener onUpdateProfileFieldsListener) {

        // The whole list is sent in one request, and the list the server emits in reply is what
        // the listener receives.
        mCompositeSubscription.add(mNetworkManager.updateProfileFields(profileFields)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<List<ProfileFieldItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        onUpdateProfileFieldsListener.onError(e);
                    }

                    @Override
                    public void onNext(List<ProfileFieldItem> profileFieldItems) {
                        onUpdateProfileFieldsListener.onSuccess(profileFieldItems);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void submitProfileUpdate(String fullName, String cellPhoneNumber, String countryCode, String emailAddress, String profileImageUrl, final OnUpdateProfileListener onUpdateProfileListener) {
        // The country code and number are joined with no separator, so "+1" and "5550100" become
        // "+15550100". Because this is Java string concatenation, a null part becomes the text
        // "null".
        mCompositeSubscription.add(mNetworkManager.updateUserProfile(new UserRequest(fullName, emailAddress, countryCode + cellPhoneNumber, profileImageUrl))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        onUpdateProfileListener.onError(e);
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        onUpdateProfileListener.onSuccess(userResponse);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void updateProfileImage(CompositeSubscription compositeSubscription, String file, String contentType, final OnUpdateProfileImageFinishedListener onUpdateProfileImageFinishedListener) {
        // The request is built from the file string and content type as given, and this call adds
        // its subscription to the caller's composite rather than the field.
        final ProfileImageRequest imageRequest = new ProfileImageRequest(file, contentType);
        compositeSubscription.add(mNetworkManager.updateProfileImage(imageRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfileImageResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        onUpdateProfileImageFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(final ProfileImageResponse profileImageResponse) {
                        onUpdateProfileImageFinishedListener.onSuccess(profileImageResponse);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
