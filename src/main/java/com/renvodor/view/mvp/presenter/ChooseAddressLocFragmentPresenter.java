/*
 * Turns a chosen map point into reverse-location requests on its model and turns the model's
 * search results into items for the view's list. initData must run before any request or close,
 * because it creates the model and copies the chosen latitude and longitude in Constant into their
 * assistant fields. The no-argument reverse request then reads those assistant copies. dealRcyData
 * copies each SearchPoisBean's name, distance, address and point onto a PoisBean and hands the
 * whole list to the view in one refresh.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.data.SearchPoisBean;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.ChooseAddressLocFragmentContract;
import com.renvodor.view.mvp.model.ChooseAddressLocFragmentModel;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.constant.Constant;

import java.util.ArrayList;

public class ChooseAddressLocFragmentPresenter implements ChooseAddressLocFragmentContract.Presenter {

    private ChooseAddressLocFragmentContract.View mView;
    private ChooseAddressLocFragmentContract.Model mModel;

    public ChooseAddressLocFragmentPresenter(ChooseAddressLocFragmentContract.View view) {
        mView = view;
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        // The model gets this presenter so its results come back through these methods; until this
        // runs mModel is null and any request or close throws.
        mModel = new ChooseAddressLocFragmentModel(this);
        // Takes a snapshot of the chosen coordinates; the no-argument dealReverseLocRequestData
        // builds its location from these assistant fields.
        Constant.MAP_CHOOSE_LAT_ASSISTANT = Constant.MAP_CHOOSE_LAT;
        Constant.MAP_CHOOSE_LON_ASSISTANT = Constant.MAP_CHOOSE_LON;
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public RecyclerView.ItemDecoration getRcyDecoration() {
        DividerItemDecoration decoration = new DividerItemDecoration(BaseApplication.getInstance(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));
        return decoration;
    }

    @Override
    public void dealReverseLocRequestData() {
        EPLocation location = new EPLocation(Constant.MAP_CHOOSE_LAT_ASSISTANT,Constant.MAP_CHOOSE_LON_ASSISTANT);
        mModel.requestReverseLoc(location);
    }

    @Override
    public void dealReverseLocRequestData(double lat, double lng) {
        EPLocation location = new EPLocation(lat,lng);
        mModel.requestReverseLoc(location);
    }

    @Override
    public void close() {
        mModel.close();
    }

    @Override
    public void dealRcyData(ArrayList<SearchPoisBean> beans) {
        ArrayList<ReversalLocationInfo.ResultBean.PoisBean> poisBeans = new ArrayList<>();
        // An empty input still produces an empty refresh of the view; a null list or a bean with a
        // null point throws.
        for(SearchPoisBean bean : beans){
            ReversalLocationInfo.ResultBean.PoisBean poisBean = new ReversalLocationInfo.ResultBean.PoisBean();
            poisBean.setName(bean.getName());
            poisBean.setDistance(bean.getDistance());
            poisBean.setAddr(bean.getAddr());
            ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
            // Latitude is stored as x and longitude as y.
            pointBean.setX(bean.getPoint().getLat());
            pointBean.setY(bean.getPoint().getLng());
            poisBean.setPoint(pointBean);
            poisBeans.add(poisBean);
        }

        mView.refreshRcy(poisBeans);
    }
}
