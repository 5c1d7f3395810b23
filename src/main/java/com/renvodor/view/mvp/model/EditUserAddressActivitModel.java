/*
 * Saves a common-use address through the postCommonAddress endpoint, either a new one built from a
 * picked place or an existing entry that was edited. Both methods fill a PostCommonAddressParam,
 * add the navigation address and phone extension by setter, send it with the account token, and
 * handle the reply on the main thread. Success needs code "200" and data equal to the string
 * "true", and either method then shows the save message and calls
 * requestSaveCommonAddressComplete. Network errors go to a direct toast rather than to the
 * presenter.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.bean.param.PostCommonAddressParam;
import com.renvodor.view.mvp.contract.EditUserAddressActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditUserAddressActivitModel implements EditUserAddressActivityContract.Model {

    private EditUserAddressActivityContract.Presenter mPresenter;

    public EditUserAddressActivitModel(EditUserAddressActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestSaveCommonAddress(AddressModel addressModel, Integer isDefault) {
        ReversalLocationInfo.ResultBean.PoisBean poisBean = addressModel.getPoisBean();
        // The id slot is null for a new address, while the modify path passes the existing id, and
        // the fifth argument is fixed at 0 in both. Point X goes in the slot the modify call fills
        // with getLatitude, and Y where it passes getLongitude.
        PostCommonAddressParam postCommonAddressParam = new PostCommonAddressParam(null, poisBean.getName(), addressModel.getName(), addressModel.getTel(),
                0, poisBean.getPoint().getX(), poisBean.getPoint().getY(),addressModel.getAddressDetail() , isDefault);
        postCommonAddressParam.setNavAddress(poisBean.getAddr());
        postCommonAddressParam.setExt(addressModel.getmTelExtension());
        NetworkService.getAppAPIs()
                .postCommonAddress(AccountUtils.getToken(), postCommonAddressParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        // data must also be the string "true", so a success code alone does not
                        // count as saved.
                        if (commonInfo.getCode().equals("200") && commonInfo.getData().equals("true")) {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(ResUtils.getString(R.string.save_succeed));
                            mPresenter.requestSaveCommonAddressComplete();
                        } else {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        // After requestComplete, the error is shown with ResUtils.showToast and
                        // not through presenter.showMessage.
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "保存常用地址"));
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestModifyCommonAddress(CommonUseAddressListInfo.DataBean  bean) {
        // Rebuilds the parameter from an entry of the address list, passing the bean's id,
        // isDefault flag and street number where the save path uses null, the caller's flag and
        // the typed detail.
        PostCommonAddressParam postCommonAddressParam = new PostCommonAddressParam( bean.getId(), bean.getAddress(), bean.getName(), bean.getMobile(),
                0, bean.getLatitude(), bean.getLongitude(), bean.getStreetNumber(), bean.getIsDefault());
        postCommonAddressParam.setNavAddress(bean.getNavAddress());
        postCommonAddressParam.setExt(bean.getExt());
        NetworkService.getAppAPIs()
                .postCommonAddress(AccountUtils.getToken(), postCommonAddressParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        if (commonInfo.getCode().equals("200") && commonInfo.getData().equals("true")) {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(ResUtils.getString(R.string.save_succeed));
                            // An edit reports through the same save-complete callback and save
                            // message as a new address.
                            mPresenter.requestSaveCommonAddressComplete();
                        } else {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(commonInfo.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "修改常用地址"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
