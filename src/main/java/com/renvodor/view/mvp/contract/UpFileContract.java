/*
 * Declares the roles for image upload. The model returns an Observable of UploadPicInfo for a Uri
 * and an int, and the view receives the uploaded DataBean through upImageState. setView is the
 * only declared way to attach a view.
 */
package com.renvodor.view.mvp.contract;

import android.net.Uri;

import com.renvodor.view.bean.info.UploadPicInfo;

import io.reactivex.Observable;

public interface UpFileContract {


    interface Model {

        Observable<UploadPicInfo> upImage(Uri uri, int i);
    }

    interface Presenter {

        void setView(View view);

        void upImage(Uri uri, int i);
    }

    interface View {

        void upImageState(UploadPicInfo.DataBean bean);


    }
}
