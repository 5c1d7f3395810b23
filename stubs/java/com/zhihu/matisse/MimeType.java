/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served by Maven Central): the image types a
 * selection may choose.
 */
package com.zhihu.matisse;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), WEBP("image/webp");

    final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }
}
