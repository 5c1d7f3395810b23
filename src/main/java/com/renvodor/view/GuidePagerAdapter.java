/*
 * Serves the activity's prepared page views to the guide pager, adding them to the container and
 * removing them as the pager asks.
 */
package com.renvodor.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导页的三页；点最后一页结束引导
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final YindaoActivity activity;

    public GuidePagerAdapter(YindaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) activity.pageViews.get(position);
        // Only the last page gets a click listener: tapping it marks the guide as seen and closes
        // the screen.
        if (position == getCount() - 1) {
            page.setOnClickListener(v -> {
                activity.disableGuide();
                activity.finish();
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
