/*
 * Stand-in for CommonTitleBar (com.wuhenzhizao:titlebar, not served by Maven Central): a title bar
 * with a back ImageButton on the left, a centre title and a right TextView. Clicks on the left
 * button and the right text reach the OnTitleBarListener as ACTION_LEFT_BUTTON / ACTION_RIGHT_TEXT.
 * A layout may set the texts with the attributes centerText and rightText (read by name, if the app
 * declares them).
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds a white title bar at least 48 dp high: a back-arrow button at the start, a centred
 * one-line title capped at the screen width less 160 dp, and a text at the end. Clicks on the
 * button and the end text go through dispatch to the listener, with a null extra. The layout
 * attributes centerText and rightText fill the two texts.
 */
public class CommonTitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;

    private final ImageButton mLeftImageButton;
    private final TextView mCenterTextView;
    private final TextView mRightTextView;
    private OnTitleBarListener mListener;

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) (48 * dp));

        mLeftImageButton = new ImageButton(context);
        mLeftImageButton.setImageDrawable(backArrow(dp));
        mLeftImageButton.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams left = new LayoutParams((int) (48 * dp), LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_START);
        left.addRule(CENTER_VERTICAL);
        addView(mLeftImageButton, left);
        mLeftImageButton.setOnClickListener(v -> dispatch(v, ACTION_LEFT_BUTTON));

        mCenterTextView = new TextView(context);
        mCenterTextView.setTextSize(18);
        mCenterTextView.setTextColor(0xFF333333);
        mCenterTextView.setSingleLine();
        mCenterTextView.setEllipsize(TextUtils.TruncateAt.END);
        mCenterTextView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - (int) (160 * dp));
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(mCenterTextView, center);

        mRightTextView = new TextView(context);
        mRightTextView.setTextSize(15);
        mRightTextView.setTextColor(0xFF333333);
        mRightTextView.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_END);
        right.addRule(CENTER_VERTICAL);
        mRightTextView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        addView(mRightTextView, right);
        mRightTextView.setOnClickListener(v -> dispatch(v, ACTION_RIGHT_TEXT));

        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            TextView target = "centerText".equals(name) ? mCenterTextView : "rightText".equals(name) ? mRightTextView : null;
            if (target == null) continue;
            int res = attrs.getAttributeResourceValue(i, 0);
            // A reference such as a string resource gives a nonzero id, so the resource text is
            // loaded; a literal value has id 0 and is used as written.
            target.setText(res != 0 ? getResources().getText(res) : attrs.getAttributeValue(i));
        }
    }

    private static ShapeDrawable backArrow(float dp) {
        Path path = new Path();
        path.moveTo(11, 2);
        path.lineTo(5, 8);
        path.lineTo(11, 14);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 16, 16));
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(2 * dp);
        arrow.getPaint().setColor(0xFF333333);
        arrow.setIntrinsicWidth((int) (16 * dp));
        arrow.setIntrinsicHeight((int) (16 * dp));
        return arrow;
    }

    private void dispatch(View v, int action) {
        if (mListener != null) mListener.onClicked(v, action, null);
    }

    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public ImageButton getLeftImageButton() {
        return mLeftImageButton;
    }

    /** The stand-in has no custom left view. */
    public View getLeftCustomView() {
        return null;
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }
}
