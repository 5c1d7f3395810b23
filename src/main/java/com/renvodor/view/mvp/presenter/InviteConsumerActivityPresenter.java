/*
 * Connects an invite screen to its model. initData creates the model with this presenter as its
 * callback, process asks it to load data, and the result reaches the view through setData.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.InviteInfo;
import com.renvodor.view.mvp.contract.InviteConsumerActivityContract;
import com.renvodor.view.mvp.model.InviteConsumerActivityModel;

public class InviteConsumerActivityPresenter implements InviteConsumerActivityContract.Presenter
{
    private InviteConsumerActivityContract.View mView;
    private InviteConsumerActivityContract.Model mModel;

    public InviteConsumerActivityPresenter(InviteConsumerActivityContract.View view)
    {
        mView = view;
    }

    @Override
    public void initData()
    {
        mModel = new InviteConsumerActivityModel(this);
    }

    @Override
    public void process()
    {
        // initData must have run first, or mModel is still null here.
        mModel.loadData();
    }

    @Override
    public void showMessage(String msg)
    {

    }

    /**
     * The model calls this with the loaded data, which goes to the view unchanged.
     */
    @Override
    public void setData(InviteInfo.DataBean info)
    {
        mView.setData(info);
    }


}
