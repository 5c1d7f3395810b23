/*
 * Picks a shop for Home's "buy for me" form. Tapping the form's poster space starts
 * SearchShopActivity, which is built from the intent Home produced. The first tab's adapter is
 * polled until the server returns nearby shops. A keyword then hides the tab pager and fills a
 * separate result list. Tapping a result finishes the screen and writes the shop name and the kind
 * 任意买 back into the form.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.mvp.adapter.CommonAddressAdapter;
import com.renvodor.view.mvp.view.fragment.ServiceBuyFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop of Home's "buy for me" form, from the tabs of shop kinds or by keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopTest {

    /**
     * Signed up once for the class; the test logs in with it before building Home.
     */
    private static String mobile;

    @BeforeClass
    public static void backend() {
        mobile = Accounts.signUp(TestBackend.shared());
    }

    @Test
    public void pickShop() {
        Accounts.logIn(mobile, Accounts.PASSWORD);
        HomeActivity home = Forms.home();
        View buy = Forms.form(home, ServiceBuyFragment.class);
        buy.findViewById(R.id.service_distribute_poster_space).performClick();
        // Built from Home's own started intent, so the screen gets whatever the form put into it.
        SearchShopActivity shop = Robolectric.buildActivity(SearchShopActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // the first tab (任意买) lists shops around the chosen point
        RecyclerView tab = shop.mViewPager.findViewById(R.id.search_shop_rcy);
        CommonAddressAdapter shops = (CommonAddressAdapter) tab.getAdapter();
        // Nearby shops load asynchronously, so the adapter is polled until it has data.
        assertTrue(TestBackend.await(() -> shops.getData().size() > 0));
        assertTrue(shops.getItem(0).getName().endsWith("商店"));

        // a keyword, typed a letter at a time, swaps the tabs for its results alone
        shop.mSearchShopEdt.setText("奶");
        shop.mSearchShopEdt.setText("奶茶");
        assertEquals(View.GONE, shop.mViewPager.getVisibility());
        CommonAddressAdapter results = (CommonAddressAdapter) shop.mSearchShopRcy.getAdapter();
        // More than two bound rows are required so that child 1 exists before it is tapped.
        assertTrue(TestBackend.await(() -> results.getData().size() > 0 && shop.mSearchShopRcy.getChildCount() > 2
                && results.getData().stream().allMatch(p -> p.getName().endsWith("奶茶"))));
        String name = results.getItem(0).getName();
        assertTrue(name, name.endsWith("奶茶"));
        shop.mSearchShopRcy.getChildAt(1).performClick();
        assertTrue(shop.isFinishing());
        // Forms.text reads the text of the given view inside the form.
        assertEquals(name, Forms.text(buy, R.id.service_distribute_poster_address));
        assertEquals("任意买", Forms.text(buy, R.id.service_distribute_poster_info));
    }
}
