/*
 * Static helpers that load an image into an ImageView through GlideApp, each with a fixed set of
 * options. The helpers differ in source type (Drawable, Uri or URL string), placeholder, crossfade
 * and crop shape. Each helper first returns without loading when the context is null or its
 * Activity is finishing. The cast in that check means a non-null context must be an Activity, or
 * it throws ClassCastException. Disk cache clearing goes through the application-wide Glide
 * instance instead of a screen context.
 */
package com.renvodor.view.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseApplication;

public class ImageLoader {

    public static void loadImageByDrawable(Context context, ImageView iv, Drawable drawable) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // Shows a white placeholder while loading, then fades the image in over 200 ms.
        GlideApp.with(context)
                .load(drawable).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.color.pre_white)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(iv);
    }

    public static void loadImageByUri(Context context, ImageView iv, Uri uri) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // The circle is applied through bitmapTransform after the crossfade, so Uri images end up
        // round.
        GlideApp.with(context)
                .load(uri).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv);
    }

    public static void loadImageByUrl(Context context, ImageView iv, String url) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // Uses the failure image as the placeholder and sets no disk cache strategy of its own.
        GlideApp.with(context).load(url)
                .centerCrop()
                .placeholder(R.mipmap.img_load_failed)
                .dontTransform()
                .into(iv);
    }

    public static void loadCircleImageByUrl(Context context, ImageView iv, String url) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // Same white placeholder and 200 ms fade as the Drawable loader, with the result cropped
        // to a circle.
        GlideApp.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .placeholder(R.color.pre_white)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .circleCrop().into(iv);
    }

    public static void clearDiskCache() {
        // Glide requires this call to run off the main thread.
        GlideApp.get(BaseApplication.getInstance()).clearDiskCache();
    }
}
