/*
 * Tests coupon choice on the confirm screen. PlaceOrder.confirm opens the screen for a new
 * account, and CouponUseActivity is opened from the coupon row to pick the account's single
 * coupon. The screen is then reopened, and its blank area is tapped to drop the coupon. Price
 * trace: 10 yuan, then 7 with the 3-yuan coupon, then 10 again.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.modules.coupon.ui.CouponUseActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick a coupon for the order on the confirm screen; the price drops by it. */
@RunWith(RobolectricTestRunner.class)
public class CouponUseTest {

    @BeforeClass
    public static void backend() {
        // Only starts the shared backend; the test signs up its own account.
        TestBackend.shared();
    }

    @After
    public void close() {
        PlaceOrder.closeAll();
    }

    @Test
    public void pickCoupon() {
        String mobile = Accounts.signUp(TestBackend.shared());
        Accounts.logIn(mobile, Accounts.PASSWORD);
        // about 3.7 km: 10 yuan, enough for the new user's 3 yuan coupon (from 10 yuan on)
        ConfirmOrderActivity confirm = PlaceOrder.confirm(mobile, 120.1640);
        assertEquals(10.0, Double.parseDouble(PlaceOrder.text(confirm, R.id.confirm_order_dork_price)), 0.001);

        confirm.findViewById(R.id.list_coupon).performClick();
        CouponUseActivity pick = PlaceOrder.open(CouponUseActivity.class, shadowOf(confirm).getNextStartedActivity());
        ListView list = pick.findViewById(R.id.lv_list);
        // Exactly one coupon is expected for the new account.
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // Robolectric does not lay out ListView rows by itself; populateItems creates them so
        // getChildAt(0) is not null.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.rl_coupon).performClick();
        // Choosing a coupon closes the list and hands it back to the confirm screen.
        assertTrue(pick.isFinishing());
        assertTrue(TestBackend.await(() -> PlaceOrder.text(confirm, R.id.confirm_order_dork_price).matches("7(\\.0+)?")));
        // The coupon row shows the discount with two decimals.
        assertEquals("3.00", PlaceOrder.text(confirm, R.id.coupon_hint));

        // the blank area means no coupon: the full price again
        confirm.findViewById(R.id.list_coupon).performClick();
        CouponUseActivity none = PlaceOrder.open(CouponUseActivity.class, shadowOf(confirm).getNextStartedActivity());
        none.findViewById(R.id.coupon_check_space).performClick();
        assertTrue(TestBackend.await(() -> PlaceOrder.text(confirm, R.id.confirm_order_dork_price).matches("10(\\.0+)?")));
    }
}
