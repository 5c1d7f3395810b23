/*
 * Serves as a blank page. Its view is an empty FrameLayout, and every method of
 * DistributeFragmentContract.View and INotifyServiceState has an empty body. Address refreshes,
 * messages, map changes, order navigation and service state notices are therefore accepted and
 * ignored.
 */
package com.renvodor.view.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.mvp.contract.DistributeFragmentContract;
import com.renvodor.view.mvp.contract.INotifyServiceState;

/**
 * <b>功能描述：</b>首页第四个及以后的标签页：空白页 <br>
 * It answers the calls the home presenter makes on every tab and does nothing with them.
 */
public class EmptyFragment extends Fragment implements DistributeFragmentContract.View, INotifyServiceState {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds a new FrameLayout from the inflater's context each time; no layout resource is
        // inflated and nothing is attached to container.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void refreshPosterAddress(AddressModel posterAddressModel) {
    }

    @Override
    public void showMessage(String text) {
    }

    @Override
    public void onMapStatusChanged() {
    }

    @Override
    public void gotoConfirmOrderActivity() {
    }

    @Override
    public void onNotifyServiceState(boolean isStartService) {
    }
}
