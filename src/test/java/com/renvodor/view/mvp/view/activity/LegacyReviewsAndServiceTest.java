/*
 * Covers the review, cash-coupon, referral, share, service-centre and settle-in activities under
 * Robolectric against the shared test backend. Screens are built and brought to the resumed state
 * with Robolectric.buildActivity, and this class has no teardown step. Each test that needs a user
 * signs up and logs in a fresh account first. Form screens are checked in two passes: an empty
 * submit must raise a toast, then a filled submit must succeed, with the result awaited when it
 * comes from the backend.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.renvodor.view.GoodsEvaluateActivity;
import com.renvodor.view.PoorEvaluateActivity;
import com.renvodor.view.R;
import com.renvodor.view.RuzhuActivity_;
import com.renvodor.view.ServiceCenterActivity_;
import com.renvodor.view.ShareToActivity_;
import com.renvodor.view.TestBackend;
import com.renvodor.view.TuiJianMaActivity_;
import com.renvodor.view.XianjqActivity_;
import com.renvodor.view.bean.info.AllCityInfo;
import com.renvodor.view.bean.model.CitySection;
import com.renvodor.view.eventbus.CityChooseEvent;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The legacy reviews, cash coupons, referral, share, service centre and settle-in screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyReviewsAndServiceTest {

    /**
     * Set once for the class and given to Accounts.signUp, so every new account lives on this
     * backend.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // setup() takes the activity through create, start, resume and visible, so the views can
        // be clicked at once.
        return Robolectric.buildActivity(cls).setup().get();
    }

    @Test
    public void reviewTabsShowTheirListsAndBackCloses() {
        GoodsEvaluateActivity reviews = start(GoodsEvaluateActivity.class);
        TabHost tabs = reviews.getTabHost();
        // Tab 3 carries the PoorEvaluateActivity tag. Its list is then checked on a separately
        // started PoorEvaluateActivity, which must hold one row.
        tabs.setCurrentTab(3);
        assertEquals(PoorEvaluateActivity.class.getName(), tabs.getCurrentTabTag());
        ListView poor = (ListView) start(PoorEvaluateActivity.class).findViewById(R.id.lv_poorevaluate);
        assertEquals(1, poor.getAdapter().getCount());
        reviews.findViewById(R.id.layout_goodsevaluate_back).performClick();
        assertTrue(reviews.isFinishing());
    }

    @Test
    public void cashCouponsListTheUsersCouponsOrTheEmptyPanel() {
        XianjqActivity_ loggedOut = start(XianjqActivity_.class);
        // With no one logged in, the empty panel must appear.
        assertTrue(TestBackend.await(() -> loggedOut.findViewById(R.id.ll_xjq_nodate).getVisibility() == View.VISIBLE));

        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        XianjqActivity_ coupons = start(XianjqActivity_.class);
        ListView list = (ListView) coupons.findViewById(R.id.lv_xianjinquan);
        // After logging in, a new instance must list at least one coupon and hide the empty panel,
        // so a fresh account has coupons on the backend.
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        assertEquals(View.GONE, coupons.findViewById(R.id.ll_xjq_nodate).getVisibility());
    }

    @Test
    public void referralCodeIsTheUsersOwnAndShareHandsTheLinkOn() {
        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        TuiJianMaActivity_ code = start(TuiJianMaActivity_.class);
        // The referral code shown is the logged-in user's id as a decimal string.
        assertEquals(String.valueOf(AccountUtils.getID()), ((TextView) code.findViewById(R.id.tv_show_tuijianma)).getText().toString());

        ShareToActivity_ share = start(ShareToActivity_.class);
        share.findViewById(R.id.button1).performClick();
        // button1 starts a chooser whose EXTRA_INTENT is the send intent, and that intent's text
        // must carry userId= followed by the same id.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("userId=" + AccountUtils.getID()));
    }

    @Test
    public void serviceCentreSwitchesPanelsAndSendsFeedback() {
        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        ServiceCenterActivity_ centre = start(ServiceCenterActivity_.class);
        // The feedback entry shows the second panel; submitting with empty text is refused before
        // any request is sent.
        centre.findViewById(R.id.ll_service_fankui).performClick();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_service_two).getVisibility());
        centre.findViewById(R.id.bt_fankui_tijiao).performClick();
        assertEquals("反馈意见为空", ShadowToast.getTextOfLatestToast());
        ((EditText) centre.findViewById(R.id.et_fankui_neirong)).setText("配送很快");
        centre.findViewById(R.id.bt_fankui_tijiao).performClick();
        assertTrue(TestBackend.await(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the success toast, the screen is back on the first panel.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_service_one).getVisibility());
    }

    @Test
    public void settleInChecksItsFormAndApplies() {
        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        RuzhuActivity_ apply = start(RuzhuActivity_.class);
        apply.findViewById(R.id.bt_ruzhu_tijiao).performClick();
        // With nothing filled in, one general toast refuses the form.
        assertEquals("请检查输入的信息", ShadowToast.getTextOfLatestToast());

        ((EditText) apply.findViewById(R.id.et_ruzhu_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_ruzhu_tel)).setText("13912345678");
        ((EditText) apply.findViewById(R.id.et_ruzhu_youxiang)).setText("zs@example.com");
        apply.findViewById(R.id.tv_ruzhu_choosecity).performClick();
        // The city button opens the city chooser, but the test does not drive that screen.
        assertEquals(CityChooseActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
        // Builds a city with only a name from JSON through Gson and posts it on the default
        // EventBus, in place of a pick on the chooser screen.
        AllCityInfo.DataBean.ChildDateBean city = new com.google.gson.Gson().fromJson("{\"name\":\"杭州市\"}", AllCityInfo.DataBean.ChildDateBean.class);
        EventBus.getDefault().post(new CityChooseEvent(new CitySection(city)));
        apply.findViewById(R.id.bt_ruzhu_tijiao).performClick();
        // The submit goes to the backend, so the screen finishing is awaited before the success
        // toast is checked.
        assertTrue(TestBackend.await(apply::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
