/*
 * Converts dp to pixels using the system display density and loads a drawable resource scaled to a
 * given width.
 */
package com.renvodor.view.weight;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 自定义控件用的尺寸与图片工具
 */
public class WeightUtils {

    public static int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5, giving 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 读取图片并按宽度等比缩放
     */
    public static Bitmap getBitmap(Resources resources, int resId, int width) {
        Bitmap source = BitmapFactory.decodeResource(resources, resId);
        if (source == null || source.getWidth() == 0) {
            // An undecodable resource yields a blank square at least 1 by 1, so callers still get
            // a bitmap.
            return Bitmap.createBitmap(Math.max(width, 1), Math.max(width, 1), Bitmap.Config.ARGB_8888);
        }
        // Keeps the aspect ratio in integer math: a 200x100 source at width 50 gives height 25;
        // the max stops a very flat image from reaching 0.
        int height = Math.max(1, source.getHeight() * width / source.getWidth());
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
