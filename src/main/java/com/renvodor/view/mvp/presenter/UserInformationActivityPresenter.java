/*
 * Backs the user profile screen and holds its view only through a weak reference. initData creates
 * the model, so it must run before getAccountInfo, modifySex or modifyPortrait, which all call
 * mModel. The model reports back through the *Complete callbacks, and those reach the view only
 * while it is still reachable. Sex options are read from a string-array resource and cached on the
 * first call.
 */
package com.renvodor.view.mvp.presenter;

import android.net.Uri;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.mvp.contract.UserInformationActivityContract;
import com.renvodor.view.mvp.model.UserInformationActivityModel;
import com.renvodor.view.utils.ResUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserInformationActivityPresenter implements UserInformationActivityContract.Presenter {

    private WeakReference<UserInformationActivityContract.View> mView;
    private UserInformationActivityContract.Model mModel;
    private List<String> mSexTypeList;

    public UserInformationActivityPresenter(UserInformationActivityContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new UserInformationActivityModel(this);
    }

    @Override
    public List<String> getSexData() {
        String[] sexTypeArray = ResUtils.getStringArray(R.array.sex_type);
        // The resource array is read on every call, but only the first call builds the list; later
        // calls return that same mutable list.
        if(mSexTypeList==null){
            mSexTypeList = new ArrayList<>(Arrays.asList(sexTypeArray));
        }
        return mSexTypeList;
    }

    @Override
    public void getAccountInfo() {
        mModel.requestAccountInfo();
    }

    @Override
    public void getAccountInfoComplete(AccountInfo accountInfo) {
        AccountInfo.DataBean dataBean = accountInfo.getData();
        // A response with no data is dropped, and so is one that arrives after the view has been
        // collected.
        if(mView.get()!=null&&dataBean!=null) mView.get().refreshAccountInfo(dataBean);
    }

    @Override
    public void modifySex(int selected) {
        //map the selected list index to the sex code the server expects
        switch (selected) {
            // Example: picking list index 0 sends code 1, index 1 sends 2 and index 2 sends 0; any
            // other index is passed through unchanged.
            case 0:
                selected = 1;
                break;
            case 1:
                selected = 2;
                break;
            case 2:
                selected = 0;
                break;
            default:
                break;
        }
        mModel.requestModifySex(selected);
    }

    @Override
    public void modifySexComplete() {
        if(mView.get()!=null) mView.get().onModifySexComplete();
    }

    @Override
    public void modifyPortrait(Uri portraitUri) {
        mModel.requestModifyPortrait(portraitUri);
    }

    @Override
    public void modifyPortraitComplete() {
        if(mView.get()!=null) mView.get().onModifyPortraitComplete();
    }

    @Override
    public void showMessage(String msg) {
        if(mView.get()!=null) mView.get().showMessage(msg);
    }
}
