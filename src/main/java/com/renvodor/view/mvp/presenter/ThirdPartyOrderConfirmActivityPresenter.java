/*
 * Coordinates the third-party order confirmation screen: loading orders by tab type, sending the
 * checked ones and reporting progress. Sending is a chain. toSentCheckedOrders asks the model to
 * delete all batch orders, deleteAllBatchOrdersComplete asks the view to prepare, and
 * prepareSaveThirdPartyOrders saves only the selected orders. Every call to the view is skipped
 * once the weak reference is cleared.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.ThirdPartyOrderInfo;
import com.renvodor.view.mvp.contract.ThirdPartyOrderConfirmActivityContract;
import com.renvodor.view.mvp.model.ThirdPartyOrderConfirmActivityModel;
import com.google.common.collect.Collections2;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

public class ThirdPartyOrderConfirmActivityPresenter implements ThirdPartyOrderConfirmActivityContract.Presenter {
    private WeakReference<ThirdPartyOrderConfirmActivityContract.View> mView;
    private ThirdPartyOrderConfirmActivityContract.Model mModel;

    /**
     * Progress counter. setAllPro resets it to 0, and each setProAdd raises it by one before
     * reporting.
     */
    int mPro = 0;

    public ThirdPartyOrderConfirmActivityPresenter(ThirdPartyOrderConfirmActivityContract.View view){
        mView = new WeakReference<>(view);
    }

    @Override
    public void initData() {
        mModel = new ThirdPartyOrderConfirmActivityModel(this);
    }

    @Override
    public void process(int type) {
        mModel.getOrdersData(type);
    }

    @Override
    public void showMessage(String message) {
        if (mView.get() == null) {
            return;
        }
        mView.get().showMessage(message);
    }

    @Override
    public void onRequestComplete() {
        if (mView.get() == null) {
            return;
        }
        mView.get().onRequestComplete();
    }

    @Override
    public void toSentCheckedOrders() {
        mModel.deleteAllBatchOrders();
    }

    @Override
    public void deleteAllBatchOrdersComplete() {
        if (mView.get() == null) {
            return;
        }
        mView.get().prepareSaveThirdPartyOrders();
    }

    @Override
    public void prepareSaveThirdPartyOrders(List<ThirdPartyOrderInfo.DataBean> checkedOrders) {
        // Guava's Collections2.filter returns a live filtered view, not a copy. A bean whose
        // selection changes before the model iterates the collection is included or dropped to
        // match.
        Collection<ThirdPartyOrderInfo.DataBean> collection = Collections2.filter(checkedOrders, bean -> bean.isSelected());
        mModel.saveSingleBatchOrder(collection);
    }

    @Override
    public void getOrdersComplete(List<ThirdPartyOrderInfo.DataBean> rawList) {
        if (mView.get() == null) {
            return;
        }
        mView.get().onGetOrdersComplete(rawList);
        // An empty result also triggers swipeAdapter on the view, after the empty list has been
        // delivered.
        if (rawList.size() == 0) {
            mView.get().swipeAdapter();
        }
    }

    @Override
    public void checkSentOrderComplete() {
        if (mView.get() == null) {
            return;
        }
        mView.get().gotoBatchOrderActivity();
    }

    @Override
    public String getPlatform() {
        // With no view, or a type other than 0, 1 or 2, the result is "100". For example, type 1
        // gives "3".
        if (mView.get() == null)
            return "100";
        // maps the view's order tab type to the platform code
        switch (mView.get().getType()) {

            case 0:
                return "2";
            case 1:
                return "3";
            case 2:
                return "1";
            default:
                return "100";
        }
    }

    @Override
    public void swipeAdapter() {

        if (mView.get() == null)
            return;
        mView.get().swipeAdapter();

    }

    @Override
    public void setAllPro(int size) {
        if (mView.get() == null)
            return;
        mView.get().setAllPro(size);
        // Resetting after the view has the total means the next setProAdd reports 1. For example,
        // setAllPro(3) followed by three setProAdd calls reports 1, 2 and 3.
        mPro = 0;
    }

    @Override
    public void setProAdd() {
        if (mView.get() == null)
            return;
        mView.get().setPro(++mPro);
    }
}
