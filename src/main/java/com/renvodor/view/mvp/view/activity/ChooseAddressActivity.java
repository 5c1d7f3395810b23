/*
 * Runs a screen where the user picks a location on a map and fills in a contact name, phone and
 * extension, then hands the result back over EventBus. Intent extras are read first, a default
 * model is built when none is passed, and the presenter and tab adapter are created before the
 * views that depend on them. The map fragment and this activity talk through Bundles tagged with a
 * "key" entry: moveMap sends them out and locationCall receives them. The static STEP list is a
 * queue of pending work shared by stepShow and both notifyAddressName overloads. The static
 * Constant assistant coordinates are updated before each call to
 * mPresenter.notifyFragmentMapStatusChanged. On confirm, checkAddressValid writes the form into
 * mAddressModel, and only then is ChooseAddressClickEvent posted and the screen closed.
 */
package com.renvodor.view.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.model.base.interfaces.EPLocationListener;
import com.renvodor.model.base.interfaces.IEPLocationMapView;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.ParseAddress;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.eventbus.SearchAddressClickEvent;
import com.renvodor.view.func.autoinput.AutoInputActivity;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.adapter.CommonTabAdapter;
import com.renvodor.view.mvp.contract.ChooseAddressActivityContract;
import com.renvodor.view.mvp.presenter.ChooseAddressActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.TextUtils;
import com.renvodor.view.utils.constant.Constant;
import com.renvodor.view.weight.behavior.SuperBottomSheetBehavior;
import com.flyco.tablayout.SlidingTabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * * = 选择地址
 */
public class ChooseAddressActivity extends BaseActivity
        implements ChooseAddressActivityContract.View, SensorEventListener, EPLocationListener {
    /**
     * Step markers kept in STEP. STEP_TWO means the POI name and address should be shown,
     * STEP_THREE means the map should move to the model's point, and STEP_ONE is consumed by
     * notifyAddressName.
     */
    public static final String STEP_ONE = "STEP_ONE";
    public static final String STEP_TWO = "STEP_TWO";
    public static final String STEP_THREE = "STEP_THREE";
    public static final String STEP_END_THREE = "STEP_END_THREE";
    /**
     * Static and raw, so every instance shares it. It can hold the same marker twice, and each
     * remove call drops only the first occurrence.
     */
    public static final List STEP = new ArrayList();

    /**
     * Request code for the contact picker, matched in onActivityResult. The auto-input screen uses
     * request code 100.
     */
    private static final int PICK_CONTACT = 1;

    @BindView(R.id.choose_address_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.form_loc_approximately)
    RelativeLayout mSearchAddressBtn;
    @BindView(R.id.form_loc_approximately_txt)
    TextView mLocApproximately;
    @BindView(R.id.form_loc_approximately_txt_nav)
    TextView mLocNav;
    @BindView(R.id.form_loc_exact_txt)
    EditText mLocExactEdt;
    @BindView(R.id.form_person_tel_btn)
    ImageView mChooseTel;
    @BindView(R.id.choose_address_sheet_view)
    RelativeLayout mSheetView;
    @BindView(R.id.choose_address_sheet_relocation)
    RelativeLayout mRelationBtn;
    @BindView(R.id.form_person_name_txt)
    EditText mPersonNameEdt;
    @BindView(R.id.form_person_tel_txt)
    EditText mPersonTelEdt;
    @BindView(R.id.choose_address_loc_point)
    ImageView mLocPointImg;
    @BindView(R.id.choose_address_sheet_tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.choose_address_sheet_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.form_person_tel_extension)
    EditText mPersonTelExtensionEdt;
    @BindView(R.id.form_name_auto_input)
    View autoInput;

    /**
     * Created in initData; initView and every listener dereference it, so initData must run first.
     */
    private ChooseAddressActivityContract.Presenter mPresenter;

    private CommonTabAdapter mAdapter;

    /**
     * mFormType and mAddressType come from "CAAF" and "CAAT" (0 when absent) and are passed
     * unchanged into ChooseAddressClickEvent.
     */
    private int mFormType;
    private int mAddressType;
    /**
     * Also decides whether a blank name falls back to the account nickname in checkAddressValid.
     */
    private boolean mIsNeedRefreshAdd;

    /**
     * If the extras exist but carry no "CAABEAN", initExtraData replaces this with a model at the
     * default choose point.
     */
    private AddressModel mAddressModel;

    /**
     * When true and the POI has no name, process queues STEP_TWO again so the address labels fill
     * in once a name arrives.
     */
    private boolean mShowAddress = true;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChooseAddressActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void initExtraData(Intent intent) {
        Bundle bundle = intent.getExtras();
        // With no extras at all, the method returns here, so every field keeps its default and no
        // fallback model is built.
        if (null == bundle) {
            return;
        }
        if (bundle.containsKey("CAAF")) {
            this.mFormType = bundle.getInt("CAAF");
        }
        if (bundle.containsKey("CAAT")) {
            this.mAddressType = bundle.getInt("CAAT");
        }
        if (bundle.containsKey("CNRA")) {
            this.mIsNeedRefreshAdd = bundle.getBoolean("CNRA", false);
        }
        if (bundle.containsKey("CAABEAN")) {
            this.mAddressModel = bundle.getParcelable("CAABEAN");
        }
        if (bundle.containsKey("CAASA")) {
            this.mShowAddress = bundle.getBoolean("CAASA");
        }
        // Builds a POI whose X holds latitude and Y holds longitude; moveMap later receives X as
        // lat and Y as lng. The other four model strings start empty.
        if (null == mAddressModel) {
            ReversalLocationInfo.ResultBean.PoisBean poisBean = new ReversalLocationInfo.ResultBean.PoisBean();
            ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
            pointBean.setX(Constant.MAP_CHOOSE_LAT);
            pointBean.setY(Constant.MAP_CHOOSE_LON);
            poisBean.setPoint(pointBean);
            mAddressModel = new AddressModel(poisBean, "", "", "", "");
        }
        // Copies the model's point into the shared static assistant coordinates, so later
        // notifications start from this point.
        ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = mAddressModel.getPoisBean().getPoint();
        Constant.MAP_CHOOSE_LAT_ASSISTANT = pointBean.getX();
        Constant.MAP_CHOOSE_LON_ASSISTANT = pointBean.getY();
    }

    @Override
    protected void initData() {
        // setType runs before getTabTitles and getTabFragments, so whatever the presenter returns
        // for the tabs is fetched after it knows the address type.
        this.mPresenter = new ChooseAddressActivityPresenter(this);
        mPresenter.initData();
        mPresenter.setType(mAddressType);
        mAdapter = new CommonTabAdapter(getSupportFragmentManager(), mPresenter.getTabTitles(), mPresenter.getTabFragments());
    }

    @Override
    protected void initView() {
        mTitleBar.getCenterTextView().setText(mPresenter.getTitle(mAddressType, mFormType));
        mPersonNameEdt.setHint(mPresenter.getPersonNameHint(mAddressType));
        mPersonTelEdt.setHint(mPresenter.getPersonTelHint(mAddressType));
        mLocPointImg.setImageResource(mPresenter.getLocPointImg(mAddressType));

        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);

        // The emoji filters are attached after showBean, so they act on text entered later and not
        // on the text just loaded.
        showBean();

        mLocExactEdt.setFilters(TextUtils.getEmojiFilters());
        mPersonNameEdt.setFilters(TextUtils.getEmojiFilters());
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViewListener() {
        ChooseAddressActivity activity = this;
        // 顶部栏的操作
        mTitleBar.setListener((v, action, extra) -> {
            // Title-bar action 2 closes the screen; action 3 runs the confirm flow in
            // determineAddress.
            if (action == 2) {
                activity.finish();
            }
            if (action == 3) {
                activity.determineAddress();
            }
        });

        // 选择联系人
        mChooseTel.setOnClickListener((v) -> {
            // Asks for READ_CONTACTS. If it is granted, the contact picker opens with PICK_CONTACT
            // and its result reaches mPresenter.dealContractData; if it is denied, a toast is
            // shown.
            new RxPermissions(activity).request(Manifest.permission.READ_CONTACTS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                activity.startActivityForResult(intent, PICK_CONTACT);
                            } else {
                                ResUtils.showToast("无读取通讯录信息");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        });


        // 底部tab重新定位
        mRelationBtn.setOnClickListener((v) -> {
            // Relocate: overwrites the model's point with the user's position and moves the map
            // there. It then resets STEP to hold only STEP_TWO, so the next notifyAddressName call
            // refreshes the labels, and updates the assistant coordinates before notifying the
            // presenter.
            if (null == mAddressModel) {
                return;
            }
            ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = mAddressModel.getPoisBean().getPoint();
            pointBean.setX(Constant.USER_LAT);
            pointBean.setY(Constant.USER_LON);
            moveMap(pointBean.getX(), pointBean.getY());
            STEP.clear();

            STEP.add(STEP_TWO);
            Constant.MAP_CHOOSE_LAT_ASSISTANT = Constant.USER_LAT;
            Constant.MAP_CHOOSE_LON_ASSISTANT = Constant.USER_LON;
            mPresenter.notifyFragmentMapStatusChanged();
        });


        // 底部tab变化，设置透明度
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mSheetView.getLayoutParams();
        // The layout must give mSheetView a SuperBottomSheetBehavior; any other behavior makes
        // this cast throw.
        SuperBottomSheetBehavior behavior = (SuperBottomSheetBehavior) params.getBehavior();
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Expanded disables the relocate button and the sheet's nested scrolling.
                // Collapsed re-enables the button only. Every other state re-enables nested
                // scrolling.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mRelationBtn.setClickable(false);
                    mSheetView.setNestedScrollingEnabled(false);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mRelationBtn.setClickable(true);
                } else {
                    mSheetView.setNestedScrollingEnabled(true);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Fades the relocate button as the sheet rises: offset 0 gives alpha 1, offset 0.5
                // gives 0.5, and offset 1 gives 0.
                mRelationBtn.setAlpha(1 - slideOffset);
            }
        });

        // 地址搜索
        mSearchAddressBtn.setOnClickListener((v) -> {
            // The picked result returns through SearchAddressClickEvent in onMessageEvent, not
            // through onActivityResult.
            SearchAddressActivity.startActivity(activity, new Bundle());
        });

        autoInput.setOnClickListener(view -> {
            // Request code 100 is handled in onActivityResult.
            startActivityForResult(new Intent(activity, AutoInputActivity.class), 100);
        });

        // The map fragment must implement IEPLocationMapView. Registering this activity lets the
        // fragment call locationCall.
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.choose_address_map);
        if (fragmentById != null) {
            ((IEPLocationMapView) fragmentById).SPListener(this);
        }
    }

    /**
     * 设置给地图回调
     */
    private void sendLocationView(Bundle bundle) {
        // If the map fragment is not found, the bundle is dropped without notice.
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.choose_address_map);
        if (fragmentById != null) {
            ((IEPLocationMapView) fragmentById).onChanged(bundle);
        }
    }

    /**
     * 移动地图至用户指定点
     */
    private void moveMap(double lat, double lng) {
        // Message format read by the map fragment: "key" set to "move", plus "lat" and "lng"
        // doubles.
        Bundle bundle = new Bundle();
        bundle.putString("key", "move");
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        sendLocationView(bundle);
    }

    @Override
    protected void process() {
        // stepShow always handles STEP_TWO before STEP_THREE, whatever order they were added in.
        // So the labels are set first and then the map moves to the model's point, and both
        // markers are gone afterwards.
        this.mPresenter.process();

        STEP.clear();
        STEP.add(STEP_THREE);
        STEP.add(STEP_TWO);
        stepShow();

        // If the POI still has no name, STEP_TWO is queued again, so a later notifyAddressName
        // call adopts the incoming POI and fills the labels.
        if (mShowAddress && android.text.TextUtils.isEmpty(mAddressModel.getPoisBean().getName())) {
            STEP.add(STEP_TWO);
            mPresenter.notifyFragmentMapStatusChanged();
        }
    }

    /**
     * Each call consumes at most one occurrence of STEP_TWO and one of STEP_THREE. A marker added
     * twice stays pending once.
     */
    private void stepShow() {
        boolean twoContains = STEP.contains(STEP_TWO);
        if (twoContains) {
            STEP.remove(STEP_TWO);
            stepShowAddress();
        }
        boolean threeContains = STEP.contains(STEP_THREE);
        if (threeContains) {
            STEP.remove(STEP_THREE);
            setpMoveMapToBean();
        }
    }


    @Override
    public void setContractName(String name) {
        mPersonNameEdt.setText(name);
    }

    @Override
    public void setContractTel(String tel) {
        mPersonTelEdt.setText(tel);
    }

    @Override
    public void showMessage(String content) {
        ResUtils.showToast(content);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICK_CONTACT:
                // resultCode is not checked here; data goes to the presenter unchanged.
                mPresenter.dealContractData(data);
                break;
            case 100:
                // Null data, for example when the auto-input screen returns nothing, is ignored.
                // Otherwise the parsed contact fields go into the model and the form, and the
                // search screen opens with the parsed address text under "key".
                if (data == null) return;
                ParseAddress parcelableExtra = data.getParcelableExtra("data");
                mAddressModel.setName(parcelableExtra.getName());
                mAddressModel.setAddressDetail(parcelableExtra.getDetailsAddress());
                mAddressModel.setTel(parcelableExtra.getMobile());
                mAddressModel.setmTelExtension(parcelableExtra.getExt());
                showBean();
                Bundle bundle = new Bundle();
                bundle.putString("key", parcelableExtra.getAddresss());
                SearchAddressActivity.startActivity(this, bundle);
                break;
        }
    }

    // 选择地址后页面刷新
    @Subscribe(priority = 0)
    public void onMessageEvent(SearchAddressClickEvent searchAddressClickEvent) {
        // Subscriber for a search pick. It replaces the POI, queues both markers and runs stepShow
        // to fill the labels and move the map, which leaves STEP empty. It then pushes the new
        // point into the assistant coordinates and notifies the presenter.
        ReversalLocationInfo.ResultBean.PoisBean poisBean = searchAddressClickEvent.getPoisBean();
        mAddressModel.setPoisBean(poisBean);
        STEP.clear();
        STEP.add(STEP_TWO);
        STEP.add(STEP_THREE);
        stepShow();
        Constant.MAP_CHOOSE_LAT_ASSISTANT = poisBean.getPoint().getX();
        Constant.MAP_CHOOSE_LON_ASSISTANT = poisBean.getPoint().getY();

        mPresenter.notifyFragmentMapStatusChanged();
    }

    /**
     * 重新获取地址名称，showAddress
     */
    public void notifyAddressName(ReversalLocationInfo.ResultBean.PoisBean pois) {
        // The POI is adopted only while STEP_TWO is pending. stepShow then removes that STEP_TWO
        // and also handles any pending STEP_THREE.
        boolean twoContains = STEP.contains(STEP_TWO);
        if (twoContains) {
            mAddressModel.setPoisBean(pois);
            stepShow();
        }
        // A pending STEP_ONE is consumed once, and its only effect is to push this POI's point
        // into the assistant coordinates and notify the presenter.
        boolean threeContains = STEP.contains(STEP_ONE);
        if (threeContains) {
            STEP.remove(STEP_ONE);
            Constant.MAP_CHOOSE_LAT_ASSISTANT = pois.getPoint().getX();
            Constant.MAP_CHOOSE_LON_ASSISTANT = pois.getPoint().getY();
            mPresenter.notifyFragmentMapStatusChanged();
        }
    }

    /**
     * 用常用地址填充表单
     */
    public void notifyAddressName(CommonUseAddressListInfo.DataBean resultBean) {
        // Works like the overload above, but while STEP_TWO is pending it also overwrites tel,
        // extension, name and street number. It refreshes the form fields before stepShow updates
        // the location labels.
        ReversalLocationInfo.ResultBean.PoisBean pois = resultBean.toPoisBean();
        boolean twoContains = STEP.contains(STEP_TWO);
        if (twoContains) {
            mAddressModel.setPoisBean(pois);
            mAddressModel.setTel(resultBean.getMobile());
            mAddressModel.setmTelExtension(resultBean.getExt());
            mAddressModel.setName(resultBean.getName());
            mAddressModel.setAddressDetail(resultBean.getStreetNumber());
            showBean(); // 刷新view树
            stepShow();
        }
        boolean threeContains = STEP.contains(STEP_ONE);
        if (threeContains) {
            STEP.remove(STEP_ONE);
            Constant.MAP_CHOOSE_LAT_ASSISTANT = pois.getPoint().getX();
            Constant.MAP_CHOOSE_LON_ASSISTANT = pois.getPoint().getY();
            mPresenter.notifyFragmentMapStatusChanged();
        }
    }

    /**
     * Fills only the four editable fields; the location labels are set by stepShowAddress.
     */
    private void showBean() {
        mPersonTelEdt.setText(mAddressModel.getTel());
        mPersonNameEdt.setText(mAddressModel.getName());
        mPersonTelExtensionEdt.setText(mAddressModel.getmTelExtension());
        mLocExactEdt.setText(mAddressModel.getAddressDetail());
    }

    /**
     * 移动至bean指定点
     */
    private void setpMoveMapToBean() {
        // Passes X as latitude and Y as longitude, matching how initExtraData builds the default
        // point.
        if (mAddressModel != null) {
            ReversalLocationInfo.ResultBean.PoisBean.PointBean p = mAddressModel.getPoisBean().getPoint();
            moveMap(p.getX(), p.getY());
        }
    }

    /**
     * 步骤2:地址展示
     */
    private void stepShowAddress() {
        // A model with no POI leaves both labels unchanged.
        if (null == mAddressModel) {
            return;
        }
        ReversalLocationInfo.ResultBean.PoisBean pois = mAddressModel.getPoisBean();
        if (pois != null) {
            mLocApproximately.setText(pois.getName());
            mLocNav.setText(pois.getAddr());
        }
    }

    /**
     * 按钮事件：地址选择完毕
     */
    private void determineAddress() {
        // If validation fails, a toast is shown and the screen stays open. On success, the event
        // carries the model as checkAddressValid has just updated it.
        if (checkAddressValid()) {
            ChooseAddressClickEvent chooseAddressClickEvent =
                    new ChooseAddressClickEvent(mIsNeedRefreshAdd, mFormType, mAddressType, mAddressModel);
            EventBus.getDefault().post(chooseAddressClickEvent);
            this.finish();
        }
    }


    /**
     * 检查地址合法性
     *
     * @return true=合法，false=非法
     */
    private boolean checkAddressValid() {
        // The address is read from the label set by stepShowAddress, not from an edit field; only
        // the exact-address field is typed by the user.
        String address = mLocApproximately.getText().toString().trim();
        String exactAddress = mLocExactEdt.getText().toString().trim();
        String telExtension = mPersonTelExtensionEdt.getText().toString().trim();
        if (exactAddress.length() <= 0) {
            exactAddress = "";
        }
        // A blank name becomes the account nickname only when mIsNeedRefreshAdd is true; otherwise
        // it stays "".
        String name = mPersonNameEdt.getText().toString().trim();
        String nickName = mIsNeedRefreshAdd ? AccountUtils.getNickName() : "";
        if (name.length() <= 0) {
            name = nickName;
        }

        // Phone is checked before the address, so when both are empty only the phone message
        // appears.
        String tel = mPersonTelEdt.getText().toString().trim();
        if (android.text.TextUtils.isEmpty(tel)) {
            showMessage("手机号不能为空");
            return false;
        }

        if (android.text.TextUtils.isEmpty(address)) {
            showMessage("请选择地址");
            return false;
        }

        // The model is written only after every check passes, so a failed attempt leaves it
        // untouched.
        mAddressModel.setAddressDetail(exactAddress);
        mAddressModel.setName(name);
        mAddressModel.setTel(tel);
        mAddressModel.setmTelExtension(telExtension);
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 放置地图滑动与底部sheet策略处理！
     */
    public RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            setScrollable(mSheetView, rv);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    /**
     * Does nothing unless the view's params are CoordinatorLayout params with a
     * SuperBottomSheetBehavior.
     */
    private void setScrollable(View view, RecyclerView recyclerView) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (behavior instanceof SuperBottomSheetBehavior) {
                // 有nestedScroll滑动嵌套时，需要精确到具体的可滚动控件
                ((SuperBottomSheetBehavior) behavior).setNestedScrollingChildRef(recyclerView);
            }
        }
    }

    @Override
    public void locationCall(@NotNull Bundle bundle) {
        // A bundle without "key" yields "", which matches no case and is ignored.
        String key = bundle.getString("key", "");
        switch (key) {
            case "move":
                STEP.clear();
                STEP.add(STEP_TWO);
                // Resets STEP to hold only STEP_TWO, reads "lat" and "lon" with 0.0 for any
                // missing entry, and notifies the presenter.
                Constant.MAP_CHOOSE_LAT_ASSISTANT = bundle.getDouble("lat", 0.0);
                Constant.MAP_CHOOSE_LON_ASSISTANT = bundle.getDouble("lon", 0.0);
                mPresenter.notifyFragmentMapStatusChanged();
                break;
        }
    }
}
