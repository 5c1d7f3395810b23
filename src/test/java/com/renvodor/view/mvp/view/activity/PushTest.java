/*
 * Tests push integration against the shared test backend. After sign-up and login, one
 * account-info request leaves the backend holding the cloud push service's device id as that
 * mobile's registration id. Building Home binds the push account to the logged-in user's ID, and
 * the notification screen prints the extras it was started with. A push broadcast starts
 * MainActivity_ with the "tuisong" flag, and message broadcasts are forwarded only while a
 * MainActivity_ is alive.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.jpushdemo.TestActivity;
import com.renvodor.view.MainActivity_;
import com.renvodor.view.TestBackend;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.jpush.android.b.f;

/** Push: the device id the app registers is sent to the backend; a push notification opens its own screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Set once in backend() before any test runs, so accounts from every test in the class live on
     * the same server.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Test
    public void deviceIdTravelsAsRegistrationId() {
        String mobile = Accounts.signUp(server);
        assertNull(Accounts.logIn(mobile, Accounts.PASSWORD));
        // The test relies on this account-info request to carry the device id to the backend.
        // blockingFirst waits for the first reply, so the server lookup below sees its effect.
        NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken()).blockingFirst();
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertFalse(deviceId.isEmpty());
        // The registration id stored for this mobile must equal, character for character, the
        // device id the cloud push service reports.
        assertEquals(deviceId, server.registrationId(mobile));
    }

    @Test
    public void homeBindsTheAccountAfterLogin() {
        assertNull(Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD));
        // Clearing the static field first proves that Forms.home() sets it, rather than a value
        // left behind by an earlier test.
        ReflectionHelpers.setStaticField(PushServiceFactory.class, "sAccount", null);
        Forms.home();
        assertEquals(String.valueOf(AccountUtils.getID()), ReflectionHelpers.getStaticField(PushServiceFactory.class, "sAccount"));
    }

    @Test
    public void notificationScreenShowsTitleAndContent() {
        // The two extras are stored under f.o and f.s, and the assertion below expects them back
        // after "Title :" and "Content :".
        Intent intent = new Intent().putExtra(f.o, "新订单").putExtra(f.s, "您有一个新订单");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        // The first child of the activity's content view is the TextView the screen builds, so no
        // view id is needed.
        TextView text = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Title : 新订单  Content : 您有一个新订单", text.getText().toString());
    }

    @Test
    public void receiverOpensMainAndForwardsMessagesWhileItRuns() {
        Application app = RuntimeEnvironment.getApplication();
        // A broadcast with action f.g and the int 7 under f.x. Idling the main looper delivers it
        // before the started intent is read.
        app.sendBroadcast(new Intent(f.g).putExtra(f.x, 7));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("tuisong", false));

        // Each intent sent on the demo message action is recorded here. The count shows how many
        // messages were forwarded.
        List<Intent> forwarded = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.add(intent);
            }
        }, new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"));
        Intent message = new Intent(f.e).putExtra(f.t, "订单已送达").putExtra(f.w, "{\"orderNo\":\"E1\"}");
        // MainActivity_ must be running before the message is sent, because forwarding depends on
        // it being alive.
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        app.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one forward is expected. The f.t text must come back as "message" and the f.w
        // JSON as "extras".
        assertEquals(1, forwarded.size());
        assertEquals("订单已送达", forwarded.get(0).getStringExtra("message"));
        assertEquals("{\"orderNo\":\"E1\"}", forwarded.get(0).getStringExtra("extras"));

        // once the main screen is gone, messages are dropped
        main.pause().stop().destroy();
        // The same message is sent again after destroy. The count staying at 1 shows nothing was
        // forwarded.
        app.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, forwarded.size());
    }
}
