/*
 * Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served by Maven Central): the app only
 * binds the view, so it is a plain ViewFlipper.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
