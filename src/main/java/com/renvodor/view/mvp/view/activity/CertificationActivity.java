/*
 * Gathers a certification request's name, ID number, area, vehicle type, work type and emergency
 * contact into one SubmitAuditParam, then hands it to UploadPictureActivity. Each input reaches
 * param by its own path: the area through the CitySelectPresenter callback, vehicles through
 * setTranSport after transportList, work type from a local two-item picker, and the contact from a
 * dialog or an AddContractEvent. The next button copies the typed fields and the stored login name
 * into param and runs checkParam. Only if that passes does it parcel param as "data" and finish.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renvodor.model.baseview.pickerview.builder.OptionsPickerBuilder;
import com.renvodor.model.baseview.pickerview.view.OptionsPickerView;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.AreaInfo;
import com.renvodor.view.bean.param.ContactsInfoContent;
import com.renvodor.view.bean.info.TransportInfoContent;
import com.renvodor.view.bean.param.SubmitAuditParam;
import com.renvodor.view.eventbus.AddContractEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.CertificationActivityContract;
import com.renvodor.view.mvp.contract.CitySelectContract;
import com.renvodor.view.mvp.contract.VehicleContract;
import com.renvodor.view.mvp.presenter.CertificationActivityPresenter;
import com.renvodor.view.mvp.presenter.CitySelectPresenter;
import com.renvodor.view.mvp.presenter.VehiclePresenter;
import com.renvodor.view.mvp.view.dialog.EmergencyContactsDialog;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CertificationActivity extends BaseActivity implements CertificationActivityContract.View,
        CitySelectContract.View, VehicleContract.View {

    @BindView(R.id.certification_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.certification_name_edt)
    EditText mNameEdt;
    @BindView(R.id.certification_code_edt)
    EditText mCodeEdt;
    @BindView(R.id.certification_tel_edt)
    EditText mTelEdt;
    @BindView(R.id.certification_location_content)
    TextView mLocationContent;
    @BindView(R.id.certification_vehicle_content)
    TextView mVehicleContent;
    @BindView(R.id.certification_is_part_time_content)
    TextView mIsPartTimeContent;
    @BindView(R.id.certification_emergency_contacts_content)
    TextView mEmergencyContactsContent;
    @BindView(R.id.certification_emergency_contacts)
    View mEertificationEmergencyContacts;
    @BindView(R.id.certification_next)
    View certificationNext;
    @BindView(R.id.certification_vehicle)
    View vehicle;

    private CertificationActivityContract.Presenter mPresenter;
    private CitySelectPresenter citySelctPresenter;
    private VehicleContract.Presenter mVehiclePresenter;
    private OptionsPickerView<String> mAreaPickView;
    private OptionsPickerView<TransportInfoContent> mVehiclePickView;
    private OptionsPickerView<String> mIsPartTimePickView;

    /**
     * 提交的参数
     */
    SubmitAuditParam param = new SubmitAuditParam();

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CertificationActivity.class);
        // The extras are copied into the intent, but initExtraData is empty, so this screen never
        // reads them.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initData() {
        mPresenter = new CertificationActivityPresenter(this);
        mVehiclePresenter = new VehiclePresenter();
        mVehiclePresenter.setView(this);
        // The vehicle presenter gets its view through setView, unlike the other two presenters,
        // which take it in their constructors.
        mPresenter.initData();
        // The select and change callbacks are empty, and both the cancel and confirm buttons only
        // dismiss the picker, so this picker writes nothing to param.
        mAreaPickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {

        }).setLayoutRes(R.layout.pickview_area_options, v -> {
            v.findViewById(R.id.pick_view_cancel).setOnClickListener(view -> mAreaPickView.dismiss());
            v.findViewById(R.id.pick_view_determine).setOnClickListener(view -> mAreaPickView.dismiss());
        }).setOptionsSelectChangeListener((options1, options2, options3) -> {

        }).build();
        // Runs once a selection is made and reads levels 0, 1 and 2. Example: province "A", city
        // "--" gives the text "A" with city and district set to null, so checkParam later fails on
        // city.
        citySelctPresenter = new CitySelectPresenter(this, this, v -> {
            AreaInfo.AreaInfoContent provenceBean = citySelctPresenter.getArea(0);
            AreaInfo.AreaInfoContent cityBean = citySelctPresenter.getArea(1);
            AreaInfo.AreaInfoContent areaBean = citySelctPresenter.getArea(2);
            StringBuffer sb = new StringBuffer();

            if (provenceBean != null) {
                param.setProvince(provenceBean.getId());
                sb.append(provenceBean.getName());
            }

            // A "--" name counts as no choice. The city id is reset to null so an id from an
            // earlier pick does not survive; the province id is only ever overwritten.
            if (cityBean != null && !"--".equals(cityBean.getName())) {
                sb.append(" ");
                sb.append(cityBean.getName());
                param.setCity(cityBean.getId());
            } else {
                param.setCity(null);
            }

            if (areaBean != null && !"--".equals(areaBean.getName())) {
                param.setDistrict(areaBean.getId());
                sb.append(" ");
                sb.append(areaBean.getName());
            } else {
                param.setDistrict(null);
            }
            mLocationContent.setText(sb.toString());
        });
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initView() {
        initPickView();
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extra) -> {
            // Only action code 2 closes the screen; all other title bar actions are ignored.
            if (action == 2) {
                finish();
            }
        });
        mLocationContent.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            // Clears the previous selection before loading the top-level list with arguments 0, 0,
            // 0.
            citySelctPresenter.cleanArea();
            citySelctPresenter.getAreaList(0, 0, 0);
        });
        vehicle.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            // Passes whatever city and district param holds now, so the list follows the last area
            // picked; the result comes back through setTranSport.
            mVehiclePresenter.transportList(param.getCity(), param.getDistrict());
        });
        mIsPartTimeContent.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(v);
            // Rebuilt on each click. Index 0 must stay "全职", because the select handler maps
            // exactly that string to work type "0" and anything else to "1".
            List<String> values = new ArrayList<>();
            values.add("全职");
            values.add("兼职");
            mIsPartTimePickView.setPicker(values);
            mIsPartTimePickView.show();
        });
        mEertificationEmergencyContacts.setOnClickListener(v -> {
            // A new dialog is created on every click, and both listeners write into the shared
            // param.
            EmergencyContactsDialog emergencyContactsDialog = new EmergencyContactsDialog(v.getContext());
            emergencyContactsDialog.setOnContractItemClickListener((adapter, view, position) -> {
                ContactsInfoContent dataBean = (ContactsInfoContent) adapter.getData().get(position);
                mEmergencyContactsContent.setText(dataBean.getName());
                emergencyContactsDialog.dismiss();
                // The contact is stored both as text for display and as an id for checkParam.
                param.setContactsId(dataBean.getId());
            });
            emergencyContactsDialog.setAllContractListener(() -> {
                mEmergencyContactsContent.setText("");
                // Setting the id to 0 marks the contact as unset, and checkParam rejects 0.
                param.setContactsId(0);
            });
            emergencyContactsDialog.show();
        });
        certificationNext.setOnClickListener(v -> {
            // Only the name and ID fields are copied; the phone field is not read here.
            String name = mNameEdt.getText().toString();
            String id = mCodeEdt.getText().toString();
            param.setName(name);
            param.setCardNo(id);
            param.setLoginName(UserInfoUtils.INSTANCE.getString("loginName"));
            if (!checkParam()) {
                ResUtils.showToast("请检查输入的信息");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", param);
            UploadPictureActivity.startActivity(CertificationActivity.this, bundle);
            // Finishing after the start keeps back navigation from returning to this form.
            finish();
        });
    }

    /**
     * Returns false at the first missing field, in this order: card, city, district, login name,
     * name, province, work type, vehicle, contact. TextUtils.isEmpty treats both null and "" as
     * missing; the vehicle is missing at -1 and the contact at 0.
     */
    private boolean checkParam() {
        if (TextUtils.isEmpty(param.getCardNo())) {
            return false;
        } else if (TextUtils.isEmpty(param.getCity())) {
            return false;
        } else if (TextUtils.isEmpty(param.getDistrict())) {
            return false;
        } else if (TextUtils.isEmpty(param.getLoginName())) {
            return false;
        } else if (TextUtils.isEmpty(param.getName())) {
            return false;
        } else if (TextUtils.isEmpty(param.getProvince())) {
            return false;
        } else if (TextUtils.isEmpty(param.getWorkType())) {
            return false;
        } else if (param.getVehicle() == -1) {
            return false;
        } else if (param.getContactsId() == 0) {
            return false;
        }
        return true;
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_certification;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered before super.onDestroy, so
        // AddContractEvent is delivered only while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(priority = 0)
    public void onMessageEvent(AddContractEvent event) {
        // Overwrites any contact chosen in the dialog, so the later of the two sources wins.
        param.setContactsId(Integer.valueOf(event.getId()));
        mEmergencyContactsContent.setText(event.getContractName());
    }

    private void initPickView() {
        mVehiclePickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // The first option level holds a TransportInfoContent; a null entry leaves param and
            // the text unchanged.
            TransportInfoContent info = (TransportInfoContent) mVehiclePickView.getSelect(options1, options2, options3)[0];
            if (info != null) {
                param.setVehicle(info.getVehicleType());
                mVehicleContent.setText(info.getVehicleDescription());
            }
        }).setLayoutRes(R.layout.pickview_common_view, v -> {
            final TextView tv = v.findViewById(R.id.pick_view_title);
            tv.setText(ResUtils.getString(R.string.vehicle_type_name));
            v.findViewById(R.id.pick_view_determine).setOnClickListener(view -> {
                // returnData triggers the select callback above before the picker is dismissed;
                // cancel only dismisses.
                mVehiclePickView.returnData();
                mVehiclePickView.dismiss();
            });
            v.findViewById(R.id.pick_view_cancel).setOnClickListener(view -> mVehiclePickView.dismiss());
        }).build();

        mIsPartTimePickView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            Object[] content = mIsPartTimePickView.getSelect(options1, options2, options3);
            // The label changes only for a non-empty choice, but the work type is set regardless.
            // Any value other than "全职", including null, becomes "1".
            if (!TextUtils.isEmpty((String) content[0])) {
                mIsPartTimeContent.setText((String) content[0]);
            }
            param.setWorkType("全职".equals((String) content[0])? "0" : "1");
        }).setLayoutRes(R.layout.pickview_common_view, v -> {
            final TextView tv = v.findViewById(R.id.pick_view_title);
            tv.setText(ResUtils.getString(R.string.is_part_time_type_name));
            v.findViewById(R.id.pick_view_determine).setOnClickListener(view -> {
                // As with the vehicle picker, confirm routes through the select callback, while
                // cancel leaves param untouched.
                mIsPartTimePickView.returnData();
                mIsPartTimePickView.dismiss();
            });
            v.findViewById(R.id.pick_view_cancel).setOnClickListener(view -> mIsPartTimePickView.dismiss());
        }).build();
    }

    @Override
    public void setTranSport(List<TransportInfoContent> infos) {
        // Each reply replaces the picker's data and opens it, so every tap on the vehicle row
        // shows a freshly loaded list.
        mVehiclePickView.setPicker(infos);
        mVehiclePickView.show();
    }
}
