/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by Maven Central): the shared row of
 * title TextViews behind SlidingTabLayout and CommonTabLayout.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabRow extends LinearLayout {
    OnTabSelectListener mListener;
    int mCurrentTab;

    TabRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Adds one equally wide tab per title; a click goes to onTabClick. */
    void setTitles(CharSequence[] titles) {
        removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(15);
            tab.setPadding(pad, pad, pad, pad);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        select(Math.min(mCurrentTab, Math.max(0, titles.length - 1)));
    }

    abstract void onTabClick(int position);

    void notifyClick(int position, boolean changed) {
        if (mListener == null) return;
        if (changed) mListener.onTabSelect(position);
        else mListener.onTabReselect(position);
    }

    /** Marks the selected tab dark and bold, the others grey. */
    void select(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? 0xFF333333 : 0xFF999999);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
