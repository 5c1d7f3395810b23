/*
 * Exercises the legacy courier certification, identity photo upload, emergency contact, wallet and
 * bank-card screens with Robolectric against one shared test backend. Several tests log in a new
 * account and first save an emergency contact through addContact, which the certification form
 * later shows. Dialogs are answered through pick, which waits for an AlertDialog, clicks one item
 * and resets, so chained pickers see a fresh dialog. Photo slots are fed simulated gallery, camera
 * and crop results through the activity shadow. Wallet screens are checked only by which activity
 * each button starts.
 */
package com.renvodor.view.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvodor.view.AccountActivity;
import com.renvodor.view.AuthenticationActivity_;
import com.renvodor.view.BankcardInformationActivity;
import com.renvodor.view.ConfirmPasswordActivity;
import com.renvodor.view.EmergencycontactActivity;
import com.renvodor.view.FixContactActivity;
import com.renvodor.view.MainActivity_;
import com.renvodor.view.PayPasswordActivity;
import com.renvodor.view.PhoneNumberVerificationActivity;
import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.UploadIdentityDocumentActivity;
import com.renvodor.view.WithdrawdepositActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import backend.BackendServer;

/** The legacy courier certification, identity photos, emergency contact, wallet and bank card screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCourierAndWalletTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    /**
     * Builds the activity with no intent and takes it through setup, so its views are ready at
     * once.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Takes the next recorded started intent off the shadow's queue, so repeated calls follow
     * launch order.
     */
    private static String startedClass(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Saves an emergency contact through the legacy contact screen, the relation picked from its dialog. */
    private static void addContact() {
        EmergencycontactActivity contact = start(EmergencycontactActivity.class);
        ((EditText) contact.findViewById(R.id.et_name)).setText("王五");
        click(contact, R.id.emergencycontactsave);
        // Saving with a name but no relation must be refused synchronously.
        assertEquals("请输入与联系人关系", ShadowToast.getTextOfLatestToast());
        click(contact, R.id.ll_contact);
        ListView relations = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialogshow);
        assertTrue(TestBackend.await(() -> relations.getAdapter() != null));
        // The dialog's first row view is built from the adapter and clicked directly. The relation
        // label must then read "父母".
        relations.getAdapter().getView(0, null, relations).performClick();
        assertEquals("父母", ((TextView) contact.findViewById(R.id.tv_contact)).getText().toString());
        ((EditText) contact.findViewById(R.id.et_phonenumber)).setText("13800001111");
        click(contact, R.id.emergencycontactsave);
        // The screen finishes right after save, but the success toast is polled for, since it can
        // come later.
        assertTrue(contact.isFinishing());
        assertTrue(TestBackend.await(() -> "联系人保存成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Resetting ShadowAlertDialog after the click stops the next call from finding this same
     * dialog as the latest one, so the province then city picks each get their own dialog.
     */
    private static void pick(int which) {
        assertTrue(TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        ShadowAlertDialog.reset();
    }

    @Test
    public void emergencyContactIsSavedAndFixContactOpens() {
        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        addContact();
        // The fix-contact screen only has to come up with its window shown once a contact exists.
        assertTrue(start(FixContactActivity.class).getWindow().getDecorView().isShown());
    }

    @Test
    public void certificationFormChecksAndHandsItsFormOn() {
        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        addContact();
        AuthenticationActivity_ form = start(AuthenticationActivity_.class);
        TextView contact = (TextView) form.findViewById(R.id.tv_shenfen_lianxiren);
        // The contact saved by addContact is loaded into the form asynchronously.
        assertTrue(TestBackend.await(() -> "王五".contentEquals(contact.getText())));
        click(form, R.id.authenticationnext);
        // An empty form is refused with the check-your-input toast.
        assertEquals("请检查输入的信息", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.realname)).setText("张三");
        ((EditText) form.findViewById(R.id.identification)).setText("110101199001011234");
        click(form, R.id.ll_shenfen_choosecity);
        // The first pick chooses the province and the second the city, both at index 0, which
        // yields "北京市 北京市".
        pick(0);
        pick(0);
        assertEquals("北京市 北京市", ((TextView) form.findViewById(R.id.tv_shenfen_areaId)).getText().toString());
        click(form, R.id.typeofwork);
        pick(1);
        click(form, R.id.ll_vehicle);
        pick(0);
        click(form, R.id.authenticationnext);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(UploadIdentityDocumentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("110100", next.getStringExtra("city"));
        // The work type picked at index 1 arrives as "1", while the vehicle picked at index 0 also
        // arrives as "1". The two pickers therefore map indices to values differently.
        assertEquals("1", next.getStringExtra("WorkType"));
        assertEquals("1", next.getStringExtra("Pvehicle"));
    }

    /**
     * Fills one photo slot. The dialog button's request is answered with a content URI for an
     * existing image, and that must lead to a crop request. A 150x150 bitmap returned under "data"
     * then has to produce the upload-success toast.
     */
    private static void photo(UploadIdentityDocumentActivity upload, int slot) {
        click(upload, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_touxiang_camera).performClick();
        Intent album = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        assertTrue(TestBackend.await(() -> "照片上传成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void identityPhotosAreUploadedAndSubmittedForReview() {
        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        addContact();
        // The extras take the place of what the certification form hands on, so the upload screen
        // can start without going through that form.
        Intent form = new Intent().putExtra("RName", "张三").putExtra("Prealphonenumber", "13900000000")
                .putExtra("Pidentification", "110101199001011234").putExtra("provice", "110000").putExtra("city", "110100")
                .putExtra("WorkType", "0").putExtra("Pvehicle", "1");
        UploadIdentityDocumentActivity upload = Robolectric.buildActivity(UploadIdentityDocumentActivity.class, form).setup().get();
        // Submitting before any photo is uploaded must be refused.
        click(upload, R.id.identitycarduploadingphosure);
        assertTrue(TestBackend.await(() -> "请检查图片是否上传完毕".equals(ShadowToast.getTextOfLatestToast())));
        photo(upload, R.id.ll_img_positiveidentitycard);
        photo(upload, R.id.ll_img_reverseidentitycard);
        photo(upload, R.id.ll_img_handidentitycard);
        click(upload, R.id.identitycarduploadingphosure);
        // After all three slots are filled, submitting shows the waiting-for-review panel.
        assertTrue(TestBackend.await(() -> shown(upload, R.id.order_authenticationwaittest)));
        click(upload, R.id.bt_waittestbackhome);
        assertEquals(MainActivity_.class.getName(), startedClass(upload));
    }

    @Test
    public void identityPhotoByCamera() throws Exception {
        Accounts.logIn(Accounts.signUp(server), Accounts.PASSWORD);
        // External storage is reported as mounted before the screen starts, so the camera branch
        // is taken with storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UploadIdentityDocumentActivity upload = start(UploadIdentityDocumentActivity.class);
        click(upload, R.id.ll_img_positiveidentitycard);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_touxiang_takephoto).performClick();
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        // the camera closed without a picture: nothing to crop
        shadowOf(upload).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled camera result must start no crop, so the queue of started-for-result intents
        // is empty.
        assertNull(shadowOf(upload).getNextStartedActivityForResult());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a 300x200 JPEG to the EXTRA_OUTPUT URI, as the camera app would, before
        // returning RESULT_OK.
        try (OutputStream out = upload.getContentResolver().openOutputStream(shot)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The crop request must target the very URI the camera wrote to.
        assertEquals(shot, crop.getData());
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        assertTrue(TestBackend.await(() -> "照片上传成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void walletRowsOpenBindCardWithdrawAndPayPassword() {
        // The wallet rows are checked without logging in, only by the class each one starts.
        AccountActivity wallet = start(AccountActivity.class);
        click(wallet, R.id.rl_immediatelybind);
        assertEquals(BankcardInformationActivity.class.getName(), startedClass(wallet));
        click(wallet, R.id.withdrawdeposit);
        assertEquals(WithdrawdepositActivity.class.getName(), startedClass(wallet));
        click(wallet, R.id.rl_setpassword);
        assertEquals(PayPasswordActivity.class.getName(), startedClass(wallet));
    }

    @Test
    public void withdrawPicksABankThenConfirms() {
        WithdrawdepositActivity withdraw = start(WithdrawdepositActivity.class);
        click(withdraw, R.id.img_choose);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView banks = (ListView) popup.getContentView().findViewById(R.id.choose_listview);
        // Position 3 in the bank list is expected to be "招商银行". Choosing it must also dismiss the
        // popup.
        banks.performItemClick(null, 3, 3);
        assertEquals("招商银行", ((TextView) withdraw.findViewById(R.id.tv_banktype)).getText().toString());
        assertTrue(!popup.isShowing());
        click(withdraw, R.id.tixiannext);
        assertEquals(ConfirmPasswordActivity.class.getName(), startedClass(withdraw));

        ConfirmPasswordActivity confirm = start(ConfirmPasswordActivity.class);
        click(confirm, R.id.bt_verify);
        // Verifying swaps the confirm panel for the finished panel within the same activity.
        assertTrue(shown(confirm, R.id.todayaccumulative_wdfinish) && !shown(confirm, R.id.ll_confirmpassword));
        click(confirm, R.id.wdfinish);
        assertEquals(AccountActivity.class.getName(), startedClass(confirm));
    }

    @Test
    public void bindCardGoesToPhoneVerificationAndTheBoundPanel() {
        BankcardInformationActivity card = start(BankcardInformationActivity.class);
        click(card, R.id.bankcardinformationnext);
        assertEquals(PhoneNumberVerificationActivity.class.getName(), startedClass(card));
        PhoneNumberVerificationActivity verify = start(PhoneNumberVerificationActivity.class);
        click(verify, R.id.phonenumberverifynext);
        // The next button swaps the verification panel for the bound-success panel in place.
        assertTrue(shown(verify, R.id.todayaccumulative_boundsucceed) && !shown(verify, R.id.ll_phonenumberverification));
        click(verify, R.id.bt_bindsucceedfinish);
        assertEquals(AccountActivity.class.getName(), startedClass(verify));
    }

    @Test
    public void payPasswordIsCheckedAndSet() {
        String mobile = Accounts.signUp(server);
        Accounts.logIn(mobile, Accounts.PASSWORD);
        PayPasswordActivity pay = start(PayPasswordActivity.class);
        ((EditText) pay.findViewById(R.id.et_paypassword)).setText("123456");
        ((EditText) pay.findViewById(R.id.et_paypassword_again)).setText("123457");
        click(pay, R.id.submit);
        // The two pay passwords differ in the last digit, so the mismatch toast appears before any
        // backend call.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_paypassword_again)).setText("123456");
        click(pay, R.id.submit);
        // With matching passwords the screen finishes after the backend reply, and the success
        // toast is then the latest one.
        assertTrue(TestBackend.await(pay::isFinishing));
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
    }
}
