/*
 * Shows the user's history addresses in a paged list inside ChooseAddressActivity and hands a
 * tapped entry back to that activity. initData builds the ChooseAddressHisFragmentPresenter and an
 * empty adapter, initView wires them to the RecyclerView, and process starts the first load. The
 * presenter answers through onRequestComplete, onRequestHisAddressDataComplete and
 * onLoadMoreFailed, and the adapter asks for later pages with loadHisAddressData(true).
 */
package com.renvodor.view.mvp.view.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.mvp.BaseFragment;
import com.renvodor.view.mvp.adapter.UserAddressAdapter;
import com.renvodor.view.mvp.contract.ChooseAddressHisFragmentContract;
import com.renvodor.view.mvp.presenter.ChooseAddressHisFragmentPresenter;
import com.renvodor.view.mvp.view.activity.ChooseAddressActivity;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 历史位置
 */
public class ChooseAddressHisFragment extends BaseFragment implements ChooseAddressHisFragmentContract.View {


    @BindView(R.id.choose_address_fragment_his) RecyclerView mHisLocRcy;

    private ChooseAddressHisFragmentContract.Presenter mPresenter;
    private UserAddressAdapter mAdapter;
    /**
     * Address type passed to the presenter in initData; it stays 0 unless setType is called before
     * initData runs.
     */
    private int mAddressType = 0;


    @Override
    protected void initData() {
        mPresenter = new ChooseAddressHisFragmentPresenter(this);
        mPresenter.initData();
        mPresenter.setType(mAddressType);
        // initView uses this adapter, so initData must run first or initView fails on a null
        // adapter.
        mAdapter = new UserAddressAdapter(new ArrayList<>());
    }

    @Override
    protected void initView() {
        mHisLocRcy.setAdapter(mAdapter);
        mAdapter.disableLoadMoreIfNotFullPage(mHisLocRcy);
        mHisLocRcy.setLayoutManager(new ErrorLinearLayoutManager(getContext()));
        // Requires the host to be a ChooseAddressActivity: requireNonNull throws when the fragment
        // has no context, and the cast fails for any other host.
        mHisLocRcy.addOnItemTouchListener(((ChooseAddressActivity) Objects.requireNonNull(getContext())).onItemTouchListener);
        mAdapter.setOnLoadMoreListener(()->mPresenter.loadHisAddressData(true),mHisLocRcy);
        mAdapter.setEmptyView(R.layout.rcy_data_empty,mHisLocRcy);
    }

    @Override
    protected void initViewListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommonUseAddressListInfo.DataBean item = (CommonUseAddressListInfo.DataBean) adapter.getItem(position);
            // Resets the activity's shared static STEP list to exactly these three tokens, in this
            // order, before the chosen history item is passed on.
            ChooseAddressActivity.STEP.clear();
            ChooseAddressActivity.STEP.add("STEP_TWO");
            ChooseAddressActivity.STEP.add("STEP_THREE");
            ChooseAddressActivity.STEP.add("STEP_ONE");
            ((ChooseAddressActivity) getActivity()).notifyAddressName(item);
        });
    }


    @Override
    protected void process() {
        mPresenter.process();
        // The animation shown here is cancelled in onRequestComplete.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(getContext());
        mPresenter.loadHisAddressData(false);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.fragment_choose_address_his;
    }


    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void onRequestHisAddressDataComplete(List<CommonUseAddressListInfo.DataBean> data, boolean isLoadMore) {
        // A first load replaces the list. A load-more page with items is appended and marks
        // loading complete. An empty load-more page (size 0) calls loadMoreEnd, so no further page
        // is requested.
        if (!isLoadMore)mAdapter.setNewData(data);
        if (isLoadMore){
            if (data.size() > 0){
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadMoreFailed() {
        mAdapter.loadMoreFail();
    }

    public void setType(int type) {
        mAddressType = type;
    }
}
