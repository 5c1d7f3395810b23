/*
 * Uploads the front ID photo into slot 0 of PhotoResultHandler's photoIds array.
 */
package com.renvodor.view;

import android.graphics.Bitmap;

public class SavePositivePhotoTask extends SavePhotoTask {

    public SavePositivePhotoTask(UploadIdentityDocumentActivity activity, Bitmap bitmap) {
        super(activity, bitmap, 0);
    }
}
