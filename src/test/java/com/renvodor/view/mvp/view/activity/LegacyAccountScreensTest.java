/*
 * Walks each legacy account screen through its user steps with Robolectric against one shared test
 * backend. Small helpers type into views, click them, check visibility and wait for toasts.
 * Numbers come from Accounts, and SMS codes are read back from the backend. Multi-step screens are
 * followed panel by panel until the final panel shows or the activity finishes. Launched
 * activities are checked through the intents the shadow recorded, not by running the targets.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvodor.view.AddressMangerActivity_;
import com.renvodor.view.ChangePasswordActivity_;
import com.renvodor.view.ChangeZhanghuActivity_;
import com.renvodor.view.ForgetActivity_;
import com.renvodor.view.GuanyuActivity_;
import com.renvodor.view.HeadPortraitActivity_;
import com.renvodor.view.MainActivity_;
import com.renvodor.view.R;
import com.renvodor.view.RegistActivity_;
import com.renvodor.view.ShezhiActivity_;
import com.renvodor.view.TestBackend;
import com.renvodor.view.YindaoActivity;
import com.renvodor.view.YouxiangActivity_;
import com.renvodor.view.ZhanghuActivity_;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The legacy guide, main tabs, register, forgot password, account, settings, profile and address screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAccountScreensTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        // The server is shared by every test in the class, so each test signs up its own number
        // instead of reusing one.
        server = TestBackend.shared();
    }

    /**
     * Builds the activity with no intent and takes it through setup, so it is created, started and
     * resumed, and its views can be found at once.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * True only for View.VISIBLE. INVISIBLE and GONE both count as hidden, and that is how the
     * multi-step screens are seen to switch panels.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Polls until the latest toast equals the text, so a toast shown after a backend reply still
     * passes. An earlier toast in the same test with the same text would satisfy it too.
     */
    private static boolean toast(String text) {
        return TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The image view's tag is cast to String and typed as the captcha answer, so the screen is
     * expected to keep the expected captcha text in that tag.
     */
    private static String captcha(Activity a, int imageId) {
        return (String) a.findViewById(imageId).getTag();
    }

    /**
     * Each call takes the next recorded started intent off the shadow's queue, so consecutive
     * clicks in one test are checked in the order they launched activities.
     */
    private static String startedClass(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guideSwitchesDotsAndRemembersItWasSeen() {
        YindaoActivity guide = start(YindaoActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.viewGroup);
        // Going to page 2 should give dot 2 the f1 drawable and leave dot 0 on f2, so the
        // indicator is seen to follow the page.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.f1, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.f2, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        // The flag is read back as the string "false" under guide_activity in my_pref, which is
        // what a later launch would find after this guide was shown.
        assertEquals("false", guide.getSharedPreferences("my_pref", Context.MODE_PRIVATE).getString("guide_activity", null));
    }

    @Test
    public void mainTabsHighlightTheChosenTab() {
        MainActivity_ main = start(MainActivity_.class);
        // Clicking the person tab must turn its label pre_orange and return the home label to
        // low_black, comparing the TextView's current colors with the resource values.
        click(main, R.id.person_layout);
        assertEquals(ResUtils.getColor(R.color.pre_orange), ((TextView) main.findViewById(R.id.person_text)).getCurrentTextColor());
        assertEquals(ResUtils.getColor(R.color.low_black), ((TextView) main.findViewById(R.id.home_text)).getCurrentTextColor());
    }

    @Test
    public void registerInThreeSteps() {
        String mobile = Accounts.newMobile();
        Accounts.listen();
        RegistActivity_ regist = start(RegistActivity_.class);
        type(regist, R.id.et_regist_phonenum, mobile);
        // The wrong captcha "x" is refused on the spot, so the toast is checked right away without
        // polling and no SMS has been requested yet.
        type(regist, R.id.et_regist_jiaoyanma, "x");
        click(regist, R.id.bt_regist_sendcode);
        assertEquals("校验码错误", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_regist_jiaoyanma, captcha(regist, R.id.im_regist_jiaoyanma));
        click(regist, R.id.bt_regist_sendcode);
        // Registration codes are looked up under "3", while the forgot-password and change flows
        // use "10". The code is read only once the backend has stored one.
        assertTrue(TestBackend.await(() -> Accounts.smsCode(mobile, "3") != null));
        type(regist, R.id.et_regist_code, Accounts.smsCode(mobile, "3"));
        click(regist, R.id.bt_regist_next);
        assertTrue(TestBackend.await(() -> shown(regist, R.id.ll_registtwo)));
        type(regist, R.id.et_regist2_passwordone, "abc123");
        // The two passwords differ by one character. The mismatch toast is expected at once,
        // before any backend call.
        type(regist, R.id.et_regist2_passwordtwo, "abc124");
        click(regist, R.id.bt_regist2_next);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_regist2_passwordtwo, "abc123");
        click(regist, R.id.bt_regist2_next);
        assertTrue(TestBackend.await(() -> shown(regist, R.id.ll_registthree)));
        // The test expects logIn to return null with the password just registered. The reset and
        // change tests use the same check.
        assertNull(Accounts.logIn(mobile, "abc123"));
    }

    @Test
    public void forgottenPasswordIsResetInThreeSteps() {
        String mobile = Accounts.signUp(server);
        ForgetActivity_ forget = start(ForgetActivity_.class);
        // A fresh, unregistered number with a correct captcha must give the account-does-not-exist
        // toast. The captcha field is not retyped afterwards, so the same answer is reused for the
        // real number.
        type(forget, R.id.et_forget_phonenum, Accounts.newMobile());
        type(forget, R.id.et_forget_getimgcode, captcha(forget, R.id.im_forget_sendimgcode));
        click(forget, R.id.bt_forget_next);
        assertTrue(toast("账号不存在"));
        type(forget, R.id.et_forget_phonenum, mobile);
        click(forget, R.id.bt_forget_next);
        assertTrue(TestBackend.await(() -> shown(forget, R.id.ll_forget_two)));
        // The SMS button only exists on the second panel, so it is clicked after that panel is
        // shown.
        click(forget, R.id.bt_forget_sendsmscode);
        assertTrue(TestBackend.await(() -> Accounts.smsCode(mobile, "10") != null));
        type(forget, R.id.et_forget_getsmscode, Accounts.smsCode(mobile, "10"));
        click(forget, R.id.bt_forget_next2);
        assertTrue(TestBackend.await(() -> shown(forget, R.id.ll_forget_three)));
        // Both new-password fields match, so submitting goes straight to the backend. The activity
        // finishing marks success.
        type(forget, R.id.et_forget3_passwordone, "newpass3");
        type(forget, R.id.et_forget3_passwordtwo, "newpass3");
        click(forget, R.id.bt_forget3_tijiao);
        assertTrue(TestBackend.await(forget::isFinishing));
        assertNull(Accounts.logIn(mobile, "newpass3"));
    }

    @Test
    public void changePasswordChecksTheOldOneThenTakesTheSmsCode() {
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        ChangePasswordActivity_ change = start(ChangePasswordActivity_.class);
        // The two new passwords match, so the only fault left is the wrong old password, which the
        // backend reports asynchronously.
        type(change, R.id.et_changepd_usedpassword, "wrong1");
        type(change, R.id.et_changepd_pdone, "newpass4");
        type(change, R.id.et_changepd_pdtwo, "newpass4");
        click(change, R.id.bt_changepd_over);
        assertTrue(toast("原密码错误"));
        type(change, R.id.et_changepd_usedpassword, Accounts.PASSWORD);
        click(change, R.id.bt_changepd_over);
        // With the correct old password, the screen opens a dialog asking for the SMS code. Its
        // content view is the EditText the test fills in.
        assertTrue(TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(Accounts.smsCode(mobile, "10"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.await(change::isFinishing));
        // A successful change leaves the user logged out, so isLogin is false before the new
        // password is tried.
        assertFalse(AccountUtils.isLogin());
        assertNull(Accounts.logIn(mobile, "newpass4"));
    }

    @Test
    public void changePhoneVerifiesOldAndNewNumbersAndEmailIsChecked() {
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        ChangeZhanghuActivity_ change = start(ChangeZhanghuActivity_.class);
        // Switches to the email branch first. An address without '@' must be refused
        // synchronously, and the back control then returns to the phone step.
        click(change, R.id.tv_changezhanghu_toyouxiang);
        type(change, R.id.et_changezhanghu_youxiang, "not-an-email");
        click(change, R.id.bt_changezhanghu_next2);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        click(change, R.id.layout_changezhanghu_back2);
        type(change, R.id.et_changezhanghu_mobile, mobile);
        click(change, R.id.bt_changezhanghu_sendcode);
        assertTrue(TestBackend.await(() -> Accounts.smsCode(mobile, "10") != null));
        type(change, R.id.et_changezhanghu_code, Accounts.smsCode(mobile, "10"));
        click(change, R.id.bt_changezhanghu_next1);
        assertTrue(TestBackend.await(() -> shown(change, R.id.ll_changezhanghu3)));
        String newMobile = Accounts.newMobile();
        type(change, R.id.et_changezhanghu_newmobile, newMobile);
        click(change, R.id.bt_changezhanghu_sendnewcode);
        // The new number's code is looked up under "3", like registration, while the old number's
        // code used "10".
        assertTrue(TestBackend.await(() -> Accounts.smsCode(newMobile, "3") != null));
        type(change, R.id.et_changezhanghu_newyzm, Accounts.smsCode(newMobile, "3"));
        click(change, R.id.bt_changezhanghu_next3);
        assertTrue(TestBackend.await(() -> shown(change, R.id.ll_changezhanghu4)));
    }

    @Test
    public void bindEmailChecksItsInput() {
        YouxiangActivity_ email = start(YouxiangActivity_.class);
        // "abc" fails the email check. A well-formed address then passes that check and stops at
        // the missing code, so both toasts appear without any backend call.
        type(email, R.id.et_youxiang_email, "abc");
        click(email, R.id.bt_youxiang_tijiao);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        type(email, R.id.et_youxiang_email, "abc@example.com");
        click(email, R.id.bt_youxiang_tijiao);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(email, R.id.layout_youxiang_back);
        assertTrue(email.isFinishing());
    }

    @Test
    public void accountShowsTheLoginNameAndOpensItsRows() {
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        ZhanghuActivity_ account = start(ZhanghuActivity_.class);
        // The login name shown is the phone number used to log in.
        assertEquals(mobile, ((TextView) account.findViewById(R.id.tv_zhuanghu_loginname)).getText().toString());
        // Each row is checked by the class of the intent it starts. Consecutive startedClass calls
        // consume the intents in order.
        click(account, R.id.rl_zhuanghu_name);
        assertEquals(ChangeZhanghuActivity_.class.getName(), startedClass(account));
        click(account, R.id.rl_zhuanghu_password);
        assertEquals(ChangePasswordActivity_.class.getName(), startedClass(account));
    }

    @Test
    public void settingsShowsFeesOpensRowsAndLogsOut() {
        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        ShezhiActivity_ settings = start(ShezhiActivity_.class);
        click(settings, R.id.rl_shezhi_feiyongshuoming);
        // The fee row swaps panels inside the same activity: panel two shows and panel one hides.
        // The WebView is expected to have loaded a URL containing getCalculateRule.
        assertTrue(shown(settings, R.id.ll_shezhi_two) && !shown(settings, R.id.ll_shezhi_one));
        assertTrue(shadowOf((WebView) settings.findViewById(R.id.web_feiyong)).getLastLoadedUrl().contains("getCalculateRule"));
        click(settings, R.id.layout_feiyong_back);
        click(settings, R.id.rl_shezhi_guanyu);
        assertEquals(GuanyuActivity_.class.getName(), startedClass(settings));
        click(settings, R.id.rl_shezhi_addressmanger);
        assertEquals(AddressMangerActivity_.class.getName(), startedClass(settings));
        // Log out must clear the login state and finish the settings screen in the same click.
        click(settings, R.id.bt_shezhi_tuichu);
        assertFalse(AccountUtils.isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void profileChangesNicknameAndSex() {
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        HeadPortraitActivity_ profile = start(HeadPortraitActivity_.class);
        TextView tel = (TextView) profile.findViewById(R.id.tv_headerInfo_tel);
        // The profile fills the phone number after a backend call, so the test waits for the text
        // instead of reading it right away.
        assertTrue(TestBackend.await(() -> mobile.contentEquals(tel.getText())));
        click(profile, R.id.nickname);
        type(profile, R.id.et_nickname, "小张");
        click(profile, R.id.btn_nicknamesure);
        TextView nick = (TextView) profile.findViewById(R.id.tv_nickname);
        // Saving the nickname must update the label and return to the main profile panel. Both are
        // polled together because the update is asynchronous.
        assertTrue(TestBackend.await(() -> "小张".contentEquals(nick.getText()) && shown(profile, R.id.ll_headportrait)));
        click(profile, R.id.ll_sex);
        // The fixsex4 option is expected to save the sex as "女".
        click(profile, R.id.fixsex4);
        click(profile, R.id.btn_fixsexok);
        TextView sex = (TextView) profile.findViewById(R.id.tv_sex);
        assertTrue(TestBackend.await(() -> "女".contentEquals(sex.getText())));
    }

    @Test
    public void addressesAreAddedChangedAndDeleted() {
        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        AddressMangerActivity_ addresses = start(AddressMangerActivity_.class);
        ListView list = (ListView) addresses.findViewById(R.id.lv_addressmanger);
        click(addresses, R.id.bt_addressmanger_add);
        // Saving an empty form must ask for the contact name first.
        click(addresses, R.id.bt_addressmanger_addover);
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(addresses, R.id.et_addressmanger_addname, "张三");
        type(addresses, R.id.et_addressmanger_addtel, "13912345678");
        click(addresses, R.id.rl_addressmanger_addchoose);
        // The address picker is only recorded as started, never run. The chosen place is posted on
        // the EventBus below instead.
        assertEquals(ChooseAddressActivity.class.getName(), startedClass(addresses));
        ReversalLocationInfo.ResultBean.PoisBean poi = new ReversalLocationInfo.ResultBean.PoisBean();
        poi.setName("西湖文化广场");
        poi.setAddr("杭州市下城区");
        ReversalLocationInfo.ResultBean.PoisBean.PointBean point = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
        point.setX(30.27);
        point.setY(120.16);
        poi.setPoint(point);
        // The event carries a hand-built point of interest, as if the picker had reported a
        // choice. The add form is expected to take it from the default bus before saving.
        EventBus.getDefault().post(new ChooseAddressClickEvent(false, 0, 0, new AddressModel(poi, "", "", "", "")));
        click(addresses, R.id.bt_addressmanger_addover);
        // After the save, the list must hold exactly one address and the list panel must be
        // visible. The adapter is null-checked because it is set only after the backend replies.
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && shown(addresses, R.id.ll_addmanger_list)));

        // A null view with position 0 and id 0 stands in for a tap on the first row, which opens
        // the edit panel for that address.
        list.performItemClick(null, 0, 0);
        type(addresses, R.id.et_addressmanger_changename, "李四");
        click(addresses, R.id.bt_addressmanger_changeover);
        // The change is confirmed through the adapter item's toString, which must contain the new
        // name.
        assertTrue(TestBackend.await(() -> String.valueOf(list.getAdapter().getItem(0)).contains("李四")));
        list.performItemClick(null, 0, 0);
        click(addresses, R.id.tv_addressmanger_changedel);
        // Deleting the only address must leave the adapter with zero rows.
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 0));
    }
}
