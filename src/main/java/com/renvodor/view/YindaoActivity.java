/*
 * Builds a three-page guide in a ViewPager with a row of dot indicators, one per page. onCreate
 * inflates the pages into pageViews and creates a matching ImageView in dotViews for each. It then
 * sets the root layout and attaches GuidePagerAdapter and GuidePageChangeListener, both of which
 * are given this activity. disableGuide stores the string "false" under guide_activity in my_pref.
 */
package com.renvodor.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;

public class YindaoActivity extends Activity
{
	/**
	 * Static, so every instance shares it, and it is reassigned on each onCreate.
	 */
	static SharedPreferences sessionPrefs;
	ArrayList pageViews;
	private ImageView dotView;
	ImageView[] dotViews;
	private ViewPager guidePager;

	private ViewGroup dotGroup;

	Context context;

	private ViewGroup rootView;
	
	boolean guideShown = false;
	
	final void disableGuide()
	{
		SharedPreferences.Editor localEditor = getSharedPreferences("my_pref", MODE_PRIVATE).edit();
		localEditor.putString("guide_activity", "false");
		// commit writes synchronously and returns only after the value is stored.
		localEditor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		sessionPrefs = getSharedPreferences("lan_session", MODE_PRIVATE);
		context = this;
		

		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.viewpager_1, null));
		pageViews.add(inflater.inflate(R.layout.viewpager_2, null));
		pageViews.add(inflater.inflate(R.layout.viewpager_3, null));
		// Sized from pageViews, so adding a page layout above also adds a dot.
		dotViews = new ImageView[pageViews.size()];
		
		rootView = (ViewGroup) inflater.inflate(R.layout.activity_yindao, null);

		this.dotGroup = ((ViewGroup) this.rootView.findViewById(R.id.viewGroup));
		this.guidePager = ((ViewPager) this.rootView.findViewById(R.id.guidePages));

		for (int i = 0; i < pageViews.size(); i++)
		{
			this.dotView = new ImageView(this);
			this.dotView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			this.dotView.setPadding(40, 0, 40, 10);
			this.dotViews[i] = dotView;
			// The first dot gets a different background from the others, matching the pager's
			// initial page 0.
			if (i == 0)
				this.dotViews[i].setBackgroundResource(R.drawable.f1);
			else
			{
				this.dotViews[i].setBackgroundResource(R.drawable.f2);
			}
			this.dotGroup.addView(this.dotViews[i]);
		}

		setContentView(rootView);
		guidePager.setAdapter(new GuidePagerAdapter(this));
		this.guidePager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
}
