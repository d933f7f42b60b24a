/*
 * Checks the dialogs HomeActivity raises at start for a signed-in user. It first prepares the
 * user's state on StandInServer over plain HTTP. signedInElsewhere signs the user in, fetches the
 * profile once per named device id so the server records those devices, stores the user in
 * SettingsHelper and sets this device's ANDROID_ID. Each test then builds Home and awaits the
 * dialog of the expected type. Server-side changes such as the tenant flag or the resend call must
 * happen before setup(), since Home runs its checks as it starts.
 */
package za.co.immedia.alchemy.ui.home;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.Platform;
import standin.StandInServer;
import za.co.immedia.alchemy.AwaitKt;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.ui.contentmoderation.MyDevicesActivity;
import za.co.immedia.alchemy.ui.dialog.NewDeviceMaxDeviceDialog;
import za.co.immedia.alchemy.ui.dialog.NewDeviceVerifyDeviceDialog;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's device checks (J29): a user already signed in on as many devices as the
 * tenant allows (allowedNumberOfDevices, 2 in the sample data) who opens the app on one more is
 * shown the device-limit dialog with that number, which leads on to the list of their devices; where
 * the tenant verifies new devices, a new one is asked to and its verification mail is sent; an
 * unverified email is asked to be verified the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceChecksRobolectricTest {

    private static final String PHONE = "+27820000002";

    @Before
    public void setUp() {
        StandInServer.start("stubs/servers/sample-data.json");
        BoundServices.forThePlaybackBar();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void oneDeviceOverTheLimitShowsTheDeviceLimitDialog() throws Exception {
        // Two earlier devices plus this one make three, one more than the allowed two, so Home
        // must show the limit dialog.
        signedInElsewhere("tablet", "old-phone");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The instanceof test makes the lambda return null for any other dialog, so await keeps
        // polling until the latest dialog is the limit dialog.
        Dialog dialog = AwaitKt.await(() -> ShadowDialog.getLatestDialog() instanceof NewDeviceMaxDeviceDialog ? ShadowDialog.getLatestDialog() : null);

        // The expected body is formatted from the same string resource with the count 2. A change
        // to the resource's wording does not break the test, but a different count does.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_device_max_limit_body, 2),
                ((TextView) dialog.findViewById(R.id.tc_dialog_message)).getText().toString());
        // The way out: the list of the user's devices, to remove one.
        dialog.findViewById(R.id.view_my_devices).performClick();
        assertEquals(MyDevicesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewDeviceIsVerifiedWhenTheTenantAsksForIt() throws Exception {
        // The tenant flag is set in the server's data before any request, so the profile fetches
        // below and Home's start both see device verification turned on.
        StandInServer.INSTANCE.section("tenant").addProperty("verifyNewDevices", true);
        // old-phone is fetched first, so it takes index 0 of the user's device list, and the
        // device the final await reads at index 1 is the one added after it.
        ApplicationUser user = signedInElsewhere("old-phone");
        // A direct POST with the user's bearer token and an empty body. The response is closed at
        // once, since only its effect on the server matters.
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8765/api/1/users/resendEmailVerification")
                .header("Authorization", "Bearer " + user.accessToken).post(RequestBody.create(null, "")).build()).execute().close();

        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog dialog = AwaitKt.await(() -> ShadowDialog.getLatestDialog() instanceof NewDeviceVerifyDeviceDialog ? ShadowDialog.getLatestDialog() : null);
        dialog.findViewById(R.id.resend_device_verification_email).performClick();

        // The stand-in plays the user following the mailed link.
        AwaitKt.await(() -> Platform.INSTANCE.getUsers().get(PHONE).getDevices().get(1).get("verified").getAsBoolean());
    }

    @Test
    public void anUnverifiedEmailIsAskedForAndItsVerificationMailSent() throws Exception {
        // No device ids are fetched here, so this case adds no earlier devices for the user.
        signedInElsewhere();

        Robolectric.buildActivity(HomeActivity.class).setup();
        // Any latest dialog is accepted, and await keeps polling while there is none or while it
        // holds no resend view.
        View resend = AwaitKt.await(() -> ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.resend_verification_email));
        resend.performClick();

        // The test completes only once Platform records the user's email as verified.
        AwaitKt.await(() -> Platform.INSTANCE.getUsers().get(PHONE).getEmailVerified());
    }

    /** A user signed in on the given other devices (each fetched the profile, as the app does), now on this one. */
    private static ApplicationUser signedInElsewhere(String... devices) throws Exception {
        ApplicationUser user = StandInSignIn.signIn(PHONE);
        OkHttpClient http = new OkHttpClient();
        // Each fetch carries a deviceId query, which is what records that device for the user on
        // the server. The response bodies are discarded and closed.
        for (String device : devices) {
            http.newCall(new Request.Builder().url("http://127.0.0.1:8765/api/1/users/me?deviceId=" + device)
                    .header("Authorization", "Bearer " + user.accessToken).build()).execute().close();
        }
        // The user is stored before any activity is built, so Home starts with this user signed
        // in.
        new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).setUser(user);
        // This device's id (Robolectric's is empty, and the profile fetch would name no device).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");
        return user;
    }
}
