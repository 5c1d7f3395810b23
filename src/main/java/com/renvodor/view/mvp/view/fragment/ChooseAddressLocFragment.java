/*
 * Lists points of interest near the map position chosen in ChooseAddressActivity and reports the
 * nearest or tapped one back to it. Map moves arrive through the two onMapStatusChanged overloads,
 * which ask a ChooseAddressLocFragmentPresenter for reverse-location data. The presenter replies
 * through refreshRcy, which fills the list and names the center point. The single mPresenter field
 * is created in initData or lazily on a coordinate update, used in process and the map callbacks,
 * and closed in onDestroyView.
 */
package com.renvodor.view.mvp.view.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.mvp.BaseFragment;
import com.renvodor.view.mvp.adapter.CommonAddressAdapter;
import com.renvodor.view.mvp.contract.ChooseAddressLocFragmentContract;
import com.renvodor.view.mvp.presenter.ChooseAddressLocFragmentPresenter;
import com.renvodor.view.mvp.view.activity.ChooseAddressActivity;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChooseAddressLocFragment extends BaseFragment implements ChooseAddressLocFragmentContract.View {

    @BindView(R.id.choose_address_fragment_loc) RecyclerView mAddressLocRcy;

    private ChooseAddressLocFragmentContract.Presenter mPresenter;
    private CommonAddressAdapter mAdapter;

    @Override
    protected void initData() {
        mPresenter = new ChooseAddressLocFragmentPresenter(this);
        mPresenter.initData();
        mAdapter = new CommonAddressAdapter(new ArrayList<>());
    }

    @Override
    protected void initView() {
        mAddressLocRcy.setAdapter(mAdapter);
        mAddressLocRcy.setLayoutManager(new ErrorLinearLayoutManager(getContext()));
        mAddressLocRcy.addItemDecoration(mPresenter.getRcyDecoration());
        // Fails unless the fragment is attached to a ChooseAddressActivity.
        mAddressLocRcy.addOnItemTouchListener(((ChooseAddressActivity) Objects.requireNonNull(getContext())).onItemTouchListener);
    }


    @Override
    protected void initViewListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReversalLocationInfo.ResultBean.PoisBean item = (ReversalLocationInfo.ResultBean.PoisBean)adapter.getItem(position);
            // Uses the same static STEP list as the history page, but the last token here is
            // STEP_END_THREE.
            ChooseAddressActivity.STEP.clear();
            ChooseAddressActivity.STEP.add("STEP_TWO");
            ChooseAddressActivity.STEP.add("STEP_THREE");
            ChooseAddressActivity.STEP.add("STEP_END_THREE");
            ((ChooseAddressActivity) getActivity()).notifyAddressName(item);
        });
    }

    @Override
    protected void process() {
        mPresenter.process();
        mPresenter.dealReverseLocRequestData();
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.fragment_choose_address_loc;
    }

    @Override
    public void onMapStatusChanged() {
        // Map changes that arrive before initData are ignored here, unlike in the coordinate
        // overload below.
        if (mPresenter == null)return;
        mPresenter.dealReverseLocRequestData();
    }

    @Override
    public void onMapStatusChanged(double lat, double lng) {
        // Creates the presenter on demand, because a coordinate update may come before initData
        // has run.
        if (mPresenter == null){
            mPresenter = new ChooseAddressLocFragmentPresenter(this);
            mPresenter.initData();
        }
        mPresenter.dealReverseLocRequestData(lat,lng);
    }

    @Override
    public void refreshRcy(List<ReversalLocationInfo.ResultBean.PoisBean> list) {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity to notify, so the result is dropped.
        if (activity == null)return;
        ReversalLocationInfo.ResultBean.PoisBean center;
        // When results arrive, the first POI is taken as the center. With a null or empty list,
        // the list is cleared and a placeholder POI is reported instead: its address is empty and
        // its name is the approximate-location string.
        if (list != null && list.size() > 0){
            mAdapter.setNewData(list);
            center = list.get(0);
        }else {
            mAdapter.setNewData(new ArrayList<>());
            String address = ResUtils.getString(R.string.form_loc_approximately_txt);
            center = new ReversalLocationInfo.ResultBean.PoisBean();
            center.setAddr("");
            center.setName(address);
        }
        ((ChooseAddressActivity)activity).notifyAddressName(center);
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the presenter together with the view. The null check covers a view destroyed
        // before any presenter was created.
        if (mPresenter != null)mPresenter.close();
    }
}
