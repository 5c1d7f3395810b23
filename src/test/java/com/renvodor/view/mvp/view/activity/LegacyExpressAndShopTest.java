/*
 * Drives the express, courier, supermarket and checkout activities under Robolectric against one
 * shared test backend. Each test clicks views, then checks toasts, view visibilities and the
 * intents the screen starts. The backend is fetched once for the class in backend(), and
 * closeScreens runs after every test as the teardown for screens opened through PlaceOrder.open.
 * Tests that need an account sign up a fresh mobile and log in first, and placedOrderNo builds on
 * that to give the order screens a real unpaid order. Results that depend on the backend are
 * waited for with TestBackend.await, while purely local UI changes are asserted right after the
 * click.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvodor.view.CompanyNameActivity_;
import com.renvodor.view.DelayClaimGoodsActivity_;
import com.renvodor.view.ExpressActivity;
import com.renvodor.view.ExpressInforActivity_;
import com.renvodor.view.ExpressPayActivity_;
import com.renvodor.view.FastgooddetailActivity_;
import com.renvodor.view.OrderAccountActivity;
import com.renvodor.view.PersonOrderActivity_;
import com.renvodor.view.R;
import com.renvodor.view.RobDetailsActivity_;
import com.renvodor.view.RobOrderActivity;
import com.renvodor.view.SignForActivity;
import com.renvodor.view.SuperMarketActivity;
import com.renvodor.view.SupermarketGoodsActivity;
import com.renvodor.view.TestBackend;
import com.renvodor.view.VisitCarryActivity_;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.modules.coupon.ui.CouponUseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The legacy express, courier, supermarket and checkout screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyExpressAndShopTest {

    /**
     * Set once in backend() and shared by every test; the tests hand it to Accounts.signUp, so
     * each new account lives on this backend.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @After
    public void closeScreens() {
        // Runs after every test through @After, as the teardown that matches start() and
        // PlaceOrder.open.
        PlaceOrder.closeAll();
    }

    /**
     * Opens a screen with an empty Intent, for screens that need no extras.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return PlaceOrder.open(cls, new Intent());
    }

    private static String started(Activity a) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call sees
        // the next one. It returns null if nothing was started, and then this line throws and
        // fails the test.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The cast means the id must name an EditText in the activity's layout, or a
     * ClassCastException fails the test.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A logged-in user's unpaid order (placed on the program's confirm screen); its number. */
    private static String placedOrderNo() {
        // Signs up a new mobile on each call, so every caller gets its own account whose order
        // list starts empty.
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        // placeOrder gives back an Intent whose "PON" extra is the order number, the same key the
        // express pay test reads from the PayActivity intent.
        return PlaceOrder.placeOrder(mobile).getStringExtra("PON");
    }

    @Test
    public void expressMapFindsThePickupPointAndNearbyCouriers() {
        ExpressActivity map = start(ExpressActivity.class);
        // The map screen fills in the courier count and the address by itself once started, so the
        // count text is awaited before anything is read.
        assertTrue(TestBackend.await(() -> PlaceOrder.text(map, R.id.tv_findKdyNum).startsWith("附近有")));
        String address = PlaceOrder.text(map, R.id.et_adr_infor);
        assertTrue(address.startsWith("杭州市"));
        type(map, R.id.et_homenum, "3号楼");
        map.findViewById(R.id.bt_express).performClick();
        Intent form = shadowOf(map).getNextStartedActivity();
        assertEquals(ExpressInforActivity_.class.getName(), form.getComponent().getClassName());
        // The typed house number is appended to the looked-up address with no separator: an
        // address starting 杭州市 plus 3号楼 gives one string.
        assertEquals(address + "3号楼", form.getStringExtra("address"));
    }

    @Test
    public void expressFormChecksItsFieldsPricesAndGoesToPay() {
        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        ExpressInforActivity_ form = PlaceOrder.open(ExpressInforActivity_.class,
                new Intent().putExtra("address", "西湖").putExtra("lat", 30.2590).putExtra("lng", 120.1300));
        form.findViewById(R.id.bt_sendexp).performClick();
        // With every field empty, the sender check is the first to fail.
        assertEquals("请填写寄件人信息", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_exp_fname, "张三");
        form.findViewById(R.id.im_exp_add).performClick();
        form.findViewById(R.id.im_exp_add).performClick();
        form.findViewById(R.id.im_exp_subtract).performClick();
        // Two adds and one subtract give a net change of +1, and the label must then read 2kg.
        assertEquals("2kg", PlaceOrder.text(form, R.id.tv_exp_kg));
        // Posted on the default EventBus rather than picked on screen; the next assertion shows
        // the form copied the place's phone into the receiver phone field.
        EventBus.getDefault().post(new ChooseAddressClickEvent(false, 0, 1, PlaceOrder.place("武林广场", 30.2750, 120.1500, "13800000001")));
        assertEquals("13800000001", PlaceOrder.text(form, R.id.et_expsjrtel));
        form.findViewById(R.id.bt_sendexp).performClick();
        // With sender and receiver filled in, the item type is the next check to fail.
        assertEquals("请选择物品类型", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.ll_exp_type).performClick();
        // The type list comes up as an AlertDialog only after a wait, so the test waits for it
        // before clicking item 0, which must be 文件.
        assertTrue(TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("文件", PlaceOrder.text(form, R.id.tv_typeinfo));
        form.findViewById(R.id.ll_exp_yugujiage).performClick();
        // The estimate comes from the backend; for a 2kg 文件 parcel from the opening coordinates to
        // 武林广场 it must read ¥8.00.
        assertTrue(TestBackend.await(() -> PlaceOrder.text(form, R.id.tv_howmuch).equals("¥8.00")));
        form.findViewById(R.id.bt_sendexp).performClick();
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(ExpressPayActivity_.class.getName(), pay.getComponent().getClassName());
        // Weight reaches the pay screen as an int extra; the default 0 would show the extra was
        // missing.
        assertEquals(2, pay.getIntExtra("weight", 0));
    }

    @Test
    public void expressPayOffersCouponsAndPlacesTheOrder() {
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        // Opens the pay screen directly with sender, receiver, type and weight extras, without
        // going through the form.
        ExpressPayActivity_ pay = PlaceOrder.open(ExpressPayActivity_.class, new Intent()
                .putExtra("sender", PlaceOrder.place("西湖", 30.2590, 120.1300, mobile))
                .putExtra("receiver", PlaceOrder.place("武林广场", 30.2750, 120.1500, "13800000001"))
                .putExtra("typeId", 11).putExtra("typeName", "文件").putExtra("weight", 2));
        // Same route, type and weight as the form test, so the same ¥8.00 is expected.
        assertTrue(TestBackend.await(() -> PlaceOrder.text(pay, R.id.tv_exppay_money).equals("¥8.00")));
        pay.findViewById(R.id.tv_exppay_zhekou).performClick();
        Intent coupons = shadowOf(pay).getNextStartedActivity();
        assertEquals(CouponUseActivity.class.getName(), coupons.getComponent().getClassName());
        // The coupon screen is given the order price as a double, 8.0 for ¥8.00.
        assertEquals(8.0, coupons.getDoubleExtra("price", 0), 0.001);

        // a second tap before the answer places no second order
        pay.findViewById(R.id.bt_exppay_fukuan).performClick();
        pay.findViewById(R.id.bt_exppay_fukuan).performClick();
        // The pay screen finishing marks that the order answer has come back.
        assertTrue(TestBackend.await(pay::isFinishing));
        // Splitting the order list JSON on "orderNo" gives n+1 pieces for n orders, so more than 2
        // pieces would mean a second order. assertFalse therefore needs the await to report false,
        // meaning at most one order exists.
        assertFalse(TestBackend.await(() -> WalletTest.api("/app/order/getOrderList", "{}").split("\"orderNo\"").length > 2));
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The order number shown in tv_kj_id travels on as "PON" and the amount as "POP", 8.0.
        assertEquals(PlaceOrder.text(pay, R.id.tv_kj_id), next.getStringExtra("PON"));
        assertEquals(8.0, next.getDoubleExtra("POP", 0), 0.001);
    }

    @Test
    public void expressDetailShowsTheOrderAndItsProgress() {
        String orderNo = placedOrderNo();
        FastgooddetailActivity_ detail = PlaceOrder.open(FastgooddetailActivity_.class, new Intent().putExtra("orderNo", orderNo));
        ListView progress = (ListView) detail.findViewById(R.id.lv_schedule);
        // The test takes a non-null progress adapter as the sign that the detail has loaded, and
        // only then reads the text fields.
        assertTrue(TestBackend.await(() -> progress.getAdapter() != null));
        assertEquals(orderNo, PlaceOrder.text(detail, R.id.tv_fast_kjno));
        // An order that was placed but not paid shows 待支付, and its first progress entry starts
        // with 发布订单.
        assertEquals("待支付", PlaceOrder.text(detail, R.id.tv_fast_paytype));
        assertTrue(((String) progress.getAdapter().getItem(0)).startsWith("发布订单"));
    }

    @Test
    public void waybillSwitchesBetweenStateAndDetail() {
        String orderNo = placedOrderNo();
        CompanyNameActivity_ waybill = PlaceOrder.open(CompanyNameActivity_.class, new Intent().putExtra("orderNo", orderNo));
        ListView states = (ListView) waybill.findViewById(R.id.lv_singlestate);
        // A freshly placed order has exactly one state row, and the wait ends only when both the
        // adapter and that count are in place.
        assertTrue(TestBackend.await(() -> states.getAdapter() != null && states.getAdapter().getCount() == 1));
        // The detail radio button hides the state panel, and the first child of the detail panel
        // must contain the order number.
        waybill.findViewById(R.id.rd_singledetail).performClick();
        assertEquals(View.GONE, waybill.findViewById(R.id.companyname_singlestate).getVisibility());
        ViewGroup detail = (ViewGroup) waybill.findViewById(R.id.companyname_singledetail);
        assertTrue(((TextView) detail.getChildAt(0)).getText().toString().contains(orderNo));
    }

    @Test
    public void myOrdersListTheUsersOrders() {
        // The order number is ignored; the call only makes the new account's list hold exactly one
        // order.
        placedOrderNo();
        PersonOrderActivity_ orders = start(PersonOrderActivity_.class);
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.orders_rcy);
        // Counts the BaseQuickAdapter's data, not the laid-out rows, so rows that are off screen
        // still count.
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        orders.findViewById(R.id.layout_personex_back).performClick();
        assertTrue(orders.isFinishing());
    }

    @Test
    public void grabOrdersListOpensTheDetails() {
        RobOrderActivity grab = start(RobOrderActivity.class);
        ListView list = (ListView) grab.findViewById(R.id.lv_robsingle);
        // The grab list has 4 rows with no backend wait, so its data is present as soon as the
        // screen is set up.
        assertEquals(4, list.getAdapter().getCount());
        // Row 0 is built through the adapter, not taken from the ListView's children. Its first
        // child holds the place text and its last child opens the details.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        assertEquals("陕西省西安市", ((TextView) row.getChildAt(0)).getText().toString());
        row.getChildAt(row.getChildCount() - 1).performClick();
        assertEquals(RobDetailsActivity_.class.getName(), started(grab));
    }

    @Test
    public void grabDetailsSwitchToTheFinishPanel() {
        RobDetailsActivity_ details = start(RobDetailsActivity_.class);
        // Only the details panel shows at start. The details button swaps in the finish panel, the
        // finish panel's back swaps it out again, and the finish button closes the screen.
        assertEquals(View.GONE, details.findViewById(R.id.order_robsinglefinish).getVisibility());
        details.findViewById(R.id.btn_robsingledetails).performClick();
        assertEquals(View.GONE, details.findViewById(R.id.order_robsingledetails).getVisibility());
        details.findViewById(R.id.layout_robsinglefinish_back).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.order_robsingledetails).getVisibility());
        details.findViewById(R.id.btn_robsingledetails).performClick();
        details.findViewById(R.id.btn_robsinglefinish).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void courierTasksSwitchTabs() {
        DelayClaimGoodsActivity_ tasks = start(DelayClaimGoodsActivity_.class);
        // The history marker starts hidden; the history tab shows it and hides the location block,
        // and the carry tab brings that block back.
        assertEquals(View.GONE, tasks.findViewById(R.id.view_historyorder).getVisibility());
        tasks.findViewById(R.id.ll_historyorder).performClick();
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.view_historyorder).getVisibility());
        assertEquals(View.GONE, tasks.findViewById(R.id.ll_locationinfor).getVisibility());
        tasks.findViewById(R.id.ll_carrygoods).performClick();
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.ll_locationinfor).getVisibility());
        tasks.findViewById(R.id.ll_delayclaimgoods_back).performClick();
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void doorPickupNeedsAPhotoAndItsText() {
        VisitCarryActivity_ pickup = start(VisitCarryActivity_.class);
        // The confirm button checks in order: the photo first, then the pickup text.
        pickup.findViewById(R.id.tv_visitcarry_sure).performClick();
        assertEquals("请先拍摄快件照片", ShadowToast.getTextOfLatestToast());
        pickup.findViewById(R.id.img_uploadpicture).performClick();
        Intent camera = shadowOf(pickup).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Returns an 8x8 bitmap in the "data" extra, the thumbnail form ACTION_IMAGE_CAPTURE uses
        // when no output URI is given.
        shadowOf(pickup).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        pickup.findViewById(R.id.tv_visitcarry_sure).performClick();
        assertEquals("请填写取件信息", ShadowToast.getTextOfLatestToast());
        type(pickup, R.id.et_visitcarry, "一件文件");
        pickup.findViewById(R.id.tv_visitcarry_sure).performClick();
        // With a photo and text present, confirm shows the yes layout, and tapping that layout
        // closes the screen.
        assertEquals(View.VISIBLE, pickup.findViewById(R.id.layout_visitcarry_yes).getVisibility());
        pickup.findViewById(R.id.layout_visitcarry_yes).performClick();
        assertTrue(pickup.isFinishing());
    }

    @Test
    public void signForChecksTheCode() {
        SignForActivity sign = start(SignForActivity.class);
        sign.findViewById(R.id.tv_signfor).performClick();
        assertEquals("请输入签收码", ShadowToast.getTextOfLatestToast());
        type(sign, R.id.et_signfor, "1234");
        sign.findViewById(R.id.tv_signfor).performClick();
        // A non-empty code brings no second toast: the count stays at the one from the empty
        // attempt, and the screen stays open.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(sign.isFinishing());
    }

    @Test
    public void supermarketShowsItsShopAndOpensItsGoods() {
        SuperMarketActivity market = start(SuperMarketActivity.class);
        ListView shops = (ListView) market.findViewById(R.id.lv_supermarket);
        // The shop list holds one row with no wait. performItemClick takes a null view, position 0
        // and id 0.
        assertEquals(1, shops.getAdapter().getCount());
        shops.performItemClick(null, 0, 0);
        assertEquals(SupermarketGoodsActivity.class.getName(), started(market));
    }

    @Test
    public void goodsGoToTheCartAndCheckout() {
        SupermarketGoodsActivity goods = start(SupermarketGoodsActivity.class);
        ((android.widget.GridView) goods.findViewById(R.id.gv_supermarketgoods)).performItemClick(null, 0, 0);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        goods.findViewById(R.id.go_account).performClick();
        assertEquals(OrderAccountActivity.class.getName(), started(goods));
    }

    @Test
    public void checkoutPicksADeliveryTimeAndOpensTheAddressScreen() {
        OrderAccountActivity checkout = start(OrderAccountActivity.class);
        checkout.findViewById(R.id.ll_transporttime).performClick();
        // The delivery-time picker is a plain Dialog, so it is found with ShadowDialog rather than
        // ShadowAlertDialog.
        Dialog times = ShadowDialog.getLatestDialog();
        times.findViewById(R.id.transporttime_time2).performClick();
        // The chosen slot is marked by white text, while the immediate-service option keeps a
        // different colour.
        int white = checkout.getResources().getColor(R.color.white);
        assertEquals(white, ((TextView) times.findViewById(R.id.tv_transporttime2)).getCurrentTextColor());
        assertTrue(white != ((TextView) times.findViewById(R.id.tv_immediatelyservice)).getCurrentTextColor());
        checkout.findViewById(R.id.elseaddress).performClick();
        assertEquals(ChooseAddressActivity.class.getName(), started(checkout));
    }
}
