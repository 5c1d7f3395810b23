/*
 * Draws a random four-digit code on a 160x60 bitmap and stores the code in the ImageView's tag so
 * matches can compare against it later. refresh must run before matches.
 */
package com.renvodor.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Random;

/**
 * 图形校验码：四位数字画在图片上（码记在图片的 tag 中），点击图片换一张
 */
final class ImageCaptcha {

    private ImageCaptcha() {
    }

    static void refresh(ImageView image) {
        // %04d pads with zeros, so nextInt 42 gives "0042"; codes span 0000 to 9999.
        String code = String.format("%04d", new Random().nextInt(10000));
        Bitmap bitmap = Bitmap.createBitmap(160, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(40);
        canvas.drawText(code, 30, 45, paint);
        image.setImageBitmap(bitmap);
        image.setTag(code);
    }

    static boolean matches(ImageView image, EditText input) {
        // Compares the trimmed input with the tag; a view that was never refreshed has no tag and
        // never matches.
        return input.getText().toString().trim().equals(image.getTag());
    }
}
