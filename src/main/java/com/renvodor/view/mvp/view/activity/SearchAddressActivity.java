/*
 * Lets the user pick an address, either by typing a keyword or, with an empty box, by browsing
 * places near a chosen point; the chosen place is posted on the default EventBus and the screen
 * closes. Text edits, load-more and the first process call all go through dealRequestParam, which
 * starts a keyword search for a city or a nearby search. Both searches report to one shared
 * AddressSearch listener, which turns results into list items and keeps the page index and pending
 * first-page count that the activity also updates.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.data.SearchPoisBean;
import com.renvodor.model.base.interfaces.AddressSearchListener;
import com.renvodor.model.base.interfaces.IEPAddressMapSearch;
import com.renvodor.model.base.interfaces.IEPNearbySearch;
import com.renvodor.model.map.SearchMap;
import com.renvodor.model.map.SearchNearbyMap;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.eventbus.SearchAddressClickEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.adapter.CommonAddressAdapter;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.constant.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SearchAddressActivity extends BaseActivity {

    @BindView(R.id.search_address_title_bar_cancel)
    TextView mTitlebarCancelBtn;
    @BindView(R.id.search_address_title_bar_edt)
    EditText mTitlebarSearchEdt;
    @BindView(R.id.search_address_rcy)
    RecyclerView mSearchAddressRcy;
    @BindView(R.id.search_address_input)
    View delSearch;

    //初始填入搜索框的关键字
    String key;

    //按城市和关键字搜索地址
    private IEPAddressMapSearch search = new SearchMap();
    //无关键字时搜索附近地点
    private IEPNearbySearch mLocalSearch = new SearchNearbyMap();

    /**
     * Created empty in initData and also handed to addressSearch in initViewListener, so the
     * activity and the listener work on the same list.
     */
    private CommonAddressAdapter mAdapter;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        search.close();

        mLocalSearch.close();
    }

    AddressSearch addressSearch = new AddressSearch();

    @Override
    protected void initExtraData(Intent intent) {
        if (intent.hasExtra("key"))
            key = intent.getStringExtra("key");
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_search_address;
    }

    @Override
    protected void initData() {
        mAdapter = new CommonAddressAdapter(new ArrayList<>());
    }

    @Override
    protected void initView() {
        mSearchAddressRcy.setAdapter(mAdapter);
        mSearchAddressRcy.setLayoutManager(new ErrorLinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(BaseApplication.getInstance(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));
        mSearchAddressRcy.addItemDecoration(itemDecoration);
        mAdapter.bindToRecyclerView(mSearchAddressRcy);
        mAdapter.setEmptyView(R.layout.empty_view_search_shop);

        // Setting the prefilled text goes through the same TextWatcher path as typing whenever
        // that watcher is already attached.
        if (!TextUtils.isEmpty(key)) {
            mTitlebarSearchEdt.setText(key);
        }
    }

    @Override
    protected void initViewListener() {
        // Load more re-runs the current query; for keywords it asks for page mIndex, which
        // searchCall has already moved past the pages shown.
        mAdapter.setOnLoadMoreListener(() -> dealRequestParam(), mSearchAddressRcy);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are the PoisBean objects built in searchCall, so the cast holds for this
            // adapter.
            ReversalLocationInfo.ResultBean.PoisBean poisBean = (ReversalLocationInfo.ResultBean.PoisBean) adapter.getItem(position);

            SearchAddressClickEvent event = new SearchAddressClickEvent(poisBean);
            EventBus.getDefault().post(event);
            finish();
        });

        mTitlebarSearchEdt.setOnFocusChangeListener((view, b) -> {
            if (b) {
                delSearch.setVisibility(View.VISIBLE);
            } else {
                delSearch.setVisibility(View.GONE);
            }
        });

        // Clearing the text fires afterTextChanged, which switches back to a nearby search.
        delSearch.setOnClickListener(view -> mTitlebarSearchEdt.getText().clear());

        mTitlebarSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts at page 0, so its answer replaces the list instead of
                // appending to it.
                addressSearch.mIndex = 0;
                dealRequestParam();
                // From here on an empty result shows the empty view; process turns it off for the
                // first load.
                mAdapter.isUseEmpty(true);

            }
        });

        mTitlebarCancelBtn.setOnClickListener(view -> finish());

        // Results from either search path reach the same list through searchCall.
        search.listener(addressSearch);
        mLocalSearch.listener(addressSearch);

        addressSearch.setmAdapter(mAdapter);
    }


    @Override
    protected void process() {
        mAdapter.isUseEmpty(false);
        dealRequestParam();
    }

    /**
     * 处理地址搜索的相关操作
     */
    private void dealRequestParam() {
        // loadMoreEnd may have switched load more off; each new request turns it back on.
        if (!mAdapter.isLoadMoreEnable()) {
            mAdapter.setEnableLoadMore(true);
        }

        String keywords = mTitlebarSearchEdt.getText().toString().trim();

        if (keywords.length() > 0) {
            // Only a positive second-city coordinate pair selects SECOND_LOC_CITY; for example,
            // lon 0 with lat 30 falls back to CURRENT_LOC_CITY.
            if (Constant.SECOND_CITY_LON > 0f && Constant.SECOND_CITY_LAT > 0f) {
                requestKeywords(Constant.SECOND_LOC_CITY, keywords);
            } else {
                requestKeywords(Constant.CURRENT_LOC_CITY, keywords);
            }
        } else {
            // The nearby search takes no page index, yet a first call still counts in mFirstPages
            // so its answer replaces the list; calls with mIndex above 0 append.
            if (addressSearch.mIndex == 0) addressSearch.mFirstPages++;
            mLocalSearch.search(new EPLocation(Constant.MAP_CHOOSE_LAT_ASSISTANT, Constant.MAP_CHOOSE_LON_ASSISTANT));
        }

    }

    private void requestKeywords(String city, String keywords) {
        // An empty city returns before mFirstPages changes, so no answer is expected and the list
        // is not cleared.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(keywords))
            return;

        if (addressSearch.mIndex == 0) addressSearch.mFirstPages++;
        search.search(addressSearch.mIndex, keywords, city);
    }

    /**
     * Static, so it holds no reference to the activity; its only state is the adapter and the two
     * counters the activity reads and writes.
     */
    private static class AddressSearch implements AddressSearchListener {
        private CommonAddressAdapter mAdapter;
        private int mIndex = 0;
        // First-page requests not yet answered: each of their answers replaces the list.
        private int mFirstPages = 0;

        public CommonAddressAdapter getmAdapter() {
            return mAdapter;
        }

        public void setmAdapter(CommonAddressAdapter mAdapter) {
            this.mAdapter = mAdapter;
        }

        @Override
        public void searchCall(@NotNull ArrayList<SearchPoisBean> models) {
            // The answer to a new query (page 0) clears the list before results are added, also
            // when an earlier query's answer has already filled it.
            if (mFirstPages > 0) {
                mFirstPages--;
                mIndex = 0;
                mAdapter.setNewData(new ArrayList<>());
            }
            // Example: the first answer to a new query leaves mIndex at 1, so the next load more
            // requests page 1.
            mIndex += 1;

            // An empty page marks loading finished so load more stops; a non-empty one lets it
            // fire again.
            if (models.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }

            List<ReversalLocationInfo.ResultBean.PoisBean> list = new ArrayList<>();
            for (SearchPoisBean model : models) {
                ReversalLocationInfo.ResultBean.PoisBean poisBean = new ReversalLocationInfo.ResultBean.PoisBean();
                poisBean.setName(model.getName());
                poisBean.setAddr(model.getAddr());
                poisBean.setDistance(model.getDistance());
                ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
                // Latitude goes into X and longitude into Y.
                pointBean.setX(model.getPoint().getLat());
                pointBean.setY(model.getPoint().getLng());
                poisBean.setPoint(pointBean);

                list.add(poisBean);
            }
            // If every converted item is already listed, nothing is added and load more ends; an
            // empty answer always takes this branch, since any list contains all of an empty one.
            if (mAdapter.getData().containsAll(list)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
