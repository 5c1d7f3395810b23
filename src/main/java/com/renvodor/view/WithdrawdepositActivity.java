/*
 * Shows the withdrawal screen with a back control, a next button and a chooser that drops a list
 * of six bank names below the choose icon. onCreate sets the layout and calls initViews, which
 * finds the views and sends their clicks to onClick. There the choose icon opens showBankPopup and
 * the next button starts ConfirmPasswordActivity.
 */
package com.renvodor.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvodor.adapter.BankListAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 提现Activity
 */
public class WithdrawdepositActivity extends Activity implements View.OnClickListener{

	LinearLayout backLayout;         //提现返回按钮
	
	LinearLayout nextButtonLayout;   //下一步按钮
	
	ImageView chooseImage;		  //提现银行选择按钮
	TextView bankTypeText;           //银行类型
	
	/**
	 * Built on the first popup call and reused by later ones, together with bankListView and
	 * bankList.
	 */
	private View popupView;          //弹窗窗口视图
	private ListView bankListView;     //银行类型列表
	private List bankList;           //银行类型集合
	PopupWindow bankPopup = null;    //创建弹窗
	
	/*
	 * 显示一个银行选择的微窗口
	 */
	private void showBankPopup(){
		// bankPopup is null only before the first call, so the inflated list, its adapter and item
		// listener are created once. Each call still builds a fresh PopupWindow around that same
		// view.
		if (bankPopup == null) {
			popupView = LayoutInflater.from(this).inflate(R.layout.choose_list,null);
			
			bankListView = (ListView) popupView.findViewById(R.id.choose_listview);
			bankList = new ArrayList();
			bankList.add("中国银行");
			bankList.add("农业银行");
			bankList.add("建设银行");
			bankList.add("招商银行");
			bankList.add("华夏银行");
			bankList.add("交通银行");
			
			BankListAdapter adapter = new BankListAdapter(this,bankList);
			bankListView.setAdapter(adapter);
			bankListView.setOnItemClickListener(new BankItemClickListener(this));
		}

		//创建PopupWindow对象
		bankPopup = new PopupWindow(this);
		//设置PopupWindow显示的内容
		bankPopup.setContentView(popupView);
		//设置PopupWindow宽、高
		bankPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		bankPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Sets an empty background drawable to go with outside-touchable, so a touch outside the
		// list closes it.
		bankPopup.setBackgroundDrawable(new BitmapDrawable());
		bankPopup.update();
		bankPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		//设置点其它地方消失
		bankPopup.setTouchable(true);
		bankPopup.setOutsideTouchable(true);
		//设置允许获得输入焦点
		bankPopup.setFocusable(true);
		//显示在选择按钮下方
		bankPopup.showAsDropDown(chooseImage);
		
	}
	
	
	/*
	 *  初始化UI的方法
	 */
	public void initViews(){
		
		backLayout = (LinearLayout)findViewById(R.id.layout_tixian_back);
		backLayout.setOnClickListener(this);
		
		nextButtonLayout = (LinearLayout)findViewById(R.id.tixiannext);
		nextButtonLayout.setOnClickListener(this);
		
		bankTypeText = (TextView)findViewById(R.id.tv_banktype);

		chooseImage = (ImageView)findViewById(R.id.img_choose);
		chooseImage.setOnClickListener(this);
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_tixian_back:
			this.onBackPressed();
			this.finish();
		    break;
		case R.id.img_choose:
			showBankPopup();
			break;
		case R.id.tixiannext:
			// Starts ConfirmPasswordActivity with no extras and leaves this screen on the back
			// stack.
			startActivity(new Intent(this, ConfirmPasswordActivity.class));
	        break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		this.setContentView(R.layout.todayaccumulative_tixian);
		
		// Has to follow setContentView, because initViews looks its views up in that layout.
		initViews();
		
	}
}
