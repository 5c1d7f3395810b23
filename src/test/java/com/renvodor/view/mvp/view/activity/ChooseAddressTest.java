/*
 * Tests the receiver picker that Home's send form opens. Each test logs in with one shared account
 * and opens ChooseAddressActivity from the form's receiver row. It then confirms a receiver in one
 * of three ways: tapping a nearby place, parsing pasted text through AutoInputActivity and
 * SearchAddressActivity, or searching by keyword and dragging the map. The result is read back
 * from the send form's address and info views once the picker closes. search is package-visible
 * and reused as a helper.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.func.autoinput.AutoInputActivity;
import com.renvodor.view.mvp.adapter.CommonAddressAdapter;
import com.renvodor.view.mvp.view.fragment.ServiceDistributeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The receiver of Home's send form, chosen nearby on the map, by keyword, or by pasting a text. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressTest {

    /**
     * One account for the class, signed up once; openReceiverPicker logs in with it again before
     * every test.
     */
    private static String mobile;
    /**
     * The send form inside Home; after the picker closes, the assertions read the receiver it
     * shows.
     */
    private View send;
    private ChooseAddressActivity choose;

    @BeforeClass
    public static void backend() {
        mobile = Accounts.signUp(TestBackend.shared());
    }

    @Before
    public void openReceiverPicker() {
        Accounts.logIn(mobile, Accounts.PASSWORD);
        HomeActivity home = Forms.home();
        send = Forms.form(home, ServiceDistributeFragment.class);
        send.findViewById(R.id.service_distribute_receiver_space).performClick();
        // The picker is built from the intent Home started, so it gets whatever extras the send
        // form passed.
        choose = Robolectric.buildActivity(ChooseAddressActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pickNearbyPlace() {
        // a place and a phone number are required
        choose.mPersonTelEdt.setText("13912345678");
        // A phone number without a place is refused with the choose-an-address toast.
        choose.mTitleBar.getRightTextView().performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        RecyclerView nearby = choose.findViewById(R.id.choose_address_fragment_loc);
        assertTrue(TestBackend.await(() -> nearby.getChildCount() > 0));
        // Tapping a nearby row fills mLocApproximately with that place's text.
        nearby.getChildAt(0).performClick();
        String place = choose.mLocApproximately.getText().toString();
        assertTrue(place.length() > 0);
        // Once a place is set, an empty phone number is refused next, and the picker stays open.
        choose.mPersonTelEdt.setText("");
        choose.mTitleBar.getRightTextView().performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());

        choose.mPersonTelEdt.setText("13912345678");
        confirm();
        assertEquals(place, Forms.text(send, R.id.service_distribute_receiver_address));
        // With no name typed, the form shows 未命名 before the number.
        assertEquals("未命名 13912345678", Forms.text(send, R.id.service_distribute_receiver_info));
    }

    @Test
    public void pasteAndParse() {
        choose.autoInput.performClick();
        // The parse screen is started for a result, so its answer has to be handed back to the
        // picker by hand further down.
        Intent open = shadowOf(choose).getNextStartedActivityForResult().intent;
        AutoInputActivity auto = Robolectric.buildActivity(AutoInputActivity.class, open).setup().get();
        EditText input = auto.findViewById(R.id.auto_input_input);
        auto.findViewById(R.id.auto_input_btn).performClick();
        // Empty input is refused with a toast, and the parse screen stays open.
        assertTrue(TestBackend.await(() -> "请输入需要识别的内容".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(auto.isFinishing());

        input.setText("张三 13812345678 杭州市西湖区文三路100号5楼");
        auto.findViewById(R.id.auto_input_btn).performClick();
        assertTrue(TestBackend.await(auto::isFinishing));
        // Robolectric does not route results between separately built activities, so the parse
        // screen's result intent is passed to the picker directly.
        shadowOf(choose).receiveResult(open, Activity.RESULT_OK, shadowOf(auto).getResultIntent());
        assertEquals("张三", choose.mPersonNameEdt.getText().toString());
        assertEquals("13812345678", choose.mPersonTelEdt.getText().toString());
        // the parsed address goes on to the keyword search
        Intent searchIntent = shadowOf(choose).getNextStartedActivity();
        // The floor 5楼 is cut from the search key and comes back after the chosen place's name, as
        // the final address check expects: place plus " 5楼".
        assertEquals("杭州市西湖区文三路100号", searchIntent.getStringExtra("key"));
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, searchIntent).setup().get();
        CommonAddressAdapter found = (CommonAddressAdapter) search.mSearchAddressRcy.getAdapter();
        // The adapter must have data and rows must be laid out, so getChildAt(0) exists before it
        // is clicked.
        assertTrue(TestBackend.await(() -> found.getData().size() > 0 && search.mSearchAddressRcy.getChildCount() > 0));
        String place = found.getItem(0).getName();
        search.mSearchAddressRcy.getChildAt(0).performClick();
        confirm();
        assertEquals(place + " 5楼", Forms.text(send, R.id.service_distribute_receiver_address));
        assertEquals("张三 13812345678", Forms.text(send, R.id.service_distribute_receiver_info));
    }

    @Test
    public void searchPickKeepsItsNameAndDragPicksTheCentre() {
        ReversalLocationInfo.ResultBean.PoisBean picked = search(choose, "西湖");
        // the map moves to the pick and the nearby list follows it; the label keeps the pick's name
        CommonAddressAdapter nearby = (CommonAddressAdapter) ((RecyclerView) choose.findViewById(R.id.choose_address_fragment_loc)).getAdapter();
        // The nearby list reloads around the pick; a first item with the pick's X coordinate shows
        // that the reload has landed.
        assertTrue(TestBackend.await(() -> nearby.getData().size() > 0 && nearby.getItem(0).getPoint().getX() == picked.getPoint().getX()));
        assertEquals(picked.getName(), choose.mLocApproximately.getText().toString());
        // a drag of the map: the place nearest the new centre
        View map = choose.getSupportFragmentManager().findFragmentById(R.id.choose_address_map).getView();
        // The drag is DOWN at (100, 100), then MOVE and UP at (300, 300).
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float at = action == MotionEvent.ACTION_DOWN ? 100 : 300;
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0));
        }
        // After the drag, the first nearby place must have a larger X than the pick, and its name
        // must replace the label.
        assertTrue(TestBackend.await(() -> nearby.getItem(0).getPoint().getX() > picked.getPoint().getX()
                && nearby.getItem(0).getName().contentEquals(choose.mLocApproximately.getText())));
    }

    /** Searches a keyword from the picker and takes the first place found; only the keyword's places are listed. */
    static ReversalLocationInfo.ResultBean.PoisBean search(ChooseAddressActivity choose, String keyword) {
        choose.mSearchAddressBtn.performClick();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        // typed a letter at a time, each edit asking before the answer to the one before it
        for (int i = 1; i <= keyword.length(); i++) {
            // For 西湖 this sets 西 and then 西湖, so the answer for 西 may still arrive after the
            // request for 西湖 is sent.
            search.mTitlebarSearchEdt.setText(keyword.substring(0, i));
        }
        CommonAddressAdapter found = (CommonAddressAdapter) search.mSearchAddressRcy.getAdapter();
        // Every name ending with the full keyword rules out a list left over from a shorter query;
        // more than one result and more than one laid-out row are also required.
        assertTrue(TestBackend.await(() -> found.getData().size() > 1 && found.getData().stream().allMatch(p -> p.getName().endsWith(keyword))
                && search.mSearchAddressRcy.getChildCount() > 1));
        search.mSearchAddressRcy.getChildAt(0).performClick();
        // Picking a result closes the search screen and writes the result's name into the picker's
        // label.
        assertTrue(search.isFinishing());
        assertEquals(found.getItem(0).getName(), choose.mLocApproximately.getText().toString());
        return found.getItem(0);
    }

    /**
     * Confirms with the title bar's right button; the picker must then be closing, or the test
     * fails here.
     */
    private void confirm() {
        choose.mTitleBar.getRightTextView().performClick();
        assertTrue(choose.isFinishing());
    }
}
