/*
 * Runs the home screen: a tabbed ViewPager, a map fragment found by id, a line of text about
 * nearby couriers, two default-address tips, and title-bar shortcuts. Location comes from EventBus
 * events, map callbacks and button clicks, and each one writes the shared Constant coordinates.
 * The same steps follow each time: the map is moved, the presenter is asked for nearby couriers,
 * and its answer comes back through refreshSentUserTags to drawCourier. initData must run before
 * initView because it creates mPresenter and mAdapter. A tag on mLocationInfo and the
 * isListenerLocation flag control whether location updates may trigger a new query.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zensalix.thread.LogUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvodor.model.base.interfaces.EPLocationListener;
import com.renvodor.model.base.interfaces.IEPLocationMapView;
import com.renvodor.model.map.data.Location;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.AllCityInfo;
import com.renvodor.view.bean.info.AppVersionInfo;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.SentUsersInfo;
import com.renvodor.view.database.SharedPreferencesHelper;
import com.renvodor.view.eventbus.AccountInvalidEvent;
import com.renvodor.view.eventbus.CityChooseEvent;
import com.renvodor.view.eventbus.InitCityEvent;
import com.renvodor.view.eventbus.LocationEvent;
import com.renvodor.view.eventbus.LoginSucceedEvent;
import com.renvodor.view.func.action.ActionActivity;
import com.renvodor.view.func.sign.SignActivity;
import com.renvodor.view.modules.mine.MyActivity;
import com.renvodor.view.mvp.ActivityManager;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.adapter.CommonTabAdapter;
import com.renvodor.view.mvp.contract.ActionContract;
import com.renvodor.view.mvp.contract.HomeActivityContract;
import com.renvodor.view.mvp.presenter.ActionPresenter;
import com.renvodor.view.mvp.presenter.HomeActivityPresenter;
import com.renvodor.view.mvp.view.dialog.NewPeopleDialog;
import com.renvodor.view.mvp.view.dialog.RedPocketDialog;
import com.renvodor.view.mvp.view.dialog.VersionUpdateDialog;
import com.renvodor.view.utils.ClickUtils;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.constant.Constant;
import com.flyco.tablayout.SlidingTabLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class HomeActivity extends BaseActivity implements HomeActivityContract.View,
        SensorEventListener,
        EPLocationListener,
        ActionContract.View {

    /**
     * Static reference to the last created HomeActivity. It is cleared in onDestroy.
     */
    public static Context mInstance;

    /**
     * Copies the whole bundle into the intent's extras, so callers pass everything through one
     * Bundle.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // get layout resource id of this Activity.
    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_home;
    }

    // init some data would be used in initView/initListener
    @Override
    protected void initData() {
        // mInstance is set before the presenter is created, so code reached from the presenter's
        // constructor or initData can already see it.
        mInstance = this;
        // The presenter has to be built and initialised before the adapter, because the adapter's
        // titles and fragments come from it.
        mPresenter = new HomeActivityPresenter(this);
        mPresenter.initData();
        mAdapter = new CommonTabAdapter(getSupportFragmentManager(),
                mPresenter.getTabTitles(),
                mPresenter.getTabFragments());
    }

    @BindView(R.id.home_title)
    TextView mTitle;

    @BindView(R.id.home_title_left_btn)
    RelativeLayout mTitleLeftBtn;

    @BindView(R.id.home_relocation)
    RelativeLayout mRelocationBtn;

    @BindView(R.id.home_marquee_view)
    MarqueeView mMarqueeView;

    @BindView(R.id.home_sign_in)
    View mSignIn;

    @BindView(R.id.home_city_btn)
    LinearLayout mCityBtn;

    @BindView(R.id.home_tip_btn)
    View mTipBtn;

    @BindView(R.id.home_action_btn)
    View mActionBtn;

    @BindView(R.id.home_tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.home_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.home_location_info)
    TextView mLocationInfo;

    @BindView(R.id.rl_address)
    View vAddressUsual;
    @BindView(R.id.iv_address_close)
    ImageView ivAddressUsual;
    @BindView(R.id.tv_address)
    TextView tvAddressUsual;

    @BindView(R.id.rl_address1)
    View vAddressUsual1;
    @BindView(R.id.iv_address1_close)
    ImageView ivAddressUsual1;
    @BindView(R.id.tv_address1)
    TextView tvAddressUsual1;


    /**
     * Holds the tab fragments; created in initData and attached to mViewPager in initView.
     */
    private CommonTabAdapter mAdapter;
    private HomeActivityContract.Presenter mPresenter;
    /**
     * Built while the activity is being constructed, so it exists before any lifecycle method or
     * event handler uses it.
     */
    private ActionPresenter mActionPresenter = new ActionPresenter(this);
    /**
     * One-shot gate for LocationEvent: the first accepted event clears it, so later location
     * events do not move the map again. onCreate and LoginSucceedEvent set it back to true.
     */
    private boolean isListenerLocation = true;
    /**
     * Only set when a positive red-pocket amount arrives; onGetRedPocketAmountComplete reuses this
     * same dialog.
     */
    private RedPocketDialog mRedPocketDialog;

    // 初始化View
    @Override
    protected void initView() {
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        // 绑定ViewPager
        mTabLayout.setViewPager(mViewPager);
        // 翻页监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.w("wxy-HomeActivity", "viewpager:onPageSelected(" + position + ")");
                // Every page change is reported to the presenter, which decides how that tab's
                // fragment is shown.
                mPresenter.showFragment(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.w("wxy-HomeActivity", "viewpager:onPageScrollStateChanged(" + state + ")");
            }
        });
        // 设置默认地址文字
        CommonUseAddressListInfo.DataBean dataBean = Constant.DEFAULT_ADDRESS;
        // The tip text reads "address", a line break, then "name mobile". It is filled in here but
        // both tips start hidden until showReceiverAddress or showStartAddress is called.
        if (dataBean != null) {
            String address = dataBean.getAddress() + "\n"
                    + dataBean.getName() + " "
                    + dataBean.getMobile();
            tvAddressUsual1.setText(address);
            tvAddressUsual.setText(address);
        }
        vAddressUsual.setVisibility(View.GONE);
        vAddressUsual1.setVisibility(View.GONE);
        // The page listener does not fire for the page that is already shown, so the first tab is
        // reported to the presenter by hand.
        mPresenter.showFragment(0);
    }

    @Override
    protected void initViewListener() {
        ivAddressUsual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vAddressUsual.setVisibility(View.GONE);
            }
        });
        ivAddressUsual1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vAddressUsual1.setVisibility(View.GONE);
            }
        });

        // The receiver tip (vAddressUsual) hands the default address to the presenter as the
        // receiver and then hides itself.
        tvAddressUsual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.choiceReceiverAddress(Constant.DEFAULT_ADDRESS);
                vAddressUsual.setVisibility(View.GONE);
            }
        });

        // The start tip (vAddressUsual1) is the same but passes the default address as the start
        // point.
        tvAddressUsual1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.choiceStartAddress(Constant.DEFAULT_ADDRESS);
                vAddressUsual1.setVisibility(View.GONE);
            }
        });

        HomeActivity activity = this;
        // Like the city, tip and sign-in buttons, this one sends a logged-out user to
        // LoginActivity instead of the target screen.
        mTitleLeftBtn.setOnClickListener(view -> {
            if (!AccountUtils.isLogin()) {
                LoginActivity.startActivity(activity, new Bundle());
            } else {
                activity.startActivity(new Intent(activity, MyActivity.class));
            }
        });

        mRelocationBtn.setOnClickListener(view -> {
            // A latitude of Double.MIN_VALUE is taken to mean no fix yet. In that case the button
            // only asks for location permission and starts location, and does not move the map.
            if (Constant.USER_LAT == Double.MIN_VALUE) {
                if (!PermissionUtils.isGranted("android.permission-group.LOCATION")) {
                    PermissionUtils.permission("android.permission-group.LOCATION")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    // Even when the permission callback reports success, the group
                                    // is checked again. A toast is shown if it is still not
                                    // granted, but location is started either way.
                                    if (!PermissionUtils.isGranted("android.permission-group.LOCATION")) {
                                        ToastUtils.showShort("请检查是否设置GPS权限");
                                    }
                                    BaseApplication.getInstance().startLocation();
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.showShort("禁止GPS权限");
                                }
                            })
                            .request();
                }
            } else {
                // Clearing the tag lets map "move" callbacks query nearby couriers again. Then the
                // map and the nearby query are reset to the user's own position.
                mLocationInfo.setTag(null);
                Constant.MAP_CHOOSE_LAT = Constant.USER_LAT;
                Constant.MAP_CHOOSE_LON = Constant.USER_LON;
                moveMap(Constant.USER_LAT, Constant.USER_LON);
                mPresenter.getNearbySentUsers(Constant.MAP_CHOOSE_LAT, Constant.MAP_CHOOSE_LON);
                mTitle.setText(Constant.CURRENT_LOC_CITY);
                // 因为打开了重新定位所以清除第二个城市的定位
                Constant.SECOND_CITY_LAT = 0.0;
                Constant.SECOND_CITY_LON = 0.0;
            }
        });

        mSignIn.setOnClickListener(view -> {
            if (AccountUtils.isLogin()) {
                activity.startActivity(new Intent(activity, SignActivity.class));
            } else {
                LoginActivity.startActivity(activity, new Bundle());
            }
        });

        mCityBtn.setOnClickListener(view -> {
            if (!AccountUtils.isLogin()) {
                LoginActivity.startActivity(activity, new Bundle());
            } else {
                CityChooseActivity.startActivity(activity, new Bundle());
            }
        });
        mTipBtn.setOnClickListener(view -> {
            if (!AccountUtils.isLogin()) {
                LoginActivity.startActivity(activity, new Bundle());
            } else {
                UserTipsActivity.startActivity(activity, new Bundle());
            }

        });
        // Unlike the other buttons, this one opens the action screen whether or not the user is
        // logged in.
        mActionBtn.setOnClickListener(view -> ActionActivity.startActivity(activity, null));
    }

    // get data from intent.
    @Override
    protected void initExtraData(Intent intent) {
    }

    // process logic code
    @Override
    protected void process() {

        // The presenter's work is started first. The push binding and the version check below do
        // not depend on its result.
        mPresenter.process();

        // 已登录时把用户ID绑定到阿里推送账号
        int userID = AccountUtils.getID();
        // A non-negative ID means there is an account to bind to the push service. The callbacks
        // only log the outcome and never retry.
        if (userID >= 0) {
            String account = String.valueOf(userID);
            Log.w("LoginActivityModel", "阿里推送：bindAccount("
                    + account + ")");
            LogUtils.w("LoginActivityModel", "阿里推送：bindAccount("
                    + account + ")");
            PushServiceFactory.getCloudPushService()
                    .bindAccount(account, new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Log.w("LoginActivityModel",
                                    "阿里推送：bindAccount()-onSuccess(" + s + ")");
                            LogUtils.w("LoginActivityModel",
                                    "阿里推送：bindAccount()-onSuccess(" + s + ")");
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            Log.w("LoginActivityModel",
                                    "阿里推送：bindAccount()-onFailed(" + s + "," + s1 + ")");
                            LogUtils.w("LoginActivityModel",
                                    "阿里推送：bindAccount()-onFailed(" + s + "," + s1 + ")");
                        }
                    });
        }

        // 版本更新检查
        mPresenter.getNewestVersion();
    }

    // show error message to user.
    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }


    //============================= HomeActivityContract.View

    @Override
    public void refreshSentUserTags(List<SentUsersInfo.DataBean> sentUsersInfo) {
        // Each DataBean becomes one map Location from its lat/lng, in list order. An empty list
        // still reaches drawCourier, which then shows the minimum count.
        ArrayList<com.renvodor.model.map.data.Location> locationList = new ArrayList<>();
        for (SentUsersInfo.DataBean dataBean : sentUsersInfo) {
            locationList.add(new com.renvodor.model.map.data.Location(dataBean.getLat(), dataBean.getLng()));
        }
        drawCourier(locationList);
    }

    @Override
    public void onGetNewestVersionComplete(AppVersionInfo.DataBean dataBean) {
        // Stops when there is no data or no code, and when getIsOpen is 0. Otherwise the code
        // string is parsed as an int and compared with the installed versionCode.
        if (dataBean == null || dataBean.getCode() == null) {
            return;
        }

        if (dataBean.getIsOpen() == 0) return; // 不开放走.
        if (hasNewVersion(Integer.valueOf(dataBean.getCode()))) {
            // 之前已经选择了不更新
            if (((String) SharedPreferencesHelper.get(getBaseContext(), "versionCode", "0.0")).equals(dataBean.getCode()) && dataBean.getIsForce() == 0) {
                return;
            }
            // The code is saved before the dialog opens, so a non-forced dialog for this version
            // is shown only once.
            SharedPreferencesHelper.put(getBaseContext(), "versionCode", dataBean.getCode());
            VersionUpdateDialog dialog = new VersionUpdateDialog(this, dataBean);
            if (dataBean.getIsForce() == 1) {
                dialog.setCancelableF();
            }
            dialog.show();
        }
    }

    @Override
    public void onGetRedPocketAmountComplete() {
        // Called after the dialog's open callback has asked the presenter for the amount; it tells
        // the same dialog that the pocket is opened.
        mRedPocketDialog.notifyRedPocketOpened();
    }

    @Override
    public void onGetRedPocketInfoComComplete(Double redPocketAmount) {
        // No dialog appears for zero or negative amounts. The dialog's callback starts the amount
        // request that leads to onGetRedPocketAmountComplete.
        if (redPocketAmount > 0) {
            mRedPocketDialog = new RedPocketDialog(this, redPocketAmount, () -> mPresenter.getRedPocketAmount());
            mRedPocketDialog.show();
        }
    }

    @Override
    public void notifyLocationTag(String s) {
        mLocationInfo.setText(s);
    }

    @Override
    public void hideUsualAddress() {
        vAddressUsual.setVisibility(View.GONE);
        vAddressUsual1.setVisibility(View.GONE);
    }

    /**
     * The receiver tip and the start tip are shown one at a time: showing this one always hides
     * vAddressUsual1. Without a default address, both end up hidden.
     */
    @Override
    public void showReceiverAddress() {
        CommonUseAddressListInfo.DataBean dataBean = Constant.DEFAULT_ADDRESS;
        if (dataBean != null) {
            String address = dataBean.getAddress() + "\n"
                    + dataBean.getName() + " "
                    + dataBean.getMobile();
            tvAddressUsual.setText(address);
            vAddressUsual.setVisibility(View.VISIBLE);
        } else {
            vAddressUsual.setVisibility(View.GONE);
        }
        vAddressUsual1.setVisibility(View.GONE);
    }

    @Override
    public void showStartAddress() {
        CommonUseAddressListInfo.DataBean dataBean = Constant.DEFAULT_ADDRESS;
        if (dataBean != null) {
            String address = dataBean.getAddress() + "\n"
                    + dataBean.getName() + " "
                    + dataBean.getMobile();
            tvAddressUsual1.setText(address);
            vAddressUsual1.setVisibility(View.VISIBLE);
        } else {
            vAddressUsual1.setVisibility(View.GONE);
        }
        vAddressUsual.setVisibility(View.GONE);
    }

    //============================ SensorEventListener
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any sensor event only refreshes the title, and only while no city has been picked (see
        // notifyLocationData).
        notifyLocationData();
    }


    //===================================================
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.doOnRestart();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for events before the direct LocationEvent call below, so events posted from
        // here on are received.
        EventBus.getDefault().register(this);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.home_map);
        // The map fragment is looked up by id and must implement IEPLocationMapView. If it is
        // absent, this activity gets no locationCall callbacks.
        if (fragment != null) {
            IEPLocationMapView iepLocationMapView = (IEPLocationMapView) fragment;
            iepLocationMapView.SPListener(this);
        }
        isListenerLocation = true;
        // Calls the handler directly, so a position known before this screen opened centres the
        // map. It needs mPresenter and the bound views to be set by this point.
        onMessageEvent(new LocationEvent());
    }

    private void sendLocationView(Bundle bundle) {
        // The fragment is looked up on every call. Bundles sent while it is absent are dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.home_map);
        if (fragment != null) {
            IEPLocationMapView iepLocationMapView = (IEPLocationMapView) fragment;
            iepLocationMapView.onChanged(bundle);
        }
    }

    private void moveMap(double lat, double lng) {
        Bundle bundle = new Bundle();
        // The bundle uses "key" = "move" with "lat" and "lng" as doubles; the map fragment reads
        // these names.
        bundle.putString("key", "move");
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        sendLocationView(bundle);
    }

    // 画骑兵位置
    private void drawCourier(ArrayList<com.renvodor.model.map.data.Location> locationList) {
        Bundle bundle = new Bundle();
        bundle.putString("key", "courier");
        bundle.putParcelableArrayList("courier", locationList);
        sendLocationView(bundle);
        int count = locationList.size();
        // The count shown is never below 15. For example, 3 couriers give 15, and 20 couriers give
        // "附近有超过20位小e哥", which is 12 chars long.
        count = count < 15 ? 15 : count;
        String str = MessageFormat.format("附近有超过{0}位小e哥", count);
        mLocationInfo.setText(str);
        int textAllCount = str.length();
        // The span bounds assume the fixed 5-char prefix. For count 20, textNumCount is 2 digits
        // plus the unit char, so 3, and the colours are: chars 0–5 mid_dark, 5–8 pre_orange, 8–12
        // mid_dark.
        int textHeadCount = 5;
        int textNumCount = String.valueOf(count).length() + 1;
        //颜色1
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ResUtils.getColor(R.color.mid_dark));
        //颜色2
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ResUtils.getColor(R.color.pre_orange));
        //设置文本
        SpannableStringBuilder builder = new SpannableStringBuilder(mLocationInfo.getText().toString());
        builder.setSpan(whiteSpan, 0, textHeadCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(redSpan, textHeadCount, textHeadCount + textNumCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(whiteSpan, textHeadCount + textNumCount, textAllCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字
        mLocationInfo.setText(builder);

        // The tag doubles as a flag: while it is non-null, "move" callbacks in locationCall return
        // early and do not query nearby couriers again. Choosing a city or relocating clears it.
        mLocationInfo.setTag(str);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // mInstance is only cleared if it still points to this instance, so a newer HomeActivity
        // that has already replaced it keeps its reference.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //判断是否双击退出
        if (ClickUtils.isDoubleClick()) {
            // A second press that ClickUtils counts as a double click closes every tracked
            // activity and then ends the process. A single press only shows a hint.
            ActivityManager.finishAllActivities();
            System.exit(0);
        } else {
            ResUtils.showToast("再按一次退出应用");
        }
    }

    @Subscribe
    public void onMessageEvent(LocationEvent event) {
        // No position yet: a latitude of 0 or Double.MIN_VALUE is ignored, and the gate stays
        // armed for a later event.
        if (Constant.USER_LAT == 0D) {
            return;
        }
        if (Constant.USER_LAT == Double.MIN_VALUE) {
            return;
        }
        if (!isListenerLocation) return;
        // The gate is closed before any work, so only the first valid event re-centres the map.
        isListenerLocation = false;
        mTitle.setText(Constant.CURRENT_LOC_CITY);
        // 因为打开了重新定位所以清除第二个城市的定位
        Constant.SECOND_CITY_LAT = 0.0;
        Constant.SECOND_CITY_LON = 0.0;

        Constant.MAP_CHOOSE_LAT = Constant.USER_LAT;
        Constant.MAP_CHOOSE_LON = Constant.USER_LON;
        moveMap(Constant.USER_LAT, Constant.USER_LON);
        mPresenter.getNearbySentUsers(Constant.MAP_CHOOSE_LAT, Constant.MAP_CHOOSE_LON);
    }


    boolean mIsFirstLoc = true; // 是否首次定位

    // 用户选择过城市后不再用当前定位城市作标题.
    private boolean mIsDefaultCity = true;

    // 选择城市事件
    @org.greenrobot.eventbus.Subscribe(priority = 100)
    public void onMessageEvent(CityChooseEvent events) {
        // Picking a city clears the tag so map "move" callbacks can query again. It also sets
        // mIsDefaultCity so sensor events stop overwriting the title.
        mLocationInfo.setTag(null);
        mIsDefaultCity = false;
        AllCityInfo.DataBean.ChildDateBean dataBean = events.getCitySection().t;
        mTitle.setText(dataBean.getName());
        // Lat and lng arrive as strings and are parsed with Double.valueOf, which throws on text
        // that is not numeric.
        notifyMapState(Double.valueOf(dataBean.getLat()), Double.valueOf(dataBean.getLng()));

        Constant.MAP_CHOOSE_LAT = Double.valueOf(dataBean.getLat());
        Constant.MAP_CHOOSE_LON = Double.valueOf(dataBean.getLng());

        // The chosen city is kept both as the map point and as the second-city coordinates and
        // name, for the presenter and fragments to read.
        Constant.SECOND_CITY_LAT = Double.valueOf(dataBean.getLat());
        Constant.SECOND_CITY_LON = Double.valueOf(dataBean.getLng());

        Constant.SECOND_LOC_CITY = events.getCitySection().t.getName();
        mPresenter.notifyFragmentMapStatusChanged(); // 城市有变化，通知mapFragment更新数据
        moveMap(Constant.MAP_CHOOSE_LAT, Constant.MAP_CHOOSE_LON);
        mPresenter.getNearbySentUsers(Constant.MAP_CHOOSE_LAT, Constant.MAP_CHOOSE_LON);
    }

    // 初始化城市
    @org.greenrobot.eventbus.Subscribe(priority = 0)
    public void onMessageEvent(InitCityEvent events) {
        // Resets the map point and the second city to the user's location. Unlike CityChooseEvent,
        // it leaves mIsDefaultCity and the location tag unchanged.
        notifyMapState(Constant.USER_LAT, Constant.USER_LON);
        mTitle.setText(Constant.CURRENT_LOC_CITY);

        Constant.MAP_CHOOSE_LAT = Constant.USER_LAT;
        Constant.MAP_CHOOSE_LON = Constant.USER_LON;

        Constant.SECOND_CITY_LAT = 0.0;
        Constant.SECOND_CITY_LON = 0.0;
        mPresenter.notifyFragmentMapStatusChanged(); // 城市有变化，通知mapFragment更新数据

        // Subscribers with lower priority do not receive this event. EventBus only allows this
        // from a handler running on the posting thread.
        EventBus.getDefault().cancelEventDelivery(events); // 取消事件继续分发
        mPresenter.getNearbySentUsers(Constant.MAP_CHOOSE_LAT, Constant.MAP_CHOOSE_LON);
    }

    // 登录成功
    @org.greenrobot.eventbus.Subscribe(priority = 0)
    public void onMessageEvent(LoginSucceedEvent events) {
        // Logging in re-arms the location gate so the map re-centres. The presenter then refreshes
        // order state, activity status and red-pocket info.
        isListenerLocation = true;
        onMessageEvent(new LocationEvent());
        // 获取用户当前是否有订单在执行
        mPresenter.notifyServiceState();
        // 获取活动状态
        mActionPresenter.actionStatus();
        mPresenter.getRedPocket();
    }

    // 账号无效时触发的事件
    @Subscribe(priority = 0) // 定义该方法的执行顺序优先级为0
    @Override
    public void onMessageEvent(AccountInvalidEvent events) {
        // Clears the stored login and opens LoginActivity; this screen stays in the back stack.
        AccountUtils.loginOut();
        LoginActivity.startActivity(this, new Bundle());
    }


//---------------------------

    private void notifyLocationData() {
        // The title follows the current location city only until the user picks a city.
        if (mIsDefaultCity) {
            mTitle.setText(Constant.CURRENT_LOC_CITY);
        }
    }

    // 选择地址-地图移动
    public void notifyMapStateSearched(double lat, double lng) {
        // Records a searched point as the shared map choice. Later nearby-courier queries built
        // from Constant.MAP_CHOOSE_* use this point.
        Constant.MAP_CHOOSE_LAT = lat;
        Constant.MAP_CHOOSE_LON = lng;

        notifyMapState(lat, lng);

    }

    private boolean hasNewVersion(int server_version) {
        // Compares the server's int code with the installed versionCode. For example, server 36
        // against local 35 gives true.
        return server_version > Integer.valueOf(getVersionCode(this));
    }

    /*
     * 获取版本号
     *
     */
    public String getVersionCode(Context ctx) {
        // Returns the installed versionCode as a string. It falls back to "0" if the package
        // cannot be found.
        int version = 0;// 版本号默认为0
        String versionName = "0";
        // 获取包管理器
        PackageManager packageManager = ctx.getPackageManager();
        // 获取包信息
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            version = packageInfo.versionCode;
            versionName = version + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    // 地图位置事件
    @Override
    public void locationCall(@NotNull Bundle bundle) {
        // Only the "move" key is handled; any other key, or a missing one (read as ""), is
        // ignored.
        String bundleTag = bundle.getString("key", "");
        // 移动地图通知
        switch (bundleTag) {
            case "move":
                // While drawCourier's tag is set, map movement is not re-queried, so the courier
                // list stays as drawn.
                if (mLocationInfo.getTag() != null) {
                    return;
                }
                Constant.MAP_CHOOSE_LAT = bundle.getDouble("lat", 0);
                Constant.MAP_CHOOSE_LON = bundle.getDouble("lon", 0);
                mPresenter.getNearbySentUsers(Constant.MAP_CHOOSE_LAT, Constant.MAP_CHOOSE_LON);
                break;
        }
    }

    // 活动更新
    @Override
    public void actionStatus(Integer data) {
        // Only a status of exactly 1 opens the new-user dialog. The Integer is unboxed for the
        // comparison.
        if (1 == data) {
            new NewPeopleDialog(this).show();
        }
    }

    public void notifyMapState(double lat, double lng) {
    }
}
