/*
 * Draws five star bitmaps in a centred row and lets a press or drag across them pick a number of
 * full stars plus an optional half star. The first onDraw works out each star's top-left point and
 * the touch band once; after that onTouchEvent turns the finger's x inside that band into
 * mSelectedCount and mHasHalfStar and asks for a redraw. drawStars then picks a bitmap for each
 * star and rebuilds mLevel, which getProcess returns. The listener given to setSwipeListener is
 * called on each touch event with the last stored progress.
 */
package com.renvodor.view.weight.markView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvodor.view.R;
import com.renvodor.view.weight.WeightUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 手势滑动五星级控件
 *
 */
public class MarkView extends View {
    /**
     * The finger's distance from the left edge of the band, in mSwipeMinUnit steps (0 to 10). It
     * keeps its last value when a touch falls outside the band.
     */
    private float mProcess;
    private MarkViewSwipeInterface mSwipeInterface;

    public MarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStars(canvas);
    }

    private int IMAGE_WIDTH = (int) WeightUtils.dp2px(26);
    private int IMAGE_MARGIN = (int) WeightUtils.dp2px(20);
    private float mFingerX = 0, mFingerY = 0;
    private List<Point> mStarsList = new ArrayList<>();
    private int mLevel = 0;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Field initializers run during construction, so each view asks for its three bitmaps once, at
     * IMAGE_WIDTH.
     */
    private Bitmap mNormalStar = WeightUtils.getBitmap(getResources(), R.mipmap.ico_normal_star, IMAGE_WIDTH);
    private Bitmap mHalfSelectedStar = WeightUtils.getBitmap(getResources(), R.mipmap.ico_half_star, IMAGE_WIDTH);
    private Bitmap mSelectedStar = WeightUtils.getBitmap(getResources(), R.mipmap.ico_selected_star, IMAGE_WIDTH);
    /**
     * With 2 there are five stars: the centre star plus two on each side. The 10 units in
     * mSwipeMinUnit assume this count.
     */
    private int mOffsetCount = 2; // 中心星星两侧各自的星星数
    /**
     * -1 means no star is full, and index 0 is then the only star that can show half.
     */
    private int mSelectedCount = -1; // 选中的等级
    private boolean mHasHalfStar = false; // 是否有半颗星星

    @Override
    public boolean onTouchEvent(MotionEvent touch) {
        mFingerX = touch.getX();
        mFingerY = touch.getY();
        switch (touch.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The bounds are strict and are all zero until the first draw, so touches before
                // then change nothing.
                if (mFingerX > mStarsRecfLeft && mFingerX < mStarsRecfRight
                        && mFingerY > mStarsRecfLeftTop && mFingerY < mStarsRecfRightBottom) {
                    // Example: process 5.4 gives mSelectedCount 2 (2.7 truncated). The half flag
                    // is true because 2.7 - 2 = 0.7 > 0.5, so stars 0 to 2 are full and star 3 is
                    // half.
                    float process = ((mFingerX - mStarsRecfLeft) / mSwipeMinUnit);
                    mSelectedCount = (int) (process / 2); // 1个最小单位对应1个等级，也就是0.5颗星星
                    // On a drag only, a finger under two units clears all full stars. For example,
                    // process 1.2 gives 0.6, so the count becomes -1. The half test then sees 0.6
                    // - (-1) = 1.6 and marks star 0 half.
                    if (mSelectedCount == 0 && process / 2 < 1) { // 不足一颗星星的时候, 没有全白的星星
                        mSelectedCount = -1;
                    }
                    mHasHalfStar = ((process / 2) - mSelectedCount) > 0.5 ? true : false;
                    mProcess = process;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (mFingerX > mStarsRecfLeft && mFingerX < mStarsRecfRight
                        && mFingerY > mStarsRecfLeftTop && mFingerY < mStarsRecfRightBottom) {
                    // There is no reset to -1 here, so a press at process 1.2 fills star 0 and
                    // marks star 1 half.
                    float process = ((mFingerX - mStarsRecfLeft) / mSwipeMinUnit);
                    mSelectedCount = (int) (process / 2);
                    mHasHalfStar = ((process / 2) - mSelectedCount) > 0.5 ? true : false;
                    mProcess = process;
                    invalidate();
                }
                break;
        }

        // Every action reaches this call, including ACTION_UP and touches outside the band, with
        // whatever mProcess last held.
        mSwipeInterface.onMarkChanged(mProcess);
        return true;
    }

    /**
     * Set together with the four band edges on the first draw. The band runs from the left edge of
     * the leftmost star to the right edge of the rightmost, and is one star high.
     */
    private float mSwipeMinUnit; // 手指移动的最小单位
    private float mStarsRecfLeft, mStarsRecfLeftTop, mStarsRecfRight, mStarsRecfRightBottom; // 判定手指移动范围

    private void drawStars(Canvas canvas) {
        // Positions are only built while the list is empty, so they reflect the view size at the
        // first draw.
        if (mStarsList.size() == 0) { // 计算出所有星星坐标
            for (int i = -1; i >= -mOffsetCount; i--) { // 左边
                // Integer division centres star 0. Then getStarWidthOffset moves it by whole
                // star-plus-margin steps.
                float x = getWidth() / 2 - IMAGE_WIDTH / 2 + getStarWidthOffset(i);
                float y = getHeight() / 2 - IMAGE_WIDTH / 2;
                mStarsList.add(new Point((int) x, (int) y));
            }
            for (int i = 0; i <= mOffsetCount; i++) { // 中间开始右边
                float x = getWidth() / 2 - IMAGE_WIDTH / 2 + getStarWidthOffset(i);
                float y = getHeight() / 2 - IMAGE_WIDTH / 2;
                mStarsList.add(new Point((int) x, (int) y));
            }

            if (mSwipeMinUnit == 0) {
                mStarsRecfLeft = getWidth() / 2 - IMAGE_WIDTH / 2 + getStarWidthOffset(-mOffsetCount);
                mStarsRecfLeftTop = getHeight() / 2 - IMAGE_WIDTH / 2;
                mStarsRecfRight = getWidth() / 2 + IMAGE_WIDTH / 2 + getStarWidthOffset(mOffsetCount);
                mStarsRecfRightBottom = getHeight() / 2  - IMAGE_WIDTH / 2 + IMAGE_WIDTH;
                // Example: with five stars the band is 5 star widths plus 4 margins wide, and each
                // star spans two units.
                mSwipeMinUnit = (mStarsRecfRight - mStarsRecfLeft) / 10f; // 整个范围分为10个最小单位, 2个最小单位一颗星
            }

            // The left stars were added from -1 outwards, so sorting puts index 0 at the leftmost
            // star, matching the touch math.
            Collections.sort(mStarsList, (point1, point2) -> (point1.x - point2.x)); // 按x坐标排序
        }

        // 绘制星星并计算当前等级
        mLevel = 0;
        // Full stars add 2 and a half star adds 1. The star right after the full ones loses 1 when
        // it is not half, and every later star loses 2. So count 2 with a half star gives 6 + 1 -
        // 2 = 5.
        for (int i = 0; i < mStarsList.size(); i++) {
            if (i <= mSelectedCount) { // 绘制全白
                int x = mStarsList.get(i).x;
                int y = mStarsList.get(i).y;
                canvas.drawBitmap(mSelectedStar, x, y, mPaint);
                mLevel += 2;
            }
            if (i == mSelectedCount + 1 && mHasHalfStar) { // 绘制半白
                int x = mStarsList.get(i).x;
                int y = mStarsList.get(i).y;
                canvas.drawBitmap(mHalfSelectedStar, x, y, mPaint);
                mLevel += 1;
            }
            if (i == mSelectedCount + 1 && !mHasHalfStar) { // 绘制全为灰色的星星
                int x = mStarsList.get(i).x;
                int y = mStarsList.get(i).y;
                canvas.drawBitmap(mNormalStar, x, y, mPaint);
                mLevel += -1;
            }
            if (i > mSelectedCount + 1) { // 绘制全为灰色的星星
                int x = mStarsList.get(i).x;
                int y = mStarsList.get(i).y;
                canvas.drawBitmap(mNormalStar, x, y, mPaint);
                mLevel += -2;
            }
        }
    }

    /**
     * Example: i = -2 gives -2 × (26dp + 20dp) = -92dp from the centre star.
     */
    private float getStarWidthOffset(int i1) {
        return i1 * (IMAGE_WIDTH + IMAGE_MARGIN);
    }

    public void setSwipeListener(MarkViewSwipeInterface swipeInterface) {
        mSwipeInterface = swipeInterface;
    }

    /**
     * Returns mLevel as last computed by drawStars, so it only changes once a redraw has run.
     */
    public int getProcess() {
        return mLevel;
    }
}
