/*
 * Loads the wallet figures and checks whether a withdrawal is allowed, reporting to the presenter.
 * Both methods run on IO, observe on the main thread and call requestComplete before handling any
 * result or error. The wallet load fires three requests at once and combines them into a single
 * UserPocketModel.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.ValidateWithdrawalInfo;
import com.renvodor.view.bean.model.UserPocketModel;
import com.renvodor.view.bean.param.ClientIncomeSumParam;
import com.renvodor.view.mvp.contract.UserPocketActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserPocketActivityModel implements UserPocketActivityContract.Model {
    private UserPocketActivityContract.Presenter mPresenter;

    public UserPocketActivityModel(UserPocketActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void requestGetPocketInfo() {
        // zip waits for the account request and both sum requests, then calls the combiner once.
        // An error in any of the three goes to onError instead. The two sum requests differ only
        // in the first ClientIncomeSumParam argument, 0 versus 1.
        Observable.zip(
                NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken()),
                NetworkService.getAppAPIs().getUserIOSum(AccountUtils.getToken(), new ClientIncomeSumParam(0, null, -1)),
                NetworkService.getAppAPIs().getUserIOSum(AccountUtils.getToken(), new ClientIncomeSumParam(1, null, -1)),
                (accountInfo, userIOInfo, userIOInfo2) -> {
                    // The account data is cached inside the combiner, so it is saved before the
                    // presenter sees the result.
                    UserInfoUtils.INSTANCE.save(accountInfo.getData());
                    double money = accountInfo.getData().getBalance();
                    double coupon = accountInfo.getData().getVoucher();
                    // withdrawal uses the same getBalance value as money.
                    double withdrawal = accountInfo.getData().getBalance();
                    double income = userIOInfo.getData();
                    double expend = userIOInfo2.getData();
                    UserPocketModel result = new UserPocketModel(money, coupon, withdrawal, income, expend);
                    return result;
                }
        )

                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserPocketModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserPocketModel userPocketModel) {
                        // requestComplete runs first on success; onError calls it too, so it runs
                        // on both paths.
                        mPresenter.requestComplete();
                        if (userPocketModel != null) {
                            mPresenter.requestGetPocketInfoComplete(userPocketModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "获取钱包信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestEnableWithdrawal() {
        NetworkService.getAppAPIs().validateWithdraw(AccountUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ValidateWithdrawalInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ValidateWithdrawalInfo infoData) {
                        mPresenter.requestComplete();
                        if (infoData.getCode().equals("200")) {
                            ValidateWithdrawalInfo.DataBean info = infoData.getData();
                            // The inner data code picks the outcome. 0 passes the message to
                            // requestEnableWithdrawalComplete. 1 shows the message and then calls
                            // openAuthentication. Any other value shows a fixed toast text.
                            if (info.getCode() == 0) {
                                mPresenter.requestEnableWithdrawalComplete(info.getMessage());
                            } else if (info.getCode() == 1) {
                                mPresenter.showMessage(info.getMessage());
                                mPresenter.openAuthentication();
                            } else {
                                ResUtils.showToast("请联系客服处理");
                            }
                        } else {
                            // An outer code other than "200" skips the inner check and shows the
                            // server message.
                            mPresenter.showMessage(infoData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "提现验证"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
