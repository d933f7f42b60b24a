package za.co.immedia.alchemy.ui.settings;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.Platform;
import standin.StandInServer;
import za.co.immedia.alchemy.BoundServices;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.StandInSignIn;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static za.co.immedia.alchemy.AwaitKt.await;

/**
 * Delete my account (J30), from Settings: the screen asks the stand-in for an OTP to the account's
 * number, the typed OTP and the confirmation delete the user there, and the app, signed out, goes
 * home.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountRobolectricTest {

    private static final String PHONE = "+27820000002";

    @Before
    public void setUp() throws Exception {
        StandInServer.start("stubs/servers/sample-data.json");
        BoundServices.forThePlaybackBar();
        // The user is stored before any screen is built, so the screens start signed in as this
        // account.
        new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson()).setUser(StandInSignIn.signIn(PHONE));
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    @Test
    public void theOtpTheServerIssuedDeletesTheAccount() {
        // A separate SettingsHelper on the same application, used to read the stored user that the
        // screens change.
        SettingsHelper stored = new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson());
        SettingsActivity settings = SettingsRobolectricTest.fromHome();
        // Home keeps the account's number from the stand-in's answer.
        await(() -> stored.getApplicationUser().phoneNumber);
        settings.findViewById(R.id.row_item_delete_account).performClick();
        // Building from the started intent gives the delete screen whatever extras Settings put in
        // it.
        FragmentActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        delete.findViewById(R.id.bt_delete).performClick();
        // The OTP screen's fragment sits in base_settings_container, which the next line looks up.
        FragmentActivity otpScreen = Robolectric.buildActivity(DeleteAccountOTPActivity.class, shadowOf(delete).getNextStartedActivity()).setup().get();
        Fragment otp = otpScreen.getSupportFragmentManager().findFragmentById(R.id.base_settings_container);
        String code = await(() -> StandInServer.lastOtp(PHONE));
        ((EditText) otp.requireView().findViewById(R.id.otp_edit_text)).setText(code);
        otp.requireView().findViewById(R.id.confirm_button).performClick();
        // The confirmation is a DialogFragment tagged "CustomDialog", added only after the OTP is
        // confirmed, so the test waits for it.
        DialogFragment confirm = await(() -> (DialogFragment) otpScreen.getSupportFragmentManager().findFragmentByTag("CustomDialog"));
        assertTrue(Platform.INSTANCE.getUsers().containsKey(PHONE));
        ((AlertDialog) confirm.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Waits for the screen to start Home, which happens only after the deletion has run.
        Intent home = await(() -> shadowOf(otpScreen).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(Platform.INSTANCE.getUsers().containsKey(PHONE));
        // The local user is cleared as well, so the app is signed out.
        assertNull(stored.getApplicationUser());
    }
}
