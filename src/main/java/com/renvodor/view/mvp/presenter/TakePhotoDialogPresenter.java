/*
 * Keeps only a weak reference to a photo dialog's view. initData, process and showMessage are
 * empty, and the model field stays null.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.TakePhotoDialogContract;

import java.lang.ref.WeakReference;

public class TakePhotoDialogPresenter implements TakePhotoDialogContract.Presenter{

    private WeakReference<TakePhotoDialogContract.View> mView;
    private TakePhotoDialogContract.Model mModel;

    public TakePhotoDialogPresenter(TakePhotoDialogContract.View view){
        mView = new WeakReference<>(view);
    }

    @Override
    public void initData() {

    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {

    }
}
