/*
 * Edits and signs out a profile on Home against StandInServer, for a user that setUp signs in and
 * stores. profileTab builds a fresh Home on its profile tab and waits for the field rows. city,
 * gender and birthday pick those rows by attached child index 0, 1 and 2, so they depend on the
 * tenant's field order in the sample data and on the list starting at its top. Saved values are
 * checked in Platform.INSTANCE's user record, then read back through a second Home.
 */
package za.co.immedia.alchemy.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

import standin.Platform;
import standin.StandInServer;
import za.co.immedia.alchemy.HomeScreens;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static za.co.immedia.alchemy.AwaitKt.await;

/**
 * Edit my profile and sign out (J27), on the home screen's profile tab for a signed-in user: a new
 * name, email, a text field, a drop-down and a date are saved at the stand-in and shown again by a
 * new home screen; a photo picked from the gallery is uploaded; signing out from the drawer brings the sign-in entry back and hides the account rows of
 * Settings, and the profile tab then leads to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRobolectricTest {

    private static final String PHONE = "+27820000002";

    @Before
    public void setUp() throws Exception {
        StandInServer.start("stubs/servers/sample-data.json");
        BoundServices.forThePlaybackBar();
        // The user is stored before any screen is built, so Home opens signed in.
        new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).setUser(StandInSignIn.signIn(PHONE));
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void anEditedNameEmailAndFieldsAreSavedAndShownAfterARestart() throws Exception {
        HomeActivity home = profileTab();
        EditText name = home.findViewById(R.id.username_edit_text);
        assertEquals("Thandi Mokoena", name.getText().toString());
        name.setText("Sipho Dlamini");
        ((EditText) home.findViewById(R.id.email_edit_text)).setText("sipho@example.com");
        // The date comes from the picker the field opens.
        birthday(home).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months start at 0, so MAY (4) with 1990 and 17 is saved as "1990/05/17".
        picker.updateDate(1990, Calendar.MAY, 17);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        city(home).setText("Durban");
        Spinner gender = gender(home);
        // Picks the option by its label; the loop keeps the last match.
        for (int i = 0; i < gender.getCount(); i++) if ("Male".equals(gender.getItemAtPosition(i))) gender.setSelection(i);
        // Runs the work the edits posted, such as the spinner's selection callback, before save
        // reads the form.
        ShadowLooper.idleMainLooper();
        // clickMenuItem returns true only when the activity handled the save item.
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_save));
        await(() -> "Durban".equals(Platform.INSTANCE.getUsers().get(PHONE).getFieldValues().get("pf-city")));
        assertEquals("Sipho Dlamini", Platform.INSTANCE.getUsers().get(PHONE).getName());
        // A drop-down's value is the id of the chosen option.
        assertEquals("o-2", Platform.INSTANCE.getUsers().get(PHONE).getFieldValues().get("pf-gender"));
        assertEquals("1990/05/17", Platform.INSTANCE.getUsers().get(PHONE).getFieldValues().get("pf-birthday"));
        assertEquals("sipho@example.com", Platform.INSTANCE.getUsers().get(PHONE).getProfile().get("email").getAsString());

        HomeActivity again = profileTab();
        assertEquals("Sipho Dlamini", ((EditText) again.findViewById(R.id.username_edit_text)).getText().toString());
        assertEquals("Durban", city(again).getText().toString());
        assertEquals("Male", gender(again).getSelectedItem());
        assertEquals("1990/05/17", birthday(again).getText().toString());
        assertEquals("sipho@example.com", ((EditText) again.findViewById(R.id.email_edit_text)).getText().toString());
    }

    @Test
    public void aBirthdayStoredAsYearMonthDayIsShown() throws Exception {
        // The form stores a dashed date once it has converted a timestamp.
        Platform.INSTANCE.getUsers().get(PHONE).getFieldValues().put("pf-birthday", "1990-05-17");
        assertEquals("1990-05-17", birthday(profileTab()).getText().toString());
    }

    @Test
    public void aPickedPhotoIsUploadedToTheStandIn() throws Exception {
        HomeActivity home = profileTab();
        // A gallery app that picks images.
        ComponentName gallery = new ComponentName("gallery", "gallery.Pick");
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK, "image/*");
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(gallery, pick);
        // The storage permission is granted up front, so the tap starts the picker and does not
        // ask for the permission.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(home.getCacheDir(), "photo.png");
        // Writes a real 64 by 48 PNG with the JVM's ImageIO, so the app has a decodable file to
        // upload.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);

        home.findViewById(R.id.profile_image).performClick();
        // The picker is started for a result; this pops that start and checks that it is a pick.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, started.getAction());
        // Delivers the file's uri as the picker's OK result, which starts the upload.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        String url = await(() -> Platform.INSTANCE.getUsers().get(PHONE).getProfile().get("profileImageUrl")).getAsString();
        // The app stores the url when the upload's answer reaches it, after the stand-in has it.
        await(() -> url.equals(new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).getApplicationUser().profileImageUrl));
    }

    @Test
    public void signingOutBringsTheSignInEntryBack() throws Exception {
        // setUp stored a user, so this Home opens signed in.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_container)).getMenu();
        drawer.performIdentifierAction(R.id.nav_sign_out, 0);
        // Runs the posted work so the sign-out confirmation is showing.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the sign-out's work and the drawer's rebuild before the menu is checked.
        ShadowLooper.idleMainLooper();

        // The drawer shows the sign-in entry in place of the sign-out one.
        assertNull(drawer.findItem(R.id.nav_sign_out));
        assertNotNull(drawer.findItem(R.id.nav_sign_in));
        assertNull(new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).getApplicationUser());
        // Settings keeps its account rows for signed-in users.
        ((NavigationView) home.findViewById(R.id.navigation_footer)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Settings is built from the intent the footer's settings item started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.row_item_delete_account).getVisibility());
        // The profile tab of a signed-out user leads to the sign-in screen.
        HomeScreens.open(home, home.getString(R.string.home_tab_profile));
        // Runs the tab's work so the start of the sign-in screen is recorded.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A new home screen on its profile tab, once the stand-in's answers fill the form. */
    private static HomeActivity profileTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeScreens.open(home, home.getString(R.string.home_tab_profile));
        // Returns once the profile fields list exists and has at least one row.
        await(() -> {
            RecyclerView fields = home.findViewById(R.id.recycler_view);
            return fields != null && fields.getChildCount() > 0;
        });
        return home;
    }

    /** The "City" profile field, the tenant's first. */
    private static EditText city(HomeActivity home) {
        RecyclerView fields = home.findViewById(R.id.recycler_view);
        // Child index 0 equals the first field only while the list has not scrolled.
        return fields.getChildAt(0).findViewById(R.id.profile_field);
    }

    /** The "Gender" drop-down, the tenant's second field. */
    private static Spinner gender(HomeActivity home) {
        RecyclerView fields = home.findViewById(R.id.recycler_view);
        return fields.getChildAt(1).findViewById(R.id.profile_spinner);
    }

    /** The "Date of birth" field, the tenant's third. */
    private static EditText birthday(HomeActivity home) {
        RecyclerView fields = home.findViewById(R.id.recycler_view);
        return fields.getChildAt(2).findViewById(R.id.date_field);
    }
}
