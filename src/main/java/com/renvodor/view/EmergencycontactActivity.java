/*
 * Collects an emergency contact's name, relation and phone number for order authentication and
 * saves them in the background. Tapping the relation row opens a bottom dialog whose list is
 * filled from the cached contactAdapter or, when none exists yet, by a ContactLoadCallback run
 * through AsyncTaskRunner. The save row checks the three fields in order and passes name and phone
 * to an EmergencycontactSaveTask. The handler, the callback and the task are each constructed with
 * this activity.
 */
package com.renvodor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvodor.base.ContactLoader;
import com.renvodor.service.UploadHelper;
import com.renvodor.service.UploadHelperImpl;
import com.renvodor.util.AsyncTaskRunner;
import com.renvodor.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单认证紧急联系人页面
 */
public class EmergencycontactActivity extends Activity implements
		View.OnClickListener {
	EditText nameInput, phoneInput;
	Context context = null;
	Dialog dialog = null;
	ListView contactListView;
	UploadHelper dataService = new UploadHelperImpl();
	ContactLoader contactLoader = null;
	List contacts = new ArrayList();
	ContactListAdapter contactAdapter = null;
	TextView relationText;
	String contactType = "0";
	String contactRelation = "";
	String contactPhone = "";

	@SuppressLint("HandlerLeak")
	Handler handler = new EmergencycontactHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_authenticationemergencycontact);
		// context holds this activity for the dialog, the inflater and the toasts.
		context = this;
		initViews();
	}

	/**
	 * 底部弹出的列表对话框
	 * 
	 * @param text
	 *            弹框的标题
	 */
	@SuppressWarnings("deprecation")
	private void showContactDialog(String text) {
		// The dialog object is reused across openings; only its content view is inflated anew, so
		// contactListView always refers to the list in the latest view.
		if (dialog == null) {
			dialog = new Dialog(context, R.style.Dialog_Fullscreen);
		}
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_showup, null);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		final Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.mystyle);
		// 获取对话框当前的参数值
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// 宽度
		p.width = (int) WindowManager.LayoutParams.FILL_PARENT;
		// 高度
		p.height = (int) WindowManager.LayoutParams.WRAP_CONTENT;
		// Alpha 1.0 keeps the window fully opaque; setAttributes is what applies the changed
		// width, height and alpha to the window.
		p.alpha = 1.0f;
		dialogWindow.setAttributes(p);
		// 设置窗口内边距为0
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		TextView dialogText = (TextView) view
				.findViewById(R.id.tv_dialogshow_text);
		contactListView = (ListView) view.findViewById(R.id.lv_dialogshow);

		Button cancelButton = (Button) view
				.findViewById(R.id.bt_dialogshow_cancel);

		// setText runs after show, on the freshly inflated title view.
		dialog.show();
		dialogText.setText(text);

		// The cancel button comes back into onClick through its bt_dialogshow_cancel case.
		cancelButton.setOnClickListener(this);
	}

	public void initViews() {
		LinearLayout backButton = (LinearLayout) findViewById(R.id.layout_emergencycontact_back);
		LinearLayout contactLayout = (LinearLayout) findViewById(R.id.ll_contact);
		LinearLayout saveLayout = (LinearLayout) findViewById(R.id.emergencycontactsave);
		backButton.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.et_name);
		relationText = (TextView) findViewById(R.id.tv_contact);
		phoneInput = (EditText) findViewById(R.id.et_phonenumber);
		contactLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_emergencycontact_back:
			onBackPressed();
			finish();
			break;
		case R.id.ll_contact:
			showContactDialog("选择联系人关系");
			// An adapter from an earlier load is reused; otherwise loading starts in the
			// background and the list stays empty until it completes.
			if (contactAdapter != null) {
				contactListView.setAdapter(contactAdapter);
			} else {
				AsyncTaskRunner.execute(new ContactLoadCallback(this));
			}
			break;
		case R.id.bt_dialogshow_cancel:
			// Dismissing only while showing keeps a second cancel tap from acting on a hidden
			// dialog.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		case R.id.emergencycontactsave:
			// Fields are checked as name, then relation (read from relationText, not an input
			// box), then phone; the first empty one gets a toast and nothing is saved.
			String nameText = nameInput.getText().toString().trim();
			if (TextUtils.isEmpty(nameText)) {
				UiUtil.showToast(context, "请输入联系人姓名", Toast.LENGTH_SHORT);
			} else if (TextUtils.isEmpty(relationText.getText().toString().trim())) {
				UiUtil.showToast(context, "请输入与联系人关系", Toast.LENGTH_SHORT);
			} else {
				String phoneText = phoneInput.getText().toString().trim();
				if (TextUtils.isEmpty(phoneText)) {
					UiUtil.showToast(context, "请输入联系人手机号码", Toast.LENGTH_SHORT);
				} else {
					// Only name and phone are handed to the task; the relation is not among its
					// arguments.
					AsyncTaskRunner.execute(new EmergencycontactSaveTask(
							EmergencycontactActivity.this, nameText, phoneText));
					// The activity finishes straight after starting the task, without waiting for
					// its result.
					this.finish();
				}
			}
			break;
		default:
			break;
		}
	}
}
