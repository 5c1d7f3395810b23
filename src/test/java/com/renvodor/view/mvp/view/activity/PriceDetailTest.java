/*
 * Checks the price breakdown screen in two ways. First it opens the screen from the confirm page
 * of a 2.6 km, 8-yuan order and compares the shown figures with the confirm screen's price. It
 * then places that order, strips the "PDB" extra from the pay intent and adds the order id as
 * "OI". The breakdown opened from that pay screen must then load its figures from the backend. The
 * title bar's right text is also checked to open the rule web page for the order's start point.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.info.Order;
import com.renvodor.view.bean.param.OrderDetailParam;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price breakdown, drawn from the confirm screen's price or fetched for a placed order. */
@RunWith(RobolectricTestRunner.class)
public class PriceDetailTest {

    @BeforeClass
    public static void backend() {
        // Only starts the shared backend; the test below fetches the same instance again for
        // signing up.
        TestBackend.shared();
    }

    @After
    public void close() {
        PlaceOrder.closeAll();
    }

    @Test
    public void priceBreakdown() {
        String mobile = Accounts.signUp(TestBackend.shared());
        Accounts.logIn(mobile, Accounts.PASSWORD);
        ConfirmOrderActivity confirm = PlaceOrder.confirm(mobile, 120.1500);
        String price = PlaceOrder.text(confirm, R.id.confirm_order_dork_price);
        confirm.findViewById(R.id.confirm_order_dork_price_detail).performClick();
        PriceDetailActivity detail = PlaceOrder.open(PriceDetailActivity.class, shadowOf(confirm).getNextStartedActivity());
        // By these ids, the distance 2.6 shows in detail_default_price and the price 8.0 shows in
        // detail_order_distance.
        assertEquals("km", PlaceOrder.text(detail, R.id.distance_unit));
        assertTrue(PlaceOrder.text(detail, R.id.detail_default_price).startsWith("2.6"));
        assertEquals("8.0", PlaceOrder.text(detail, R.id.detail_order_distance));
        // The final price on the breakdown equals the price the confirm screen showed.
        assertEquals(price, PlaceOrder.text(detail, R.id.detail_final_price));
        // the rule page for the start point
        ((CommonTitleBar) detail.findViewById(R.id.price_detail_title_bar)).getRightTextView().performClick();
        Intent rule = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rule.getComponent().getClassName());
        // The start latitude 30.2590 is passed in the URL with six decimals, as "30.259000".
        assertTrue(rule.getStringExtra("URL").contains("latitude=30.259000"));

        // a placed order opened for payment (with its id, as the order detail does) fetches its own breakdown
        PlaceOrder.tap(confirm.findViewById(R.id.confirm_order_pay));
        assertTrue(TestBackend.await(confirm::isFinishing));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        // The order is fetched by the "PON" extra, to get its id and the price the backend stored.
        Order order = NetworkService.getAppAPIs().getOrderDetail(AccountUtils.getToken(),
                new OrderDetailParam(pay.getStringExtra("PON"))).blockingFirst().getData();
        // With "PDB" gone, the test expects the breakdown screen to rely on the "OI" id and load
        // its figures from the backend.
        pay.removeExtra("PDB");
        PayActivity payActivity = PlaceOrder.open(PayActivity.class, pay.putExtra("OI", order.getId()));
        payActivity.findViewById(R.id.order_pay_detail).performClick();
        PriceDetailActivity fetched = PlaceOrder.open(PriceDetailActivity.class, shadowOf(payActivity).getNextStartedActivity());
        // The fetched figures arrive asynchronously; the final price must equal the order's fact
        // price string exactly.
        assertTrue(TestBackend.await(() -> PlaceOrder.text(fetched, R.id.detail_final_price).equals(order.getFactPrice())));
        assertEquals("8.0", PlaceOrder.text(fetched, R.id.detail_order_distance));
    }
}
