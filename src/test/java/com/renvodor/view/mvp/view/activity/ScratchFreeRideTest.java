package com.renvodor.view.mvp.view.activity;

import static com.renvodor.view.mvp.view.activity.BatchOrderTest.*;
import static com.renvodor.view.mvp.view.activity.PlaceOrder.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchFreeRideTest {
    @After public void close() { PlaceOrder.closeAll(); }
    @Test public void freeRide() {
        BackendServer server = TestBackend.shared();
        try { System.setErr(new java.io.PrintStream(new java.io.FileOutputStream("/tmp/batch/err.txt"), true)); } catch (Exception e) {}
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        MoreServiceActivity more = open(MoreServiceActivity.class, new Intent().putExtras(new Bundle()));
        more.mFreeRideBlock.performClick();
        MutityOrderActivity order = open(MutityOrderActivity.class, shadowOf(more).getNextStartedActivity());
        TestBackend.await(() -> false);
        choose(0, place("文三路", 30.2741, 120.1551, mobile));
        TestBackend.await(() -> false);
        choose(1, place("延安路", 30.28, 120.16, "13700000001"));
        TestBackend.await(() -> false);
        String t1 = ShadowToast.getTextOfLatestToast();
        tap(order.mSendTypeBlock);
        assertTrue(t1 + "|" + ShadowToast.getTextOfLatestToast() + "|" + order.mSendTypeHint.getText() + "|" + order.mGoodsTypeHint.getText(), TestBackend.await(() -> dialogWith(R.id.pick_view_determine) != null));
        dialogWith(R.id.pick_view_determine).findViewById(R.id.pick_view_determine).performClick();
        tap(order.mGoodsTypeBlock);
        assertTrue(TestBackend.await(() -> dialogWith(R.id.pick_view_btn) != null));
        TestBackend.await(() -> false);
        dialogWith(R.id.pick_view_btn).findViewById(R.id.pick_view_btn).performClick();
        assertTrue(t1 + "|" + ShadowToast.getTextOfLatestToast() + "|" + order.mPriceTv.getText(), TestBackend.await(() -> isPrice(order.mPriceTv.getText())));
        tap(order.mToPayBtn);
        assertTrue(ShadowToast.getTextOfLatestToast(), TestBackend.await(order::isFinishing));
        ConfirmOrderCollectionActivity c = open(ConfirmOrderCollectionActivity.class, shadowOf(order).getNextStartedActivity());
        assertTrue(TestBackend.await(() -> c.mOrderCollectionRcy.getAdapter().getItemCount() == 2));
        assertEquals("顺路单", c.mTitleBar.getCenterTextView().getText().toString());
        assertEquals(order.mPriceTv.getText().toString(), c.mPriceTv.getText().toString());
        // add another through the footer: poster locked
        tap(((android.view.ViewGroup) row(c.mOrderCollectionRcy, 1)).getChildAt(0));
        MutityOrderActivity order2 = open(MutityOrderActivity.class, shadowOf(c).getNextStartedActivity());
        assertTrue(TestBackend.await(() -> order2.mPosterAddressName.getText().length() > 0));
        order2.mPosterAddressName.performClick();
        assertEquals(ShadowToast.getTextOfLatestToast(), "x", ShadowToast.getTextOfLatestToast());
    }
}
