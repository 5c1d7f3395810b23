/*
 * Walks registration through the real screens: Login, then Register, then CheckNum, then
 * SetPassword. After each click, next() reads the intent the current screen started and builds
 * that activity from it, so every step receives exactly what the app passed along. Accounts
 * supplies fresh mobiles and reads SMS codes back from the shared backend. The final login with
 * the new password proves it was stored.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvodor.view.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Register from the login screen: phone and terms, the SMS code, then a password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Set once before any test runs; Accounts uses it to create the mobile that is already taken.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    /** The screen the given one started, set up as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a screen may be passed to next() once per
        // screen it started. The assertion fails if the started class is not the expected type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the 4-digit SMS code into CheckNumActivity's boxes, one digit each. */
    static void typeCode(CheckNumActivity check, String code) {
        // Precondition: code has at least four characters, or substring throws. For "4821", the
        // boxes get "4", "8", "2" and "1" in order.
        check.mCheckNum1.setText(code.substring(0, 1));
        check.mCheckNum2.setText(code.substring(1, 2));
        check.mCheckNum3.setText(code.substring(2, 3));
        check.mCheckNum4.setText(code.substring(3, 4));
    }

    @Test
    public void registerNewAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtras(new Bundle())).setup().get();
        login.mRegisterBtn.performClick();
        RegisterActivity register = next(login, RegisterActivity.class);

        // an existing phone is refused
        register.mTerms.setChecked(true);
        // This mobile is already signed up. The refusal comes from the server, so the toast is
        // polled instead of read at once.
        register.mAccountEdt.setText(Accounts.signUp(server));
        register.mNextBtn.performClick();
        assertTrue(TestBackend.await(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast())));

        String mobile = Accounts.newMobile();
        register.mAccountEdt.setText(mobile);
        register.mTerms.setChecked(false);
        register.mNextBtn.performClick();
        // The unticked-terms check gives its toast with no server round trip, so no await is
        // needed.
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());

        register.mTerms.setChecked(true);
        register.mNextBtn.performClick();
        // Register finishes only after the code request succeeds. The started CheckNum intent is
        // read only after that.
        assertTrue(TestBackend.await(register::isFinishing));
        CheckNumActivity check = next(register, CheckNumActivity.class);
        // "3" is the SMS code type, the same value the invitation test sends as "type" when
        // requesting a registration code.
        typeCode(check, Accounts.smsCode(mobile, "3"));
        assertTrue(TestBackend.await(check::isFinishing));

        SetPasswordActivity password = next(check, SetPasswordActivity.class);
        password.mPasswordEdt.setText("newuser1");
        password.mNextBtn.performClick();
        assertTrue(TestBackend.await(password::isFinishing));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // logIn returns null when the login succeeds, as the assertions throughout these tests
        // expect.
        assertNull(Accounts.logIn(mobile, "newuser1"));
    }
}
