/*
 * Signs in with StandInSignIn and stores the user, then registers a receiver that collects the
 * service's broadcasts. It starts WebSocketService and polls until the socket is connected and
 * signed in. After that, StandInServer pushes a live-stream update and chat messages. The test
 * reads the newest matching broadcast's JSON extra and parses it with Gson into the app's models.
 * The receiver is registered before create so that no early broadcast is missed.
 */
package za.co.immedia.alchemy.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

import static org.junit.Assert.assertEquals;
import static za.co.immedia.alchemy.AwaitKt.await;

/**
 * Live updates: the WebSocket service connects to the stand-in, signs the socket in with the
 * stored access token and hands the server's live-stream and chat frames on as broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketServiceRobolectricTest {

    private static final String PHONE = "+27820000002";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every broadcast of the three filtered actions, in arrival order; last scans it from the end.
     */
    private final List<Intent> received = new ArrayList<>();
    private ServiceController<WebSocketService> controller;

    @Before
    public void setUp() {
        StandInServer.start("stubs/servers/sample-data.json");
    }

    @After
    public void tearDown() {
        // controller stays null when the test failed before building the service; the check keeps
        // teardown from adding a second error.
        if (controller != null) controller.destroy();
        StandInServer.stop();
    }

    @Test
    public void liveStreamAndChatFramesReachTheApp() throws Exception {
        // Saved before the service is created, so the access token is in place when it connects.
        new SettingsHelper(app, new Gson()).setUser(StandInSignIn.signIn(PHONE));
        IntentFilter filter = new IntentFilter(WebSocketService.ACTION_LIVE_STREAM_RECEIVED);
        filter.addAction(WebSocketService.ACTION_CHAT_MESSAGE_RECEIVED);
        filter.addAction(WebSocketService.ACTION_WEB_SOCKET_CONNECTION_STATUS);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);

        controller = Robolectric.buildService(WebSocketService.class).create();
        // A connected socket is not yet signed in; the next wait covers the sign-in.
        await(() -> controller.get().isSocketConnected());
        // the socket is signed in once the stand-in has read the access token the service sent
        await(() -> !StandInServer.INSTANCE.getSockets().isEmpty() && !StandInServer.INSTANCE.getSockets().containsValue(null));

        StandInServer.updateLiveStreams("[{\"icon\":\"\",\"id\":\"live-2\",\"name\":\"Night FM\",\"streams\":[]}]");
        // Several live-stream broadcasts may arrive, so the wait is for the newest one to carry
        // this update's name.
        await(() -> last(WebSocketService.ACTION_LIVE_STREAM_RECEIVED) != null
                && last(WebSocketService.ACTION_LIVE_STREAM_RECEIVED).contains("Night FM"));
        List<LiveResponse> live = new Gson().fromJson(last(WebSocketService.ACTION_LIVE_STREAM_RECEIVED),
                new TypeToken<List<LiveResponse>>() { }.getType());
        assertEquals("live-2", live.get(0).getId());

        // Both messages go to the same group, the first from the signed-in user's own number. The
        // assertions expect the newest chat broadcast to carry the second message.
        StandInServer.sendChatAs(PHONE, "Thandi Mokoena", "grp-general", "joining");
        StandInServer.sendChatAs("+27820000009", "Sipho Dlamini", "grp-general", "Hello from the studio");
        await(() -> last(WebSocketService.ACTION_CHAT_MESSAGE_RECEIVED) != null);
        ChatItemResponse chat = new Gson().fromJson(last(WebSocketService.ACTION_CHAT_MESSAGE_RECEIVED), ChatItemResponse.class);
        assertEquals("grp-general", chat.groupId);
        assertEquals("Hello from the studio", chat.message);
    }

    /**
     * Walks received backwards and returns the string extra of the newest intent with the action,
     * or null when none has arrived. The extra key is the live-stream one for live-stream
     * broadcasts and the chat one for every other action.
     */
    private String last(String action) {
        for (int i = received.size() - 1; i >= 0; i--) {
            Intent intent = received.get(i);
            if (!action.equals(intent.getAction())) continue;
            return intent.getStringExtra(action.equals(WebSocketService.ACTION_LIVE_STREAM_RECEIVED)
                    ? WebSocketService.EXTRA_LIVE_STREAM_RESPONSE : WebSocketService.EXTRA_CHAT_MESSAGE_RESPONSE);
        }
        return null;
    }
}
