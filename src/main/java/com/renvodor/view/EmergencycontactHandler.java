/*
 * Turns background results for the emergency-contact page into UI changes: a RELATIONS list
 * becomes the dialog's adapter, SAVED and FAILED become toasts, and other codes are ignored.
 */
package com.renvodor.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvodor.view.utils.ResUtils;

import java.util.List;

/**
 * 紧急联系人页的后台结果：关系选项载入后填入对话框列表；保存结果提示
 */
public class EmergencycontactHandler extends Handler {

    static final int RELATIONS = 1;
    static final int SAVED = 2;
    static final int FAILED = 3;

    private final EmergencycontactActivity activity;

    public EmergencycontactHandler(EmergencycontactActivity activity) {
        // Bound to the main looper, so messages sent from any thread are handled on the thread
        // that may touch views.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RELATIONS:
                // The same list object backs both contacts and the adapter.
                activity.contacts = (List) msg.obj;
                activity.contactAdapter = new ContactListAdapter(activity, (List<String>) msg.obj);
                activity.contactListView.setAdapter(activity.contactAdapter);
                break;
            case SAVED:
                ResUtils.showToast(ResUtils.getString(R.string.save_contract_succeed));
                break;
            case FAILED:
                // String.valueOf turns a null failure message into the text "null" instead of
                // throwing.
                ResUtils.showToast(String.valueOf(msg.obj));
                break;
            default:
                break;
        }
    }
}
