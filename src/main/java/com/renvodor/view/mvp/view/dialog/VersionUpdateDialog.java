/*
 * Shows an app update prompt with the new version's name and notes, and on tapping update
 * downloads the package through DownloadUtils while reporting progress on the bar and labels.
 * initData splits the version path into a host and a relative path before any click can use them.
 * A successful download installs the package, finishes all activities and closes the dialog. A
 * failed one restores the button and cancel icon to how they were before the tap.
 */
package com.renvodor.view.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.AppVersionInfo;
import com.renvodor.view.mvp.ActivityManager;
import com.renvodor.view.network.JsDownloadListener;
import com.renvodor.view.utils.DownloadUtils;
import com.renvodor.view.utils.ResUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;

public class VersionUpdateDialog extends Dialog {
    private File mFile;
    private String mDownloadHost;
    private String mDownloadPath;
    AppVersionInfo.DataBean mVersionData;

    private TextView mVersionCodeTv;
    private TextView mVersionMessageTv;
    TextView mProgressPositionTv;
    TextView mProgressSizeTv;
    ProgressBar mProgressBar;

    TextView mUpdateBtn;
    private ImageView mUpdateCancelBtn;

    DownloadUtils mDownloadUtils;

    public VersionUpdateDialog(@NonNull Context context, AppVersionInfo.DataBean data) {
        super(context, R.style.translateBottomDialog);
        this.mVersionData = data;
        setContentView(R.layout.dialog_version_update);
        initView();
        initViewListener();
        initData();
    }

    /**
     * Hides the cancel icon and blocks back-key cancellation; outside touches are already disabled
     * in initView.
     */
    public void setCancelableF() {
        mUpdateCancelBtn.setVisibility(View.GONE);
        this.setCancelable(false);
    }

    private void initView() {
        mVersionCodeTv = findViewById(R.id.version_code);
        mVersionMessageTv = findViewById(R.id.version_message);
        mProgressPositionTv = findViewById(R.id.progress_position);
        mProgressSizeTv = findViewById(R.id.progress_size);
        mProgressBar = findViewById(R.id.apk_download_progress_bar);
        mUpdateBtn = findViewById(R.id.update_btn);
        mUpdateCancelBtn = findViewById(R.id.update_cancel);

        mVersionCodeTv.setText(mVersionData.getName());
        mVersionMessageTv.setText(mVersionData.getText());
        // The bar stays hidden until a download subscribes.
        mProgressBar.setVisibility(View.GONE);
        this.setCanceledOnTouchOutside(false);
    }

    private void initViewListener() {
        VersionUpdateDialog dialog = this;
        mUpdateBtn.setOnClickListener(v -> {
            // Snapshots the button's text and background and the cancel icon's visibility before
            // anything changes, so onError can put them back.
            final CharSequence updateText = dialog.mUpdateBtn.getText();
            final Drawable updateBackground = dialog.mUpdateBtn.getBackground();
            final int cancelVisibility = dialog.mUpdateCancelBtn.getVisibility();
            mDownloadUtils.download(mDownloadPath, new Observer<InputStream>() {
                @Override
                public void onSubscribe(Disposable d) {
                    dialog.mProgressBar.setVisibility(View.VISIBLE);
                    dialog.mUpdateBtn.setBackground(ResUtils.getDrawable(R.drawable.background_dark));
                    dialog.mUpdateBtn.setText(R.string.downloading);
                    // Disabling the button keeps a second tap from starting another download while
                    // this one runs.
                    dialog.mUpdateBtn.setEnabled(false);
                }

                @Override
                public void onNext(InputStream inputStream) {
                    // On the first emitted stream the package is installed and all activities are
                    // finished; the stream itself is not read here.
                    dialog.mDownloadUtils.installApk();
                    ActivityManager.finishAllActivities();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e(e);
                    // The restore is posted to the button's UI thread, so it runs there whichever
                    // thread delivers the error.
                    dialog.mUpdateBtn.post(() -> {
                        dialog.mProgressBar.setVisibility(View.GONE);
                        dialog.mUpdateBtn.setBackground(updateBackground);
                        dialog.mUpdateBtn.setText(updateText);
                        dialog.mUpdateBtn.setEnabled(true);
                        dialog.mUpdateCancelBtn.setVisibility(cancelVisibility);
                    });
                }

                @Override
                public void onComplete() {
                }
            });
            // Hidden right after the download starts; the earlier snapshot lets onError bring it
            // back.
            dialog.mUpdateCancelBtn.setVisibility(View.GONE);
        });

        mUpdateCancelBtn.setOnClickListener(v -> dialog.dismiss());
    }

    private void initData() {
        mDownloadHost = mVersionData.getPath().split("mobile")[0];
        mDownloadPath = "mobile" + mVersionData.getPath().split("mobile")[1];
        mDownloadUtils = new DownloadUtils(mDownloadHost, new JsDownloadListener() {
            @Override
            public void onStartDownload(long length) {
            }

            @Override
            public void onProgress(long progress) {
                // Progress is moved onto the main thread before it touches any views.
                Observable.just(progress).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            double currentSize = Double.valueOf(mVersionData.getSize());
                            // Percent is kept in tenths (1000 for a full download) for the bar and
                            // divided by 10 for the label; e.g. 10485760 of 20971520 bytes gives
                            // 500, shown as "50%" and "10MB/20MB".
                            int percent = (int) (aLong / currentSize * 1000);
                            mProgressBar.setProgress(percent);
                            mProgressPositionTv.setText(MessageFormat.format("{0}%", percent / 10));
                            mProgressSizeTv.setText(MessageFormat.format("{0}MB/{1}MB", (aLong / 1024 / 1024),
                                    (int) (currentSize) / 1024 / 1024));
                            LogUtils.i(aLong,
                                    MessageFormat.format("{0}%", percent / 10),
                                    MessageFormat.format("{0}MB/{1}MB", (aLong / 1024 / 1024),
                                            (int) (currentSize) / 1024 / 1024));
                        });
            }

            @Override
            public void onFail(String errorInfo) {
            }
        });
    }
}
