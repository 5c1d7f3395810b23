/*
 * Compresses a bitmap to JPEG at quality 100, uploads it with a synchronous call and reports
 * either the returned id or the error to the activity's photoHandler.
 */
package com.renvodor.view;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 把裁剪好的证件照经程序的上传接口传上去，文件 id 交给 PhotoResultHandler
 */
abstract class SavePhotoTask implements Runnable {

    private final UploadIdentityDocumentActivity activity;
    private final Bitmap bitmap;
    /**
     * Index into photoIds: 0, 1 or 2, as passed by the subclasses.
     */
    private final int slot;

    SavePhotoTask(UploadIdentityDocumentActivity activity, Bitmap bitmap, int slot) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.slot = slot;
    }

    @Override
    public void run() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        try {
            // This call blocks, so run the task off the main thread; the handler brings the result
            // back to the main thread.
            int id = activity.uploadHelper.uploadImage(jpeg.toByteArray(), 3);
            activity.photoHandler.obtainMessage(PhotoResultHandler.PHOTO_SAVED, slot, id).sendToTarget();
        } catch (IOException e) {
            activity.photoHandler.obtainMessage(PhotoResultHandler.FAILED, e.getMessage()).sendToTarget();
        }
    }
}
