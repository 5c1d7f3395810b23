/*
 * Tests the merchant screens under Robolectric against the shared test backend: the shop list, the
 * shop application form, and the statement chain of shops, month and day. Before each test a fresh
 * account is signed up and logged in. The call, field, openShop and paidOrder helpers then build
 * data straight over HTTP with that account's token. The statement test follows real navigation:
 * each screen is built from the intent the one before it started, using the start and started
 * helpers imported from ProfileTest. It waits on row counts or adapter data whenever a screen
 * loads from the backend.
 */
package com.renvodor.view.mvp.view.activity;

import static com.renvodor.view.mvp.view.activity.ProfileTest.start;
import static com.renvodor.view.mvp.view.activity.ProfileTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.func.merchant.bill.MerchantBillListActivity;
import com.renvodor.view.func.merchant.billdetail.MerchantBillActivity;
import com.renvodor.view.func.merchant.billdetail.detils.MerchantBillDetilsActivity;
import com.renvodor.view.func.merchant.list.MerchantListActivity;
import com.renvodor.view.func.merchant.post.MerchantPostActivity;
import com.renvodor.view.func.merchant.post.success.MerchantPostSuccessActivity;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Merchant statements, statement detail, merchant list, shop application. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    /**
     * Set once for the class; call() reads its port to reach it over HTTP.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Before
    public void logIn() {
        // Runs before every test, so call() always has a token to send; assertEquals with null
        // requires logIn to return null.
        assertEquals(null, Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD));
    }

    /** Posts JSON to the backend as the logged-in user; returns the answer's body. */
    static String call(String path, String json) {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).header("Authorization", AccountUtils.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            // An IOException is turned into an AssertionError, so a network failure fails the
            // test.
            throw new AssertionError(e);
        }
    }

    static String field(String json, String name) {
        // (?s) lets . cross newlines. The lazy .*? stops at the first "name": key, an optional
        // quote is skipped, and the group takes characters up to the next quote, comma or closing
        // brace. For example, {"id":42,"x":1} with id gives 42, and {"orderNo":"E1"} gives E1. If
        // the key is absent there is no match, and the whole json comes back unchanged.
        return json.replaceAll("(?s).*?\"" + name + "\":\"?([^\",}]*).*", "$1");
    }

    /** A shop of the logged-in user; returns its id. */
    static String openShop(String name) {
        // Uses a fixed Beijing address and leader, which the list test later reads back exactly.
        call("/app/user/saveOpenShop", "{\"shopName\":\"" + name + "\",\"address\":\"北京市 北京市 朝阳区 建国路1号\",\"leaderName\":\"赵六\","
                + "\"mobile\":\"13900000009\",\"province\":\"110000\",\"city\":\"110100\",\"district\":\"110105\"}");
        // Takes the first "id" key anywhere in the answer; every test starts a fresh account, so
        // that is the shop just opened.
        return field(call("/app/user/getAllMerchantSubset", "{\"page\":1}"), "id");
    }

    /** An order of the logged-in user paid by WeChat: its courier fee is on the shop's statement. */
    static String paidOrder() {
        String order = call("/app/order/toSent", "{\"senderMobile\":\"13900000001\",\"recipientMobile\":\"13900000002\",\"senderLatitude\":39.90,"
                + "\"senderLongitude\":116.40,\"recipientLatitude\":39.95,\"recipientLongitude\":116.45}");
        // The order number is read from the toSent answer, then used for the prePay call and
        // markPaid.
        String no = field(order, "orderNo");
        call("/payment/pay/prePay", "{\"orderNo\":\"" + no + "\",\"payType\":2,\"orderType\":2}");
        // markPaid must return true, otherwise the order would not count toward the statements.
        assertTrue(server.markPaid(no));
        return no;
    }

    @Test
    public void merchantList() {
        openShop("好邻居便利店");
        MerchantListActivity list = start(MerchantListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.merchant_list);
        // The first row must show the name, the full address, and the leader and phone joined by
        // one space.
        assertTrue(TestBackend.await(() -> rows.getChildCount() == 1));
        assertEquals("好邻居便利店", ((TextView) rows.getChildAt(0).findViewById(R.id.item_merchant_name)).getText().toString());
        assertEquals("北京市 北京市 朝阳区 建国路1号", ((TextView) rows.getChildAt(0).findViewById(R.id.item_merchant_address)).getText().toString());
        assertEquals("赵六 13900000009", ((TextView) rows.getChildAt(0).findViewById(R.id.item_merchant_name_phone)).getText().toString());
    }

    @Test
    public void statements() {
        openShop("好邻居便利店");
        // Two paid orders make today's courier fees the only expense on the statement.
        paidOrder();
        paidOrder();
        // the wallet shows a shop's owner the statements row, once the account has loaded
        start(UserPocketActivity.class, new Intent());
        assertTrue(TestBackend.await(() -> UserInfoUtils.INSTANCE.getInt("isOpenClient") == 1));
        UserPocketActivity pocket = start(UserPocketActivity.class, new Intent());
        assertTrue(pocket.findViewById(R.id.bill_reconciliation).isShown());
        pocket.findViewById(R.id.bill_reconciliation).performClick();
        // Built from the intent the wallet started, following the real navigation; the same
        // pattern repeats for month and day.
        MerchantBillListActivity shops = start(MerchantBillListActivity.class, shadowOf(pocket).getNextStartedActivity());
        RecyclerView shopRows = shops.findViewById(R.id.merchant_bill_list);
        assertTrue(TestBackend.await(() -> shopRows.getChildCount() == 1));
        shopRows.getChildAt(0).performClick();

        // the month: today's courier fees are one expense row, with the month's totals
        MerchantBillActivity month = start(MerchantBillActivity.class, shadowOf(shops).getNextStartedActivity());
        RecyclerView dayRows = month.findViewById(R.id.billing_list);
        assertTrue(TestBackend.await(() -> dayRows.getChildCount() == 1));
        // substring(1) drops the leading currency sign, so a text like ￥X.XX becomes X.XX for
        // reuse in the totals.
        String fees = ((TextView) dayRows.getChildAt(0).findViewById(R.id.item_bill_money)).getText().toString().substring(1);
        // Income is 0.00, and the month's expense equals the single day row, since both orders
        // were paid today.
        assertEquals(String.format("收入￥0.00  支出￥%s", fees), ((TextView) month.findViewById(R.id.billing_details_dsc)).getText().toString());
        month.findViewById(R.id.billing_details_month_space).performClick();
        // Confirms the month picker without changing it, and the list must reload to the same
        // single day row.
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_view_determine).performClick();
        assertTrue(TestBackend.await(() -> dayRows.getChildCount() == 1));
        dayRows.getChildAt(0).performClick();

        // the day: both orders, paged, with the day's total; a pull to refresh shows them once
        MerchantBillDetilsActivity day = start(MerchantBillDetilsActivity.class, shadowOf(month).getNextStartedActivity());
        RecyclerView rows = day.findViewById(R.id.billing_list);
        assertTrue(TestBackend.await(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() == 2));
        assertEquals("支出总计", ((TextView) day.findViewById(R.id.billing_details_all_tag)).getText().toString());
        assertEquals("￥" + fees, ((TextView) day.findViewById(R.id.billing_details_all)).getText().toString());
        // Each row's order number is E followed by digits.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.bill_day_detils_order)).getText().toString().matches("E\\d+"));
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        // Keeps the list object itself, so that identity can be compared after the refresh.
        java.util.List before = adapter.getData();
        SwipeRefreshLayout swipe = day.findViewById(R.id.billing_swipe);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Compares by reference: the refresh must install a new list, and it must still hold 2
        // orders rather than 4.
        assertTrue(TestBackend.await(() -> adapter.getData() != before));
        assertEquals(2, adapter.getData().size());

        // eleven orders: the second page, failed once, comes on a retry
        for (int i = 0; i < 9; i++) {
            paidOrder();
        }
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(TestBackend.await(() -> adapter.getData().size() == 10));
        // WalletTest.nextPageFailsThenRetries is given the list and the condition for 11 entries.
        WalletTest.nextPageFailsThenRetries(rows, () -> adapter.getData().size() == 11);
    }

    @Test
    public void shopApplication() {
        MerchantPostActivity post = start(MerchantPostActivity.class, new Intent());
        post.findViewById(R.id.merchant_sub).performClick();
        // Submitting with every field empty is refused with 参数不全.
        assertEquals("参数不全", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.merchant__name)).setText("好邻居便利店");
        ((EditText) post.findViewById(R.id.merchant_name)).setText("赵六");
        ((EditText) post.findViewById(R.id.merchant_phone)).setText("13900000009");
        post.findViewById(R.id.merchant_location_space).performClick();
        // Taps the location field, then lets CourierTest.pick make the choice.
        CourierTest.pick();
        post.findViewById(R.id.merchant__address_space).performClick();
        Dialog address = ShadowDialog.getLatestDialog();
        ((EditText) address.findViewById(R.id.dialog_input_text)).setText("建国路1号");
        // The street address is entered in a dialog and confirmed, separate from the picked
        // location.
        address.findViewById(R.id.dialog_remark_mark_sure).performClick();
        post.findViewById(R.id.merchant_sub).performClick();
        assertTrue(TestBackend.await(post::isFinishing));

        // The intent that the finished form started is used to build the success screen, whose
        // button must lead to Home.
        MerchantPostSuccessActivity done = start(MerchantPostSuccessActivity.class, started(post, MerchantPostSuccessActivity.class));
        done.findViewById(R.id.merchant_sub).performClick();
        started(done, HomeActivity.class);
        String shops = call("/app/user/getAllMerchantSubset", "{\"page\":1}");
        // The backend must have stored the dialog's street address and the leader typed in the
        // form; the whole answer is the failure message.
        assertTrue(shops, shops.contains("\"address\":\"建国路1号\""));
        assertTrue(shops, shops.contains("\"leaderName\":\"赵六\""));
    }
}
