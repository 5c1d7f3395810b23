/*
 * Switches an about page between two panels: the back handler finishes the activity, and the two
 * click handlers swap which LinearLayout is visible.
 */
package com.renvodor.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 关于我们：一页两块，关于面板（ll_guanyu_one）与微信公众号面板（ll_guanyu_two），点击在两块间切换。
 * 视图由 GuanyuActivity_ 在 setContentView 后绑定。
 */
public abstract class BaseGuanyuActivity extends Activity {

    LinearLayout ll_guanyu_one;
    LinearLayout ll_guanyu_two;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void onBackClick(View view) {
        finish();
    }

    /**
     * Hides first and then shows, so after either handler runs exactly one of the two panels is on
     * screen.
     */
    void onWeixinClick(View view) {
        ll_guanyu_one.setVisibility(View.GONE);
        ll_guanyu_two.setVisibility(View.VISIBLE);
    }

    void onWeixinBackClick(View view) {
        ll_guanyu_two.setVisibility(View.GONE);
        ll_guanyu_one.setVisibility(View.VISIBLE);
    }
}
