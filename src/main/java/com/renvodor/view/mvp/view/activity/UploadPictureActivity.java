/*
 * Lets the user pick or shoot three photos, uploads each one and submits the collected image ids
 * for audit. Tapping any of the three image slots remembers that slot in newSetImageView and opens
 * TakePhotoDialog. onActivityResult turns the gallery or camera result into a Uri for
 * UpFilePresenter. Its callback upImageState writes the returned id into the SubmitAuditParam
 * field tied to that slot and shows the uploaded image there. The next button submits the param
 * through SubmitAuditPresenter only when all three ids are positive, and either submit callback
 * ends the activity.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.UploadPicInfo;
import com.renvodor.view.bean.param.SubmitAuditParam;
import com.renvodor.view.glide.ImageLoader;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.SubmitAuditContract;
import com.renvodor.view.mvp.contract.UpFileContract;
import com.renvodor.view.mvp.presenter.SubmitAuditPresenter;
import com.renvodor.view.mvp.presenter.UpFilePresenter;
import com.renvodor.view.mvp.view.dialog.SelectMayBeDialog;
import com.renvodor.view.mvp.view.dialog.TakePhotoDialog;
import com.renvodor.view.utils.FileUtils;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhihu.matisse.Matisse;

import java.io.File;

/**
 * @说明 提交图片
 */
public class UploadPictureActivity extends BaseActivity implements UpFileContract.View, SubmitAuditContract.View {
    @BindView(R.id.upload_picture_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.upload_img1_cont)
    ImageView mImg1_cont;
    @BindView(R.id.upload_img2_cont)
    ImageView mImg2_cont;
    @BindView(R.id.upload_img3_cont)
    ImageView mImg3_cont;
    @BindView(R.id.upload_pic_next)
    View mPic_next;

    UpFileContract.Presenter mUpFilePresenter = new UpFilePresenter();
    SubmitAuditContract.Presenter mSubmitPresenter = new SubmitAuditPresenter();

    /**
     * Slot last tapped; upImageState reads it to choose which param field gets the uploaded id, so
     * tapping another slot before an upload returns sends that result to the newer slot.
     */
    ImageView newSetImageView;
    /**
     * Audit data read from the extra "data"; it accumulates the three image ids and is the object
     * that gets submitted.
     */
    SubmitAuditParam param;

    public static void startActivity(Context context, Bundle param) {
        Intent intent = new Intent(context, UploadPictureActivity.class);
        intent.putExtras(param);
        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_upload_picture;
    }

    @Override
    protected void initExtraData(Intent data) {
        param = data.getParcelableExtra("data");
    }

    @Override
    protected void initData() {
        mUpFilePresenter.setView(this);
    }

    @Override
    protected void initView() {
        mSubmitPresenter.setView(this);
    }

    @Override
    protected void initViewListener() {
        mImg1_cont.setOnClickListener(v -> {
            newSetImageView = (ImageView) v;
            new TakePhotoDialog(v.getContext()).show();
        });
        mImg2_cont.setOnClickListener(v -> {
            newSetImageView = (ImageView) v;
            new TakePhotoDialog(v.getContext()).show();
        });
        mImg3_cont.setOnClickListener(v -> {
            newSetImageView = (ImageView) v;
            new TakePhotoDialog(v.getContext()).show();
        });

        mPic_next.setOnClickListener(v -> {
            // All three ids must be positive: with ids 12, 0 and 7 the toast is shown and nothing
            // is submitted.
            if (param.getCardPhoto() > 0 && param.getCardRPhoto() > 0 && param.getCardSPhoto() > 0) {
                mSubmitPresenter.submit(param);
            } else {
                ResUtils.showToast("请检查图片是否上传完毕");
            }
        });

        mTitleBar.getLeftImageButton().setOnClickListener(v -> {
            finish();
        });
    }


    @Override
    protected void process() {

    }


    @Override
    public void upImageState(UploadPicInfo.DataBean data) {
        // A null upload result leaves both the param and the slot unchanged.
        if (data == null) {
            return;
        }
        // Slots map to fields by identity: slot 1 to setCardSPhoto, slot 2 to setCardRPhoto, slot
        // 3 to setCardPhoto.
        if (newSetImageView == mImg1_cont) {
            param.setCardSPhoto(data.getId());
        } else if (newSetImageView == mImg2_cont) {
            param.setCardRPhoto(data.getId());
        } else if (newSetImageView == mImg3_cont) {
            param.setCardPhoto(data.getId());
        }
        ImageLoader.loadImageByUrl(this, newSetImageView, data.getUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only the first selected Uri is uploaded.
            Uri uri = Matisse.obtainResult(data).get(0);
            mUpFilePresenter.upImage(uri, 3);
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Rebuilds the camera file path from the cache directory "image" and the shared
            // TakePhotoDialog.TAKE_PHOTO_TIME, so it must match the name under which the photo was
            // written.
            Uri uri = Uri.fromFile(new File(FileUtils.openCacheFile("image").getAbsolutePath() + "/"
                    + "Photo" + TakePhotoDialog.TAKE_PHOTO_TIME));
            mUpFilePresenter.upImage(uri, 3);
        }
    }

    @Override
    public void submitSuccess() {
        // The activity finishes when this dialog is dismissed; the OK listener itself does
        // nothing.
        SelectMayBeDialog selectMayBeDialog = new SelectMayBeDialog(ActivityUtils.getTopActivity());
        selectMayBeDialog.setContent("温馨提示", "信息提交成功,请耐心等待审核!");
        selectMayBeDialog.setBtnMsg("确定", "");
        selectMayBeDialog.setOkClickListner(dialogInterface -> {
        });
        selectMayBeDialog.setOnDismissListener(dialog -> {
            finish();
        });
        selectMayBeDialog.show();
    }

    @Override
    public void submitError() {
        // A failed submit also closes the page, dropping the collected ids.
        finish();
    }
}
