/*
 * Searches the bottom bar's menu first and the drawer's second, taking the first item whose title
 * equals the given text exactly. A tab is selected as a tap would select it, and a drawer item has
 * its action performed. A title found in neither menu fails the test.
 */
package za.co.immedia.alchemy;

import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import za.co.immedia.alchemy.ui.home.HomeActivity;

/**
 * Opens one of the home screen's screens by its title as the user would: its bottom-navigation tab,
 * or its drawer entry when the tabs are full (the tenant's mix tabs come first).
 */
public final class HomeScreens {

    private HomeScreens() {
    }

    public static void open(HomeActivity home, String title) {
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        Menu menu = tabs.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // contentEquals compares characters only, so a styled title still matches its plain
            // text.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                tabs.setSelectedItemId(menu.getItem(i).getItemId());
                return;
            }
        }
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_container)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            if (title.contentEquals(drawer.getItem(i).getTitle())) {
                drawer.performIdentifierAction(drawer.getItem(i).getItemId(), 0);
                return;
            }
        }
        throw new AssertionError("no screen titled " + title);
    }
}
