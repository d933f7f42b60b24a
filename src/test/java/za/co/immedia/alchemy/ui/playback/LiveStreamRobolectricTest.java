/*
 * Builds HomeActivity with the playback service already bound by BoundServices, finds
 * PlaybackFragment by its tag, and drives its play button and channel list. The state is shared
 * through RewindPlaybackState and the RewindMediaPlayerJ singleton. For that reason tearDown stops
 * the player before the server goes down, so one test's playback does not reach the next. The
 * second test pushes a new live-stream list over the server's WebSocket and waits until the bar
 * shows the new metadata and channel names.
 */
package za.co.immedia.alchemy.ui.playback;

import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.service.RewindMediaPlayerService;
import za.co.immedia.alchemy.ui.home.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static za.co.immedia.alchemy.AwaitKt.await;

/**
 * Listen to the live stream: Home's playback bar lists the stand-in's live channels, play starts the
 * media-playback service on the first channel, a tap on another channel switches to it, and the
 * button then stops it; the next play starts the channel starred as the favourite.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamRobolectricTest {

    /**
     * The service bound in setUp, checked later to be the very instance the bar uses.
     */
    private RewindMediaPlayerService service;

    @Before
    public void setUp() {
        StandInServer.start("stubs/servers/sample-data.json");
        // Every device has an id (the play telemetry carries it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        service = BoundServices.forThePlaybackBar();
    }

    @After
    public void tearDown() {
        // RewindMediaPlayerJ is a singleton, so its player is stopped here before the server shuts
        // down.
        RewindMediaPlayerJ.getInstance().stop(false);
        StandInServer.stop();
    }

    @Test
    public void theBarListsTheChannelsPlaysTheFirstSwitchesAndStops() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PlaybackFragment bar = (PlaybackFragment) home.getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG);
        RecyclerView channels = bar.requireView().findViewById(R.id.rv_multistream);
        await(() -> channels.getAdapter() != null);
        // The sample data holds two live channels, so the adapter has two items.
        assertEquals(2, channels.getAdapter().getItemCount());
        // The bar must hold the service BoundServices bound, not a separate instance.
        assertSame(service, bar.getRewindMediaPlayerService());

        // Asserted before the main looper runs again: the stand-in's playlists hold no media, and
        // ExoPlayer's end of them would stop the player.
        bar.requireView().findViewById(R.id.playback_button).performClick();
        RewindPlaybackState state = RewindPlaybackState.getInstance();
        assertEquals(RewindPlaybackState.State.PLAYING, state.getStreamState());
        assertEquals("http://127.0.0.1:8765/files/live.m3u8", state.getLiveStreamURL());
        // playWhenReady being true shows that play was requested, even though the player has no
        // media it can load.
        assertTrue(RewindMediaPlayerJ.getInstance().getExoPlayer().getPlayWhenReady());

        // The list is measured exactly 1080 wide and at most 1920 tall, then laid out, so its rows
        // are bound and position 1 has a view holder to find.
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, channels.getMeasuredWidth(), channels.getMeasuredHeight());
        View talk = channels.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Station Talk", ((TextView) talk.findViewById(R.id.title_text_view)).getText().toString());
        talk.performClick();
        // Tapping another channel while playing keeps the state PLAYING and moves it to that
        // channel's stream URL.
        assertEquals(RewindPlaybackState.State.PLAYING, RewindPlaybackState.getInstance().getStreamState());
        assertEquals("http://127.0.0.1:8765/files/live2.m3u8", RewindPlaybackState.getInstance().getLiveStreamURL());

        // The live stream has no pause: the button stops it, releases the player and shows play again.
        ImageView button = bar.requireView().findViewById(R.id.playback_button);
        button.performClick();
        assertFalse(bar.isPlaying());
        assertNull(RewindMediaPlayerJ.getInstance().getExoPlayer());
        // The drawable's source resource shows which icon is up: the start animation after
        // stopping, the stop animation while playing.
        assertEquals(R.drawable.drawable_animated_start, shadowOf(button.getDrawable()).getCreatedFromResId());

        // Starred as the favourite, Station Talk is what the button plays next.
        talk.findViewById(R.id.favourite).performClick();
        button.performClick();
        // With the favourite set, play starts the second channel rather than the first.
        assertTrue(bar.isPlaying());
        assertEquals("http://127.0.0.1:8765/files/live2.m3u8", RewindPlaybackState.getInstance().getLiveStreamURL());
        assertEquals(R.drawable.drawable_animated_stop, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** Live updates: a live-stream frame the server sends over the WebSocket renews the bar's channels and what it shows. */
    @Test
    public void aLiveStreamFrameRenewsTheBarsChannels() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PlaybackFragment bar = (PlaybackFragment) home.getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG);
        RecyclerView channels = bar.requireView().findViewById(R.id.rv_multistream);
        // Both the channel list and at least one open WebSocket must exist before the push; with
        // no sockets the frame would reach no client.
        await(() -> channels.getAdapter() != null && !StandInServer.INSTANCE.getSockets().isEmpty());

        // The new list keeps live-1 and adds now-playing metadata to it, and it puts live-3, Night
        // FM, with no metadata, in the second place.
        StandInServer.updateLiveStreams("[{\"id\":\"live-1\",\"name\":\"Station FM\",\"streams\":[{\"id\":\"stream-1\",\"type\":\"HLS\","
                + "\"url\":\"http://127.0.0.1:8765/files/live.m3u8\",\"metadata\":{\"artist\":\"The Night Crew\",\"title\":\"Evening Song\"}}]},"
                + "{\"id\":\"live-3\",\"name\":\"Night FM\",\"streams\":[{\"id\":\"stream-3\",\"type\":\"HLS\",\"url\":\"http://127.0.0.1:8765/files/live2.m3u8\"}]}]");
        // The pushed title appearing in the bar's stream info shows that the frame was received
        // and applied.
        await(() -> bar.getStreamInfo().contains("Evening Song"));
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        channels.layout(0, 0, channels.getMeasuredWidth(), channels.getMeasuredHeight());
        // Position 1 now reads Night FM instead of the sample's second channel, so the list was
        // rebuilt from the frame.
        assertEquals("Night FM", ((TextView) channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_text_view)).getText().toString());
    }
}
