/*
 * Fragment base that keeps inThis true only between onResume and onPause, so subclasses can check
 * whether the fragment is currently resumed.
 */
package com.renvodor.view.modules.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    protected boolean inThis = false;

    @Override
    public void onResume() {
        super.onResume();
        inThis = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        inThis = false;
    }

}
