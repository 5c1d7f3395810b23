/*
 * Exercises rewards against the shared backend, each test with a freshly signed-up, logged-in
 * user. It covers the preview coupon list and its parser's failure path, and the choose-coupon
 * tabs with the event a pick posts. It also covers daily sign-in and its balance credit, the
 * invite list with its QR dialog and rules link, the new-user dialog after a LoginSucceedEvent,
 * and the tips page. Server replies arrive asynchronously, so views are polled with
 * TestBackend.await before assertions. RecyclerViews are measured and laid out by hand so their
 * rows exist as child views.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.eventbus.ChooseCouponEvent;
import com.renvodor.view.eventbus.LoginSucceedEvent;
import com.renvodor.view.func.action.ActionActivity;
import com.renvodor.view.func.sign.SignActivity;
import com.renvodor.view.modules.coupon.model.RunnableCoupon1;
import com.renvodor.view.mvp.view.dialog.NewPeopleDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import cn.zensalix.thread.RunnableCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** Coupons, daily sign-in, invitations, new-user dialog, tips page. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    /**
     * Signs up and logs in, ignoring logIn's result, and returns the mobile so a caller can use it
     * as an invite code.
     */
    private static String newUser() {
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        return mobile;
    }

    /**
     * Precondition: id names a TextView in the activity, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Applies an exact 1000×2000 measure and layout to the view. Without it, a RecyclerView can
     * report zero children even when its adapter holds data.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void myCoupons() {
        newUser();
        com.renvodor.view.modules.coupon.ui.CouponActivity coupons = Robolectric.buildActivity(
                com.renvodor.view.modules.coupon.ui.CouponActivity.class,
                new Intent().putExtra("coupon_form", "form_preview")).setup().get();
        ListView list = coupons.findViewById(R.id.lv_list);
        // A new user's preview list is expected to reach three coupons. The empty-state view then
        // stays hidden.
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertEquals(View.GONE, coupons.findViewById(R.id.tv_empty).getVisibility());

        // a reply the parser refuses reaches the failure callback (it went to success, cast to a List)
        boolean[] failed = {false};
        // Feeds RunnableCoupon1 a body with code "500" and a message. run() executes on this
        // thread, so the callback has fired before the next assert.
        RunnableCoupon1 parse = new RunnableCoupon1(0, ResponseBody.create(MediaType.parse("application/json"),
                "{\"code\":\"500\",\"message\":\"系统繁忙\"}"));
        parse.setRunnableCallback(new RunnableCallback() {
            public void success(Message msg) {
            }

            public void fail(Message msg) {
                // The flag becomes true only if fail is called with exactly the server's message
                // as msg.obj. A call to success leaves it false.
                failed[0] = "系统繁忙".equals(msg.obj);
            }
        });
        parse.run();
        assertTrue(failed[0]);
    }

    /**
     * An instance field written by onChosen, and only while this object is registered on the
     * default EventBus.
     */
    private final ChooseCouponEvent[] chosen = {null};

    @Subscribe
    public void onChosen(ChooseCouponEvent event) {
        chosen[0] = event;
    }

    @Test
    public void couponTabs() {
        newUser();
        // A price of 25.0 limits the gift tab to coupons whose threshold that order meets.
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, new Intent()
                .putExtra("coupon_form", "form_choose_coupon").putExtra("price", 25.0)).setup().get();
        ViewGroup tabs = coupons.findViewById(R.id.coupon_tablayout);
        assertTrue(TestBackend.await(() -> tabs.getChildCount() == 3));
        assertEquals("新人礼包", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("其他赠券", ((TextView) tabs.getChildAt(2)).getText().toString());
        android.support.v7.widget.RecyclerView gifts = coupons.findViewById(R.id.coupon_rcy);
        layout(gifts);
        assertEquals(2, gifts.getChildCount()); // the ¥3 (from ¥10) and ¥5 (from ¥20) coupons fit a ¥25 order

        // The default EventBus is process-wide, so this test object is registered only around the
        // click that posts the event.
        EventBus.getDefault().register(this);
        gifts.getChildAt(0).performClick();
        EventBus.getDefault().unregister(this);
        assertNotNull(chosen[0]);
        // Picking a coupon must also finish the screen.
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void dailySignIn() {
        newUser();
        HomeActivity home = Forms.home();
        home.findViewById(R.id.home_sign_in).performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Home's started intent is only checked by class; SignActivity is then built without it.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        ImageView button = sign.findViewById(R.id.sign_btn);
        // The button becomes enabled once the sign-in state arrives from the server.
        assertTrue(TestBackend.await(() -> button.isEnabled()));
        assertEquals("连续签到：0天", text(sign, R.id.sign_day_number));

        button.performClick();
        assertTrue(TestBackend.await(() -> "连续签到：1天".equals(text(sign, R.id.sign_day_number))));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("1.00", ((TextView) reward.findViewById(R.id.signing_price)).getText().toString());
        assertEquals("元", ((TextView) reward.findViewById(R.id.signing_price_unit)).getText().toString());
        assertEquals("已签", ((TextView) ((ViewGroup) sign.findViewById(R.id.sign_item_1)).getChildAt(1)).getText().toString());
        assertFalse(button.isEnabled());
        // The first sign-in credits 1.00 to the balance, checked on the raw user-info reply
        // through WalletTest.api.
        assertTrue(WalletTest.api("/app/user/getUserinfo", "{}").contains("\"balance\":\"1.00\""));

        // a second check-in the same day is refused
        button.performClick();
        assertTrue(TestBackend.await(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void inviteFriends() {
        String inviter = newUser();
        String friend = Accounts.newMobile();
        // Requests a type "3" code for the friend, then registers the friend directly with the
        // inviter's mobile as inviteCode.
        Accounts.post(server, "/general/sms/send", "{\"mobile\":\"" + friend + "\",\"type\":\"3\"}");
        assertEquals("200", Accounts.post(server, "/app/user/registry", "{\"loginName\":\"" + friend + "\",\"password\":\"secret1\",\"code\":\""
                + Accounts.smsCode(friend, "3") + "\",\"inviteCode\":\"" + inviter + "\"}"));

        InviteConsumerActivity invite = Robolectric.buildActivity(InviteConsumerActivity.class, new Intent()).setup().get();
        android.support.v7.widget.RecyclerView list = invite.findViewById(R.id.form_rcy);
        // The condition is never true, so the call runs until await gives up. This gives the
        // invite list's reply time to arrive before layout; the result is ignored.
        TestBackend.await(() -> false);
        layout(list);
        // The friend's mobile is shown masked: the first three digits, four stars, then everything
        // from index 7. For 13812345678 that is 138****5678.
        assertEquals(friend.substring(0, 3) + "****" + friend.substring(7),
                ((TextView) list.getChildAt(0).findViewById(R.id.item_recommend_title)).getText().toString());
        assertEquals("已获得", ((TextView) list.getChildAt(0).findViewById(R.id.item_recommend_number)).getText().toString());

        // no WeChat here: the share goes nowhere
        invite.findViewById(R.id.invite_consumer_share_wx).performClick();
        // The share tap must start no activity at all.
        assertTrue(shadowOf(invite).getNextStartedActivity() == null);
        invite.findViewById(R.id.invite_consumer_share_qr_code).performClick();
        // The same never-true wait, here to let the QR image load before the dialog is read.
        TestBackend.await(() -> false);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_qr_img);
        assertNotNull(qr.getDrawable());
        ((CommonTitleBar) invite.findViewById(R.id.invite_consumer_close)).getRightTextView().performClick();
        // The right text of the title bar opens the invite rules page, with its address in the
        // "URL" extra.
        assertEquals("http://cdn.app.example/clientInviteClientRule.html", shadowOf(invite).getNextStartedActivity().getStringExtra("URL"));
    }

    /** The new-user dialog shown over this Home (Homes of earlier tests stay on the EventBus too). */
    private static Dialog newPeople(HomeActivity home) {
        // ShadowDialog keeps every shown dialog. Matching on getAct and isShowing picks the one
        // open over this Home and skips dialogs left by other tests.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof NewPeopleDialog && ((NewPeopleDialog) d).getAct() == home && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void newPeopleDialog() {
        // Home is built before the login, so it is already alive when the event is posted.
        HomeActivity host = Forms.home();
        newUser();
        EventBus.getDefault().post(new LoginSucceedEvent()); // what LoginActivity posts after a login
        assertTrue(TestBackend.await(() -> newPeople(host) != null));
        newPeople(host).findViewById(R.id.new_people_item_1).performClick();
        Intent offer = shadowOf(host).getNextStartedActivity();
        assertEquals(ActionActivity.class.getName(), offer.getComponent().getClassName());
        // The first item opens ActionActivity with "open" set to 1; the default of 0 would mean
        // the extra was missing.
        assertEquals(1, offer.getIntExtra("open", 0));
        // A fresh dialog on the same Home is used to test the second item.
        Dialog again = new NewPeopleDialog(host);
        again.show();
        again.findViewById(R.id.new_people_item_2).performClick();
        assertEquals(InviteConsumerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tipsPage() {
        newUser();
        HomeActivity home = Forms.home();
        home.findViewById(R.id.home_tip_btn).performClick();
        assertEquals(UserTipsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        UserTipsActivity tips = Robolectric.buildActivity(UserTipsActivity.class, new Intent()).setup().get();
        ((CommonTitleBar) tips.findViewById(R.id.user_tips_title_bar)).getLeftImageButton().performClick();
        assertTrue(tips.isFinishing());
    }
}
