/*
 * Confirms a delivery order: it reads a form type and a sender and receiver AddressModel from the
 * launching Intent, inflates the address block for that form type, and lets the user pick a
 * vehicle, goods type, time, remark, reward and coupon before submitting. Each pick updates fields
 * such as mCyclingWay, mGoodsTypeId, mType, appointDate, mCouponId, mCouponPrice and mAddPrice,
 * and most picks then ask ConfirmOrderActivityPresenter to recalculate the price from the full
 * set. The presenter replies through the View callbacks, which set mPriceDataBean and
 * mSentBtnEnable; the submit button checks these before calling toSentOrder. Address changes come
 * from EventBus events, common-address dialogs or the exchange button, and they rebuild the route
 * nodes, which clears the coupon. Most of them also reload district settings. The map fragment
 * gets the route as a Bundle through showRoute.
 */
package com.renvodor.view.mvp.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.interfaces.IEPMapView;
import com.renvodor.model.baseview.pickerview.builder.OptionsPickerBuilder;
import com.renvodor.model.baseview.pickerview.view.OptionsPickerView;
import com.renvodor.model.map.MapDistanceUtil;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.DistrictSettingInfo;
import com.renvodor.view.bean.info.Order;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.bean.model.CouponGroupSection;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.eventbus.ChooseCouponEvent;
import com.renvodor.view.eventbus.ChooseCouponSectionEvent;
import com.renvodor.view.eventbus.ChooseShopClickEvent;
import com.renvodor.view.eventbus.CleanFragmentDataEvent;
import com.renvodor.view.modules.coupon.ui.CouponUseActivity;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.ConfirmOrderActivityContract;
import com.renvodor.view.mvp.presenter.ConfirmOrderActivityPresenter;
import com.renvodor.view.mvp.view.dialog.CommonAddressDialog;
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog;
import com.renvodor.view.mvp.view.dialog.DynamicTipDialog;
import com.renvodor.view.mvp.view.dialog.GoodsSendTypeDialog;
import com.renvodor.view.mvp.view.dialog.InputTextDialog;
import com.renvodor.view.mvp.view.dialog.RewardDialog;
import com.renvodor.view.mvp.view.dialog.goodstype.GoodsTypeDialog_V2;
import com.renvodor.view.utils.ClickUtils;
import com.renvodor.view.utils.DensityUtils;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;
import com.renvodor.view.utils.constant.Constant;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the contract's View so the presenter can push price results, default vehicle and
 * goods type, the end of loading and order completion back into this screen.
 */
public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderActivityContract.View {
    /**
     * Created in initData; every district, price and order request goes through it, so no listener
     * that uses it may fire before initData has run.
     */
    private ConfirmOrderActivityContract.Presenter mPresenter;

    /**
     * Replaced by sender address events, shop events, common-address picks and the exchange
     * button; refreshRouteData turns its POI point into mStartNode.
     */
    private AddressModel mPostAddressModel;//寄件信息
    /**
     * Changed the same ways on the receiver side; its point becomes mEndNode and is copied to
     * Constant.MAP_CHOOSE_LAT/LON on receiver address events and on form-type-2 common-address
     * picks.
     */
    private AddressModel mReceiveAddressModel;//收件信息

    /**
     * Rebuilt only by refreshRouteData, with the point's X as latitude and Y as longitude;
     * showRoute and the price-detail and pay screens read both nodes.
     */
    private EPLocation mStartNode;//寄件-起始节点
    private EPLocation mEndNode;//收件-结束节点

    //业务
    private int mFormType;

    //距离差不多，弹出dialog的纬度标识
    private double mHashLatLon = 0.00;
    //显示距离差不多的dialog的次数counter
    private int mShowDistanceLikeCount = 0;

    //选择取件时间
    private OptionsPickerView mPickupPickView, mCustomTimerView;

    //价格返回之后的逻辑标记
    private boolean mSentBtnEnable = true;
    /**
     * Last accepted price response, set only in getCalculatePriceComplete when the addresses pass
     * the equality check; it stays null until then, and the premium, coupon, price-detail and
     * route code read it.
     */
    private OrderPriceInfo.DataBean mPriceDataBean;
    //自定义取件时间——时间点
    private String appointDate = "";
    //立即取件，预约取件
    private int mType = 0;
    //优惠券使用
    private int mCouponId = -2;//不选择-1
    /**
     * -1 means no vehicle chosen. The vehicle dialog or notifyDefaultVechicle sets it and
     * initDefaultOptions resets it, and -1 blocks submission and the coupon-driven price requests.
     */
    private int mCyclingWay = -1;//选择车型
    /**
     * -1 means no goods type. Form types other than 2 need one before submitting, while form type
     * 2 forces it to 0 at submit time.
     */
    private int mGoodsTypeId = -1;//托运之后为货物id
    /**
     * Passed as the mode argument of every price request; nothing in this class changes it from 0.
     */
    private int MODE = 0;
    /**
     * Filled from the remark dialog or the buy-remark EditText watcher. For form types other than
     * 2 it is also overwritten at submit with the remark hint's current text.
     */
    private String mRemark = "";//备注
    /**
     * Stays null until the reward dialog returns a value; a returned 0 restores the default reward
     * hint.
     */
    private Integer mAddPrice = null;//加价
    /**
     * Null until cleanCoupon or a coupon event sets it; every price request and the order
     * submission send it together with mCouponId.
     */
    private Double mCouponPrice;//优惠券金额

    /**
     * Holds whichever cancel dialog the title bar or back key built last, so onDestroy can dismiss
     * it if it is still showing.
     */
    CommonTemplateDialog commonTemplateDialog;

    @BindView(R.id.confirm_order_title_bar) CommonTitleBar mTitleBar;
    @BindView(R.id.confirm_order_relocation) RelativeLayout mRelocationBtn;
    /**
     * Only one of these three stubs is inflated, chosen by form type in initViewByFormType. Each
     * stub's layout must expose the same service_distribute_* ids, because every case looks up
     * those ids.
     */
    @BindView(R.id.confirm_order_address_distribute) ViewStub mAddressViewStubDistribute;
    @BindView(R.id.confirm_order_address_retrieve) ViewStub mAddressViewStubRetrieve;
    @BindView(R.id.confirm_order_address_buy) ViewStub mAddressViewStubBuy;
    /**
     * Its CoordinatorLayout behavior must be a BottomSheetBehavior, because initViewListener casts
     * it directly.
     */
    @BindView(R.id.confirm_order_bottom_sheet) NestedScrollView mBottomSheet;

    /**
     * Not annotation-bound: these views come from the inflated stub in initViewByFormType and stay
     * null when nothing was inflated, which is why initViewListener checks mPosterAddressName
     * first.
     */
    TextView   mPosterAddressName;
    TextView   mPosterInfo;
    TextView    mPosterCommonAddress;
    TextView   mReceiverAddressName;
    TextView   mReceiverInfo;
    TextView    mReceiverCommonAddress;
    ImageView   mExchangeBtn;

    //托运部分变量
    @BindView(R.id.list_goods_type) RelativeLayout mGoodsTypeBlock;//货物列表
    @BindView(R.id.goods_type_hint) TextView mGoodsTypeHint;//货物列表

    @BindView(R.id.list_send_type) RelativeLayout mSendTypeBlock;//路线列表
    @BindView(R.id.send_type_hint) TextView mSendTypeHint;//路线列表提示语
    @BindView(R.id.list_time) RelativeLayout mPickupTimeBlock;//时间列表
    @BindView(R.id.time_hint) TextView mTimeHintTv;//时间信息提示
    @BindView(R.id.time_name) TextView mTimeNameTv;//时间名称
    @BindView(R.id.confirm_sign_space) View mSignSpace;
    /**
     * Its initial state comes from the stored unlockCode in initView, and its checked value is
     * sent with the order.
     */
    @BindView(R.id.confirm_sign_btn) Switch mSignBtn;
    @BindView(R.id.list_remark) RelativeLayout mRemarkBlock;//备注列表
    @BindView(R.id.remark_hint) TextView mRemarkHint;//备注列表描述

    //智慧寄件的变量
    @BindView(R.id.list_premium) RelativeLayout mPremiumBlock;//加价列表
    @BindView(R.id.premium_hint) TextView mPremiumHint;//加价列表提示语
    @BindView(R.id.list_reward) RelativeLayout mRewardBlock;//打赏列表
    @BindView(R.id.reward_hint) TextView mRewardHint;//打赏列表提示语
    @BindView(R.id.list_coupon) RelativeLayout mCouponBlock;//优惠券列表
    @BindView(R.id.coupon_hint) TextView mCouponHint;//优惠券列表提示语

    @BindView(R.id.vip_coupon_dividing_line) View mVipCouponDividingLine;
    @BindView(R.id.list_vip_coupon) RelativeLayout mVipCouponBlock;
    @BindView(R.id.vip_coupon_hint) TextView mVipCouponHint;

    //智慧买的变量
    @BindView(R.id.list_buy_remark) RelativeLayout mBuyRemarkBlock;//备注列表
    /**
     * Visible only for form type 2. The watcher mirrors its text into mRemark, and it is the view
     * passed to hideSoftInput before the pickers open.
     */
    @BindView(R.id.buy_remark_hint) EditText mRemarkEdt;//备注列表描述

    //底部部分控件定义
    @BindView(R.id.confirm_order_dork_price) TextView mPriceTv;//下单价格
    @BindView(R.id.confirm_order_dork_price_unit) TextView mPriceUnitTv;//下单价格右侧单位
    @BindView(R.id.confirm_order_dork_price_detail) TextView mPriceDetailBtn;//下单价格pricedetail

    /**
     * Tapping it runs the submit checks in initViewListener before toSentOrder is called.
     */
    @BindView(R.id.confirm_order_pay) TextView mToPayBtn;//下单去支付按钮

    /**
     * Starts the screen with the given extras; initExtraData expects them under CAAF, COP and COR.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initExtraData(Intent intent) {
        // getExtras must not return null here. A missing CAAF reads as 0 through Bundle.getInt,
        // and missing parcelables leave both models null, which makes initViewByFormType skip
        // inflation.
        Bundle bundle = intent.getExtras();
        mFormType = bundle.getInt("CAAF");
        mPostAddressModel = bundle.getParcelable("COP");
        mReceiveAddressModel = bundle.getParcelable("COR");
    }

    @Override
    protected void initData() {
        // Builds the presenter with this view and lets it load its own data before the route nodes
        // are built.
        mPresenter = new ConfirmOrderActivityPresenter(this);
        mPresenter.initData();

        // Builds mStartNode and mEndNode and, through cleanCoupon, sets the coupon state to -2 and
        // 0.00 before any price request.
        refreshRouteData();

        // Created here so initViewListener can attach this one instance to the four address text
        // views; if it were still null there, those views would get no click handler.
        mChooseAddressBtnListener = new ChooseAddressBtnListener();
    }

    @Override
    protected void initView() {
        // Must run only once, because a ViewStub can be inflated just one time; the address views
        // used by the listeners come from this inflation.
        initViewByFormType();
        initPickView();

        // isVip returns an int here; only the value 1 makes the VIP coupon row and its divider
        // visible.
        if (AccountUtils.isVip() == 1) {
            mVipCouponDividingLine.setVisibility(View.VISIBLE);
            mVipCouponBlock.setVisibility(View.VISIBLE);
        }

        if (mPostAddressModel != null && mReceiveAddressModel != null) {
            // Called with false, so it only evaluates the two addresses and no warning dialog can
            // appear during start-up.
            isShowEqualsDialog(false);
        }

        // The switch starts checked only when the stored unlockCode equals 1.
        int isUnlocked = UserInfoUtils.INSTANCE.getInt("unlockCode");
        mSignBtn.setChecked(isUnlocked == 1);
    }

    @Override
    protected void initViewListener() {
        // Returns before any listener is attached when initViewByFormType inflated nothing; the
        // showRoute call at the end is skipped as well.
        if (mPosterAddressName == null) {
            return;
        }

        ConfirmOrderActivity activity = this;

        //标题栏Listener
        mTitleBar.setListener((view, action, v) -> {
            // Title-bar action 2 opens the same cancel dialog as onBackPressed: the negative
            // button finishes the activity, the positive one only dismisses the dialog.
            if (action == 2) {
                CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
                builder.setDialogType(1);
                builder.setImg(R.mipmap.ico_cancel_order);
                builder.setTitle(ResUtils.getString(R.string.cancel_order_title));
                builder.setTitleHint(ResUtils.getString(R.string.cancel_order_title_hint));
                builder.setNegativeBtnName(ResUtils.getString(R.string.cancel_order_negative));
                builder.setPositiveBtnName(ResUtils.getString(R.string.cancel_order_positive));
                builder.setNegativeBtnClickListener(dialog -> activity.finish());
                builder.setPositiveBtnClickListener(dialog -> dialog.dismiss());
                activity.commonTemplateDialog = builder.build(this);
                activity.commonTemplateDialog.show();
            }
        });

        //寄件地址Listener
        mPosterAddressName.setOnClickListener(mChooseAddressBtnListener);
        mPosterInfo.setOnClickListener(mChooseAddressBtnListener);
        //收件地址Listener
        mReceiverAddressName.setOnClickListener(mChooseAddressBtnListener);
        mReceiverInfo.setOnClickListener(mChooseAddressBtnListener);

        //寄件常用地址
        mPosterCommonAddress.setOnClickListener(view -> {
            if (!AccountUtils.isLogin()) {
                LoginActivity.startActivity(activity, new Bundle());
                return;
            }
            CommonAddressDialog dialog = new CommonAddressDialog(view.getContext());
            dialog.setOnCommonAddressClickListener((adapter, view1, position) -> {
                // The adapter item is cast to CommonUseAddressListInfo.DataBean and converted; an
                // item of another type would throw ClassCastException.
                activity.mPostAddressModel = AddressModel.toAddressModel(
                        ((CommonUseAddressListInfo.DataBean) adapter.getData().get(position)));
                activity.mPosterAddressName.setText(activity.mPostAddressModel.showAddress());
                activity.mPosterInfo.setText(activity.mPostAddressModel.showNameTel());
                dialog.dismiss();
                // A sender change resets vehicle and goods, rebuilds the route (which clears the
                // coupon) and reloads district settings behind the loading animation, which
                // requestComplete cancels.
                activity.initDefaultOptions();
                activity.refreshRouteData();
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(activity);
                activity.mPresenter.getDistrictSettings(activity.mFormType,
                        activity.mPostAddressModel, activity.mReceiveAddressModel);
            });
            dialog.show();
        });

        //收件常用地址
        mReceiverCommonAddress.setOnClickListener(view -> {
            if (!AccountUtils.isLogin()) {
                LoginActivity.startActivity(activity, new Bundle());
                return;
            }
            CommonAddressDialog dialog = new CommonAddressDialog(view.getContext());
            dialog.setOnCommonAddressClickListener((adapter, view1, position) -> {
                CommonUseAddressListInfo.DataBean commonUseAddress =
                        (CommonUseAddressListInfo.DataBean) adapter.getData().get(position);
                // For form type 2 the chosen receiver coordinates are also written to the shared
                // Constant fields.
                if (activity.mFormType == 2) {
                    Constant.MAP_CHOOSE_LAT = commonUseAddress.getLatitude();
                    Constant.MAP_CHOOSE_LON = commonUseAddress.getLongitude();
                }
                activity.mReceiveAddressModel = AddressModel.toAddressModel(commonUseAddress);
                activity.mReceiverAddressName.setText(activity.mReceiveAddressModel.showAddress());
                activity.mReceiverInfo.setText(activity.mReceiveAddressModel.showNameTel());
                dialog.dismiss();
                activity.refreshRouteData();
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(activity);
                activity.mPresenter.getDistrictSettings(activity.mFormType,
                        activity.mPostAddressModel, activity.mReceiveAddressModel);
            });
            dialog.show();
        });

        // Direct cast: the bottom sheet's layout params must carry a BottomSheetBehavior, or this
        // throws ClassCastException.
        CoordinatorLayout.Behavior baseBehavior = ((CoordinatorLayout.LayoutParams) mBottomSheet.getLayoutParams()).getBehavior();
        BottomSheetBehavior behavior = (BottomSheetBehavior) baseBehavior;
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A fully expanded sheet disables clicks on the title bar and relocation button
                // beneath it, and collapsing enables them again; other states leave them as they
                // were.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mTitleBar.setClickable(false);
                    mRelocationBtn.setClickable(false);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mTitleBar.setClickable(true);
                    mRelocationBtn.setClickable(true);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Fades both views as the sheet opens: a slideOffset of 0.25 gives alpha 0.75, and
                // full expansion at 1.0 gives 0.
                float startOffset = 1.0f - slideOffset;
                mTitleBar.setAlpha(startOffset);
                mRelocationBtn.setAlpha(startOffset);
            }
        });

        // 智慧取货--选择框形式
        // 选择车型
        mSendTypeBlock.setOnClickListener(view -> {
            // Returns when ClickUtils.isDoubleClick reports a rapid second tap, so the vehicle
            // dialog does not open twice.
            if (ClickUtils.isDoubleClick()) {
                return;
            }
            // Hides the keyboard from the buy-remark field before the dialog opens.
            KeyboardUtils.hideSoftInput(activity.mRemarkEdt);
            activity.requestGoodsSendType();
        });

        //取件时间
        mPickupTimeBlock.setOnClickListener(view -> activity.mPickupPickView.show());

        // 托运--选择框形式
        // 货物列表
        mGoodsTypeBlock.setOnClickListener(view -> {
            if (ClickUtils.isDoubleClick()) {
                return;
            }
            KeyboardUtils.hideSoftInput(activity.mRemarkEdt);
            activity.requestGoodsType();
        });
        // 托运 - 送件时间
        mPickupTimeBlock.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(activity.mRemarkEdt);
            activity.mCustomTimerView.setPicker(activity.mPresenter.getDays(),
                    activity.mPresenter.getHour(),
                    activity.mPresenter.getMin());
            activity.mCustomTimerView.show();
        });

        //备注列表
        mRemarkBlock.setOnClickListener(view -> {
            // The dialog returns the entered text. Non-empty text other than the 请填写备注 placeholder
            // is shown in low_black and anything else in pre_dark; the text is stored either way.
            InputTextDialog dialog = new InputTextDialog(view.getContext(), remark -> {
                activity.mRemark = remark;
                if (remark.length() > 0 &&
                        !"请填写备注".equals(remark)) {
                    activity.mRemarkHint.setTextColor(ResUtils.getColor(R.color.low_black));
                } else {
                    activity.mRemarkHint.setTextColor(ResUtils.getColor(R.color.pre_dark));
                }
                activity.mRemarkHint.setText(remark);
            });
            // Pre-fills the dialog only when a remark already exists.
            if (activity.mRemark.length() > 0) {
                dialog.setMessageContent(activity.mRemark);
            }
            dialog.show();
        });

        // Redraws the route on the map from the current nodes and price response.
        mRelocationBtn.setOnClickListener(view -> showRoute());

        //确认下单
        mToPayBtn.setOnClickListener(v -> {
            // The receiver phone is required in every form type, the sender phone only outside
            // form type 2.
            if (TextUtils.isEmpty(activity.mReceiveAddressModel.getTel())) {
                activity.showMessage("收件手机号不能为空");
                return;
            }
            if (activity.mFormType != 2 &&
                    TextUtils.isEmpty(activity.mPostAddressModel.getTel())) {
                activity.showMessage("发件手机号不能为空");
                return;
            }

            // Form types outside 0 to 2 submit nothing. The checks run in order, and each failure
            // shows a message and stops: no valid price (the price text itself is shown), no
            // vehicle, then, for types other than 2, no goods type or equal sender and receiver
            // phones, and finally the address check.
            switch (activity.mFormType) {
                default:
                    break;
                case 0:
                case 1:
                case 2:
                    if (!activity.mSentBtnEnable) {
                        activity.showMessage(activity.mPriceTv.getText().toString());
                        break;
                    }
                    if (activity.mCyclingWay == -1) {
                        activity.showMessage(ResUtils.getString(R.string.please_choose_send_type));
                        break;
                    }
                    if (activity.mFormType != 2) {
                        if (activity.mGoodsTypeId == -1) {
                            activity.showMessage(ResUtils.getString(R.string.goods_type_hint));
                            break;
                        }
                        if (activity.mReceiveAddressModel.getTel().equals(activity.mPostAddressModel.getTel())) {
                            activity.showMessage("收发件联系人手机不能相同");
                            break;
                        }

                        // Whatever the remark hint shows at submit time is sent as the remark.
                        activity.mRemark = activity.mRemarkHint.getText().toString();
                    } else {
                        // 智慧买
                        activity.mGoodsTypeId = 0;
                    }

                    // A true result means an address is missing, the models are equal or the
                    // coordinates match exactly, so nothing is sent. A nearby but different pair
                    // may show the warning dialog, yet it returns false, so the order still goes
                    // out.
                    if (activity.isShowEqualsDialog(true)) {
                        break;
                    }

                    // The loading animation stays until the presenter calls requestComplete.
                    LoadingAnimatorUtils.getInstance().showLoadingAnimator(activity);
                    // The seventh argument is the fixed value 2; every other argument comes from
                    // the current form state.
                    activity.mPresenter.toSentOrder(activity.mPostAddressModel,
                            activity.mReceiveAddressModel,
                            activity.mFormType,
                            activity.mCyclingWay,
                            activity.mType,
                            activity.appointDate,
                            2,
                            activity.mRemark,
                            activity.mCouponId,
                            activity.mCouponPrice,
                            activity.mAddPrice,
                            activity.mSignBtn.isChecked(),
                            activity.mGoodsTypeId);
                    break;
            }
        });

        //动态加价
        mPremiumBlock.setOnClickListener(view -> {
            // The dynamic-premium dialog needs a valid, non-placeholder price and a stored price
            // response before it can show its breakdown.
            if (!activity.mSentBtnEnable || activity.mPriceTv.getText().toString().equals(ResUtils.getString(R.string.confirm_order_dork_price))) {
                activity.showMessage(ResUtils.getString(R.string.price_is_null));
                return;
            }
            if (activity.mPriceDataBean == null) {
                activity.showMessage("动态加价获取错误");
                return;
            }
            new DynamicTipDialog(view.getContext(), activity.mPriceDataBean).show();
        });

        //打赏
        mRewardBlock.setOnClickListener(view -> {
            // Each reward choice updates the hint (0 restores the default, and 5 shows 加价5元) and
            // requests a new price that includes the reward.
            RewardDialog dialog = new RewardDialog(view.getContext(),
                    addPrice -> {
                        activity.mAddPrice = addPrice;
                        if (activity.mAddPrice == 0) {
                            activity.mRewardHint.setTextColor(ResUtils.getColor(R.color.pre_dark));
                            activity.mRewardHint.setText(R.string.reward_hint);
                        } else {
                            activity.mRewardHint.setTextColor(ResUtils.getColor(R.color.pre_orange));
                            activity.mRewardHint.setText(
                                    String.format("加价%s元", String.valueOf(addPrice)));
                        }
                        activity.mPresenter.getCalculatePrice(activity.mPostAddressModel,
                                activity.mReceiveAddressModel,
                                null,
                                activity.mCyclingWay,
                                activity.mFormType,
                                activity.mType,
                                activity.appointDate,
                                activity.MODE,
                                activity.mCouponId,
                                activity.mCouponPrice,
                                activity.mAddPrice,
                                activity.mGoodsTypeId);
                    });
            dialog.show();
        });

        //优惠券
        mCouponBlock.setOnClickListener(view -> {
            // The coupon screen needs a computed price, so the placeholder price text blocks it.
            if (activity.mPriceTv.getText().toString().equals(ResUtils.getString(R.string.confirm_order_dork_price))) {
                activity.showMessage(ResUtils.getString(R.string.error_price));
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("coupon_form", "form_choose_coupon");
            Double price;
            // Any failure here, including a null price response or a non-numeric price, falls back
            // to 0.00.
            try {
                price = Double.valueOf(activity.mPriceDataBean.getPrice());
            } catch (Exception e) {
                price = 0.00;
            }
            bundle.putDouble("price", price);
            ReversalLocationInfo.ResultBean.PoisBean.PointBean point = null;
            // The coupon location comes from the receiver for form type 0 and from the sender for
            // types 1 and 2; other types send no coordinates.
            switch (activity.mFormType) {
                default:
                    break;
                case 0:
                    point = activity.mReceiveAddressModel.getPoisBean().getPoint();
                    break;
                case 1:
                case 2:
                    point = activity.mPostAddressModel.getPoisBean().getPoint();
                    break;
            }
            // Only a null point skips the coordinates; the address's POI itself must not be null.
            if (point != null) {
                bundle.putDouble("lat", point.getX());
                bundle.putDouble("lng", point.getY());
            }
            Intent intent = new Intent(activity, CouponUseActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        });

        //PriceDetail
        mPriceDetailBtn.setOnClickListener(view -> {
            // Same placeholder guard. The detail screen receives the nodes, the price response,
            // distance and traffic under PSP, PEP, PDB, DISTANCE and TRAFFIC.
            if (activity.mPriceTv.getText().toString().equals(ResUtils.getString(R.string.confirm_order_dork_price))) {
                activity.showMessage(ResUtils.getString(R.string.price_is_null));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("PSP", activity.mStartNode);
            bundle.putParcelable("PEP", activity.mEndNode);
            bundle.putParcelable("PDB", activity.mPriceDataBean);
            bundle.putInt("DISTANCE", activity.mPriceDataBean.getDistance());
            bundle.putInt("TRAFFIC", activity.mPriceDataBean.getTraffic());
            PriceDetailActivity.startActivity(activity, bundle);
        });


        // Keeps mRemark in step with the buy-remark field; an empty field stores an empty string.
        mRemarkEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                activity.mRemark = charSequence.toString().length() > 0 ? charSequence.toString() : "";
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // Swaps sender and receiver, rebuilds the route (which clears the coupon) and requests a
        // new price, then animates the texts.
        mExchangeBtn.setOnClickListener(view -> {
            AddressModel temp = activity.mPostAddressModel;
            activity.mPostAddressModel = activity.mReceiveAddressModel;
            activity.mReceiveAddressModel = temp;

            //更新
            activity.refreshRouteData();
            activity.mPresenter.getCalculatePrice(activity.mPostAddressModel,
                    activity.mReceiveAddressModel,
                    null,
                    activity.mCyclingWay,
                    activity.mFormType,
                    activity.mType,
                    activity.appointDate,
                    activity.MODE,
                    activity.mCouponId,
                    activity.mCouponPrice,
                    activity.mAddPrice,
                    activity.mGoodsTypeId);

            // The four animators are built on the first exchange and reused after that.
            if (activity.mPosterAddressAnimator == null ||
                    activity.mPosterInfoAnimator == null ||
                    activity.mReceiverAddressAnimator == null ||
                    activity.mReceiverInfoAnimator == null) {

                activity.mPosterAddressAnimator = activity.getPosterAnimator(activity.mPosterAddressName);
                activity.mPosterInfoAnimator = activity.getPosterAnimator(activity.mPosterInfo);
                activity.mReceiverAddressAnimator = activity.getReceiverAnimator(activity.mReceiverAddressName);
                activity.mReceiverInfoAnimator = activity.getReceiverAnimator(activity.mReceiverInfo);
            }

            // mIsExchanged alternates on each tap: the first tap plays the 75 dp swap forward, and
            // the next reverses it back to the original positions.
            if (activity.mIsExchanged) {
                activity.mPosterAddressAnimator.reverse();
                activity.mPosterInfoAnimator.reverse();
                activity.mReceiverAddressAnimator.reverse();
                activity.mReceiverInfoAnimator.reverse();
            } else {
                activity.mPosterAddressAnimator.start();
                activity.mPosterInfoAnimator.start();
                activity.mReceiverAddressAnimator.start();
                activity.mReceiverInfoAnimator.start();
            }

            //取反操作
            activity.mIsExchanged = !activity.mIsExchanged;
        });

        // Draws the initial route once all the listeners are attached.
        showRoute();
    }

    /**
     * Opens the goods-type dialog at the sender's point for form type 0 and at the receiver's for
     * types 1 and 2; it returns silently when an address, its POI or the point is missing.
     */
    private void requestGoodsType() {
        if (mPostAddressModel == null || mReceiveAddressModel == null) {
            return;
        }

        ReversalLocationInfo.ResultBean.PoisBean poisBean = mPostAddressModel.getPoisBean();
        // Only types 1 and 2 switch to the receiver's POI; every other type keeps the sender's.
        switch (mFormType) {
            case 2:
            case 1:
                poisBean = mReceiveAddressModel.getPoisBean();
                break;
        }

        if (poisBean == null) {
            return;
        }

        ReversalLocationInfo.ResultBean.PoisBean.PointBean point = poisBean.getPoint();
        if (point == null) {
            return;
        }

        ConfirmOrderActivity activity = this;

        GoodsTypeDialog_V2 goodsDialog = new GoodsTypeDialog_V2(ConfirmOrderActivity.this,
                (name, expressType) -> {
                    // Shows the chosen name and stores the type id, then puts the price and
                    // premium texts back to their defaults so no stale price stays on screen while
                    // a new one is requested.
                    activity.mGoodsTypeHint.setTextColor(ResUtils.getColor(R.color.low_black));
                    activity.mGoodsTypeHint.setText(name);
                    activity.mGoodsTypeId = expressType.getId();

                    // 选择类型后重置一些价格相关的状态
                    activity.mPriceTv.setText(R.string.confirm_order_dork_price);
                    activity.mPremiumHint.setText(ResUtils.getString(R.string.premium_hint));

                    // A new price is requested only when a vehicle is also chosen; otherwise a
                    // hint is shown and nothing is sent.
                    if (activity.mCyclingWay == -1) {
                        activity.showMessage(ResUtils.getString(R.string.please_choose_send_type));
                        return;
                    }

                    if (activity.mFormType != 2) {
                        if (activity.mGoodsTypeId == -1) {
                            activity.showMessage(ResUtils.getString(R.string.goods_type_hint));
                            return;
                        }
                    }

                    // 重新请求计价
                    activity.mPresenter.getCalculatePrice(activity.mPostAddressModel,
                            activity.mReceiveAddressModel,
                            null,
                            activity.mCyclingWay,
                            activity.mFormType,
                            activity.mType,
                            activity.appointDate,
                            activity.MODE,
                            activity.mCouponId,
                            activity.mCouponPrice,
                            activity.mAddPrice,
                            activity.mGoodsTypeId);
                });
        // Passes the point's X and Y to the dialog as its location.
        goodsDialog.show(point.getX(), point.getY());
    }

    /**
     * Opens the vehicle dialog under the same address and point rules as requestGoodsType. A
     * choice sets mCyclingWay and shows the description and show text as description/show.
     */
    private void requestGoodsSendType() {
        if (mPostAddressModel == null || mReceiveAddressModel == null) {
            return;
        }

        ReversalLocationInfo.ResultBean.PoisBean poisBean = mPostAddressModel.getPoisBean();
        switch (mFormType) {
            case 2:
            case 1:
                poisBean = mReceiveAddressModel.getPoisBean();
                break;
        }

        if (poisBean == null) {
            return;
        }

        ReversalLocationInfo.ResultBean.PoisBean.PointBean point = poisBean.getPoint();
        if (point == null) {
            return;
        }

        ConfirmOrderActivity activity = this;

        GoodsSendTypeDialog goodsSendTypeDialog = new GoodsSendTypeDialog(ConfirmOrderActivity.this,
                districtVehicle -> {
                    activity.mCyclingWay = districtVehicle.getVehicleType();
                    Log.w("wxy-Activity", "mCyclingWay=" + activity.mCyclingWay);
                    activity.mSendTypeHint.setTextColor(ResUtils.getColor(R.color.low_black));
                    activity.mSendTypeHint.setText(String.format("%s/%s",
                            districtVehicle.getVehicleDescription(),
                            districtVehicle.getShow()));

                    // 选择类型后重置一些价格相关的状态
                    activity.mPriceTv.setText(R.string.confirm_order_dork_price);
                    activity.mPremiumHint.setText(ResUtils.getString(R.string.premium_hint));

                    // A vehicle type of -1 from the dialog counts as no choice, and outside form
                    // type 2 a goods type is also needed before the price is recalculated.
                    if (activity.mCyclingWay == -1) {
                        activity.showMessage(ResUtils.getString(R.string.please_choose_send_type));
                        return;
                    }

                    if (activity.mFormType != 2) {
                        if (activity.mGoodsTypeId == -1) {
                            activity.showMessage(ResUtils.getString(R.string.goods_type_hint));
                            return;
                        }
                    }

                    // 重新请求计价
                    activity.mPresenter.getCalculatePrice(activity.mPostAddressModel,
                            activity.mReceiveAddressModel,
                            null,
                            activity.mCyclingWay,
                            activity.mFormType,
                            activity.mType,
                            activity.appointDate,
                            activity.MODE,
                            activity.mCouponId,
                            activity.mCouponPrice,
                            activity.mAddPrice,
                            activity.mGoodsTypeId);
                });
        goodsSendTypeDialog.show(point.getX(), point.getY());
    }

    //-----------------------clean operation--------------------------
    //清空地址重刷的时候取消掉优惠券的使用
    private void cleanCoupon() {
        // -2 is the value set on every route refresh; it differs from the -1 stored when the
        // coupon screen returns no section.
        mCouponId = -2;
        mCouponPrice = 0.00;
        // The null check lets this run even while the coupon hint view is still unset.
        if (mCouponHint != null) {
            mCouponHint.setText("");
        }
    }

    @Override
    protected void process() {
        // Starts the presenter, then loads the district settings (city and vehicle checks) behind
        // the loading animation.
        mPresenter.process();
        //城市判定和车型判定
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getDistrictSettings(mFormType,
                mPostAddressModel,
                mReceiveAddressModel);

        // Posts the form type so that other subscribers can clear their data for that type.
        CleanFragmentDataEvent event = new CleanFragmentDataEvent(mFormType);
        EventBus.getDefault().post(event);
    }

    @Override
    public void showMessage(String messages) {
        ResUtils.showToast(messages);
    }

    @Override
    public void toSentOrderComplete(Order order) {
        // Hands the route nodes, the price response, the order number under PON and the fact price
        // under POP to the payment screen, then finishes so that going back does not return here.
        Bundle bundle = new Bundle();
        bundle.putParcelable("PSP", mStartNode);
        bundle.putParcelable("PEP", mEndNode);
        bundle.putParcelable("PDB", mPriceDataBean);
        bundle.putString("PON", order.getOrderNo());
        bundle.putDouble("POP", Double.valueOf(order.getFactPrice()));
        PayActivity.startActivity(this, bundle);
        finish();
    }

    @Override
    public void getCalculatePriceComplete(OrderPriceInfo.DataBean data) {
        // Re-checks the addresses with the dialog allowed. A true result shows the equal-address
        // text at 12 sp instead of a price, hides detail and unit, and blocks submission without
        // storing the response.
        if (isShowEqualsDialog(true)) {
            mPriceTv.setTextSize(12.0f);
            mPriceTv.setText(ResUtils.getString(R.string.pr_equals));
            mPriceDetailBtn.setVisibility(View.GONE);
            mPriceUnitTv.setVisibility(View.GONE);
            mSentBtnEnable = false;
            return;
        }

        mPriceDataBean = data;
        // The premium is night plus holiday plus weather surcharge; for example 2.0, 3.0 and 0.5
        // show ￥5.5. Each string must parse as a double.
        double premiumPrice = com.renvodor.view.utils.Tools.TextUtils.add(
                com.renvodor.view.utils.Tools.TextUtils.add(Double.valueOf(mPriceDataBean.getNightPrice()).doubleValue(),
                        Double.valueOf(mPriceDataBean.getHolidayPrice()).doubleValue()),
                Double.valueOf(mPriceDataBean.getWeatherPrice()).doubleValue());
        mPremiumHint.setText(String.format("￥%s", String.valueOf(premiumPrice)));
        mPriceTv.setText(mPriceDataBean.getFactPrice());
        String couponPrice = mPriceDataBean.getCashCouponPrice();
        // Only a non-blank cash-coupon price replaces the coupon hint and turns it orange;
        // otherwise the hint keeps its earlier text.
        if (couponPrice != null &&
                couponPrice.trim().length() > 0) {
            mCouponHint.setText(String.format(couponPrice));
            mCouponHint.setTextColor(getResources().getColor(R.color.pre_orange));
        }
        // A valid price restores the 28 sp size, shows detail and unit, and enables submission
        // again.
        mPriceTv.setTextSize(28.0f);
        mPriceDetailBtn.setVisibility(View.VISIBLE);
        mPriceUnitTv.setVisibility(View.VISIBLE);
        mSentBtnEnable = true;
        // An empty VIP coupon price shows ￥0.
        if (TextUtils.isEmpty(data.getVipCouponPrice())) {
            mVipCouponHint.setText("￥0");
        } else {
            mVipCouponHint.setText("￥" + data.getVipCouponPrice());
        }

        //绘制路线
        showRoute();
    }

    @Override
    public void requestComplete() {
        // Ends the loading animation that was started before a district, price or order request.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    /**
     * Sets the default vehicle text and type without requesting a price.
     */
    @Override
    public void notifyDefaultVechicle(String districtVehicle, int type) {
        mSendTypeHint.setTextColor(ResUtils.getColor(R.color.low_black));
        mSendTypeHint.setText(districtVehicle);
        mCyclingWay = type;
    }

    /**
     * Requests a price from the current state without checking vehicle or goods type first.
     */
    @Override
    public void tryRequestPrice() {
        mPresenter.getCalculatePrice(mPostAddressModel,
                mReceiveAddressModel,
                null,
                mCyclingWay,
                mFormType,
                mType,
                appointDate,
                MODE,
                mCouponId,
                mCouponPrice,
                mAddPrice,
                mGoodsTypeId);
    }

    @Override
    public void onGetCalculatePriceFailed(String message) {
        // On failure the message replaces the price, detail and unit are hidden and submission is
        // blocked; equal address models override the message with the equal-address text.
        mPriceTv.setTextSize(12.0f);
        mPriceTv.setText(message);
        mPriceDetailBtn.setVisibility(View.GONE);
        mPriceUnitTv.setVisibility(View.GONE);
        mSentBtnEnable = false;

        if (mPostAddressModel.equals(mReceiveAddressModel)) {
            //相同地址提示
            mPriceTv.setText(ResUtils.getString(R.string.pr_equals));
        }
    }

    /**
     * The form type is exposed to the presenter through this.
     */
    @Override
    public int getServiceState() {
        return mFormType;
    }

    @Override
    public void hintPriceShow() {
        // Placeholder shown while a price is being calculated; submission stays blocked until a
        // result or failure arrives.
        mPriceTv.setTextSize(12.0f);
        mPriceTv.setText(ResUtils.getString(R.string.price_calculation));
        mPriceDetailBtn.setVisibility(View.GONE);
        mPriceUnitTv.setVisibility(View.GONE);
        mSentBtnEnable = false;
    }

    @Override
    public void notifyDefaultExpress(DistrictSettingInfo.DataBean.ExpressTypeBean expressType) {
        // A null express type keeps the current goods id but still recolors the hint and requests
        // a price.
        mGoodsTypeHint.setTextColor(ResUtils.getColor(R.color.low_black));
        if (expressType != null) {
            mGoodsTypeHint.setText(expressType.getTypeDescription());
            mGoodsTypeId = expressType.getId();
        }

        mPresenter.getCalculatePrice(mPostAddressModel,
                mReceiveAddressModel,
                null,
                mCyclingWay,
                mFormType,
                mType,
                appointDate,
                MODE,
                mCouponId,
                mCouponPrice,
                mAddPrice,
                mGoodsTypeId);
    }
    //----------------------------------Other-----------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super so the subscribers below receive events until onDestroy
        // unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event reaches a destroyed activity, then dismisses a showing
        // cancel dialog so its window does not outlive the activity.
        EventBus.getDefault().unregister(this);
        if (commonTemplateDialog != null) {
            if (commonTemplateDialog.isShowing()) {
                commonTemplateDialog.dismiss();
            }
        }
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super: it always asks for confirmation, and only the dialog's negative
        // button finishes the activity.
        CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
        builder.setDialogType(1);
        builder.setImg(R.mipmap.ico_cancel_order);
        builder.setTitle(ResUtils.getString(R.string.cancel_order_title));
        builder.setTitleHint(ResUtils.getString(R.string.cancel_order_title_hint));
        builder.setNegativeBtnName(ResUtils.getString(R.string.cancel_order_negative));
        builder.setPositiveBtnName(ResUtils.getString(R.string.cancel_order_positive));
        builder.setNegativeBtnClickListener(dialog -> this.finish());
        builder.setPositiveBtnClickListener(dialog -> dialog.dismiss());
        commonTemplateDialog = builder.build(this);
        commonTemplateDialog.show();
    }

    /**
     * Priority 100 runs this handler before lower-priority subscribers, and cancelEventDelivery
     * further down stops the event from reaching them.
     */
    @Subscribe(priority = 100)
    public void onMessageEvent(ChooseAddressClickEvent event) {
        AddressModel bean = event.getAddressModel();
        String poster = bean.showAddress();
        String posterInfo = bean.showNameTel();
        // Type 0 replaces the sender. Type 1 replaces the receiver and stores its point in
        // Constant.MAP_CHOOSE_LAT/LON. Any other value only triggers the reset below.
        if (event.getAddressType() == 0) {
            mPostAddressModel = bean;
            mPosterAddressName.setText(poster);
            mPosterInfo.setText(posterInfo);
        }
        if (event.getAddressType() == 1) {
            mReceiveAddressModel = bean;
            ReversalLocationInfo.ResultBean.PoisBean.PointBean point = bean.getPoisBean().getPoint();
            Constant.MAP_CHOOSE_LAT = point.getX();
            Constant.MAP_CHOOSE_LON = point.getY();
            mReceiverAddressName.setText(poster);
            mReceiverInfo.setText(posterInfo);
        }

        //地址变更后重置车型和货物类型，并重新获取区域设置
        initDefaultOptions();
        // Either side resets vehicle and goods and reloads the district settings with the new
        // models before the route nodes are rebuilt.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getDistrictSettings(mFormType,
                mPostAddressModel,
                mReceiveAddressModel);

        // EventBus allows this call only from a handler running on the posting thread.
        EventBus.getDefault().cancelEventDelivery(event);
        //刷新数据
        refreshRouteData();
    }

    /**
     * A shop pick always becomes the sender, takes the account's phone as the sender phone, and
     * shows the shop type as the info line.
     */
    @Subscribe(priority = 100)
    public void onMessageEvent(ChooseShopClickEvent event) {
        AddressModel bean = event.getAddressModel();
        bean.getPoisBean();
        mPostAddressModel = bean;
        mPostAddressModel.setTel(AccountUtils.getTel());

        String poster = bean.showAddress();
        String posterInfo = event.getShopType();
        mPosterAddressName.setText(poster);
        mPosterInfo.setText(posterInfo);

        //地址变更后重置车型和货物类型，并重新获取区域设置
        initDefaultOptions();
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getDistrictSettings(mFormType,
                mPostAddressModel,
                mReceiveAddressModel);

        EventBus.getDefault().cancelEventDelivery(event);
        //刷新数据
        refreshRouteData();
    }

    /**
     * Shows a discount when the price is 0 (8.5 shows 8.5折) or else the cash amount (5.0 shows
     * ￥5.0), stores id and price, and then recalculates only when a vehicle and, outside form type
     * 2, a goods type are set.
     */
    @Subscribe(priority = 100)
    public void onMessageEvent(ChooseCouponEvent event) {
        CouponInfo.DataBean bean = event.getCouponData();
        if (bean.getPrice() == 0) {
            mCouponHint.setText(String.format("%.1f折", bean.getDiscount()));
        } else {
            mCouponHint.setText(String.format("￥%s", String.valueOf(bean.getPrice())));
        }
        mCouponId = bean.getId();
        mCouponPrice = bean.getPrice();

        // These early returns skip cancelEventDelivery, so in these cases lower-priority
        // subscribers still receive the event.
        if (mCyclingWay == -1) {
            showMessage(ResUtils.getString(R.string.please_choose_send_type));
            return;
        }

        if (mFormType != 2) {
            if (mGoodsTypeId == -1) {
                showMessage(ResUtils.getString(R.string.goods_type_hint));
                return;
            }
        }

        mPresenter.getCalculatePrice(mPostAddressModel,
                mReceiveAddressModel,
                null,
                mCyclingWay,
                mFormType,
                mType,
                appointDate,
                MODE,
                mCouponId,
                mCouponPrice,
                mAddPrice,
                mGoodsTypeId);

        EventBus.getDefault().cancelEventDelivery(event);
    }

    @Subscribe(priority = 100)
    public void onMessageEvent(ChooseCouponSectionEvent event) {
        // A null section means no coupon: id -1, price 0.0 and an empty hint. Otherwise a price of
        // 0.0 shows the section's discount text followed by 折.
        if (event.getCouponSection() == null) {
            mCouponHint.setText("");
            mCouponId = -1;
            mCouponPrice = 0.0;
        } else {
            CouponGroupSection section = event.getCouponSection();
            double price = section.t.getPrice();
            if (price == 0.0) {
                mCouponHint.setText(String.format("%s折", section.t.getDiscountString()));
            } else {
                mCouponHint.setText(String.format("￥%s", String.valueOf(price)));
            }
            mCouponId = section.t.getId();
            mCouponPrice = price;
        }

        // As with ChooseCouponEvent, an early return here skips cancelEventDelivery.
        if (mCyclingWay == -1) {
            showMessage(ResUtils.getString(R.string.please_choose_send_type));
            return;
        }

        if (mFormType != 2) {
            if (mGoodsTypeId == -1) {
                showMessage(ResUtils.getString(R.string.goods_type_hint));
                return;
            }
        }

        mPresenter.getCalculatePrice(mPostAddressModel,
                mReceiveAddressModel,
                null,
                mCyclingWay,
                mFormType,
                mType,
                appointDate,
                MODE,
                mCouponId,
                mCouponPrice,
                mAddPrice,
                mGoodsTypeId);

        EventBus.getDefault().cancelEventDelivery(event);
    }

    //---------------------------------Inner class--------------------------------------

    private ChooseAddressBtnListener mChooseAddressBtnListener;

    /**
     * Sends taps on the sender and receiver views to the address pickers, passing the form type
     * under CAAF and the side under CAAT (0 for sender, 1 for receiver).
     */
    class ChooseAddressBtnListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            Bundle bundle = new Bundle();
            bundle.putInt("CAAF", mFormType);
            switch (id) {
                default:
                    break;
                case R.id.service_distribute_poster_address:
                case R.id.service_distribute_poster_info:
                case R.id.service_distribute_poster_address_nav:
                    // Form type 2 picks the sender through the shop search and does not pass the
                    // current model.
                    if (mFormType == 2) {
                        //跳转商户地址列表页面
                        bundle.putInt("CAAT", 0);
                        SearchShopActivity.startActivity(ConfirmOrderActivity.this, bundle);
                        return;
                    }
                    bundle.putInt("CAAT", 0);
                    // The current model goes along under CAABEAN so the picker can start from it.
                    bundle.putParcelable("CAABEAN", mPostAddressModel);
                    ChooseAddressActivity.startActivity(ConfirmOrderActivity.this, bundle);
                    break;
                case R.id.service_distribute_receiver_address:
                case R.id.service_distribute_receiver_info:
                case R.id.service_distribute_receiver_address_nav:
                    bundle.putInt("CAAT", 1);
                    bundle.putParcelable("CAABEAN", mReceiveAddressModel);
                    ChooseAddressActivity.startActivity(ConfirmOrderActivity.this, bundle);
                    break;
            }
        }
    }

    //---------------------private method------------------------------------

    private void initViewByFormType() {
        // Without both models nothing is inflated and every address view stays null.
        if (mPostAddressModel == null || mReceiveAddressModel == null) {
            return;
        }

        switch (mFormType) {
            default:
                break;
            case 0:
                // Types 0 and 1 inflate different stubs but look up and fill the views the same
                // way.
                mAddressViewStubDistribute.inflate();

                //寄件地址
                mPosterAddressName = findViewById(R.id.service_distribute_poster_address);
                mPosterInfo = findViewById(R.id.service_distribute_poster_info);
                mPosterCommonAddress = findViewById(R.id.service_distribute_poster_common_address);
                //收件地址
                mReceiverAddressName = findViewById(R.id.service_distribute_receiver_address);
                mReceiverInfo = findViewById(R.id.service_distribute_receiver_info);
                mReceiverCommonAddress = findViewById(R.id.service_distribute_receiver_common_address);

                mExchangeBtn = findViewById(R.id.service_distribute_exchange);
                // The exchange button is hidden and its listener cleared in each form-type case
                // here.
                mExchangeBtn.setVisibility(View.INVISIBLE);
                mExchangeBtn.setOnClickListener(null);

                mPosterAddressName.setText(mPostAddressModel.showAddress());
                mPosterInfo.setText(mPostAddressModel.showNameTel());
                mReceiverAddressName.setText(mReceiveAddressModel.showAddress());
                mReceiverInfo.setText(mReceiveAddressModel.showNameTel());
                break;
            case 1:
                mAddressViewStubRetrieve.inflate();
                //寄件地址
                mPosterAddressName = findViewById(R.id.service_distribute_poster_address);
                mPosterInfo = findViewById(R.id.service_distribute_poster_info);
                mPosterCommonAddress = findViewById(R.id.service_distribute_poster_common_address);
                //收件地址
                mReceiverAddressName = findViewById(R.id.service_distribute_receiver_address);
                mReceiverInfo = findViewById(R.id.service_distribute_receiver_info);
                mReceiverCommonAddress = findViewById(R.id.service_distribute_receiver_common_address);

                mExchangeBtn = findViewById(R.id.service_distribute_exchange);
                mExchangeBtn.setVisibility(View.INVISIBLE);
                mExchangeBtn.setOnClickListener(null);

                mPosterAddressName.setText(mPostAddressModel.showAddress());
                mPosterInfo.setText(mPostAddressModel.showNameTel());
                mReceiverAddressName.setText(mReceiveAddressModel.showAddress());
                mReceiverInfo.setText(mReceiveAddressModel.showNameTel());
                break;
            case 2:
                mAddressViewStubBuy.inflate();

                // Buy flow: the editable remark replaces the goods-type and remark rows, the
                // sender info reads 任意买, and the time labels use the buy strings.
                mBuyRemarkBlock.setVisibility(View.VISIBLE);
                mGoodsTypeBlock.setVisibility(View.GONE);
                mRemarkBlock.setVisibility(View.GONE);

                mPosterAddressName = findViewById(R.id.service_distribute_poster_address);
                mPosterInfo = findViewById(R.id.service_distribute_poster_info);
                mPosterCommonAddress = findViewById(R.id.service_distribute_poster_common_address);
                mReceiverAddressName = findViewById(R.id.service_distribute_receiver_address);
                mReceiverInfo = findViewById(R.id.service_distribute_receiver_info);
                mReceiverCommonAddress = findViewById(R.id.service_distribute_receiver_common_address);

                mExchangeBtn = findViewById(R.id.service_distribute_exchange);
                mExchangeBtn.setVisibility(View.INVISIBLE);
                mExchangeBtn.setOnClickListener(null);

                mPosterAddressName.setText(mPostAddressModel.showAddress());
                mPosterInfo.setText("任意买");
                mReceiverAddressName.setText(mReceiveAddressModel.showAddress());
                mReceiverInfo.setText(mReceiveAddressModel.showNameTel());

                mTimeNameTv.setText(ResUtils.getString(R.string.time_name_for_buy));
                mTimeHintTv.setText(ResUtils.getString(R.string.time_hint_for_buy));
                break;
        }
    }

    /**
     * Builds two pickers: a pickup picker whose layout only sets a form-type title and a close
     * button, and the custom day/hour/minute picker that sets mType and appointDate and then
     * requests a price.
     */
    private void initPickView() {
        ConfirmOrderActivity activity = this;
        //取件时间
        mPickupPickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {})
                .setLayoutRes(R.layout.pickview_common_view, view -> {
                    TextView tvTitle = view.findViewById(R.id.pick_view_title);
                    if (activity.mFormType == 2) {
                        tvTitle.setText(ResUtils.getString(R.string.buy_time_name));
                    } else {
                        tvTitle.setText(ResUtils.getString(R.string.time_name));
                    }
                    ImageView ivCancel = view.findViewById(R.id.pick_view_close);
                    ivCancel.setOnClickListener(v -> activity.mPickupPickView.dismiss());
                })
                .build();

        //自定义
        mCustomTimerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String time = activity.mPresenter.getFormatDate(options1, options2, options3);
            // Indexes 0 and 0 (first day, first hour) mean immediate: type 0 and an empty date.
            // Any other pick is an appointment, type 1, with ":00" appended to the presenter's
            // formatted time.
            if (options1 == 0 && options2 == 0) {
                //立即
                if (activity.mFormType == 2) {
                    activity.mTimeHintTv.setText(R.string.time_hint_for_buy);
                } else {
                    activity.mTimeHintTv.setText(R.string.time_hint);
                }
                activity.mType = 0;
                activity.appointDate = "";
            } else {
                String temp = activity.mPresenter.getFormatDateShow(options1, options2, options3);
                activity.mTimeHintTv.setText(temp);
                activity.mType = 1;
                activity.appointDate = time + ":00";
            }

            // Requests a price after every pick, without checking vehicle or goods type first.
            activity.mPresenter.getCalculatePrice(activity.mPostAddressModel,
                    activity.mReceiveAddressModel,
                    null,
                    activity.mCyclingWay,
                    activity.mFormType,
                    activity.mType,
                    activity.appointDate,
                    activity.MODE,
                    activity.mCouponId,
                    activity.mCouponPrice,
                    activity.mAddPrice,
                    activity.mGoodsTypeId);
        }).setLayoutRes(R.layout.pickerview_time_options, view -> {
            TextView tvFinish = view.findViewById(R.id.pick_view_determine);
            ImageView ivCancel = view.findViewById(R.id.pick_view_close);
            tvFinish.setOnClickListener(v -> {
                // returnData hands the current selection to the callback above before the picker
                // closes.
                activity.mCustomTimerView.returnData();
                activity.mCustomTimerView.dismiss();
            });
            ivCancel.setOnClickListener(v -> activity.mCustomTimerView.dismiss());
        }).build();
    }

    /**
     * Clears the coupon first, even when an address is missing, so any route change drops a coupon
     * that was priced for the old route.
     */
    private void refreshRouteData() {
        //刷新路线数据时都要清空优惠券
        cleanCoupon();
        if (mPostAddressModel == null || mReceiveAddressModel == null) {
            return;
        }

        // Both models need a POI with a point here; X becomes latitude and Y longitude.
        ReversalLocationInfo.ResultBean.PoisBean.PointBean start = mPostAddressModel.getPoisBean().getPoint();
        ReversalLocationInfo.ResultBean.PoisBean.PointBean end = mReceiveAddressModel.getPoisBean().getPoint();
        mStartNode = new EPLocation(start.getX(), start.getY());
        mEndNode = new EPLocation(end.getX(), end.getY());
    }

    /**
     * Resets the price text, sets the vehicle and goods sentinels to -1 and restores their default
     * hints; the coupon is left to refreshRouteData.
     */
    private void initDefaultOptions() {
        //地址发生变更之后，所有和价格有关系的都会重置
        mPriceTv.setText(R.string.confirm_order_dork_price);
        mCyclingWay = -1;//车型-1
        mGoodsTypeId = -1;//货物id有可能每次都不是一样，所以重置

        mSendTypeHint.setTextColor(ResUtils.getColor(R.color.pre_dark));
        mSendTypeHint.setText(R.string.please_choose_send_type);
        mGoodsTypeHint.setTextColor(ResUtils.getColor(R.color.pre_dark));
        mGoodsTypeHint.setText(R.string.goods_type_hint);
    }

    //----------------------distance----------------
    //距离小于100时提示收发件地址几乎重合的dialog

    private boolean isShowEqualsDialog(boolean isShow) {
        // Returns true when either address is missing, the models are equal or the coordinates
        // match exactly; nearby addresses return false. A dialog can appear only when isShow is
        // true.
        if (mPostAddressModel == null || mReceiveAddressModel == null) {
            return true;
        } else {
            double startLat = mPostAddressModel.getPoisBean().getPoint().getX();
            double startLng = mPostAddressModel.getPoisBean().getPoint().getY();
            double endLat = mReceiveAddressModel.getPoisBean().getPoint().getX();
            double endLng = mReceiveAddressModel.getPoisBean().getPoint().getY();

            // The distance from MapDistanceUtil is compared against 100 below, while the
            // same-coordinate checks use exact double equality.
            double distance = new MapDistanceUtil().getDistance(new EPLocation(startLat, startLng),
                    new EPLocation(endLat, endLng));

            boolean isEqualsLat = startLat == endLat;
            boolean isEqualsLng = startLng == endLng;
            boolean distanceLine100 = distance < 100;

            String title = "";
            String hint = "";
            if (this.mPostAddressModel.equals(mReceiveAddressModel)) {
                return true;
            }
            // Under 100 selects the near-equal strings; identical coordinates then override them
            // with the equal strings.
            if (distanceLine100) {
                title = ResUtils.getString(R.string.pr_like_equals);
                hint = ResUtils.getString(R.string.pr_like_equals_hint);
            }
            if (isEqualsLat && isEqualsLng) {
                title = ResUtils.getString(R.string.pr_equals);
                hint = ResUtils.getString(R.string.pr_equals_hint);
            }
            // The sum of the four coordinates works as a key. A 60 m pair shows the dialog, stores
            // its sum and counts 1, and the next check with the same points returns false with no
            // dialog.
            if (distanceLine100 && isShow) {
                double latlng = startLat + startLng + endLat + endLng;
                if (latlng == mHashLatLon &&
                        mShowDistanceLikeCount > 0 &&
                        (!isEqualsLat || !isEqualsLng)
                        ) {
                    return false;
                }

                CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
                builder.setDialogType(0);
                builder.setImg(R.mipmap.ico_cancel_order);
                builder.setTitle(title);
                builder.setTitleHint(hint);
                builder.setPositiveBtnName(ResUtils.getString(R.string.make_sure));
                builder.setPositiveBtnClickListener(dialog -> {
                    dialog.dismiss();
                });
                CommonTemplateDialog dialog = builder.build(this);
                // The dialog is not shown while the activity is finishing.
                if (!isFinishing()) {
                    dialog.show();
                }

                // Identical coordinates never update the key, so they show the dialog on every
                // check made with isShow true.
                if (!isEqualsLat || !isEqualsLng) {
                    mHashLatLon = latlng;
                    mShowDistanceLikeCount++;
                }
            }
            if (isEqualsLat && isEqualsLng) {
                return true;
            }
        }
        return false;
    }

    //---------------------Animator------------------------------

    private ObjectAnimator mPosterAddressAnimator, mPosterInfoAnimator, mReceiverAddressAnimator, mReceiverInfoAnimator;
    /**
     * false means the address texts sit at their original positions.
     */
    private boolean mIsExchanged = false;

    /**
     * With a single value, the animator runs translationY from the view's current value to -75 dp
     * over 300 ms with overshoot, moving the receiver text up; the poster version moves its text
     * down by the same amount.
     */
    private ObjectAnimator getReceiverAnimator(Object obj) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat((TextView) obj, "translationY", 0.0f);
        objectAnimator.setFloatValues(-DensityUtils.dp2px(this, 75));
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        return objectAnimator;
    }

    private ObjectAnimator getPosterAnimator(Object obj) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat((TextView) obj, "translationY", 0.0f);
        objectAnimator.setFloatValues(DensityUtils.dp2px(this, 75));
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        return objectAnimator;
    }

    /**
     * Needs mStartNode and mEndNode from refreshRouteData; without a price response the distance
     * is 0 and drawType is left out.
     */
    private void showRoute() {
        if (mPostAddressModel == null || mReceiveAddressModel == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putDouble("startLat", mStartNode.getLat());
        bundle.putDouble("startLng", mStartNode.getLng());
        bundle.putDouble("endLat", mEndNode.getLat());
        bundle.putDouble("endLng", mEndNode.getLng());
        if (mPriceDataBean != null) {
            bundle.putInt("distance", mPriceDataBean.getDistance());
            bundle.putInt("drawType", mPriceDataBean.getTraffic());
        } else {
            bundle.putInt("distance", 0);
        }
        // Marks the bundle with the type drawLocation for the map fragment.
        bundle.putString("type", "drawLocation");
        sendLocationView(bundle);
    }

    private void sendLocationView(Bundle bundle) {
        ConfirmOrderActivity activity = this;
        // Runs on the UI thread; a missing map fragment drops the update, and the fragment found
        // must implement IEPMapView or the cast throws.
        runOnUiThread(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.confirm_order_map);
            if (fragment != null) {
                ((IEPMapView) fragment).onChanged(bundle);
            }
        });
    }
}
