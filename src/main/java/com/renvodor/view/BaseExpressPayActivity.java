/*
 * Shows the order summary for a shipment passed from the info screen, prices it through the
 * calculate endpoint and lets the user pick or drop a coupon. Pay places the order through toSent
 * and then opens PayActivity. price holds the latest successful quote and is reset to null at the
 * start of every calculate, so the coupon and pay buttons do nothing until the current quote
 * arrives. Coupon choices arrive as EventBus events, and each one requests a new quote. The
 * calculate and order subscriptions are collected in one CompositeDisposable, which is disposed in
 * onDestroy.
 */
package com.renvodor.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.bean.param.CalculateParam;
import com.renvodor.view.bean.param.SentOrderParam;
import com.renvodor.view.eventbus.ChooseCouponEvent;
import com.renvodor.view.eventbus.ChooseCouponSectionEvent;
import com.renvodor.view.modules.coupon.ui.CouponUseActivity;
import com.renvodor.view.mvp.view.activity.PayActivity;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 快件付款: 寄件页的寄收件人, 物品和重量 (extras "sender", "receiver", "typeId", "typeName", "weight"),
 * 程序的计价和优惠券页; 去支付经程序的下单接口下单, 再到程序的支付页
 */
public class BaseExpressPayActivity extends AppCompatActivity {

    TextView tv_kj_id;
    TextView tv_exppay_faddress;
    TextView tv_exppay_saddress;
    TextView tv_exppay_type;
    TextView tv_exppay_money;
    TextView tv_exppay_zhekou;
    TextView tv_exppay_jifen;
    ImageView im_exppay_ftel;
    ImageView im_exppay_stel;
    ImageView im_exppay_type;
    Button bt_exppay_fukuan;

    AddressModel sender;
    AddressModel receiver;
    int typeId;
    /**
     * 0 means no coupon. priceParam and the order parameter both send null instead of 0.
     */
    int couponId;
    /**
     * Latest successful quote, or null while a quote is pending or after one has failed. It is
     * also handed to PayActivity under "PDB".
     */
    OrderPriceInfo.DataBean price;
    /**
     * True while an order request is in flight. A failure clears it; on success it stays set
     * because the screen finishes.
     */
    boolean ordering;
    /**
     * Disposing this in onDestroy stops the pending calculate and order callbacks from running
     * after the screen is gone.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Also used by the info screen. For each side, the coordinates are passed as point Y then
     * point X, which matches how the info screen stores "lat" in X and "lng" in Y. A coupon id of
     * 0 or less becomes null. The other literals are passed to CalculateParam unchanged.
     */
    static CalculateParam priceParam(AddressModel sender, AddressModel receiver, int typeId, int couponId) {
        return new CalculateParam(sender.getTel(), sender.getPoisBean().getPoint().getY(), sender.getPoisBean().getPoint().getX(), 0,
                receiver.getTel(), receiver.getPoisBean().getPoint().getY(), receiver.getPoisBean().getPoint().getX(), 1, 0, 0, null, 0,
                couponId > 0 ? couponId : null, 0, sender.getPoisBean().getName(), receiver.getPoisBean().getName(), 0, typeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Reads the extras written by the info screen's onSendClick. getParcelableExtra returns null
     * for a missing extra, and the lines below would then throw on sender or receiver.
     */
    void afterViews() {
        sender = getIntent().getParcelableExtra("sender");
        receiver = getIntent().getParcelableExtra("receiver");
        typeId = getIntent().getIntExtra("typeId", 0);
        tv_exppay_faddress.setText(sender.getName() + " " + sender.getTel() + "\n" + sender.getPoisBean().getName() + " " + sender.getAddressDetail());
        tv_exppay_saddress.setText(receiver.getName() + " " + receiver.getTel() + "\n" + receiver.getPoisBean().getName() + " "
                + receiver.getAddressDetail());
        tv_exppay_type.setText(getIntent().getStringExtra("typeName") + " " + getIntent().getIntExtra("weight", 1) + "kg");
        calculate();
    }

    /**
     * Clearing price first means that while a request is pending, or after it fails,
     * onDiscountClick and onPayClick have no quote and do not act on one made with a different
     * coupon.
     */
    private void calculate() {
        price = null;
        disposables.add(NetworkService.getAppAPIs().getCalculate(AccountUtils.getToken(), priceParam(sender, receiver, typeId, couponId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if ("200".equals(info.getCode())) {
                        price = info.getData();
                        tv_exppay_money.setText("¥" + price.getFactPrice());
                        // With a coupon, the discount row shows the coupon amount that was
                        // returned; without one, it shows the prompt to choose a coupon.
                        tv_exppay_zhekou.setText(couponId > 0 ? "-¥" + price.getCashCouponPrice() : "选择优惠券");
                    } else {
                        ResUtils.showToast(info.getMessage());
                    }
                }, e -> ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "结算"))));
    }

    /**
     * Picking a coupon stores its id and requests a new quote. The section event below instead
     * resets the coupon to 0 and quotes again.
     */
    @Subscribe
    public void onMessageEvent(ChooseCouponEvent event) {
        couponId = event.getCouponData().getId();
        calculate();
    }

    @Subscribe
    public void onMessageEvent(ChooseCouponSectionEvent event) {
        couponId = 0;
        calculate();
    }

    void onSenderTelClick(View view) {
        DeviceUtils.callMobile(this, sender.getTel());
    }

    void onReceiverTelClick(View view) {
        DeviceUtils.callMobile(this, receiver.getTel());
    }

    void onDiscountClick(View view) {
        if (price == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("coupon_form", "form_choose_coupon");
        // getPrice is parsed with Double.parseDouble, which throws NumberFormatException for text
        // that is not a number. The "lat" and "lng" values are read from point X and Y, matching
        // how the sender was built.
        bundle.putDouble("price", Double.parseDouble(price.getPrice()));
        bundle.putDouble("lat", sender.getPoisBean().getPoint().getX());
        bundle.putDouble("lng", sender.getPoisBean().getPoint().getY());
        startActivity(new Intent(this, CouponUseActivity.class).putExtras(bundle));
    }

    void onPayClick(View view) {
        if (price == null) {
            ResUtils.showToast(ResUtils.getString(R.string.price_is_null));
            return;
        }
        // The order parameter is built before the ordering check, so a repeated tap still builds
        // it but returns without sending anything.
        SentOrderParam param = new SentOrderParam(sender.getName(), sender.getTel(), sender.getPoisBean().getPoint().getY(),
                sender.getPoisBean().getPoint().getX(), sender.getPoisBean().getName(), sender.getAddressDetail(), receiver.getTel(),
                receiver.getName(), receiver.getPoisBean().getName(), receiver.getAddressDetail(), receiver.getPoisBean().getPoint().getY(),
                receiver.getPoisBean().getPoint().getX(), 1, 0, 0, null, 0, "重量: " + getIntent().getIntExtra("weight", 1) + "kg",
                couponId > 0 ? couponId : null, null, 0, typeId);
        if (ordering) {
            return;
        }
        // Set before subscribing, so that repeated taps cannot start a second order while the
        // first is in flight.
        ordering = true;
        disposables.add(NetworkService.getAppAPIs().toSent(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (!"200".equals(info.getCode())) {
                        ordering = false;
                        ResUtils.showToast(info.getMessage());
                        return;
                    }
                    // On success, the order number, order id, actual price and quote are bundled
                    // for PayActivity, and this screen closes.
                    tv_kj_id.setText(info.getData().getOrderNo());
                    Bundle bundle = new Bundle();
                    bundle.putString("PON", info.getData().getOrderNo());
                    bundle.putString("OI", info.getData().getId());
                    bundle.putDouble("POP", Double.parseDouble(info.getData().getFactPrice()));
                    bundle.putParcelable("PDB", price);
                    PayActivity.startActivity(this, bundle);
                    finish();
                }, e -> {
                    ordering = false;
                    ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "下单"));
                }));
    }

    void onBackClick(View view) {
        finish();
    }
}
