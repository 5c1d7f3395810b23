/*
 * Binds PhotoViewActivity's three @BindView fields to their views by id and releases them in
 * unbind. unbind also drops the stored activity, so a repeated unbind throws instead of running
 * twice.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;

/**
 * PhotoViewActivity_ViewBinding
 * 图片预览页面
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
    private PhotoViewActivity target;

    @UiThread
    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        // The decor view of the activity's window serves as the search root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw; the field name text
        // appears in that error.
        target.mContainer = ((RelativeLayout) Utils.findRequiredViewAsType
                (source, R.id.photo_viewer_container, "field 'mContainer'", RelativeLayout.class));
        target.photoClose = ((ImageView) Utils.findRequiredViewAsType
                (source, R.id.photo_view_close, "field 'photoClose'", ImageView.class));
        target.mPhotoViewer = ((ImageView) Utils.findRequiredViewAsType
                (source, R.id.photo_viewer, "field 'mPhotoViewer'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views once the bindings are released.
        target.mContainer = null;
        target.photoClose = null;
        target.mPhotoViewer = null;
    }
}
