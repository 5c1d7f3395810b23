/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): bitmap
 * loading, scaling, compression and encoding.
 */
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static Bitmap getBitmap(int resId) {
        return drawable2Bitmap(Utils.getApp().getResources().getDrawable(resId, null));
    }

    private static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap scale(Bitmap src, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    public static byte[] drawable2Bytes(Drawable drawable, Bitmap.CompressFormat format) {
        return drawable == null ? null : bitmap2Bytes(drawable2Bitmap(drawable), format);
    }

    /** Lowers the JPEG quality until the encoded image fits in maxByteSize (or quality reaches 0). */
    public static Bitmap compressByQuality(Bitmap src, long maxByteSize) {
        if (src == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        // Quality drops in fixed steps of 5 until the image fits or quality 0 is used, whereas the
        // library first checks quality 100 and then binary-searches the quality between 0 and 100.
        do {
            out.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 5;
        } while (out.size() > maxByteSize && quality >= 0);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
