/*
 * Robolectric tests that run HomeActivity against StandInServer, which is started from the
 * sample-data stub before each test and stopped after it. Each test opens the web tab through
 * HomeScreens and idles the main looper before reading any view. They check the web view's and PDF
 * viewer's visibility and the URL the WebView shadow last loaded. The tab's address comes from the
 * static TenantConfig.webTabUrl, which one test swaps for a PDF address and puts back when it
 * ends.
 */
package za.co.immedia.alchemy.ui.webview;

import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.HomeScreens;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.utils.TenantConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Open a tenant web page in a tab: Home's web tab loads the page the tenant's settings name; a
 * setting that names a PDF opens the PDF viewer on it instead.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewRobolectricTest {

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
    public void theWebTabLoadsTheTenantsPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeScreens.open(home, home.getString(R.string.home_tab_web));
        // Runs the work that opening the tab queued on the main thread; views read before this
        // could still show their state from before the tab opened.
        ShadowLooper.idleMainLooper();

        WebView page = home.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.pdf_viewer).getVisibility());
        // The expected address is built from StandInServer.BASE_URL, so the check follows whatever
        // base the server reports rather than a fixed host.
        assertEquals(StandInServer.BASE_URL + "/files/web.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void rotatingHomeLoadsTheWebTabsPageAgain() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeScreens.open(controller.get(), controller.get().getString(R.string.home_tab_web));
        ShadowLooper.idleMainLooper();

        // recreate() destroys and rebuilds the activity as a configuration change would, so the
        // views must be looked up on the new instance it returns and not on the old one.
        HomeActivity home = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(StandInServer.BASE_URL + "/files/web.html", shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aPdfInTheWebTabOpensTheViewer() throws Exception {
        // The field is read and written with a null receiver, so it is static; setAccessible lets
        // it be changed whatever its visibility, and the old value is kept in setting.
        Field webTabUrl = TenantConfig.class.getDeclaredField("webTabUrl");
        webTabUrl.setAccessible(true);
        Object setting = webTabUrl.get(null);
        webTabUrl.set(null, StandInServer.BASE_URL + "/files/guide.pdf");
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            HomeScreens.open(home, home.getString(R.string.home_tab_web));
            ShadowLooper.idleMainLooper();

            assertEquals(View.GONE, home.findViewById(R.id.webview).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.pdf_viewer).getVisibility());
            // A null last-loaded URL shows the PDF address was never handed to the WebView.
            assertNull(shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl());
        } finally {
            // Restores the saved setting even when an assertion above throws, so the PDF address
            // does not carry over into tests that run after this one.
            webTabUrl.set(null, setting);
        }
    }
}
