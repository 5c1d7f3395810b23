/*
 * Manages the account's saved addresses on one screen with three panels: the list, an add form,
 * and a change form that can also delete. The list is fetched from the common-address API on an IO
 * thread and drawn on the main thread. Tapping a row copies that address into the change form and
 * keeps it in changing. Locations picked in ChooseAddressActivity arrive as an EventBus
 * ChooseAddressClickEvent and are kept in chosen, which both forms share. Adds and edits go
 * through the presenter, while deletes call the API directly. onSaveCommonAddressComplete returns
 * to a freshly loaded list.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvodor.adapter.SwitchView;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.bean.param.GetCommonAddressListParam;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.mvp.contract.EditUserAddressActivityContract;
import com.renvodor.view.mvp.presenter.EditUserAddressActivityPresenter;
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
 * 地址管理：列表、新增、修改（可删除）三个面板；经程序的常用地址接口，地点在程序的地图选址页选取
 */
public class BaseAddressActivity extends AppCompatActivity implements EditUserAddressActivityContract.View {

    LinearLayout listLayout;
    LinearLayout addLayout;
    LinearLayout changeLayout;
    ListView addressListView;
    EditText addNameEdit;
    EditText addTelEdit;
    EditText addAddressEdit;
    TextView regionText;
    SwitchView defaultSwitch;
    Button addButton;
    EditText changeNameEdit;
    EditText changeTelEdit;
    EditText changeAddressEdit;
    TextView changeRegionText;
    SwitchView changeDefaultSwitch;
    TextView changeDeleteText;

    /**
     * The presenter is built with this activity as its view and receives the add and modify
     * requests.
     */
    private final EditUserAddressActivityPresenter presenter = new EditUserAddressActivityPresenter(this);
    /**
     * The adapter rows are built from this list in order, so row i is addresses.get(i); the item
     * click relies on that.
     */
    private List<CommonUseAddressListInfo.DataBean> addresses = new ArrayList<>();
    /**
     * Holds the address open in the change panel. It is set only by showChange, and both the
     * change save and the delete need it.
     */
    private CommonUseAddressListInfo.DataBean changing;
    /**
     * Holds the location picked in ChooseAddressActivity, or null until a pick arrives. Opening
     * either form resets it, so a pick made for one form does not carry into the other.
     */
    private AddressModel chosen;

    {
        // Runs during construction, before onCreate, so no view exists yet when initData is
        // called.
        presenter.initData();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so a location picked on ChooseAddressActivity still
        // reaches this activity while it is in the background. Unregistering stops deliveries to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The view fields must already be set. The screen starts on the list panel and fetches the
     * addresses.
     */
    void initViews() {
        addressListView.setOnItemClickListener((parent, view, position, id) -> showChange(addresses.get(position)));
        showPanel(listLayout);
        loadList();
    }

    private void showPanel(LinearLayout panel) {
        // Afterwards exactly the matching panel is visible; passing any other layout hides all
        // three.
        for (LinearLayout layout : new LinearLayout[]{listLayout, addLayout, changeLayout}) {
            layout.setVisibility(layout == panel ? View.VISIBLE : View.GONE);
        }
    }

    private void loadList() {
        // The fetch runs on Schedulers.io, and the result arrives on the main thread because it
        // touches the ListView. A failed fetch keeps the old list and adapter and only shows a
        // toast.
        NetworkService.getAppAPIs().getCommonAddressList(AccountUtils.getToken(), new GetCommonAddressListParam(0, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // The list is replaced before the rows are built, so row positions match the
                    // new adapter. Null data shows an empty list.
                    addresses = info.getData() == null ? new ArrayList<>() : info.getData();
                    List<String> rows = new ArrayList<>();
                    for (CommonUseAddressListInfo.DataBean a : addresses) {
                        // When isDefault is 1, the first line reads "[默认] " + name + two spaces +
                        // mobile; any other value drops the prefix. The second line is the
                        // address, a space, and the street number.
                        rows.add((a.getIsDefault() == 1 ? "[默认] " : "") + a.getName() + "  " + a.getMobile() + "\n"
                                + a.getAddress() + " " + a.getStreetNumber());
                    }
                    addressListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
                }, e -> showMessage(ResUtils.getString(R.string.net_error_msg, "获取常用地址")));
    }

    private void showChange(CommonUseAddressListInfo.DataBean address) {
        changing = address;
        // An earlier pick is cleared, so saving without choosing a new place keeps the stored
        // location.
        chosen = null;
        changeNameEdit.setText(address.getName());
        changeTelEdit.setText(address.getMobile());
        // The typed detail goes into the edit field and the place name into the region text, the
        // same split that loadList prints.
        changeAddressEdit.setText(address.getStreetNumber());
        changeRegionText.setText(address.getAddress());
        changeDefaultSwitch.setChecked(address.getIsDefault() == 1);
        showPanel(changeLayout);
    }

    @Subscribe
    public void onMessageEvent(ChooseAddressClickEvent event) {
        // Whichever form is visible gets the pick: the add panel's region text if it shows,
        // otherwise the change panel's.
        chosen = event.getAddressModel();
        (addLayout.getVisibility() == View.VISIBLE ? regionText : changeRegionText).setText(chosen.getPoisBean().getName());
    }

    private void chooseAddress() {
        Bundle bundle = new Bundle();
        // The bundle carries the key "CAAT" with value 5. The pick comes back through
        // onMessageEvent, not as an activity result.
        bundle.putInt("CAAT", 5);
        ChooseAddressActivity.startActivity(this, bundle);
    }

    /**
     * Checks the trimmed name and then the trimmed phone, and toasts only the first one that is
     * empty. Returns false in either case.
     */
    private boolean filled(EditText name, EditText tel) {
        if (name.getText().toString().trim().isEmpty()) {
            showMessage("请输入联系人姓名");
        } else if (tel.getText().toString().trim().isEmpty()) {
            showMessage("请输入联系人手机号码");
        } else {
            return true;
        }
        return false;
    }

    void onBackClick(View view) {
        finish();
    }

    void onAddClick(View view) {
        // Resets the pick and every add field, and turns the default switch off, so values from a
        // previous add do not carry over.
        chosen = null;
        for (TextView text : new TextView[]{addNameEdit, addTelEdit, addAddressEdit, regionText}) {
            text.setText("");
        }
        defaultSwitch.setChecked(false);
        showPanel(addLayout);
    }

    void onAddBackClick(View view) {
        showPanel(listLayout);
    }

    void onAddChooseClick(View view) {
        chooseAddress();
    }

    void onAddOverClick(View view) {
        if (!filled(addNameEdit, addTelEdit)) {
            return;
        }
        // A location pick is required for a new address, but the detail text may be empty.
        if (chosen == null) {
            showMessage("请选择地址");
            return;
        }
        // The form values are written into the picked AddressModel itself, and that object is
        // handed to the presenter.
        chosen.setName(addNameEdit.getText().toString().trim());
        chosen.setTel(addTelEdit.getText().toString().trim());
        chosen.setAddressDetail(addAddressEdit.getText().toString().trim());
        // The default flag is sent as 1 when the switch is on and 0 when it is off.
        presenter.saveCommonAddress(chosen, defaultSwitch.isChecked() ? 1 : 0);
    }

    void onChangeBackClick(View view) {
        showPanel(listLayout);
    }

    void onChangeChooseClick(View view) {
        chooseAddress();
    }

    /**
     * Edits changing in place, so the in-memory row changes before the save result is known. The
     * location fields change only if a new place was picked.
     */
    void onChangeOverClick(View view) {
        if (!filled(changeNameEdit, changeTelEdit)) {
            return;
        }
        changing.setName(changeNameEdit.getText().toString().trim());
        changing.setMobile(changeTelEdit.getText().toString().trim());
        changing.setStreetNumber(changeAddressEdit.getText().toString().trim());
        changing.setIsDefault(changeDefaultSwitch.isChecked() ? 1 : 0);
        if (chosen != null) {
            changing.setAddress(chosen.getPoisBean().getName());
            changing.setNavAddress(chosen.getPoisBean().getAddr());
            changing.setLatitude(chosen.getPoisBean().getPoint().getX());
            changing.setLongitude(chosen.getPoisBean().getPoint().getY());
        }
        presenter.modifyCommonAddress(changing);
    }

    void onDeleteClick(View view) {
        // Deletes by the id of the address open in the change panel. Any response toasts "删除成功"
        // for code "200", or otherwise the server message, and then returns to a reloaded list. A
        // transport error only toasts and stays on the change panel.
        NetworkService.getAppAPIs().deleteCommonAddress(AccountUtils.getToken(), changing.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    showMessage("200".equals(info.getCode()) ? "删除成功" : info.getMessage());
                    onSaveCommonAddressComplete();
                }, e -> showMessage(ResUtils.getString(R.string.net_error_msg, "删除常用地址")));
    }

    @Override
    public void onSaveCommonAddressComplete() {
        showPanel(listLayout);
        loadList();
    }

    @Override
    public void onRequestComplete() {
    }

    @Override
    public void showMessage(String text) {
        ResUtils.showToast(text);
    }
}
