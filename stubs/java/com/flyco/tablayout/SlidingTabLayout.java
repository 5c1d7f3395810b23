/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by Maven Central): SlidingTabLayout,
 * one title TextView per ViewPager page; a click selects that page, and page changes move the
 * selection.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Keeps the tab row and a ViewPager in step: setViewPager takes the titles and current page from
 * the pager and follows its page changes, and a tab click turns the pager to that page.
 */
public class SlidingTabLayout extends TabRow {
    private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp) {
        PagerAdapter adapter = vp == null ? null : vp.getAdapter();
        if (adapter == null) throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager = vp;
        vp.addOnPageChangeListener(mPageListener);
        CharSequence[] titles = new CharSequence[adapter.getCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = adapter.getPageTitle(i);
        mCurrentTab = vp.getCurrentItem();
        setTitles(titles);
    }

    @Override
    void onTabClick(int position) {
        boolean changed = mViewPager.getCurrentItem() != position;
        if (changed) mViewPager.setCurrentItem(position);
        notifyClick(position, changed);
    }
}
