/*
 * Drives WeChat binding end to end against the shared test backend. A newly signed-up account logs
 * in, and BindActivity shows the unbound label. A sign-in answer is then fed straight to
 * WXEntryActivity, and BindActivity is refreshed through pause and resume until it shows the bound
 * state. Unbinding goes through the confirm dialog, and the result is checked live and again after
 * another refresh.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Bind WeChat (through WXEntryActivity's OAuth answer) and unbind it from BindActivity. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    /**
     * Backend shared by the whole class, set once before any test and used here only for signing
     * up.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Test
    public void bindAndUnbindWechat() {
        // Accounts.logIn returns null when the login goes through and an error message otherwise,
        // as the wrong-password check in ChangePasswordTest shows.
        assertEquals(null, Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD));
        ActivityController<BindActivity> controller =
                Robolectric.buildActivity(BindActivity.class, new Intent().putExtras(new Bundle())).setup();
        BindActivity bind = controller.get();
        assertTrue(TestBackend.await(() -> "去绑定".contentEquals(bind.mBindWechatTv.getText())));

        // no WeChat app here: the screen says so
        bind.mWechatBlock.performClick();
        assertEquals(ResUtils.getString(R.string.wechat_uninstall), ShadowToast.getTextOfLatestToast());

        // WeChat's answer to the sign-in request comes to WXEntryActivity
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // System.nanoTime makes the authorization code differ from one run to the next.
        resp.code = "code-" + System.nanoTime();
        entry.onResp(resp);
        // The boolean from await is not used here; the assertEquals right after it reports the
        // actual toast text if the wait ran out.
        TestBackend.await(() -> ResUtils.getString(R.string.bind_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ResUtils.getString(R.string.bind_succeed), ShadowToast.getTextOfLatestToast());
        // Once WXEntryActivity has handled the answer, it must be closing.
        assertTrue(entry.isFinishing());

        // The bound label is expected only after this pause and resume, so the screen reads the
        // binding state again.
        controller.pause().resume();
        assertTrue(TestBackend.await(() -> "已绑定".contentEquals(bind.mBindWechatTv.getText())));

        bind.mWechatBlock.performClick();
        // Unbinding needs the latest dialog to be confirmed; assertTrue fails if
        // TestBackend.confirm reports false.
        assertTrue(TestBackend.confirm(ShadowDialog.getLatestDialog()));
        assertTrue(TestBackend.await(() -> "去绑定".contentEquals(bind.mBindWechatTv.getText())));
        // Clearing the label makes the last wait meaningful: 去绑定 can only show again if the
        // refresh after resume writes it anew.
        bind.mBindWechatTv.setText("");
        controller.pause().resume();
        assertTrue(TestBackend.await(() -> "去绑定".contentEquals(bind.mBindWechatTv.getText())));
    }
}
