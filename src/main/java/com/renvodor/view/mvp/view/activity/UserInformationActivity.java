/*
 * Shows the signed-in account's profile and lets the user change its portrait, sex, nickname,
 * identity, binding and passwords. The presenter created in initData loads the account, and
 * refreshAccountInfo fills every row from it; onResume asks for it again, so changes made on other
 * screens show when the user comes back. The portrait takes one of two paths through
 * onActivityResult. Request 1 is a gallery pick that is shown and uploaded at once. Request 2 is a
 * camera shot that goes to a crop screen and comes back as request 3. The static URIs mContentUri
 * and mTempFileUri carry file locations between these steps.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.renvodor.model.baseview.pickerview.builder.OptionsPickerBuilder;
import com.renvodor.model.baseview.pickerview.view.OptionsPickerView;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.glide.ImageLoader;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.UserInformationActivityContract;
import com.renvodor.view.mvp.presenter.UserInformationActivityPresenter;
import com.renvodor.view.mvp.view.dialog.TakePhotoDialog;
import com.renvodor.view.utils.FileUtils;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.Matisse;

import java.io.File;

/**
 * Each row click either opens another screen or the sex picker; edits done here report back
 * through onModifySexComplete and onModifyPortraitComplete, which reload the whole account instead
 * of patching views.
 */
public class UserInformationActivity extends BaseActivity implements UserInformationActivityContract.View {

    @BindView(R.id.user_information_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.user_information_portrait_block)
    RelativeLayout mPortraitBlock;
    @BindView(R.id.user_information_nickname_block)
    RelativeLayout mNicknameBlock;
    @BindView(R.id.user_information_sex_block)
    RelativeLayout mSexBlock;
    @BindView(R.id.user_information_binding_account_block)
    RelativeLayout mBindingBlock;
    @BindView(R.id.user_information_identity_block)
    RelativeLayout mIdentityBlock;
    @BindView(R.id.user_information_reset_login_password_block)
    RelativeLayout mResetLoginPasswordBlock;
    @BindView(R.id.user_information_reset_pay_password_block)
    RelativeLayout mResetPayPasswordBlock;
    @BindView(R.id.user_information_portrait_img)
    ImageView mPortraitImg;
    @BindView(R.id.user_information_nickname_tv_hint)
    TextView mNicknameTv;
    @BindView(R.id.user_information_sex_tv_hint)
    TextView mSexTv;
    @BindView(R.id.user_information_phone_number_tv_hint)
    TextView mTelTv;
    @BindView(R.id.user_information_identity_hint)
    TextView mIdentityTv;
    @BindView(R.id.user_information_districtDesc)
    TextView mDistrictDesc;
    @BindView(R.id.user_information_binding_account_hint)
    TextView mUserBindTv;

    /**
     * Built once in initView; its options are loaded again on every open by the sex row listener.
     */
    private OptionsPickerView<String> mSexPickView;


    private UserInformationActivityContract.Presenter mPresenter;

    /**
     * Chooses which screen the pay-password row opens; set only in refreshAccountInfo, so it is
     * false until the first account load arrives.
     */
    private boolean mHasPayPassword;

    /**
     * The caller's bundle becomes the intent extras; this screen reads none of them, since
     * initExtraData is empty.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UserInformationActivity.class);

        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_user_information;
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initData() {
        // Every other method that touches mPresenter depends on this assignment, including the
        // picker OK button and onResume.
        mPresenter = new UserInformationActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        // The picker's own submit callback does nothing. Submitting goes through the custom OK
        // button in the layout, which sends mTempPickSex. That field follows the wheel: it goes back
        // to the first option with the wheel each time the picker opens.
        mSexPickView = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> {

        }).setLayoutRes(R.layout.pickview_pre_text_view, v -> {
            TextView title = (TextView) v.findViewById(R.id.pick_view_title);
            title.setText(ResUtils.getString(R.string.user_information_sex_tv));
            TextView ok = (TextView) v.findViewById(R.id.pick_view_determine);
            // After modifySex succeeds, onModifySexComplete reloads the account, which updates the
            // sex label; the picker closes right away without waiting for that.
            ok.setOnClickListener(view -> {
                mPresenter.modifySex(mTempPickSex);
                mSexPickView.dismiss();
            });
            View cancel = v.findViewById(R.id.pick_view_cancel);
            cancel.setOnClickListener(view -> mSexPickView.dismiss());

        }).setOutSideCancelable(false).setOptionsSelectChangeListener((options1, options2, options3) -> {
            // The wheel index itself, not its label, is what modifySex receives, so the order of
            // getSexData decides the value sent.
            mTempPickSex = options1;
        }).build();

    }

    /**
     * Index of the first wheel, written by the change listener and read by the OK button.
     */
    private int mTempPickSex;

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extra) -> {
            // Only title bar action 2 is handled, as leaving the screen; other actions are
            // ignored.
            if (action == 2) {
                finish();
            }
        });

        mPortraitBlock.setOnClickListener(view -> {
            // The picked or captured photo comes back to this activity through onActivityResult.
            new TakePhotoDialog(view.getContext()).show();
        });
        mNicknameBlock.setOnClickListener(view -> {
            ResetNickNameActivity.startActivity(UserInformationActivity.this, new Bundle());
        });
        mSexBlock.setOnClickListener(view -> {
            // Options are set before show so the wheel always lists the presenter's current data.
            mSexPickView.setPicker(mPresenter.getSexData());
            mTempPickSex = 0;
            mSexPickView.show();
        });
        mIdentityBlock.setOnClickListener(view -> {
            IdentityActivity.startActivity(UserInformationActivity.this, new Bundle());
        });
        mResetLoginPasswordBlock.setOnClickListener(view -> {
            // Unlike the other rows, this one also finishes this screen, so going back from the
            // login-password flow does not return here.
            Bundle bundle = new Bundle();
            bundle.putString("REG_FORM", "FORM_RLPB");
            RegisterActivity.startActivity(UserInformationActivity.this, bundle);
            finish();
        });
        mResetPayPasswordBlock.setOnClickListener(view -> {

            // Both branches pass REG_FORM "FORM_RPPB". With a 6-character password on file the
            // user goes to RegisterActivity; otherwise ResetPayPasswordActivity opens with
            // IS_UNSET true.
            if (mHasPayPassword) {
                Bundle bundle = new Bundle();
                bundle.putString("REG_FORM", "FORM_RPPB");
                RegisterActivity.startActivity(UserInformationActivity.this, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("REG_FORM", "FORM_RPPB");
                bundle.putBoolean("IS_UNSET", true);
                ResetPayPasswordActivity.startActivity(UserInformationActivity.this, bundle);
            }


        });
        mBindingBlock.setOnClickListener(view -> {

            BindActivity.startActivity(UserInformationActivity.this, new Bundle());

        });
    }

    @Override
    protected void process() {
        mPresenter.process();

    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    @Override
    public void refreshAccountInfo(AccountInfo.DataBean accountInfoData) {
        ImageLoader.loadCircleImageByUrl(UserInformationActivity.this, mPortraitImg, accountInfoData.getHeadPic());
        mNicknameTv.setText(accountInfoData.getNickName());
        mDistrictDesc.setText(accountInfoData.getDistrictDesc());
        mTelTv.setText(accountInfoData.getLoginName());

        // Example: "123456" gives true; null, "" or "12345" give false.
        if (accountInfoData.getTradersPassword() != null && accountInfoData.getTradersPassword().length() == 6) {
            mHasPayPassword = true;
        } else {
            mHasPayPassword = false;
        }
        // Codes 0, 1 and 2 each set their own label; any other value leaves the label's previous
        // text in place.
        if (accountInfoData.getSex() == 0) {
            mSexTv.setText("保密");
        }
        if (accountInfoData.getSex() == 1) {
            mSexTv.setText("男");
        }
        if (accountInfoData.getSex() == 2) {
            mSexTv.setText("女");
        }
        // setCompoundDrawables draws only within the bounds already set, so without this 12dp
        // square the check icon would not show. The same drawable serves both the identity and
        // binding labels.
        Drawable drawable = ResUtils.getDrawable(R.mipmap.icon_selected_green);
        int dimension = SizeUtils.dp2px(12);
        drawable.setBounds(0, 0, dimension, dimension);

        // Only value 1 counts as verified; the row is then disabled so it cannot be opened again.
        // Any other value re-enables it and removes the icon.
        if (accountInfoData.getIsValidate() == 1) {

            mIdentityTv.setTextColor(ResUtils.getColor(R.color.mid_green));
            mIdentityTv.setText(R.string.verify_succeed);
            mIdentityBlock.setEnabled(false);

            mIdentityTv.setCompoundDrawables(drawable, null, null, null);


        } else {
            mIdentityTv.setTextColor(ResUtils.getColor(R.color.mid_orange));
            mIdentityTv.setText(R.string.to_check);
            mIdentityBlock.setEnabled(true);
            mIdentityTv.setCompoundDrawables(null, null, null, null);

        }

        // A non-empty openId counts as bound; null or "" show the unbound state. The binding row
        // stays clickable in both cases.
        if (accountInfoData.getOpenId() != null && accountInfoData.getOpenId().length() > 0) {
            mUserBindTv.setTextColor(ResUtils.getColor(R.color.mid_green));
            mUserBindTv.setText("已绑定");
            mUserBindTv.setCompoundDrawables(drawable, null, null, null);
        } else {
            mUserBindTv.setTextColor(ResUtils.getColor(R.color.mid_orange));
            mUserBindTv.setText("去绑定");
            mUserBindTv.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onModifySexComplete() {
        mPresenter.getAccountInfo();
    }

    @Override
    public void onModifyPortraitComplete() {
        mPresenter.getAccountInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery result: the first selected URI is previewed locally and uploaded at once. An
        // empty result list would make get(0) throw.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ImageLoader.loadImageByUri(UserInformationActivity.this, mPortraitImg, Matisse.obtainResult(data).get(0));
            mPresenter.modifyPortrait(Matisse.obtainResult(data).get(0));
        }

        if (requestCode == 2 && resultCode == RESULT_OK) {
            // On N and above the shot is read from mContentUri; below N a file URI is built from
            // the cache "image" folder plus "/Photo" and TakePhotoDialog.TAKE_PHOTO_TIME, which
            // must match the name the photo was saved under.
            Uri imgUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? mContentUri : Uri.fromFile(new File(FileUtils.openCacheFile("image").getAbsolutePath() + "/Photo" + TakePhotoDialog.TAKE_PHOTO_TIME));//拍照后的照片存储的位置
            startPhotoZoom(imgUri);
        }
        // The preview uses mTempFileUri. Below N the upload uses mTempFileUri too; on N and above it
        // uses the Photo file built from TAKE_PHOTO_TIME.
        if (requestCode == 3 && resultCode == RESULT_OK) {//裁剪结果
            // Logs which URI the crop result is being shown from.
            Log.d("dabutaizha", "clip result = " + mTempFileUri);
            ImageLoader.loadImageByUri(UserInformationActivity.this, mPortraitImg, mTempFileUri);
            mPresenter.modifyPortrait(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Uri.fromFile(new File(FileUtils.openCacheFile("image").getAbsolutePath() + "/Photo" + TakePhotoDialog.TAKE_PHOTO_TIME)) : mTempFileUri);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each return to the foreground, which is how changes from the nickname, identity,
        // bind and password screens get shown here.
        mPresenter.getAccountInfo();

    }

    /**
     * Static, so these values are shared by all instances and outlive any single one. mContentUri
     * is only read here; mTempFileUri is written in startPhotoZoom and read for request 3.
     */
    public static Uri mContentUri;
    public static Uri mTempFileUri;

    // 裁剪头像
    private void startPhotoZoom(Uri bitmapUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(bitmapUri, "image/*");
        // crop为true是设置在开启的Intent中设置显示的View可以剪裁
        intent.putExtra("crop", "true");

        // aspectX,aspectY 是宽高的比例,这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {        //增加读写权限
            // On N and above the crop app receives read and write grants plus ClipData for the
            // URI, and its output goes back to that same URI, so the crop replaces the source
            // image.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.setClipData(ClipData.newRawUri("output", bitmapUri));

            mTempFileUri = bitmapUri;
        } else {
            // Below N the crop writes to small.jpg in the cache "image" folder instead of over the
            // source.
            mTempFileUri = Uri.parse("file:///" + FileUtils.openCacheFile("image").getAbsolutePath() + "/small.jpg");
        }

        // Must come after mTempFileUri is chosen, since this is where the crop app writes its
        // result.
        intent.putExtra("output", mTempFileUri);

        // With return-data false, no bitmap comes back in the result intent; the image is read
        // from the output URI instead.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 3);
    }


}
