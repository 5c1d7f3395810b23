/*
 * Drives the one-screen forgot-password flow against the shared test backend. A freshly signed-up
 * number requests an SMS code, and a deliberately wrong code is refused with a toast while the
 * activity stays open. The real code then finishes the screen. Logging in afterwards shows that
 * the old password no longer works and the new one does.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.renvodor.view.TestBackend;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Forgot password, SMS code and a new password on one screen, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Test
    public void resetForgottenPassword() {
        String mobile = Accounts.signUp(server);
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, new Intent().putExtras(new Bundle())).setup().get();
        forget.mTelEdt.setText(mobile);
        forget.mSendSMS.performClick();
        // The SMS code arrives asynchronously, so the test polls until the backend holds one for
        // this number before reading it.
        assertTrue(TestBackend.await(() -> Accounts.smsCode(mobile, "10") != null));
        String code = Accounts.smsCode(mobile, "10");
        forget.mPasswordEdt.setText("newpass2");

        // a wrong code is refused and the screen stays open
        forget.mSendSMSEdt.setText(code.equals("0000") ? "1111" : "0000");
        forget.mNextBtn.performClick();
        assertTrue(TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(forget.isFinishing());

        forget.mSendSMSEdt.setText(code);
        forget.mNextBtn.performClick();
        assertTrue(TestBackend.await(forget::isFinishing));

        // The test expects the sign-up password to stop working once the reset has finished.
        Accounts.logIn(mobile, Accounts.PASSWORD);
        assertFalse(AccountUtils.isLogin());
        Accounts.logIn(mobile, "newpass2");
        assertTrue(AccountUtils.isLogin());
        assertEquals(mobile, AccountUtils.getTel());
    }
}
