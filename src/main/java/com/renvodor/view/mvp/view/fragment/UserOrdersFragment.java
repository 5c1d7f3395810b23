/*
 * Shows one state-filtered list of the user's orders in a pull-to-refresh RecyclerView and routes
 * each row's buttons to cancel, pay, tip, urge, rate, delete, phone-change or reorder flows. The
 * state string is derived in initData from the fragment argument. It is passed to every list load
 * and to most started screens, and most event handlers compare against it so that only the
 * matching list reacts. The presenter loads pages and answers through getOrderListComplete with a
 * load-more flag. Most finished actions and events lead to refreshCurrentPage, which reloads the
 * first page. Alipay and WeChat reward payments are started by EventBus events; the Alipay call
 * runs on a background thread and posts its result back to the UI thread.
 */
package com.renvodor.view.mvp.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.renvodor.model.base.data.OrderState;
import com.renvodor.model.base.utils.EPTimeUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.OrderListInfo;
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
import com.renvodor.view.eventbus.SearchOrderEvent;
import com.renvodor.view.eventbus.WechatPayEvent;
import com.renvodor.view.mvp.BaseFragment;
import com.renvodor.view.mvp.adapter.OrderListAdapter;
import com.renvodor.view.mvp.contract.UserOrdersFragmentContract;
import com.renvodor.view.mvp.presenter.UserOrdersFragmentPresenter;
import com.renvodor.view.mvp.view.activity.CancelOrderActivity;
import com.renvodor.view.mvp.view.activity.ConfirmOrderActivity;
import com.renvodor.view.mvp.view.activity.ModifyTelActivity;
import com.renvodor.view.mvp.view.activity.OrderDetailActivity;
import com.renvodor.view.mvp.view.activity.PayActivity;
import com.renvodor.view.mvp.view.dialog.MarkDialog;
import com.renvodor.view.mvp.view.dialog.RewardSuccessDialog;
import com.renvodor.view.mvp.view.dialog.TipsDialog;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserOrdersFragment extends BaseFragment implements UserOrdersFragmentContract.View {

    /**
     * Both view fields are assigned by UserOrdersFragment_ViewBinding from the inflated layout, so
     * they are null before binding and after unbind.
     */
    @BindView(R.id.orders_swipe)
    SwipeRefreshLayout mOrdersSwipe;
    @BindView(R.id.orders_rcy)
    RecyclerView mOrdersRcy;

    private UserOrdersFragmentContract.Presenter mPresenter;
    private OrderListAdapter mAdapter;
    private IWXAPI mWXApi;
    /**
     * State key derived from the "OFT" argument; it is the filter for every list request and is
     * matched against the state carried by incoming events.
     */
    private String mState;
    /**
     * A single thread, so Alipay payment calls run one at a time and off the UI thread.
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();

    /**
     * The type is stored under "OFT", which initData reads back; a fragment not built here has no
     * arguments, and getArguments() would return null there.
     */
    public static UserOrdersFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        UserOrdersFragment fragment = new UserOrdersFragment();
        bundle.putString("OFT", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.fragment_user_orders;
    }

    @Override
    protected void initData() {
        // The presenter is created first because the following lines ask it for the state that
        // every later request uses.
        mPresenter = new UserOrdersFragmentPresenter(this);
        mPresenter.initData();
        String fragmentType = getArguments().getString("OFT");
        mState = mPresenter.getOrderStateByName(fragmentType);
        // The adapter starts empty; rows arrive later through getOrderListComplete.
        mAdapter = new OrderListAdapter(new ArrayList<>());

        // Created and registered here so the WeChat reward handler can check the install and send
        // payment requests.
        mWXApi = WXAPIFactory.createWXAPI(getContext(),"WECHAT_APP_ID");
        mWXApi.registerApp("WECHAT_APP_ID");

    }

    @Override
    protected void initView() {
        mOrdersRcy.setAdapter(mAdapter);
        mAdapter.disableLoadMoreIfNotFullPage(mOrdersRcy);
        mOrdersRcy.setLayoutManager(new ErrorLinearLayoutManager(getContext()));
        // The adapter is bound to the RecyclerView before setEmptyView so it can inflate the empty
        // layout into it.
        mAdapter.bindToRecyclerView(mOrdersRcy);
        mAdapter.setEmptyView(R.layout.rcy_orders_empty);
    }

    @Override
    protected void initViewListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListInfo.DataBean order = (OrderListInfo.DataBean)(adapter.getData().get(position));
            String orderID = order.getId();
            String orderNo = order.getOrderNo();
            // Orders with getOnTheWay() == 1 only get a toast saying their details are not
            // available yet; all others open OrderDetailActivity with state, position, id and
            // order number.
            if(order.getOnTheWay()==1){
                showMessage("顺路单详情暂未开放");
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("OS",mState);
                bundle.putInt("OP", position);
                bundle.putString("OI", orderID);
                bundle.putString("ORDER_NO",orderNo);
                OrderDetailActivity.startActivity(getContext(), bundle);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's view type picks the button set; inside each branch the clicked view id
            // picks the action, and ids not listed for that type do nothing.
            int type = adapter.getItemViewType(position);
            OrderListInfo.DataBean order = (OrderListInfo.DataBean)(adapter.getData().get(position));
            if (OrderState.UNPAID.getType() == type) {
                switch (view.getId()) {
                    case R.id.order_state_1_cancel:
                        Bundle canCel = new Bundle();
                        canCel.putString("CON", order.getId());
                        canCel.putInt("COP", position);
                        canCel.putString("FS", mState);
                        canCel.putInt("OS", order.getStep());
                        CancelOrderActivity.Companion.startActivity(getContext(), canCel);
                        break;
                    case R.id.order_state_1_pay:
                        // The order's age from DistanceNow is compared with getMINUTE_15(): below
                        // it the order goes to PayActivity with its number, price and id; at or
                        // above it, including exactly equal, the order is rebuilt through
                        // gotoConfirmOrderActivity.
                        double distance = EPTimeUtils.INSTANCE.DistanceNow(order.getCreateTime());
                        if (distance < EPTimeUtils.INSTANCE.getMINUTE_15()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("PON", order.getOrderNo());
                            bundle.putDouble("POP", Double.valueOf(order.getFactPrice()));
                            bundle.putString("OI",order.getId());
                            PayActivity.startActivity(getContext(), bundle);
                        } else {
                            gotoConfirmOrderActivity(mAdapter.getData().get(position));
                        }
                        break;
                }
            } else if (OrderState.UNRECEIPT.getType() == type) {
                switch (view.getId()) {
                    case R.id.order_state_2_tip:
                        if (getContext() != null) {
                            // The third argument is 0 here and 1 in the SIGNING branches, paired
                            // with the to_tip and to_tip_sup titles respectively.
                            TipsDialog dialog = new TipsDialog(getContext(),mAdapter.getData().get(position).getOrderNo(), 0,mState);
                            dialog.setDialogTitle(ResUtils.getString(R.string.to_tip));
                            dialog.show();
                        }
                        break;
                    case R.id.order_state_2_cancel:
                        Bundle bundle = new Bundle();
                        bundle.putString("CON", order.getId());
                        bundle.putInt("COP", position);
                        bundle.putString("FS", mState);
                        bundle.putInt("OS", order.getStep());
                        CancelOrderActivity.Companion.startActivity(getContext(), bundle);
                        break;
                }
            } else if (OrderState.RECEIPT.getType() == type || OrderState.TO_SHOP.getType() == type || OrderState.PICKUP.getType() == type) {
                switch (view.getId()) {
                    case R.id.order_state_3_urge:
                        // Sends the courier id and order number; success is reported through
                        // onUrgeOrderComplete.
                        mPresenter.urgeOrder(mAdapter.getData().get(position).getCourierId(),mAdapter.getData().get(position).getOrderNo());
                        break;
                    case R.id.order_state_3_once_again:
                        gotoConfirmOrderActivity(mAdapter.getData().get(position));
                        break;
                    case R.id.order_state_3_change_tel:
                        Bundle modify = new Bundle();
                        modify.putString("MN", order.getId());
                        modify.putString("FS", mState);
                        modify.putString("TEL", order.getSenderMobile());
                        ModifyTelActivity.startActivity(getContext(), modify);
                        break;
                    case R.id.order_state_3_cancel:
                        Bundle canCel2 = new Bundle();
                        canCel2.putString("CON", order.getId());
                        canCel2.putInt("COP", position);
                        canCel2.putString("FS", mState);
                        canCel2.putInt("OS", order.getStep());
                        CancelOrderActivity.Companion.startActivity(getContext(), canCel2);
                        break;
                }
            } else if (OrderState.DELIVERY.getType() == type || OrderState.ARRIVALS.getType() == type) {
                switch (view.getId()) {
                    case R.id.order_state_4_urge:
                        mPresenter.urgeOrder(mAdapter.getData().get(position).getCourierId(),mAdapter.getData().get(position).getOrderNo());
                        break;
                    case R.id.order_state_4_once_again:
                        gotoConfirmOrderActivity(mAdapter.getData().get(position));
                        break;
                    case R.id.order_state_4_change_tel:
                        Bundle modify2 = new Bundle();
                        modify2.putString("MN", order.getId());
                        modify2.putString("FS", mState);
                        modify2.putString("TEL", order.getSenderMobile());
                        ModifyTelActivity.startActivity(getContext(), modify2);
                        break;
                }
            } else if (OrderState.CLEAN.getType() == type) {
                switch (view.getId()) {
                    case R.id.order_state_7_restore:
                        gotoConfirmOrderActivity(mAdapter.getData().get(position));
                        break;
                    case R.id.order_state_7_delete:
                        // The position is passed along, but onDeleteOrderComplete ignores it and
                        // reloads the whole first page.
                        mPresenter.deleteOrder(mAdapter.getData().get(position).getId(), position);
                        break;
                }
            } else if (OrderState.SIGNING.getType() == type) {
                switch (view.getId()) {
                    case R.id.order_state_1_feedback:
                        if (getContext() != null) {
                            // The dialog callback submits score and content for this row's order
                            // and courier; onCommitOrderComplete then reloads and shows a toast.
                            new MarkDialog(getContext(), (score, content) -> mPresenter.commitOrder(mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getCourierId(), score, content)).show();
                        }
                        break;
                    case R.id.order_state_4_once_again:
                        gotoConfirmOrderActivity(mAdapter.getData().get(position));
                        break;
                    case R.id.order_state_5_tip_sup:
                        if (getContext() != null) {
                            TipsDialog dialog = new TipsDialog(getContext(),mAdapter.getData().get(position).getOrderNo(), 1, mState);
                            dialog.setDialogTitle(ResUtils.getString(R.string.to_tip_sup));
                            dialog.show();
                        }
                        break;
                }
            } else if (OrderState.SIGNING.getType() + 100 == type) {
                switch (view.getId()) {
                    case R.id.order_state_6_tip_sup:
                        if (getContext() != null) {
                            TipsDialog dialog = new TipsDialog(getContext(),mAdapter.getData().get(position).getOrderNo(), 1,mState);
                            dialog.setDialogTitle(ResUtils.getString(R.string.to_tip_sup));
                            dialog.show();
                        }
                        break;
                    case R.id.order_state_6_once_again:
                        gotoConfirmOrderActivity(mAdapter.getData().get(position));
                        break;
                }
            }
        });
        // Load-more asks the presenter for the next page with isLoadMore true, so the result is
        // appended instead of replacing the list.
        mAdapter.setOnLoadMoreListener(() -> mPresenter.getOrderList(true,mState), mOrdersRcy);
        mOrdersSwipe.setOnRefreshListener(() -> {
            // The request is made only while the spinner shows, so a stale callback after
            // refreshing has ended loads nothing.
            if (mOrdersSwipe.isRefreshing()) mPresenter.getOrderList(false,mState);
        });
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    @Override
    public void getOrderListComplete(boolean isLoadMore, List<OrderListInfo.DataBean> data) {
        if (!isLoadMore) {
            mAdapter.setNewData(data);
            mOrdersSwipe.setRefreshing(false);
        }
        if (isLoadMore) {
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
        // Marks the load-more footer as failed instead of appending anything.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onUrgeOrderComplete() {
        showMessage(ResUtils.getString(R.string.urge_order_succeed));
    }

    @Override
    public void onDeleteOrderComplete(int position) {
        // The position is not used; the whole first page is reloaded.
        refreshCurrentPage();
    }

    @Override
    public void onCommitOrderComplete() {
        refreshCurrentPage();
        showMessage(ResUtils.getString(R.string.commit_succeed));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail, cancel, pay or confirm screens
        // shows current data.
        refreshCurrentPage();
    }
    @Subscribe(priority = 0)
    public void onMessageEvent(OrderCancelEvent event) {
        // Only the list whose state started the cancel reacts, and reloads its data.
        if (event.getFragmentState().equals(mState)) {
            refreshCurrentPage();
        }
    }
    @Subscribe(priority = 0)
    public void onMessageEvent(SearchOrderEvent event){
        // Not filtered by state: each list still registered reloads.
        refreshCurrentPage();
    }
    @Subscribe(priority = 0)
    public void onMessageEvent(OrderListRewardEvent event){
        // Only the list whose state matches the event's reloads.
        if(event.getmFragmentState().equals(mState)){
            refreshCurrentPage();
        }
    }

    @Subscribe(priority = 0)
    public void onMessageEvent(OrderListRewardAlipayEvent event){
        if(event.getFragmentState().equals(mState)){

            // The Activity is captured now because PayTask needs it and the lambda runs later on
            // the executor thread.
            if (getActivity() == null) return;
            Activity activity = getActivity();

            mThreadPool.submit(() -> {
                PayTask alipay = new PayTask(activity);
                // pay blocks until the Alipay flow returns, which is why it runs on mThreadPool
                // instead of the UI thread.
                String result = alipay.pay(event.getOrderData(),true);

                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                activity.runOnUiThread(() -> {
                    if (TextUtils.equals(resultInfo, "9000")) {
                        showMessage("支付成功");
                        // The success toast is shown first; the reload and dialog are skipped if
                        // the fragment's view is already gone when the result arrives.
                        if (getView() == null) return;
                        refreshCurrentPage();
                        // TipsDialog.mRewardType is a static flag; only when it is 1 does a
                        // RewardSuccessDialog follow the successful payment.
                        if (TipsDialog.mRewardType == 1){
                            new RewardSuccessDialog(getContext()).show();
                        }
                    } else {
                        // Status 8000 shows a "result being confirmed" toast; any other status
                        // shows a failure toast with the memo.
                        if (TextUtils.equals(resultInfo, "8000")) {
                            showMessage("支付结果确认中");
                        } else {
                            showMessage("支付失败:"+payResult.getMemo());
                        }
                    }
                });
            });
        }
    }

    @Subscribe(priority = 0)
    public void onMessageEvent(OrderListRewardWechatEvent event){
        if(event.getFragmentState().equals(mState)){
            if(getActivity()==null){return;}
            // The install check comes before building the request; without WeChat installed only a
            // toast is shown.
            if (!mWXApi.isWXAppInstalled()) {
                showMessage("请先安装微信应用");
                return;
            }
            WechatPayInfo.DataBean data = event.getData();
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments; the
            // other fields come from the server-signed data.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = data.getNoncestr();
            request.sign = data.getSign();
            request.timeStamp = data.getTimestamp();
            // The payment result arrives asynchronously as a WechatPayEvent, handled below.
            mWXApi.sendReq(request);
        }
    }

    @Subscribe(priority = 0)
    public void onMessageEvent(WechatPayEvent event) {
        // Not filtered by state: every registered list shows the toast, and on code 0 every one
        // reloads; codes other than 0, -1 and -2 are ignored.
        if (event.getResultCode() == 0) {
            showMessage("支付成功!");
            refreshCurrentPage();
        } else if (event.getResultCode() == -1) {
            showMessage("支付失败");
        } else if (event.getResultCode() == -2) {
            showMessage("取消支付!");
        }
    }
    @Subscribe(priority = 0)
    public void onMessageEvent(ModifyTelEvent event) {
        // Only the list whose state matches reacts, showing a success toast and reloading.
        if (mState.equals(event.getFragmentState())) {
            showMessage(ResUtils.getString(R.string.modify_tel_succeed));
            refreshCurrentPage();
        }
    }

    @Subscribe(priority = 0)
    public void onMessageEvent(OrderDeleteEvent event) {
        if (mState.equals(event.getState())) {
            showMessage(ResUtils.getString(R.string.delete_succeed));
            refreshCurrentPage();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment receives events from creation until onDestroyView unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The adapter is released together with the view; the fragment must not touch it after
        // this.
        mAdapter.destory();
    }

    /**
     * The spinner is set before the request so the swipe listener's isRefreshing check holds;
     * getOrderListComplete's refresh branch turns it off.
     */
    private void refreshCurrentPage() {
        mOrdersSwipe.setRefreshing(true);
        mPresenter.getOrderList(false,mState);
    }

    private void gotoConfirmOrderActivity(OrderListInfo.DataBean data) {
        // Latitude goes into X and longitude into Y on the point beans, for both sender and
        // recipient.
        ReversalLocationInfo.ResultBean.PoisBean.PointBean Spoint = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
        Spoint.setX(data.getSenderLatitude());
        Spoint.setY(data.getSenderLongitude());
        ReversalLocationInfo.ResultBean.PoisBean CreateP = new ReversalLocationInfo.ResultBean.PoisBean();
        CreateP.setPoint(Spoint);
        CreateP.setName(data.getDetailSenderAddress());
        CreateP.setAddr(data.getNavSenderAddress());
        //发件地址信息
        AddressModel create = new AddressModel(CreateP,data.getSenderStreetNumber(), data.getSenderName(), data.getSenderMobile(),data.getSenderExt());
        ReversalLocationInfo.ResultBean.PoisBean.PointBean Rpoint = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
        Rpoint.setX(data.getRecipientLatitude());
        Rpoint.setY(data.getRecipientLongitude());
        ReversalLocationInfo.ResultBean.PoisBean ReceiveP = new ReversalLocationInfo.ResultBean.PoisBean();
        ReceiveP.setPoint(Rpoint);
        ReceiveP.setName(data.getDetailRecipientAddress());
        ReceiveP.setAddr(data.getNavRecipientAddress());
        //收件地址信息
        AddressModel receive = new AddressModel(ReceiveP,data.getRecipientStreetNumber(),data.getRecipientName(), data.getRecipientMobile(),data.getRecipientExt());
        // The order's style goes under "CAAF" next to the sender ("COP") and recipient ("COR")
        // address models.
        int addressStyle = data.getStyle();
        Bundle bundle = new Bundle();
        bundle.putInt("CAAF", addressStyle);
        bundle.putParcelable("COP", create);
        bundle.putParcelable("COR", receive);
        ConfirmOrderActivity.startActivity(getContext(), bundle);
        // After ConfirmOrderActivity is started, the hosting activity is finished; the cast
        // assumes the fragment's context is an Activity.
        if (getContext() != null) ((Activity) getContext()).finish();
    }

}
