/*
 * Declares what the home screen asks of its presenter: device registration and validation,
 * live-stream lookup, profile fetch and update, verification resends, search-menu toggling and
 * sign-in state. fetchLiveStream returns a list instead of a callback.
 */
package za.co.immedia.alchemy.ui.home.interfaces;

import android.content.Context;

import java.util.List;

import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.helperkit.model.ApplicationUser;

public interface HomePresenter {

    void onResume();

    void checkDeviceRegistered();

    void registerDeviceForPush(String deviceType, Context context);

    List<LiveResponse> fetchLiveStream();

    void fetchCurrentUser();

    void updateCurrentUser(String timeStamp, String email);

    void resendEmailVerification();

    void resendDeviceVerification();

    void validateSearchFunction(Boolean isSearchable);

    void signOut();

    boolean isUserSignedIn();

    ApplicationUser getUser();

    void setPushToken(String pushToken, Context context);
}
