/*
 * Uploads an image through its model and reports the result to the view set with setView, which
 * must be called before upImage. The view receives the data on code "200" and null on any other
 * code or on an error. Any other code also shows the server message as a toast.
 */
package com.renvodor.view.mvp.presenter;

import android.net.Uri;

import com.renvodor.view.bean.info.UploadPicInfo;
import com.renvodor.view.mvp.contract.UpFileContract;
import com.renvodor.view.mvp.model.UpFileModel;
import com.renvodor.view.utils.ResUtils;

import io.reactivex.Observable;

public class UpFilePresenter implements UpFileContract.Presenter{

    UpFileContract.View mView;
    UpFileContract.Model model = new UpFileModel();

    @Override
    public void upImage(Uri uri, int type) {
        Observable<UploadPicInfo> observable = model.upImage(uri,type);
        // A null observable from the model means no request was made. The view gets no callback,
        // and only a fixed toast appears.
        if (observable!=null){
            observable.subscribe(uploadPicInfo -> {
                if ("200".equals(uploadPicInfo.getCode())){
                    mView.upImageState(uploadPicInfo.getData());
                }else {
                    ResUtils.showToast(uploadPicInfo.getMessage());
                    mView.upImageState(null);
                }
            }, throwable -> mView.upImageState(null));
        }else {
            ResUtils.showToast("图片获取错误");
        }
    }

    @Override
    public void setView(UpFileContract.View view) {
        mView = view;
    }
}
