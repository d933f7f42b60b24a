/*
 * Runs RewindMediaPlayerService through Robolectric's ServiceController and delivers the
 * notification commands as start intents. It inspects the RewindPlaybackState and
 * RewindMediaPlayerJ singletons that the service and the test share. The order of calls is fixed:
 * a pause before anything plays, then startPlayback, then pause, resume and stop, each with a
 * rising start id. The foreground notification and the app's broadcasts are read from Robolectric
 * shadows. The broadcasts are compared at the end as one ordered list.
 */
package za.co.immedia.alchemy.service;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media-playback service plays a stream state through RewindMediaPlayerJ and obeys its
 * notification's commands: pause keeps the place, resume goes on from it, stop releases the
 * player and clears the shared state; each change is broadcast to the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RewindMediaPlayerServiceRobolectricTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<RewindMediaPlayerService> controller;

    @After
    public void tearDown() {
        // The player singleton outlives the service, so it is stopped here before the service is
        // destroyed.
        RewindMediaPlayerJ.getInstance().stop(false);
        controller.destroy();
    }

    @Test
    public void notificationCommandsPauseResumeAndStopWhatPlays() throws Exception {
        // A server that takes the connection and never answers: the stream stays loading, so no
        // load error can stop the player while the commands are tried.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // create runs only onCreate; each command below reaches onStartCommand through
        // startCommand with the given intent and start id.
        controller = Robolectric.buildService(RewindMediaPlayerService.class).create();
        RewindMediaPlayerService service = controller.get();
        ShadowService shadowService = shadowOf(service);

        // Created by the playback bar with "action_pause" while nothing plays: nothing changes.
        controller.withIntent(new Intent("action_pause")).startCommand(0, 1);
        // The stream state stays null until something has been played.
        assertNull(RewindPlaybackState.getInstance().getStreamState());

        RewindPlaybackState state = RewindPlaybackState.getInstance();
        state.setIsLiveStream(true);
        state.setStreamType(RewindPlaybackState.StreamType.LIVESTREAM);
        // Port 0 let the system pick a free port. The URL points at that socket, so the player
        // connects and then waits with no answer.
        state.setLiveStreamURL("http://127.0.0.1:" + silent.getLocalPort() + "/live.m3u8");
        state.setPodcastTitle("Morning Song");
        state.setPodcastArtist("The Sample Band");
        service.startPlayback(state);

        // startPlayback marks the state PLAYING and sets playWhenReady at once, although no stream
        // data has loaded.
        assertEquals(RewindPlaybackState.State.PLAYING, state.getStreamState());
        assertTrue(RewindMediaPlayerJ.getInstance().getExoPlayer().getPlayWhenReady());
        // startPlayback gives the stream an id.
        assertNotNull(state.getUniquePodcastID());
        Notification notification = shadowService.getLastForegroundNotification();
        assertEquals("Morning Song", shadowOf(notification).getContentTitle());
        // While playing, the notification's first action is Pause.
        assertEquals("Pause", notification.actions[0].title);

        controller.withIntent(new Intent("action_pause")).startCommand(0, 2);
        assertEquals(RewindPlaybackState.State.PAUSED, RewindPlaybackState.getInstance().getStreamState());
        assertFalse(RewindMediaPlayerJ.getInstance().getExoPlayer().getPlayWhenReady());
        // Pause leaves the foreground but keeps the player: playWhenReady turns false while the
        // player itself remains.
        assertTrue(shadowService.isForegroundStopped());

        // Nothing had loaded, so the saved place is 0 and resume plays afresh: a start, then the resume.
        controller.withIntent(new Intent("action_resume")).startCommand(0, 3);
        assertEquals(RewindPlaybackState.State.PLAYING, RewindPlaybackState.getInstance().getStreamState());
        assertTrue(RewindMediaPlayerJ.getInstance().getExoPlayer().getPlayWhenReady());

        controller.withIntent(new Intent("action_stop")).startCommand(0, 4);
        // Stop, unlike pause, releases the player, so getExoPlayer returns null afterwards.
        assertNull(RewindMediaPlayerJ.getInstance().getExoPlayer());
        // The state was dropped with the player: the next one starts empty.
        assertNull(RewindPlaybackState.getInstance().getStreamType());
        assertTrue(shadowService.isForegroundStopped());

        // The list holds every broadcast the app sent during the test, in order. The pause sent
        // before anything played added nothing, since the list begins with the started broadcast.
        List<String> broadcasts = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) broadcasts.add(intent.getAction());
        assertEquals(List.of(
                "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started",
                "action_pause",
                "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.started",
                "action_resume",
                "za.co.immedia.alchemy.service.MediaPlayerService.action.playback.stopped"), broadcasts);
        silent.close();
    }
}
