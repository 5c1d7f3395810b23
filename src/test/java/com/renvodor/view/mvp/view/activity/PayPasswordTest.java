/*
 * Walks a new user through setting a pay password, then through resetting it after forgetting it.
 * The password is set from the password settings screen by typing six digits twice on the reset
 * screen's keypad. The reset goes from the pay dialog's "forgot" link through the register
 * screen's SMS request, the code check screen and back to the reset screen. Each next screen is
 * built from the intent the previous one started, using RegisterTest.next, and every backend round
 * trip is awaited.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.mvp.view.dialog.InputPasswordDialog;
import com.renvodor.view.utils.ResUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Set the pay password the first time, then reset it by SMS from the pay dialog's "forgot". */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /**
     * Indexed by digit value, so type can map a character with c - '0'; for example, '7' gives
     * KEYS[7], which is R.id.keyboard_7.
     */
    private static final int[] KEYS = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4,
            R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9};

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    private static void type(Activity keypad, String digits) {
        for (char c : digits.toCharArray()) {
            keypad.findViewById(KEYS[c - '0']).performClick();
        }
    }

    @Test
    public void setThenResetPayPassword() {
        String mobile = Accounts.signUp(server);
        // The test expects null from a successful log in.
        assertNull(Accounts.logIn(mobile, Accounts.PASSWORD));
        PasswdSettingActivity settings = Robolectric.buildActivity(PasswdSettingActivity.class, new Intent()).setup().get();
        // The pay row of the password settings opens the reset screen, read below as the next
        // started activity.
        settings.mPay.performClick();
        ResetPayPasswordActivity first = RegisterTest.next(settings, ResetPayPasswordActivity.class);
        type(first, "123456");
        // A different second entry is rejected with input_not_same.
        type(first, "654321");
        assertEquals(ResUtils.getString(R.string.input_not_same), ShadowToast.getTextOfLatestToast());
        // A single matching entry then finishes the screen, so the first entry survives the
        // mismatch and only the confirmation is asked again.
        type(first, "123456");
        assertTrue(TestBackend.await(first::isFinishing));
        assertEquals(ResUtils.getString(R.string.set_pay_password_succeed), ShadowToast.getTextOfLatestToast());

        // forgot it while paying: the dialog's "forgot" leads through the SMS code to a new one
        InputPasswordDialog dialog = new InputPasswordDialog(settings);
        dialog.show();
        dialog.findViewById(R.id.forget_password).performClick();
        // The dialog starts its screen from the application rather than from an activity, so the
        // intent is read from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        register.mNextBtn.performClick();
        assertTrue(TestBackend.await(register::isFinishing));
        CheckNumActivity check = RegisterTest.next(register, CheckNumActivity.class);
        // The code is the one the backend recorded for this mobile under type "10".
        RegisterTest.typeCode(check, Accounts.smsCode(mobile, "10"));
        assertTrue(TestBackend.await(check::isFinishing));
        ResetPayPasswordActivity reset = RegisterTest.next(check, ResetPayPasswordActivity.class);
        // The new password is entered twice; a matching pair finishes the screen with the
        // "modified" toast rather than the "set" one.
        type(reset, "246802");
        type(reset, "246802");
        assertTrue(TestBackend.await(reset::isFinishing));
        assertEquals(ResUtils.getString(R.string.modify_pay_password_succeed), ShadowToast.getTextOfLatestToast());
    }
}
