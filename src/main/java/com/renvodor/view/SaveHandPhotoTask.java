/*
 * Uploads the handheld ID photo into slot 2 of PhotoResultHandler's photoIds.
 */
package com.renvodor.view;

import android.graphics.Bitmap;

public class SaveHandPhotoTask extends SavePhotoTask {

    public SaveHandPhotoTask(UploadIdentityDocumentActivity activity, Bitmap bitmap) {
        super(activity, bitmap, 2);
    }
}
