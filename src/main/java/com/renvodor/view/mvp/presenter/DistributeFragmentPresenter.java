/*
 * Keeps the sender (poster) and receiver addresses for the distribute fragment, and lets the view
 * go on to order confirmation once both are set. The view passes addresses in through the setters,
 * which clear each model's null flag. When a slot is empty, the getters return a fresh placeholder
 * built from the map-chosen coordinates. A reverse-location lookup is sent through the model, and
 * the model calls back into dealReverseLocData. That method puts the first point of interest into
 * the poster address and pushes it to the view.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.data.SearchPoisBean;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.mvp.contract.DistributeFragmentContract;
import com.renvodor.view.mvp.model.DistributeFragmentModel;
import com.renvodor.view.utils.constant.Constant;

import java.util.ArrayList;

public class DistributeFragmentPresenter implements DistributeFragmentContract.Presenter {

    private DistributeFragmentContract.View mView;
    /**
     * Built in the constructor with this presenter as its callback, which is how reverse-location
     * results reach dealReverseLocData.
     */
    private DistributeFragmentContract.Model mModel;

    /**
     * 用户指定寄送地址
     */
    private AddressModel mReceiverAddressModel;
    /**
     * 快件发布者地址
     */
    private AddressModel mPosterAddressModel;

    @Override
    public void setReceiverAddressModel(AddressModel model) {
        // A null argument is stored as it is, so the slot becomes unset again and the getter falls
        // back to the placeholder.
        if (model != null) {
            model.setNull(false);
        }
        this.mReceiverAddressModel = model;
    }

    @Override
    public void setPosterAddressModel(AddressModel model) {
        if (model != null) {
            model.setNull(false);
        }
        this.mPosterAddressModel = model;
    }

    @Override
    public AddressModel getReceiverAddressModel() {
        if (this.mReceiverAddressModel == null){
            // The placeholder is new on each call and is not stored, so edits to it do not reach
            // the presenter unless it is passed back through a setter.
            return defModel();
        }
        return mReceiverAddressModel;
    }

    /**
     * Point x takes the map-chosen latitude and y the longitude, the same x/y order
     * dealReverseLocData uses; name, address and the four strings are empty.
     */
    private AddressModel defModel(){
        ReversalLocationInfo.ResultBean.PoisBean poisBean = new ReversalLocationInfo.ResultBean.PoisBean();
        ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
        pointBean.setX(Constant.MAP_CHOOSE_LAT);
        pointBean.setY(Constant.MAP_CHOOSE_LON);
        poisBean.setName("");
        poisBean.setAddr("");
        poisBean.setPoint(pointBean);
        return new AddressModel(poisBean,"","","","");
    }

    @Override
    public AddressModel getPosterAddressModel() {
        if (this.mPosterAddressModel == null){
            return defModel();
        }
        return mPosterAddressModel;
    }

    @Override
    public void setOver() {
        // Both slots must be set and both must report isNull false; otherwise nothing happens and
        // the view gets no signal.
        if (this.mReceiverAddressModel != null && this.mPosterAddressModel != null) {
            if (!mReceiverAddressModel.isNull() && !mPosterAddressModel.isNull()) {
                mView.gotoConfirmOrderActivity();
            }

        }

    }

    @Override
    public void close() {
        mModel.close();
    }

    public DistributeFragmentPresenter(DistributeFragmentContract.View view) {
        this.mView = view;
        mModel = new DistributeFragmentModel(this);
    }

    @Override
    public void dealReverseLocRequestData(boolean isMapChoice) {
        EPLocation location = null;
        // A map choice uses the map-chosen coordinates; otherwise the user's own location is
        // looked up.
        if (isMapChoice){
            location = new EPLocation(Constant.MAP_CHOOSE_LAT,Constant.MAP_CHOOSE_LON);
        }else {
            location = new EPLocation(Constant.USER_LAT,Constant.USER_LON);
        }
        mModel.requestReverseLoc(location);
    }

    @Override
    public void dealReverseLocData(ArrayList<SearchPoisBean> list) {
        ArrayList<ReversalLocationInfo.ResultBean.PoisBean> poisBeanArrayList = new ArrayList<>();
        for (SearchPoisBean model : list) {
            ReversalLocationInfo.ResultBean.PoisBean poisBean = new ReversalLocationInfo.ResultBean.PoisBean();
            poisBean.setName(model.getName());
            poisBean.setDistance(model.getDistance());
            poisBean.setAddr(model.getAddr());
            ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
            pointBean.setX(model.getPoint().getLat());
            pointBean.setY(model.getPoint().getLng());
            poisBean.setPoint(pointBean);
            poisBeanArrayList.add(poisBean);
        }
        // No results leave the poster address and the view untouched.
        if (poisBeanArrayList.size() == 0){
            return;
        }
        // Only the first result is used; the rest of the converted list is dropped.
        ReversalLocationInfo.ResultBean.PoisBean bean = poisBeanArrayList.get(0);
        if (mPosterAddressModel == null){
            // With no poster address yet, a placeholder is created and kept, so later results
            // update the same object.
            mPosterAddressModel = defModel();
        }
        mPosterAddressModel.setPoisBean(bean);
        // The detail line is cleared so that text typed for the earlier place does not carry over
        // to the new point.
        mPosterAddressModel.setAddressDetail("");
        mView.refreshPosterAddress(mPosterAddressModel);
    }

}
