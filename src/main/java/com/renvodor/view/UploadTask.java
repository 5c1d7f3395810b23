/*
 * Checks audit data gathered by an UploadIdentityDocumentActivity, submits it through
 * uploadHelper.submitAudit, and reports the result as a message to that activity's photoHandler.
 * The three uploaded photo ids are read from the handler itself, and the contact comes from
 * uploadHelper. Failed checks and any runtime error end as a FAILED message carrying the exception
 * text; success sends SUBMITTED.
 */
package com.renvodor.view;

import com.renvodor.view.bean.param.ContactsInfoContent;
import com.renvodor.view.bean.param.SubmitAuditParam;
import com.renvodor.view.utils.Tools.AccountUtils;

import java.io.IOException;
import java.util.List;

/**
 * 提交认证资料：表单、三张证件照的文件 id 与最新的紧急联系人，经程序的 submitAudit
 */
public class UploadTask implements Runnable {

    private final UploadIdentityDocumentActivity activity;

    public UploadTask(UploadIdentityDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] photoIds = ((PhotoResultHandler) activity.photoHandler).photoIds;
        try {
            // A zero id means that photo has not finished uploading, so all three ids must be
            // non-zero.
            if (photoIds[0] == 0 || photoIds[1] == 0 || photoIds[2] == 0) {
                throw new IOException("请检查图片是否上传完毕");
            }
            List<ContactsInfoContent> contacts = activity.uploadHelper.contacts();
            if (contacts.isEmpty()) {
                throw new IOException("请选择紧急联系人");
            }
            SubmitAuditParam param = new SubmitAuditParam();
            param.setName(activity.realName);
            param.setLoginName(AccountUtils.getTel());
            param.setCardNo(activity.identificationNumber);
            param.setProvince(activity.province);
            param.setCity(activity.city);
            param.setWorkType(activity.workType);
            // A non-numeric vehicle value throws NumberFormatException, which the RuntimeException
            // branch turns into a FAILED message.
            param.setVehicle(Integer.parseInt(activity.vehicle));
            param.setCardPhoto(photoIds[0]);
            param.setCardRPhoto(photoIds[1]);
            param.setCardSPhoto(photoIds[2]);
            // Only the last contact is sent; with three contacts, that is the one at index 2.
            param.setContactsId(contacts.get(contacts.size() - 1).getId());
            activity.uploadHelper.submitAudit(param);
            activity.photoHandler.sendEmptyMessage(PhotoResultHandler.SUBMITTED);
        } catch (IOException | RuntimeException e) {
            activity.photoHandler.obtainMessage(PhotoResultHandler.FAILED, e.getMessage()).sendToTarget();
        }
    }
}
