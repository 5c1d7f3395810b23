/*
 * Lists the user's usual addresses inside ChooseAddressActivity, paging them in through a
 * presenter and handing a tapped address back to that activity. initData must run before initView,
 * because it creates the presenter and the empty adapter that initView attaches to the list.
 * process then shows a loading animation and requests the first page. The presenter answers
 * through the View callbacks below: results replace or extend the list, and failures mark the
 * load-more footer.
 */
package com.renvodor.view.modules.address;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.mvp.BaseFragment;
import com.renvodor.view.mvp.adapter.UserAddressAdapter;
import com.renvodor.view.mvp.contract.ChooseAddressUsualFragmentContract;
import com.renvodor.view.mvp.presenter.ChooseAddressUsualFragmentPresenter;
import com.renvodor.view.mvp.view.activity.ChooseAddressActivity;
import com.renvodor.view.mvp.view.activity.UserAddressActivity;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UsualAddressFragment extends BaseFragment implements ChooseAddressUsualFragmentContract.View {

    @BindView(R.id.choose_address_fragment_his)
    RecyclerView mHisLocRcy;
    @BindView(R.id.btn_add_usual)
    View vAdd;
    private ChooseAddressUsualFragmentContract.Presenter mPresenter;
    private UserAddressAdapter mAdapter;
    /**
     * Stays 0 unless setType runs before initData, because the value is passed to the presenter
     * only once, in initData.
     */
    private int mAddressType = 0;

    @Override
    protected int getPageLayoutID() {
        return R.layout.address_fragment_usual;
    }

    @Override
    protected void initData() {
        mPresenter = new ChooseAddressUsualFragmentPresenter(this);
        mPresenter.initData();
        mPresenter.setType(mAddressType);
        List<CommonUseAddressListInfo.DataBean> dataBeans = new ArrayList<>();
        // Starts empty; rows arrive only through onRequestUsualAddressDataComplete.
        mAdapter = new UserAddressAdapter(dataBeans);
    }

    @Override
    protected void initView() {
        mHisLocRcy.setAdapter(mAdapter);
        // Keeps load-more from firing when the first page does not fill the list.
        mAdapter.disableLoadMoreIfNotFullPage(mHisLocRcy);
        mHisLocRcy.setLayoutManager(new ErrorLinearLayoutManager(getContext()));
        //设置拦截的事件
        mHisLocRcy.addOnItemTouchListener(((ChooseAddressActivity) Objects.requireNonNull(getContext())).onItemTouchListener);
        // Paging requests pass true, so their results take the append branch of
        // onRequestUsualAddressDataComplete.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadUsualAddressData(true), mHisLocRcy);
        mAdapter.setEmptyView(R.layout.rcy_data_empty, mHisLocRcy);
        vAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button only opens UserAddressActivity; this list is not refreshed when
                // that screen closes.
                Intent intent=new Intent(getActivity(), UserAddressActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void initViewListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommonUseAddressListInfo.DataBean info = (CommonUseAddressListInfo.DataBean) adapter.getItem(position);
            //设置第一步.
            ChooseAddressActivity.STEP.clear();
            // STEP is a static list on ChooseAddressActivity, so it is cleared first to keep
            // entries from earlier taps from piling up; afterwards it holds STEP_TWO, STEP_THREE,
            // STEP_ONE in that order.
            ChooseAddressActivity.STEP.add("STEP_TWO");
            ChooseAddressActivity.STEP.add("STEP_THREE");
            ChooseAddressActivity.STEP.add("STEP_ONE");
            ((ChooseAddressActivity) getActivity()).notifyAddressName(info);
        });
    }

    @Override
    protected void process() {
        mPresenter.process();
        // The animation stays up until the presenter calls onRequestComplete.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(getContext());
        // False marks this as the first page, so its result replaces the whole list.
        mPresenter.loadUsualAddressData(false);
    }

    @Override
    public void showMessage(String info) {
        ResUtils.showToast(info);
    }

    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void onRequestUsualAddressDataComplete(List<CommonUseAddressListInfo.DataBean> data, boolean isLoadMore) {
        // A first load replaces all rows, so a 3-item result shows exactly 3 rows whatever was
        // shown before.
        if (!isLoadMore) {
            mAdapter.setNewData(data);
        }
        if (isLoadMore) {
            // A non-empty page is appended and load-more is armed again; an empty page ends paging
            // for good. A null list in this branch throws NullPointerException.
            if (data.size() > 0) {
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadMoreFailed() {
        // Marks only the current load-more attempt as failed; the rows already shown stay.
        mAdapter.loadMoreFail();
    }

    /**
     * Has effect only when called before initData, since that is where the presenter receives the
     * type.
     */
    public void setType(int addressType) {
        this.mAddressType = addressType;
    }
}
