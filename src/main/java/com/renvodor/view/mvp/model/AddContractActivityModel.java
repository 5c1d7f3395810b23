/*
 * Submits a new contact (name, phone, address) to the server and reports the outcome to the
 * presenter. The request carries the stored token and runs on an IO thread, with callbacks on the
 * main thread. Success shows a saved message and passes back the id of the created contact, and
 * failure shows either the server's message or a network error.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.param.AddContractParam;
import com.renvodor.view.mvp.contract.AddContractActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AddContractActivityModel implements AddContractActivityContract.Model {
    private AddContractActivityContract.Presenter mPresenter;

    public AddContractActivityModel(AddContractActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestAddContract(final String name, final String phone, final String address) {
        // The three fields are sent as given; no checking happens here.
        AddContractParam param = new AddContractParam(name, phone, address);
        NetworkService.getAppAPIs().addContract(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonGenericInfo<HashMap<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonGenericInfo<HashMap<String, String>> info) {
                        // On "200" the response data is read as a string map whose "id" entry
                        // holds the new contact's id.
                        if (info.getCode().equals("200")) {
                            mPresenter.showMessage(ResUtils.getString(R.string.save_contract_succeed));
                            // 添加完成，传递联系人id
                            String contactId = info.getData().get("id");
                            // If the map has no "id" key, get returns null and null is passed on
                            // to addContractComplete.
                            mPresenter.addContractComplete(contactId);
                        } else {
                            // Any other code shows the server's own message text, and
                            // addContractComplete is not called.
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures show the generic network message with this
                        // request's label.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "添加联系人"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
