/*
 * Lists shops of one type near the current map choice point and returns the one the user taps. The
 * shop type arrives in the arguments under "SFT". dealRequestParam sends a page request through
 * mPoiSearch. Results come back in searchCall, which converts them into adapter beans and appends
 * them. mIndex is the shared page counter: each callback advances it, and onStop resets it so the
 * next search starts over. A tap posts a ChooseShopClickEvent and finishes the host activity.
 */
package com.renvodor.view.mvp.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.data.SearchPoisBean;
import com.renvodor.model.base.interfaces.AddressSearchListener;
import com.renvodor.model.base.interfaces.IEPShopMapSearch;
import com.renvodor.model.map.SearchShopMap;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.eventbus.ChooseShopClickEvent;
import com.renvodor.view.mvp.BaseFragment;
import com.renvodor.view.mvp.adapter.CommonAddressAdapter;
import com.renvodor.view.mvp.contract.SearchShopFragmentContract;
import com.renvodor.view.mvp.presenter.SearchShopFragmentPresenter;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.constant.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 查找门店页Fragment
 */
public class SearchShopFragment extends BaseFragment implements SearchShopFragmentContract.View, AddressSearchListener {


    /**
     * Created in initData. initView reads getRcyDecoration from it, so initData has to run before
     * initView.
     */
    private SearchShopFragmentContract.Presenter mPresenter;

    /**
     * Holds the converted POI beans shown in the list; searchCall appends each page here, and
     * refreshRcy replaces the whole list.
     */
    private CommonAddressAdapter mAdapter = new CommonAddressAdapter(new ArrayList<ReversalLocationInfo.ResultBean.PoisBean>());
    @BindView(R.id.search_shop_rcy)
    RecyclerView mSearchShopRcy;

    /**
     * Delivers results to searchCall once initViewListener registers this fragment as its
     * listener; onDestroy closes it.
     */
    private IEPShopMapSearch mPoiSearch = new SearchShopMap();
    /**
     * Page to request next. When it is 0, searchCall clears the list before adding; every callback
     * increments it, even an empty one.
     */
    private int mIndex = 0;

    /**
     * The type stored under "SFT" is read back by dealRequestParam and the item click; an empty
     * type means no search is ever sent.
     */
    public static SearchShopFragment newInstance(String shopType) {
        Bundle bundle = new Bundle();
        SearchShopFragment fragment = new SearchShopFragment();
        bundle.putString("SFT", shopType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.fragment_search_shop;
    }

    @Override
    protected void initData() {
        mPresenter = new SearchShopFragmentPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        mSearchShopRcy.setAdapter(mAdapter);
        mAdapter.disableLoadMoreIfNotFullPage(mSearchShopRcy);
        mSearchShopRcy.setLayoutManager(new ErrorLinearLayoutManager(getContext()));
        mSearchShopRcy.addItemDecoration(mPresenter.getRcyDecoration());
        mAdapter.setEmptyView(R.layout.rcy_data_empty, mSearchShopRcy);
        // refreshRcy and searchCall turn the empty view back on, so it can only appear after a
        // result has arrived.
        mAdapter.isUseEmpty(false);//直接隐藏emptyView

    }

    @Override
    protected void initViewListener() {
        //loadmore
        mAdapter.setOnLoadMoreListener(() -> dealRequestParam(), mSearchShopRcy);
        //点击时选择商铺

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                ReversalLocationInfo.ResultBean.PoisBean poisBean = (ReversalLocationInfo.ResultBean.PoisBean) adapter.getItem(position);
                //回传导购界面选择地址
                AddressModel addressModel = new AddressModel(poisBean, "", "", "","");
                // The shop type goes both into the model and into the event, and
                // ServiceBuyFragment shows it as the poster info line.
                String shopType = getArguments().getString("SFT");
                addressModel.setShopType(shopType);
                ChooseShopClickEvent messageEvent = new ChooseShopClickEvent(shopType,addressModel);
                EventBus.getDefault().post(messageEvent);
                getActivity().finish();

        });

            mPoiSearch.listener(this);//此处设置监听，销毁时候close

    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Searches every time the page becomes visible, starting from whatever page mIndex holds
        // at that moment.
        if (isVisibleToUser) {
            dealRequestParam();
        }
    }

    @Override
    public void refreshRcy(List<ReversalLocationInfo.ResultBean.PoisBean> pois) {
        mAdapter.isUseEmpty(true);
        mAdapter.setNewData(pois);
        // Ends load-more, so no further pages follow a list pushed in by the presenter.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void showMessage(@NotNull String string) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // When onStop has reset the index, a page that already shows results searches again from
        // page 0, so the list and the next load-more page stay in step.
        if (mIndex == 0 && getUserVisibleHint() && !mAdapter.getData().isEmpty()) {
            dealRequestParam();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting here makes the next searchCall replace the list rather than append to it.
        mIndex = 0;
    }

    @Override
    public void onDestroy() {
        mPoiSearch.close();
        super.onDestroy();
    }

    private void dealRequestParam() {
        if (mAdapter == null) {
            return;
        }
        // Load-more is switched back on before each request so that further pages can follow this
        // one.
        if (!mAdapter.isLoadMoreEnable()) {
            mAdapter.setEnableLoadMore(true);
        }
        String destChooseType = getArguments().getString("SFT");
        // The arguments must carry "SFT", as newInstance sets it; a missing value would throw a
        // NullPointerException on length().
        if (destChooseType.length() > 0) {
            requestKeywords(destChooseType);
        }
    }

    /**
     * The search centre is Constant.MAP_CHOOSE_LAT/LON, which
     * ServiceBuyFragment.setReceiverAddressModel sets from the receiver address. The default shop
     * tag is swapped for its keyword string before sending.
     */
    private void requestKeywords(String destChooseType) {
        if (destChooseType.equals(ResUtils.getString(R.string.shop_tag_default))) {
            destChooseType = ResUtils.getString(R.string.shop_tag_default_keywords);
        }
        //以选择位置的经纬度搜索附近门店
        mPoiSearch.search(mIndex, destChooseType,new EPLocation(Constant.MAP_CHOOSE_LAT, Constant.MAP_CHOOSE_LON));
    }

    @Override
    public void searchCall(@NotNull ArrayList<SearchPoisBean> poisBeans) {
        mAdapter.isUseEmpty(true);

        // Page 0 replaces the previous results instead of extending them.
        if (mIndex == 0) {
            mAdapter.setNewData(new ArrayList<>());
        }
        mIndex++;
        // An empty page ends load-more; a non-empty one lets the next page be requested.
        if (poisBeans.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        ArrayList<ReversalLocationInfo.ResultBean.PoisBean> poisBeanNew = new ArrayList<>();
        for (SearchPoisBean poisBean : poisBeans) {
            ReversalLocationInfo.ResultBean.PoisBean newBean = new ReversalLocationInfo.ResultBean.PoisBean();
            newBean.setName(poisBean.getName());
            newBean.setAddr(poisBean.getAddr());
            newBean.setDistance(poisBean.getDistance());
            ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
            // Latitude goes into X and longitude into Y, the same order ServiceBuyFragment reads
            // back through getX/getY.
            pointBean.setX(poisBean.getPoint().getLat());
            pointBean.setY(poisBean.getPoint().getLng());
            newBean.setPoint(pointBean);
            poisBeanNew.add(newBean);
        }
        //如果加载到的数据已全部存在，将被丢掉
        if (mAdapter.getData().containsAll(poisBeanNew)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(poisBeanNew);
            // Redraws the whole list after the append.
            mAdapter.notifyDataSetChanged();
        }
    }
}
