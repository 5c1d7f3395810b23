/*
 * Searches for a shop near a chosen point. With an empty box it shows the tabbed fragments
 * supplied by the presenter; with text it hides them and lists keyword results. A picked result is
 * wrapped in an AddressModel with the default shop type, posted on the default EventBus, and the
 * screen closes. Text edits, load-more and header tag taps go through requestKeywords, and
 * searchCall keeps the page index and the pending first-page count in step with the list.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.adapter.CommonAddressAdapter;
import com.renvodor.view.mvp.adapter.CommonTabAdapter;
import com.renvodor.view.mvp.contract.SearchShopActivityContract;
import com.renvodor.view.mvp.presenter.SearchShopActivityPresenter;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.constant.Constant;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * The activity is both the presenter's view and the listener of mSearch, so search results arrive
 * in searchCall below.
 */
public class SearchShopActivity extends BaseActivity implements SearchShopActivityContract.View, AddressSearchListener {

    @BindView(R.id.search_shop_title_bar_edt)
    public EditText mSearchShopEdt;

    @BindView(R.id.search_shop_title_bar_cancel)
    public TextView mSearchCancelBtn;

    @BindView(R.id.search_shop_rcy)
    public RecyclerView mSearchShopRcy;

    @BindView(R.id.search_shop_tablayout)
    public SlidingTabLayout mTablayout;
    @BindView(R.id.search_shop_viewpager)
    public ViewPager mViewPager;

    /**
     * Set only when the header is inflated in getHeaderView, so it is null until the first keyword
     * answer.
     */
    public TagGroup mTagGroup;

    private SearchShopActivityContract.Presenter mPresenter;

    private CommonTabAdapter mTabAdapter;
    private CommonAddressAdapter mAdapter;

    private IEPShopMapSearch mSearch = new SearchShopMap();

    /**
     * Next page for keyword searches; 0 starts a new query, whose answer replaces the list.
     */
    private int mIndex = 0;
    /**
     * Page-0 requests not yet answered: each of their answers replaces the list.
     */
    private int mFirstPages = 0;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SearchShopActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mSearch.close();
    }


    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void initData() {
        // The presenter must load its data before its tab titles and fragments are read for the
        // tab adapter.
        mPresenter = new SearchShopActivityPresenter(this);
        mPresenter.initData();

        mTabAdapter = new CommonTabAdapter(getSupportFragmentManager(), mPresenter.getTabTitles(), mPresenter.getTabFragments());

        mAdapter = new CommonAddressAdapter(new ArrayList<>());
    }

    @Override
    protected void initView() {
        mViewPager.setAdapter(mTabAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mTablayout.setViewPager(mViewPager);

        mSearchShopRcy.setAdapter(mAdapter);
        mAdapter.disableLoadMoreIfNotFullPage(mSearchShopRcy);
        mSearchShopRcy.setLayoutManager(new ErrorLinearLayoutManager(this));
        mSearchShopRcy.addItemDecoration(mPresenter.getRcyDecoration());
        mAdapter.bindToRecyclerView(mSearchShopRcy);
        mAdapter.setEmptyView(R.layout.empty_view_search_shop);
    }

    @Override
    protected void initViewListener() {
        mAdapter.setOnLoadMoreListener(() -> dealRequestParam(), mSearchShopRcy);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReversalLocationInfo.ResultBean.PoisBean poisBean = (ReversalLocationInfo.ResultBean.PoisBean) adapter.getItem(position);

            // Only the place itself is filled in; the four other AddressModel arguments are empty
            // strings.
            AddressModel addressModel = new AddressModel(poisBean, "", "", "", "");
            String type = ResUtils.getString(R.string.shop_type_default);
            addressModel.setShopType(type);
            ChooseShopClickEvent chooseShopClickEvent = new ChooseShopClickEvent(type, addressModel);
            EventBus.getDefault().post(chooseShopClickEvent);
            finish();
        });

        mSearchShopEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mIndex = 0;
                dealRequestParam();
            }
        });

        mSearchCancelBtn.setOnClickListener(view -> finish());

        mSearch.listener(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tabs are shown as soon as the activity is created, before any text is typed.
        showTabsMenu();
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * 处理地址搜索的相关操作
     */
    private void dealRequestParam() {
        // loadMoreEnd may have disabled load more; each new request turns it back on.
        if (!mAdapter.isLoadMoreEnable()) {
            mAdapter.setEnableLoadMore(true);
        }
        String keywords = mSearchShopEdt.getText().toString().trim();

        // Text hides the tabs and shows the result list; an empty box does the reverse and calls
        // the presenter's process again.
        if (keywords.length() > 0) {
            hideTabsMenu();
            requestKeywords(keywords);
        }
        if (keywords.length() == 0) {
            showTabsMenu();
            // Reset so the next keyword search starts a new query.
            mIndex = 0;
            mPresenter.process();
        }
    }

    private void requestKeywords(String keywords) {
        // Example: typing "a" and then "ab" sends two page-0 requests and leaves mFirstPages at 2
        // until both answers arrive, each answer clearing the list before its items are added.
        if (mIndex == 0) mFirstPages++;
        mSearch.search(mIndex, keywords, new EPLocation(Constant.MAP_CHOOSE_LAT, Constant.MAP_CHOOSE_LON));
    }

    private void showTabsMenu() {
        mTablayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mSearchShopRcy.setVisibility(View.GONE);
    }

    private void hideTabsMenu() {
        mTablayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mSearchShopRcy.setVisibility(View.VISIBLE);
    }

    @Override
    public void searchCall(@NotNull ArrayList<SearchPoisBean> models) {
        // The answer to a new query (page 0) clears the list first, also when an earlier query's
        // answer has already filled it.
        if (mFirstPages > 0) {
            mFirstPages--;
            mIndex = 0;
            mAdapter.setNewData(new ArrayList<>());
        }
        // The tag header is added on the first answer and is not added again while one exists.
        if (mAdapter.getHeaderViewsCount() == 0) {
            mAdapter.addHeaderView(getHeaderView());
        }
        // Example: after the first answer of a query mIndex is 1, so the next load more asks for
        // page 1.
        mIndex += 1;

        // An empty page ends loading, so load more stops firing.
        if (models.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }

        List<ReversalLocationInfo.ResultBean.PoisBean> list = new ArrayList<>();
        for (SearchPoisBean poiItem : models) {
            ReversalLocationInfo.ResultBean.PoisBean poisBean = new ReversalLocationInfo.ResultBean.PoisBean();
            poisBean.setName(poiItem.getName());
            poisBean.setAddr(poiItem.getAddr());
            poisBean.setDistance(poiItem.getDistance());
            ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
            // Latitude is stored as X and longitude as Y.
            pointBean.setX(poiItem.getPoint().getLat());
            pointBean.setY(poiItem.getPoint().getLng());
            poisBean.setPoint(pointBean);

            list.add(poisBean);
        }
        // When every converted item is already listed, nothing is added and load more ends; an
        // empty answer always takes this branch, since any list contains all of an empty one.
        if (mAdapter.getData().containsAll(list)) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    private View getHeaderView() {
        // Inflated without a parent, so the layout params on the root of search_shop_header are
        // not applied.
        View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.search_shop_header, null, false);
        mTagGroup = view.findViewById(R.id.tag_group);
        mTagGroup.setTags(ResUtils.getStringArray(R.array.search_shop_tab_layout_title));
        mTagGroup.setOnTagClickListener(tag -> {
            // A tag tap starts a new query at page 0.
            mIndex = 0;
            // One tag is replaced by another search word before sending; every other tag is sent
            // as it is.
            if ("任意买".equals(tag)) {
                tag = "商店";
            }
            // The query is the tag, a "$" and the box text with all spaces removed; for example,
            // tag "X" with text "a b" gives "X$ab".
            requestKeywords(tag + "$" + mSearchShopEdt.getText().toString().replace(" ", ""));
        });

        return view;
    }
}
