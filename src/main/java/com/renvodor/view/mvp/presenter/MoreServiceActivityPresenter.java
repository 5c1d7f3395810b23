/*
 * Builds one default post address from the user's current location and account details when
 * initData runs, and both getters return that same AddressModel instance. Before initData runs,
 * both getters return null. process and showMessage do nothing.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.mvp.contract.MoreServiceActivityContract;
import com.renvodor.view.mvp.model.MoreServiceActivityModel;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.constant.Constant;

public class MoreServiceActivityPresenter implements MoreServiceActivityContract.Presenter
{

    private MoreServiceActivityContract.Model mModel;

    private MoreServiceActivityContract.View mView;

    private AddressModel mDefaultPostAddressModel;

    public MoreServiceActivityPresenter(MoreServiceActivityContract.View view)
    {
        mView = view;
    }

    @Override
    public void initData()
    {
        mModel = new MoreServiceActivityModel(this);
        // The address is built only here, so it reflects the location and account values at the
        // time initData runs.
        initPostAddressModel();
    }

    @Override
    public void process()
    {

    }

    @Override
    public void showMessage(String msg)
    {

    }

    @Override
    public AddressModel getBatchOrderPostAddressModel()
    {
        return mDefaultPostAddressModel;
    }

    @Override
    public AddressModel getFreeRidePostAddressModel()
    {
        // This returns the same object as getBatchOrderPostAddressModel, so a change made through
        // one getter shows through the other.
        return mDefaultPostAddressModel;
    }

    private void initPostAddressModel()
    {
        ReversalLocationInfo.ResultBean.PoisBean bean = new ReversalLocationInfo.ResultBean.PoisBean();

        ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();

        // X takes the latitude constant and Y takes the longitude constant.
        pointBean.setX(Constant.USER_LAT);

        pointBean.setY(Constant.USER_LON);

        bean.setName(Constant.CURRENT_LOC_POI);

        bean.setAddr(Constant.CURRENT_LOC_ADDRESS);

        bean.setPoint(pointBean);

        // The nick name is used when it is non-empty and an empty string otherwise. The phone
        // falls back to a prompt string when empty, and the two remaining string arguments are
        // passed as empty.
        mDefaultPostAddressModel = new AddressModel(bean,"", AccountUtils.getNickName().length() > 0 ? AccountUtils.getNickName() : "",AccountUtils.getTel().length() > 0 ? AccountUtils.getTel() : "点击输入手机号","");
    }
}
