/*
 * Lays out an order's price breakdown next to a route map. Extras supply the route end points,
 * distance, traffic mode and, optionally, an OrderPriceInfo.DataBean, an order id and an order
 * number. initView fills the form from the bean. process then either sends the route from the
 * extras to the map fragment or, when an order id exists, asks the presenter for the order;
 * onRequestOrderDetailComplete then refills the end points, map and form from the returned Order.
 * The title bar's right action opens a WebActivity whose URL carries the start point's
 * coordinates.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.interfaces.IEPMapView;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.Order;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.PriceDetailActivityContract;
import com.renvodor.view.mvp.presenter.PriceDetailActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Locale;

/**
 * PriceDetailActivity
 * 价格明细页
 */
public class PriceDetailActivity extends BaseActivity implements PriceDetailActivityContract.View {

    @BindView(R.id.price_detail_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.detail_default_price)
    TextView mDefaultPrice;
    @BindView(R.id.detail_order_distance)
    TextView mDistance;
    @BindView(R.id.detail_dynamic_price)
    TextView mDynamicPrice;
    @BindView(R.id.detail_coupon_price)
    TextView mCouponPrice;
    @BindView(R.id.detail_final_price)
    TextView mFinalPrice;
    @BindView(R.id.detail_add_price)
    TextView mAddPrice;
    @BindView(R.id.distance_unit)
    TextView mDistanceUnit;

    private PriceDetailActivityContract.Presenter mPresenter;
    private EPLocation mStartNode;
    private EPLocation mEndNode;
    /**
     * Passed to the map as "drawType"; defaults to 0 when the TRAFFIC extra is absent.
     */
    private int mTraffic;
    /**
     * Route length from the DISTANCE extra, 0 if absent; values above 1000 are shown divided by
     * 1000 with the km unit.
     */
    private int mDistanceValue;
    private String mOrderId;
    private String mOrderNo;
    private OrderPriceInfo.DataBean mPriceDataBean;

    public static void startActivity(Context actContext, Bundle b) {
        Intent i = new Intent(actContext, PriceDetailActivity.class);
        i.putExtras(b);
        actContext.startActivity(i);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_price_detail;
    }

    @Override
    protected void initExtraData(Intent i) {
        Bundle b = i.getExtras();
        // Bundle.get plus a cast: absent keys give null, and a value of another type throws
        // ClassCastException.
        mStartNode = (EPLocation) b.get("PSP");
        mEndNode = (EPLocation) b.get("PEP");
        mPriceDataBean = (OrderPriceInfo.DataBean) b.get("PDB");
        // Left null when absent; process requests order details only when mOrderId is non-empty.
        if (b.containsKey("OI")) {
            mOrderId = b.getString("OI");
        }
        if (b.containsKey("ORDER_NO")) {
            mOrderNo = b.getString("ORDER_NO");
        }
        mTraffic = b.getInt("TRAFFIC", 0);
        mDistanceValue = b.getInt("DISTANCE");

    }

    @Override
    protected void initData() {
        mPresenter = new PriceDetailActivityPresenter(this);

        mPresenter.initData();
    }

    private void sendLocationView(Bundle b) {
        // Runs the map update on the UI thread whatever thread the caller is on. If no fragment is
        // attached under price_detail_map_img, the bundle is dropped; an attached fragment must
        // implement IEPMapView or the cast throws.
        runOnUiThread(() -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.price_detail_map_img);
            if (fragment != null) {
                ((IEPMapView) fragment).onChanged(b);
            }
        });
    }

    @Override
    public void onRequestOrderDetailComplete(Order od) {
        // Replaces the points taken from the extras, so a later right-action tap builds the URL
        // from the order's sender coordinates.
        mStartNode = new EPLocation(od.getSenderLatitude(), od.getSenderLongitude());
        mEndNode = new EPLocation(od.getRecipientLatitude(), od.getRecipientLongitude());
        Bundle b = new Bundle();
        b.putDouble("startLat", od.getSenderLatitude());
        b.putDouble("startLng", od.getSenderLongitude());
        b.putDouble("endLat", od.getRecipientLatitude());
        b.putDouble("endLng", od.getRecipientLongitude());
        // The order distance is truncated to int for the map, e.g. 2340.7 becomes 2340.
        b.putInt("distance", (int) od.getDistance());
        b.putInt("drawType", od.getTraffic());
        b.putString("type", "drawLocation");
        sendLocationView(b);
        notifyForm(od);
    }

    private void showRoute() {
        // Without both points there is nothing to draw, so the map is left untouched.
        if (mStartNode == null || mEndNode == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putDouble("startLat", mStartNode.getLat());
        b.putDouble("startLng", mStartNode.getLng());
        b.putDouble("endLat", mEndNode.getLat());
        b.putDouble("endLng", mEndNode.getLng());
        b.putInt("distance", mDistanceValue);
        b.putInt("drawType", mTraffic);
        b.putString("type", "drawLocation");
        sendLocationView(b);
    }

    @Override
    protected void initView() {
        initForm();
    }

    @Override
    protected void initViewListener() {
        PriceDetailActivity me = this;
        // TITLE
        mTitleBar.setListener((v, action, extra) -> {
            // 左键
            if (action == 2) {
                me.finish();
            }
            // 右键
            if (action == 3) {
                Bundle b = new Bundle();
                if (mStartNode != null) {
                    // Locale.US keeps a dot as the decimal separator whatever the device locale,
                    // and %f writes six decimals, e.g. 31.2304 becomes 31.230400.
                    b.putString("URL", String.format(Locale.US, "http://cdn.pricing.example/getCalculateRule.html?latitude=%f&longitude=%f", mStartNode.getLat(), mStartNode.getLng()));
                    WebActivity.startActivity(me, b);
                } else {
                    ResUtils.showToast("数据未加载完成");
                }
            }

        });
    }

    @Override
    protected void process() {
        mPresenter.process();
        // The order id decides where the data comes from. Without one, the route from the extras
        // is drawn at once; with one, the presenter fetches the order and the result arrives
        // through onRequestOrderDetailComplete. Needs mPresenter from initData.
        if (TextUtils.isEmpty(mOrderId)) {
            showRoute();
        } else {
            mPresenter.requestOrderDetail(mOrderId, mOrderNo);
        }
    }

    @Override
    public void showMessage(String s) {
        ResUtils.showToast(s);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initForm() {
        if (mPriceDataBean != null) {
            // Example: 2340 gives (2340 + 0.5) / 1000 = 2.3405, shown as "2.34" with unit km;
            // values of 1000 and below are shown as the raw integer, and the unit view keeps its
            // layout text.
            if (mDistanceValue > 1000) {
                mDistanceUnit.setText("km");
                float distance = (mDistanceValue + 0.5f) / 1000f;
                mDefaultPrice.setText(String.format("%.2f", distance));
            } else {
                mDefaultPrice.setText(String.valueOf(mDistanceValue));
            }
            // Shows sendPrice minus expressTypePrice, e.g. "15.00" and "3.00" give "12.0";
            // Double.valueOf throws on null or non-numeric strings, so both must be numeric.
            mDistance.setText(String.valueOf(Double.valueOf(mPriceDataBean.getSendPrice()).doubleValue() - Double.valueOf(mPriceDataBean.getExpressTypePrice()).doubleValue()));
            // Sums the night, holiday and weather amounts through Tools.TextUtils.add.
            mDynamicPrice.setText(String.valueOf(com.renvodor.view.utils.Tools.TextUtils.add(Double.valueOf(mPriceDataBean.getNightPrice()).doubleValue(), com.renvodor.view.utils.Tools.TextUtils.add(Double.valueOf(mPriceDataBean.getHolidayPrice()).doubleValue(), Double.valueOf(mPriceDataBean.getWeatherPrice()).doubleValue()))));
            mCouponPrice.setText(String.valueOf(mPriceDataBean.getExpressTypePrice()));
            // Missing cash and VIP coupon amounts count as "0.00"; e.g. "5.00" and null give "5.0"
            // in mAddPrice.
            String mCouponPriceStr = mPriceDataBean.getCashCouponPrice() == null ? "0.00" : mPriceDataBean.getCashCouponPrice();
            String mCashCouponPriceStr = mPriceDataBean.getVipCouponPrice() == null ? "0.00" : mPriceDataBean.getVipCouponPrice();
            String mDiscountPrice = String.valueOf(Double.valueOf(mCouponPriceStr).doubleValue() + Double.valueOf(mCashCouponPriceStr).doubleValue());
            mAddPrice.setText(mDiscountPrice);
            mFinalPrice.setText(mPriceDataBean.getFactPrice());
        }
    }

    private void notifyForm(Order od) {
        // Follows the same steps as initForm but reads from the fetched Order; e.g. a distance of
        // 800 stays "800" and the unit view is left untouched.
        if (od.getDistance() > 1000) {
            mDistanceUnit.setText("km");
            float distance = (float) ((od.getDistance() + 0.5) / 1000f);
            mDefaultPrice.setText(String.format("%.2f", distance));
        } else {
            mDefaultPrice.setText(String.valueOf(od.getDistance()));
        }
        mDistance.setText(String.valueOf(Double.valueOf(od.getSendPrice()).doubleValue() - Double.valueOf(od.getExpressTypePrice()).doubleValue()));
        mDynamicPrice.setText(String.valueOf(com.renvodor.view.utils.Tools.TextUtils.add(Double.valueOf(od.getNightPrice()).doubleValue(), com.renvodor.view.utils.Tools.TextUtils.add(od.getHolidayPrice(), od.getWeatherPrice()))));
        mCouponPrice.setText(od.getExpressTypePrice());
        String mCouponPriceStr = od.getCashCouponPrice() == null ? "0.00" : od.getCashCouponPrice();
        String mCashCouponPriceStr = od.getVipCouponPrice() == null ? "0.00" : od.getVipCouponPrice();
        String mDiscountPrice = String.valueOf(Double.valueOf(mCouponPriceStr).doubleValue() + Double.valueOf(mCashCouponPriceStr).doubleValue());
        mAddPrice.setText(mDiscountPrice);
        mFinalPrice.setText(od.getFactPrice());
    }}
