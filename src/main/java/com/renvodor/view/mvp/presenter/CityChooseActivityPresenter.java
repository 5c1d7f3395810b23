/*
 * Loads all city data through its model and shapes it for the view's two lists: hot cities are
 * passed on unchanged, and all cities are flattened into letter-headed sections. initData must run
 * before process, because process asks the model, and the model's answer arrives in
 * getAllCityInfoComplete. Each non-empty group of cities gets one header section, followed by one
 * section per city in the group's order. The header is the uppercased first letter of the first
 * city's pinyin.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AllCityInfo;
import com.renvodor.view.bean.model.CityPageModel;
import com.renvodor.view.bean.model.CitySection;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.CityChooseActivityContract;
import com.renvodor.view.mvp.model.CityChooseActivityModel;
import com.renvodor.view.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class CityChooseActivityPresenter implements CityChooseActivityContract.Presenter {

    private CityChooseActivityContract.View mView;
    private CityChooseActivityContract.Model mModel;

    public CityChooseActivityPresenter(CityChooseActivityContract.View view) {
        this.mView = view;
    }

    @Override
    public void process() {
        mModel.getAllCityInfo();
    }

    @Override
    public void initData() {
        mModel = new CityChooseActivityModel(this);
    }

    @Override
    public RecyclerView.ItemDecoration getRcyDecoration() {
        DividerItemDecoration decoration = new DividerItemDecoration(BaseApplication.getInstance(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));
        return decoration;
    }

    @Override
    public void getAllCityInfoComplete(CityPageModel data) {
        // Both parts are optional; each list in the view is only notified when its part is
        // present.
        if (data.getHostCityInfo() != null) {
            mView.notifyHotCityRcy(data.getHostCityInfo().getData());
        }
        if (data.getAllCityInfo() != null) {
            List<CitySection> sections = new ArrayList<>();
            List<AllCityInfo.DataBean> list = data.getAllCityInfo().getData();
            if (list != null) {
                for (AllCityInfo.DataBean dataBean:list){
                    List<List<AllCityInfo.DataBean.ChildDateBean>> all = dataBean.getAllCityInfo();
                    // Reads groups 0 to 25 of each entry and skips null groups. An outer list
                    // shorter than 26 throws, and any groups after index 25 are ignored.
                    for (int i = 0;i < 26;i++){
                        List<AllCityInfo.DataBean.ChildDateBean> temp = all.get(i);
                        if (temp != null){
                            for (int j = 0;j < temp.size();j++){
                                AllCityInfo.DataBean.ChildDateBean city = temp.get(j);
                                // The header comes from the group's first city, e.g. pinyin
                                // "beijing" gives "B"; an empty pinyin makes substring throw.
                                if (j == 0){
                                    sections.add(new CitySection(true,temp.get(j).getPinyin().toUpperCase().substring(0,1)));
                                }
                                sections.add(new CitySection(city));
                            }
                        }
                    }
                }
            }

            // Sent even when the data list is null or every group is empty, so the view then gets
            // an empty section list.
            mView.notifyAllCityRcy(sections);
        }
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onRequestComplete() {
        mView.onRequestComplete();
    }


}
