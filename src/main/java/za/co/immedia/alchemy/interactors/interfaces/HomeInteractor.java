/*
 * Declares home-screen operations: fetching the live stream and groups, reading and updating the
 * current user's profile, and resending email or device verification. Each call takes a
 * CompositeSubscription and reports through a listener given for that call.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.listeners.GroupAlertsOnFinishedListener;
import za.co.immedia.alchemy.ui.contact.listeners.PanicAlertOnFinishedListener;
import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;

public interface HomeInteractor {
    void fetchLiveStream(CompositeSubscription compositeSubscription, GetLiveStreamOnFinishedListener getLiveStreamOnFinishedListener);
    void fetchGroups(CompositeSubscription compositeSubscription, GroupAlertsOnFinishedListener groupAlertsOnFinishedListener);
    void fetchCurrentUser(CompositeSubscription compositeSubscription, String accessToken, OnFetchProfileListener onFetchProfileListener);
    void updateCurrentUser(CompositeSubscription compositeSubscription, String firstName, String lastName, OnUpdateProfileListener onUpdateProfileListener);
    /**
     * Both resend calls take no address or device argument, only the subscription and a
     * PanicAlertOnFinishedListener for the result.
     */
    void resendEmailVerification(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener panicAlertOnFinishedListener);
    void resendDeviceVerification(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener panicAlertOnFinishedListener);
}
