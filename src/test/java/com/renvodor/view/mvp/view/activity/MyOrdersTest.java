/*
 * Drives the order-history screens under Robolectric against a shared local backend: list and
 * search, detail, cancel, urge, add-price, tip, rate, delete, re-order and changing the
 * recipient's phone. Each test gets a fresh OrderFixture user, places and advances orders over
 * HTTP, and then opens the screen a user would start from. Wherever the code clicks a button that
 * starts another activity, it takes the recorded intent from
 * shadowOf(...).getNextStartedActivity() and opens it through start(). Each screen opened this way
 * goes into STARTED, and every one of them is torn down after each test. Asynchronous results are
 * polled with TestBackend.await.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.info.OrderListInfo;
import com.renvodor.view.bean.model.ProcessStepModel;
import com.renvodor.view.mvp.adapter.CommonTabAdapter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.weight.markView.MarkView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** My orders (list and search, detail, cancel, urge, tip, rate, delete, re-order, recipient phone) on orders placed
 *  over the backend replacement's API, each job started from the screen a user starts it on. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private static BackendServer server;
    /**
     * Holds the controller of every screen opened through start(), so closeScreens can take each
     * one down its lifecycle after a test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    private OrderFixture user;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Before
    public void signIn() {
        // Makes a new fixture per test, so each test has its own signed-up, logged-in user with
        // money, and only that test's orders show in the lists.
        user = new OrderFixture(server);
    }

    /** Screens left open would stay subscribed to the app's EventBus and answer the next test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : STARTED) {
            // Runs the lifecycle backwards in its legal order, pause then stop then destroy, so
            // each screen gets the callbacks it would get when closed on a device.
            c.pause().stop().destroy();
        }
        // Cleared so the next test does not destroy the same controllers a second time.
        STARTED.clear();
    }

    @Test
    public void browseAndSearchByState() {
        JsonObject unpaid = user.place(false);
        JsonObject paid = user.place(true);
        UserOrdersActivity list = start(UserOrdersActivity.class, new Intent().putExtra("SHOW_TYPE", 0));
        // Tab index 2 is the page whose title is asserted here, and that same index is used below
        // for the paid order.
        assertEquals("待接单", list.mViewPager.getAdapter().getPageTitle(2));
        // Tab 0 lists both orders, the unpaid one and the paid one.
        assertTrue(TestBackend.await(() -> orderNos(list, 0).size() == 2));

        list.mViewPager.setCurrentItem(2);
        // Only the paid order reaches tab 2, so the list holds exactly its order number.
        assertTrue(TestBackend.await(() -> orderNos(list, 2).equals(List.of(paid.get("orderNo").getAsString()))));

        list.mViewPager.setCurrentItem(0);
        // Searching tab 0 by the unpaid order's number narrows the list from two rows to that
        // single order.
        list.mSearchContent.setText(unpaid.get("orderNo").getAsString());
        list.mSearch.performClick();
        assertTrue(TestBackend.await(() -> orderNos(list, 0).equals(List.of(unpaid.get("orderNo").getAsString()))));
    }

    @Test
    public void detailAndSteps() {
        // A single courier step, as advance counts them, puts the order in the state this test
        // checks on the detail screen.
        JsonObject order = user.advance(user.place(true), 1);
        OrderDetailActivity detail = detail(order);
        assertEquals(ResUtils.getString(R.string.un_took_order), text(detail, R.id.order_state));
        assertEquals("快送员：" + order.get("courierName").getAsString(), text(detail, R.id.poster_name));

        // The copy button puts the order number on the system clipboard and shows a toast; both
        // are checked.
        detail.findViewById(R.id.order_id_copy).performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.get("orderNo").getAsString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.poster_2_call).performClick();
        // Robolectric records the dial intent instead of launching it, so the data string can be
        // compared with "tel:" plus the courier's mobile.
        assertEquals("tel:" + order.get("courierMobile").getAsString(), shadowOf(detail).getNextStartedActivity().getDataString());

        detail.findViewById(R.id.state_style_1_process).performClick();
        // The process button opens a dialog, and its step list is read through the adapter's data
        // rather than through the views.
        RecyclerView steps = ShadowDialog.getLatestDialog().findViewById(R.id.step_rcy);
        @SuppressWarnings("unchecked")
        List<ProcessStepModel> rows = ((BaseQuickAdapter<ProcessStepModel, ?>) steps.getAdapter()).getData();
        // The step dates load asynchronously, so the test waits until row 1 has a date. Row 0 then
        // carries the order's createTime and row 2 is still empty.
        assertTrue(TestBackend.await(() -> !rows.get(1).getDate().isEmpty()));
        assertEquals(order.get("createTime").getAsString(), rows.get(0).getDate());
        assertEquals("", rows.get(2).getDate());
    }

    @Test
    public void cancelFromListWithReasonAndRefund() {
        JsonObject order = user.place(true);
        // The voucher is read before cancelling so the refund can be checked exactly at the end.
        double voucher = user.user().get("voucher").getAsDouble();
        UserOrdersActivity list = start(UserOrdersActivity.class, new Intent().putExtra("SHOW_TYPE", 2));
        assertTrue(TestBackend.await(() -> orderNos(list, 2).size() == 1));
        RecyclerView rows = page(list, 2).getView().findViewById(R.id.orders_rcy);
        rows.getChildAt(0).findViewById(R.id.order_state_2_cancel).performClick();
        // The intent that the list's cancel button recorded is opened as a real
        // CancelOrderActivity, with the same extras the list put on it.
        CancelOrderActivity cancel = start(CancelOrderActivity.class, shadowOf(list).getNextStartedActivity());
        LinearLayout reasons = cancel.findViewById(R.id.cancel_space);
        // The cancel reasons arrive from the backend, so the test waits for all four before using
        // the form.
        assertTrue(TestBackend.await(() -> reasons.getChildCount() == 4));

        EditText why = cancel.findViewById(R.id.cancel_order_reason_custom_edt);
        // The text "不要" is refused with the "please enter a reason" toast, while the longer reason
        // below is accepted.
        why.setText("不要");
        cancel.findViewById(R.id.cancel_order_submit).performClick();
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        why.setText("地址填错了");
        cancel.findViewById(R.id.cancel_order_submit).performClick();
        // The screen finishes on success, which is what the await waits for.
        assertTrue(TestBackend.await(cancel::isFinishing));
        assertTrue(ShadowToast.showedToast("取消订单成功"));
        // The cancelled order drops out of the list's tab 2 without a manual refresh.
        assertTrue(TestBackend.await(() -> orderNos(list, 2).isEmpty()));

        JsonObject now = user.order(order.get("id").getAsString());
        assertEquals(5, now.get("state").getAsInt());
        assertEquals("地址填错了", now.get("info").getAsString());
        // The refund goes back into the voucher: after equals before plus the order's factPrice,
        // within 0.001.
        assertEquals(voucher + order.get("factPrice").getAsDouble(), user.user().get("voucher").getAsDouble(), 0.001);
    }

    @Test
    public void cancelRefusedOncePickedUp() {
        // Two courier steps; the row then shows "已取件" and the backend refuses the cancel.
        user.advance(user.place(true), 2);
        UserOrdersActivity list = start(UserOrdersActivity.class, new Intent().putExtra("SHOW_TYPE", 3));
        assertTrue(TestBackend.await(() -> orderNos(list, 3).size() == 1));
        RecyclerView rows = page(list, 3).getView().findViewById(R.id.orders_rcy);
        assertEquals("已取件", ((TextView) rows.getChildAt(0).findViewById(R.id.order_item_order_state)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.order_state_3_cancel).performClick();
        // The returned activity is not needed: the refusal shows up only as a toast while the
        // cancel screen loads.
        start(CancelOrderActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(TestBackend.await(() -> "订单当前状态不可取消".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void urgeCourier() {
        OrderDetailActivity detail = detail(user.advance(user.place(true), 1));
        detail.findViewById(R.id.button_3).performClick();
        assertTrue(TestBackend.await(() -> ResUtils.getString(R.string.urge_order_succeed).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void addPriceWithRechargeMoney() {
        JsonObject order = user.place(true);
        double voucher = user.user().get("voucher").getAsDouble();
        OrderDetailActivity detail = detail(order);
        // Tapping pay on the tips dialog checks the choices in order: first a payment method, then
        // an amount, each missing choice with its own toast.
        detail.findViewById(R.id.state_style_1_right_btn).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.pay_to_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        tips.findViewById(R.id.recharge_block).performClick();
        tips.findViewById(R.id.pay_to_pay).performClick();
        assertEquals("请选择支付金额", ShadowToast.getTextOfLatestToast());

        RecyclerView amounts = tips.findViewById(R.id.tips_rcy);
        // Six amount rows load asynchronously. Row 1 reads "3.0元", and that is the amount paid
        // here.
        assertTrue(TestBackend.await(() -> amounts.getChildCount() == 6));
        assertEquals("3.0元", ((TextView) amounts.getChildAt(1)).getText().toString());
        amounts.getChildAt(1).performClick();
        tips.findViewById(R.id.pay_to_pay).performClick();
        // Paying opens the pay-password keyboard as the newest dialog, and the fixture's password
        // is typed into it.
        typePassword(ShadowDialog.getLatestDialog());
        assertTrue(TestBackend.await(() -> "加价成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, user.order(order.get("id").getAsString()).get("addPrice").getAsDouble(), 0.001);
        // Add-price is taken from recharge money, so voucher drops by exactly the 3 chosen and
        // addPrice becomes 3.
        assertEquals(voucher - 3, user.user().get("voucher").getAsDouble(), 0.001);
        // The detail screen updates its tip field, formatted with two decimals, after the
        // add-price succeeds.
        assertTrue(TestBackend.await(() -> "￥3.00".contentEquals(detail.mOrderTip.getText())));
    }

    @Test
    public void tipAfterDeliveryWithBalance() {
        // Four courier steps take the order through to the state where the tip and rate buttons
        // apply.
        JsonObject order = user.advance(user.place(true), 4);
        OrderDetailActivity detail = detail(order);
        detail.findViewById(R.id.button_3_2).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        // For a tip after delivery, the recharge-money block is disabled, so balance is the only
        // way to pay.
        assertFalse("recharge money does not pay tips", tips.findViewById(R.id.recharge_block).isEnabled());
        tips.findViewById(R.id.balance_block).performClick();
        RecyclerView amounts = tips.findViewById(R.id.tips_rcy);
        assertTrue(TestBackend.await(() -> amounts.getChildCount() == 6));
        amounts.getChildAt(0).performClick();
        tips.findViewById(R.id.pay_to_pay).performClick();
        typePassword(ShadowDialog.getLatestDialog());
        assertTrue(TestBackend.await(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast())));
        // A success dialog with a reward button follows the toast.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reward_btn));
        assertEquals(1, user.order(order.get("id").getAsString()).get("rewardPrice").getAsDouble(), 0.001);
        // The first amount row is a tip of 1, so balance goes from the 5 the fixture's setup
        // leaves to 4.
        assertEquals(4, user.user().get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void rateCourier() {
        JsonObject order = user.advance(user.place(true), 4);
        OrderDetailActivity detail = detail(order);
        assertEquals(ResUtils.getString(R.string.on_evaluated), text(detail, R.id.order_3_state));
        detail.findViewById(R.id.button_3_3).performClick();
        Dialog mark = ShadowDialog.getLatestDialog();
        MarkView stars = mark.findViewById(R.id.mark_view);
        // Touches are worthless until the MarkView has been laid out, so the test waits for a
        // nonzero width.
        assertTrue(TestBackend.await(() -> stars.getWidth() > 0));
        // Draws into an offscreen bitmap so the view's onDraw runs, as it would on screen before a
        // tap.
        draw(stars);
        mark.findViewById(R.id.mark_submit_btn).performClick();
        // Submitting before any star is touched is refused.
        assertEquals("请选择服务星级", ShadowToast.getTextOfLatestToast());

        // The tap x lies 105 dp right of the view's centre, converted with the display density,
        // minus one pixel. With density 1 and width 300 this gives 150 + 105 - 1 = 254. The
        // backend then stores star 10.
        float right = stars.getWidth() / 2f + ResUtils.getContext().getResources().getDisplayMetrics().density * 105 - 1;
        stars.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                right, stars.getHeight() / 2f, 0));
        draw(stars);
        mark.findViewById(R.id.mark_submit_btn).performClick();
        // With a star set, submit still needs at least one of the preset comment items.
        assertEquals("至少选择一个评价内容", ShadowToast.getTextOfLatestToast());
        mark.findViewById(R.id.mark_item_0).performClick();
        ((EditText) mark.findViewById(R.id.dialog_mark_text)).setText("很快");
        mark.findViewById(R.id.mark_submit_btn).performClick();
        // A valid submit dismisses the dialog at once, while the state text changes only after the
        // backend replies.
        assertFalse(mark.isShowing());
        assertTrue(TestBackend.await(() -> ResUtils.getString(R.string.on_finish).equals(text(detail, R.id.order_3_state))));
        JsonObject rated = user.order(order.get("id").getAsString());
        assertEquals(10, rated.get("star").getAsInt());
        // The stored comment is the typed text followed by a space and one more phrase.
        assertEquals("很快 准时送达", rated.get("comment").getAsString());
    }

    @Test
    public void pollShowsTheCancelledCardAfterTheCourierCard() {
        // A TestScheduler stands in for RxJava's computation scheduler, so work timed on it, such
        // as polling, runs only when the test advances its virtual clock.
        TestScheduler poll = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> poll);
        try {
            JsonObject order = user.place(true);
            OrderDetailActivity detail = detail(order);
            user.advance(order, 1);
            // Sixty virtual seconds pass after the courier step, so any computation-scheduler
            // timer within that span fires.
            poll.advanceTimeBy(60, TimeUnit.SECONDS);
            // The state view is checked for null first, because the card holding order_state may
            // not be in the layout at the moment of the check.
            assertTrue(TestBackend.await(() -> detail.findViewById(R.id.order_state) != null
                    && ResUtils.getString(R.string.un_took_order).equals(text(detail, R.id.order_state))));
            // The order is cancelled behind the screen's back, and the next poll must swap in the
            // card holding the left button.
            user.cancel(order);
            poll.advanceTimeBy(60, TimeUnit.SECONDS);
            assertTrue(TestBackend.await(() -> detail.findViewById(R.id.state_style_1_left_btn).isShown()));
        } finally {
            // Restores the default schedulers even when an assertion fails, so later tests do not
            // run on a clock nobody advances.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void deleteCancelledOrderAfterConfirm() {
        JsonObject order = user.cancel(user.place(true));
        OrderDetailActivity detail = detail(order);
        View delete = detail.findViewById(R.id.state_style_1_left_btn);
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The negative button only closes the confirm dialog; the order still exists on the
        // server.
        confirm.findViewById(R.id.template_double_negative).performClick();
        assertFalse(confirm.isShowing());
        assertNotNull(user.order(order.get("id").getAsString()));

        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.template_double_positive).performClick();
        // Confirming deletes the order and finishes the screen. After that, order() returns null
        // because getOrder no longer answers with code 200.
        assertTrue(TestBackend.await(detail::isFinishing));
        assertNull(user.order(order.get("id").getAsString()));
    }

    @Test
    public void orderAgainFromCancelledOrder() {
        JsonObject order = user.cancel(user.place(true));
        OrderDetailActivity detail = detail(order);
        // On a cancelled order the right button re-orders: it starts ConfirmOrderActivity with
        // CAAF 0 and finishes the detail screen.
        detail.findViewById(R.id.state_style_1_right_btn).performClick();
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(0, again.getIntExtra("CAAF", -1));
        assertTrue(detail.isFinishing());
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, again);
        // The confirm screen is prefilled with the sender and recipient from the cancelled order
        // that OrderFixture.place sent.
        assertEquals("张三 " + user.mobile, confirm.mPosterInfo.getText().toString());
        assertEquals("李四 " + OrderFixture.RECIPIENT, confirm.mReceiverInfo.getText().toString());
        assertEquals("武林广场 2号", confirm.mReceiverAddressName.getText().toString());
    }

    @Test
    public void changeRecipientPhone() {
        JsonObject order = user.advance(user.place(true), 1);
        OrderDetailActivity detail = detail(order);
        detail.findViewById(R.id.button_4).performClick();
        ModifyTelActivity modify = start(ModifyTelActivity.class, shadowOf(detail).getNextStartedActivity());
        modify.mTelEdt.setText(user.mobile);
        modify.mSubmitTv.performClick();
        // A recipient phone equal to the sender's mobile is refused before any request is sent.
        assertEquals("收发件人手机号不能相同", ShadowToast.getTextOfLatestToast());

        modify.mTelEdt.setText("13911112222");
        modify.mSubmitTv.performClick();
        assertTrue(TestBackend.await(modify::isFinishing));
        assertTrue(TestBackend.await(() -> ResUtils.getString(R.string.modify_tel_succeed).equals(ShadowToast.getTextOfLatestToast())));
        // The backend now holds the new number as recipientMobile.
        assertEquals("13911112222", user.order(order.get("id").getAsString()).get("recipientMobile").getAsString());
    }

    /** The detail screen as a list row opens it (UserOrdersFragment's item click), once the order has loaded. */
    private static OrderDetailActivity detail(JsonObject order) {
        // The extras use the keys a list row puts on its intent. "OS" is the string "-1", not an
        // int.
        Intent intent = new Intent().putExtra("OS", "-1").putExtra("OP", 0).putExtra("OI", order.get("id").getAsString())
                .putExtra("ORDER_NO", order.get("orderNo").getAsString());
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        // Returns only once the order number is on screen, so callers can assume the detail has
        // loaded.
        assertTrue(TestBackend.await(() -> order.get("orderNo").getAsString().contentEquals(detail.mOrderNo.getText())));
        return detail;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible, and
        // the controller is recorded for closeScreens.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        STARTED.add(c);
        return c.get();
    }

    /** OrderFixture.PAY_PASSWORD on the pay-password keyboard. */
    private static void typePassword(Dialog keyboard) {
        // Clicks the digit keys 1 to 6 in order, which spells PAY_PASSWORD.
        for (int key : new int[]{R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4, R.id.keyboard_5, R.id.keyboard_6}) {
            keyboard.findViewById(key).performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment page(UserOrdersActivity list, int tab) {
        // Gets the fragment behind one tab through the pager's adapter; its view is only there
        // once the pager has created that page.
        return ((CommonTabAdapter) list.mViewPager.getAdapter()).getItem(tab);
    }

    /** The order numbers one tab of the order list shows. */
    private static List<String> orderNos(UserOrdersActivity list, int tab) {
        // Reads the adapter's data list instead of the visible rows, so rows that are not laid out
        // still count.
        RecyclerView rows = page(list, tab).getView().findViewById(R.id.orders_rcy);
        @SuppressWarnings("unchecked")
        List<OrderListInfo.DataBean> data = ((BaseQuickAdapter<OrderListInfo.DataBean, ?>) rows.getAdapter()).getData();
        return data.stream().map(OrderListInfo.DataBean::getOrderNo).collect(java.util.stream.Collectors.toList());
    }

    private static void draw(View view) {
        // Bitmap.createBitmap throws for a zero width or height, so each side is at least 1 for a
        // view not laid out yet.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }
}
