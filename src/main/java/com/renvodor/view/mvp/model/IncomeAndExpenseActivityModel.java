/*
 * Loads a wallet's income and expense data for the presenter in two ways. A first load pairs the
 * total with one page of entries, and a later load fetches further pages only. Both turn the
 * entity type into a 0/1 flag and choose between filtering by id or by user type. Both stamp that
 * flag onto every returned entry before handing the list on. Results and errors reach the
 * constructor's presenter on the main thread.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.UserIOListInfo;
import com.renvodor.view.bean.model.IncomAndEXpenseModel;
import com.renvodor.view.bean.param.ClientIncomeListParam;
import com.renvodor.view.bean.param.ClientIncomeSumParam;
import com.renvodor.view.mvp.contract.IncomeAndExpenseActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IncomeAndExpenseActivityModel implements IncomeAndExpenseActivityContract.Model {

    private IncomeAndExpenseActivityContract.Presenter mPresenter;

    public IncomeAndExpenseActivityModel(IncomeAndExpenseActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void requestGetIOInfo(int entityType, int id, int userType, int pageNum) {
        // Any non-zero entity type is sent as 1. For example, entityType 3 gives reqEntityType 1,
        // while entityType 0 stays 0.
        int reqEntityType = (entityType == 0) ? 0 : 1;


        final ClientIncomeSumParam clientIncomeSumParam;
        final ClientIncomeListParam clientIncomeListParam;
        // When userType is 0, the request filters by the given id and leaves the user type null;
        // otherwise it sends userType with a null id. For example, id 42 with userType 0 builds a
        // sum param of (flag, null, 42) and a list param of (flag, 42, null, pageNum).
        if (userType == 0) {
            clientIncomeSumParam = new ClientIncomeSumParam(reqEntityType, null, id);
            clientIncomeListParam = new ClientIncomeListParam(reqEntityType, id, null, pageNum);
        } else {
            clientIncomeSumParam = new ClientIncomeSumParam(reqEntityType, userType, null);
            clientIncomeListParam = new ClientIncomeListParam(reqEntityType, null, userType, pageNum);
        }

        // The flag is copied into a final local so the zip lambda can read it.
        final int isSub = reqEntityType;

        // zip emits once, only after both the sum and the list responses arrive, and merges them
        // into one IncomAndEXpenseModel. If either request fails, onError runs and nothing is
        // delivered. The combiner reads the data of both responses directly, without looking at
        // their codes.
        Observable.zip(NetworkService.getAppAPIs().getUserIOSum(AccountUtils.getToken(), clientIncomeSumParam),
                NetworkService.getAppAPIs().getUserIOList(AccountUtils.getToken(), clientIncomeListParam),
                (userIOSumInfo, userIOListInfo) -> {

                    double sum = userIOSumInfo.getData();
                    List<UserIOListInfo.DataBean> dataBeanList = userIOListInfo.getData();

                    // Every entry is stamped with the same 0/1 flag that was sent in the request.
                    for (UserIOListInfo.DataBean dataBean : dataBeanList) {
                        dataBean.setEntityType(isSub);
                    }
                    IncomAndEXpenseModel incomAndEXpenseModel = new IncomAndEXpenseModel(sum, dataBeanList);
                    return incomAndEXpenseModel;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IncomAndEXpenseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IncomAndEXpenseModel incomAndEXpenseModel) {
                        if (null != incomAndEXpenseModel) {
                            mPresenter.requestGetIOInfoComplete(incomAndEXpenseModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of either zipped request ends here with one generic
                        // wallet-query message.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "查询钱包信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestMoreData(int entityType, int id, int userType, int pageNum) {
        // Uses the same flag and filter choice as requestGetIOInfo, but only the list is fetched,
        // so no total comes back.
        int reqEntityType = (entityType == 0) ? 0 : 1;
        final ClientIncomeListParam clientIncomeListParam;
        if (userType == 0) {
            clientIncomeListParam = new ClientIncomeListParam(reqEntityType, id, null, pageNum);
        } else {
            clientIncomeListParam = new ClientIncomeListParam(reqEntityType, null, userType, pageNum);
        }
        final int isSub = reqEntityType;
        NetworkService.getAppAPIs()
                .getUserIOList(AccountUtils.getToken(), clientIncomeListParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserIOListInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserIOListInfo userIOListInfo) {
                        // Only a 200 response has its entries stamped and passed on. Otherwise the
                        // server message is shown and requestMoreDataFailed tells the presenter
                        // the page did not load.
                        if (userIOListInfo.getCode().equals("200")) {
                            List<UserIOListInfo.DataBean> dataList = userIOListInfo.getData();
                            for (UserIOListInfo.DataBean dataBean : dataList) {
                                dataBean.setEntityType(isSub);
                            }
                            mPresenter.requestMoreDataComplete(userIOListInfo.getData());
                        } else {
                            mPresenter.showMessage(userIOListInfo.getMessage());
                            mPresenter.requestMoreDataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the failure callback runs before the message, the reverse of
                        // the order in the non-200 branch.
                        mPresenter.requestMoreDataFailed();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取用户明细"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
