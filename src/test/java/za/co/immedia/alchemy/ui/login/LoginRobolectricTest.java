/*
 * Drives sign-in and registration through the app's real screens, starting from the launcher
 * intent. Robolectric records started intents instead of switching screens, so each next screen is
 * built by hand from the intent the previous one started. signInScreen walks to LoginActivity,
 * continueWith types a number and awaits the next step, and enterOtp types the OTP StandInServer
 * last issued and builds the Home screen it leads to. A successful sign-in is proven by resolving
 * the stored access token to a phone number through Platform. The wrong-OTP case proves instead
 * that no screen starts and no token is stored.
 */
package za.co.immedia.alchemy.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import standin.Platform;
import standin.StandInServer;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.register.OtpActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.model.ApplicationUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static za.co.immedia.alchemy.AwaitKt.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in by phone number and OTP (J3) and registration (J4), from the launcher through onboarding
 * and the real sign-in screens against the stand-in server: the OTP typed in is the one the
 * stand-in issued for the number.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRobolectricTest {

    private static final String KNOWN = "+27820000002";

    @Before
    public void startServer() {
        StandInServer.start("stubs/servers/sample-data.json");
        BoundServices.forThePlaybackBar();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void newNumberRegistersAndSignsInWithTheIssuedOtp() {
        FragmentActivity login = signInScreen();
        // An unknown number leads to the agreements fragment in the login container rather than to
        // the OTP screen, so the supplier polls for that fragment type.
        Fragment agreements = continueWith(login, "821234567", () -> {
            Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.base_settings_container);
            return shown instanceof AgreementFragment ? shown : null;
        });
        // The EULA and age gate: continue is refused until both are accepted.
        agreements.requireView().findViewById(R.id.continue_button).performClick();
        idle();
        // A refused continue adds no child fragment. idle() runs the click's posted work first, so
        // a wrongly accepted continue would already show here.
        assertTrue(agreements.getChildFragmentManager().getFragments().isEmpty());
        ((SwitchMaterial) agreements.requireView().findViewById(R.id.age_permission_switch)).setChecked(true);
        ((SwitchMaterial) agreements.requireView().findViewById(R.id.eula_switch)).setChecked(true);
        agreements.requireView().findViewById(R.id.continue_button).performClick();
        // The registration form is a child fragment of the agreements screen, reached only once
        // both switches are on.
        Fragment register = await(() -> agreements.getChildFragmentManager().findFragmentById(R.id.base_settings_container));
        // The tenant's profile fields come from the stand-in before sign-in.
        await(() -> ((RecyclerView) register.requireView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        ((EditText) register.requireView().findViewById(R.id.username_edit_text)).setText("Sipho Dlamini");
        register.requireView().findViewById(R.id.continue_button).performClick();

        // Registration ends on the OTP screen for the full number with its country code. Passing
        // null makes enterOtp type the code the server issued.
        Activity home = enterOtp(await(() -> nextStarted(login, OtpActivity.class)), "+27821234567", null);
        assertNotNull(home);
        assertEquals("Sipho Dlamini", Platform.INSTANCE.getUsers().get("+27821234567").getName());
        assertSignedInAs("+27821234567");
    }

    @Test
    public void knownNumberSignsInWithTheIssuedOtp() {
        FragmentActivity login = signInScreen();
        Intent otp = continueWith(login, "820000002", () -> nextStarted(login, OtpActivity.class));
        assertNotNull(enterOtp(otp, KNOWN, null));
        assertSignedInAs(KNOWN);
    }

    @Test
    public void wrongOtpIsRefusedAndShownOnTheOtpField() {
        FragmentActivity login = signInScreen();
        Intent otp = continueWith(login, "820000002", () -> nextStarted(login, OtpActivity.class));
        // Picks a code that differs from the issued one: if the issued code is 0000, 1111 is
        // typed, otherwise 0000.
        String wrong = StandInServer.lastOtp(KNOWN).equals("0000") ? "1111" : "0000";
        FragmentActivity otpScreen = Robolectric.buildActivity(OtpActivity.class, otp).setup().get();
        Fragment otpFragment = otpScreen.getSupportFragmentManager().findFragmentById(R.id.base_settings_container);
        ((EditText) otpFragment.requireView().findViewById(R.id.otp_edit_text)).setText(wrong);
        otpFragment.requireView().findViewById(R.id.confirm_button).performClick();
        TextInputLayout field = otpFragment.requireView().findViewById(R.id.otp_input_layout);
        // await returns once the layout has an error set, and the next line compares that error's
        // text with the resource.
        await(() -> field.getError());
        assertEquals(otpScreen.getString(R.string.otp_invalid_message), field.getError().toString());
        assertNull(shadowOf(otpScreen).getNextStartedActivity());
        ApplicationUser user = new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).getApplicationUser();
        // A user object may still be stored after the refusal, but it must carry no access token.
        assertTrue(user == null || user.accessToken == null);
    }

    /**
     * The sign-in screen as the program reaches it for a user who is not signed in: the launcher
     * (splash), then onboarding, whose Back goes on to sign-in.
     */
    private static FragmentActivity signInScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each pass builds the screen the current intent names and follows the intent it starts,
        // until an intent names LoginActivity.
        while (!LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
            Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            Intent next = null;
            // A screen gets up to 40 rounds of idling plus a 50 ms sleep, about two seconds, to
            // start the next screen on its own.
            for (int i = 0; i < 40 && next == null; i++) {
                idle();
                next = shadowOf(screen).getNextStartedActivity();
                sleep();
            }
            // A screen that starts nothing on its own gets Back, and the screen it then starts is
            // awaited.
            if (next == null) {
                screen.onBackPressed();
                next = await(() -> shadowOf(screen).getNextStartedActivity());
            }
            intent = next;
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class is loaded from the intent's component name, so the same loop can build any
            // screen. An unknown class fails the test.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the number (country code from the picker: South Africa) and continues. */
    private static <T> T continueWith(FragmentActivity login, String number, Supplier<T> next) {
        // The fragment in the container must be the login form, otherwise the walk reached the
        // wrong screen.
        Fragment fragment = login.getSupportFragmentManager().findFragmentById(R.id.base_settings_container);
        assertTrue(fragment instanceof LoginFragment);
        ((EditText) fragment.requireView().findViewById(R.id.phone_edit_text)).setText(number);
        fragment.requireView().findViewById(R.id.continue_button).performClick();
        // next is polled through await, so it may return null until the click's result arrives.
        return await(next::get);
    }

    /** Types the OTP the stand-in issued for the number and returns the screen it goes on to. */
    private static Activity enterOtp(Intent otpIntent, String phone, String otp) {
        // The number reaches the OTP screen with its country code added, for example typed
        // 820000002 arrives as +27820000002.
        assertEquals(phone, otpIntent.getStringExtra(OtpActivity.ARG_EXTRA_CELLPHONE_NUMBER));
        FragmentActivity otpScreen = Robolectric.buildActivity(OtpActivity.class, otpIntent).setup().get();
        Fragment fragment = otpScreen.getSupportFragmentManager().findFragmentById(R.id.base_settings_container);
        ((EditText) fragment.requireView().findViewById(R.id.otp_edit_text)).setText(otp != null ? otp : StandInServer.lastOtp(phone));
        fragment.requireView().findViewById(R.id.confirm_button).performClick();
        Intent home = await(() -> nextStarted(otpScreen, HomeActivity.class));
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    private static void assertSignedInAs(String phone) {
        ApplicationUser user = new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).getApplicationUser();
        assertNotNull(user);
        // The stored token is resolved to its owner through Platform, so the check fails if the
        // app kept a token that belongs to another user.
        assertEquals(phone, Platform.INSTANCE.tokenUser(user.accessToken).getPhone());
    }

    private static Intent nextStarted(Activity from, Class<? extends Activity> to) {
        // Peeking first leaves a started activity of another class in the queue. Only a match is
        // taken off with getNextStartedActivity.
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && to.getName().equals(next.getComponent().getClassName()) ? shadowOf(from).getNextStartedActivity() : null;
    }

    private static void idle() {
        // Runs every task now queued on the main looper, including callbacks posted from network
        // replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
