/*
 * Creates a device registration directly over HTTP and stores its id with the signed-in user. It
 * then starts AlchemyUpdatePushTokenService with a new token and waits for the service to stop
 * itself. The check reads StandInServer's recorded registrations and expects one entry with the
 * same registration id and the new token. The update must therefore replace the entry, not add a
 * second one.
 */
package za.co.immedia.alchemy.service.firebase;

import android.content.Intent;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.StandInServer;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Keeping the device registered: a rotated push token (handed on by onNewToken) replaces the
 * token of the device's registration at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AlchemyUpdatePushTokenServiceRobolectricTest {

    @Before
    public void setUp() {
        StandInServer.start("stubs/servers/sample-data.json");
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void aRotatedTokenUpdatesTheDeviceRegistration() throws Exception {
        ApplicationUser user = StandInSignIn.signIn("+27820000002");
        // the registration the home screen made with the first token
        String answer = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8765/api/1/devices")
                .header("Authorization", "Bearer " + user.accessToken)
                .put(RequestBody.create(MediaType.parse("application/json"), "{\"pushToken\":\"first-token\",\"deviceType\":\"android\"}"))
                .build()).execute().body().string();
        // The service must send this id back. It is set before the user is saved, so it is stored
        // together with the tokens.
        user.registrationId = JsonParser.parseString(answer).getAsJsonObject().get("registrationId").getAsString();
        new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).setUser(user);

        ServiceController<AlchemyUpdatePushTokenService> controller = Robolectric.buildService(AlchemyUpdatePushTokenService.class,
                new Intent().putExtra(AlchemyUpdatePushTokenService.EXTRA_PUSH_TOKEN, "rotated-token")).create().startCommand(0, 1);
        // Each round sleeps 50 ms and then runs whatever is queued on the main looper. The loop
        // ends as soon as the service has stopped itself, or after 200 rounds, about ten seconds.
        for (int i = 0; i < 200 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // Checked again because the loop also ends when its rounds run out.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // One registration, not two: the rotated token replaced the entry the PUT created.
        assertEquals(1, StandInServer.pushRegistrations().size());
        JsonObject registration = JsonParser.parseString(StandInServer.pushRegistrations().get(0)).getAsJsonObject();
        assertEquals(user.registrationId, registration.get("registrationId").getAsString());
        assertEquals("rotated-token", registration.get("pushToken").getAsString());
    }
}
