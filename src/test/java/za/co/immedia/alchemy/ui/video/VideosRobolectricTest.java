/*
 * Checks Home's videos tab for a signed-in and a signed-out user. The first test saves a user,
 * marks Wi-Fi as the active network and opens the tab. It then polls until the VideosFragment's
 * list shows its first card, taps the card and polls for the started intent. Finally it builds
 * VideoPlayerActivity from that intent and reads the media item its ExoPlayer was given. The
 * second test opens the tab with no user saved, waits for the error text and checks that the
 * action button starts LoginActivity with the videos tab's id as an extra.
 */
package za.co.immedia.alchemy.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;
import za.co.immedia.alchemy.HomeScreens;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.commonresourcekit.playback.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static za.co.immedia.alchemy.AwaitKt.await;

/**
 * Watch the tenant's videos: Home's videos tab lists the stand-in's catalogue and a video, on
 * Wi-Fi, opens the player on its stream; a signed-out user is asked to sign in, and the button opens the sign-in
 * screen for the videos tab.
 */
@RunWith(RobolectricTestRunner.class)
public class VideosRobolectricTest {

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
    public void theVideosTabListsTheCatalogueAndAVideoOpensItsPlayer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new SettingsHelper(app, new Gson()).setUser(StandInSignIn.signIn("+27820000002"));
        // An active, connected Wi-Fi network lets the tap go straight to the player, which is the
        // case this test checks. Robolectric's ConnectivityManager shadow reports this NetworkInfo
        // as active.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeScreens.open(home, home.getString(R.string.video));

        View card = null;
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds in all. The fragment and its
        // list appear only after the main looper runs and the catalogue arrives from the server.
        for (int i = 0; i < 200 && card == null; i++) {
            ShadowLooper.idleMainLooper();
            RecyclerView list = null;
            // The list is looked up again on each pass because the VideosFragment, or its view,
            // may not exist yet.
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof VideosFragment && f.getView() != null) list = f.getView().findViewById(R.id.recycler_view);
            if (list != null && list.getChildCount() > 0) card = list.getChildAt(0);
            else Thread.sleep(50);
        }
        // Card 0 is the first item of the catalogue, and its title must match the sample data.
        assertEquals("Studio session", ((TextView) card.findViewById(R.id.id_videos_title_text)).getText().toString());

        card.findViewById(R.id.list_item_video_card_view).performClick();
        Intent opened = null;
        // The started intent is polled for rather than read once, because it may only be posted
        // after work that the click sets off.
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            opened = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        // Building the player from the captured intent and reading its current media item checks
        // the stream the list handed over, not only the target class.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup().get();
        PlayerView view = player.findViewById(R.id.exoplayerView);
        assertEquals("http://127.0.0.1:8765/files/vid1.mp4",
                view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void aSignedOutUserIsAskedToSignInAndTheButtonOpensSignIn() {
        // No user is saved in this test, so Home runs signed out.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeScreens.open(home, home.getString(R.string.video));
        // Two waits are needed: the error view appears first, and its text is filled in
        // afterwards.
        TextView message = await(() -> home.findViewById(R.id.error_text_view));
        await(() -> message.getText().length() > 0);
        assertEquals(home.getString(R.string.error_message_sign_in, home.getString(R.string.video)), message.getText().toString());
        home.findViewById(R.id.action_button).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        // getIntExtra returns the default 0 if the extra is missing, which would fail against the
        // videos tab's menu id.
        assertEquals(R.id.navigation_videos, opened.getIntExtra(LoginActivity.SELECTED_TAB, 0));
    }
}
