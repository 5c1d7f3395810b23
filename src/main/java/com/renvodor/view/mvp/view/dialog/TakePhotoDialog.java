/*
 * Bottom sheet that starts either the camera or the Matisse picker from the hosting activity, then
 * closes itself. Both paths return through that activity's onActivityResult under the request
 * codes defined here. The camera path also leaves the target URI in
 * UserInformationActivity.mContentUri and the file name in TAKE_PHOTO_TIME, where code outside
 * this dialog can read them. The context passed in must be an Activity, since both launches cast
 * it, and dismiss clears that context.
 */
package com.renvodor.view.mvp.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.renvodor.view.R;
import com.renvodor.view.glide.Glide4Engine;
import com.renvodor.view.mvp.contract.TakePhotoDialogContract;
import com.renvodor.view.mvp.presenter.TakePhotoDialogPresenter;
import com.renvodor.view.mvp.view.activity.UserInformationActivity;
import com.renvodor.view.utils.FileUtils;
import com.renvodor.view.utils.ResUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.EnumSet;

public class TakePhotoDialog extends BottomSheetDialog implements TakePhotoDialogContract.View {

    /**
     * Request codes passed to startActivityForResult and Matisse.forResult to tell the results
     * apart.
     */
    public static final int PHOTO_LIBRARY = 1;
    public static final int PHOTO_PZ = 2;
    public static final int PHOTO_CLIP = 3;
    /**
     * Static, so it holds the name of the latest capture, and each new capture overwrites it.
     */
    public static String TAKE_PHOTO_TIME;

    private TakePhotoDialogContract.Presenter mPresenter;

    private TextView mTakePhotoBtn;
    private TextView mTakeLibraryBtn;
    private TextView mCancelBtn;
    Context mActivityContext;

    public TakePhotoDialog(@NonNull Context context) {
        super(context, R.style.translateBottomDialog);
        setContentView(R.layout.dialog_take_photo);
        this.mActivityContext = context;
        initData();
        initView();
        initViewListener();
        process();
    }

    private void initData() {
        mPresenter = new TakePhotoDialogPresenter(this);
        mPresenter.initData();
    }

    private void initView() {
        mTakePhotoBtn = findViewById(R.id.dialog_take_photo);
        mTakeLibraryBtn = findViewById(R.id.dialog_take_photo_by_library);
        mCancelBtn = findViewById(R.id.dialog_take_photo_cancel);
    }

    private void initViewListener() {
        mTakePhotoBtn.setOnClickListener(view -> {
            //Android 6.0以上，判断用户是否给我开了 拍照权限
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Only checks and does not ask: without the grant a toast is shown and nothing is
                // launched. Below API 23 the check is skipped.
                if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    showMessage("请在设置中开启拍照权限");
                    return;
                }
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Builds the name from the current milliseconds. For example, 123 gives "123.png" and
            // the file "Photo123.png" in the "image" cache folder.
            TAKE_PHOTO_TIME = System.currentTimeMillis() + ".png";
            // The authority must match a FileProvider declared with this package name and suffix,
            // or getUriForFile throws.
            UserInformationActivity.mContentUri = FileProvider.getUriForFile(mActivityContext, AppUtils.getAppPackageName() + ".fileproviderB", new File(FileUtils.openCacheFile("image").getAbsolutePath(),
                    "Photo" + TAKE_PHOTO_TIME));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, UserInformationActivity.mContentUri);
            ((Activity)mActivityContext).startActivityForResult(intent, PHOTO_PZ);
            dismiss();
        });

        mTakeLibraryBtn.setOnClickListener(view -> {
            // Offers JPEG, PNG and WEBP images without numbered selection or the original-size
            // option, with thumbnails at 0.85 scale loaded through Glide.
            Matisse.from((Activity)mActivityContext)
                    .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                    .countable(false)
                    .originalEnable(false)
                    .gridExpectedSize(TypedValue.complexToDimensionPixelSize(120, Resources.getSystem().getDisplayMetrics()))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .forResult(PHOTO_LIBRARY);
            dismiss();
        });

        mCancelBtn.setOnClickListener(view -> {
            dismiss();
        });

    }

    private void process() {
        mPresenter.process();
    }

    @Override
    public void dismiss() {
        // Drops the activity reference after closing so the dialog stops holding it. The click
        // handlers cast this field, so a dismissed instance should not be shown again.
        super.dismiss();
        mActivityContext = null;
    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }
}
