/*
 * Uploads the back ID photo into slot 1 of PhotoResultHandler's photoIds.
 */
package com.renvodor.view;

import android.graphics.Bitmap;

public class SaveReversePhotoTask extends SavePhotoTask {

    public SaveReversePhotoTask(UploadIdentityDocumentActivity activity, Bitmap bitmap) {
        super(activity, bitmap, 1);
    }
}
