/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by Maven Central): the map view is a
 * plain FrameLayout (no tiles are drawn) holding a BaiduMap; it draws each marker (its icon, or a
 * dot) where it lies from the map's centre at its zoom, and a finger dragged over it moves the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX;
    private float mLastY;
    private boolean mDragged;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Empty in this stub, unlike the Baidu SDK's MapView, where onResume, onPause and onDestroy
     * drive the map's rendering and release its resources.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMap.sized();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MapStatus status = mMap.mStatus;
        double scale = BaiduMap.scale(status.zoom);
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (Marker marker : mMap.mMarkers) {
            float x = (float) (getWidth() / 2.0 + (marker.getPosition().longitude - status.target.longitude) * scale);
            float y = (float) (getHeight() / 2.0 - (marker.getPosition().latitude - status.target.latitude) * scale);
            if (marker.mIcon != null) {
                Drawable icon = getResources().getDrawable(marker.mIcon.mResId, null);
                int w = icon.getIntrinsicWidth() / 2, h = icon.getIntrinsicHeight() / 2;
                icon.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
                icon.draw(canvas);
                continue;
            }
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, radius + 2, mPaint);
            mPaint.setColor(Color.rgb(0x33, 0x77, 0xFF));
            canvas.drawCircle(x, y, radius, mPaint);
        }
    }

    /**
     * Only a one-finger drag moves the map here; the Baidu SDK's view also zooms on a pinch, which
     * this stub ignores.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mMap.drag(mLastX - event.getX(), event.getY() - mLastY, !mDragged);
                mDragged = true;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragged) {
                    mMap.dragEnd();
                }
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
