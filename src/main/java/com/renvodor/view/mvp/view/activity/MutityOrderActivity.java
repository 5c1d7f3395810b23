/*
 * Drives a confirm-order screen for free-send (form type 1) or send (form type 2) orders: the user
 * picks sender and receiver addresses, vehicle type, goods type, time, remark, reward and coupon,
 * and each change that affects cost asks the presenter for a new price. The screen's fields hold
 * these choices, and the presenter's callbacks write back into them: price results, default
 * vehicle and goods type, and the outcome of saves. Address and coupon picks come back as EventBus
 * events that this screen registers for in onCreate and drops in onDestroy. The pay button only
 * submits once the price is usable and every required field is set; a successful save then opens
 * ConfirmOrderCollectionActivity and closes this screen.
 */
package com.renvodor.view.mvp.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.baseview.pickerview.builder.OptionsPickerBuilder;
import com.renvodor.model.baseview.pickerview.view.OptionsPickerView;
import com.renvodor.model.map.MapDistanceUtil;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.DistrictSettingInfo;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.bean.model.CouponGroupSection;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.eventbus.ChooseCouponEvent;
import com.renvodor.view.eventbus.ChooseCouponSectionEvent;
import com.renvodor.view.modules.coupon.ui.CouponUseActivity;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.MutityOrderActivityContract;
import com.renvodor.view.mvp.presenter.MutityOrderActivityPresenter;
import com.renvodor.view.mvp.view.dialog.CommonAddressDialog;
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog;
import com.renvodor.view.mvp.view.dialog.DynamicTipDialog;
import com.renvodor.view.mvp.view.dialog.GoodsSendTypeDialog;
import com.renvodor.view.mvp.view.dialog.InputTextDialog;
import com.renvodor.view.mvp.view.dialog.RewardDialog;
import com.renvodor.view.mvp.view.dialog.goodstype.GoodsTypeDialog_V2;
import com.renvodor.view.utils.ClickUtils;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MutityOrderActivity extends BaseActivity implements MutityOrderActivityContract.View {

    //标题栏
    @BindView(R.id.mutity_order_title_bar)
    CommonTitleBar mTitleBar;

    /**
     * 顶部填充视图控件（购买地）
     */
    @BindView(R.id.confirm_order_address_buy)
    ViewStub mAddressViewStubBuy;
    /**
     * 顶部填充视图控件（取回地）
     */
    @BindView(R.id.confirm_order_address_retrieve)
    ViewStub mAddressViewStubRetrieve;
    /**
     * 顶部填充视图控件（配送地）
     */
    @BindView(R.id.confirm_order_address_distribute)
    ViewStub mAddressViewStubDistribute;
    /**
     * 预约时间view上层容器
     */
    @BindView(R.id.list_time)
    RelativeLayout mPickupTimeBlock;
    /**
     * 时间名称标识
     */
    @BindView(R.id.time_name)
    TextView mTimeNameTv;
    /**
     * 时间信息
     */
    @BindView(R.id.time_hint)
    TextView mTimeHintTv;
    /**
     * 时间窗口和价钱view分割线
     */
    @BindView(R.id.list_time_dividing_line)
    View mTimeDividingLine;
    /**
     * 打赏容器
     */
    @BindView(R.id.list_reward)
    RelativeLayout mRewardBlock;
    /**
     * 打赏价钱
     */
    @BindView(R.id.reward_hint)
    TextView mRewardHint;
    /**
     * 优惠券容器
     */
    @BindView(R.id.list_coupon)
    RelativeLayout mCouponBlock;
    /**
     * 优惠券
     */
    @BindView(R.id.coupon_hint)
    TextView mCouponHint;
    /**
     * vip优惠券容器
     */
    @BindView(R.id.list_vip_coupon)
    RelativeLayout mVipCouponBlock;
    /**
     * vip优惠券和价钱view分割线
     */
    @BindView(R.id.vip_coupon_dividing_line)
    View mVipCouponDividingLine;
    /**
     * vip优惠券信息
     */
    @BindView(R.id.vip_coupon_hint)
    TextView mVipCouponHint;
    /**
     * 车辆类型容器
     */
    @BindView(R.id.list_send_type)
    RelativeLayout mSendTypeBlock;
    /**
     * 车辆文本信息
     */
    @BindView(R.id.send_type_hint)
    TextView mSendTypeHint;
    /**
     * 物品类型容器
     */
    @BindView(R.id.list_goods_type)
    RelativeLayout mGoodsTypeBlock;
    /**
     * 物品类型信息
     */
    @BindView(R.id.goods_type_hint)
    TextView mGoodsTypeHint;
    /**
     * 备注容器
     */
    @BindView(R.id.list_remark)
    RelativeLayout mRemarkBlock;
    /**
     * 备注信息
     */
    @BindView(R.id.remark_hint)
    TextView mRemarkHint;
    /**
     * 实时价钱动态容器
     */
    @BindView(R.id.list_premium)
    RelativeLayout mPremiumBlock;
    /**
     * 实时价钱动态信息
     */
    @BindView(R.id.premium_hint)
    TextView mPremiumHint;
    /**
     * 合单备注容器
     */
    @BindView(R.id.list_buy_remark)
    RelativeLayout mBuyRemarkBlock;
    /**
     * 重新计价按钮
     */
    @BindView(R.id.confirm_order_relocation)
    RelativeLayout mRelocationBtn;
    /**
     * 价钱
     */
    @BindView(R.id.confirm_order_dork_price)
    TextView mPriceTv;
    /**
     * 价钱单位
     */
    @BindView(R.id.confirm_order_dork_price_unit)
    TextView mPriceUnitTv;
    /**
     * 价钱详情
     */
    @BindView(R.id.confirm_order_dork_price_detail)
    TextView mPriceDetail;
    /**
     * 付款按钮
     */
    @BindView(R.id.confirm_order_pay)
    TextView mToPayBtn;

    /**
     * 签到空间占位
     */
    @BindView(R.id.confirm_sign_space)
    View mSignSpace;

    /**
     * 合单预约时间
     */
    private String mAppointDate = "";
    /**
     * 合单备注
     */
    private String mRemarks = "";

    /**
     * 预约类型 0-立即发单 1-预约时间
     */
    private int mType = 0;
    /**
     * 预约模式
     */
    private int MODE = 2;
    /**
     * 是否是第三方页面跳转进来的
     */
    private boolean isThirdParty = false;

    /**
     * Sender address; null until the user picks one or the presenter supplies one through
     * notifyPostAddressModel. Most price and dialog paths return early while it is null.
     */
    private AddressModel mPostAddressModel;
    private AddressModel mReceiverAddressModel;

    /**
     * 提交类型 1-免费送 2-寄送
     */
    private int mFormType;
    /**
     * 跳转来源，用于区分title
     */
    private int mFrom;

    /**
     * 付款按钮是否可以点击
     */
    private boolean mSentBtnEnable = true;
    /**
     * 配送车型
     */
    private int mCyclingWay = -1;
    /**
     * 物品类型
     */
    private int mGoodsTypeId = -1;

    /**
     * mPickupPickView has no selection action of its own. The time block ends up opening
     * mCustomTimerView, because the later listener on that block replaces the earlier one.
     */
    private OptionsPickerView mPickupPickView;
    private OptionsPickerView mCustomTimerView;

    /**
     * Last successful price result, shown in detail by DynamicTipDialog from the premium block.
     */
    private OrderPriceInfo.DataBean mPriceDataBean;

    /**
     * Address views are not bound by annotation. initViewByFormType looks them up after inflating
     * the address stub, so they stay null until initView has run.
     */
    TextView mPosterAddressName;
    TextView mPosterInfo;
    TextView mPosterCommonAddress;
    ImageView mExchangeImg;
    TextView mReceiverAddressName;
    TextView mReceiverInfo;
    TextView mReceiverCommonAddress;

    /**
     * Sum of the four coordinates from the last "nearly the same place" warning, plus how often
     * that warning has been shown; isShowEqualsDialog uses the pair to avoid repeating it for the
     * same addresses.
     */
    private double mHashLatLon = 0d;
    private int mShowDistanceLikeCount = 0;

    /**
     * Created in initData. initPickView also calls it, so initData must run before initView.
     */
    private MutityOrderActivityContract.Presenter mPresenter;

    /**
     * Every caller-supplied extra is copied onto the intent; initExtraData reads CAAF,
     * activity_frome_int and is_third_party_order_confirm from it.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MutityOrderActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Form type and title source both default to 2 (send, with the batch-order title) when the
     * extras leave them out.
     */
    @Override
    protected void initExtraData(Intent intent) {
        Bundle bundle = intent.getExtras();
        mFormType = bundle.getInt("CAAF", 2);
        mFrom = bundle.getInt("activity_frome_int", 2);
        isThirdParty = bundle.getBoolean("is_third_party_order_confirm", false);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_mutity_order;
    }

    /**
     * The address click listener is created here, so it must exist before initViewListener
     * attaches it to the address views.
     */
    @Override
    protected void initData() {
        mPresenter = new MutityOrderActivityPresenter(this);
        mPresenter.initData();
        mChooseAddressBtnListener = new ChooseAddressBtnListener();
    }

    /**
     * Inflates the address block first, because goneViews and the picker setup touch views that
     * only exist after inflation. The VIP coupon row is shown only when isVip() returns exactly 1.
     */
    @Override
    protected void initView() {
        initViewByFormType();
        initPickView();
        goneViews();
        //VIP用户显示会员优惠券
        if (AccountUtils.isVip() == 1) {
            mVipCouponDividingLine.setVisibility(View.VISIBLE);
            mVipCouponBlock.setVisibility(View.VISIBLE);
        }
        mSignSpace.setVisibility(View.GONE);

    }

    @Override
    protected void initViewListener() {
        // A title-bar action of 2 is the left back button; it goes through back() so the cancel
        // prompt still applies.
        mTitleBar.setListener((v, action, extra) -> {
            //左侧返回按钮
            if (action == 2) back();
        });

        mPosterAddressName.setOnClickListener(mChooseAddressBtnListener);
        mPosterInfo.setOnClickListener(mChooseAddressBtnListener);

        mReceiverAddressName.setOnClickListener(mChooseAddressBtnListener);
        mReceiverInfo.setOnClickListener(mChooseAddressBtnListener);

        // A saved address needs a logged-in user, so logged-out taps go to the login screen
        // instead of opening the dialog.
        mPosterCommonAddress.setOnClickListener(v -> {
            if (!AccountUtils.isLogin()) {
                LoginActivity.startActivity(this, new Bundle());
                return;
            }
            CommonAddressDialog commonAddressDialog = new CommonAddressDialog(v.getContext());
            commonAddressDialog.setOnCommonAddressClickListener((adapter, view, position) -> {
                CommonUseAddressListInfo.DataBean dataBean = (CommonUseAddressListInfo.DataBean) adapter.getData().get(position);
                mPostAddressModel = AddressModel.toAddressModel(dataBean);
                //免费送需要立即保存发件地址
                if (mFormType == 1) {
                    LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                    // For free-send, a sender picked from the saved list is stored on the server
                    // at once. Y is passed before X here, and the literal 1, 1 are passed
                    // unchanged to the presenter.
                    mPresenter.saveMutityOrderPoster(mPostAddressModel.getName(), mPostAddressModel.getTel(), mPostAddressModel.getPoisBean().getName(),
                            mPostAddressModel.getAddressDetail(), mPostAddressModel.getPoisBean().getPoint().getY(), mPostAddressModel.getPoisBean().getPoint().getX(),
                            1, 1, mGoodsTypeId);
                }
                // Shows the new sender and asks for district settings, then closes the dialog and
                // requests a price. notifyOrderPrice only toasts which field is still missing if
                // the order is incomplete.
                notifyPostAddressModel(mPostAddressModel);
                commonAddressDialog.dismiss();
                notifyOrderPrice();
            });
            commonAddressDialog.show();
        });

        mReceiverCommonAddress.setOnClickListener(view -> {
            if (!AccountUtils.isLogin()) {
                LoginActivity.startActivity(this, new Bundle());
                return;
            }
            CommonAddressDialog commonAddressDialog = new CommonAddressDialog(view.getContext());
            commonAddressDialog.setOnCommonAddressClickListener((adapter, view1, position) -> {
                CommonUseAddressListInfo.DataBean dataBean = (CommonUseAddressListInfo.DataBean) adapter.getData().get(position);
                AddressModel addressModel = AddressModel.toAddressModel(dataBean);
                String.format("%s %s", addressModel.getName(), addressModel.getTel());
                mReceiverAddressModel = addressModel;
                mReceiverAddressName.setText(addressModel.showAddress());
                mReceiverInfo.setText(addressModel.showNameTel());
                // Passing the current sender again re-requests the district settings, so they now
                // take the new receiver into account.
                notifyPostAddressModel(mPostAddressModel);
                commonAddressDialog.dismiss();
                notifyOrderPrice();
            });
            commonAddressDialog.show();
        });

        //物品类型选择
        mGoodsTypeBlock.setOnClickListener(v -> {
            // Both pickers need the sender's coordinates to load the options for that area. A
            // missing sender gets a toast here, although the string used is the receiver_is_null
            // resource.
            if (mPostAddressModel == null) {
                showMessage(ResUtils.getString(R.string.receiver_is_null));
                return;
            }
            // Ignores a fast second tap so two dialogs are not stacked.
            if (ClickUtils.isDoubleClick()) return;
            //提前隐藏键盘
            KeyboardUtils.hideSoftInput(mRemarkHint);
            this.requestGoodsType();
        });

        // This listener is replaced a few lines below, because a View keeps only its latest click
        // listener.
        mPickupTimeBlock.setOnClickListener(v -> mPickupPickView.show());


        //车型选择（与区域配置返回的车型一致）
        mSendTypeBlock.setOnClickListener(v -> {
            if (mPostAddressModel == null) {
                showMessage(ResUtils.getString(R.string.receiver_is_null));
                return;
            }
            if (ClickUtils.isDoubleClick()) return;
            //提前隐藏键盘
            KeyboardUtils.hideSoftInput(mRemarkHint);
            this.requestGoodsSendType();
        });
        // Last listener set on the time block, so tapping it opens the appointment-time picker
        // defined in initPickView.
        mPickupTimeBlock.setOnClickListener(v -> mCustomTimerView.show());

        // The dialog reports the entered text. An empty remark turns the hint back to the
        // placeholder colour, and an existing remark is loaded into the dialog before it is shown
        // again.
        mRemarkBlock.setOnClickListener(v -> {
            InputTextDialog dialog = new InputTextDialog(v.getContext(), remarks -> {
                mRemarks = remarks;
                if (remarks.length() > 0) {
                    mRemarkHint.setTextColor(ResUtils.getColor(R.color.low_black));
                } else {
                    mRemarkHint.setTextColor(ResUtils.getColor(R.color.pre_dark));
                }
                mRemarkHint.setText(remarks);
            });

            if (mRemarks.length() > 0) {
                dialog.setMessageContent(mRemarks);
            }

            dialog.show();
        });

        // Checks run in a fixed order and the first failure shows a toast and stops. The order is:
        // a usable price, both addresses, a vehicle, a goods type, the two places not being the
        // same, and the two phone numbers being different.
        mToPayBtn.setOnClickListener(v -> {
            //价钱不可用时提示当前价钱信息
            if (!mSentBtnEnable) {
                showMessage(mPriceTv.getText().toString());
                return;
            }
            // These null checks must come before isShowEqualsDialog, which reads both address
            // models without checking them.
            if (mPostAddressModel == null || mReceiverAddressModel == null) {
                showMessage(ResUtils.getString(R.string.mutity_order_pay_order_hint));
                return;
            }
            if (mCyclingWay == -1) {
                showMessage(ResUtils.getString(R.string.please_choose_send_type));
                return;
            }
            if (mGoodsTypeId == -1) {
                showMessage(ResUtils.getString(R.string.goods_type_hint));
                return;
            }

            // Returns true only when the addresses are identical or their coordinates match
            // exactly. A merely close pair shows a warning dialog and then carries on.
            if (isShowEqualsDialog(true)) return;//弹窗提示 不再往下走
            // Compares the phone strings exactly, so numbers that differ only in format still
            // pass.
            if (mReceiverAddressModel.getTel().equals(mPostAddressModel.getTel())) {
                showMessage("收发件联系人手机不能相同");
                return;
            }
            //免费送业务
            if (mFormType == 1) {
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                // Free-send already saved the sender when it was chosen, so only the receiver and
                // order options are sent. saveMutityOrderReceiverComplete then moves to the next
                // page.
                mPresenter.saveMutityOrderReceiver(1, mReceiverAddressModel, mCyclingWay, 0, 0,
                        mType, mAppointDate, MODE, mRemarks, mCouponId, mCouponPrice, null, null, 0, mGoodsTypeId);

            } else if (mFormType == 2) {
                //寄送业务
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                // Send orders store sender and receiver together, including the reward mAddPrice;
                // onSaveTempOrderPosterAndReceiverComplete then moves to the next page.
                mPresenter.saveTempOrderPosterAndReceiver(mPostAddressModel, mReceiverAddressModel, mCyclingWay, 0, 0,
                        mType, mAppointDate, MODE, mRemarks, mCouponId, mCouponPrice,
                        null, null, 2, mGoodsTypeId, mAddPrice);
            }

        });

        // The breakdown dialog only opens for a real price. The price text equals the
        // confirm_order_dork_price placeholder right after a vehicle or goods-type change, until
        // the new price arrives.
        mPremiumBlock.setOnClickListener(v -> {
            if (mSentBtnEnable && mPriceDataBean != null
                    && !mPriceTv.getText().toString().equals(ResUtils.getString(R.string.confirm_order_dork_price))) {

                DynamicTipDialog tips = new DynamicTipDialog(v.getContext(), mPriceDataBean);
                tips.show();
                return;
            }
            showMessage(ResUtils.getString(R.string.price_is_null));
        });

        // mAddPrice is compared with 0 by unboxing, so the dialog must return a non-null amount.
        // For example, 5 shows "加价5元" in orange, while 0 restores the default hint.
        mRewardBlock.setOnClickListener(v -> {
            RewardDialog dialog = new RewardDialog(v.getContext(), addPrice -> {
                mAddPrice = addPrice;
                // A reward of 0 resets the hint; every reward change requests a new price.
                if (mAddPrice == 0) {
                    mRewardHint.setTextColor(ResUtils.getColor(R.color.pre_dark));
                    mRewardHint.setText(R.string.reward_hint);
                } else {
                    mRewardHint.setTextColor(ResUtils.getColor(R.color.pre_orange));
                    mRewardHint.setText(String.format("加价%s元", String.valueOf(addPrice)));
                }
                // Form type 1 is sent as price type 1, and anything else as 2. Unlike
                // notifyOrderPrice, this request does not first check that the order is complete.
                int type = mFormType == 1 ? 1 : 2;
                mPresenter.getCalculatePrice(mPostAddressModel, mReceiverAddressModel, type, mCyclingWay,
                        0, 1, mAppointDate, MODE, mCouponId, mCouponPrice, mAddPrice, mGoodsTypeId);
            });
            dialog.show();
        });

        // Opening the coupon list needs the sender's position. Point X goes into lat and Y into
        // lng, matching how isShowEqualsDialog reads them.
        mCouponBlock.setOnClickListener(v -> {
            if (mPostAddressModel == null) {
                ToastUtils.showShort("请输入发件地址");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("coupon_form", "form_choose_coupon");
            // The address is assumed to carry a pois bean; only its point is checked for null.
            ReversalLocationInfo.ResultBean.PoisBean.PointBean point = mPostAddressModel.getPoisBean().getPoint();
            if (point != null) {
                bundle.putDouble("lat", point.getX());
                bundle.putDouble("lng", point.getY());
            }
            // No result is read here. The chosen coupon comes back through ChooseCouponEvent or
            // ChooseCouponSectionEvent, handled further down.
            Intent intent = new Intent(MutityOrderActivity.this, CouponUseActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    //请求物品类型
    private void requestGoodsType() {
        // Returns quietly if the sender, its pois bean or its point is missing, so no dialog
        // opens.
        if (mPostAddressModel == null) return;
        ReversalLocationInfo.ResultBean.PoisBean poisBean = mPostAddressModel.getPoisBean();
        if (poisBean != null) {
            ReversalLocationInfo.ResultBean.PoisBean.PointBean point = poisBean.getPoint();
            if (point != null) {
                // A new goods type resets the price text to the placeholder and the premium to its
                // default hint before asking for a new price. This keeps the old figures from
                // showing while the request runs.
                new GoodsTypeDialog_V2(this, (typeDescription, bean) -> {
                    mGoodsTypeHint.setTextColor(ResUtils.getColor(R.color.low_black));
                    mGoodsTypeHint.setText(typeDescription);
                    mGoodsTypeId = bean.getId();
                    mPriceTv.setText(R.string.confirm_order_dork_price);
                    mPremiumHint.setText(ResUtils.getString(R.string.premium_hint));
                    notifyOrderPrice();

                }).show(point.getX(), point.getY());
            }
        }


    }

    //请求配送车型
    private void requestGoodsSendType() {
        // Same guards as requestGoodsType; the vehicle options are loaded for the sender's point.
        if (mPostAddressModel == null) return;
        ReversalLocationInfo.ResultBean.PoisBean poisBean = mPostAddressModel.getPoisBean();
        if (poisBean != null) {
            ReversalLocationInfo.ResultBean.PoisBean.PointBean point = poisBean.getPoint();
            if (point != null) {
                GoodsSendTypeDialog dialog = new GoodsSendTypeDialog(this, bean -> {
                    mCyclingWay = bean.getVehicleType();
                    mSendTypeHint.setTextColor(ResUtils.getColor(R.color.low_black));
                    mSendTypeHint.setText(String.format("%s/%s", bean.getVehicleDescription(), bean.getShow()));
                    mPriceTv.setText(R.string.confirm_order_dork_price);
                    mPremiumHint.setText(ResUtils.getString(R.string.premium_hint));
                    notifyOrderPrice();
                });
                // On selection, the vehicle code becomes mCyclingWay and the hint shows
                // "description/show", for example "Van/2m". The price is then reset and requested
                // again.
                dialog.show(point.getX(), point.getY());
            }
        }
    }

    /**
     * Leaving with both addresses filled in asks first. The negative button leaves the screen, the
     * positive button only closes the dialog, and an incomplete order just closes.
     */
    private void back() {
        if (mPostAddressModel != null && mReceiverAddressModel != null) {
            //订单取消Dialog
            CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
            builder.setDialogType(1);
            builder.setImg(R.mipmap.ico_cancel_order);
            builder.setTitle(ResUtils.getString(R.string.cancel_order_title));
            builder.setTitleHint(ResUtils.getString(R.string.cancel_order_title_hint));
            builder.setNegativeBtnName(ResUtils.getString(R.string.cancel_order_negative));
            builder.setPositiveBtnName(ResUtils.getString(R.string.cancel_order_positive));
            builder.setNegativeBtnClickListener(dialog -> {
                finish();
            });
            // The positive button keeps the user on the screen.
            builder.setPositiveBtnClickListener(Dialog::dismiss);
            builder.build(this).show();
        } else {
            finish();
        }

    }

    /**
     * Third-party entries skip loading the order list and go straight to the collection page.
     * Otherwise the loading animation stays up until onRequestComplete.
     */
    @Override
    protected void process() {
        //第三方进入直接打开下一页面
        if (isThirdParty) {
            tryOpenNextPage();
            return;
        }
        mPresenter.process();
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getMutityOrderList(mFormType);
    }

    /**
     * 根据提交类型初始化地址视图
     */
    private void initViewByFormType() {
        // Both form types inflate the same distribute stub and bind the same view ids. Free-send
        // also hides the time row, its divider and the reward row, because those options do not
        // apply to it.
        switch (mFormType) {
            case 1:
                mAddressViewStubDistribute.inflate();
                mPosterAddressName = (TextView) findViewById(R.id.service_distribute_poster_address);
                mPosterInfo = (TextView) findViewById(R.id.service_distribute_poster_info);
                mPosterCommonAddress = (TextView) findViewById(R.id.service_distribute_poster_common_address);
                mExchangeImg = (ImageView) findViewById(R.id.service_distribute_exchange);
                mReceiverAddressName = (TextView) findViewById(R.id.service_distribute_receiver_address);
                mReceiverInfo = (TextView) findViewById(R.id.service_distribute_receiver_info);
                mReceiverCommonAddress = (TextView) findViewById(R.id.service_distribute_receiver_common_address);
                //免费送不显示时间
                mPickupTimeBlock.setVisibility(View.GONE);
                //免费送不显示时间的分割
                mTimeDividingLine.setVisibility(View.GONE);
                //免费送没有打赏功能
                mRewardBlock.setVisibility(View.GONE);
                break;
            case 2:
                //寄送单显示的是发件地和收件地
                mAddressViewStubDistribute.inflate();
                mPosterAddressName = (TextView) findViewById(R.id.service_distribute_poster_address);
                mPosterInfo = (TextView) findViewById(R.id.service_distribute_poster_info);
                mPosterCommonAddress = (TextView) findViewById(R.id.service_distribute_poster_common_address);
                mExchangeImg = (ImageView) findViewById(R.id.service_distribute_exchange);
                mReceiverAddressName = (TextView) findViewById(R.id.service_distribute_receiver_address);
                mReceiverInfo = (TextView) findViewById(R.id.service_distribute_receiver_info);
                mReceiverCommonAddress = (TextView) findViewById(R.id.service_distribute_receiver_common_address);
                break;
            default:
                break;
        }
        // Starts all address text empty, so nothing shows before an address is chosen.
        mPosterAddressName.setText("");
        mPosterInfo.setText("");
        mReceiverAddressName.setText("");
        mReceiverInfo.setText("");

        setTitleShow();
    }

    /**
     * mFrom sets the title and pay-button text: 1 is free ride, 2 is batch order, 3 is the
     * confirm-order title with the batch pay text. Any other value keeps the layout defaults.
     */
    private void setTitleShow() {
        switch (mFrom) {
            case 1:
                mTitleBar.getCenterTextView().setText(R.string.free_ride);
                mToPayBtn.setText(ResUtils.getString(R.string.free_ride_order_pay));
                break;
            case 2:
                mTitleBar.getCenterTextView().setText(ResUtils.getString(R.string.batch_order));
                mToPayBtn.setText(ResUtils.getString(R.string.confirm_batch_order_pay));
                break;
            case 3:
                mTitleBar.getCenterTextView().setText(ResUtils.getString(R.string.confirm_order_activity_title));
                mToPayBtn.setText(ResUtils.getString(R.string.confirm_batch_order_pay));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化预约时间选择view
     * 调用之前先实例化
     */
    private void initPickView() {
        // The custom layout's cancel view dismisses mPickupPickView, so it refers to the field
        // after build() has assigned it.
        mPickupPickView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
        })
                // 选择器自定义布局
                .setLayoutRes(R.layout.pickview_common_view, v -> {
                    TextView pickViewTitle = (TextView) v.findViewById(R.id.pick_view_title);
                    pickViewTitle.setText(ResUtils.getString(R.string.time_name));
                    v.findViewById(R.id.pick_view_cancel).setOnClickListener(v1 -> mPickupPickView.dismiss());
                }).build();

        //预约时间选择器
        mCustomTimerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // The options are day, hour and minute indexes into the lists from the presenter. Only
            // the first two decide an immediate order: (0,0,5) still counts as immediate, while
            // (0,3,0) is an appointment.
            String str = mPresenter.getFormatDate(options1, options2, options3);
            //全是0的话表示是实时单
            if (options1 == 0 && options2 == 0) {
                mTimeHintTv.setText(R.string.time_hint);
                mType = 0;
                mAppointDate = "";
            } else {
                mTimeHintTv.setText(str);
                mType = 1;
                // Appends seconds to the formatted time; for example, a formatted "10:30" is sent
                // as "10:30:00".
                mAppointDate = String.format("%s:00", str);
            }
            // Changing the time always asks for a new price, even when an address is still
            // missing.
            int type = mFormType == 1 ? 1 : 2;
            mPresenter.getCalculatePrice(mPostAddressModel, mReceiverAddressModel, type, mCyclingWay, 0, 1,
                    mAppointDate, MODE, mCouponId, mCouponPrice, mAddPrice, mGoodsTypeId);
        })
                .setLayoutRes(R.layout.pickerview_time_options, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.pick_view_determine);
                    ImageView ivCancel = (ImageView) v.findViewById(R.id.pick_view_cancel);
                    //确定
                    tvSubmit.setOnClickListener(v14 -> {
                        // returnData fires the selection callback above, which stores the time and
                        // requests a price; the picker is then closed.
                        mCustomTimerView.returnData();
                        mCustomTimerView.dismiss();
                    });
                    ivCancel.setOnClickListener(v13 -> {
                        mCustomTimerView.dismiss();
                    });

                })
                .build();
        // The day, hour and minute lists come from the presenter, so this call needs mPresenter to
        // exist.
        mCustomTimerView.setPicker(mPresenter.getDays(), mPresenter.getHour(), mPresenter.getMin());
    }

    /**
     * 隐藏本页面不用的view
     */
    private void goneViews() {
        // INVISIBLE keeps the space of the swap icon so the address layout does not shift, while
        // the other two views are removed from the layout.
        mRelocationBtn.setVisibility(View.GONE);
        mExchangeImg.setVisibility(View.INVISIBLE);
        mPriceDetail.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String content) {
        ResUtils.showToast(content);
    }

    /**
     * 更新发件地址显示并请求区域配置
     */
    @Override
    public void notifyPostAddressModel(AddressModel addressModel) {
        // A null argument keeps the current sender. This lets callers refresh the display and
        // district settings without passing a new model.
        if (addressModel != null) {
            mPostAddressModel = addressModel;
        }
        if (mPostAddressModel == null) {
            return;
        }
        mPosterAddressName.setText(mPostAddressModel.showAddress());
        mPosterInfo.setText(mPostAddressModel.showNameTel());
        //请求区域配置
        mPresenter.getDistrictSettings(mFormType, mPostAddressModel, mReceiverAddressModel);


    }

    @Override
    public void onRequestComplete() {
        // Closes the animation opened before each presenter request.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    /**
     * 发件地址保存完成后刷新发件地址
     */
    @Override
    public void saveMutityOrderPosterComplete() {
        // Re-reads the district settings for the sender that was just saved.
        notifyPostAddressModel(mPostAddressModel);
    }

    /**
     * 收件地址保存完成
     * 打开下一个页面
     */
    @Override
    public void saveMutityOrderReceiverComplete() {
        tryOpenNextPage();
    }

    @Override
    public void tryOpenNextPage() {
        // COCF carries the form type to the next screen, and the third-party flag is passed on
        // only when it is set. This screen then finishes, so going back from the next page does
        // not return here.
        Bundle mutityOrderBundle = new Bundle();
        mutityOrderBundle.putInt("COCF", mFormType);
        if (isThirdParty) mutityOrderBundle.putBoolean("is_third_party_order_confirm", true);
        ConfirmOrderCollectionActivity.startActivity(this, mutityOrderBundle);
        finish();
    }

    @Override
    public void getCalculatePriceComplete(OrderPriceInfo.DataBean data) {
        // Identical or exactly equal places replace the price with the pr_equals text and block
        // paying. This check can also pop up the "very close" warning each time a price arrives.
        if (isShowEqualsDialog(true)) {
            mPriceTv.setTextSize(12);
            mPriceTv.setText(ResUtils.getString(R.string.pr_equals));
            mPriceUnitTv.setVisibility(View.GONE);
            mSentBtnEnable = false;
            return;
        }

        // An empty VIP discount is shown as ￥0.
        if (TextUtils.isEmpty(data.getVipCouponPrice())) {
            //没有折扣显示为0
            mVipCouponHint.setText("￥0");
        } else {
            // 展示折扣
            mVipCouponHint.setText("￥" + data.getVipCouponPrice());
        }
        String cashCouponPrice = data.getCashCouponPrice();
        // The coupon hint changes only for a non-blank cash coupon value; otherwise it keeps its
        // current text.
        if (cashCouponPrice != null && cashCouponPrice.trim().length() > 0) {
            mCouponHint.setText(String.format(cashCouponPrice));
            mCouponHint.setTextColor(getResources().getColor(R.color.pre_orange));
        }
        // Saved for the premium dialog; the premium shown below adds night, holiday and weather
        // surcharges. Each of the three must be a numeric string, or Double.valueOf throws.
        mPriceDataBean = data;

        //夜间、节假日、天气加价合计
        mPremiumHint.setText(String.format("￥%s", com.renvodor.view.utils.Tools.TextUtils.add(
                com.renvodor.view.utils.Tools.TextUtils.add(Double.valueOf(data.getNightPrice()), Double.valueOf(data.getHolidayPrice())),
                Double.valueOf(data.getWeatherPrice()))));

        mPriceTv.setText(data.getFactPrice());
        mPriceTv.setTextSize(28);
        mPriceUnitTv.setVisibility(View.VISIBLE);
        // A successful price is the only place in this screen that turns the pay button back on.
        mSentBtnEnable = true;
    }

    /**
     * 是否不自动跳转下一页面
     */
    @Override
    public String isUnableAutoTurn() {
        // Returns the CAAAT extra, or an empty string when it is absent, for the presenter to
        // read.
        return getIntent().getExtras().getString("CAAAT", "");
    }

    @Override
    public void onSaveTempOrderPosterAndReceiverComplete() {
        tryOpenNextPage();
    }

    @Override
    public void lockPosterBlock() {
        //无法修改免费送默认地址
        if (mFormType == 1) {
            // Free-send senders cannot be changed. The saved-address link is hidden, and taps on
            // the address now show a hint instead of opening the address picker.
            mPosterCommonAddress.setVisibility(View.GONE);
            mPosterAddressName.setOnClickListener(v -> showMessage(ResUtils.getString(R.string.free_ride_poster_hint)));
            mPosterInfo.setOnClickListener(v -> showMessage(ResUtils.getString(R.string.free_ride_poster_hint)));
        }
    }

    @Override
    public void notifyDefaultVechicle(String text, int defaultType) {
        // Fills in the vehicle from the district defaults without requesting a price; the
        // goods-type default that follows makes the request.
        mSendTypeHint.setTextColor(ResUtils.getColor(R.color.low_black));
        mSendTypeHint.setText(text);
        mCyclingWay = defaultType;
    }

    @Override
    public void onGetCalculateFailed(String message) {
        //获取失败提示和重设置
        mPriceTv.setTextSize(12);
        // Failure messages use small text with no currency unit and block paying until a later
        // price succeeds.
        mPriceTv.setText(message);
        mPriceUnitTv.setVisibility(View.GONE);
        mSentBtnEnable = false;

        //判断地址是否相同
        if (mPostAddressModel.equals(mReceiverAddressModel)) {
            // When the two address models are equal, the server message is replaced by the
            // same-address text.
            mPriceTv.setText(ResUtils.getString(R.string.pr_equals));
        }
    }

    @Override
    public void hintPriceShow() {
        // Placeholder shown while a price is being calculated. Paying stays disabled until
        // getCalculatePriceComplete runs.
        mPriceTv.setTextSize(12);
        mPriceTv.setText(ResUtils.getString(R.string.price_calculation));
        mPriceUnitTv.setVisibility(View.GONE);
        mSentBtnEnable = false;
    }

    @Override
    public void notifyDefaultExpress(DistrictSettingInfo.DataBean.ExpressTypeBean defaultExpress) {
        mGoodsTypeHint.setTextColor(ResUtils.getColor(R.color.low_black));
        mGoodsTypeHint.setText(defaultExpress.getTypeDescription());
        // A default goods type is handled like a user pick: the price is reset and requested
        // again.
        mGoodsTypeId = defaultExpress.getId();
        mPriceTv.setText(R.string.confirm_order_dork_price);
        mPremiumHint.setText(ResUtils.getString(R.string.premium_hint));
        notifyOrderPrice();
    }


    /**
     * Opens the address picker. CAAT 0 with CNRA true is the sender and CAAT 1 with CNRA false is
     * the receiver, and the current model is passed in when one exists.
     */
    class ChooseAddressBtnListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            Bundle bundle = new Bundle();
            // CAAF is always 0 from this screen.
            bundle.putInt("CAAF", 0);
            if (id == R.id.service_distribute_poster_address || id == R.id.service_distribute_poster_info
                    || id == R.id.service_distribute_poster_address_nav) {
                bundle.putInt("CAAT", 0);
                if (mPostAddressModel != null) {
                    bundle.putParcelable("CAABEAN", mPostAddressModel);
                }
                bundle.putBoolean("CNRA", true);
                ChooseAddressActivity.startActivity(MutityOrderActivity.this, bundle);
            } else if (id == R.id.service_distribute_receiver_address
                    || id == R.id.service_distribute_receiver_info
                    || id == R.id.service_distribute_receiver_address_nav) {
                bundle.putInt("CAAT", 1);
                if (mReceiverAddressModel != null) {
                    bundle.putParcelable("CAABEAN", mReceiverAddressModel);
                }
                // The chosen address comes back as a ChooseAddressClickEvent, which onMessageEvent
                // sorts by address type 0 or 1.
                bundle.putBoolean("CNRA", false);
                ChooseAddressActivity.startActivity(MutityOrderActivity.this, bundle);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the @Subscribe handlers below. They stay active until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // 取消注册
        EventBus.getDefault().unregister(this);
        // Unregistered before super.onDestroy so no event reaches a screen that is being torn
        // down.
        super.onDestroy();
    }

    private void cleanCoupon() {
        // Puts the coupon back to its starting id -2 and clears the price and hint. mCouponHint is
        // checked for null because it may not be bound yet.
        mCouponId = -2;
        mCouponPrice = 0;
        if (mCouponHint != null) {
            mCouponHint.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Assigned in initData and attached to the address views in initViewListener.
     */
    private ChooseAddressBtnListener mChooseAddressBtnListener;

    /**
     * -2 is the starting value; -1 is set when a section event arrives with no section. Both are
     * passed to the presenter as they are.
     */
    private int mCouponId = -2;
    /**
     * Null means no reward has been chosen; the reward dialog replaces it with the chosen amount.
     */
    private Integer mAddPrice = null; //改价
    private double mCouponPrice;

    /**
     * Priority 100 with cancelEventDelivery means subscribers with lower priority do not receive
     * this address event.
     */
    @Subscribe(priority = 100)
    public void onMessageEvent(ChooseAddressClickEvent event) {
        AddressModel addressModel = event.getAddressModel();
        // Type 0 fills the sender and type 1 the receiver; any other type changes nothing but
        // still triggers a price request.
        if (event.getAddressType() == 0) {
            mPostAddressModel = addressModel;
            mPosterAddressName.setText(addressModel.showAddress());
            mPosterInfo.setText(addressModel.showNameTel());

            //免费送需要立即保存发件地址
            if (mFormType == 1) {
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                // Free-send saves the new sender at once, as the saved-address path does, passing
                // Y before X.
                mPresenter.saveMutityOrderPoster(addressModel.getName(), addressModel.getTel(), addressModel.getPoisBean().getName(),
                        addressModel.getAddressDetail(), addressModel.getPoisBean().getPoint().getY(),
                        addressModel.getPoisBean().getPoint().getX(), 1, 1, mGoodsTypeId);
            }

        } else if (event.getAddressType() == 1) {
            mReceiverAddressModel = addressModel;
            mReceiverAddressName.setText(addressModel.showAddress());
            mReceiverInfo.setText(addressModel.showNameTel());
        }
        // Cancelling delivery is allowed here because the handler runs on the posting thread,
        // EventBus's default mode.
        EventBus.getDefault().cancelEventDelivery(event);
        notifyOrderPrice();
    }

    @Subscribe(priority = 100)
    public void onMessageEvent(ChooseCouponEvent event) {
        CouponInfo.DataBean couponData = event.getCouponData();
        // A price of 0 means a discount coupon, shown to one decimal, so 8.5 becomes "8.5折".
        // Otherwise the amount is shown between ￥ and 元.
        if (couponData.getPrice() == 0) { //打折
            mCouponHint.setText(String.format("%.1f折", couponData.getDiscount())); //折扣
        } else { //金额
            mCouponHint.setText(String.format("￥%s元", String.valueOf(couponData.getPrice())));
        }
        mCouponHint.setTextColor(getResources().getColor(R.color.pre_orange));

        // The id and price are sent with every later price request until another coupon event
        // replaces them.
        mCouponId = couponData.getId();
        mCouponPrice = couponData.getPrice();

        EventBus.getDefault().cancelEventDelivery(event);
        notifyOrderPrice();
    }

    @Subscribe(priority = 100)
    public void onMessageEvent(ChooseCouponSectionEvent event) {
        // A null section means no coupon: the id becomes -1 and the price and hint are cleared.
        // Otherwise the section's item gives the id and amount, shown as "- " followed by the
        // price.
        if (event.getCouponSection() == null) {
            mCouponId = -1;
            mCouponPrice = 0;
            mCouponHint.setText("");
        } else {
            CouponGroupSection couponSection = event.getCouponSection();
            mCouponHint.setTextColor(getResources().getColor(R.color.pre_orange));
            mCouponHint.setText(String.format("- %s", String.valueOf(couponSection.t.getPrice())));
            mCouponId = couponSection.t.getId();
            mCouponPrice = couponSection.t.getPrice();
        }
        EventBus.getDefault().cancelEventDelivery(event);
        notifyOrderPrice();
    }

    /**
     * Required fields are checked in order, and only the first missing one is reported: sender,
     * receiver, vehicle, then goods type. Only a complete order reaches the presenter.
     */
    private void notifyOrderPrice() {
        if ((mPostAddressModel == null)) {
            showMessage(ResUtils.getString(R.string.poster_is_null));
            return;
        }
        if ((mReceiverAddressModel == null)) {
            showMessage(ResUtils.getString(R.string.receiver_is_null));
            return;
        }
        if ((mCyclingWay == -1)) {
            showMessage(ResUtils.getString(R.string.please_choose_send_type));
            return;
        }
        if ((mGoodsTypeId == -1)) {
            showMessage(ResUtils.getString(R.string.goods_type_hint));
            return;
        }
        // Free-send is price type 1 and everything else is 2. The literals 0 and 1 and MODE are
        // passed unchanged, as in the other price requests.
        int type = mFormType == 1 ? 1 : 2;
        mPresenter.getCalculatePrice(mPostAddressModel, mReceiverAddressModel, type, mCyclingWay,
                0, 1, mAppointDate, MODE, mCouponId, mCouponPrice, mAddPrice, mGoodsTypeId);
    }

    /**
     * Needs both address models and their points to be non-null. Returns true for equal models or
     * exactly equal coordinates; addresses within a distance of 100 also show a one-time warning
     * dialog when isShow is set.
     */
    private boolean isShowEqualsDialog(boolean isShow) {
        double posterXLat = mPostAddressModel.getPoisBean().getPoint().getX();
        double posterYLng = mPostAddressModel.getPoisBean().getPoint().getY();

        double receiverXLat = mReceiverAddressModel.getPoisBean().getPoint().getX();
        double receiverYLng = mReceiverAddressModel.getPoisBean().getPoint().getY();

        // X is treated as latitude and Y as longitude when building both locations.
        MapDistanceUtil util = new MapDistanceUtil();
        double distance = util.getDistance(
                new EPLocation(posterXLat, posterYLng),
                new EPLocation(receiverXLat, receiverYLng)
        );

        // Exact double equality, so a tiny difference in either coordinate counts as a different
        // place.
        boolean isXEquals = posterXLat == receiverXLat;
        boolean isYEquals = posterYLng == receiverYLng;
        boolean isPositionEquals = distance < 100.0;

        String dialogTitle = "";
        String dialogHint = "";
        // Equal models stop here without any dialog.
        if (mPostAddressModel.equals(mReceiverAddressModel)) return true;

        // Sets the "nearly the same" text first, and the exact-match check below can overwrite it.
        if (isShow) {
            dialogTitle = ResUtils.getString(R.string.pr_like_equals);
            dialogHint = ResUtils.getString(R.string.pr_like_equals_hint);
        }

        //经纬度完全相同
        if (isXEquals && isYEquals) {
            dialogTitle = ResUtils.getString(R.string.pr_equals);
            dialogHint = ResUtils.getString(R.string.pr_equals_hint);
        }

        //距离小于100米
        if (isPositionEquals && isShow) {
            // The key is the plain sum of the four coordinates. For example, (30, 120) and
            // (30.0005, 120) give 300.0005; the first call shows the warning and stores that sum,
            // and a second call with the same pair returns false without a dialog.
            double nowLatLon = posterXLat + posterYLng + receiverXLat + receiverYLng;
            // Suppression applies only to near-matches. Exact matches skip this early return and
            // show their dialog on every call.
            if (nowLatLon == mHashLatLon
                    && mShowDistanceLikeCount > 0
                    && (!isXEquals || !isYEquals)) return false;

            // A single-button dialog whose confirm button only closes it, so the flow continues
            // unless the method returns true.
            CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
            builder.setDialogType(0);
            builder.setImg(R.mipmap.ico_cancel_order);
            builder.setTitle(dialogTitle);
            builder.setTitleHint(dialogHint);
            builder.setPositiveBtnName(ResUtils.getString(R.string.make_sure));
            builder.setPositiveBtnClickListener(Dialog::dismiss);
            builder.build(this).show();
            // Only near-matches are recorded, so an exact match is never marked as already warned.
            if (!isXEquals || !isYEquals) {
                mHashLatLon = nowLatLon;
                mShowDistanceLikeCount += 1;
            }
        }
        // A near-match returns false even after its warning, so it does not block paying or
        // pricing.
        return isXEquals && isYEquals;
    }
}
