/*
 * Tests choosing the map city from Home's city button. The test checks the lettered list, filters
 * it by typing, and picks 上海市. It then reopens the screen and picks 杭州市 from the hot-city row.
 * Each pick is checked on Home's title and on static Constant fields, which keep their values
 * after the screen closes.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.mvp.adapter.CityChooseAdapter;
import com.renvodor.view.utils.constant.Constant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city of Home's map, chosen by typing its name or among the hot cities. */
@RunWith(RobolectricTestRunner.class)
public class CityChooseTest {

    private static String mobile;

    @BeforeClass
    public static void backend() {
        mobile = Accounts.signUp(TestBackend.shared());
    }

    @Test
    public void chooseCity() {
        Accounts.logIn(mobile, Accounts.PASSWORD);
        HomeActivity home = Forms.home();
        TextView title = home.findViewById(R.id.home_title);
        CityChooseActivity city = open(home);
        CityChooseAdapter adapter = (CityChooseAdapter) city.mCityChooseRcy.getAdapter();
        // the lettered list: a header per letter, then its cities
        assertTrue(TestBackend.await(() -> adapter.getData().size() > 0));
        // Index 0 is a letter header and index 1 is its first city, so headers and cities share
        // one data list.
        assertEquals("B", adapter.getData().get(0).header);
        assertEquals("北京市", adapter.getData().get(1).t.getName());

        city.mTitleSearchBar.setText("上");
        // Filtering is checked without waiting: right after typing 上, the data holds a single
        // entry.
        assertEquals(1, adapter.getData().size());
        // A row with a city_name view is a city row rather than a header, so the wait ends once
        // the filtered city is laid out.
        assertTrue(TestBackend.await(() -> city.mCityChooseRcy.getChildCount() > 0
                && city.mCityChooseRcy.getChildAt(0).findViewById(R.id.city_name) != null));
        city.mCityChooseRcy.getChildAt(0).performClick();
        assertTrue(city.isFinishing());
        assertEquals("上海市", title.getText().toString());
        // The pick also sets the map's chosen latitude, 31.2304 for 上海市, checked within 1e-6.
        assertEquals(31.2304, Constant.MAP_CHOOSE_LAT, 1e-6);

        // back to 杭州 among the hot cities
        CityChooseActivity again = open(home);
        RecyclerView hot = again.findViewById(R.id.hot_city_rcy);
        // 杭州市 is expected as the fifth hot city (index 4), so at least five rows must be laid out.
        assertTrue(TestBackend.await(() -> hot.getChildCount() > 4));
        assertEquals("杭州市", ((TextView) hot.getChildAt(4).findViewById(R.id.hot_city_name)).getText().toString());
        hot.getChildAt(4).performClick();
        assertEquals("杭州市", title.getText().toString());
        assertEquals("杭州市", Constant.SECOND_LOC_CITY);
    }

    /**
     * Taps Home's city button and builds the activity Home started, so each call returns a new
     * picker.
     */
    private static CityChooseActivity open(HomeActivity home) {
        home.findViewById(R.id.home_city_btn).performClick();
        return Robolectric.buildActivity(CityChooseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}
