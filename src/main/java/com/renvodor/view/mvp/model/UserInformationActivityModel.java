/*
 * Requests account info, changes the user's sex and replaces the portrait image, reporting results
 * to the presenter. Each request runs on the IO scheduler and is observed on the Android main
 * thread. A response code of "200" counts as success; any other code forwards the server message
 * through showMessage. A portrait change takes two network steps. The picked image is decoded at
 * reduced size and re-encoded as JPEG under a byte budget before it is uploaded, and the id the
 * upload returns is then sent to modifyPortrait.
 */
package com.renvodor.view.mvp.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.ModifyPortraitParam;
import com.renvodor.view.bean.param.ModifySexParam;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.UserInformationActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.FileUtils;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInformationActivityModel implements UserInformationActivityContract.Model {
    /**
     * Set once by the constructor; the success and showMessage callbacks below go to it on the
     * main thread.
     */
    private UserInformationActivityContract.Presenter mPresenter;

    public UserInformationActivityModel(UserInformationActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
   }

    @Override
    public void requestAccountInfo() {
        // The token is read when the request is built, so a token that changes afterwards does not
        // affect a request already in flight.
        NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<AccountInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountInfo accountInfo) {

                        if (accountInfo.getCode().equals("200")) {
                            // The account data is cached before getAccountInfoComplete runs, so
                            // the cache already holds the new values when the presenter is told.
                            UserInfoUtils.INSTANCE.save(accountInfo.getData());
                            mPresenter.getAccountInfoComplete(accountInfo);
                        } else {
                            mPresenter.showMessage(accountInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures are logged and shown as a toast; the
                        // presenter is not called on this path.
                        LogUtils.w(e);
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "获取账户信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestModifySex(int sex) {
        // The sex value is wrapped exactly as passed in; no range check is made here.
        ModifySexParam sexParam = new ModifySexParam(sex);
        NetworkService.getAppAPIs().modifySex(AccountUtils.getToken(), sexParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {

                        if (commonInfo.getCode().equals("200")) {
                            mPresenter.modifySexComplete();
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown on failure; unlike requestAccountInfo, the error
                        // is not logged.
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "修改性别"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestModifyPortrait(Uri uri) {
        // The Uri is resolved to a File; when that fails, the method returns with no callback and
        // no message.
        File file = FileUtils.getFileByUri(uri, BaseApplication.getInstance());
        if (file == null) {
            return;
        }

        // Decoding and compression run synchronously on the calling thread, before any scheduler
        // applies. decodeFile returns null when the file cannot be decoded.
        Bitmap src = BitmapFactory.decodeFile(file.getPath(), getBitmapOption());
        // This encodes the bitmap as JPEG bytes of at most 52 * 1000 = 52,000 bytes where a
        // quality allows it. A null result stops the upload.
        byte[] b = compressToJpeg(src, 52 * 1000);
        if (b == null) {
            return;
        }
        // The body holds the compressed JPEG bytes, not the original file contents.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), b);

        String fileName = file.getName();
        // Names containing ".jpg", ".jpeg", "png" or ".webp" are kept unchanged; any other name
        // gets ".jpg" appended. For example, "IMG_1" becomes "IMG_1.jpg", while "photo.png" stays
        // "photo.png".
        if (!(fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains("png") || fileName.contains(".webp"))) {
            fileName = fileName + ".jpg";
        }
        // The image goes in a multipart form field named "file".
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", fileName, fileBody);
        NetworkService.getUploadFileAPIs().saveFile(AccountUtils.getToken(), 1, filePart)
                .flatMap(uploadPicInfo -> {
                    if (uploadPicInfo.getCode().equals("200")) {
                        ModifyPortraitParam portraitParam = new ModifyPortraitParam(String.valueOf(uploadPicInfo.getData().getId()));
                        return NetworkService.getAppAPIs().modifyPortrait(AccountUtils.getToken(), portraitParam);
                    }
                    return Observable.just(new CommonInfo(null, uploadPicInfo.getMessage(), uploadPicInfo.getCode(), null));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        if (commonInfo.getCode().equals("200")) {
                            mPresenter.modifyPortraitComplete();
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either the upload or the modifyPortrait step ends here with
                        // the same toast.
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "上传图片"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4. inSampleSize 2 halves width and
     * height. For example, a 4000x3000 image decodes to 2000x1500, which is 2000*1500*2 =
     * 6,000,000 bytes.
     */
    private BitmapFactory.Options getBitmapOption() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 2;
        return options;
    }

    /**
     * Encodes the bitmap as JPEG at the highest quality whose output fits maxByteSize, or at the
     * lowest quality when none fits.
     */
    static byte[] compressToJpeg(Bitmap src, long maxByteSize) {
        // A null bitmap (for example, a failed decode) yields null, so the caller can stop.
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] best = null;
        // Binary search over JPEG quality 0..100, assuming output size grows with quality. A probe
        // that fits records its bytes and searches higher; a miss searches lower. With 101 values
        // it takes at most 7 encodes; for example, 50 fits, 75 misses, then 62 is probed.
        int lo = 0;
        int hi = 100;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            // Resetting reuses one buffer, so each probe's size counts only its own output.
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, mid, baos);
            if (baos.size() <= maxByteSize) {
                // A copy is needed because the buffer is reset on the next probe; best ends as the
                // last fitting probe.
                best = baos.toByteArray();
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        // best stays null only when every probe missed, including quality 0. The quality-0 output
        // is then re-encoded and returned even though it exceeds maxByteSize.
        if (best == null) {
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            best = baos.toByteArray();
        }
        return best;
    }

    /**
     * 图片转成byte
     */
    public byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 100 here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

}
