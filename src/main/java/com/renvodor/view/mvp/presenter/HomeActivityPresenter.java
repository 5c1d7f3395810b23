/*
 * Backs the home screen. It builds one tab fragment per tab title, tracks the current tab, and
 * tells the view whether to show the start-address or receiver-address shortcut for that tab. For
 * a logged-in user, process asks the model for the default address and red pocket. The
 * default-address callback stores the address in a shared field, recentres the map and reapplies
 * the current tab. It also copies the map style JSON from assets into app storage, and relays
 * version, nearby-courier and red-pocket results from the model to the view; initData must run
 * first, since it creates the model, titles and fragments.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v4.app.Fragment;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AppVersionInfo;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.SentUsersInfo;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.DistributeFragmentContract;
import com.renvodor.view.mvp.contract.HomeActivityContract;
import com.renvodor.view.mvp.contract.INotifyServiceState;
import com.renvodor.view.mvp.model.HomeActivityModel;
import com.renvodor.view.mvp.view.activity.HomeActivity;
import com.renvodor.view.mvp.view.fragment.EmptyFragment;
import com.renvodor.view.mvp.view.fragment.ServiceBuyFragment;
import com.renvodor.view.mvp.view.fragment.ServiceDistributeFragment;
import com.renvodor.view.mvp.view.fragment.ServiceRetrieveFragment;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.constant.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeActivityPresenter implements HomeActivityContract.Presenter {

    /**
     * map style config of json
     */
    private String MAP_CONFIG_PATH = "map_config.json";

    private HomeActivityContract.View mView;
    private HomeActivityContract.Model mModel;
    /**
     * Loaded from the title resource array; its size sets how many fragments are built and how far
     * notifyFragmentMapStatusChanged loops.
     */
    private List<String> mTabTitles;
    private List<Fragment> mFragments;

    /**
     * Typed references to the first three tabs, kept beside mFragments so per-tab methods can call
     * fragment-specific methods.
     */
    private ServiceDistributeFragment serviceDistributeFragment;
    private ServiceRetrieveFragment serviceRetrieveFragment;
    private ServiceBuyFragment serviceBuyFragment;

    /**
     * Index of the shown tab, written only by showFragment and read by choiceReceiverAddress and
     * doOnRestart.
     */
    private int currentFragment = 0;

    public HomeActivityPresenter(HomeActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new HomeActivityModel(this);
        // Arrays.asList gives a fixed-size list, so titles cannot be added or removed later.
        mTabTitles = Arrays.asList(ResUtils.getStringArray(R.array.home_tab_layout_title));
        // Runs after the titles are loaded because the fragment count follows the title count.
        initTabFragment();
    }

    /**
     * The default address and today's red pocket are requested only for a logged-in user.
     */
    @Override
    public void process() {

        if (AccountUtils.isLogin()){
            mModel.requestHasDefaultAddress();
            getRedPocket();
        }
    }

    @Override
    public List<String> getTabTitles() {
        return mTabTitles;
    }

    @Override
    public List<Fragment> getTabFragments() {
        return mFragments;
    }

    @Override
    public String getMapStyleConfigFilePath() {

        // get style config of json from assets and copy it into the app's files dir

        InputStream is = null;
        FileOutputStream fos = null;
        String filePath = null;
        try {
            is = BaseApplication.getInstance().getAssets().open(MAP_CONFIG_PATH);
            // The buffer is sized from available() and filled by a single read, then written out
            // whole.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            filePath = BaseApplication.getInstance().getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + MAP_CONFIG_PATH);
            // Any earlier copy is deleted and recreated, so each call rewrites the file from the
            // asset.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(buffer);

        } catch (IOException e) {
            // An IOException is only printed; the method still returns a path.
            e.printStackTrace();
        }finally {
            if (is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // If opening or reading the asset fails before filePath is set, filePath is still null and
        // string concatenation yields "null/map_config.json".
        return filePath + "/" + MAP_CONFIG_PATH;
    }

    @Override
    public void notifyFragmentMapStatusChanged() {
        // Loops by title count and reads mFragments at the same index; indexes 0 to 2 are cast to
        // the distribute view contract and notified, and later indexes are skipped.
        for (int i = 0; i < mTabTitles.size(); i++) {
            Fragment fragment = mFragments.get(i);
            switch (i) {
                case 0:
                    if (fragment != null) {
                        ((DistributeFragmentContract.View) fragment).onMapStatusChanged();
                    }
                    break;
                case 1:
                    if (fragment != null) {
                        ((DistributeFragmentContract.View) fragment).onMapStatusChanged();
                    }
                    break;
                case 2:
                    if (fragment != null) {
                        ((DistributeFragmentContract.View) fragment).onMapStatusChanged();
                    }
                    break;

            }
        }

    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    @Override
    public void getNearbySentUsers(double centerLon, double centerLat) {
        // The status tag is shown before the request; the result comes back through
        // getNearbySentUsersComplete.
        mView.notifyLocationTag("正在获取附近小e哥");
        String mradius = String.valueOf(centerLat);
        String mpageSize = String.valueOf(centerLon);
        mModel.requestGetNearbySentUsers(mpageSize,mradius);
    }

    @Override
    public void getNearbySentUsersComplete(List<SentUsersInfo.DataBean> data) {
        // Null data leaves the shown courier tags unchanged.
        if (data != null){
            mView.refreshSentUserTags(data);
        }
    }

    @Override
    public void getNewestVersion() {
        mModel.requestNewestVersion();
    }

    @Override
    public void getNewestVersionComplete(AppVersionInfo.DataBean data) {
        mView.onGetNewestVersionComplete(data);
    }

    @Override
    public void getRedPocketAmount() {
        mModel.requestGetRedPocketAmount();
    }

    @Override
    public void getRedPocket() {
        mModel.requestRedPocket();
    }

    @Override
    public void getRenPocketInfoComplete(Double amount) {
        mView.onGetRedPocketInfoComComplete(amount);
    }

    @Override
    public void getRedPocketAmountComplete() {
        mView.onGetRedPocketAmountComplete();
    }

    @Override
    public void notifyLoctionTag(String tag) {
        mView.notifyLocationTag(tag);
    }

    @Override
    public void notifyServiceState() {
        // The default address is asked for again, so hasDefaultAddress will later send false to
        // the same fragments.
        mModel.requestHasDefaultAddress();
        // Fragments are notified only when there are at least four, and each one is cast to
        // INotifyServiceState, so all of them, empty placeholders included, must implement it.
        if (mFragments.size() >= 4) {
            for (Fragment fragment : mFragments) {
                ((INotifyServiceState)fragment).onNotifyServiceState(true);
            }
        }
    }

    @Override
    public void hasDefaultAddress(CommonUseAddressListInfo.DataBean defaultAddressBean) {
        // Stored in the shared Constant field; the view is then cast to HomeActivity to centre the
        // map on the address's latitude and longitude.
        Constant.DEFAULT_ADDRESS = defaultAddressBean;
        ((HomeActivity)mView).notifyMapStateSearched(defaultAddressBean.getLatitude(),defaultAddressBean.getLongitude());
        if (mFragments.size() >= 4) {
            for (Fragment fragment : mFragments) {
                ((INotifyServiceState)fragment).onNotifyServiceState(false);
            }
        }
        // Reapplies the current tab so the address shortcut is decided again after the fragments
        // were updated.
        showFragment(currentFragment);
    }

    @Override
    public void choiceStartAddress(CommonUseAddressListInfo.DataBean data) {
        // A start address goes only to the distribute fragment, and only while it is visible;
        // otherwise it is dropped.
        if (serviceDistributeFragment != null && serviceDistributeFragment.isVisible()){
            serviceDistributeFragment.setChoiceStartAddress(data);
        }
    }

    @Override
    public void choiceReceiverAddress(CommonUseAddressListInfo.DataBean data) {
        // A receiver address goes to the retrieve fragment on tab 1 or the buy fragment on tab 2,
        // each only while visible; on any other tab it is dropped.
        if (serviceRetrieveFragment != null && serviceRetrieveFragment.isVisible() && currentFragment == 1){
            serviceRetrieveFragment.setChoiceReceiverAddress(data);
        }
        if (serviceBuyFragment != null && serviceBuyFragment.isVisible() && currentFragment == 2){
            serviceBuyFragment.setChoiceReceiverAddress(data);
        }
    }

    @Override
    public void doOnRestart() {
        showFragment(currentFragment);
    }

    @Override
    public void showFragment(int fragmentPos) {
        // Stored before the switch, so even an index outside 0 to 2 is remembered and replayed by
        // doOnRestart.
        this.currentFragment = fragmentPos;
        // Cases 0 to 2 use the typed fields directly, so the title array must have held that many
        // entries when initTabFragment ran. For example, showFragment(1) shows the receiver
        // shortcut if the retrieve fragment allows it and hides it otherwise; any other index just
        // hides the shortcut.
        switch (fragmentPos){
            case 0:
                if (serviceDistributeFragment.canShowStartUsual()){
                    mView.showStartAddress();
                }else {
                    mView.hideUsualAddress();
                }
                break;
            case 1:
                if (serviceRetrieveFragment.canShowReceiverUsual()){
                    mView.showReceiverAddress();
                }else {
                    mView.hideUsualAddress();
                }
                break;
            case 2:
                if (serviceBuyFragment.canShowReceiverUsual()){
                    mView.showReceiverAddress();
                }else {
                    mView.hideUsualAddress();
                }
                break;
            default:
                mView.hideUsualAddress();
                break;
        }
    }

    /**
     * init tab fragment
     */
    private void initTabFragment() {
        // Built in title order: index 0 distribute, 1 retrieve, 2 buy, and each later index an
        // EmptyFragment, so mFragments matches the title count. For example, five titles give
        // three service fragments plus two empty ones, which passes the size checks of at least
        // four.
        mFragments = new ArrayList<>();
        for (int i = 0; i < mTabTitles.size(); i++) {
            switch (i) {
                case 0:
                    serviceDistributeFragment = new ServiceDistributeFragment();
                    serviceDistributeFragment.setCallback(new ServiceBuyFragment.Callback() {
                        @Override
                        public void needLogin() {
                        }
                    });
                    mFragments.add(serviceDistributeFragment);
                    break;
                case 1:
                    serviceRetrieveFragment = new ServiceRetrieveFragment();
                    serviceRetrieveFragment.setCallback(new ServiceBuyFragment.Callback() {
                        @Override
                        public void needLogin() {
                        }
                    });
                    mFragments.add(serviceRetrieveFragment);
                    break;
                case 2:
                    serviceBuyFragment = new ServiceBuyFragment();
                    serviceBuyFragment.setCallback(new ServiceBuyFragment.Callback() {
                        @Override
                        public void needLogin() {
                        }
                    });
                    mFragments.add(serviceBuyFragment);
                    break;
                default:
                    mFragments.add(new EmptyFragment());
                    break;
            }
        }
    }

}
