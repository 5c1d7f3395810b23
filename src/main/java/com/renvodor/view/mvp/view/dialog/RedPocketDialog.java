/*
 * Shows a red pocket dialog whose closed pocket shakes until it is tapped, then swaps to an opened
 * view that shows the amount. A tap on the closed pocket only tells the listener and starts a
 * faster shake. The opened view appears only when the owner later calls notifyRedPocketOpened, so
 * the swap waits on the caller. Both animations are built in field initializers, which run before
 * the constructor body calls initView.
 */
package com.renvodor.view.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.view.activity.UserPocketActivity;

public class RedPocketDialog extends Dialog {

    private ImageView mCloseBtn;
    private TextView mUserPucketBtn;
    private TextView mMoneyTv;
    private RelativeLayout mOriginPocket;
    private RelativeLayout mOpenedPocket;
    /**
     * With zero cycles, CycleInterpolator gives sin(0) = 0 at every step, so this animation keeps
     * the pocket at its rest angle.
     */
    private Animation mAnimation = getShakeAnimation(0);
    /**
     * Twenty cycles over the 2000 ms duration make one swing every 100 ms, the fast shake used
     * after a tap.
     */
    private Animation mAnimationSed = getShakeAnimation(20);
    private RedPocketOperatorListener mListener;
    private double mMoney;

    public RedPocketDialog(@NonNull Context context, double money, RedPocketOperatorListener listener) {
        super(context, R.style.translateBottomDialog);
        this.mMoney = money;
        this.mListener = listener;
        setContentView(R.layout.dialog_red_pocket);
        initView();
        initViewListener();
    }

    private void initView() {
        mOriginPocket = findViewById(R.id.red_pocket_origin);
        mOpenedPocket = findViewById(R.id.red_pocket_opened);
        mCloseBtn = findViewById(R.id.red_pocket_close);
        mMoneyTv = findViewById(R.id.red_pocket_amount);
        mUserPucketBtn = findViewById(R.id.go_to_red_pocket);
        mOriginPocket.setAnimation(mAnimation);
        mAnimation.start();
    }

    private void initViewListener() {
        // The visibility check ignores taps once the opened view has replaced the pocket.
        mOriginPocket.setOnClickListener(view -> {
            if (mOriginPocket.getVisibility() == View.VISIBLE) {
                mListener.onRedPocketOpened();
                mOriginPocket.setAnimation(mAnimationSed);
                mAnimationSed.start();
            }
        });

        mUserPucketBtn.setOnClickListener(view -> {
            UserPocketActivity.startActivity(getContext(), new Bundle());
        });

        mCloseBtn.setOnClickListener(view -> {
            dismiss();
        });

    }

    /**
     * Meant to be called by the listener's owner after onRedPocketOpened, and it acts only once,
     * since later calls find the pocket gone. String.valueOf on a double keeps the decimal, so an
     * amount of 5 shows as "5.0".
     */
    public void notifyRedPocketOpened() {
        if (mOriginPocket.getVisibility() == View.VISIBLE) {
            // A view with an animation is drawn even when gone, so the shaking stops first.
            mOriginPocket.clearAnimation();
            mOriginPocket.setVisibility(View.GONE);
            mOpenedPocket.setVisibility(View.VISIBLE);
            mMoneyTv.setText(String.valueOf(mMoney));
        }
    }

    public Animation getShakeAnimation(int counts) {
        // 以自身中心为轴心，在 0 到 4 度之间来回摆动
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, +4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        // CycleInterpolator output runs from -1 to 1, so the angle swings by up to 4 degrees on
        // either side of rest.
        rotateAnimation.setInterpolator(new CycleInterpolator(counts));
        // -1 is Animation.INFINITE, so the shake runs until the animation is cleared.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(2000);
        return rotateAnimation;
    }

    public interface RedPocketOperatorListener {

        void onRedPocketOpened();
    }

}
