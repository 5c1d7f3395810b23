/*
 * Sends the home screen's network requests, each built from NetworkService.getAppAPIs(), run on
 * the io scheduler and observed on the Android main thread. Each observer checks the response
 * code. A code of "200" hands the data to the presenter through a method named for that request.
 * Every other code except in the default-address check passes the server message to showMessage.
 * The only shared state is the presenter given to the constructor, and every callback reports back
 * through it. No subscription is kept or disposed here, because each onSubscribe ignores its
 * Disposable.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AppVersionInfo;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.SentUsersInfo;
import com.renvodor.view.bean.param.GetCommonAddressListParam;
import com.renvodor.view.bean.param.GetNearbySentUsersParam;
import com.renvodor.view.mvp.contract.HomeActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeActivityModel implements HomeActivityContract.Model {

    /**
     * Receives every result and message; it is set once by the constructor and used only from
     * main-thread callbacks.
     */
    private HomeActivityContract.Presenter mPresenter;

    public HomeActivityModel(HomeActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void requestGetNearbySentUsers(String mLatitude,String mLongitude) {
        // The location counts as unavailable when the latitude equals the text form of
        // Double.MIN_VALUE, "4.9E-324". In that case the presenter gets the failure tag and no
        // request is sent. Only the latitude is checked; the longitude is never compared.
        if(("" + Double.MIN_VALUE).equals(mLatitude)){
            mPresenter.notifyLoctionTag("获取附近快送员失败");
            return;
        }

        GetNearbySentUsersParam getNearbySentUsersParam = new GetNearbySentUsersParam(mLatitude, mLongitude);
        // No account token is passed for this request; the first argument to getNearbySentUsers is
        // null, while the other requests here send AccountUtils.getToken().
        NetworkService.getAppAPIs()
                .getNearbySentUsers(null,getNearbySentUsersParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SentUsersInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SentUsersInfo info) {
                        if(info.getCode().equals("200")){
                            mPresenter.getNearbySentUsersComplete(info.getData());
                        }
                        else {
                            // A failure message containing "暂未运营" (not yet operating) also sets
                            // the location tag to say the area is not served. The message itself
                            // is still shown after the tag is set.
                            if(info.getMessage().contains("暂未运营")){
                                mPresenter.notifyLoctionTag("该区域暂未运营");
                            }
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error only sets the failure tag; no message is
                        // shown, unlike the non-200 branch above.
                        mPresenter.notifyLoctionTag("获取附近快送员失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void requestNewestVersion() {
        // getNewestVersion is called with two zero arguments. Its onError is empty, so a failed
        // version check reaches the presenter in no way at all.
        NetworkService.getAppAPIs()
                .getNewestVersion(0,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppVersionInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppVersionInfo appVersionInfo) {
                        if(appVersionInfo.getCode().equals("200")){
                            mPresenter.getNewestVersionComplete(appVersionInfo.getData());
                        }
                        else {
                            mPresenter.showMessage(appVersionInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestRedPocket() {
        NetworkService.getAppAPIs()
                .getTodayRedPocket(AccountUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        if(commonInfo.getCode().equals("200")){
                            // The response data goes through Double.valueOf before it reaches the
                            // presenter as the red pocket value.
                            mPresenter.getRenPocketInfoComplete(Double.valueOf(commonInfo.getData()));
                        }
                        else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures show the shared net_error_msg string, formatted with
                        // this action's label.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取红包出错"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void requestHasDefaultAddress() {
        // The address list is requested with the arguments 0 and 1, and only its first entry is
        // inspected below.
        GetCommonAddressListParam getCommonAddressListParam = new GetCommonAddressListParam(0,1);
        NetworkService.getAppAPIs()
                .getCommonAddressList(AccountUtils.getToken(),getCommonAddressListParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonUseAddressListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonUseAddressListInfo commonUseAddressListInfo) {
                        // The size check must come before get(0); a 200 code with an empty list
                        // would otherwise throw IndexOutOfBoundsException. The presenter hears
                        // nothing in these cases: the first entry's isDefault is anything but 1,
                        // the code is not 200, or an error occurs.
                        if(commonUseAddressListInfo.getCode().equals("200")&&
                                commonUseAddressListInfo.getData().size() > 0){
                            CommonUseAddressListInfo.DataBean dataBean = commonUseAddressListInfo.getData().get(0);
                            if(dataBean.getIsDefault() == 1){
                                //有默认地址
                                mPresenter.hasDefaultAddress(dataBean);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestGetRedPocketAmount() {
        NetworkService.getAppAPIs()
                .getTodayRedPocketAmount(AccountUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        if(commonInfo.getCode().equals("200")){
                            // A successful claim reports completion without passing any data; the
                            // response body is not read beyond its code.
                            mPresenter.getRedPocketAmountComplete();
                        }
                        else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "领取红包"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
