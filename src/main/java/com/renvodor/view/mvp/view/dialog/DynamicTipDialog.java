/*
 * Bottom sheet that explains dynamic price surcharges. It shows the night, weather and holiday
 * surcharges from an order's price data, along with their total. A presenter is created and run as
 * in the other dialogs, but the price figures are written directly in initView from the data
 * passed to the constructor.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.mvp.contract.DynamicTipDialogContract;
import com.renvodor.view.mvp.presenter.DynamicTipDialogPresenter;
import com.renvodor.view.utils.Tools.TextUtils;

/*
* 动态调价规则引导弹窗
* */
public class DynamicTipDialog extends BottomSheetDialog implements DynamicTipDialogContract.View {
    private OrderPriceInfo.DataBean mPriceData;

    private ImageView mCloseBtn;
    //夜间加价
    private TextView mNightPriceTv;
    //天气加价
    private TextView mWeatherPriceTv;
    //节假日加价
    private TextView mFestivalPriceTv;
    //总加价
    private TextView mDynamicPriceTv;
    private DynamicTipDialogContract.Presenter mPresenter;

    /**
     * Without price data, initView returns before filling the price fields, so they keep whatever
     * text the layout defines.
     */
    public DynamicTipDialog(@NonNull Context context) {
        super(context,R.style.translateBottomDialog);
        context.createConfigurationContext(new Configuration());
        setContentView(R.layout.dialog_dynamic_tip);
        initData();
        initView();
        initViewListener();
        process();
    }

    public DynamicTipDialog(@NonNull Context context, OrderPriceInfo.DataBean priceData) {
        super(context,R.style.translateBottomDialog);
        setContentView(R.layout.dialog_dynamic_tip);
        this.mPriceData=priceData;
        initData();
        initView();
        initViewListener();
        process();
    }

    private void initData() {
        mPresenter=new DynamicTipDialogPresenter(this);
        mPresenter.initData();
    }

    private void initView() {
        mCloseBtn=findViewById(R.id.dialog_dynamic_tip_close);
        mDynamicPriceTv=findViewById(R.id.dynamic_price);

        mWeatherPriceTv=findViewById(R.id.tip_weather_price);
        mNightPriceTv=findViewById(R.id.tip_night_price);
        mFestivalPriceTv=findViewById(R.id.tip_festival_price);
        // The views are looked up before this check, so the close button still works when no price
        // data was given.
        if (mPriceData==null)return;
        mWeatherPriceTv.setText(String.format("￥%s",mPriceData.getWeatherPrice()));
        mNightPriceTv.setText(String.format("￥%s",mPriceData.getNightPrice()));
        mFestivalPriceTv.setText(String.format("￥%s",mPriceData.getHolidayPrice()));

        // The three surcharges are converted with Double.valueOf, combined through TextUtils.add,
        // and shown without the ￥ prefix used above. String.valueOf on a double always prints a
        // decimal part, so a total of 7 is shown as 7.0.
        double totalPrice = TextUtils.add(TextUtils.add(Double.valueOf(mPriceData.getNightPrice()), Double.valueOf(mPriceData.getHolidayPrice())), Double.valueOf(mPriceData.getWeatherPrice()));
        mDynamicPriceTv.setText(String.valueOf(totalPrice));
    }

    private void initViewListener() {
        mCloseBtn.setOnClickListener(view ->{
            dismiss();
        });
    }

    private void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String msg){

    }

}
