/*
 * Collects a courier shipment. The pickup address and coordinates come from intent extras, and the
 * sender is the typed name and phone. The receiver address arrives from the address picker as a
 * ChooseAddressClickEvent, and the receiver's name and phone can come from the contacts picker.
 * The goods type comes from a dialog filled by the district-settings endpoint. checkedReceiver
 * validates the form and copies the typed receiver details onto the picked AddressModel before
 * either the price estimate or the hand-off to ExpressPayActivity_. Changing the weight, receiver
 * address or type clears the shown price, and the activity is registered with EventBus from
 * onCreate to onDestroy.
 */
package com.renvodor.view;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvodor.view.bean.info.DistrictSettingInfo;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.mvp.view.activity.ChooseAddressActivity;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 寄件信息: 取件点 (extra "address", "lat", "lng"), 寄件人, 收件人和收件地址 (程序的选地址页), 重量,
 * 物品类型 (程序的物品类型), 预估价格 (程序的计价); 立即寄件转到付款页
 */
public class BaseExpressInforActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the contact picker's result.
     */
    private static final int PICK_CONTACT = 1;
    /**
     * Upper bound for weight in kilograms. The lower bound of 1 is applied in onSubtractClick.
     */
    private static final int MAX_WEIGHT = 30;

    LinearLayout ll_exp_one;
    LinearLayout ll_exp_saddress;
    LinearLayout layout_expyes;
    EditText et_exp_fname;
    EditText et_exp_ftel;
    EditText et_expfjraddress;
    EditText et_expsjrname;
    EditText et_expsjrtel;
    TextView tv_exp_sjraddress;
    TextView tv_typeinfo;
    TextView tv_exp_kg;
    TextView tv_howmuch;
    ImageView im_exp_sjraddress;
    ImageView im_explxr;
    Button bt_sendexp;

    /**
     * Address chosen on the address screen. It stays null until a ChooseAddressClickEvent arrives,
     * and checkedReceiver reports a null value as a missing address.
     */
    AddressModel receiver;
    /**
     * Whole kilograms, kept between 1 and MAX_WEIGHT by the plus and minus handlers. It is passed
     * to the pay screen as the "weight" extra.
     */
    int weight = 1;
    /**
     * Id of the chosen goods type. A value of 0 means no type is chosen, which blocks both the
     * estimate and sending.
     */
    int typeId;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Prefills the pickup address from the "address" extra and the sender phone from the account,
     * then shows the starting weight of 1kg.
     */
    void afterViews() {
        et_expfjraddress.setText(getIntent().getStringExtra("address"));
        et_exp_ftel.setText(AccountUtils.getTel());
        showWeight();
    }

    /**
     * Builds a new sender AddressModel on each call from the intent coordinates and the current
     * field text. The "lat" extra is stored as point X and "lng" as point Y, and priceParam reads
     * Y before X, so both places must keep this pairing. Missing coordinate extras default to 0.
     * The typed pickup text fills both the name and the address of the POI.
     */
    private AddressModel sender() {
        ReversalLocationInfo.ResultBean.PoisBean poi = new ReversalLocationInfo.ResultBean.PoisBean();
        ReversalLocationInfo.ResultBean.PoisBean.PointBean point = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
        point.setX(getIntent().getDoubleExtra("lat", 0));
        point.setY(getIntent().getDoubleExtra("lng", 0));
        poi.setName(text(et_expfjraddress));
        poi.setAddr(text(et_expfjraddress));
        poi.setPoint(point);
        return new AddressModel(poi, "", text(et_exp_fname), text(et_exp_ftel), "");
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Clears the price text because any estimate shown was made for a different weight.
     */
    private void showWeight() {
        tv_exp_kg.setText(weight + "kg");
        tv_howmuch.setText("");
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    public void onMessageEvent(ChooseAddressClickEvent event) {
        receiver = event.getAddressModel();
        tv_exp_sjraddress.setText(receiver.getPoisBean().getName() + " " + receiver.getAddressDetail());
        // Only a non-empty name or phone from the picked address overwrites the receiver fields.
        // Values typed by hand or taken from contacts survive when the address carries none.
        if (!TextUtils.isEmpty(receiver.getName())) {
            et_expsjrname.setText(receiver.getName());
        }
        if (!TextUtils.isEmpty(receiver.getTel())) {
            et_expsjrtel.setText(receiver.getTel());
        }
        tv_howmuch.setText("");
    }

    void onReceiverAddressClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("CAAT", 1);
        ChooseAddressActivity.startActivity(this, bundle);
    }

    void onContactIconClick(View view) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT);
    }

    void onContactClick(View view) {
        onContactIconClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests, cancelled picks and results without a data URI.
        if (requestCode != PICK_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the cursor even if reading a column throws. A null cursor is
        // allowed here, and the check below handles it.
        try (Cursor cursor = getContentResolver().query(data.getData(), new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                et_expsjrname.setText(cursor.getString(0));
                // Removes every non-digit from the number; for example "+1 (555) 010-9999" becomes
                // "15550109999".
                et_expsjrtel.setText(cursor.getString(1).replaceAll("[^0-9]", ""));
            }
        }
    }

    void onSubtractClick(View view) {
        // Clamped so the weight never drops below 1: at 1, a tap leaves 1. onAddClick caps the
        // other end, so at 30 a tap leaves 30.
        weight = Math.max(1, weight - 1);
        showWeight();
    }

    void onAddClick(View view) {
        weight = Math.min(MAX_WEIGHT, weight + 1);
        showWeight();
    }

    void onTypeClick(View view) {
        // Fetches the district settings for the pickup coordinates on every tap. It flattens each
        // group's child types into one list, so the dialog's index which maps straight into types.
        NetworkService.getAppAPIs().getDistrictSettings(AccountUtils.getToken(), getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (!"200".equals(info.getCode())) {
                        ResUtils.showToast(info.getMessage());
                        return;
                    }
                    List<DistrictSettingInfo.DataBean.ExpressTypeBean> types = new ArrayList<>();
                    for (DistrictSettingInfo.DataBean.ExpressTypeBean group : info.getData().getExpressType()) {
                        types.addAll(group.getChilds());
                    }
                    String[] names = new String[types.size()];
                    for (int i = 0; i < names.length; i++) {
                        names[i] = types.get(i).getTypeDescription();
                    }
                    new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
                        // Choosing a type stores its id, shows its description and clears any
                        // estimate already shown.
                        typeId = types.get(which).getId();
                        tv_typeinfo.setText(names[which]);
                        tv_howmuch.setText("");
                    }).show();
                }, e -> ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "获取物品类型")));
    }

    /** 检查填写的信息, 不全时提示并返回 null */
    private AddressModel checkedReceiver() {
        // Picks the first failing message in order: sender fields, receiver fields, receiver
        // address, then goods type. The chained conditionals ensure that only one toast is shown.
        String message = TextUtils.isEmpty(text(et_exp_fname)) || TextUtils.isEmpty(text(et_exp_ftel)) ? "请填写寄件人信息"
                : TextUtils.isEmpty(text(et_expsjrname)) || TextUtils.isEmpty(text(et_expsjrtel)) ? "请填写收件人信息"
                : receiver == null ? "请选择收件地址" : typeId == 0 ? "请选择物品类型" : null;
        if (message != null) {
            ResUtils.showToast(message);
            return null;
        }
        // The typed name and phone replace the ones on the picked address, so the AddressModel
        // later priced or sent carries the edited values.
        receiver.setName(text(et_expsjrname));
        receiver.setTel(text(et_expsjrtel));
        return receiver;
    }

    void onEstimatedPriceClick(View view) {
        if (checkedReceiver() == null) {
            return;
        }
        // The estimate is requested with coupon id 0, which priceParam sends as null.
        NetworkService.getAppAPIs().getCalculate(AccountUtils.getToken(), BaseExpressPayActivity.priceParam(sender(), receiver, typeId, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if ("200".equals(info.getCode())) {
                        tv_howmuch.setText("¥" + info.getData().getFactPrice());
                    } else {
                        ResUtils.showToast(info.getMessage());
                    }
                }, e -> ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "结算")));
    }

    void onSendClick(View view) {
        if (checkedReceiver() == null) {
            return;
        }
        // The sender and receiver AddressModels travel as extras. The pay screen reads them back
        // with getParcelableExtra.
        startActivity(new Intent(this, ExpressPayActivity_.class).putExtra("sender", sender()).putExtra("receiver", receiver)
                .putExtra("typeId", typeId).putExtra("typeName", text(tv_typeinfo)).putExtra("weight", weight));
    }

    void onBackClick(View view) {
        finish();
    }
}
