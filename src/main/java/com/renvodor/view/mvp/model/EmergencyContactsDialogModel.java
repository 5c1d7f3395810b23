/*
 * Loads and deletes emergency contacts for the dialog through the network API with the account
 * token, delivering results on the main thread. On code "200" the presenter receives the contact
 * data or a delete completion, and any other code shows the server message. Neither method calls
 * requestComplete, and a failed request does not notify the presenter of completion either.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.ContactsInfo;
import com.renvodor.view.bean.param.DeleteContactParam;
import com.renvodor.view.mvp.contract.EmergencyContactsDialogContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EmergencyContactsDialogModel implements EmergencyContactsDialogContract.Model {

    private EmergencyContactsDialogContract.Presenter mPresenter;

    public EmergencyContactsDialogModel(EmergencyContactsDialogContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestGetContracts() {
        NetworkService.getAppAPIs()
                .getContracts(AccountUtils.getToken(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ContactsInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContactsInfo contractsInfo) {
                        // On success the data object goes to the presenter unchanged; no filtering
                        // happens here.
                        if (contractsInfo.getCode().equals("200")) {
                            mPresenter.getContractsComplete(contractsInfo.getData());
                        } else {
                            mPresenter.showMessage(contractsInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取紧急联系人"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestDeleteContract(int contractId) {
        // The delete body is built from the contact id and the fixed value "1".
        DeleteContactParam deleteContractParam = new DeleteContactParam(contractId, "1");
        NetworkService.getAppAPIs()
                .deleteContract(AccountUtils.getToken(), deleteContractParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        // A delete succeeds only when data is the string "true" as well as the
                        // code being "200"; only then is deleteContractComplete called.
                        if (commonInfo.getCode().equals("200") && commonInfo.getData().equals("true")) {
                            mPresenter.showMessage(ResUtils.getString(R.string.delete_contract_succeed));
                            mPresenter.deleteContractComplete();
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch is reported through the presenter, but a failed delete
                        // uses a direct toast.
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "删除紧急联系人"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
