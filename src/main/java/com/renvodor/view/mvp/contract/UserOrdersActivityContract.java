/*
 * Declares the roles for an orders screen with tabs. The presenter supplies the tab fragments and
 * titles as separate lists, and the model is empty.
 */
package com.renvodor.view.mvp.contract;

import android.support.v4.app.Fragment;

import java.util.List;

public interface UserOrdersActivityContract {

    interface Model {}

    interface View {
        void showMessage(String message);
    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
        List<Fragment> getTabFragments();
        List<String> getTabTitles();
    }
}
