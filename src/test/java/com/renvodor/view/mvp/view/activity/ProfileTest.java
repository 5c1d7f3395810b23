/*
 * Covers the account pages against the shared backend: profile fields, nickname, portrait upload,
 * identity check, settings hub, send settings and feedback. Before each test, @Before signs up and
 * logs in a new user, so no test sees another's changes. Screens are reached from the account page
 * or a parent screen. Navigation is checked with started, which consumes the next started intent
 * and checks its class. Backend effects are checked by re-reading the account with account(),
 * inside TestBackend.await when the change happens asynchronously. picture and copy write PNG
 * files into the cache directory to feed the gallery and camera paths.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Switch;

import com.renvodor.view.GuanyuActivity_;
import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.func.sendSetting.SendSettingActivity;
import com.renvodor.view.modules.mine.MyActivity;
import com.renvodor.view.mvp.view.dialog.TakePhotoDialog;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.FileUtils;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;

/** Profile, nickname, portrait, identity, send settings, settings hub, about, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static BackendServer server;
    /**
     * The phone number of this test's fresh user; the profile is known to be loaded once it shows
     * this number.
     */
    private String mobile;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Before
    public void logIn() {
        mobile = Accounts.signUp(server);
        // A successful log in returns null.
        assertEquals(null, Accounts.logIn(mobile, Accounts.PASSWORD));
    }

    static AccountInfo.DataBean account() {
        // Each call fetches the account anew and blocks until the backend answers, so it reflects
        // saves made just before.
        return NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken()).blockingFirst().getData();
    }

    static boolean toasted(String text) {
        // Waits until the latest toast equals text, for toasts that appear only after a backend
        // answer; toasts shown at once are read directly.
        return TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Runs the screen through setup to the resumed state; unlike PlaceOrder.open, it keeps no
        // controller for later cleanup.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the screen started last, checked to be of this type. */
    static Intent started(Activity from, Class<?> type) {
        // This consumes the intent, so a second call for the same tap gets the next one or null;
        // null fails on the following line.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A small PNG in the app's cache, as the system picker hands it back. */
    static Uri picture(String name) {
        // A file with the same name is overwritten, so "portrait" and "shot" never clash.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40×40 ARGB bitmap as a PNG at quality 100; Uri.fromFile gives the file: URI
            // that a picker result would carry.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }

    /** Opens the account page ("我的"), waits for its account load, taps a row; returns what the row starts. */
    static Intent fromAccountPage(int row, Class<?> type) {
        MyActivity mine = start(MyActivity.class, new Intent());
        // A non-empty loginName in the cached user info shows that the page's account load has
        // finished before any row is tapped.
        assertTrue(TestBackend.await(() -> !UserInfoUtils.INSTANCE.getString("loginName").isEmpty()));
        mine.findViewById(row).performClick();
        return started(mine, type);
    }

    /**
     * Kept as a controller so tests can pause and resume the profile, which makes it show what a
     * child screen saved.
     */
    private ActivityController<UserInformationActivity> profile;

    private UserInformationActivity openProfile() {
        profile = Robolectric.buildActivity(UserInformationActivity.class, fromAccountPage(R.id.rl_user, UserInformationActivity.class)).setup();
        UserInformationActivity info = profile.get();
        assertTrue(TestBackend.await(() -> mobile.contentEquals(info.mTelTv.getText())));
        return info;
    }

    @Test
    public void personalInformation() {
        UserInformationActivity info = openProfile();
        // A new user shows the unchecked identity label and the bind prompt.
        assertEquals(ResUtils.getString(R.string.to_check), info.mIdentityTv.getText().toString());
        assertEquals("去绑定", info.mUserBindTv.getText().toString());

        // the sex picker lists 男, 女, 保密; OK keeps the wheel's choice
        info.mSexBlock.performClick();
        // Confirming without turning the wheel keeps its first entry, 男, which the backend stores
        // as sex 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_view_determine).performClick();
        assertTrue(TestBackend.await(() -> "男".contentEquals(info.mSexTv.getText())));
        assertEquals(1, account().getSex());

        info.mBindingBlock.performClick();
        started(info, BindActivity.class);
        info.mResetPayPasswordBlock.performClick();
        // The pay password row opens the reset screen with IS_UNSET true.
        assertTrue(started(info, ResetPayPasswordActivity.class).getBooleanExtra("IS_UNSET", false));
        info.mResetLoginPasswordBlock.performClick();
        // Resetting the login password reuses the register screen with REG_FORM "FORM_RLPB", and
        // the profile finishes itself.
        assertEquals("FORM_RLPB", started(info, RegisterActivity.class).getStringExtra("REG_FORM"));
        assertTrue(info.isFinishing());
    }

    @Test
    public void changeNickname() {
        UserInformationActivity info = openProfile();
        info.mNicknameBlock.performClick();
        ResetNickNameActivity edit = start(ResetNickNameActivity.class, started(info, ResetNickNameActivity.class));
        // The edit screen starts filled with the nickname the profile shows.
        assertEquals(info.mNicknameTv.getText().toString(), edit.mNicknameEdt.getText().toString());
        edit.mNicknameEdt.setText("");
        edit.mSaveNickname.performClick();
        assertTrue(toasted("昵称不能为空"));
        // An empty nickname is refused and the screen stays open.
        assertFalse(edit.isFinishing());

        edit.mNicknameEdt.setText("小王");
        edit.mSaveNickname.performClick();
        assertTrue(toasted(ResUtils.getString(R.string.modify_succeed)));
        assertTrue(edit.isFinishing());
        // Pausing and resuming makes the profile show the new nickname; the assertion depends on
        // that reload.
        profile.pause().resume();
        assertTrue(TestBackend.await(() -> "小王".contentEquals(info.mNicknameTv.getText())));
    }

    @Test
    public void changePortrait() {
        UserInformationActivity info = openProfile();
        info.mPortraitBlock.performClick();
        // no camera permission: the dialog says so
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo).performClick();
        // Without camera permission, the take-photo choice only toasts and starts nothing.
        assertEquals("请在设置中开启拍照权限", ShadowToast.getTextOfLatestToast());

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo_by_library).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The gallery result carries the PNG's URI as its data, as a system picker would return
        // it.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture("portrait")));
        // The upload is done once the account's head picture is a "/file/get/" address.
        assertTrue(TestBackend.await(() -> account().getHeadPic().contains("/file/get/")));

        // the camera writes to the FileProvider file; the crop comes back, then the photo is uploaded
        String gallery = account().getHeadPic();
        TestBackend.grantPermissions();
        info.mPortraitBlock.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Puts the photo where the camera would: the "image" cache folder, file "Photo" plus
        // TAKE_PHOTO_TIME. Files.copy refuses an existing target, which ends the test with an
        // AssertionError.
        copy(picture("shot"), new File(FileUtils.openCacheFile("image"), "Photo" + TakePhotoDialog.TAKE_PHOTO_TIME));
        // Both the camera result and the crop result come back with an empty intent, so the
        // picture is read from that file; the crop request comes first, the upload after the crop
        // result.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(TestBackend.await(() -> !gallery.equals(account().getHeadPic())));
    }

    static void copy(Uri from, File to) {
        try {
            // For a file: URI, getPath is the filesystem path written by picture.
            java.nio.file.Files.copy(new File(from.getPath()).toPath(), to.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void verifyIdentity() {
        UserInformationActivity info = openProfile();
        info.mIdentityBlock.performClick();
        IdentityActivity identity = start(IdentityActivity.class, started(info, IdentityActivity.class));
        assertEquals(mobile, identity.mIdentityTelEdt.getText().toString());
        identity.mIdentityNameEdt.setText("张三");
        // With a valid phone number, "1234" is refused as an identity code.
        identity.mIdentityCodeEdt.setText("1234");
        identity.mIdentityVerifyBtn.performClick();
        assertEquals(ResUtils.getString(R.string.identity_code_error), ShadowToast.getTextOfLatestToast());
        // With both fields bad, only the mobile error shows, so the phone number is checked before
        // the code.
        identity.mIdentityTelEdt.setText("123");
        identity.mIdentityVerifyBtn.performClick();
        assertEquals(ResUtils.getString(R.string.mobile_num_error), ShadowToast.getTextOfLatestToast());

        identity.mIdentityTelEdt.setText(mobile);
        // This 18-character code ending in X passes both the screen's check and the backend.
        identity.mIdentityCodeEdt.setText("11010119900307123X");
        identity.mIdentityVerifyBtn.performClick();
        assertTrue(toasted(ResUtils.getString(R.string.identity_vertfy_succeed)));
        assertTrue(identity.isFinishing());
        profile.pause().resume();
        assertTrue(TestBackend.await(() -> ResUtils.getString(R.string.verify_succeed).contentEquals(info.mIdentityTv.getText())));
        // Once verified, the identity row can no longer be tapped.
        assertFalse(info.mIdentityBlock.isEnabled());
    }

    @Test
    public void settingsHub() {
        SettingActivity settings = start(SettingActivity.class, fromAccountPage(R.id.iv_setup, SettingActivity.class));
        assertEquals("v 1.0", settings.mVersionTv.getText().toString());
        settings.mVersionBlock.performClick();
        // The version check's toast may come after a backend answer, hence the wait.
        assertTrue(toasted("恭喜,已经是最新版本了"));
        settings.findViewById(R.id.rl_user_use).performClick();
        // Both agreement rows open WebActivity; they differ only in the MY_TITLE extra.
        assertEquals("用户使用协议", started(settings, WebActivity.class).getStringExtra("MY_TITLE"));
        settings.findViewById(R.id.rl_user_server).performClick();
        assertEquals("用户服务协议及隐私权政策", started(settings, WebActivity.class).getStringExtra("MY_TITLE"));
        settings.mPasswd.performClick();
        started(settings, PasswdSettingActivity.class);

        // about us: the about panel and the WeChat official-account panel
        settings.mAboutUsBlock.performClick();
        GuanyuActivity_ about = start(GuanyuActivity_.class, started(settings, GuanyuActivity_.class));
        // The about screen swaps between two panels: the WeChat row shows the second and hides the
        // first, and its back button restores the first.
        View panel = about.findViewById(R.id.ll_guanyu_one), wechat = about.findViewById(R.id.ll_guanyu_two);
        about.findViewById(R.id.rl_guanyu_weixin).performClick();
        assertEquals(View.VISIBLE, wechat.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
        about.findViewById(R.id.layout_weixin_back).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The first panel's back button finishes the about screen.
        about.findViewById(R.id.layout_guanyu_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void sendSettingsPersist() {
        SettingActivity settings = start(SettingActivity.class, fromAccountPage(R.id.iv_setup, SettingActivity.class));
        settings.mSendSetting.performClick();
        SendSettingActivity send = start(SendSettingActivity.class, started(settings, SendSettingActivity.class));
        send.findViewById(R.id.send_setting_ignore_pass).performClick();
        // Tapping the switch saves unlockPassword 1 on the backend.
        assertTrue(TestBackend.await(() -> account().getUnlockPassword() == 1));
        // the screen reloads the account after the change; the cache PayActivity reads follows
        assertTrue(TestBackend.await(() -> UserInfoUtils.INSTANCE.getInt("unlockPassword") == 1));

        // opened again, it shows the saved switch; the next change keeps it
        SendSettingActivity again = start(SendSettingActivity.class, new Intent());
        // Each new screen reads the saved values, so the password switch must come up checked once
        // its load completes.
        Switch pass = again.findViewById(R.id.send_setting_ignore_pass), elm = again.findViewById(R.id.send_setting_elm);
        assertTrue(TestBackend.await(pass::isChecked));
        elm.performClick();
        // Changing the second switch saves autoElemeOrder 1, and re-reading the account shows
        // unlockPassword still 1 afterwards.
        assertTrue(TestBackend.await(() -> account().getAutoElemeOrder() == 1));
        assertEquals(1, account().getUnlockPassword());
    }

    @Test
    public void feedback() {
        MoreServiceActivity more = start(MoreServiceActivity.class, fromAccountPage(R.id.ll_more, MoreServiceActivity.class));
        more.mFeedBackBlock.performClick();
        FeedbackActivity feedback = start(FeedbackActivity.class, started(more, FeedbackActivity.class));
        feedback.mSub.performClick();
        // An empty submission is refused at once with a toast, before any request.
        assertEquals("反馈意见为空", ShadowToast.getTextOfLatestToast());
        feedback.mInput.setText("希望增加夜间配送");
        // The counter shows the text's length against a 200-character limit: "希望增加夜间配送" is 8
        // characters, so "8/200".
        assertEquals("8/200", feedback.mTips.getText().toString());
        feedback.mSub.performClick();
        // A sent feedback toasts after the backend answers and then closes the screen.
        assertTrue(toasted("反馈成功"));
        assertTrue(feedback.isFinishing());
    }
}
