/*
 * Fades a splash image in over three seconds, then branches on shouldShowGuide. When it is true,
 * message 1000 is posted to delayHandler at once. Otherwise a Timer drives CountdownTask every
 * second from a count of 3. Both branches attach a FadeAnimationListener to the fade.
 */
package com.renvodor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

public class SplashActivity extends Activity {

	Context context;
	ImageView splashImage;

	@SuppressLint("HandlerLeak")
	Handler guideHandler = new GuideHandler(this);
	public @SuppressLint("HandlerLeak")
	Handler delayHandler = new DelayHandler(this);
	AlphaAnimation fadeAnimation;
	TextView splashText;
	TextView adText;
	private Timer timer;
	int countdown;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_splash);
		context = this;
		splashImage = (ImageView) findViewById(R.id.im_splash);
		splashText = (TextView) findViewById(R.id.tv_splash);
		fadeAnimation = new AlphaAnimation(0.1F, 1.0F);
		fadeAnimation.setDuration(3000L);
		splashImage.startAnimation(fadeAnimation);
		adText = (TextView) findViewById(R.id.tv_guanggao_time);
		startSplash();
	}

	@Override
	protected void onPause() {
		super.onPause();
		cn.jpush.android.b.f.c(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		cn.jpush.android.b.f.b(context);
	}

	private void startSplash() {
		if (shouldShowGuide(this, getClass().getName()))
			delayHandler.sendEmptyMessageDelayed(1000, 0L);
		else {
			// The counter starts at 3 before the first tick, which runs with zero delay and then
			// repeats every 1000 ms.
			countdown = 3;
			timer = new Timer(false);
			timer.schedule(new CountdownTask(this), 0L, 1000L);
		}
		fadeAnimation.setAnimationListener(new FadeAnimationListener(this));
	}

	/**
	 * Returns false for a null context or a null or empty name. Otherwise it returns true unless
	 * the my_pref value guide_activity equals false in any letter case, so an unset key also
	 * yields true.
	 */
	public static boolean shouldShowGuide(Context context, String s) {
		if (context == null || s == null || "".equalsIgnoreCase(s))
			return false;
		SharedPreferences sharedpreferences = context.getSharedPreferences(
				"my_pref", Context.MODE_PRIVATE);
		return !sharedpreferences.getString("guide_activity", "")
				.equalsIgnoreCase("false");
	}

}
