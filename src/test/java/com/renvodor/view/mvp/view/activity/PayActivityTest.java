/*
 * Drives the pay screen against the shared local backend under Robolectric. Each test builds a
 * user with 10 yuan and a pay password, places an 8-yuan order through the confirm screen, and
 * opens PayActivity with the intent that screen started. It then taps payment choices and checks
 * the toasts, the result screen started next, and the balance, voucher or order state read back
 * from the backend. Screens are opened through PlaceOrder.open so the @After step can destroy
 * them, and taps go through PlaceOrder.tap so the screens' double-click guard never drops one.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.info.Order;
import com.renvodor.view.bean.param.OrderDetailParam;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Pay one order with the balance and the pay password, or with Alipay / WeChat; then the pay result. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @After
    public void close() {
        // Destroys every screen opened through PlaceOrder.open and zeroes ClickUtils' last-click
        // time, so nothing left over from one test can react during the next.
        PlaceOrder.closeAll();
    }

    /**
     * Looks up each key's id by the name "keyboard_" plus the character, because the dialog is
     * reached through ShadowDialog rather than as a typed activity. For example, "654321" clicks
     * keyboard_6, keyboard_5 and so on down to keyboard_1, so the password must be made only of
     * characters that have such ids.
     */
    private static void typePassword(Dialog dialog, String password) {
        for (char c : password.toCharArray()) {
            dialog.findViewById(dialog.getContext().getResources().getIdentifier("keyboard_" + c, "id",
                    dialog.getContext().getPackageName())).performClick();
        }
    }

    @Test
    public void payWithBalance() {
        Intent order = PlaceOrder.placeOrder(PlaceOrder.payingUser(server));
        PayActivity pay = PlaceOrder.open(PayActivity.class, order);
        // The order is 2.6 km long, which prices at 8 yuan.
        assertEquals("8.0", PlaceOrder.text(pay, R.id.pay_price_tv));
        // The balance arrives asynchronously; 10 is the 5 from the invited friend plus the 5-yuan
        // red pocket that payingUser collects.
        assertTrue(TestBackend.await(() -> PlaceOrder.text(pay, R.id.balance_hint).equals("余额支付(￥10)")));

        // Paying with no method chosen only toasts and opens nothing.
        PlaceOrder.tap(pay.findViewById(R.id.pay_to_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // The recharge option is refused at once, because this user has no recharge money.
        PlaceOrder.tap(pay.findViewById(R.id.recharge_block));
        assertEquals("可用金额不足已支付订单", ShadowToast.getTextOfLatestToast());
        PlaceOrder.tap(pay.findViewById(R.id.balance_block));
        PlaceOrder.tap(pay.findViewById(R.id.pay_to_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A wrong password is tried first; its toast comes after the backend answers, hence the
        // await, and the dialog stays open for the second try.
        typePassword(dialog, "654321");
        assertTrue(TestBackend.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        typePassword(dialog, PlaceOrder.PAY_PASSWORD);
        // A correct password ends the pay screen, which has started the result screen by then.
        assertTrue(TestBackend.await(pay::isFinishing));

        Intent result = shadowOf(pay).getNextStartedActivity();
        PayResultActivity done = PlaceOrder.open(PayResultActivity.class, result);
        assertEquals("支付成功", PlaceOrder.text(done, R.id.pay_result_title));
        // Balance after paying: 10 − 8 = 2, compared within 0.001 because the value is a float.
        assertEquals(2f, NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken()).blockingFirst().getData().getBalance(), 0.001);
        Order paid = NetworkService.getAppAPIs().getOrderDetail(AccountUtils.getToken(),
                new OrderDetailParam(order.getStringExtra("PON"))).blockingFirst().getData();
        // The order fetched by its "PON" extra now reads state 1.
        assertEquals(1, paid.getState());
        done.findViewById(R.id.pay_result_to_order).performClick();
        // The result screen's button leads to the user's order list.
        assertEquals(UserOrdersActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smallPaymentWithRechargeMoneyNeedsNoPassword() {
        String mobile = PlaceOrder.payingUser(server);
        // Records a 20-yuan recharge; call returns the answer's data field, which markPaid takes
        // to mark that record paid.
        assertTrue(server.markPaid(PlaceOrder.call(server, "/app/user/saveOrUpdateClientRechargeRecord", "{\"pay\":20}")));
        // Turns on the same unlockPassword switch that the send settings screen saves, so a small
        // payment skips the password dialog.
        PlaceOrder.call(server, "/app/user/updateUnlockState", "{\"unlockPassword\":1}");
        PayActivity pay = PlaceOrder.open(PayActivity.class, PlaceOrder.placeOrder(mobile));
        // The hint shows recharge money of 20-something yuan once the account has loaded.
        assertTrue(TestBackend.await(() -> PlaceOrder.text(pay, R.id.recharge_hint).startsWith("充值金支付(￥2")));
        // The voucher is read before paying, so the check below only needs the 8-yuan difference.
        float voucher = NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken()).blockingFirst().getData().getVoucher();
        PlaceOrder.tap(pay.findViewById(R.id.recharge_block));
        PlaceOrder.tap(pay.findViewById(R.id.pay_to_pay));
        // No password dialog is shown: the screen finishes straight after the pay tap.
        assertTrue(TestBackend.await(pay::isFinishing));
        // The started result intent carries "PS" true, the same extra the WeChat path sets below.
        assertTrue(shadowOf(pay).getNextStartedActivity().getBooleanExtra("PS", false));
        assertEquals(voucher - 8, NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken()).blockingFirst().getData().getVoucher(), 0.001);
    }

    @Test
    public void payWithAlipayOrWechat() {
        Intent order = PlaceOrder.placeOrder(PlaceOrder.payingUser(server));
        PayActivity pay = PlaceOrder.open(PayActivity.class, order);
        assertTrue(TestBackend.await(() -> PlaceOrder.text(pay, R.id.balance_hint).startsWith("余额支付(")));
        PlaceOrder.tap(pay.findViewById(R.id.wechat_block));
        PlaceOrder.tap(pay.findViewById(R.id.pay_to_pay));
        // Robolectric has no WeChat installed, so the WeChat choice only toasts.
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());

        // the Alipay SDK answers unpaid here: the failed result
        PlaceOrder.tap(pay.findViewById(R.id.alipay_block));
        PlaceOrder.tap(pay.findViewById(R.id.pay_to_pay));
        assertTrue(TestBackend.await(pay::isFinishing));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败:"));
        PayResultActivity failed = PlaceOrder.open(PayResultActivity.class, shadowOf(pay).getNextStartedActivity());
        assertEquals("支付失败", PlaceOrder.text(failed, R.id.pay_result_title));

        // WeChat's answer reaches the pay screen through the pay-entry activity (the test plays WeChat)
        PayActivity again = PlaceOrder.open(PayActivity.class, order);
        // WeChat's success answer is built here and passed to the entry activity's onResp, as the
        // WeChat SDK would deliver it.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        PlaceOrder.open(WXPayEntryActivity.class, new Intent()).onResp(paid);
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // The success is routed to the pay screen opened last (again), which then starts the
        // result with "PS" true.
        assertTrue(shadowOf(again).getNextStartedActivity().getBooleanExtra("PS", false));
    }
}
