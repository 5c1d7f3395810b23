/*
 * Handles upload task results on the main thread, keyed by what: PHOTO_SAVED records a file id per
 * slot, FAILED toasts the error text, and SUBMITTED swaps the upload panel for the waiting panel.
 */
package com.renvodor.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.renvodor.view.utils.ResUtils;

/**
 * 证件照页的后台任务结果：记下每个槽位上传后的文件 id；提交成功后切到等待审核面板
 */
public class PhotoResultHandler extends Handler {

    static final int PHOTO_SAVED = 1;
    static final int FAILED = 2;
    static final int SUBMITTED = 3;

    /** 正面、反面、手持证件照上传后的文件 id，0 为尚未上传 */
    final int[] photoIds = new int[3];

    private final UploadIdentityDocumentActivity activity;

    public PhotoResultHandler(UploadIdentityDocumentActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PHOTO_SAVED:
                // arg1 is the slot (0 front, 1 back, 2 handheld, as the task subclasses pass it)
                // and arg2 is the id; a slot outside 0..2 throws.
                photoIds[msg.arg1] = msg.arg2;
                ResUtils.showToast("照片上传成功");
                break;
            case FAILED:
                // valueOf turns a null message into "null" rather than failing.
                ResUtils.showToast(String.valueOf(msg.obj));
                break;
            case SUBMITTED:
                activity.uploadLayout.setVisibility(View.GONE);
                activity.waitTestLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
