/*
 * Shows one image full screen. The "URL" extra is read into mUrl, and process hands it to
 * ImageLoader.loadImageByUrl with mPhotoViewer as the target. Tapping either the surrounding
 * container or the close icon finishes the page.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.glide.ImageLoader;
import com.renvodor.view.mvp.BaseActivity;

/**
 * PhotoViewActivity
 * 图片预览页面
 */
public class PhotoViewActivity extends BaseActivity {

    private String mUrl;
    @BindView(R.id.photo_viewer_container)
    RelativeLayout mContainer;
    @BindView(R.id.photo_view_close)
    ImageView photoClose;
    @BindView(R.id.photo_viewer)
    ImageView mPhotoViewer;

    public static void startActivity(Context actContext, Bundle b) {
        Intent i = new Intent(actContext, PhotoViewActivity.class);
        i.putExtras(b);
        actContext.startActivity(i);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initExtraData(Intent i) {
        // A missing key leaves an empty string rather than null, so the loader always receives a
        // String.
        mUrl = i.getExtras().getString("URL", "");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        PhotoViewActivity me = this;
        mContainer.setOnClickListener(v -> {
            me.finish();
        });

        photoClose.setOnClickListener(v -> {
            me.finish();
        });
    }

    @Override
    protected void process() {
        // mPhotoViewer must already be bound when this runs, since the loader draws into it.
        ImageLoader.loadImageByUrl(this, mPhotoViewer, mUrl);
    }
}
