/*
 * Turns an image picked by URI into a compressed upload and returns the upload request for the
 * caller to subscribe to. The file is decoded at reduced size, recompressed through
 * UserInformationActivityModel.compressToJpeg, and wrapped as a multipart part named file. It is
 * then sent with the account token and the given file type.
 */
package com.renvodor.view.mvp.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renvodor.view.bean.info.UploadPicInfo;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.UpFileContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.FileUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpFileModel implements UpFileContract.Model {

    @Override
    public Observable<UploadPicInfo> upImage(Uri uri, final int fileType) {
        final File file= FileUtils.getFileByUri(uri, BaseApplication.getInstance());
        // A URI that cannot be resolved to a file yields null rather than an Observable, so
        // callers must check before subscribing.
        if (file==null){
            return null;
        }
        // Decoding and compression run on the calling thread; only the upload itself is moved to
        // IO.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(),getBitmapOption());
        byte[] compressed = UserInformationActivityModel.compressToJpeg(bitmap,104000L);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), compressed);
        String name = file.getName();
        // The checks use contains, not endsWith: photo becomes photo.jpg, while a.png or x.jpg.tmp
        // keep their names.
        if (!name.contains(".jpg") && !name.contains(".jpeg") && !name.contains("png") && !name.contains(".webp")) {
            name += ".jpg";
        }
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", name, requestFile);
        return NetworkService.getUploadFileAPIs().saveFile(AccountUtils.getToken(), fileType, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    private BitmapFactory.Options getBitmapOption(){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;//16位
        // A sample size of 2 halves width and height, so a 4000x3000 image decodes as 2000x1500, a
        // quarter of the pixels.
        options.inSampleSize = 2;
        return options;
    }

    public byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

}
