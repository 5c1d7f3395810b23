/*
 * Drives an address picker: initData loads the tab titles from a string array, getTabFragments
 * builds one fragment per tab, and the map callbacks are forwarded to the first, location
 * fragment. The address type set by setType decides whether the history and usual tabs show sender
 * or receiver addresses, so it must be set before getTabFragments. dealContractData reads a
 * contact picked from the system contacts provider and pushes its name and phone to the view. The
 * remaining getters map display and price types to resource ids.
 */
package com.renvodor.view.mvp.presenter;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.modules.address.UsualAddressFragment;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.ChooseAddressActivityContract;
import com.renvodor.view.mvp.contract.ChooseAddressLocFragmentContract;
import com.renvodor.view.mvp.model.ChooseAddressActivityModel;
import com.renvodor.view.mvp.view.fragment.ChooseAddressHisFragment;
import com.renvodor.view.mvp.view.fragment.ChooseAddressLocFragment;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.TextUtils;
import com.renvodor.view.utils.constant.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseAddressActivityPresenter implements ChooseAddressActivityContract.Presenter {

    private ChooseAddressActivityContract.View mView;
    private ChooseAddressActivityContract.Model mModel;

    /**
     * A fixed-size list from Arrays.asList, so entries cannot be added or removed.
     */
    private List<String> mTabTitles;
    /**
     * Filled by getTabFragments; both map notify methods read its first entry and need it built
     * first.
     */
    private List<Fragment> mFragments;
    private UsualAddressFragment usualFragment;
    private int mAddressType = 0; // 默认为寄件地址

    public ChooseAddressActivityPresenter(ChooseAddressActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new ChooseAddressActivityModel(this);
        mTabTitles = Arrays.asList(ResUtils.getStringArray(R.array.choose_address_sheet_tab_layout_title));
    }


    @Override
    public void process() {

    }

    @Override
    public List<String> getTabTitles() {
        return mTabTitles;
    }

    @Override
    public List<Fragment> getTabFragments() {
        // A new list and new fragments are made on each call, replacing the previous list.
        mFragments = new ArrayList<>();
        for (int i = 0; i < mTabTitles.size(); i++) {
            // Index 0 is the location tab, 1 the history tab and 2 the usual-address tab; the
            // latter two get the current mAddressType, and any index past 2 adds nothing.
            switch (i) {
                case 0:
                    mFragments.add(new ChooseAddressLocFragment());
                    break;
                case 1:
                    ChooseAddressHisFragment hisFragment = new ChooseAddressHisFragment();
                    hisFragment.setType(mAddressType);// 0表示寄件地址（默认）、1表示到达地址
                    mFragments.add(hisFragment);
                    break;
                case 2:
                    usualFragment = new UsualAddressFragment();
                    usualFragment.setType(mAddressType);
                    mFragments.add(usualFragment);
                    break;
            }
        }
        return mFragments;
    }

    @Override
    public ReversalLocationInfo.ResultBean.PoisBean getDefaultPio() {
        // Builds a placeholder point of interest from constants, with X set from the latitude
        // constant, Y from the longitude constant, and its name from the current-location
        // constant.
        ReversalLocationInfo.ResultBean.PoisBean poisBean = new ReversalLocationInfo.ResultBean.PoisBean();
        ReversalLocationInfo.ResultBean.PoisBean.PointBean pointBean = new ReversalLocationInfo.ResultBean.PoisBean.PointBean();
        pointBean.setX(Constant.MAP_CHOOSE_LAT);
        pointBean.setY(Constant.MAP_CHOOSE_LON);
        poisBean.setName(Constant.CURRENT_LOC_POI);
        poisBean.setPoint(pointBean);
        return poisBean;
    }

    @Override
    public void dealContractData(Intent data) {
        // A cancelled pick gives a null intent or uri, and the view is then left unchanged.
        if (null == data) {
            return;
        }
        Uri contractData = data.getData();
        if (contractData == null) {
            return;
        }

        // Starting empty means a contact without numbers sets an empty phone on the view.
        String phonenumber = "";
        String name = "";

        // 查询所选联系人
        Cursor cursor = BaseApplication.getInstance().getContentResolver().query(contractData, null, null, null, null);
        try {
        if (null != cursor && cursor.moveToFirst()) {
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // 联系人有电话时，查找其电话号码，多个号码时取最后一个
            String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // The flag is read as text and compared with "1"; the phone query selects rows by the
            // contact's id.
            if ("1".equalsIgnoreCase(hasNumber)) {
                Cursor numberCursor = BaseApplication.getInstance().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(id)}, null);
                while (numberCursor.moveToNext()) {
                    phonenumber = numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                numberCursor.close();
            }
            cursor.close();

            // 更新name
            if (name != null) {
                // The name is trimmed and skipped when null; the phone below is set every time, as
                // an empty string when none was found.
                mView.setContractName(name.trim());
            }

            // 更新手机
            mView.setContractTel(TextUtils.removeBlank(phonenumber));
        }
        } finally {
            // Closes the contact cursor when a step above throws, as well as on the normal path.
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    @Override
    public void notifyFragmentMapStatusChanged() {
        // The cast holds because getTabFragments places a ChooseAddressLocFragment at index 0.
        Fragment currentSheetFragment = mFragments.get(0);
        if (currentSheetFragment != null) {
            ((ChooseAddressLocFragmentContract.View) currentSheetFragment).onMapStatusChanged();
        }
    }

    @Override
    public void notifyFragmentMapStatusChanged(double lat, double lon) {
        // Overload that carries the map's new coordinates on to the location fragment.
        Fragment currentSheetFragment = mFragments.get(0);
        if (currentSheetFragment != null) {
            ((ChooseAddressLocFragmentContract.View) currentSheetFragment).onMapStatusChanged(lat, lon);
        }
    }


    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void setType(int mAddressType) {
        this.mAddressType = mAddressType;
    }

    @Override
    public int getLocPointImg(int mAddressType) {
        // 0 gives the poster icon; any other value gives the receiver icon.
        return mAddressType == 0 ? R.mipmap.all_loc_poster_icon : R.mipmap.all_loc_receiver_icon;
    }

    @Override
    public int getPersonNameHint(int displayType) {
        // Same 0-versus-other split as getLocPointImg, here for the name hint; getPersonTelHint
        // does the same for the phone hint.
        return displayType == 0 ? R.string.form_person_poster_name_txt : R.string.form_person_receiver_name_txt;
    }

    @Override
    public int getPersonTelHint(int displayType) {
        return displayType == 0 ? R.string.form_person_poster_tel_txt : R.string.form_person_receiver_tel_txt;
    }

    @Override
    public int getTitle(int displayType,int priceType) {
        // Traced: display 0 with price 0 gives the poster title, with price 1 the retrieve title,
        // and any other price keeps the poster default; display 1 gives the receiver title; any
        // other display type gives the generic title.
        int result = R.string.choose_address_poster_title;
        if (displayType == 0) {
            if (priceType == 0) {
                result = R.string.choose_address_poster_title;
            } else if (priceType == 1) {
                result = R.string.choose_address_retrieve_title;
            }
        } else if (displayType == 1) {
            result = R.string.choose_address_receiver_title;
        } else {
            result = R.string.choose_address;
        }
        return result;
    }
}
