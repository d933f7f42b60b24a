/*
 * Declares the callbacks a presenter uses to drive the home screen: search-menu toggles,
 * verification and new-device prompts, live-stream and device-validity flags, toasts and errors.
 * It also gives access to the screen's CompositeSubscription, extending BaseView.
 */
package za.co.immedia.alchemy.ui.home.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.base.interfaces.BaseView;
import za.co.immedia.helperkit.model.SmartBillboardModel;

public interface HomeView extends BaseView {
    void navigateToFeaturedScreen(List<SmartBillboardModel> smartBillboardModels);

    void setCompositeSubscription(CompositeSubscription compositeSubscription);

    /**
     * HomePresenterImpl keeps the instance returned at construction for token refreshes and
     * rereads this getter for each request.
     */
    CompositeSubscription getCompositeSubscription();

    void showSearchMenuItem();

    void hideSearchMenuItem();

    void showLogOutPrompt();

    void updateTermsAndConditions(String email);

    void refreshProfile();

    void showVerificationAlertDialog(boolean isEmailVerification);

    void showToast();

    void setLiveStreamTenant(boolean isSignedIn, boolean multiLiveChannels);

    void setValidDevice(boolean validDevice);

    void showFillEmail();

    void showVerifyEmail();

    void showNewDeviceNoEmail();

    void showNewDeviceVerifyDevice();

    void showNewDeviceMaxDevice(int allowedNumberOfDevices);

    void showError(Throwable throwable);
}
