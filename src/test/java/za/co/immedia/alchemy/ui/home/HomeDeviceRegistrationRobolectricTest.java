/*
 * Signs a user in, stores a push token in SettingsHelper, then builds HomeActivity and waits for
 * the registration to finish by polling the stored user's registrationId. The loop sleeps 50 ms
 * and idles the main looper on each of at most 200 rounds, about ten seconds in all, so callbacks
 * posted from the network reply can run and write the id back. The checks then compare the single
 * push registration StandInServer received with the token that was sent and the id that was kept.
 */
package za.co.immedia.alchemy.ui.home;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

import static org.junit.Assert.assertEquals;

/**
 * Device registration: a signed-in user's home screen registers the device's push token with the
 * backend and keeps the registration id it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceRegistrationRobolectricTest {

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
    public void theHomeScreenRegistersThePushToken() throws Exception {
        SettingsHelper settings = new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson());
        settings.setUser(StandInSignIn.signIn("+27820000002"));
        settings.setPushToken("fcm-token");

        Robolectric.buildActivity(HomeActivity.class).setup();
        // The loop ends as soon as registrationId is set. If it never is, the assertions below
        // still run and fail.
        for (int i = 0; i < 200 && settings.getApplicationUser().registrationId == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // Exactly one registration is expected, so a repeated registration during start also fails
        // here.
        assertEquals(1, StandInServer.pushRegistrations().size());
        JsonObject registration = JsonParser.parseString(StandInServer.pushRegistrations().get(0)).getAsJsonObject();
        assertEquals("fcm-token", registration.get("pushToken").getAsString());
        assertEquals(registration.get("registrationId").getAsString(), settings.getApplicationUser().registrationId);
    }
}
