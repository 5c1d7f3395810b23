/*
 * Passes a request to change an order's phone number from the view to the model, and relays the
 * model's completion callback and messages back to the view. initData must run before
 * modifyOrderTel, since it creates the model.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.ModifyTelActivityContract;
import com.renvodor.view.mvp.model.ModifyTelActivityModel;

public class ModifyTelActivityPresenter implements ModifyTelActivityContract.Presenter
{

    private ModifyTelActivityContract.View mView;

    private ModifyTelActivityContract.Model mModel;


    public ModifyTelActivityPresenter(ModifyTelActivityContract.View view)
    {
        mView = view;
    }

    @Override
    public void initData()
    {
        mModel = new ModifyTelActivityModel(this);
    }

    @Override
    public void process()
    {

    }

    @Override
    public void showMessage(String msg)
    {
        mView.showMessage(msg);
    }

    @Override
    public void modifyOrderTel(String orderId, String newTel)
    {
        mModel.toModifyOrderTel(orderId,newTel);
    }

    @Override
    public void modifyOrderTelComplete()
    {
        // The model calls this when the change finishes, and the view is notified with no payload.
        mView.onModifyOrderTelComplete();
    }
}
