/*
 * Connects the presenter to a nearby-place search that does reverse lookups of a location. At
 * construction the model registers itself as the search listener, then forwards each
 * requestReverseLoc point to the search. Each POI list that comes back in searchCall is passed to
 * dealReverseLocData, and close releases the search.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.data.SearchPoisBean;
import com.renvodor.model.base.interfaces.AddressSearchListener;
import com.renvodor.model.base.interfaces.IEPNearbySearch;
import com.renvodor.model.map.SearchNearbyMap;
import com.renvodor.view.mvp.contract.DistributeFragmentContract;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DistributeFragmentModel implements DistributeFragmentContract.Model, AddressSearchListener {
    /**
     * Created by the field initializer, so it already exists when the constructor registers the
     * listener.
     */
    IEPNearbySearch search = new SearchNearbyMap();


    private DistributeFragmentContract.Presenter mPresenter;

    public DistributeFragmentModel(DistributeFragmentContract.Presenter presenter) {
        mPresenter = presenter;
        search.listener(this);
    }

    @Override
    public void requestReverseLoc(EPLocation point) {
        search.search(point);
    }

    @Override
    public void close() {
        search.close();
    }

    @Override
    public void searchCall(@NotNull ArrayList<SearchPoisBean> poisBeans) {
        mPresenter.dealReverseLocData(poisBeans);
    }
}
