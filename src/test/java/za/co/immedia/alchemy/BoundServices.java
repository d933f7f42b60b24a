/*
 * Builds each bound service with Robolectric, calls its onBind with the matching Intent and stores
 * the returned binder on the shadow application. A later bindService with an equal Intent then
 * gets that binder at once. The media player singleton is stopped first, then the player and
 * socket services are created. Only the player is returned, for tests to drive.
 */
package za.co.immedia.alchemy;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.service.RewindMediaPlayerService;
import za.co.immedia.alchemy.service.WebSocketService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does Android's part of bindService for the home screen's playback bar: creates the services it
 * binds and hands each connection its binder. Robolectric matches a bind by its Intent (component
 * and action), so each binder is registered under the Intent the bar binds with (PlaybackFragment:
 * WebSocketService plain, RewindMediaPlayerService with "action_pause"). Call it after the
 * stand-in server is up (the WebSocket service connects to it) and before HomeActivity is built.
 */
public final class BoundServices {

    private BoundServices() {
    }

    /** @return the media-playback service the bar is handed */
    public static RewindMediaPlayerService forThePlaybackBar() {
        // The player is a process-wide singleton: release what an earlier test left playing.
        RewindMediaPlayerJ.getInstance().stop(false);
        Application app = RuntimeEnvironment.getApplication();
        RewindMediaPlayerService player = Robolectric.buildService(RewindMediaPlayerService.class).create().get();
        register(new Intent(app, RewindMediaPlayerService.class).setAction("action_pause"), player);
        register(new Intent(app, WebSocketService.class), Robolectric.buildService(WebSocketService.class).create().get());
        return player;
    }

    /**
     * onBind is called here, once, with the same Intent that serves as the key, and the Intent's
     * own component is the one reported to the connection.
     */
    private static void register(Intent intent, Service service) {
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }
}
