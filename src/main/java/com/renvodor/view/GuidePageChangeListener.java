/*
 * Keeps the dot row in step with the pager and marks the guide as seen once the last page is
 * selected.
 */
package com.renvodor.view;

import android.support.v4.view.ViewPager;

/**
 * 引导页翻页：当前页的圆点为 f1，其余为 f2；翻到最后一页即记下引导已看过
 */
public class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final YindaoActivity activity;

    public GuidePageChangeListener(YindaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.dotViews.length; i++) {
            activity.dotViews[i].setBackgroundResource(i == position ? R.drawable.f1 : R.drawable.f2);
        }
        // With 3 dots this fires at position 2, so swiping to the end is enough to mark the guide
        // as seen.
        if (position == activity.dotViews.length - 1) {
            activity.disableGuide();
        }
    }
}
