/*
 * Checks the update flow started from Settings against the shared backend. While version 1 is
 * published, the version tap only toasts that the app is current. After version 2 is published as
 * forced, the tap shows VersionUpdateDialog with no cancel button, and back does not close it. The
 * update button then downloads the package and starts an ACTION_VIEW intent of the APK type,
 * closing both the dialog and Settings. The finally block republishes version 1, not forced, so
 * later tests on the shared server see no update.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.mvp.view.dialog.VersionUpdateDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A newer version found from Settings is downloaded and handed to the package installer; a forced one keeps its dialog. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Test
    public void forcedUpdateDownloadsAndInstalls() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtras(new Bundle())).setup().get();
        settings.mVersionBlock.performClick();
        assertTrue(TestBackend.await(() -> "恭喜,已经是最新版本了".equals(ShadowToast.getTextOfLatestToast())));

        // The second argument marks this version as forced.
        server.publishVersion(2, true);
        try {
            settings.mVersionBlock.performClick();
            assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog));
            VersionUpdateDialog dialog = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
            // A forced update hides the cancel button.
            assertEquals(View.GONE, dialog.findViewById(R.id.update_cancel).getVisibility());
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());

            dialog.findViewById(R.id.update_btn).performClick();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // The download runs asynchronously. peek leaves the intent in place so
            // getNextStartedActivity can take it on the next line.
            assertTrue(TestBackend.await(() -> app.peekNextStartedActivity() != null));
            Intent install = app.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertFalse(dialog.isShowing());
            assertTrue(settings.isFinishing());
        } finally {
            // Runs even if an assertion fails, so the shared server never keeps the forced
            // version.
            server.publishVersion(1, false);
        }
    }
}
