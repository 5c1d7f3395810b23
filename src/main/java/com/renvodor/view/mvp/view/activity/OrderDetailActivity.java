/*
 * Shows one delivery order as a map fragment with the route and courier position, behind a bottom
 * sheet of order facts, plus a status card whose layout depends on the order's state. The launch
 * bundle supplies the order keys. process() fetches the order through the presenter at once and
 * then every 60 seconds. Each result reaches getOrderDetailComplete, which hands the state to
 * OrderDetailStateAdapter (built with this activity as its listener, whose listener methods here
 * build the card) and then fills the shared fields in dealOrderFormState. Card buttons open
 * cancel, pay, phone-change, tip or reorder screens, or ask the presenter to urge, rate or delete.
 * Presenter callbacks and EventBus events, including Alipay and WeChat tip payments, end in
 * another fetch.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.PhoneUtils;
import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.data.OrderState;
import com.renvodor.model.base.interfaces.IEPMapView;
import com.renvodor.model.base.utils.EPTimeUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.Order;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.bean.model.PayResult;
import com.renvodor.view.eventbus.ModifyTelEvent;
import com.renvodor.view.eventbus.OrderCancelEvent;
import com.renvodor.view.eventbus.OrderDeleteEvent;
import com.renvodor.view.eventbus.OrderListRewardAlipayEvent;
import com.renvodor.view.eventbus.OrderListRewardEvent;
import com.renvodor.view.eventbus.OrderListRewardWechatEvent;
import com.renvodor.view.eventbus.WechatPayEvent;
import com.renvodor.view.glide.ImageLoader;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.adapter.OrderDetailStateAdapter;
import com.renvodor.view.mvp.contract.OrderDetailActivityContract;
import com.renvodor.view.mvp.presenter.OrderDetailActivityPresenter;
import com.renvodor.view.mvp.view.dialog.MarkDialog;
import com.renvodor.view.mvp.view.dialog.OrderProcessDialog;
import com.renvodor.view.mvp.view.dialog.RewardSuccessDialog;
import com.renvodor.view.mvp.view.dialog.TipsDialog;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.DeviceUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情界面
 * Presenter: {@link OrderDetailActivityPresenter}
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailActivityContract.View, OrderDetailStateAdapter.OrderDetailStateListener {

    /**
     * Its CoordinatorLayout behavior must be a BottomSheetBehavior, because initViewListener casts
     * it to one to fade and lock the title bar and relocation button while the sheet moves.
     */
    @BindView(R.id.order_detail_bottom_sheet)
    NestedScrollView mBottomSheet;
    @BindView(R.id.order_detail_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.service_distribute_poster_call)
    View mPosterCall;
    @BindView(R.id.service_distribute_receiver_call)
    View mReceiverCall;
    @BindView(R.id.service_distribute_poster_info)
    TextView mPosterInfo;
    @BindView(R.id.service_distribute_receiver_info)
    TextView mReceiverInfo;
    @BindView(R.id.service_distribute_poster_address)
    TextView mPosterAddress;
    @BindView(R.id.service_distribute_receiver_address)
    TextView mReceiverAddress;
    @BindView(R.id.service_distribute_poster_address_nav)
    TextView mPosterAddressNav;
    @BindView(R.id.service_distribute_receiver_address_nav)
    TextView mReceiverAddressNav;
    @BindView(R.id.cancel_time_block)
    LinearLayout mCancelBlock;
    @BindView(R.id.pay_time_block)
    LinearLayout mPayTimeBlock;
    @BindView(R.id.order_reward)
    LinearLayout mOrderReward;
    @BindView(R.id.order_id)
    TextView mOrderNo;
    @BindView(R.id.order_id_copy)
    TextView mOrderNoCopyBtn;
    @BindView(R.id.order_time)
    TextView mOrderTime;
    @BindView(R.id.order_type)
    TextView mOrderType;
    @BindView(R.id.order_pay_type)
    TextView mOrderPayType;
    @BindView(R.id.order_price)
    TextView mOrderPrice;
    @BindView(R.id.order_remark)
    TextView mOrderRemark;
    @BindView(R.id.pay_time)
    TextView mPayTime;
    @BindView(R.id.order_tip)
    TextView mOrderTip;
    @BindView(R.id.order_tip_sup)
    TextView mOrderTipSub;
    @BindView(R.id.cancel_time)
    TextView mCancelTime;
    @BindView(R.id.order_appoint_time)
    TextView mAppointTime;
    /**
     * Redraws the stored route when clicked. Its clicks are turned off while the bottom sheet is
     * fully expanded, and its alpha follows the sheet's slide.
     */
    @BindView(R.id.order_detail_relocation)
    RelativeLayout mRelocationBtn;
    /**
     * Three inflatable status cards. Style 1 serves unpaid, unreceived and cancelled orders, style
     * 2 the un_took and sending states, and style 3 the evaluated and finished ones. Each state
     * method inflates its own stub at most once and hides the other two if they are already
     * inflated.
     */
    @BindView(R.id.order_state_style_1)
    ViewStub mStateCardStyle1;
    @BindView(R.id.order_state_style_2)
    ViewStub mStateCardStyle2;
    @BindView(R.id.order_state_style_3)
    ViewStub mStateCardStyle3;
    @BindView(R.id.elevation_layer)
    RelativeLayout mElevationLayer;

    /**
     * Order number from the ORDER_NO extra. It is sent together with mOrderId on every detail
     * fetch, including the 60-second poll.
     */
    private String orderNo;
    private String mOrderId;
    /**
     * List position from the OP extra, read as 0 when the key is absent. It is passed on as COP to
     * the cancel screen and to deleteOrder.
     */
    private int mPosition;
    /**
     * State label, first taken from the OS extra and then replaced by order.printState() after
     * every load. It is sent as FS to the cancel and phone-change screens, given to TipsDialog and
     * OrderDeleteEvent, and compared with the state carried by WeChat reward events.
     */
    private String mState;
    private OrderDetailActivityContract.Presenter mPresenter;
    private OrderDetailStateAdapter mOrderStateAdapter;
    /**
     * A single worker thread, so the blocking Alipay call runs off the main thread and two
     * payments never run at once.
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    private double distance = 0;
    /**
     * Order distance truncated to int and the traffic value. showRoute sends them to the map as
     * distance and drawType.
     */
    int mDistance, mTraffic;
    /**
     * Sender and recipient points, stored only by the first load. Until then they are null and the
     * relocation button ignores clicks.
     */
    EPLocation mStartNode, mEndNode;
    /**
     * The sixty-second polling subscription, disposed in onDestroy.
     */
    Disposable mOrderLoop = null;
    /**
     * Becomes true once the first load has drawn the route, so later polls move the courier but do
     * not redraw the route.
     */
    private AtomicBoolean drawOver = new AtomicBoolean(false);

    /**
     * Launches the screen. The bundle should carry ORDER_NO or OI and may carry OS and OP, the
     * keys read by initExtraData.
     */
    public static void startActivity(@NonNull Context context, Bundle bundle) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {
        // The launching intent must carry extras. String keys are read only when present, and a
        // missing OP falls back to 0.
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("OS")) mState = bundle.getString("OS");
        if (bundle.containsKey("ORDER_NO")) orderNo = bundle.getString("ORDER_NO");
        if (bundle.containsKey("OI")) mOrderId = bundle.getString("OI");
        mPosition = bundle.getInt("OP");
    }


    @Override
    protected void initView() {
        // Only adjusts the elevation layer. The state cards are built later, once order data
        // arrives.
        initPRCard();
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        // The adapter is created with this activity as its state listener. It must exist before
        // any fetch result arrives, because getOrderDetailComplete calls it without a null check.
        mPresenter = new OrderDetailActivityPresenter(this);
        mPresenter.initData();
        mOrderStateAdapter = new OrderDetailStateAdapter(this);
    }

    @Override
    protected void initViewListener() {
        // The left title-bar button just closes the screen and leaves nothing else to tear down
        // beyond onDestroy.
        mTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON)
                OrderDetailActivity.this.finish();
        });
        ((BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) mBottomSheet.getLayoutParams()).getBehavior())
                .setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // While the sheet is fully expanded, the title bar and relocation button
                        // stop taking clicks. They take clicks again only on STATE_COLLAPSED, so
                        // intermediate states such as dragging keep the last setting.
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
                        // Fades both controls opposite to the sheet. An offset of 0 (collapsed)
                        // gives alpha 1, 0.25 gives 0.75, and 1 (expanded) gives 0, matching the
                        // click switch in onStateChanged.
                        float position = 1.0f - slideOffset;
                        mTitleBar.setAlpha(position);
                        mRelocationBtn.setAlpha(position);
                    }
                });
        mOrderNoCopyBtn.setOnClickListener(v -> {
            // Copies whatever the order-number view currently shows, which is the number from the
            // most recent load.
            DeviceUtils.copy(this, mOrderNo.getText().toString());
            showMessage("已复制");
        });
        mRelocationBtn.setOnClickListener(v -> {
            // The route can only be redrawn after the first load has stored both points; before
            // that the click does nothing.
            if (mStartNode != null && mEndNode != null)
                showRoute();
        });
    }

    @Override
    protected void process() {
        mPresenter.process();
        // The first fetch starts immediately behind the loading animation, which onRequestComplete
        // later cancels.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getOrderDetail(mOrderId, orderNo);
        // Observable.interval emits first after 60 s and then every 60 s, and each tick refetches
        // without the animation. interval runs on RxJava's computation scheduler by default, so
        // this call is made off the main thread.
        mOrderLoop = Observable.interval(60L, TimeUnit.SECONDS)
                .subscribe(loop -> mPresenter.getOrderDetail(mOrderId, orderNo));
    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    @Override
    public void getOrderDetailComplete(Order order) {
        distance = order.getDistance();
        int state = order.getState();
        // The adapter receives the numeric state and the order first, then dealOrderFormState
        // fills the shared fields. mState is refreshed last, so during both calls it still holds
        // the previous label.
        mOrderStateAdapter.onOrderStateChanged(state, order);
        dealOrderFormState(order);
        mState = order.printState();
        // Only style 2 orders hide the order-type spacer, and nothing here shows it again.
        if (order.getStyle() == 2)
            this.findViewById(R.id.order_type_space).setVisibility(View.GONE);
    }

    /**
     * Fills every field shared by all states from one order, then feeds the map. It runs on every
     * load, so each view it sets is overwritten from the newest order.
     */
    private void dealOrderFormState(Order order) {
        // Street numbers default to empty and are appended to the detail address with no
        // separator, so a detail address followed by street number 12 shows the 12 directly after
        // the address text.
        String postStreetNumber = "";
        if (!TextUtils.isEmpty(order.getSenderStreetNumber()))
            postStreetNumber = order.getSenderStreetNumber();
        String receiveStreetNumber = "";
        if (!TextUtils.isEmpty(order.getRecipientStreetNumber()))
            receiveStreetNumber = order.getRecipientStreetNumber();
        mPosterAddress.setText(order.getDetailSenderAddress() + postStreetNumber);
        // MessageFormat joins the name and the display mobile with one space. The line is hidden
        // only when both parts are empty, and nothing here makes it visible again.
        String posterInfo = MessageFormat.format("{0} {1}", order.getSenderName(), order.getShowSenderMobile());
        mPosterInfo.setText(posterInfo);
        if (TextUtils.isEmpty(order.getSenderName()) && TextUtils.isEmpty(order.getShowSenderMobile())) {
            mPosterInfo.setVisibility(View.GONE);
        }
        mPosterAddressNav.setText(order.getNavSenderAddress());
        mReceiverAddress.setText(order.getDetailRecipientAddress() + receiveStreetNumber);
        mReceiverInfo.setText(MessageFormat.format("{0} {1}", order.getRecipientName(), order.getShowRecipientMobile()));
        mReceiverAddressNav.setText(order.getNavRecipientAddress());
        mOrderNo.setText(order.getOrderNo());
        mOrderTime.setText(EPTimeUtils.INSTANCE.DataFormat(order.getCreateTime()));
        mOrderType.setText(order.getGoodsTypePriceDescription());
        mOrderPayType.setText(getPayTypeName(order.getPayType()));
        // The price line is written only when both coupon amounts are present; otherwise it keeps
        // its previous text. The two coupon strings are parsed as doubles and summed, e.g. 3 and 2
        // give 5.0, shown after the fact price as (已优惠￥5.0). A sum of 0 leaves out the bracket.
        if (order.getCashCouponPrice() != null && order.getVipCouponPrice() != null) {
            double discount = com.renvodor.view.utils.Tools.TextUtils.add(Double.valueOf(order.getCashCouponPrice()), Double.valueOf(order.getVipCouponPrice()));
            String discountString = String.format("(已优惠￥%s)", discount);
            final boolean hasDiscount = discount > 0;
            mOrderPrice.setText(MessageFormat.format("￥{0}{1}", order.getFactPrice(), hasDiscount ? discountString : ""));
        }
        // Both tip amounts are shown with two decimals, e.g. 3.5 shows as ￥3.50.
        mOrderTip.setText(String.format("￥%.02f", order.getAddPrice()));
        mOrderTipSub.setText(String.format("￥%.02f", order.getRewardPrice()));
        // Null or empty remarks show 无备注, and an empty appointment date shows 立即取件.
        String remarkContent = (order.getRemarks() == null || order.getRemarks().isEmpty()) ? "无备注" : order.getRemarks();
        mOrderRemark.setText(remarkContent);
        mAppointTime.setText(TextUtils.isEmpty(order.getAppointDate()) ? "立即取件" : order.getAppointDate());
        // A null pay time shows 未支付 instead of a formatted time.
        if (order.getPayTime() == null) {
            mPayTime.setText("未支付");
        } else {
            mPayTime.setText(EPTimeUtils.INSTANCE.DataFormat(order.getPayTime()));
        }
        // Route points built from latitude and longitude. They are only stored and drawn when this
        // is the first load.
        EPLocation start_node = new EPLocation(order.getSenderLatitude(), order.getSenderLongitude());
        EPLocation end_node = new EPLocation(order.getRecipientLatitude(), order.getRecipientLongitude());
        // The dial buttons use the full sender and recipient mobiles, not the display versions
        // written into the info lines.
        mPosterCall.setOnClickListener(v -> PhoneUtils.dial(order.getSenderMobile()));
        mReceiverCall.setOnClickListener(v -> PhoneUtils.dial(order.getRecipientMobile()));
        // Unpaid orders hide the pay time block, and cancelled ones show the cancel time. Any
        // other state except SIGNING hides the reward block. The pay time and reward blocks are
        // shown first, so a later load restores them.
        mPayTimeBlock.setVisibility(View.VISIBLE);
        mOrderReward.setVisibility(View.VISIBLE);
        if (order.getState() == OrderState.UNPAID.getType())
            mPayTimeBlock.setVisibility(View.GONE);
        else if (order.getState() == OrderState.CLEAN.getType()) {
            mCancelBlock.setVisibility(View.VISIBLE);
            mCancelTime.setText(EPTimeUtils.INSTANCE.DataFormat(order.getCancelTime()));
        } else if (order.getState() != OrderState.SIGNING.getType())
            mOrderReward.setVisibility(View.GONE);
        // Truncated toward zero, e.g. a distance of 3.8 becomes 3.
        mDistance = (int) order.getDistance();
        mTraffic = order.getTraffic();
        // On the first load only, store both points, draw the route, and then set drawOver so the
        // 60-second polls skip this block.
        if (!drawOver.get()) {
            refreshRouteData(start_node, end_node);
            showRoute();
            drawOver.set(true);
        }
        // For raw states 2, 3, 11 and 12 the courier's latest position is pushed to the map on
        // every load. getShowLong turns the order step into the isEnd value.
        if (order.getState() == 2 || order.getState() == 3 ||
                order.getState() == 11 || order.getState() == 12) {
            sendCourier(order.getCourierLat(), order.getCourierLng(), getShowLong(order.getStep()));
        }
    }

    @Override
    public void onRequestComplete() {
        // Ends the loading animation that is shown before each user-triggered fetch.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void onUrgeOrderComplete() {
        // After a successful urge, the order is refetched so the card is rebuilt, and a toast
        // confirms the urge.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getOrderDetail(mOrderId, orderNo);
        showMessage(ResUtils.getString(R.string.urge_order_succeed));
    }

    @Override
    public void onCommitOrderComplete() {
        // After a rating is submitted, the order is refetched so the card is rebuilt from the
        // updated order, and a toast confirms it.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getOrderDetail(mOrderId, orderNo);
        showMessage(ResUtils.getString(R.string.commit_succeed));
    }

    @Override
    public void onDeleteOrderComplete() {
        // Posts the deletion with the current mState label, then closes the screen because the
        // order no longer exists to show.
        EventBus.getDefault().post(new OrderDeleteEvent(mState));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below only
        // receive events between those two points.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the poll keeps it from calling the presenter after the screen is gone. The
        // loading animation is also cancelled in case a fetch was still running.
        if (mOrderLoop != null && !mOrderLoop.isDisposed())
            mOrderLoop.dispose();
        EventBus.getDefault().unregister(this);
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
        super.onDestroy();
    }

    /**
     * Builds the style 1 card for an unpaid order: a payment countdown, a cancel button, and a
     * right button that pays or, after timeout, reorders.
     */
    @Override
    public void unpaid(Order order) {
        // An inflated ViewStub has left its parent and forwards setVisibility to the layout it
        // inflated. getParent() == null therefore marks a card that is already inflated and can be
        // hidden. A stub that is still attached is inflated exactly once.
        if (mStateCardStyle2.getParent() == null) mStateCardStyle2.setVisibility(View.GONE);
        if (mStateCardStyle3.getParent() == null) mStateCardStyle3.setVisibility(View.GONE);
        if (mStateCardStyle1.getParent() != null) mStateCardStyle1.inflate();
        TextView title = findViewById(R.id.state_style_1_title);
        TextView startTip = findViewById(R.id.state_style_1_start);
        TextView endTip = findViewById(R.id.state_style_1_end);
        CountdownView countdownTimer = findViewById(R.id.state_style_1_timer);
        TextView leftBtn = findViewById(R.id.state_style_1_left_btn);
        TextView rightBtn = findViewById(R.id.state_style_1_right_btn);
        TextView type = findViewById(R.id.service_name);
        TextView appointType = findViewById(R.id.service_appoint_type);
        type.setText(getServiceName(order.getStyle()));
        appointType.setText(TextUtils.isEmpty(order.getAppointDate()) ? "实时" : "预约");
        title.setText(R.string.un_paid);
        startTip.setText(ResUtils.getString(R.string.state_style_1_start));
        endTip.setText(ResUtils.getString(R.string.state_style_1_end));
        // The payment deadline is the creation time plus 15 minutes for raw state 0, otherwise
        // plus 12 hours. A missing creation time counts from the epoch, so the deadline is already
        // past.
        Calendar timeStamp = Calendar.getInstance();
        Date startDate = order.getCreateTime();
        long startTime = startDate != null ? startDate.getTime() : 0;
        timeStamp.setTime(new Date(startTime));
        if (order.getState() == 0)
            timeStamp.add(Calendar.MINUTE, 15);
        else
            timeStamp.add(Calendar.HOUR, 12);
        // Milliseconds left until the deadline. E.g. created at 10:00 with state 0 and now 10:05
        // gives 600000. At 10:20 the value is negative.
        long dTime = timeStamp.getTimeInMillis() - System.currentTimeMillis();
        countdownTimer.start(dTime);
        // A passed deadline hides the timer and start tip, shows the timeout text, and turns the
        // right button into reorder. Otherwise both are shown again, because the card may be
        // reused from an earlier load.
        if (dTime < 0) {
            countdownTimer.setVisibility(View.GONE);
            startTip.setVisibility(View.GONE);
            endTip.setText("订单支付超时已自动取消");
            rightBtn.setText(R.string.once_again);
        } else {
            countdownTimer.setVisibility(View.VISIBLE);
            startTip.setVisibility(View.VISIBLE);
            rightBtn.setText(R.string.to_pay);
        }
        // When the countdown reaches zero, the order is refetched so its new state replaces this
        // card.
        countdownTimer.setOnCountdownEndListener(cv -> {
            LoadingAnimatorUtils.getInstance().showLoadingAnimator(OrderDetailActivity.this);
            mPresenter.getOrderDetail(mOrderId, orderNo);
        });
        leftBtn.setTextColor(ResUtils.getColor(R.color.pre_dark));
        leftBtn.setText(R.string.cancel);
        // Opens the cancel screen with order id (CON), list position (COP), current label (FS) and
        // step (OS). OrderCancelEvent, handled below, triggers a refetch.
        leftBtn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("CON", order.getId());
            bundle.putInt("COP", mPosition);
            bundle.putString("FS", mState);
            bundle.putInt("OS", order.getStep());
            CancelOrderActivity.Companion.startActivity(OrderDetailActivity.this, bundle);
        });
        rightBtn.setOnClickListener(v -> {
            // VISIBLE is 0 and GONE is 8, so the bitwise test is true only for GONE. GONE is set
            // when the deadline has passed, and the button then reorders. Otherwise it opens
            // payment with the order number, the fact price parsed as a double, and the id.
            if ((countdownTimer.getVisibility() & View.GONE) > 0)
                gotoConfirmOrderActivity(order);
            else {
                //去支付
                Bundle bundle = new Bundle();
                bundle.putString("PON", order.getOrderNo());
                bundle.putDouble("POP", Double.valueOf(order.getFactPrice()));
                bundle.putString("OI", order.getId());
                PayActivity.startActivity(this, bundle);
            }
        });
    }

    /**
     * Builds the style 1 card for a paid order still awaiting a courier. It shows either a live
     * countdown or an appointment-based cancel time, plus cancel and tip buttons.
     */
    @Override
    public void unReceivedOrder(Order order) {
        if (mStateCardStyle2.getParent() == null) mStateCardStyle2.setVisibility(View.GONE);
        if (mStateCardStyle3.getParent() == null) mStateCardStyle3.setVisibility(View.GONE);
        if (mStateCardStyle1.getParent() != null) mStateCardStyle1.inflate();
        TextView title = findViewById(R.id.state_style_1_title);
        TextView endTip = findViewById(R.id.state_style_1_end);
        CountdownView countdownTimer = findViewById(R.id.state_style_1_timer);
        TextView leftBtn = findViewById(R.id.state_style_1_left_btn);
        TextView rightBtn = findViewById(R.id.state_style_1_right_btn);
        TextView type = findViewById(R.id.service_name);
        TextView appointType = findViewById(R.id.service_appoint_type);
        type.setText(getServiceName(order.getStyle()));
        appointType.setText(TextUtils.isEmpty(order.getAppointDate()) ? "实时" : "预约");
        title.setText(R.string.un_receive_order);
        // Immediate orders count down 30 minutes from the pay time. E.g. paid at 10:00 and now
        // 10:10 leaves 1200000 ms. A null pay time counts from the epoch and is already negative,
        // which hides the timer.
        if (TextUtils.isEmpty(order.getAppointDate())) {
            endTip.setText(ResUtils.getString(R.string.state_style_1_end_un_received));
            Calendar timeStamp = Calendar.getInstance();
            Date timeDate = order.getPayTime();
            long startTime = timeDate != null ? timeDate.getTime() : 0;
            timeStamp.setTime(new Date(startTime));
            timeStamp.add(Calendar.MINUTE, 30);
            long dTime = timeStamp.getTimeInMillis() - System.currentTimeMillis();
            countdownTimer.start(dTime);
            if (dTime < 0) {
                countdownTimer.setVisibility(View.GONE);
                endTip.setText("无人接单订单将自动取消");
            }
            countdownTimer.setOnCountdownEndListener(cv -> {
                // The end listener can fire while the screen is closing. In that case the timer is
                // paused and no fetch is made.
                if (isFinishing()) {
                    countdownTimer.pause();
                    return;
                }
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(OrderDetailActivity.this);
                mPresenter.getOrderDetail(mOrderId, orderNo);
            });
        } else {
            countdownTimer.setVisibility(View.GONE);
            String appointDate = order.getAppointDate();
            // Only a 19-character appointment string is parsed as yyyy-MM-dd HH:mm:ss. The shown
            // cancel time is 30 minutes before the appointment, e.g. 14:00:00 gives 13:30:00.
            // Strings of any other length are shown unchanged.
            if (appointDate.length() == 19) {
                long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(appointDate, new ParsePosition(0)).getTime();
                Calendar timeStamp = Calendar.getInstance();
                timeStamp.setTime(new Date(end));
                timeStamp.add(Calendar.MINUTE, -30);
                long dTime = timeStamp.getTimeInMillis();
                endTip.setText(String.format("%s后，无人接单将自动取消", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(dTime))));
                // The reformatted time is always 19 characters and starts the message, so the span
                // from 0 to 19 colours exactly the timestamp.
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResUtils.getColor(R.color.pre_orange));
                SpannableStringBuilder builder2 = new SpannableStringBuilder(endTip.getText().toString());
                builder2.setSpan(colorSpan2, 0, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                endTip.setText(builder2);
            } else {
                endTip.setText(String.format("%s后，无人接单将自动取消", appointDate));
            }
        }
        leftBtn.setTextColor(ResUtils.getColor(R.color.pre_dark));
        leftBtn.setText(R.string.cancel);
        rightBtn.setText(R.string.to_tip);
        leftBtn.setOnClickListener(v -> {
            //★取消订单
            Bundle bundle = new Bundle();
            bundle.putString("CON", order.getId());
            bundle.putInt("COP", mPosition);
            bundle.putString("FS", mState);
            bundle.putInt("OS", order.getStep());
            CancelOrderActivity.Companion.startActivity(OrderDetailActivity.this, bundle);
        });
        // Opens TipsDialog with type 0 and the current mState. mState is also what the WeChat
        // reward handler compares against.
        rightBtn.setOnClickListener(v -> {
            //★悬赏
            TipsDialog dialog = new TipsDialog(this, order.getOrderNo(), 0, mState);
            dialog.setDialogTitle(ResUtils.getString(R.string.to_tip));
            dialog.show();
        });
    }

    /**
     * Builds the style 2 card for the un_took_order state: courier name and phone, a progress
     * dialog, and cancel, reorder, urge and change-phone buttons.
     */
    @Override
    public void unTookOrder(Order order) {
        if (mStateCardStyle1.getParent() == null) mStateCardStyle1.setVisibility(View.GONE);
        if (mStateCardStyle3.getParent() == null) mStateCardStyle3.setVisibility(View.GONE);
        if (mStateCardStyle2.getParent() != null) mStateCardStyle2.inflate();
        TextView title = findViewById(R.id.state_style_1_title);
        TextView type = findViewById(R.id.state_style_1_time);
        TextView process = findViewById(R.id.state_style_1_process);
        TextView posterName = findViewById(R.id.poster_name);
        TextView typeState = findViewById(R.id.order_state);
        TextView posterId = findViewById(R.id.poster_2_id);
        View posterId_call = findViewById(R.id.poster_2_call);
        TextView leftBtn = findViewById(R.id.button_1);
        TextView centerBtn = findViewById(R.id.button_2);
        TextView centerClickedBtn = findViewById(R.id.button_3);
        TextView rightBtn = findViewById(R.id.button_4);
        title.setText(getServiceName(order.getStyle()));
        type.setText(TextUtils.isEmpty(order.getAppointDate()) ? "实时" : "预约");
        posterName.setText("快送员：" + order.getCourierName());
        typeState.setText(R.string.un_took_order);
        // Spaces and hyphens are stripped from the courier mobile for both display and dialing,
        // e.g. 12 34-56 becomes 123456.
        posterId.setText(order.getCourierMobile().replace(" ", "").replace("-", ""));
        process.setText(ResUtils.getString(R.string.order_process_title));
        leftBtn.setText(ResUtils.getString(R.string.cancel));
        centerBtn.setText(ResUtils.getString(R.string.once_again));
        centerClickedBtn.setText(ResUtils.getString(R.string.to_urge));
        rightBtn.setText(ResUtils.getString(R.string.change_tel));
        // The progress dialog is opened with mOrderId from the launch extras, not order.getId().
        process.setOnClickListener(v -> new OrderProcessDialog(this, mOrderId).show());
        posterId_call.setOnClickListener(v -> DeviceUtils.callMobile(this, order.getCourierMobile().replace(" ", "").replace("-", "")));
        leftBtn.setOnClickListener(v -> {
            //★取消订单
            Bundle bundle = new Bundle();
            bundle.putString("CON", order.getId());
            bundle.putInt("COP", mPosition);
            bundle.putString("FS", mState);
            bundle.putInt("OS", order.getStep());
            CancelOrderActivity.Companion.startActivity(OrderDetailActivity.this, bundle);
        });
        centerBtn.setOnClickListener(v -> gotoConfirmOrderActivity(order));
        //★催单
        centerClickedBtn.setOnClickListener(v -> mPresenter.urgeOrder(order.getCourierId(), order.getOrderNo()));
        //★改电话
        rightBtn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("MN", order.getId());
            bundle.putString("FS", mState);
            bundle.putString("TEL", order.getSenderMobile());
            ModifyTelActivity.startActivity(OrderDetailActivity.this, bundle);
        });
    }

    /**
     * Builds the style 2 card while the order is being delivered. It adds up to three photos and a
     * sign code, and hides the middle button that unTookOrder uses for reorder.
     */
    @Override
    public void onSending(Order order) {
        if (mStateCardStyle1.getParent() == null) mStateCardStyle1.setVisibility(View.GONE);
        if (mStateCardStyle3.getParent() == null) mStateCardStyle3.setVisibility(View.GONE);
        if (mStateCardStyle2.getParent() != null) mStateCardStyle2.inflate();
        TextView title = findViewById(R.id.state_style_1_title);
        TextView type = findViewById(R.id.state_style_1_time);
        TextView process = findViewById(R.id.state_style_1_process);
        TextView posterName = findViewById(R.id.poster_name);
        TextView typeState = findViewById(R.id.order_state);
        TextView posterId = findViewById(R.id.poster_2_id);
        View posterId_call = findViewById(R.id.poster_2_call);
        TextView signCode = findViewById(R.id.order_sign_code_2);
        TextView leftBtn = findViewById(R.id.button_1);
        TextView centerBtn = findViewById(R.id.button_2);
        TextView centerClickedBtn = findViewById(R.id.button_3);
        TextView rightBtn = findViewById(R.id.button_4);
        LinearLayout photoBlock = findViewById(R.id.order_photo_block);
        // The photo block is shown only when there is at least one photo URL.
        if (order.getPhotos() != null && order.getPhotos().size() > 0)
            photoBlock.setVisibility(View.VISIBLE);
        else
            photoBlock.setVisibility(View.GONE);
        ImageView photoA = findViewById(R.id.order_photo_a);
        ImageView photoB = findViewById(R.id.order_photo_b);
        ImageView photoC = findViewById(R.id.order_photo_c);
        // Only the first three URLs are loaded, into photoA, photoB and photoC; any further
        // entries are ignored. Each click opens a full view of that slot's own URL.
        if (order.getPhotos() != null)
            for (int it = 0; it < order.getPhotos().size(); it++) {
                if (it == 0) {
                    ImageLoader.loadImageByUrl(this, photoA, order.getPhotos().get(0));
                    photoA.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", order.getPhotos().get(0));
                        PhotoViewActivity.startActivity(this, bundle);
                    });
                }
                if (it == 1) {
                    ImageLoader.loadImageByUrl(this, photoB, order.getPhotos().get(1));
                    photoB.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", order.getPhotos().get(1));
                        PhotoViewActivity.startActivity(this, bundle);
                    });
                }
                if (it == 2) {
                    ImageLoader.loadImageByUrl(this, photoC, order.getPhotos().get(2));
                    photoC.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", order.getPhotos().get(2));
                        PhotoViewActivity.startActivity(this, bundle);
                    });
                }
            }
        centerBtn.setVisibility(View.GONE);
        title.setText(getServiceName(order.getStyle()));
        type.setText(TextUtils.isEmpty(order.getAppointDate()) ? "实时" : "预约");
        posterName.setText("快送员：" + order.getCourierName());
        typeState.setText(R.string.on_sending);
        posterId.setText(order.getCourierMobile().replace(" ", "").replace("-", ""));
        process.setText(ResUtils.getString(R.string.order_process_title));
        leftBtn.setText(ResUtils.getString(R.string.once_again));
        centerClickedBtn.setText(ResUtils.getString(R.string.to_urge));
        rightBtn.setText(ResUtils.getString(R.string.change_tel));
        // An empty sign code shows 免签收码. The sign-code line is visible only when the step is 4.
        if (!TextUtils.isEmpty(order.getSignForCode())) {
            signCode.setText(String.format("签收码：%s", order.getSignForCode()));
        } else {
            signCode.setText("免签收码");
        }
        if (order.getStep() == 4) {
            signCode.setVisibility(View.VISIBLE);
        } else {
            signCode.setVisibility(View.GONE);
        }
        process.setOnClickListener(v -> new OrderProcessDialog(this, mOrderId).show());
        posterId_call.setOnClickListener(v -> DeviceUtils.callMobile(this, order.getCourierMobile().replace(" ", "").replace("-", "")));
        //★再下一单
        leftBtn.setOnClickListener(v -> gotoConfirmOrderActivity(order));
        //★催单
        centerClickedBtn.setOnClickListener(v -> mPresenter.urgeOrder(order.getCourierId(), order.getOrderNo()));
        //★改电话
        rightBtn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("MN", order.getId());
            bundle.putString("FS", mState);
            bundle.putString("TEL", order.getSenderMobile());
            ModifyTelActivity.startActivity(OrderDetailActivity.this, bundle);
        });
    }

    /**
     * Builds the style 3 card for an order awaiting a rating, with photos, sign code, and reorder,
     * extra-tip and rating buttons. Each button is a RelativeLayout whose first child is its
     * label.
     */
    @Override
    public void unEvaluated(Order order) {
        if (mStateCardStyle1.getParent() == null) mStateCardStyle1.setVisibility(View.GONE);
        if (mStateCardStyle2.getParent() == null) mStateCardStyle2.setVisibility(View.GONE);
        if (mStateCardStyle3.getParent() != null) mStateCardStyle3.inflate();
        TextView title = findViewById(R.id.state_style_3_title);
        TextView type = findViewById(R.id.state_style_3_time);
        TextView process = findViewById(R.id.state_style_3_process);
        TextView posterName = findViewById(R.id.poster_3_name);
        TextView typeState = findViewById(R.id.order_3_state);
        TextView posterId = findViewById(R.id.poster_3_id);
        TextView signCode = findViewById(R.id.order_sign_code_3);
        View posterId_call = findViewById(R.id.poster_3_portrait);
        RelativeLayout leftBtn = findViewById(R.id.button_3_1);
        RelativeLayout centerBtn = findViewById(R.id.button_3_2);
        RelativeLayout rightBtn = findViewById(R.id.button_3_3);
        LinearLayout photoBlock = findViewById(R.id.order_photo_block);
        if (order.getPhotos() != null && order.getPhotos().size() > 0)
            photoBlock.setVisibility(View.VISIBLE);
        else
            photoBlock.setVisibility(View.GONE);
        ImageView photoA = findViewById(R.id.order_photo_a);
        ImageView photoB = findViewById(R.id.order_photo_b);
        ImageView photoC = findViewById(R.id.order_photo_c);
        if (order.getPhotos() != null)
            for (int it = 0; it < order.getPhotos().size(); it++) {
                if (it == 0) {
                    ImageLoader.loadImageByUrl(this, photoA, order.getPhotos().get(0));
                    photoA.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", order.getPhotos().get(0));
                        PhotoViewActivity.startActivity(this, bundle);
                    });
                }
                if (it == 1) {
                    ImageLoader.loadImageByUrl(this, photoB, order.getPhotos().get(1));
                    photoB.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", order.getPhotos().get(1));
                        PhotoViewActivity.startActivity(this, bundle);
                    });
                }
                if (it == 2) {
                    ImageLoader.loadImageByUrl(this, photoC, order.getPhotos().get(2));
                    photoC.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", order.getPhotos().get(2));
                        PhotoViewActivity.startActivity(this, bundle);
                    });
                }
            }
        title.setText(getServiceName(order.getStyle()));
        type.setText(TextUtils.isEmpty(order.getAppointDate()) ? "实时" : "预约");
        posterName.setText("快送员：" + order.getCourierName());
        typeState.setText(R.string.on_evaluated);
        posterId.setText(order.getCourierMobile().replace(" ", "").replace("-", ""));
        process.setText(ResUtils.getString(R.string.order_process_title));
        ((TextView) leftBtn.getChildAt(0)).setText(ResUtils.getString(R.string.once_again));
        ((TextView) centerBtn.getChildAt(0)).setText(ResUtils.getString(R.string.to_tip_sup));
        ((TextView) rightBtn.getChildAt(0)).setText(ResUtils.getString(R.string.to_feedback));
        if (!TextUtils.isEmpty(order.getSignForCode())) {
            signCode.setText(String.format("签收码：%s", order.getSignForCode()));
        } else {
            signCode.setText("免签收码");
        }
        process.setOnClickListener(v -> new OrderProcessDialog(this, mOrderId).show());
        posterId_call.setOnClickListener(v -> DeviceUtils.callMobile(this, order.getCourierMobile().replace(" ", "").replace("-", "")));
        //★再下一单
        leftBtn.setOnClickListener(v -> gotoConfirmOrderActivity(order));
        //★悬赏
        centerBtn.setOnClickListener(v -> {
            // Type 1 here matches the value compared against TipsDialog.mRewardType in the payment
            // handlers before RewardSuccessDialog is shown.
            TipsDialog dialog = new TipsDialog(this, order.getOrderNo(), 1, mState);
            dialog.setDialogTitle(ResUtils.getString(R.string.to_tip_sup));
            dialog.show();
        });
        //★评价
        rightBtn.setOnClickListener(v -> {
            // MarkDialog's rating and comment go to commitOrder with the order and courier ids.
            // onCommitOrderComplete then refetches.
            MarkDialog dialog = new MarkDialog(OrderDetailActivity.this, (mark, comment) ->
                    mPresenter.commitOrder(order.getId(), order.getCourierId(), mark, comment));
            dialog.show();
        });
    }

    /**
     * Builds the same style 3 card for a finished order. The middle button is hidden and the right
     * button becomes an extra tip instead of a rating.
     */
    @Override
    public void onFinished(Order order) {
        if (mStateCardStyle1.getParent() == null) mStateCardStyle1.setVisibility(View.GONE);
        if (mStateCardStyle2.getParent() == null) mStateCardStyle2.setVisibility(View.GONE);
        if (mStateCardStyle3.getParent() != null) mStateCardStyle3.inflate();
        TextView title = findViewById(R.id.state_style_3_title);
        TextView type = findViewById(R.id.state_style_3_time);
        TextView process = findViewById(R.id.state_style_3_process);
        TextView posterName = findViewById(R.id.poster_3_name);
        TextView typeState = findViewById(R.id.order_3_state);
        TextView posterId = findViewById(R.id.poster_3_id);
        ImageView posterId_call = findViewById(R.id.poster_3_portrait);
        TextView signCode = findViewById(R.id.order_sign_code_3);
        RelativeLayout leftBtn = findViewById(R.id.button_3_1);
        RelativeLayout centerBtn = findViewById(R.id.button_3_2);
        RelativeLayout rightBtn = findViewById(R.id.button_3_3);
        LinearLayout photoBlock = findViewById(R.id.order_photo_block);
        if (order.getPhotos() != null && order.getPhotos().size() > 0)
            photoBlock.setVisibility(View.VISIBLE);
        else
            photoBlock.setVisibility(View.GONE);
        ImageView photoA = findViewById(R.id.order_photo_a);
        ImageView photoB = findViewById(R.id.order_photo_b);
        ImageView photoC = findViewById(R.id.order_photo_c);
        if (order.getPhotos() != null)
            for (int it = 0; it < order.getPhotos().size(); it++) {
                if (it == 0) {
                    ImageLoader.loadImageByUrl(this, photoA, order.getPhotos().get(0));
                    photoA.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", order.getPhotos().get(0));
                        PhotoViewActivity.startActivity(this, bundle);
                    });
                }
                if (it == 1) {
                    ImageLoader.loadImageByUrl(this, photoB, order.getPhotos().get(1));
                    photoB.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", order.getPhotos().get(1));
                        PhotoViewActivity.startActivity(this, bundle);
                    });
                }
                if (it == 2) {
                    ImageLoader.loadImageByUrl(this, photoC, order.getPhotos().get(2));
                    photoC.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", order.getPhotos().get(2));
                        PhotoViewActivity.startActivity(this, bundle);
                    });
                }
            }
        centerBtn.setVisibility(View.GONE);
        title.setText(getServiceName(order.getStyle()));
        type.setText(TextUtils.isEmpty(order.getAppointDate()) ? "实时" : "预约");
        posterName.setText("快送员：" + order.getCourierName());
        typeState.setText(R.string.on_finish);
        posterId.setText(order.getCourierMobile().replace(" ", "").replace("-", ""));
        process.setText(ResUtils.getString(R.string.order_process_title));
        ((TextView) leftBtn.getChildAt(0)).setText(ResUtils.getString(R.string.once_again));
        ((TextView) rightBtn.getChildAt(0)).setText(ResUtils.getString(R.string.to_tip_sup));
        if (!TextUtils.isEmpty(order.getSignForCode())) {
            signCode.setText(String.format("签收码：%s", order.getSignForCode()));
        } else {
            signCode.setText("免签收码");
        }
        process.setOnClickListener(v -> new OrderProcessDialog(this, mOrderId).show());
        posterId_call.setOnClickListener(v -> DeviceUtils.callMobile(this, order.getCourierMobile().replace(" ", "").replace("-", "")));
        //★再下一单
        leftBtn.setOnClickListener(v -> gotoConfirmOrderActivity(order));
        //★悬赏
        rightBtn.setOnClickListener(v -> {
            TipsDialog dialog = new TipsDialog(this, order.getOrderNo(), 1, mState);
            dialog.setDialogTitle(ResUtils.getString(R.string.to_tip_sup));
            dialog.show();
        });
    }

    /**
     * Builds the style 1 card for a cancelled order: no timer, the order's info text, and delete
     * or restore-by-reorder buttons. This path also re-shows an already inflated style 1 card.
     */
    @Override
    public void onCanceled(Order order) {
        if (mStateCardStyle2.getParent() == null) mStateCardStyle2.setVisibility(View.GONE);
        if (mStateCardStyle3.getParent() == null) mStateCardStyle3.setVisibility(View.GONE);
        if (mStateCardStyle1.getParent() != null) mStateCardStyle1.inflate();
        else mStateCardStyle1.setVisibility(View.VISIBLE);
        TextView title = findViewById(R.id.state_style_1_title);
        TextView endTip = findViewById(R.id.state_style_1_end);
        CountdownView countdownTimer = findViewById(R.id.state_style_1_timer);
        TextView leftBtn = findViewById(R.id.state_style_1_left_btn);
        TextView rightBtn = findViewById(R.id.state_style_1_right_btn);
        TextView info = findViewById(R.id.state_style_1_info_text);
        TextView type = findViewById(R.id.service_name);
        TextView appointType = findViewById(R.id.service_appoint_type);
        type.setText(getServiceName(order.getStyle()));
        appointType.setText(TextUtils.isEmpty(order.getAppointDate()) ? "实时" : "预约");
        title.setText(R.string.on_canceled);
        countdownTimer.setVisibility(View.GONE);
        leftBtn.setText(R.string.delete);
        rightBtn.setText(R.string.order_restore);
        info.setText(order.getInfo());
        info.setVisibility(View.VISIBLE);
        //★删除订单
        leftBtn.setOnClickListener(v -> mPresenter.deleteOrder(order.getId(), mPosition));
        //★恢复订单
        rightBtn.setOnClickListener(v -> gotoConfirmOrderActivity(order));
    }

    /**
     * Priority 100 delivers these events here before lower-priority subscribers. A cancellation
     * elsewhere triggers a refetch behind the loading animation.
     */
    @Subscribe(priority = 100)
    public void onMessageEvent(OrderCancelEvent e) {
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getOrderDetail(mOrderId, orderNo);
    }

    @Subscribe(priority = 100)
    public void onMessageEvent(OrderListRewardEvent e) {
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.getOrderDetail(mOrderId, orderNo);
    }

    @Subscribe(priority = 100)
    public void onMessageEvent(OrderListRewardAlipayEvent e) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on the single worker. The
        // second argument true asks the SDK to show its own loading view. The result string is
        // parsed into PayResult and handled back on the main thread.
        mThreadPool.submit(() -> {
            // 调用支付的代码，获取结果
            PayTask aliPay = new PayTask(this);
            String result = aliPay.pay(e.getOrderData(), true);
            PayResult payResult = new PayResult(result);
            // 获取响应码 status
            String resultStatus = payResult.getResultStatus();
            runOnUiThread(() -> {
                // Status 9000 counts as success and refetches, 8000 reports that the result is
                // still being confirmed, and any other status reports failure with the memo. The
                // success dialog appears only when TipsDialog.mRewardType is 1.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showMessage("支付成功");
                    LoadingAnimatorUtils.getInstance().showLoadingAnimator(OrderDetailActivity.this);
                    mPresenter.getOrderDetail(mOrderId, orderNo);
                    if (TipsDialog.mRewardType == 1) {
                        new RewardSuccessDialog(this).show();
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showMessage("支付结果确认中");
                } else {
                    showMessage("支付失败:" + payResult.getMemo());
                }
            });
        });
        // Cancelling delivery keeps lower-priority subscribers from starting the same payment
        // again. EventBus permits this only in a POSTING-mode handler, which is the default used
        // here.
        EventBus.getDefault().cancelEventDelivery(e);
    }

    @Subscribe(priority = 100)
    public void onMessageEvent(OrderListRewardWechatEvent e) {
        // Only events for the same state label as this screen start a payment; others are still
        // cancelled at the end.
        if (e.getFragmentState().equals(mState)) {
            String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
            IWXAPI iwxapi;
            // The same id creates and registers the API before the check that WeChat is installed.
            iwxapi = WXAPIFactory.createWXAPI(getBaseContext(), APP_ID);
            iwxapi.registerApp(APP_ID);
            if (!iwxapi.isWXAppInstalled()) {
                showMessage("请先安装微信应用");
                return;
            }
            WechatPayInfo.DataBean data = e.getData();
            // Fields come from the event's prepay data, and packageValue is the fixed Sign=WXPay
            // string the WeChat SDK expects. sendReq hands control to WeChat, and the outcome
            // arrives as WechatPayEvent.
            PayReq payReq = new PayReq();
            payReq.appId = data.getAppid();
            payReq.partnerId = data.getPartnerid();
            payReq.prepayId = data.getPrepayid();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = data.getNoncestr();
            payReq.sign = data.getSign();
            payReq.timeStamp = data.getTimestamp();
            iwxapi.sendReq(payReq);
        }
        EventBus.getDefault().cancelEventDelivery(e);
    }

    @Subscribe(priority = 100)
    public void onMessageEvent(WechatPayEvent e) {
        // Result code 0 refetches and may show the reward dialog, -1 reports failure, and -2
        // reports cancellation. Any other code shows nothing, but the event is still cancelled.
        if (e.getResultCode() == 0) {
            showMessage("支付成功!");
            LoadingAnimatorUtils.getInstance().showLoadingAnimator(OrderDetailActivity.this);
            mPresenter.getOrderDetail(mOrderId, orderNo);
            if (TipsDialog.mRewardType == 1) {
                new RewardSuccessDialog(this).show();
            }
        } else if (e.getResultCode() == -1) {
            showMessage("支付失败");
        } else if (e.getResultCode() == -2) {
            showMessage("取消支付!");
        }
        EventBus.getDefault().cancelEventDelivery(e);
    }

    @Subscribe(priority = 100)
    public void onMessageEvent(ModifyTelEvent e) {
        // Confirms the phone change and refetches so the card shows the new number.
        showMessage(ResUtils.getString(R.string.modify_tel_succeed));
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(OrderDetailActivity.this);
        mPresenter.getOrderDetail(mOrderId, orderNo);
    }

    private void initPRCard() {
        // setElevation exists only from API 21, so older devices keep the layout's default.
        if (Build.VERSION.SDK_INT >= 21) {
            mElevationLayer.setElevation(0);
        }
    }

    /**
     * Stores both route points for showRoute and the relocation button.
     */
    private void refreshRouteData(EPLocation start, EPLocation end) {
        mStartNode = start;
        mEndNode = end;
    }

    /**
     * Both points must already be set. Callers either check them or call this right after
     * refreshRouteData. The bundle goes to IEPMapView.onChanged tagged with type drawLocation.
     */
    private void showRoute() {
        Bundle bundle = new Bundle();
        bundle.putDouble("startLat", mStartNode.getLat());
        bundle.putDouble("startLng", mStartNode.getLng());
        bundle.putDouble("endLat", mEndNode.getLat());
        bundle.putDouble("endLng", mEndNode.getLng());
        bundle.putInt("distance", mDistance);
        bundle.putInt("drawType", mTraffic);
        bundle.putString("type", "drawLocation");
        sendLocationView(bundle);
    }

    /**
     * Sends the courier's latest position tagged with type courier, along with the isEnd value
     * from getShowLong.
     */
    private void sendCourier(double lat, double lng, int isEnd) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        bundle.putInt("isEnd", isEnd);
        bundle.putString("type", "courier");
        sendLocationView(bundle);
    }

    /**
     * Rebuilds sender and recipient address models from the order so ConfirmOrderActivity starts a
     * new order with the same style. Point x holds latitude and y holds longitude. This screen
     * finishes afterwards.
     */
    private void gotoConfirmOrderActivity(Order order) {
        ReversalLocationInfo.ResultBean.PoisBean.PointBean senderPointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
        senderPointBean.setX(order.getSenderLatitude());
        senderPointBean.setY(order.getSenderLongitude());
        ReversalLocationInfo.ResultBean.PoisBean senderPoisBean = new ReversalLocationInfo.ResultBean.PoisBean();
        senderPoisBean.setPoint(senderPointBean);
        senderPoisBean.setName(order.getDetailSenderAddress());
        senderPoisBean.setAddr(order.getNavSenderAddress());
        AddressModel senderModel = new AddressModel(senderPoisBean, order.getSenderStreetNumber(), order.getSenderName(), order.getSenderMobile(), order.getSenderExt());
        ReversalLocationInfo.ResultBean.PoisBean.PointBean receiverPointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
        receiverPointBean.setX(order.getRecipientLatitude());
        receiverPointBean.setY(order.getRecipientLongitude());
        ReversalLocationInfo.ResultBean.PoisBean receiverPoisBean = new ReversalLocationInfo.ResultBean.PoisBean();
        receiverPoisBean.setPoint(receiverPointBean);
        receiverPoisBean.setName(order.getDetailRecipientAddress());
        receiverPoisBean.setAddr(order.getNavRecipientAddress());
        AddressModel receiverModel = new AddressModel(receiverPoisBean, order.getRecipientStreetNumber(), order.getRecipientName(), order.getRecipientMobile(), order.getRecipientExt());
        int style = order.getStyle();
        Bundle bundle = new Bundle();
        bundle.putInt("CAAF", style);
        bundle.putParcelable("COP", senderModel);
        bundle.putParcelable("COR", receiverModel);
        ConfirmOrderActivity.startActivity(this, bundle);
        finish();
    }

    private void sendLocationView(Bundle bundle) {
        // The map fragment is looked up on the main thread each time and skipped when it is
        // absent. It must implement IEPMapView, or the cast throws ClassCastException.
        runOnUiThread(() -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.order_detail_map);
            if (fragment != null) ((IEPMapView) fragment).onChanged(bundle);
        });
    }

    /**
     * Maps pay type codes 0 to 7 to labels. Any other value, e.g. -1, reads as 待支付.
     */
    private String getPayTypeName(int payType) {
        String name;
        switch (payType) {
            case 0:
                name = "充值金支付";
                break;
            case 1:
                name = "余额支付";
                break;
            case 2:
                name = "微信支付";
                break;
            case 3:
                name = "支付宝支付";
                break;
            case 4:
                name = "微信公众号支付";
                break;
            case 5:
                name = "商城订单支付";
                break;
            case 6:
                name = "开放平台商铺充值金支付";
                break;
            case 7:
                name = "开放平台微信支付";
                break;
            default:
                name = "待支付";
                break;
        }
        return name;
    }

    /**
     * Styles 0, 1 and 2 get their service names; any other style gives an empty string.
     */
    private String getServiceName(int type) {
        return type == 2 ? "E快买" : (type == 1 ? "E快取" : (type == 0 ? "E快送" : ""));
    }

    /**
     * Turns the order step into the isEnd value for sendCourier. Steps 1 and 2 give 1; steps 3, 4,
     * 11 and 12 give -1; any other step gives 0.
     */
    private int getShowLong(int step) {
        switch (step) {
            case 1:
            case 2:
                return 1;
            case 3:
            case 4:
            case 11:
            case 12:
                return -1;
            default:
                return 0;
        }
    }
}
