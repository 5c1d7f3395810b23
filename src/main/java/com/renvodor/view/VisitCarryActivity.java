/*
 * Drives a pickup flow on one screen: the user takes a parcel photo with the camera, enters text,
 * then confirms, which swaps the input panel for a completion panel. The photo field keeps the
 * captured bitmap between onActivityResult and onSureClick. Confirming needs both a photo and
 * non-blank text. The completion button and back both simply finish the activity.
 */
package com.renvodor.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 上门取件: 拍下快件照片, 填写后确定, 再显示完成面板
 */
public class VisitCarryActivity extends AppCompatActivity {

    /**
     * The request code that onActivityResult matches to recognise the camera result.
     */
    private static final int TAKE_PHOTO = 1;

    LinearLayout backLayout;
    LinearLayout yesLayout;
    LinearLayout oneLayout;
    ImageView uploadPictureImage;
    TextView sureText;
    EditText visitCarryEdit;
    Bitmap photo;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        oneLayout.setVisibility(View.VISIBLE);
        yesLayout.setVisibility(View.GONE);
    }

    void onPhotoClick(View view) {
        // No output file is given, so the camera app returns only a small thumbnail bitmap, in the
        // result extras under data.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves any earlier photo in place.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            photo = (Bitmap) data.getExtras().get("data");
            uploadPictureImage.setImageBitmap(photo);
        }
    }

    void onSureClick(View view) {
        if (photo == null) {
            Toast.makeText(this, "请先拍摄快件照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(visitCarryEdit.getText().toString().trim())) {
            Toast.makeText(this, "请填写取件信息", Toast.LENGTH_SHORT).show();
        } else {
            oneLayout.setVisibility(View.GONE);
            yesLayout.setVisibility(View.VISIBLE);
        }
    }

    void onYesClick(View view) {
        finish();
    }

    void onBackClick(View view) {
        finish();
    }
}
