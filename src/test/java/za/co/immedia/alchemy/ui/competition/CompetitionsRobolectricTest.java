/*
 * Checks Home's competitions tab against StandInServer's sample data: the tab lists the
 * competitions and tapping the first card starts a view intent for that competition's page. The
 * list loads asynchronously, so the test polls it on the main looper before using it.
 */
package za.co.immedia.alchemy.ui.competition;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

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
import za.co.immedia.alchemy.HomeScreens;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browse competitions: Home's competitions tab lists the stand-in's competitions and a card opens
 * the competition's page in a custom tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionsRobolectricTest {

    @Before
    public void setUp() {
        // Each run starts the server afresh from the sample data and stops it afterwards.
        StandInServer.start("stubs/servers/sample-data.json");
        BoundServices.forThePlaybackBar();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void theCompetitionsTabListsCompetitionsAndACardOpensItsPage() throws Exception {
        new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).setUser(StandInSignIn.signIn("+27820000002"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeScreens.open(home, home.getString(R.string.home_tab_competitions));

        View card = null;
        // Polls at most 200 times with 50 ms sleeps, about ten seconds, idling the main looper
        // each pass so loaded results reach the list.
        for (int i = 0; i < 200 && card == null; i++) {
            ShadowLooper.idleMainLooper();
            RecyclerView list = home.findViewById(R.id.fragment_competitions_recycler_view);
            if (list != null && list.getChildCount() > 0) card = list.getChildAt(0);
            else Thread.sleep(50);
        }

        assertEquals("Win concert tickets",
                ((TextView) card.findViewById(R.id.list_item_competition_title_text_view)).getText().toString());
        // The card view inside the row owns the click; it must start a view intent carrying the
        // competition's page address.
        card.findViewById(R.id.list_item_competition_card_view).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/competitions/1", opened.getDataString());
    }
}
