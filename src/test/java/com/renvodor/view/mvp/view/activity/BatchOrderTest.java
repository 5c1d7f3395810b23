/*
 * Robolectric tests walk the multi-order screens against the shared backend replacement: composing
 * a batch order, deleting and paying collected orders, binding takeaway stores, importing their
 * orders and viewing a batch order's detail. Each test signs up a new account through Accounts and
 * logs the app in. Setup data goes straight to the backend through PlaceOrder.call or OkHttp, and
 * screens are then opened with the intent the previous screen asked for. PlaceOrder.closeAll runs
 * after every test, and once in the middle of the import test. The helpers at the end post address
 * picks on EventBus, fetch RecyclerView rows and find dialogs by one of their view ids. Waiting
 * goes through TestBackend.await, which idles the main looper for up to 5 s.
 */
package com.renvodor.view.mvp.view.activity;

import static com.renvodor.view.mvp.view.activity.PlaceOrder.call;
import static com.renvodor.view.mvp.view.activity.PlaceOrder.open;
import static com.renvodor.view.mvp.view.activity.PlaceOrder.place;
import static com.renvodor.view.mvp.view.activity.PlaceOrder.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.info.OrderListInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.bean.param.OrderListParam;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Batch and free-ride orders, takeaway-store binding and order import, batch order detail. */
@RunWith(RobolectricTestRunner.class)
public class BatchOrderTest {

    /**
     * Set once per class, and shared with StartTest through TestBackend.shared.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @After
    public void close() {
        // Closes what PlaceOrder opened, so no screen carries over into the next test.
        PlaceOrder.closeAll();
    }

    @Test
    public void composeBatchOrder() {
        // signUp gives a phone number not yet used, and reads its SMS code from the backend's log.
        String mobile = Accounts.signUp(server);
        // logIn returns the message the login screen would show, and null on success.
        assertNull(Accounts.logIn(mobile, Accounts.PASSWORD));
        MoreServiceActivity more = open(MoreServiceActivity.class, new Intent().putExtras(new Bundle()));
        more.mBatchOrderBlock.performClick();
        // The intent MoreServiceActivity asked for is passed on, so the order screen gets the same
        // extras it would in the app.
        MutityOrderActivity order = open(MutityOrderActivity.class, shadowOf(more).getNextStartedActivity());
        assertEquals("批量下单", order.mTitleBar.getCenterTextView().getText().toString());
        // A condition that is never true makes await idle the looper for the full 5 s, which lets
        // the screen's start-up requests settle.
        TestBackend.await(() -> false);

        // the receiver first: no poster yet; then the poster, with the receiver's phone
        choose(1, place("延安路", 30.28, 120.16, mobile));
        assertEquals("请填写寄件地址", ShadowToast.getTextOfLatestToast());
        choose(0, place("文三路", 30.2741, 120.1551, mobile));
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
        tap(order.mToPayBtn);
        // Pay is refused the same way while no delivery type has been chosen.
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());

        tap(order.mSendTypeBlock);
        // The picker dialog only shows once its options arrive.
        assertTrue(TestBackend.await(() -> dialogWith(R.id.pick_view_determine) != null));
        dialogWith(R.id.pick_view_determine).findViewById(R.id.pick_view_determine).performClick();
        assertEquals("请选择物品类型", ShadowToast.getTextOfLatestToast());
        tap(order.mGoodsTypeBlock);
        assertTrue(TestBackend.await(() -> dialogWith(R.id.pick_view_btn) != null));
        // Another full 5 s wait runs before the goods-type picker is confirmed.
        TestBackend.await(() -> false);
        dialogWith(R.id.pick_view_btn).findViewById(R.id.pick_view_btn).performClick();
        // Picking the goods type triggers a price request. The price counts only when isPrice
        // matches, such as "12.50".
        assertTrue(TestBackend.await(() -> isPrice(order.mPriceTv.getText())));
        String price = order.mPriceTv.getText().toString();

        tap(order.mToPayBtn);
        // Same phone on both sides. The order is not sent.
        assertEquals("收发件联系人手机不能相同", ShadowToast.getTextOfLatestToast());
        // Swapping in a receiver with another phone clears that check, and the price is then
        // waited on again.
        choose(1, place("延安路", 30.28, 120.16, "13700000001"));
        TestBackend.await(() -> false);

        // a reward raises the price, and the saved order keeps it
        String noReward = order.mPriceTv.getText().toString();
        tap(order.mRewardBlock);
        Dialog reward = dialogWith(R.id.reward_1);
        reward.findViewById(R.id.reward_1).performClick();
        reward.findViewById(R.id.reward_make_sure).performClick();
        assertTrue(TestBackend.await(() -> isPrice(order.mPriceTv.getText()) && !order.mPriceTv.getText().toString().equals(price)));
        String withReward = order.mPriceTv.getText().toString();
        // no reward again: the price drops back, then the reward goes on again
        tap(order.mRewardBlock);
        dialogWith(R.id.dialog_reward_clean).findViewById(R.id.dialog_reward_clean).performClick();
        // Clearing the reward brings back the price from before the reward.
        assertTrue(TestBackend.await(() -> order.mPriceTv.getText().toString().equals(noReward)));
        tap(order.mRewardBlock);
        dialogWith(R.id.reward_1).findViewById(R.id.reward_1).performClick();
        dialogWith(R.id.reward_1).findViewById(R.id.reward_make_sure).performClick();
        // The same reward gives the same price as before.
        assertTrue(TestBackend.await(() -> order.mPriceTv.getText().toString().equals(withReward)));
        tap(order.mToPayBtn);
        // If the order screen never closes, the latest toast becomes the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), TestBackend.await(order::isFinishing));
        ConfirmOrderCollectionActivity collection = open(ConfirmOrderCollectionActivity.class, shadowOf(order).getNextStartedActivity());
        // There is one more item than orders. In deleteAndPayCollectedOrders, three saved orders
        // show as four items.
        assertTrue(TestBackend.await(() -> collection.mOrderCollectionRcy.getAdapter().getItemCount() == 2));
        // The collection's total is the price with the reward.
        assertEquals(withReward, collection.mPriceTv.getText().toString());
    }

    @Test
    public void deleteAndPayCollectedOrders() {
        // payingUser comes from PlaceOrder. The recharge record it creates is marked paid so the
        // balance can cover the orders.
        String mobile = PlaceOrder.payingUser(server);
        server.markPaid(call(server, "/app/user/saveOrUpdateClientRechargeRecord", "{\"pay\":100,\"rechargeType\":1}"));
        for (int i = 1; i <= 3; i++) {
            // Three temp orders are saved straight on the backend, as MutityOrderActivity would
            // save them.
            call(server, "/app/order/saveTempOrder", tempOrder(mobile, i));
        }
        ConfirmOrderCollectionActivity c = open(ConfirmOrderCollectionActivity.class, new Intent().putExtra("COCF", 2));
        RecyclerView list = c.mOrderCollectionRcy;
        // Four items for three orders.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 4));

        tap(c.mDeleteModeBtn);
        tap(c.mDeleteAllCheckbox);
        // Select-all counts only the three orders, not the extra item.
        assertEquals("删除(3)", c.mCollectionPayBtn.getText().toString());
        // The second tap unselects all, so selecting row 0 alone gives a count of 1.
        tap(c.mDeleteAllCheckbox);
        row(list, 0).performClick();
        assertEquals("删除(1)", c.mCollectionPayBtn.getText().toString());
        tap(c.mCollectionPayBtn);
        // Deleting one order leaves two orders plus the extra item.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Outside delete mode, the same button pays.
        tap(c.mCollectionPayBtn);
        Dialog pay = dialogWith(R.id.pay_to_pay);
        // The pay dialog's title repeats the price shown on the screen.
        assertEquals("应付金额:￥" + c.mPriceTv.getText(), ((TextView) pay.findViewById(R.id.pay_title)).getText().toString());
        pay.findViewById(R.id.pay_to_pay).performClick();
        // Paying is refused until a payment method is checked.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.recharge_checkbox).performClick();
        pay.findViewById(R.id.pay_to_pay).performClick();
        Dialog keys = dialogWith(R.id.keyboard_1);
        // The six keys are pressed in order to enter the payment password.
        for (int id : new int[]{R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4, R.id.keyboard_5, R.id.keyboard_6}) {
            keys.findViewById(id).performClick();
        }
        assertTrue(TestBackend.await(c::isFinishing));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(c).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // PS carries the payment result to PayResultActivity.
        assertTrue(result.getBooleanExtra("PS", false));

        // My orders: the two orders wait for a courier
        OrderListInfo mine = NetworkService.getAppAPIs().getOrderList(AccountUtils.getToken(), new OrderListParam("-1", 1)).blockingFirst();
        // The two orders left after deleting one of three.
        assertEquals(2, mine.getData().size());
        assertEquals(1, mine.getData().get(0).getState());
    }

    @Test
    public void bindTakeawayStores() throws Exception {
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        // A shop is opened first, and the binding screen lists platforms for it.
        call(server, "/app/user/saveOpenShop", "{\"shopName\":\"小店\",\"address\":\"文三路\",\"leaderName\":\"张三\",\"mobile\":\""
                + mobile + "\",\"province\":\"浙江省\",\"city\":\"杭州市\"}");
        // The screen is built here instead of through open, so its controller stays at hand for
        // pause and resume.
        ActivityController<ThirdPartyMerchantBindingActivity> screen = Robolectric.buildActivity(ThirdPartyMerchantBindingActivity.class).setup();
        ThirdPartyMerchantBindingActivity bind = screen.get();
        assertTrue(TestBackend.await(() -> bind.mELM.getVisibility() == View.VISIBLE));
        // The bind button stays hidden while the store is unbound.
        assertEquals(View.GONE, bind.mELM.findViewById(R.id.thirdparty_item_btn).getVisibility());

        // Eleme: the store platform's page calls back, WebActivity closes and the list, back in front, shows the store
        tap(bind.mELM);
        assertTrue(TestBackend.await(() -> shadowOf(bind).peekNextStartedActivity() != null));
        // The list is paused, as when WebActivity covers it.
        screen.pause();
        WebActivity web = open(WebActivity.class, shadowOf(bind).getNextStartedActivity());
        String url = web.getIntent().getStringExtra("URL");
        // The test requests the URL itself in place of the web view's load. It then hands the same
        // URL to the page's WebViewClient, which closes WebActivity.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
        WebView view = (WebView) web.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().onLoadResource(view, url);
        assertTrue(web.isFinishing());
        // Resuming brings the list back in front, and it then shows the bound store.
        screen.resume();
        assertTrue(TestBackend.await(() -> bind.mELM.findViewById(R.id.thirdparty_item_btn).getVisibility() == View.VISIBLE));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // Meituan: a form checked for empty fields, then sent for review
        tap(bind.mMT);
        MeiTuanBindingActivity form = open(MeiTuanBindingActivity.class, shadowOf(bind).getNextStartedActivity());
        // The form loads its data first, and waits for it here.
        assertTrue(TestBackend.await(() -> form.mData != null));
        tap(form.mBtn);
        // An empty form is refused.
        assertEquals("请检查输入", ShadowToast.getTextOfLatestToast());
        form.meituanName.setText("张三");
        form.meituanShopName.setText("小店");
        form.meituanMeituanUsername.setText("xiaodian");
        form.meituanMeituanPassword.setText("secret");
        form.meituanMobile.setText(mobile);
        form.meituanAddress.setText("文三路100号");
        // A location is picked before sending, and the picker fills mLocationCont.
        tap(form.mLocation);
        assertTrue(TestBackend.await(() -> dialogWith(R.id.pick_view_determine) != null));
        dialogWith(R.id.pick_view_determine).findViewById(R.id.pick_view_determine).performClick();
        assertTrue(form.mLocationCont.getText().length() > 0);
        tap(form.mBtn);
        assertTrue(TestBackend.await(() -> dialogWith(R.id.prompt_sub) != null));
        Dialog prompt = dialogWith(R.id.prompt_sub);
        assertEquals("美团绑定提交资料成功，\n请耐心等待审核结果。", ((TextView) prompt.findViewById(R.id.prompt_msg)).getText().toString());
        prompt.findViewById(R.id.prompt_sub).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void importTakeawayOrders() throws Exception {
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        // The backend's store-mapping callback is called for the logged-in user's id, which binds
        // an Eleme store to the account.
        String callback = "http://127.0.0.1:" + server.port() + "/api/eleme/storeMappedCallback?uid=" + AccountUtils.getID();
        new OkHttpClient().newCall(new Request.Builder().url(callback).build()).execute().close();
        // Eleme sends the bound store twelve orders, the first one picked up in the shop
        for (int i = 1; i <= 12; i++) {
            // Order 1's recipient phone is the pickup marker. The others get 13700000010 + i, so
            // order 2 gets 13700000012, and each lies i/100 degrees farther north.
            assertTrue(server.platformOrder(mobile, "eleme", "{\"orderNo\":\"eleme-" + i + "\",\"senderName\":\"小店\",\"senderMobile\":\""
                    + mobile + "\",\"senderAddress\":\"文三路\",\"senderLatitude\":30.2741,\"senderLongitude\":120.1551,\"recipientName\":\"顾客"
                    + i + "\",\"recipientMobile\":\"" + (i > 1 ? 13700000010L + i : "到店自取") + "\",\"recipientAddress\":\"延安路\","
                    + "\"recipientLatitude\":" + (30.28 + i / 100.0) + ",\"recipientLongitude\":120.16}"));
        }
        ThirdPartyOrderConfirmActivity t = open(ThirdPartyOrderConfirmActivity.class, new Intent().putExtra("THIRD_PARTY_TYPE", 0));
        RecyclerView list = t.mThirdPartyRcy;
        // All twelve imported orders are listed.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 12));

        tap(t.mToSentBtn);
        assertEquals("请选择一个条目进行转单", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        // The pickup order cannot be selected.
        assertEquals("到店自取不可转单", ShadowToast.getTextOfLatestToast());
        tap(t.mAllCheckbox);
        // Select-all takes 11, leaving out the pickup order.
        assertEquals("一键发单(11)", t.mToSentBtn.getText().toString());
        tap(t.mToSentBtn);
        // Eleven is over the limit of ten.
        assertEquals("超出转单上限(10单)", ShadowToast.getTextOfLatestToast());
        // Unselecting row 1 leaves ten, and sending then opens the order screen.
        row(list, 1).performClick();
        tap(t.mToSentBtn);
        assertTrue(TestBackend.await(() -> shadowOf(t).peekNextStartedActivity() != null));

        MutityOrderActivity order = open(MutityOrderActivity.class, shadowOf(t).getNextStartedActivity());
        ConfirmOrderCollectionActivity c = open(ConfirmOrderCollectionActivity.class, shadowOf(order).getNextStartedActivity());
        // Eleven items for the ten orders sent, one more than orders as in the payment test.
        assertTrue(TestBackend.await(() -> c.mOrderCollectionRcy.getAdapter().getItemCount() == 11));
        // Tapping the first child of item index 10, the last one, is refused with the ten-order
        // limit.
        tap(((ViewGroup) row(c.mOrderCollectionRcy, 10)).getChildAt(0));
        assertEquals("不能超过十单", ShadowToast.getTextOfLatestToast());

        // leaving the imported batch drops it
        PlaceOrder.closeAll();
        // Dropping the batch happens asynchronously, so the empty list is awaited.
        assertTrue(TestBackend.await(() -> NetworkService.getAppAPIs().getMutityOrderListInfo(AccountUtils.getToken(), 2)
                .blockingFirst().getData().getList().isEmpty()));
    }

    @Test
    public void batchOrderDetail() throws Exception {
        String mobile = PlaceOrder.payingUser(server);
        // The recharge of 50 is marked paid, so the balance covers both orders.
        server.markPaid(call(server, "/app/user/saveOrUpdateClientRechargeRecord", "{\"pay\":50,\"rechargeType\":1}"));
        for (int i = 1; i <= 2; i++) {
            call(server, "/app/order/saveTempOrder", tempOrder(mobile, i));
        }
        // Both temp orders are paid in one batch with the payment password.
        call(server, "/app/order/batchSentPay?onTheWay=2&tradersPassword=" + PlaceOrder.PAY_PASSWORD, "{}");
        // The first order in My orders is the one whose batch is opened.
        String orderNo = NetworkService.getAppAPIs().getOrderList(AccountUtils.getToken(), new OrderListParam("-1", 1))
                .blockingFirst().getData().get(0).getOrderNo();
        Bundle extras = new Bundle();
        Request get = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/app/order/getOrder?orderNo=" + orderNo)
                .header("Authorization", AccountUtils.getToken()).build();
        // (?s) lets .* cross line breaks. Because the leading .* is greedy, the last batchNo in
        // the answer is the one kept.
        String batchNo = new OkHttpClient().newCall(get).execute().body().string().replaceAll("(?s).*\"batchNo\":\"(\\w+)\".*", "$1");
        // The detail screen takes the batch number as OI and the order number as ORDER_NO.
        extras.putString("OI", batchNo);
        extras.putString("ORDER_NO", orderNo);
        Activity detail = open(BatchOrderDetailActivity.class, new Intent().putExtras(extras));
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.batch_order_list);
        assertTrue(TestBackend.await(() -> rows.getChildCount() == 2));
        // The first row shows customer 1 with phone 13700000001, as built by tempOrder.
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().contains("收：延安路 顾客1 13700000001"));
    }

    /** A batch temp order from the user's shop to customer i, as MutityOrderActivity saves it. */
    static String tempOrder(String mobile, int i) {
        // i becomes the name suffix and the last digit of an 11-digit phone, so it stays from 1 to
        // 9. The latitude is 30.28 + i/100, for example 30.30 for i = 2.
        return "{\"onTheWay\":2,\"senderName\":\"小店\",\"senderMobile\":\"" + mobile + "\",\"detailSenderAddress\":\"文三路\","
                + "\"senderLatitude\":30.2741,\"senderLongitude\":120.1551,\"recipientName\":\"顾客" + i + "\",\"recipientMobile\":\"1370000000"
                + i + "\",\"detailRecipientAddress\":\"延安路\",\"recipientLatitude\":" + (30.28 + i / 100.0)
                + ",\"recipientLongitude\":120.16,\"cyclingWay\":1,\"expressTypePriceId\":11}";
    }

    static boolean isPrice(CharSequence text) {
        // One or more digits, a dot, then exactly two digits: "8.00" matches, while "8" and "8.0"
        // do not.
        return text.toString().matches("\\d+\\.\\d\\d");
    }

    /** What ChooseAddressActivity posts when the user picks a place: side 0 the poster, 1 the receiver. */
    static void choose(int side, AddressModel address) {
        EventBus.getDefault().post(new ChooseAddressClickEvent(false, 0, side, address));
        // Idling lets the screen handle the event before the caller checks toasts or prices.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling runs the layout pass after the scroll. Without it,
        // findViewHolderForAdapterPosition can return null, and itemView would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The latest dialog on screen that holds this view. */
    static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The list is scanned from the end and only showing dialogs count, so the newest one on
        // screen wins. Null means no dialog on screen holds the id.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }
}
