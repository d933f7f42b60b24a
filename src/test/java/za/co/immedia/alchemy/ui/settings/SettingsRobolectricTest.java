/*
 * Drives Settings as a signed-in user reaches it from the home drawer. It checks that two clicks
 * on the mobile-data row flip the stored download flag on and back off, and that each other row
 * starts its expected activity. setUp starts StandInServer on the sample data, prepares the
 * playback bar's services and saves a signed-in user before any activity is built, because
 * HomeActivity and SettingsActivity are only created inside the test. Both opens helpers follow
 * one pattern: click, take the next started intent from the Robolectric shadow, compare its
 * component class name, then return the intent so About and Terms can be built from it.
 */
package za.co.immedia.alchemy.ui.settings;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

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
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.subscriptions.ui.SubscriptionsActivity;
import za.co.immedia.alchemy.ui.about.AboutActivity;
import za.co.immedia.alchemy.ui.contentmoderation.BlockedMembersActivity;
import za.co.immedia.alchemy.ui.contentmoderation.MyDevicesActivity;
import za.co.immedia.alchemy.ui.contentmoderation.ReportedMembersActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.support.SupportActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.utils.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (J28), opened from the home screen's drawer by a signed-in user: the mobile-data row
 * turns downloads over mobile data on and off (the setting the download code reads), and each row
 * opens its screen; about and terms come up.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRobolectricTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before any activity asks it for data, and tearDown stops it so
        // each test starts from the same sample data.
        StandInServer.start("stubs/servers/sample-data.json");
        BoundServices.forThePlaybackBar();
        // Saving the user through SettingsHelper before HomeActivity is built is what lets the
        // drawer and the settings rows treat the user as signed in.
        new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).setUser(StandInSignIn.signIn("+27820000002"));
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void theMobileDataRowTogglesDownloadsAndEachRowOpensItsScreen() {
        SettingsActivity settings = fromHome();
        // Settings reads back the stored value that the mobile-data row writes, so each assertion
        // checks storage rather than the row's own view state.
        Settings stored = new Settings(settings);
        settings.findViewById(R.id.row_item_mobile_data).performClick();
        // The first click must turn the flag on and the second turn it off, so the test relies on
        // the flag starting off.
        assertTrue(stored.getBoolean("settings_download_using_mobile_data"));
        settings.findViewById(R.id.row_item_mobile_data).performClick();
        assertFalse(stored.getBoolean("settings_download_using_mobile_data"));

        opens(settings, R.id.row_item_request_support, SupportActivity.class);
        opens(settings, R.id.row_item_subscriptions, SubscriptionsActivity.class);
        opens(settings, R.id.row_item_blocked_members, BlockedMembersActivity.class);
        opens(settings, R.id.row_item_reported_members, ReportedMembersActivity.class);
        opens(settings, R.id.row_item_my_devices, MyDevicesActivity.class);
        opens(settings, R.id.row_item_delete_account, DeleteAccountActivity.class);
        // About and Terms are also built with setup() from their captured intents, so their
        // creation is exercised and not only the start call.
        Robolectric.buildActivity(AboutActivity.class, opens(settings, R.id.row_item_about, AboutActivity.class)).setup();
        Robolectric.buildActivity(TermsOfServiceActivity.class, opens(settings, R.id.row_item_terms, TermsOfServiceActivity.class)).setup();
    }

    /** The drawer's Settings on a new home screen. */
    static SettingsActivity fromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.navigation_footer)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        return Robolectric.buildActivity(SettingsActivity.class, opens(home, SettingsActivity.class)).setup().get();
    }

    /**
     * Clicks a row by view id, then checks the intent that click started and returns it.
     */
    private static Intent opens(Activity from, int row, Class<? extends Activity> screen) {
        from.findViewById(row).performClick();
        return opens(from, screen);
    }

    private static Intent opens(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity takes the oldest intent not yet read, so each call sees the one
        // from the click just before. A click that starts nothing gives null, and getComponent
        // then throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
