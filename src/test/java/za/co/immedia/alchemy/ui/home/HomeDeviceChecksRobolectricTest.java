package za.co.immedia.alchemy.ui.home;

import android.app.Dialog;
import android.provider.Settings;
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
import standin.StandInServer;
import za.co.immedia.alchemy.AwaitKt;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.ui.dialog.NewDeviceMaxDeviceDialog;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

import static org.junit.Assert.assertEquals;

/**
 * The home screen's device checks (J29): a user already signed in on as many devices as the
 * tenant allows (allowedNumberOfDevices, 2 in the sample data) who opens the app on one more is
 * shown the device-limit dialog with that number.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceChecksRobolectricTest {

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
        ApplicationUser user = StandInSignIn.signIn("+27820000002");
        // Two other devices fetch the profile, as the app does on each of them.
        OkHttpClient http = new OkHttpClient();
        for (String device : new String[]{"tablet", "old-phone"}) {
            http.newCall(new Request.Builder().url("http://127.0.0.1:8765/api/1/users/me?deviceId=" + device)
                    .header("Authorization", "Bearer " + user.accessToken).build()).execute().close();
        }
        new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).setUser(user);
        // This device's id (Robolectric's is empty, and the profile fetch would name no device).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "this-phone");

        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog dialog = AwaitKt.await(() -> ShadowDialog.getLatestDialog() instanceof NewDeviceMaxDeviceDialog ? ShadowDialog.getLatestDialog() : null);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_device_max_limit_body, 2),
                ((TextView) dialog.findViewById(R.id.tc_dialog_message)).getText().toString());
    }
}
