/*
 * Forwards a location to a nearby-point search and passes the points it finds to the presenter.
 * requestReverseLoc starts a search, the search reports back through searchCall, and close shuts
 * the search down.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.data.SearchPoisBean;
import com.renvodor.model.base.interfaces.AddressSearchListener;
import com.renvodor.model.base.interfaces.IEPNearbySearch;
import com.renvodor.model.map.SearchNearbyMap;
import com.renvodor.view.mvp.contract.ChooseAddressLocFragmentContract;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ChooseAddressLocFragmentModel implements ChooseAddressLocFragmentContract.Model, AddressSearchListener {
    private ChooseAddressLocFragmentContract.Presenter mPresenter;
    /**
     * One SearchNearbyMap per model; it is created when the field is initialised, before the
     * constructor body runs.
     */
    IEPNearbySearch search = new SearchNearbyMap();

    public ChooseAddressLocFragmentModel(ChooseAddressLocFragmentContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
        // The model registers itself as the listener, so results from any later search come back
        // through searchCall.
        search.listener(this);
    }

    @Override
    public void requestReverseLoc(EPLocation latLng) {
        search.search(latLng);
    }

    @Override
    public void close() {
        search.close();
    }

    @Override
    public void searchCall(@NotNull ArrayList<SearchPoisBean> datas) {
        // Forwards the found points unchanged.
        mPresenter.dealRcyData(datas);
    }

}
