/*
 * Fills the send form on HomeActivity end to end. Tapping a side before sign-in leads to login;
 * then the user signs up and logs in through Accounts. The sender side is filled through
 * ChooseAddressActivity, the swap button moves it to the recipient side, and the sender side is
 * filled again. With both sides filled, the form starts ConfirmOrderActivity, and the test checks
 * the two addresses in that intent.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.mvp.view.fragment.ServiceDistributeFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Fill the send form on Home (login first), swap its two sides, and go on to confirm. */
@RunWith(RobolectricTestRunner.class)
public class OrderFormTest {

    private static BackendServer server;
    private HomeActivity home;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @After
    public void close() {
        // Runs after the test even when it fails, so PlaceOrder.closeAll runs whatever the
        // outcome.
        PlaceOrder.closeAll();
    }

    private View form(int id) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The exact class is compared, so only a ServiceDistributeFragment itself is taken as
            // the send form.
            if (f.getClass() == ServiceDistributeFragment.class) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no send form on Home");
    }

    /** Taps a side of the form and takes the place the address picker offers, with this phone number. */
    private void pick(int side, String tel) {
        form(side).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseAddressActivity.class.getName(), started.getComponent().getClassName());
        ChooseAddressActivity choose = PlaceOrder.open(ChooseAddressActivity.class, started);
        // The picker's location text fills in asynchronously, and confirming before that would
        // offer no place.
        assertTrue(TestBackend.await(() -> choose.mLocApproximately.getText().length() > 0));
        choose.mPersonTelEdt.setText(tel);
        choose.mTitleBar.getRightTextView().performClick();
        // Confirming in the title bar closes the picker at once.
        assertTrue(choose.isFinishing());
    }

    @Test
    public void fillSwapAndConfirm() {
        // Permissions are granted before Home is created.
        TestBackend.grantPermissions();
        home = PlaceOrder.open(HomeActivity.class, new Intent());
        // Before sign-in, tapping the sender side starts LoginActivity instead of the address
        // picker.
        form(R.id.service_distribute_poster_space).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        pick(R.id.service_distribute_poster_space, mobile);
        String place = ((android.widget.TextView) form(R.id.service_distribute_poster_address)).getText().toString();
        // The swap moves the picked place to the recipient side and leaves the sender side empty.
        form(R.id.service_distribute_exchange).performClick();
        assertEquals(place, ((android.widget.TextView) form(R.id.service_distribute_receiver_address)).getText().toString());
        assertEquals("", ((android.widget.TextView) form(R.id.service_distribute_poster_address)).getText().toString());

        // Filling the sender side while the recipient side is set moves on to
        // ConfirmOrderActivity, with the sender under COP and the recipient under COR.
        pick(R.id.service_distribute_poster_space, "13800000001");
        Intent confirm = shadowOf(home).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        AddressModel poster = confirm.getParcelableExtra("COP");
        AddressModel receiver = confirm.getParcelableExtra("COR");
        assertEquals("13800000001", poster.getTel());
        assertEquals(mobile, receiver.getTel());
        assertEquals(0, confirm.getIntExtra("CAAF", -1));
    }
}
