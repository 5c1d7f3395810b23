/*
 * Tests phone-and-password login under Robolectric against the shared test backend, each on a
 * freshly signed-up account. The first test walks the login button through three states in turn on
 * one screen: an empty account, a wrong password, and the right password. It checks the toast, the
 * login state held by AccountUtils and whether the screen closed. The second test enters login
 * from the Home screen. It checks that the screen started after login resolves to a singleTask
 * activity.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Log in with phone and password; empty fields and a wrong password are refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set once for the class; both tests sign up on it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Test
    public void logInWithPhoneAndPassword() {
        String mobile = Accounts.signUp(server);
        // LoginActivity is given an Intent with an empty extras Bundle and not a bare Intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtras(new Bundle())).setup().get();

        login.mAccountEdt.setText("");
        login.mLoginBtn.performClick();
        // An empty account is refused locally with a toast, before any request is made.
        assertEquals("请检查账户和密码是否输入正确", ShadowToast.getTextOfLatestToast());

        login.mAccountEdt.setText(mobile);
        login.mPasswordEdt.setText("wrong-password");
        login.mLoginBtn.performClick();
        // The wrong-password answer comes from the backend and must leave the user logged out and
        // the screen open.
        assertTrue(TestBackend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AccountUtils.isLogin());
        assertFalse(login.isFinishing());

        login.mPasswordEdt.setText(Accounts.PASSWORD);
        login.mLoginBtn.performClick();
        // On the right password the screen closes, AccountUtils reports the user as logged in with
        // the mobile used, and Home is started.
        assertTrue(TestBackend.await(login::isFinishing));
        assertTrue(AccountUtils.isLogin());
        assertEquals(mobile, AccountUtils.getTel());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInFromHomeKeepsOneHome() {
        String mobile = Accounts.signUp(server);
        HomeActivity home = Forms.home();
        home.findViewById(R.id.home_title_left_btn).performClick();
        // The login screen is built from the intent Home started, so it receives whatever extras
        // Home passed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        login.mAccountEdt.setText(mobile);
        login.mPasswordEdt.setText(Accounts.PASSWORD);
        login.mLoginBtn.performClick();
        assertTrue(TestBackend.await(login::isFinishing));
        // back to the Home below, not a second one on top
        ActivityInfo back = shadowOf(login).getNextStartedActivity().resolveActivityInfo(home.getPackageManager(), 0);
        // LAUNCH_SINGLE_TASK means Android reuses an existing instance of the activity instead of
        // stacking a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, back.launchMode);
    }
}
