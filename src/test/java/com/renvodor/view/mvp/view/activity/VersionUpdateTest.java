package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.info.AppVersionInfo;
import com.renvodor.view.mvp.view.dialog.VersionUpdateDialog;
import com.renvodor.view.network.NetworkService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Test
    public void downloadAndInstall() {
        server.publishVersion(2, true);
        AppVersionInfo.DataBean data = NetworkService.getAppAPIs().getNewestVersion(0, 0).blockingFirst().getData();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity, data);
        dialog.setCancelableF();
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.update_btn).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertTrue(TestBackend.await(() -> app.peekNextStartedActivity() != null));
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(dialog.isShowing());
        server.publishVersion(1, false);
    }
}
