/*
 * Robolectric tests that drive the account page, wallet, recharge, newbie offer, withdrawal,
 * record lists and bills against one in-process backend shared by every test. Each test makes a
 * fresh account with newUser, which also stores that account's login token. It seeds server state
 * through api calls or the server's unpaid and markPaid helpers, builds the activities, and polls
 * with TestBackend.await until their asynchronous loads land. It then asserts on views, started
 * intents, dialogs and the latest toast. Because the token and the toast record are global, the
 * order of calls inside a test matters.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.func.action.ActionActivity;
import com.renvodor.view.func.bill.BillActivity;
import com.renvodor.view.func.bill.detils.BillDetilsActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.renvodor.view.func.rechangewithdrawal.RechangeWithdrawalActivity;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.modules.coupon.ui.CouponActivity;
import com.renvodor.view.modules.mine.MyActivity;
import com.renvodor.view.mvp.view.dialog.RedPocketDialog;
import com.renvodor.view.database.SharedPreferencesHelper;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Account page, wallet, recharge, newbie offer, withdraw, records, bills, income and expense. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Set once before any test runs; tests also use it directly to list a user's unpaid payments
     * and mark them paid.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        // Every test in the class uses this same backend instance, so any value that must be
        // unique across accounts (a WeChat openId) has to be made unique per call.
        server = TestBackend.shared();
    }

    /** A new account (three coupons, no money), logged in; returns its phone number. */
    private static String newUser() {
        // signUp registers a new mobile on the server, and logIn stores its token, which both api
        // and the activities under test then send.
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        return mobile;
    }

    /** A call to the backend as the logged-in user; returns the answer's body. */
    static String api(String path, String json) {
        // The account acted on is whichever token AccountUtils holds at call time: the last logIn,
        // or a value written to preferences as nextPageFailsThenRetries does. Every call is a POST
        // with a JSON body.
        Request request = new Request.Builder().url("http://127.0.0.1:" + TestBackend.shared().port() + path)
                .header("Authorization", AccountUtils.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response. An IOException becomes an AssertionError so
        // callers need no throws clause, and callers check the returned body with contains.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        // A ClassCastException here means the id is not a TextView, and a NullPointerException
        // means it is not in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent clicked(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // start. It gives null if the click started nothing, and the chained getComponent calls
        // then fail with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void accountPage() {
        String mobile = newUser();
        // A first check-in on a new account adds 1 to the balance and counts one check-in, which
        // the page must show as money "1.0" and integration "1".
        api("/app/user/todayCheckIn", "{}");
        HomeActivity home = Forms.home();
        assertEquals(MyActivity.class.getName(), clicked(home, R.id.home_title_left_btn).getComponent().getClassName());
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The coupon count is polled because the page fills it asynchronously; the asserts after
        // it read their fields without waiting.
        assertTrue(TestBackend.await(() -> "3".equals(text(my, R.id.tv_coupon))));
        assertEquals(mobile, text(my, R.id.tv_phone));
        assertEquals("1.0", text(my, R.id.tv_money));
        assertEquals("1", text(my, R.id.tv_integration));
        // A new account has no unpaid orders, so the unpaid badge stays hidden.
        assertEquals(View.GONE, my.findViewById(R.id.tv_order_unpaid).getVisibility());

        assertEquals(UserPocketActivity.class.getName(), clicked(my, R.id.tv_my_money).getComponent().getClassName());
        Intent coupons = clicked(my, R.id.tv_my_coupon);
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("form_preview", coupons.getStringExtra("coupon_form"));
        assertEquals(3, clicked(my, R.id.ll_order_dispatching).getIntExtra("SHOW_TYPE", -1));
        my.findViewById(R.id.ll_business).performClick();
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
        // Without the reset, the next assert would still pass on the business click's toast even
        // if the enterprise click showed nothing.
        ShadowToast.reset();
        my.findViewById(R.id.ll_enterprise).performClick();
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeOpensTodaysRedPocket() {
        newUser();
        Forms.home();
        // The red-pocket dialog appears only after Home's asynchronous check, so it is polled for.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof RedPocketDialog));
        Dialog pocket = ShadowDialog.getLatestDialog();
        pocket.findViewById(R.id.red_pocket_origin).performClick();
        TextView amount = pocket.findViewById(R.id.red_pocket_amount);
        // On the sign-up day the pocket is the 5 given at registry, plus 0.1 for each full day
        // since sign-up (0 here), so the dialog shows 5.0.
        assertTrue(TestBackend.await(() -> "5.0".equals(amount.getText().toString())));
        assertTrue(api("/app/clientIncome/clientIncomeDay", "{}").contains("\"redPackageIncome\":\"5.00\""));
        // one a day: taken, so a later Home shows none
        Forms.home();
        // For assertFalse to pass, await must give false, so this check waits out the whole
        // timeout. Comparing against pocket keeps the still-latest first dialog from counting as a
        // new one.
        assertFalse(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof RedPocketDialog
                && ShadowDialog.getLatestDialog() != pocket));
    }

    @Test
    public void wallet() {
        newUser();
        api("/app/user/todayCheckIn", "{}");
        UserPocketActivity pocket = Robolectric.buildActivity(UserPocketActivity.class, new Intent()).setup().get();
        assertTrue(TestBackend.await(() -> "1.0".equals(text(pocket, R.id.card_balance_money))));
        // The check-in money is withdrawable balance, not recharge money, so recharge shows ￥0.0
        // and withdrawable shows ￥1.0.
        assertEquals("￥0.0", text(pocket, R.id.card_balance_recharge));
        assertEquals("￥1.0", text(pocket, R.id.withdrawal_able_num));
        pocket.findViewById(R.id.wallet_tap).performClick();
        assertEquals("充值金不可提现", ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeActivity.class.getName(), clicked(pocket, R.id.user_pocket_card).getComponent().getClassName());
    }

    @Test
    public void recharge() {
        // the list did not load (the login has lapsed): nothing to choose
        AccountUtils.loginOut();
        RechargeActivity lapsed = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get();
        // No condition is polled; the call only lets the failed load finish before the confirm
        // button is pressed.
        TestBackend.await(() -> false);
        lapsed.findViewById(R.id.recharge_make_sure).performClick();
        assertEquals("请选择充值栏目", ShadowToast.getTextOfLatestToast());

        String mobile = newUser();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get();
        RecyclerView grid = recharge.findViewById(R.id.recharge_rcy);
        // A new account sees four presets. The first is preselected, which is why the price line
        // already reads 50.
        assertTrue(TestBackend.await(() -> grid.getAdapter().getItemCount() == 4));
        assertEquals("充50元", text(recharge, R.id.recharge_price));

        // "其他金额": the amount must be above the last preset (200)
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.getChildAt(3).performClick();
        ((TextView) recharge.findViewById(R.id.custom_recharge_edt)).setText("200");
        recharge.findViewById(R.id.recharge_make_sure).performClick();
        // 200 equals the last preset, and the amount must be strictly above it, so it is rejected.
        assertEquals("输入金额必须大于200", ShadowToast.getTextOfLatestToast());

        // WeChat (the default channel) is not installed here
        ((TextView) recharge.findViewById(R.id.custom_recharge_edt)).setText("300");
        recharge.findViewById(R.id.recharge_make_sure).performClick();
        assertTrue(TestBackend.await(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast())));

        // Alipay answers unpaid
        recharge.findViewById(R.id.alipay_block).performClick();
        recharge.findViewById(R.id.recharge_make_sure).performClick();
        assertTrue(TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("充值失败")));

        // once paid, the record shows and the recharge money grows by 300 + 40
        List<String> unpaid = server.unpaid(mobile);
        assertTrue(server.markPaid(unpaid.get(unpaid.size() - 1)));
        UserPocketActivity pocket = Robolectric.buildActivity(UserPocketActivity.class, new Intent()).setup().get();
        // 300 paid plus a 40 bonus gives ￥340.0 of recharge money on a fresh wallet page.
        assertTrue(TestBackend.await(() -> "￥340.0".equals(text(pocket, R.id.card_balance_recharge))));
    }

    @Test
    public void newbieOffer() {
        String mobile = newUser();
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class, new Intent().putExtra("open", 1)).setup().get();
        // Launched with "open" set to 1, the activity goes straight to a WeChat payment, so the
        // same not-installed toast as in recharge appears.
        assertTrue(TestBackend.await(() -> "请先安装微信应用".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, action.findViewById(R.id.action_rechange_space).getVisibility());
        assertEquals(InviteConsumerActivity.class.getName(), clicked(action, R.id.action_user).getComponent().getClassName());

        // the ¥1 offer paid (WeChat's answer, here the test's own call): no newbie card any more
        List<String> unpaid = server.unpaid(mobile);
        // Once this recharge payment is paid the account no longer counts as a newbie, so a fresh
        // ActionActivity hides the offer.
        assertTrue(server.markPaid(unpaid.get(unpaid.size() - 1)));
        ActionActivity again = Robolectric.buildActivity(ActionActivity.class, new Intent()).setup().get();
        assertTrue(TestBackend.await(() -> again.findViewById(R.id.action_rechange_space).getVisibility() == View.GONE));
        assertFalse(again.findViewById(R.id.action_rechange).isShown());
        assertTrue(api("/app/clientIncome/getClientRechargeRecordList", "{}").contains("赠送5.00元"));
    }

    private static WithdrawActivity withdraw(Intent intent, String amount) {
        // Relies on the caller having checked in, since it waits for a withdrawable amount of
        // exactly 1.0. The caller reads the outcome from the latest toast, dialog or started
        // intent.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        assertTrue(TestBackend.await(() -> "1.0".equals(text(withdraw, R.id.withdraw_hint_num))));
        ((TextView) withdraw.findViewById(R.id.withdraw_edt)).setText(amount);
        withdraw.findViewById(R.id.withdraw_make_sure).performClick();
        return withdraw;
    }

    @Test
    public void withdrawToWechat() {
        newUser();
        api("/app/user/todayCheckIn", "{}");
        UserPocketActivity pocket = Robolectric.buildActivity(UserPocketActivity.class, new Intent()).setup().get();
        assertTrue(TestBackend.await(() -> "1.0".equals(text(pocket, R.id.card_balance_money))));
        // not yet verified: the identity screen
        pocket.findViewById(R.id.withdrawal_block).performClick();
        assertTrue(TestBackend.await(() -> "提现前请先完成实名认证".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(IdentityActivity.class.getName(), shadowOf(pocket).getNextStartedActivity().getComponent().getClassName());
        api("/app/user/validate", "{\"name\":\"张三\",\"idCard\":\"11010119900101123X\"}");
        pocket.findViewById(R.id.withdrawal_block).performClick();
        // The result of this wait is ignored; if nothing was started, the next line's
        // getStringExtra fails on a null intent.
        TestBackend.await(() -> shadowOf(pocket).peekNextStartedActivity() != null);
        Intent intent = shadowOf(pocket).getNextStartedActivity();
        assertEquals("张三", intent.getStringExtra("user_name"));

        // Empty input, 5 (above the 1.0 available) and "." are each rejected, while 0.4 passes the
        // amount checks and reaches the later preconditions.
        assertEquals(ResUtils.getString(R.string.withdrawal_amount_null), toast(withdraw(intent, "")));
        assertEquals(ResUtils.getString(R.string.withdrawal_amount_error), toast(withdraw(intent, "5")));
        assertEquals(ResUtils.getString(R.string.withdrawal_amount_error), toast(withdraw(intent, ".")));
        // The preconditions are met one at a time: a pay password, then a WeChat binding, each set
        // through the API before the next attempt.
        WithdrawActivity noPassword = withdraw(intent, "0.4");
        assertEquals(ResUtils.getString(R.string.unset_traders_password), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(noPassword).getNextStartedActivity().getBooleanExtra("IS_UNSET", false));
        api("/app/user/setPayPassword", "{\"tradersPassword\":\"123456\"}");
        WithdrawActivity noWechat = withdraw(intent, "0.4");
        assertEquals(ResUtils.getString(R.string.un_bind_wechat), ShadowToast.getTextOfLatestToast());
        assertEquals(BindActivity.class.getName(), shadowOf(noWechat).getNextStartedActivity().getComponent().getClassName());
        // nanoTime makes the openId unique because binding refuses an openId already bound to
        // another account on the shared backend.
        api("/app/user/bound", "{\"openId\":\"wx-" + System.nanoTime() + "\"}");

        WithdrawActivity ok = withdraw(intent, "0.4");
        Dialog keypad = ShadowDialog.getLatestDialog();
        // The six keys spell 123456, the pay password set through the API above; the keypad
        // submits the withdrawal once six digits are entered.
        for (int key : new int[]{R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4, R.id.keyboard_5, R.id.keyboard_6}) {
            keypad.findViewById(key).performClick();
        }
        // 1.0 minus the 0.4 withdrawn leaves 0.6 withdrawable.
        assertTrue(TestBackend.await(() -> "0.6".equals(text(ok, R.id.withdraw_hint_num))));
        assertTrue(TestBackend.confirm(ShadowDialog.getLatestDialog()));
        assertTrue(ok.isFinishing());

        // the withdrawal shows in the records
        RechangeWithdrawalActivity records = Robolectric.buildActivity(RechangeWithdrawalActivity.class,
                new Intent().putExtra("title", "提现记录").putExtra("type", 2)).setup().get();
        // Type 2 opens the withdrawal records; the one entry must carry the amount formatted as
        // 0.40.
        assertTrue(TestBackend.await(() -> records.getMAdapter().getData().size() == 1));
        assertEquals("0.40", records.getMAdapter().getData().get(0).getPrice());
    }

    private static String toast(Activity activity) {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Income 1.00 (today's check-in) and expense 0.40 (a withdrawal to WeChat) on a new account. */
    private static String incomeAndExpense() {
        // Leaves the new account with 0.6 in balance and a bound openId, which it returns so
        // monthlyBill can make more withdrawals. A body containing "200" marks the withdrawal as
        // accepted.
        newUser();
        api("/app/user/todayCheckIn", "{}");
        api("/app/user/validate", "{\"name\":\"李四\",\"idCard\":\"11010119900101123X\"}");
        api("/app/user/setPayPassword", "{\"tradersPassword\":\"123456\"}");
        String openId = "wx-" + System.nanoTime();
        api("/app/user/bound", "{\"openId\":\"" + openId + "\"}");
        assertTrue(api("/payment/pay/withdrawal", "{\"openId\":\"" + openId + "\",\"price\":\"0.4\",\"tradersPassword\":\"123456\"}")
                .contains("\"200\""));
        return openId;
    }

    @Test
    public void records() throws ReflectiveOperationException {
        String mobile = newUser();
        // On a new account this is the only unpaid payment, so get(0) is that recharge. Type 1 is
        // listed as Alipay, and paying 100 earns the 15 bonus asserted below.
        api("/app/user/saveOrUpdateClientRechargeRecord", "{\"pay\":100,\"rechargeType\":1}");
        assertTrue(server.markPaid(server.unpaid(mobile).get(0)));
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get();
        ((CommonTitleBar) recharge.findViewById(R.id.recharge_title_bar)).getRightTextView().performClick();
        Intent intent = shadowOf(recharge).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("type", 0));
        RechangeWithdrawalActivity records = Robolectric.buildActivity(RechangeWithdrawalActivity.class, intent).setup().get();
        assertEquals("充值记录", ((CommonTitleBar) records.findViewById(R.id.list_title_bar)).getCenterTextView().getText().toString());
        assertTrue(TestBackend.await(() -> records.getMAdapter().getData().size() == 1));
        assertEquals("支付宝充值", records.getMAdapter().getData().get(0).getTypeDescription());
        assertEquals("赠送15.00元", records.getMAdapter().getData().get(0).getGivenTypeDescription());

        // pull to refresh reloads page 1 instead of adding to the list
        api("/app/user/saveOrUpdateClientRechargeRecord", "{\"pay\":50,\"rechargeType\":2}");
        assertTrue(server.markPaid(server.unpaid(mobile).get(0)));
        SwipeRefreshLayout swipe = records.findViewById(R.id.list_swipe);
        pullToRefresh(swipe);
        // Two rows rather than three shows that the refresh replaced the list. The newest
        // recharge, the WeChat one, comes first.
        assertTrue(TestBackend.await(() -> records.getMAdapter().getData().size() == 2));
        assertEquals("微信充值", records.getMAdapter().getData().get(0).getTypeDescription());

        // a next page that fails (the login has expired) offers a retry, which asks that page again
        for (int i = 0; i < 9; i++) {
            api("/app/user/saveOrUpdateClientRechargeRecord", "{\"pay\":10,\"rechargeType\":1}");
            // Each recharge is paid before the next is made, so the unpaid list always has exactly
            // one entry for get(0).
            assertTrue(server.markPaid(server.unpaid(mobile).get(0)));
        }
        pullToRefresh(swipe);
        assertTrue(TestBackend.await(() -> records.getMAdapter().getData().size() == 10));
        nextPageFailsThenRetries(records.findViewById(R.id.list_rcy), () -> records.getMAdapter().getData().size() == 11);
    }

    /**
     * The list's next page fails (the login has expired on the way): its footer offers a retry, which after a new
     * login asks that page again until loaded holds.
     */
    static void nextPageFailsThenRetries(RecyclerView list, java.util.function.BooleanSupplier loaded) {
        String token = AccountUtils.getToken();
        // Only the load-more request should fail: the token is swapped after the first page has
        // loaded and restored before the retry is clicked. Restoring it earlier would let the page
        // load without the failure footer appearing.
        SharedPreferencesHelper.put(list.getContext(), "SP_TOKEN", "expired");
        assertTrue(TestBackend.await(() -> "加载失败，请点我重试".equals(footer(list))));
        SharedPreferencesHelper.put(list.getContext(), "SP_TOKEN", token);
        // After footer() has scrolled to the end, the last child is the footer row that carries
        // the retry.
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertTrue(TestBackend.await(() -> {
            // Each poll lays the list out again so the rows added by the retried page are bound.
            layout(list);
            return loaded.getAsBoolean();
        }));
    }

    /** The text of the list's last row, scrolled into view: the load-more footer's. */
    private static String footer(RecyclerView list) {
        // The first layout gives the list a size so it can scroll, and the second places the rows
        // at the new position. A last row that is not a TextView gives "".
        layout(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        View last = list.getChildAt(list.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    /** What a pull on the list does (the support library's SwipeRefreshLayout has no Robolectric shadow). */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // Reading the private listener field and calling onRefresh directly stands in for a finger
        // pull and its animation. A renamed field in the support library throws
        // NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static java.util.List<?> data(RecyclerView list) {
        // Assumes the adapter is a BaseQuickAdapter; any other adapter throws ClassCastException.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static void layout(View list) {
        // EXACTLY specs give a 1000 by 2000 size whatever the parent is, so the rows are created
        // even in an unattached view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void monthlyBill() throws ReflectiveOperationException {
        String openId = incomeAndExpense();
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        assertTrue(TestBackend.await(() -> "收入￥1.00  支出￥0.40".equals(text(bill, R.id.billing_details_dsc))));
        RecyclerView list = bill.findViewById(R.id.billing_list);
        // One income row (the check-in) and one expense row (the withdrawal). The tab at index 2
        // narrows the list to a single row.
        assertEquals(2, list.getAdapter().getItemCount());
        ((ViewGroup) bill.findViewById(R.id.billing_details_tab)).getChildAt(2).performClick();
        assertEquals(1, list.getAdapter().getItemCount());

        // the month picker reloads the chosen month under the first tab
        bill.findViewById(R.id.billing_details_month_space).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("选择日期", ((TextView) picker.findViewById(R.id.pick_view_title)).getText().toString());
        ((TextView) bill.findViewById(R.id.billing_details_dsc)).setText("");
        picker.findViewById(R.id.pick_view_determine).performClick();
        assertTrue(TestBackend.await(() -> "收入￥1.00  支出￥0.40".equals(text(bill, R.id.billing_details_dsc))));
        assertEquals(2, list.getAdapter().getItemCount());

        // the expense row opens that day's expenses; an order number is copied
        layout(list);
        // The child at index 1 is the expense row, and it passes type 1 to the day page.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(bill).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("type", -1));
        BillDetilsActivity day = Robolectric.buildActivity(BillDetilsActivity.class, intent).setup().get();
        RecyclerView rows = day.findViewById(R.id.billing_list);
        assertTrue(TestBackend.await(() -> data(rows).size() == 1));
        assertTrue(text(day, R.id.billing_details_show).endsWith("支出0.40元"));
        layout(rows);
        TextView order = rows.getChildAt(0).findViewById(R.id.bill_day_detils_order);
        order.performClick();
        assertEquals("订单号复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) day.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the order number shown in the row.
        assertEquals(order.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // eleven expenses: the second page, failed once, comes on a retry
        assertTrue(TestBackend.await(() -> "没有更多数据".equals(footer(rows))));
        // Ten withdrawals of 0.05 take 0.5 of the remaining 0.6, which gives eleven expenses in
        // all.
        for (int i = 0; i < 10; i++) {
            assertTrue(api("/payment/pay/withdrawal", "{\"openId\":\"" + openId + "\",\"price\":\"0.05\",\"tradersPassword\":\"123456\"}")
                    .contains("\"200\""));
        }
        pullToRefresh(day.findViewById(R.id.billing_swipe));
        // The refresh loads only the first page of ten, which leaves the eleventh for the retried
        // next page.
        assertTrue(TestBackend.await(() -> data(rows).size() == 10));
        nextPageFailsThenRetries(rows, () -> data(rows).size() == 11);
    }

    @Test
    public void incomeLog() {
        incomeAndExpense();
        IncomeAndExpenseActivity log = Robolectric.buildActivity(IncomeAndExpenseActivity.class,
                new Intent().putExtra("IOE", 1)).setup().get();
        RecyclerView list = log.findViewById(R.id.income_and_expense_rcy);
        assertTrue(TestBackend.await(() -> data(list).size() == 1));
        layout(list);
        assertEquals("-0.4", ((TextView) list.getChildAt(0).findViewById(R.id.io_header_content)).getText().toString());
        // Picking this month's expense reloads the list, which still holds just the withdrawal.
        log.findViewById(R.id.menu_item_3).performClick();
        assertEquals("本月支出", text(log, R.id.popup_tv));
        assertTrue(TestBackend.await(() -> data(list).size() == 1));
    }
}
