/*
 * Declares the roles for the address-picking activity with tabbed fragments: the Presenter
 * supplies tab titles and fragments, int hint, point-image and title values per type and fragment
 * type, and a default POI. It has two notifyFragmentMapStatusChanged overloads, one taking
 * latitude and longitude; the Model is empty.
 */
package com.renvodor.view.mvp.contract;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.renvodor.view.bean.info.ReversalLocationInfo;

import java.util.List;

public interface ChooseAddressActivityContract {
    interface View {
        void showMessage(String msg);

        void setContractName(String contractName);

        void setContractTel(String contractTel);
    }

    interface Model {

    }

    interface Presenter {
        void initData();

        void process();

        void showMessage(String s);

        void setType(int type);

        void dealContractData(Intent data);

        int getPersonNameHint(int fragmentType);

        int getPersonTelHint(int fragmentType);

        int getLocPointImg(int fragmentType);

        ReversalLocationInfo.ResultBean.PoisBean getDefaultPio();

        void notifyFragmentMapStatusChanged();

        List<String> getTabTitles();

        List<Fragment> getTabFragments();

        int getTitle(int type, int fragmentType);

        void notifyFragmentMapStatusChanged(double lat, double lng);
    }
}
