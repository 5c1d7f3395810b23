/*
 * Tests the courier path that starts from the account page. ApplyPostmanActivity applies and opens
 * CertificationActivity, which collects name, identity number, area, vehicle, work type and an
 * emergency contact. UploadPictureActivity then takes three identity photos and submits the audit.
 * The package-visible static helpers apply, fill, pick, saveContact and addContact build on
 * ProfileTest's start and started. Contacts are read back through NetworkService and the submitted
 * audit through Peek. Every test signs up a new account first, so each starts with no contacts.
 */
package com.renvodor.view.mvp.view.activity;

import static com.renvodor.view.mvp.view.activity.ProfileTest.fromAccountPage;
import static com.renvodor.view.mvp.view.activity.ProfileTest.picture;
import static com.renvodor.view.mvp.view.activity.ProfileTest.start;
import static com.renvodor.view.mvp.view.activity.ProfileTest.started;
import static com.renvodor.view.mvp.view.activity.ProfileTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.TestBackend;
import com.renvodor.view.bean.param.ContactsInfoContent;
import com.renvodor.view.bean.param.SubmitAuditParam;
import com.renvodor.view.eventbus.AddContractEvent;
import com.renvodor.view.mvp.adapter.ContractAdapter;
import com.renvodor.view.mvp.view.dialog.EmergencyContactsDialog;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Peek;

/** Courier application, certification form, emergency contacts, identity photos. */
@RunWith(RobolectricTestRunner.class)
public class CourierTest {

    /**
     * Backend shared by the class, used to sign up and to peek at the audit.
     */
    private static BackendServer server;
    private String mobile;

    @BeforeClass
    public static void backend() {
        server = TestBackend.shared();
    }

    @Before
    public void logIn() {
        mobile = Accounts.signUp(server);
        // Each test begins logged in; a non-null result would be the login's error message.
        assertEquals(null, Accounts.logIn(mobile, Accounts.PASSWORD));
    }

    /**
     * EventBus subscriber that keeps only the latest AddContractEvent; addContact registers it for
     * a single save.
     */
    public static class Events {
        AddContractEvent last;

        @Subscribe
        public void on(AddContractEvent event) {
            last = event;
        }
    }

    static List<ContactsInfoContent> contacts() {
        // Reads the first page of the account's contacts, blocking for the answer.
        return NetworkService.getAppAPIs().getContracts(AccountUtils.getToken(), 1).blockingFirst().getData();
    }

    /** Fills AddContractActivity (type: the picker's first, 父母) and saves. */
    static void saveContact(AddContractActivity add, String name, String tel) {
        add.mNameEdt.setText(name);
        add.mTelEdt.setText(tel);
        add.mContractTypeBlock.performClick();
        // Without a type, the save is refused, as emergencyContacts shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_view_determine).performClick();
        add.mSaveBtn.performClick();
        // The save goes to the backend, and the screen closes only once it is accepted.
        assertTrue(TestBackend.await(add::isFinishing));
    }

    static AddContractEvent addContact(String name, String tel) {
        Events events = new Events();
        EventBus.getDefault().register(events);
        saveContact(start(AddContractActivity.class, new Intent()), name, tel);
        // Unregistering after each save keeps one Events object from seeing later saves; the
        // result is null if no event arrived.
        EventBus.getDefault().unregister(events);
        return events.last;
    }

    static int uploaded(SubmitAuditParam p) {
        // Counts how many of the three photo ids are positive, from 0 to 3; for example, two ids
        // set and one still 0 gives 2.
        return (p.getCardSPhoto() > 0 ? 1 : 0) + (p.getCardRPhoto() > 0 ? 1 : 0) + (p.getCardPhoto() > 0 ? 1 : 0);
    }

    /** The "apply" entry: registers as courier and opens the certification form. */
    static Intent apply() {
        // ProfileTest.fromAccountPage gives the intent that the account page's ll_apply entry
        // starts.
        ApplyPostmanActivity apply = start(ApplyPostmanActivity.class, fromAccountPage(R.id.ll_apply, ApplyPostmanActivity.class));
        apply.mApplyMakeSure.performClick();
        assertTrue(TestBackend.await(apply::isFinishing));
        // Returns the intent the apply screen started, for building the certification form.
        return started(apply, CertificationActivity.class);
    }

    /** Clicks OK on the picker dialog that opens (once its options have loaded). */
    static void pick() {
        // The picker dialog appears only after its options load, so it is awaited before OK is
        // pressed.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_view_determine).performClick();
    }

    /** Fills the certification form (area, vehicle, work type by their pickers; the contact from the dialog). */
    static void fill(CertificationActivity form) {
        form.mNameEdt.setText("张三");
        // The area picker's first options give 北京市 北京市 东城区, as certificationForm checks.
        form.mCodeEdt.setText("11010119900307123X");
        form.mLocationContent.performClick();
        pick();
        form.vehicle.performClick();
        pick();
        form.mIsPartTimeContent.performClick();
        pick();
        form.mEertificationEmergencyContacts.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_emergency_contracts_add_btn).performClick();
        // The dialog's add button makes the form start AddContractActivity; saving there fills the
        // form's contact field with the new name.
        saveContact(start(AddContractActivity.class, started(form, AddContractActivity.class)), "李四", "13800000001");
    }

    @Test
    public void applyAsCourier() {
        ApplyPostmanActivity apply = start(ApplyPostmanActivity.class, fromAccountPage(R.id.ll_apply, ApplyPostmanActivity.class));
        apply.mCallUsTv.performClick();
        // Contact-us opens a dialog titled with the custom_us string.
        assertEquals(ResUtils.getString(R.string.custom_us),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.template_single_title)).getText().toString());
        apply.mApplyMakeSure.performClick();
        assertTrue(TestBackend.await(apply::isFinishing));
        started(apply, CertificationActivity.class);
    }

    @Test
    public void certificationForm() {
        CertificationActivity form = start(CertificationActivity.class, apply());
        form.certificationNext.performClick();
        // Submitting the empty form gives the check-your-input toast.
        assertEquals("请检查输入的信息", ShadowToast.getTextOfLatestToast());
        fill(form);
        assertEquals("北京市 北京市 东城区", form.mLocationContent.getText().toString());
        assertEquals("电动车", form.mVehicleContent.getText().toString());
        assertEquals("全职", form.mIsPartTimeContent.getText().toString());
        assertEquals("李四", form.mEmergencyContactsContent.getText().toString());

        form.certificationNext.performClick();
        SubmitAuditParam param = started(form, UploadPictureActivity.class).getParcelableExtra("data");
        // The chosen area is sent as code 110101, full-time as work type "0", and 电动车 as vehicle
        // 1.
        assertEquals("110101", param.getDistrict());
        assertEquals("0", param.getWorkType());
        assertEquals(1, param.getVehicle());
        // Both ids are compared as strings, so the check holds whatever numeric type each side
        // uses.
        assertEquals(String.valueOf(contacts().get(0).getId()), String.valueOf(param.getContactsId()));
        assertTrue(form.isFinishing());
    }

    @Test
    public void emergencyContacts() {
        AddContractActivity add = start(AddContractActivity.class, new Intent());
        add.mSaveBtn.performClick();
        // Checks run in order: phone first, then name, then type, each message showing once the
        // fields before it are valid.
        assertEquals(ResUtils.getString(R.string.mobile_num_error), ShadowToast.getTextOfLatestToast());
        add.mTelEdt.setText("13800000001");
        add.mSaveBtn.performClick();
        assertEquals(ResUtils.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
        add.mNameEdt.setText("李四");
        add.mSaveBtn.performClick();
        assertEquals(ResUtils.getString(R.string.type_empty), ShadowToast.getTextOfLatestToast());

        AddContractEvent first = addContact("李四", "13800000001");
        assertEquals(ResUtils.getString(R.string.save_contract_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("李四", first.getContractName());
        AddContractEvent second = addContact("王五", "13800000002");
        List<ContactsInfoContent> saved = contacts();
        assertEquals(2, saved.size());
        // Contacts come back in save order, so the first saved is at index 0.
        assertEquals("13800000001", saved.get(0).getMobile());
        assertEquals("父母", saved.get(0).getRatio());
        assertEquals(first.getId(), String.valueOf(saved.get(0).getId()));

        // the dialog lists them; swiping the first row away deletes that contact
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EmergencyContactsDialog dialog = new EmergencyContactsDialog(host);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.dialog_emergency_contracts_rcy);
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 2));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("李四", ((TextView) row.itemView.findViewById(R.id.item_contract_name)).getText().toString());
        ((ContractAdapter) list.getAdapter()).onItemSwiped(row);
        assertTrue(toasted(ResUtils.getString(R.string.delete_contract_succeed)));
        assertEquals(1, contacts().size());
        // The contact left is the second one saved.
        assertEquals(second.getId(), String.valueOf(contacts().get(0).getId()));
    }

    @Test
    public void deletedContactMustBeChosenAgain() {
        CertificationActivity form = start(CertificationActivity.class, apply());
        fill(form);
        form.mEertificationEmergencyContacts.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_emergency_contracts_rcy);
        // fill saved exactly one contact for this new account.
        assertTrue(TestBackend.await(() -> list.getAdapter().getItemCount() == 1));
        ((ContractAdapter) list.getAdapter()).onItemSwiped(list.findViewHolderForAdapterPosition(0));
        assertTrue(toasted(ResUtils.getString(R.string.delete_contract_succeed)));
        // Deleting the chosen contact clears the form's contact field, and the next step is
        // refused again.
        assertEquals("", form.mEmergencyContactsContent.getText().toString());
        form.certificationNext.performClick();
        assertEquals("请检查输入的信息", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void uploadPhotosAndSubmit() {
        CertificationActivity form = start(CertificationActivity.class, apply());
        fill(form);
        form.certificationNext.performClick();
        UploadPictureActivity upload = start(UploadPictureActivity.class, started(form, UploadPictureActivity.class));
        upload.mPic_next.performClick();
        assertEquals("请检查图片是否上传完毕", ShadowToast.getTextOfLatestToast());

        // One-element array, so the lambda below can read a count that changes on each pass.
        int[] sent = {0};
        for (android.widget.ImageView slot : new android.widget.ImageView[]{upload.mImg1_cont, upload.mImg2_cont, upload.mImg3_cont}) {
            slot.performClick();
            // The library option starts a picker for a result; the shadow hands back ProfileTest's
            // picture URI as if it had been chosen.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_take_photo_by_library).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
            shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture("card")));
            sent[0]++;
            // Waits until this slot's id is set before the next slot, so the uploads complete one
            // at a time.
            assertTrue(TestBackend.await(() -> uploaded(upload.param) == sent[0]));
        }
        // No audit exists for the account before submitting.
        assertNull(Peek.audit(server, mobile));
        upload.mPic_next.performClick();
        assertTrue(TestBackend.await(() -> Peek.audit(server, mobile) != null));
        String audit = Peek.audit(server, mobile);
        // The submitted JSON must carry the three photo ids, the contact's id and the name typed
        // in fill; each assertion prints the audit if it fails.
        assertTrue(audit, audit.contains("\"cardSPhoto\":" + upload.param.getCardSPhoto()));
        assertTrue(audit, audit.contains("\"cardRPhoto\":" + upload.param.getCardRPhoto()));
        assertTrue(audit, audit.contains("\"cardPhoto\":" + upload.param.getCardPhoto()));
        assertTrue(audit, audit.contains("\"contactsId\":" + contacts().get(0).getId()));
        assertTrue(audit, audit.contains("\"name\":\"张三\""));
        // After submitting, a dialog appears; confirming it closes the upload screen.
        assertTrue(TestBackend.await(() -> TestBackend.confirm(ShadowDialog.getLatestDialog())));
        assertTrue(TestBackend.await(upload::isFinishing));
    }
}
