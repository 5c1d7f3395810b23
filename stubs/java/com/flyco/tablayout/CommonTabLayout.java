/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by Maven Central): CommonTabLayout,
 * a row of title TextViews from CustomTabEntity data with a current tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabRow {

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        CharSequence[] titles = new CharSequence[tabEntitys.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = tabEntitys.get(i).getTabTitle();
        setTitles(titles);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** Selects the tab without calling the listener. */
    public void setCurrentTab(int currentTab) {
        select(currentTab);
    }

    @Override
    void onTabClick(int position) {
        boolean changed = mCurrentTab != position;
        if (changed) select(position);
        notifyClick(position, changed);
    }
}
