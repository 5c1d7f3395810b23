/*
 * Fetches transport options between a start and an end point and hands the list to the view. The
 * model is created in the constructor, but the view is attached later through setView. Results are
 * ignored until setView has run.
 */
package com.renvodor.view.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.bean.info.TransportInfoContent;
import com.renvodor.view.mvp.contract.VehicleContract;
import com.renvodor.view.mvp.model.VehicleModel;
import com.renvodor.view.utils.ResUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class VehiclePresenter implements VehicleContract.Presenter {

    private WeakReference<VehicleContract.View> mView;
    private VehicleContract.Model mModel;

    public VehiclePresenter() {
        mModel=new VehicleModel();
    }

    @Override
    public void setView(VehicleContract.View view) {
        mView=new WeakReference<>(view);
    }



    @Override
    public void transportList(String startPoi, String endPoi) {
        // Success and error are handled in two consumers, and errors are only logged.
        mModel.transportList(startPoi,endPoi).subscribe(transportListInfo->{
            // When no view has been set, the result is ignored completely, including the error
            // toast.
            if(mView==null) return;
            // Only code "200" counts as success; any other code shows the server message as a
            // toast.
            if("200".equals(transportListInfo.getCode())){
                List<TransportInfoContent> transportListInfos=transportListInfo.getData();
                if(transportListInfos==null||mView.get()==null) return;
                mView.get().setTranSport(transportListInfos);
            }else {
                ResUtils.showToast(transportListInfo.getMessage());
            }
        },err->LogUtils.e(err));
    }
}
