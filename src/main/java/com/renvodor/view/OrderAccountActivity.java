/*
 * Order checkout screen. bindViews hooks the other-address, delivery-time and back views to the
 * shared onClick, which opens the address chooser, shows a side dialog of delivery-time options or
 * leaves the screen. The dialog binds its four option views to the same onClick, and picking one
 * resets all four to the unselected style through resetTimeOptions before highlighting the chosen
 * one.
 */
package com.renvodor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvodor.view.mvp.view.activity.ChooseAddressActivity;

public class OrderAccountActivity extends Activity implements View.OnClickListener {

	LinearLayout elseAddressLayout;		//	其他地址
	LinearLayout transportTimeLayout;	//	送达时间
	private Dialog transportTimeDialog;
	LinearLayout backLayout; //返回
	
	/**
	 * These eight option fields are set only by showTransportTimeDialog, so they stay null until
	 * the dialog has been shown once.
	 */
	LinearLayout immediateServiceLayout;	//立即送达
	LinearLayout time1Layout;	//时间段1
	LinearLayout time2Layout;	//时间段2
	LinearLayout time3Layout;	//时间段3
	
	TextView immediateServiceText;		//立即送达
	TextView time1Text;	//时间段1
	TextView time2Text;	//时间段2
	TextView time3Text;	//时间段3
	
	Context context;

	/**
	 * Needs setContentView first; each of the three ids must be in the layout, since its result is
	 * used without a null check.
	 */
	public void bindViews() {
		// 其他送达地址
		elseAddressLayout = (LinearLayout)findViewById(R.id.elseaddress);
		elseAddressLayout.setOnClickListener(this);
		
		// 送达时间
		transportTimeLayout = (LinearLayout)findViewById(R.id.ll_transporttime);
		transportTimeLayout.setOnClickListener(this);
		
		// 返回
		backLayout = (LinearLayout)findViewById(R.id.layout_orderaccount_back);
		backLayout.setOnClickListener(this);
	}
	
	// 恢复送达时间选项
	public void resetTimeOptions(){
		immediateServiceLayout.setBackgroundResource(R.drawable.goodsevaluate_all_nochoose);
		time1Layout.setBackgroundResource(R.drawable.goodsevaluate_all_nochoose);
		time2Layout.setBackgroundResource(R.drawable.goodsevaluate_all_nochoose);
		time3Layout.setBackgroundResource(R.drawable.goodsevaluate_all_nochoose);
		immediateServiceText.setTextColor(getResources().getColor(R.color.black));
		time1Text.setTextColor(getResources().getColor(R.color.black));
		time2Text.setTextColor(getResources().getColor(R.color.black));
		time3Text.setTextColor(getResources().getColor(R.color.black));
	}

	@Override
	public void onClick(View v) {
		// One listener serves both the activity's views and the dialog's option views, told apart
		// by id.
		switch(v.getId()){
			case R.id.layout_orderaccount_back:	//返回
				this.onBackPressed();
				finish();
				break;
			case R.id.elseaddress: //其他送达地址
				// An empty Bundle is attached, so ChooseAddressActivity receives no extras.
				Intent userEditintent = new Intent(this, ChooseAddressActivity.class);
				startActivity(userEditintent.putExtras(new Bundle()));
				break;
			case R.id.ll_transporttime: //送达时间
				showTransportTimeDialog();
				break;
				
			case R.id.transporttime_immediatelyservice: //立即送达
				// Clearing all four first leaves exactly one option highlighted; the three time
				// cases below follow the same pattern.
				resetTimeOptions();
				immediateServiceLayout.setBackgroundResource(R.drawable.goodsevaluate_all_choose);
				immediateServiceText.setTextColor(getResources().getColor(R.color.white));
				break;
			case R.id.transporttime_time1: //时间段1
				resetTimeOptions();
				time1Layout.setBackgroundResource(R.drawable.goodsevaluate_all_choose);
				time1Text.setTextColor(getResources().getColor(R.color.white));
				break;
			case R.id.transporttime_time2: //时间段2
				resetTimeOptions();
				time2Layout.setBackgroundResource(R.drawable.goodsevaluate_all_choose);
				time2Text.setTextColor(getResources().getColor(R.color.white));
				break;
			case R.id.transporttime_time3: //时间段3
				resetTimeOptions();
				time3Layout.setBackgroundResource(R.drawable.goodsevaluate_all_choose);
				time3Text.setTextColor(getResources().getColor(R.color.white));
				break;
		}
	}
	
    private void showTransportTimeDialog(){
    	transportTimeDialog = new Dialog(this, R.style.Dialog_Fullscreen);
    	// Inflated with context, which onCreate sets before any click can reach here.
    	View layout = LayoutInflater.from(context).inflate(R.layout.transporttime, null);
		transportTimeDialog.setContentView(layout);
		transportTimeDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = transportTimeDialog.getWindow();
		Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.MATCH_PARENT;     
        // Height fills the screen and width is 80 percent of the display width, so a
        // 1080-pixel-wide display gives a dialog 864 pixels wide; right gravity pins it to the
        // right edge.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8  
        dialogWindow.setGravity(Gravity.RIGHT);
        dialogWindow.setAttributes(p);
		
		immediateServiceLayout = (LinearLayout)layout.findViewById(R.id.transporttime_immediatelyservice);
		// The immediate option starts highlighted each time the dialog opens; an earlier pick is
		// not restored.
		immediateServiceLayout.setBackgroundResource(R.drawable.goodsevaluate_all_choose);
		immediateServiceText = (TextView)layout.findViewById(R.id.tv_immediatelyservice);
		immediateServiceText.setTextColor(getResources().getColor(R.color.white));
		
		time1Layout = (LinearLayout)layout.findViewById(R.id.transporttime_time1);
		time1Text = (TextView)layout.findViewById(R.id.tv_transporttime1);
		time2Layout = (LinearLayout)layout.findViewById(R.id.transporttime_time2);
		time2Text = (TextView)layout.findViewById(R.id.tv_transporttime2);
		time3Layout = (LinearLayout)layout.findViewById(R.id.transporttime_time3);
		time3Text = (TextView)layout.findViewById(R.id.tv_transporttime3);
		
		transportTimeDialog.show();
		
	    // Attached after show; the fields were already reassigned above to this dialog's views, so
	    // the handlers act on the new dialog.
	    immediateServiceLayout.setOnClickListener(this);
	    time1Layout.setOnClickListener(this);
	    time2Layout.setOnClickListener(this);
	    time3Layout.setOnClickListener(this);	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which follows two lines later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 只显示内容。
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderaccount);
		context = this;
		bindViews();
	}

}
