/*
 * Collects a courier's identity form and hands it to UploadIdentityDocumentActivity as intent
 * extras. Province, city, work type and vehicle are kept as ids or indices in string fields that
 * start empty, while the TextViews show their names. Option lists come from the app API through
 * request, which fetches on an IO thread and delivers on the main thread, and are shown by choose
 * in a list dialog. The view fields are not assigned here, so initViews needs them set first. The
 * contact name is refetched on every onResume.
 */
package com.renvodor.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvodor.view.bean.info.AreaInfo;
import com.renvodor.view.bean.info.TransportInfoContent;
import com.renvodor.view.bean.param.ContactsInfoContent;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 速递员身份认证表单：姓名、手机、身份证、城市、工作类型、交通工具、紧急联系人（均经程序的接口取选项），
 * 下一步带着表单进入证件照上传页
 */
public class BaseAuthenticationActivity extends AppCompatActivity {

    EditText nameEdit;
    EditText phoneNumberEdit;
    EditText identificationEdit;
    LinearLayout cityLayout;
    TextView areaText;
    RelativeLayout workTypeLayout;
    TextView workTypeText;
    LinearLayout vehicleLayout;
    TextView vehicleText;
    RelativeLayout contactLayout;
    TextView contactText;
    LinearLayout nextLayout;
    LinearLayout zeroStatLayout;
    LinearLayout oneStatLayout;
    LinearLayout twoStatLayout;
    LinearLayout backLayout;

    /**
     * These hold area ids from the server, not names. An empty city means none is chosen, which
     * blocks vehicle selection.
     */
    private String province = "";
    private String city = "";
    /**
     * workType holds the chosen index as text: "0" for full-time, "1" for part-time. vehicle holds
     * the vehicle type as text and is cleared when the city changes.
     */
    private String workType = "";
    private String vehicle = "";

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        // Only the zero-stat layout starts visible.
        zeroStatLayout.setVisibility(View.VISIBLE);
        oneStatLayout.setVisibility(View.GONE);
        twoStatLayout.setVisibility(View.GONE);
        // Pre-fills the account's phone number, which the user can still edit.
        phoneNumberEdit.setText(AccountUtils.getTel());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 紧急联系人在 EmergencycontactActivity 中保存，回到本页时取最新的一位
        request(NetworkService.getAppAPIs().getContracts(AccountUtils.getToken(), 1), info -> {
            List<ContactsInfoContent> contacts = info.getData();
            // A null or empty list leaves the current text unchanged, so a name shown earlier
            // remains.
            if (contacts != null && !contacts.isEmpty()) {
                contactText.setText(contacts.get(contacts.size() - 1).getName());
            }
        }, "获取联系人");
    }

    /**
     * On error only a network toast naming the step is shown, and onResult is not called.
     */
    private <T> void request(Observable<T> call, Consumer<T> onResult, String what) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, e -> ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, what)));
    }

    private void choose(String title, List<String> items, Consumer<Integer> onChosen) {
        // The dialog passes the tapped index to onChosen.
        new AlertDialog.Builder(this).setTitle(title).setItems(items.toArray(new String[0]), (dialog, which) -> {
            try {
                onChosen.accept(which);
            } catch (Exception e) {
                // Consumer.accept declares Exception, so a checked failure is rethrown unchecked
                // on the main thread.
                throw new IllegalStateException(e);
            }
        }).show();
    }

    private void chooseArea(String level, String parent, Consumer<AreaInfo.AreaInfoContent> onChosen) {
        request(NetworkService.getAppAPIs().getAreaListByLevel(AccountUtils.getToken(), level, parent), info -> {
            // Null data gives an empty dialog. names and areas share indices, so the tapped index
            // picks the matching area.
            List<AreaInfo.AreaInfoContent> areas = info.getData() == null ? new ArrayList<>() : info.getData();
            List<String> names = new ArrayList<>();
            for (AreaInfo.AreaInfoContent area : areas) {
                names.add(area.getName());
            }
            choose("选择城市", names, which -> onChosen.accept(areas.get(which)));
        }, "获取城市");
    }

    void onChooseCityClick(View view) {
        // The level "1" pick becomes the province, and its id is the parent for the level "2"
        // list, whose pick becomes the city. Nothing is stored until a city is picked, so
        // cancelling after the province keeps the previous area.
        chooseArea("1", "", p -> chooseArea("2", p.getId(), c -> {
            province = p.getId();
            city = c.getId();
            // Vehicle lists depend on the city, so a new city clears the earlier vehicle and
            // forces a new choice.
            vehicle = "";
            vehicleText.setText("");
            areaText.setText(p.getName() + " " + c.getName());
        }));
    }

    void onWorkTypeClick(View view) {
        List<String> types = new ArrayList<>();
        types.add("全职");
        types.add("兼职");
        choose("工作类型", types, which -> {
            // Stores the index: full-time gives "0" and part-time gives "1".
            workType = String.valueOf(which);
            workTypeText.setText(types.get(which));
        });
    }

    void onVehicleClick(View view) {
        // Vehicles are fetched by city id, so nothing can be listed before a city is chosen.
        if (city.isEmpty()) {
            ResUtils.showToast("请先选择城市");
            return;
        }
        request(NetworkService.getAppAPIs().getTransportList(AccountUtils.getToken(), city, ""), info -> {
            // Null data means the server gave no list. Its message is shown instead, and the
            // vehicle stays as it was.
            if (info.getData() == null) {
                ResUtils.showToast(info.getMessage());
                return;
            }
            List<TransportInfoContent> vehicles = info.getData();
            List<String> names = new ArrayList<>();
            for (TransportInfoContent v : vehicles) {
                names.add(v.getVehicleDescription());
            }
            choose("交通工具", names, which -> {
                // names and vehicles share indices, so the tapped index gives the matching vehicle
                // type.
                vehicle = String.valueOf(vehicles.get(which).getVehicleType());
                vehicleText.setText(names.get(which));
            });
        }, "获取交通工具");
    }

    void onEmergencyContactClick(View view) {
        startActivity(new Intent(this, EmergencycontactActivity.class));
    }

    void onNextClick(View view) {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneNumberEdit.getText().toString().trim();
        String card = identificationEdit.getText().toString().trim();
        // Any empty value among these eight stops the step with one generic toast. The contact
        // counts as empty until a name is shown. isEmpty does not trim, but the three inputs were
        // trimmed above.
        for (String value : new String[]{name, phone, card, province, city, workType, vehicle, contactText.getText().toString()}) {
            if (TextUtils.isEmpty(value)) {
                ResUtils.showToast("请检查输入的信息");
                return;
            }
        }
        // The extras carry ids and indices, not display names. The contact is required but is not
        // passed. The receiving screen must read the key strings exactly as spelled here.
        startActivity(new Intent(this, UploadIdentityDocumentActivity.class).putExtra("RName", name)
                .putExtra("Prealphonenumber", phone).putExtra("Pidentification", card).putExtra("provice", province)
                .putExtra("city", city).putExtra("WorkType", workType).putExtra("Pvehicle", vehicle));
    }

    void onBackClick(View view) {
        finish();
    }

    void onStatBack1Click(View view) {
        finish();
    }

    void onStatBack2Click(View view) {
        finish();
    }
}
