/*
 * Click listener that closes the goods evaluation screen by finishing the activity it was given.
 */
package com.renvodor.view;

import android.view.View;

public class GoodsEvaluateBackListener implements View.OnClickListener {

    private final GoodsEvaluateActivity activity;

    public GoodsEvaluateBackListener(GoodsEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
