/*
 * Tests the order confirm screen, opened through PlaceOrder with a sender and a receiver as the
 * order form would. placeOrderAtTheShownPrice changes vehicle, goods, time, remark and reward,
 * waiting after each change for the recalculated price. It then pays and checks the price and
 * fields the backend stored. checksBeforeOrdering covers the refusals: an empty receiver phone,
 * equal phones, a vehicle dropped after a new receiver, and identical addresses. Each test gets a
 * new account, and PlaceOrder.closeAll clears opened screens before each open and after each test.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.info.Order;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.bean.param.OrderDetailParam;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Confirm an order with the price from /app/order/calculate and place it with /app/order/toSent. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    private static BackendServer server;
    /**
     * Set in logIn before every test to a newly signed-up account, which is also the sender's
     * phone.
     */
    private String mobile;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @After
    public void close() {
        // Closes screens opened through PlaceOrder so none carries over into the next test.
        PlaceOrder.closeAll();
    }

    @Before
    public void logIn() {
        mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
    }

    /** Opens the confirm screen as the order form does; the one opened before is closed. */
    private static ConfirmOrderActivity open(AddressModel poster, AddressModel receiver) {
        PlaceOrder.closeAll();
        return PlaceOrder.open(ConfirmOrderActivity.class, new Intent().putExtras(PlaceOrder.form(0, poster, receiver)));
    }

    /** Clicks the goods type shown with the text. */
    private static boolean click(RecyclerView list, String text) {
        // Only laid-out children are searched; an item not drawn yet gives false, so callers wrap
        // this in TestBackend.await to retry.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.goods_type_context);
            if (item != null && item.getText().toString().equals(text)) {
                return list.getChildAt(i).performClick();
            }
        }
        return false;
    }

    private static boolean priced(ConfirmOrderActivity a) {
        // The price field can hold a message instead of a number (see the same-address case), so
        // only digits and dots count as a loaded price.
        return TestBackend.await(() -> PlaceOrder.text(a, R.id.confirm_order_dork_price).matches("[\\d.]+"));
    }

    @Test
    public void placeOrderAtTheShownPrice() {
        // The receiver's phone differs from the sender's, which is the account's mobile.
        ConfirmOrderActivity confirm = open(PlaceOrder.place("西湖", 30.2590, 120.1300, mobile),
                PlaceOrder.place("武林广场", 30.2750, 120.1500, "13800000001"));
        assertTrue(priced(confirm));
        assertEquals("电动车", PlaceOrder.text(confirm, R.id.send_type_hint));
        assertEquals("文件", PlaceOrder.text(confirm, R.id.goods_type_hint));
        // the vehicle picker (first one kept) and the goods picker: 中件 / 生鲜 costs 5 yuan more
        PlaceOrder.tap(confirm.findViewById(R.id.list_send_type));
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_view_determine).performClick();
        // The picker's first option is kept, and the hint shows it with 无加价.
        assertEquals("电动车/无加价", PlaceOrder.text(confirm, R.id.send_type_hint));
        // each change asks for a new price: wait for each answer so that no older one lands last
        assertTrue(TestBackend.await(() -> PlaceOrder.text(confirm, R.id.confirm_order_dork_price).matches("8(\\.0+)?")));
        PlaceOrder.tap(confirm.findViewById(R.id.list_goods_type));
        Dialog goods = ShadowDialog.getLatestDialog();
        RecyclerView list = goods.findViewById(R.id.common_view_list);
        // Each click is retried until the goods dialog has rendered its rows.
        assertTrue(TestBackend.await(() -> click(list, "中件(5-15公斤)")));
        assertTrue(TestBackend.await(() -> click(list, "生鲜")));
        goods.findViewById(R.id.pick_view_btn).performClick();
        assertEquals("中件(5-15公斤)/生鲜", PlaceOrder.text(confirm, R.id.goods_type_hint));
        assertTrue(TestBackend.await(() -> PlaceOrder.text(confirm, R.id.confirm_order_dork_price).matches("13(\\.0+)?")));
        // right away, a remark and 3 yuan extra for the courier
        confirm.findViewById(R.id.list_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_view_determine).performClick();
        // Pressing OK without changing the time picker keeps 立即取件.
        assertEquals("立即取件", PlaceOrder.text(confirm, R.id.time_hint));
        confirm.findViewById(R.id.list_remark).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.dialog_input_text)).setText("易碎品");
        remark.findViewById(R.id.dialog_remark_mark_sure).performClick();
        confirm.findViewById(R.id.list_reward).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        // reward_2 is the option that the hint then shows as 加价3元.
        reward.findViewById(R.id.reward_2).performClick();
        reward.findViewById(R.id.reward_make_sure).performClick();
        assertEquals("加价3元", PlaceOrder.text(confirm, R.id.reward_hint));
        assertTrue(TestBackend.await(() -> PlaceOrder.text(confirm, R.id.confirm_order_dork_price).matches("16(\\.0+)?")));
        // The final shown price is kept to compare with what PayActivity receives and what the
        // backend stores.
        String price = PlaceOrder.text(confirm, R.id.confirm_order_dork_price);
        confirm.findViewById(R.id.list_premium).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        // The premium dialog is only checked to show 0.0 and is dismissed without a choice.
        assertEquals("0.0", ((TextView) tip.findViewById(R.id.dynamic_price)).getText().toString());
        tip.dismiss();

        confirm.findViewById(R.id.confirm_order_pay).performClick();
        assertTrue(TestBackend.await(confirm::isFinishing));
        // Paying closes the confirm screen and starts PayActivity with POP, which must equal the
        // shown price, and PON, used below to look the order up.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Double.valueOf(price), pay.getDoubleExtra("POP", 0), 0.001);
        // The stored order is read back through the app's own API with the current token, blocking
        // for the first answer.
        Order stored = NetworkService.getAppAPIs().getOrderDetail(AccountUtils.getToken(),
                new OrderDetailParam(pay.getStringExtra("PON"))).blockingFirst().getData();
        // The stored fact price is compared as text with the exact string shown on screen.
        assertEquals(price, stored.getFactPrice());
        assertEquals("13800000001", stored.getRecipientMobile());
        assertEquals("易碎品", stored.getRemarks());
        assertEquals(3, stored.getAddPrice(), 0.001);
    }

    @Test
    public void checksBeforeOrdering() {
        ConfirmOrderActivity confirm = open(PlaceOrder.place("西湖", 30.2590, 120.1300, mobile),
                PlaceOrder.place("武林广场", 30.2750, 120.1640, ""));
        confirm.findViewById(R.id.confirm_order_pay).performClick();
        assertEquals("收件手机号不能为空", ShadowToast.getTextOfLatestToast());

        ConfirmOrderActivity same = open(PlaceOrder.place("西湖", 30.2590, 120.1300, mobile),
                PlaceOrder.place("武林广场", 30.2750, 120.1640, mobile));
        // The price is awaited first, so the refusal that follows can only come from the equal
        // phones.
        assertTrue(priced(same));
        same.findViewById(R.id.confirm_order_pay).performClick();
        assertEquals("收发件联系人手机不能相同", ShadowToast.getTextOfLatestToast());
        // a new receiver (as ChooseAddressActivity hands it back) drops the vehicle until the area's settings are back
        EventBus.getDefault().post(new ChooseAddressClickEvent(false, 0, 1, PlaceOrder.place("湖滨", 30.2600, 120.1650, "13800000001")));
        same.findViewById(R.id.confirm_order_pay).performClick();
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());

        ConfirmOrderActivity here = open(PlaceOrder.place("西湖", 30.2590, 120.1300, mobile),
                PlaceOrder.place("西湖边", 30.2590, 120.1300, "13800000001"));
        // For identical points, the price field shows the same-address message instead of a
        // number, and paying repeats it as a toast.
        assertTrue(TestBackend.await(() -> "寄件地址与收件地址相同".equals(PlaceOrder.text(here, R.id.confirm_order_dork_price))));
        here.findViewById(R.id.confirm_order_pay).performClick();
        assertEquals("寄件地址与收件地址相同", ShadowToast.getTextOfLatestToast());
        // Nothing is started, and the confirm screen stays open.
        assertTrue(shadowOf(here).getNextStartedActivity() == null && !here.isFinishing());
    }
}
