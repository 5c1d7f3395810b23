/*
 * Shows a city picker: a sectioned list of all cities topped by a header with the current location
 * and a three-column hot-city grid, a letter bar on the right, and a search box. The presenter
 * made in initData loads the data and hands it back through notifyAllCityRcy and notifyHotCityRcy,
 * while process shows a loading animation that onRequestComplete cancels. Letter-bar jumps and
 * list scrolling share mClickScrollPositionBar, mNeedSecondScroll and mAimScrollPosition, so a
 * jump ends with its target at the top without the bar being repainted mid-jump. Picking a city
 * posts a CityChooseEvent on EventBus and closes; the header's current-location button posts
 * InitCityEvent instead.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.HostCityInfo;
import com.renvodor.view.bean.model.CitySection;
import com.renvodor.view.eventbus.CityChooseEvent;
import com.renvodor.view.eventbus.InitCityEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.adapter.CityChooseAdapter;
import com.renvodor.view.mvp.adapter.HotCityAdapter;
import com.renvodor.view.mvp.contract.CityChooseActivityContract;
import com.renvodor.view.mvp.presenter.CityChooseActivityPresenter;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.ChineseCharToEn;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.constant.Constant;
import com.renvodor.view.weight.scrollingPositionBar.ScrollingPositionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityChooseActivity extends BaseActivity implements CityChooseActivityContract.View {

    //全部城市recyclerView
    @BindView(R.id.city_choose_rcy)
    RecyclerView mCityChooseRcy;

    //悬浮 依当前城市
    @BindView(R.id.current_city)
    TextView mCurrentCityTV;

    //右侧定位条
    @BindView(R.id.city_choose_position_bar)
    ScrollingPositionBar mScrollingPositionBar;

    //搜索框
    @BindView(R.id.city_choose_title_bar_edt)
    EditText mTitleSearchBar;

    //取消按钮
    @BindView(R.id.city_choose_title_bar_cancel)
    TextView mCancelBtn;

    //当前城市区域标志 （全部城市-》北京）之北京

    private TextView mCurrentCityBlock;

    //当前城市区域 (全部城市 -》北京）之全部城市
    LinearLayout mCurrentCityBtn;

    /**
     * Grid inside the list header; it is reassigned each time getHeaderView inflates a new header.
     */
    private RecyclerView mHotCityRcy;

    private CityChooseAdapter mAdapter;

    private HotCityAdapter mHotCityAdapter;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * True while a scroll started from the letter bar is running, so onScrolled stops repainting
     * the bar; cleared when scrolling goes idle with no second pass pending, or when the target is
     * already at the top.
     */
    private boolean mClickScrollPositionBar;

    //需要第二次滚动
    private boolean mNeedSecondScroll;

    //滚动目标位置
    private int mAimScrollPosition;

    //所有城市数据
    private List<CitySection> mCitySectionsList;


    /**
     * Created in initData; initView needs it already set to get the list decoration.
     */
    private CityChooseActivityContract.Presenter mPresenter;

    /**
     * 跳转视图
     * @param context
     * @param bundle
     */
    public static void startActivity(Context context,Bundle bundle){
        // The bundle's extras are copied onto the intent used to open this activity.
        Intent intent = new Intent(context,CityChooseActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_city_choose;
    }

    @Override
    protected void initData() {
        // The presenter and both adapters are built here because initView attaches them to views
        // and calls mPresenter.getRcyDecoration.
        mPresenter = new CityChooseActivityPresenter(this);
        mPresenter.initData();

        mLinearLayoutManager = new ErrorLinearLayoutManager(this);
        // Both adapters start empty; the real lists arrive later via notifyAllCityRcy and
        // notifyHotCityRcy.
        List<CitySection> citySectionsList = new ArrayList<>();
        mAdapter = new CityChooseAdapter(citySectionsList);

        List<HostCityInfo.DataBean> hotCityList = new ArrayList<>();
        mHotCityAdapter = new HotCityAdapter(hotCityList);

    }

    @Override
    protected void initView() {
        mCurrentCityTV.setText(Constant.CURRENT_LOC_CITY);
        mCityChooseRcy.setAdapter(mAdapter);
        mCityChooseRcy.setLayoutManager(mLinearLayoutManager);
        mCityChooseRcy.addItemDecoration(mPresenter.getRcyDecoration());

        // The header takes list position 0, so the listeners below treat list position p as data
        // index p - 1 and data index i as position i + 1.
        mAdapter.addHeaderView(getHeaderView());
    }

    @Override
    protected void initViewListener() {
        // A letter tap finds the section header whose text equals that letter and jumps to it; the
        // special letter jumps to position 0, the header itself.
        mScrollingPositionBar.setScrollListener((position,value)->{
            mClickScrollPositionBar = true;

            if(value.equals(ResUtils.getString(R.string.sp_letter))){
                smoothScrollingToPositionAlignTop(0);
            }

            List<CitySection> citySections = mAdapter.getData();

            for(CitySection citySection : citySections){
                if(citySection.isHeader) {
                    if (citySection.header.equals(value)) {
                        // Shifts past the list header: a section header at data index 5 sits at
                        // list position 6.
                        mAimScrollPosition = mAdapter.getData().indexOf(citySection) + 1;
                        smoothScrollingToPositionAlignTop(mAimScrollPosition);
                    }
                }
            }
        });

        // Runs the stored second pass once the first smooth scroll settles; otherwise an idle
        // state ends the letter-bar jump.
        mCityChooseRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(!mNeedSecondScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mClickScrollPositionBar = false;
                }

                if(mNeedSecondScroll && newState == RecyclerView.SCROLL_STATE_IDLE){
                    mNeedSecondScroll = false;
                    smoothScrollingToPositionAlignTop(mAimScrollPosition);
                }
            }
        });

        mCityChooseRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Bar-driven jumps are skipped so the letter just tapped stays highlighted.
                if(mClickScrollPositionBar)return;
                //向上滑动
                if(dy < 0){
                    // Scrolling up: the first fully visible row maps to data index p - 1; if it is
                    // a city, the first letter of its name via ChineseCharToEn is shown, and only
                    // when it differs from the bar's letter.
                    int currentFirstPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if(currentFirstPosition >= 1){
                        //跳过可能第一个是header的情况
                        CitySection citySection = mAdapter.getData().get(currentFirstPosition - 1);
                        if(!citySection.isHeader){
                            String firstLetter = ChineseCharToEn.getInstance().getFirstLetter((String.valueOf(citySection.t.getName().charAt(0))));
                            if(!mScrollingPositionBar.getCurrentLetter().equals(firstLetter)){
                                mScrollingPositionBar.notifyPositionChanged(firstLetter);
                            }
                        }
                    }
                }
                //向下滑动
                if(dy > 0){
                    // Scrolling down only updates the bar when a section header becomes the first
                    // fully visible row.
                    int currentFirstPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if(currentFirstPosition >= 1){
                        //跳过可能第一个是header的情况
                        CitySection citySection = mAdapter.getData().get(currentFirstPosition - 1);
                        if(citySection.isHeader) {
                            mScrollingPositionBar.notifyPositionChanged(citySection.header);
                        }
                    }
                }
            }
        });

        mTitleSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit drops the header; clearing the text restores the full list and attaches
                // a freshly inflated header.
                if(mAdapter.getHeaderLayoutCount() > 0){
                    mAdapter.removeAllHeaderView();
                }
                String text = charSequence.toString();
                if(text.length()>0){
                    // Search results carry no section headers, so the letter bar has nothing to
                    // jump to and is hidden.
                    mScrollingPositionBar.setVisibility(View.GONE);
                    List<CitySection> citySectionList = queryCitySection(text);
                    mAdapter.setNewData(citySectionList);
                }else{
                    mScrollingPositionBar.setVisibility(View.VISIBLE);
                    mAdapter.setNewData(mCitySectionsList);
                    mAdapter.addHeaderView(getHeaderView());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //选择城市

        mAdapter.setOnItemClickListener((adapter,view,position)->{
            // Ignores clicks beyond the current data, and header rows are not selectable.
            List<CitySection> currentSections = adapter.getData();
            if(currentSections.size() <= position){
                return;
            }
            CitySection citySection = currentSections.get(position);
            if(!citySection.isHeader){
                EventBus.getDefault().post(new CityChooseEvent(citySection));
                finish();
            }
        });

        //取消选择
        mCancelBtn.setOnClickListener((v)-> finish());
    }

    @Override
    protected void initExtraData(Intent extraData) {

    }

    @Override
    protected void process() {
        // The animation shown here is cancelled in onRequestComplete and again in onDestroy, in
        // case the activity closes before the request ends.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.process();
    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void notifyAllCityRcy(List<CitySection> citySectionList) {
        // Kept so search can filter it and an empty query can restore it.
        mCitySectionsList = citySectionList;
        mAdapter.setNewData(citySectionList);
    }

    @Override
    public void notifyHotCityRcy(List<HostCityInfo.DataBean> hotCityList) {
        mHotCityAdapter.setNewData(hotCityList);
    }

    /**
     * 获取头部view
     */

    private View getHeaderView(){
        // Each call inflates a new header with no parent and rebinds mHotCityRcy,
        // mCurrentCityBlock, mCurrentCityBtn and the hot-city click listener to it.
        View headerView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.city_choose_header_view,null,false);
        mHotCityRcy = (RecyclerView) headerView.findViewById(R.id.hot_city_rcy);
        mHotCityRcy.setAdapter(mHotCityAdapter);
        mHotCityRcy.setLayoutManager(new GridLayoutManager(this,3));

        mCurrentCityBlock = (TextView) headerView.findViewById(R.id.current_location_city_block);
        mCurrentCityBtn = (LinearLayout) headerView.findViewById(R.id.current_location_city_btn);
        mCurrentCityBlock.setText(Constant.CURRENT_LOC_CITY);

        //点击回到最高级区域
        mCurrentCityBtn.setOnClickListener((v)->{
            EventBus.getDefault().post(new InitCityEvent());
            finish();
        });

        mHotCityAdapter.setOnItemClickListener((adapter,view,position)->{
            HostCityInfo.DataBean hotCity = (HostCityInfo.DataBean) adapter.getItem(position);
            // toCitySection lets hot-city picks reach listeners as the same CityChooseEvent that
            // list picks produce.
            EventBus.getDefault().post(new CityChooseEvent(hotCity.toCitySection()));
            finish();
        });

        return headerView;
    }


    /**
     * Scrolls so aimPosition ends at the top. With rows 10..20 attached: target 5 goes through
     * smoothScrollToPosition; target 14 is scrolled by its child's top, say 120 px; target 30 only
     * reaches the bottom on the first pass, so mNeedSecondScroll makes the idle listener call this
     * again, when it falls in the visible case.
     */
    private void smoothScrollingToPositionAlignTop(int aimPosition){
        // Layout positions of the first and last attached children bound what is on screen.
        int firstPosition = mCityChooseRcy.getChildLayoutPosition(mCityChooseRcy.getChildAt(0));
        int lastPosition = mCityChooseRcy.getChildLayoutPosition(mCityChooseRcy.getChildAt(mCityChooseRcy.getChildCount() - 1));

        //目标位置小于第一个可见位置
        if(aimPosition < firstPosition){
            mCityChooseRcy.smoothScrollToPosition(aimPosition);
        }
        //目标位置在可见范围（首位之间）
        else if(aimPosition <= lastPosition){
            int index = aimPosition - firstPosition;
            if(index >= 0 && index < mCityChooseRcy.getChildCount()){
                int top = mCityChooseRcy.getChildAt(index).getTop();
                // A top of 0 means no scroll will start and no idle event will clear the flag, so
                // it is cleared here.
                if(top == 0){
                    mClickScrollPositionBar = false;
                }
                mCityChooseRcy.smoothScrollBy(0,top);
            }
        }
        //目标位置大于最后一个可见位置
        else {
            mCityChooseRcy.smoothScrollToPosition(aimPosition);
            mAimScrollPosition = aimPosition;
            mNeedSecondScroll = true;
        }
    }


    /**
     * Returns the cities whose names contain the text, checked case-sensitively, with section
     * headers left out; empty when the full list has not arrived yet.
     */
    private List<CitySection> queryCitySection(String text){
        List<CitySection> citySectionList = new ArrayList<>();
        if(mCitySectionsList != null){
            for(CitySection citySection : mCitySectionsList){
                if(!citySection.isHeader){
                    if(citySection.t.getName().contains(text)){
                        citySectionList.add(citySection);
                    }
                }
            }
        }
        return citySectionList;
    }

}
