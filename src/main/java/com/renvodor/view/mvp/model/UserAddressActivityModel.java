/*
 * Loads pages of the user's common addresses and deletes single addresses, reporting each outcome
 * to the presenter held from construction. Both requests use the stored account token, run on IO
 * and call back on the main thread. A list request carries the caller's isLoadMore flag through to
 * its callbacks, so a failed next-page load can be reported apart from a failed first load.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.param.GetCommonAddressListParam;
import com.renvodor.view.mvp.contract.UserAddressActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserAddressActivityModel implements UserAddressActivityContract.Model {

    private UserAddressActivityContract.Presenter mPresenter;

    public UserAddressActivityModel(UserAddressActivityContract.Presenter presenter){
        mPresenter = presenter;
    }

    @Override
    public void requestCommonAddressList(final boolean isLoadMore, int pageNum) {

        // The first value is fixed at 0; only the page number changes between calls.
        GetCommonAddressListParam param =new GetCommonAddressListParam(0,pageNum);

        NetworkService.getAppAPIs().getCommonAddressList(AccountUtils.getToken(),param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonUseAddressListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonUseAddressListInfo value) {
                        if (value.getCode().equals("200")){
                            // The flag is passed along with the data, so the presenter receives
                            // both together.
                            mPresenter.requestCommonAddressListComplete(isLoadMore,value.getData());
                        }else {
                            // loadMoreFailed fires only for a next-page request, both on refusal
                            // here and on a network error below. A first load just shows the
                            // message.
                            if (isLoadMore){
                                mPresenter.loadMoreFailed();
                            }
                            mPresenter.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isLoadMore){
                            mPresenter.loadMoreFailed();
                        }
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg,"获取常用地址列表"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestDeleteAddress(final int addressId) {
        // addressId is final so the observer can hand it back on success.
        NetworkService.getAppAPIs().deleteCommonAddress(AccountUtils.getToken(),addressId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo value) {
                        // Deletion counts as done only for code 200 with data equal to the string
                        // true. The presenter then gets the deleted id, and a success message is
                        // shown.
                        if (value.getCode().equals("200") && value.getData().equals("true")){
                            mPresenter.requestDeleteAddressComplete(addressId);
                            mPresenter.showMessage(ResUtils.getString(R.string.delete_succeed));
                        }else {
                            mPresenter.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No presenter state changes on a network error; only a message is shown.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg,"删除常用地址"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
