/*
 * Tests logging out from Settings under Robolectric for a freshly signed-up and logged-in user.
 * The agreement flag is set to true first, and a password settings page is opened from Settings.
 * The logout click must then clear the login and the flag and finish both screens. A Settings
 * screen opened afterwards must hide the logout button.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvodor.view.TestBackend;
import com.renvodor.view.shared.LogicSharedPreference;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Log out from Settings; the account and the agreement flag are cleared and the account's pages close. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    /**
     * Builds Settings with an empty extras Bundle and brings it to the resumed state; it is called
     * twice, before and after logout.
     */
    private static SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent().putExtras(new Bundle())).setup().get();
    }

    @Test
    public void logOut() {
        // assertNull requires Accounts.logIn to return null, the same check the merchant tests
        // make after signing up.
        assertNull(Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD));
        LogicSharedPreference agreement = new LogicSharedPreference(RuntimeEnvironment.getApplication());
        // Set to true first, so the later false can only come from logging out.
        agreement.saveAgreementSure(true);
        SettingActivity settings = openSettings();
        settings.mPasswd.performClick();
        // RegisterTest.next is given the settings screen and the page class; the password screen
        // it returns must also be finishing after logout.
        PasswdSettingActivity passwords = RegisterTest.next(settings, PasswdSettingActivity.class);

        assertEquals(View.VISIBLE, settings.mLoginOutBtn.getVisibility());
        settings.mLoginOutBtn.performClick();
        assertFalse(AccountUtils.isLogin());
        assertFalse(agreement.getAgreementSure());
        assertTrue(settings.isFinishing());
        assertTrue(passwords.isFinishing());

        // A new Settings instance after logout hides the logout button.
        assertEquals(View.GONE, openSettings().mLoginOutBtn.getVisibility());
    }
}
