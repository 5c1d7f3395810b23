/*
 * Form for submitting a third-party account binding for the current merchant. One MeiTuanParam is
 * built up over the screen's life: the region picker callback writes province and city, setInput
 * copies the text fields and the merchant id, and checkInputIsNull requires all ten values before
 * meiTuanPresenter.sub is called. User info is requested in initData and kept when setUserInfo is
 * called; until then the two merchant fields stay null and every submission is refused. A
 * successful submission shows a prompt dialog, and its confirm button or its dismissal finishes
 * the activity.
 */
package com.renvodor.view.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.AreaInfo;
import com.renvodor.view.bean.param.MeiTuanParam;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.CitySelectContract;
import com.renvodor.view.mvp.contract.MeiTuanContract;
import com.renvodor.view.mvp.presenter.CitySelectPresenter;
import com.renvodor.view.mvp.presenter.MeiTuanPresenter;
import com.renvodor.view.mvp.view.dialog.PromptDialog;
import com.renvodor.view.utils.ClickUtils;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MeiTuanBindingActivity extends BaseActivity implements CitySelectContract.View, MeiTuanContract.View {
    @BindView(R.id.meituan_name)
    EditText meituanName;
    @BindView(R.id.meituan_shop_name)
    EditText meituanShopName;
    @BindView(R.id.meituan_meituanUsername)
    EditText meituanMeituanUsername;
    @BindView(R.id.meituan_meituanPassword)
    EditText meituanMeituanPassword;
    @BindView(R.id.meituan_mobile)
    EditText meituanMobile;
    @BindView(R.id.meituan_address)
    EditText meituanAddress;
    private CitySelectPresenter citySelctPresenter;
    private MeiTuanPresenter meiTuanPresenter;
    @BindView(R.id.three_us_title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.mt_binding_location)
    View mLocation;

    @BindView(R.id.thirdparty_mt_btn)
    View mBtn;

    @BindView(R.id.mt_binding_location_cont)
    TextView mLocationCont;

    /**
     * Reused for every submit: the text fields and merchant ids are overwritten each time, while
     * province and city keep the last picker result.
     */
    MeiTuanParam param = new MeiTuanParam(); //请求的参数组装类

    /**
     * Null until setUserInfo runs; setInput reads the merchant id from it.
     */
    AccountInfo.DataBean mData; //用户的信息

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_meituan_binding;
    }

    @Override
    protected void initData() {
        // The callback rebuilds the location label from the three picked levels: the province
        // whenever present, and the city and district only when their name isn't "--", joined by
        // single spaces. For example, province "P", city "C" and district "--" display "P C". Only
        // the province and city names go into param, taken as they are; the district is shown but
        // not submitted.
        citySelctPresenter = new CitySelectPresenter(this, this, v -> {
            AreaInfo.AreaInfoContent province = citySelctPresenter.getArea(0);
            AreaInfo.AreaInfoContent city = citySelctPresenter.getArea(1);
            AreaInfo.AreaInfoContent district = citySelctPresenter.getArea(2);

            StringBuffer location = new StringBuffer();
            if (province != null)
                location.append(province.getName());
            if (city != null && !"--".equals(city.getName()))
                location.append(" ").append(city.getName());
            if (district != null && !"--".equals(district.getName()))
                location.append(" ").append(district.getName());

            mLocationCont.setText(location.toString());

            param.setCity(city != null ? city.getName() : null);
            param.setProvince(province != null ? province.getName() : null);
        });
        meiTuanPresenter = new MeiTuanPresenter(this);

        meiTuanPresenter.getUserInfo();

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        // Clears any earlier selection before requesting the area list, so each new pick starts
        // fresh rather than from the previous one.
        mLocation.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            citySelctPresenter.cleanArea();
            citySelctPresenter.getAreaList(0, 0, 0);
        });

        mBtn.setOnClickListener(v -> {
            // Rapid repeat taps are dropped by ClickUtils before any validation or request
            // happens.
            if (ClickUtils.isDoubleClick()) return;

            if (checkInputIsNull()) {
                ResUtils.showToast("请检查输入");
                return;
            }

            // param was filled by checkInputIsNull just above, so the presenter receives the text
            // as it is now.
            meiTuanPresenter.sub(param);
        });

        titleBar.getLeftImageButton().setOnClickListener(v -> finish());

    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void process() {

    }

    /**
     * 检查输入项是否为空
     */
    private boolean checkInputIsNull() {
        // Fills param first so the check sees the current text. Values are not trimmed, so spaces
        // count as input, while nulls from missing user info or an unpicked region count as empty.
        setInput(); //将当前输入的内容放入param

        // Returns true as soon as any one of the ten values is null or empty, which blocks the
        // submit.
        if (TextUtils.isEmpty(param.getAddress()) ||
                TextUtils.isEmpty(param.getName()) ||
                TextUtils.isEmpty(param.getShop_name()) ||
                TextUtils.isEmpty(param.getProvince()) ||
                TextUtils.isEmpty(param.getCity()) ||
                TextUtils.isEmpty(param.getMobile()) ||
                TextUtils.isEmpty(param.getMerchant_unique()) ||
                TextUtils.isEmpty(param.getShop_unique()) ||
                TextUtils.isEmpty(param.getMeituanUsername()) ||
                TextUtils.isEmpty(param.getMeituanPassword())
        ) return true;
        return false;
    }

    /**
     * 设置输入的参数
     */
    private void setInput() {
        param.setName(meituanName.getText().toString());
        param.setShop_name(meituanShopName.getText().toString());
        param.setMobile(meituanMobile.getText().toString());

        // The merchant and shop identifiers both come from the same merchant id, and both stay
        // null until setUserInfo has supplied user data.
        param.setMerchant_unique(mData != null ? mData.getMerchantId() : null);
        param.setShop_unique(mData != null ? mData.getMerchantId() : null);
        param.setMeituanUsername(meituanMeituanUsername.getText().toString());
        param.setMeituanPassword(meituanMeituanPassword.getText().toString());
        param.setAddress(meituanAddress.getText().toString());
    }

    /**
     * Starts the form with no extras, which matches initExtraData reading none.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MeiTuanBindingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setUserInfo(AccountInfo.DataBean data) {
        this.mData = data;
    }

    /**
     * The dialog's dismiss callback and its confirm button both finish the activity, so the form
     * closes either way.
     */
    @Override
    public void bindingSuccess() {
        PromptDialog promptDialog = new PromptDialog(this, true, dialog -> {
            finish();
        });
        promptDialog.setTitle("温馨提示");
        promptDialog.setMessage("美团绑定提交资料成功，\n请耐心等待审核结果。");
        promptDialog.setBtn(null, "确认", null, v -> {
            finish();
        });

        promptDialog.show();
    }
}
