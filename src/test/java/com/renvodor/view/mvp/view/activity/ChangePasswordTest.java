/*
 * Walks the SMS password change while logged in. The flow runs from PasswdSettingActivity through
 * RegisterActivity, CheckNumActivity and SetPasswordActivity, and each screen must finish before
 * RegisterTest.next takes up the next one. The account's number comes prefilled and locked, and
 * the code is taken from Accounts.smsCode. Saving the new password logs the user out and leads to
 * LoginActivity. The backend then refuses the old password and accepts the new one.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renvodor.view.TestBackend;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Change the login password by SMS while logged in; the user is logged out and logs in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Test
    public void changeLoginPassword() {
        String mobile = Accounts.signUp(server);
        // A null result means the login went through, so the settings screen opens for a logged-in
        // user.
        assertNull(Accounts.logIn(mobile, Accounts.PASSWORD));
        PasswdSettingActivity settings = Robolectric.buildActivity(PasswdSettingActivity.class, new Intent()).setup().get();
        settings.mLogin.performClick();

        RegisterActivity register = RegisterTest.next(settings, RegisterActivity.class);
        assertEquals(mobile, register.mAccountEdt.getText().toString());
        // In this flow the number is fixed to the logged-in account and cannot be edited.
        assertFalse(register.mAccountEdt.isEnabled());
        register.mNextBtn.performClick();
        assertTrue(TestBackend.await(register::isFinishing));

        CheckNumActivity check = RegisterTest.next(register, CheckNumActivity.class);
        RegisterTest.typeCode(check, Accounts.smsCode(mobile, "10"));
        assertTrue(TestBackend.await(check::isFinishing));

        SetPasswordActivity password = RegisterTest.next(check, SetPasswordActivity.class);
        password.mPasswordEdt.setText("changed1");
        password.mNextBtn.performClick();
        assertTrue(TestBackend.await(password::isFinishing));
        // Saving the password also logs the user out and finishes the settings screen that started
        // the flow.
        assertFalse(AccountUtils.isLogin());
        assertTrue(settings.isFinishing());
        RegisterTest.next(password, LoginActivity.class);

        // The old password now gets the backend's wrong-credentials message, while the new one
        // logs in.
        assertEquals("账号或密码错误", Accounts.logIn(mobile, Accounts.PASSWORD));
        assertNull(Accounts.logIn(mobile, "changed1"));
    }
}
