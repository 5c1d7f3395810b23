/*
 * Follows one saved address through its whole life for a single user. It starts at the send form's
 * saved-address picker, then adds an address through the edit screen and the map chooser. It edits
 * the address to a searched place and picks it both in the chooser's 常用 tab and in the form's
 * picker, then deletes it. Each screen is built by hand from the intent the previous one started.
 * The list is paused and resumed to make it fetch again after each save. The helpers read the
 * adapter's first row, so the user must hold no other saved address.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.modules.address.UsualAddressFragment;
import com.renvodor.view.mvp.adapter.EditAddressAdapter;
import com.renvodor.view.mvp.view.fragment.ServiceDistributeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Saved addresses: add one picked on the map, edit it, pick it on the forms and in the picker's tab, delete it. */
@RunWith(RobolectricTestRunner.class)
public class UserAddressTest {

    /**
     * Signed up once for the class; the test logs in with it before building Home.
     */
    private static String mobile;

    @BeforeClass
    public static void backend() {
        mobile = Accounts.signUp(TestBackend.shared());
    }

    @Test
    public void addEditPickDelete() {
        Accounts.logIn(mobile, Accounts.PASSWORD);
        HomeActivity home = Forms.home();
        View send = Forms.form(home, ServiceDistributeFragment.class);
        // the forms' picker of saved addresses leads to the list
        send.findViewById(R.id.service_distribute_receiver_common_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btn_add_usual).performClick();
        picker.dismiss();
        // The list is kept as a controller so it can be cycled through pause and resume later.
        ActivityController<UserAddressActivity> list = Robolectric.buildActivity(UserAddressActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        UserAddressActivity user = list.get();

        // add: saving without a place picked on the map does nothing
        user.mAddAddressBtn.performClick();
        ActivityController<EditUserAddressActivity> addScreen = Robolectric.buildActivity(EditUserAddressActivity.class, shadowOf(user).getNextStartedActivity()).setup();
        EditUserAddressActivity add = addScreen.get();
        add.mSaveAddressBtn.performClick();
        // Without a place from the map, the edit screen stays open.
        assertFalse(add.isFinishing());
        add.mLocApproxiBlock.performClick();
        ActivityController<ChooseAddressActivity> mapScreen = Robolectric.buildActivity(ChooseAddressActivity.class, shadowOf(add).getNextStartedActivity()).setup();
        ChooseAddressActivity map = mapScreen.get();
        // The chooser fills its approximate address once the location reply arrives, so it is
        // polled.
        assertTrue(TestBackend.await(() -> map.mLocApproximately.getText().length() > 0));
        map.mPersonNameEdt.setText("李四");
        map.mPersonTelEdt.setText("13700001111");
        map.mTitleBar.getRightTextView().performClick();
        mapScreen.destroy();
        // After the map's confirm, the edit screen already shows the contact name entered there.
        assertEquals("李四", add.mPersonNameTv.getText().toString());
        add.mSetDefaultBlock.performClick();
        add.mSaveAddressBtn.performClick();
        assertTrue(TestBackend.await(add::isFinishing));
        addScreen.destroy();
        // Cycling the list through pause and resume makes it fetch again, so the new row appears.
        list.pause().resume();
        assertTrue(TestBackend.await(() -> rows(user) == 1));
        assertEquals(map.mLocApproximately.getText().toString(), item(user).getAddress());
        // Tapping the default block before saving stores the address with isDefault equal to 1.
        assertEquals(1, item(user).getIsDefault());

        // edit: a new place from the keyword search moves both coordinates
        child(user, R.id.edit_address_modity).performClick();
        EditUserAddressActivity modify = Robolectric.buildActivity(EditUserAddressActivity.class, shadowOf(user).getNextStartedActivity()).setup().get();
        modify.mLocApproxiBlock.performClick();
        ChooseAddressActivity map2 = Robolectric.buildActivity(ChooseAddressActivity.class, shadowOf(modify).getNextStartedActivity()).setup().get();
        // ChooseAddressTest.search selects the first result for the keyword and returns it, so its
        // name and point can be compared below.
        ReversalLocationInfo.ResultBean.PoisBean place = ChooseAddressTest.search(map2, "图书馆");
        map2.mPersonNameEdt.setText("李四");
        map2.mPersonTelEdt.setText("13700002222");
        map2.mTitleBar.getRightTextView().performClick();
        modify.mSaveAddressBtn.performClick();
        assertTrue(TestBackend.await(modify::isFinishing));
        list.pause().resume();
        assertTrue(TestBackend.await(() -> item(user).getAddress().equals(place.getName())));
        // The place's X is compared with latitude and its Y with longitude, within 1e-9.
        assertEquals(place.getPoint().getX(), item(user).getLatitude(), 1e-9);
        assertEquals(place.getPoint().getY(), item(user).getLongitude(), 1e-9);

        // the 常用 tab of the address picker fills it in
        ChooseAddressActivity pick = Robolectric.buildActivity(ChooseAddressActivity.class, new Intent().putExtra("CAAT", 0)).setup().get();
        // Page 2 of the picker's pager holds the 常用 tab.
        pick.mViewPager.setCurrentItem(2);
        // The row is tapped only once the fragment has a view and its first row has been bound
        // with the name field.
        assertTrue(TestBackend.await(() -> usualRows(pick) != null && usualRows(pick).getChildCount() > 0
                && usualRows(pick).getChildAt(0).findViewById(R.id.edit_address_name) != null));
        usualRows(pick).getChildAt(0).performClick();
        assertEquals(place.getName(), pick.mLocApproximately.getText().toString());
        assertEquals("13700002222", pick.mPersonTelEdt.getText().toString());

        // the forms' picker lists it, and a tap fills the receiver
        send.findViewById(R.id.service_distribute_receiver_common_address).performClick();
        RecyclerView saved = ShadowDialog.getLatestDialog().findViewById(R.id.common_address_rcy);
        assertTrue(TestBackend.await(() -> saved.getChildCount() > 0 && saved.getChildAt(0).findViewById(R.id.edit_address_name) != null));
        saved.getChildAt(0).performClick();
        assertEquals(place.getName(), Forms.text(send, R.id.service_distribute_receiver_address));
        // The receiver line is the name and the phone, joined by a single space.
        assertEquals("李四 13700002222", Forms.text(send, R.id.service_distribute_receiver_info));

        // delete, after confirming
        child(user, R.id.edit_address_delete).performClick();
        // confirm must report that it pressed the dialog's confirm button; the row count is then
        // polled down to 0.
        assertTrue(TestBackend.confirm(ShadowDialog.getLatestDialog()));
        assertTrue(TestBackend.await(() -> rows(user) == 0));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns null until a UsualAddressFragment exists with its view created, so callers poll on
     * it.
     */
    private static RecyclerView usualRows(ChooseAddressActivity pick) {
        for (Fragment f : pick.getSupportFragmentManager().getFragments()) {
            if (f instanceof UsualAddressFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.choose_address_fragment_his);
            }
        }
        return null;
    }

    private static int rows(UserAddressActivity user) {
        // The cast holds because the list's adapter is an EditAddressAdapter.
        return ((EditAddressAdapter) user.mAddressRcy.getAdapter()).getData().size();
    }

    private static CommonUseAddressListInfo.DataBean item(UserAddressActivity user) {
        // Always the first row; get(0) throws if the list is empty.
        return ((EditAddressAdapter) user.mAddressRcy.getAdapter()).getData().get(0);
    }

    private static View child(UserAddressActivity user, int id) {
        // Waits for the first row to be bound with the wanted child before reading it. The wait's
        // result is ignored.
        TestBackend.await(() -> user.mAddressRcy.getChildCount() > 0 && user.mAddressRcy.getChildAt(0).findViewById(id) != null);
        return user.mAddressRcy.getChildAt(0).findViewById(id);
    }
}
