/*
 * Lists relation strings with the platform's one-line row layout and turns each row into a
 * selector that writes the choice back into EmergencycontactActivity.
 */
package com.renvodor.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 联系人关系列表：点一项即选定关系并关闭对话框
 */
public class ContactListAdapter extends ArrayAdapter<String> {

    private final EmergencycontactActivity activity;

    public ContactListAdapter(EmergencycontactActivity activity, List<String> relations) {
        super(activity, android.R.layout.simple_list_item_1, relations);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new listener is attached on every getView call, so a recycled row always reports the
        // position it now shows.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setOnClickListener(v -> {
            activity.contactRelation = getItem(position);
            activity.relationText.setText(activity.contactRelation);
            activity.dialog.dismiss();
        });
        return row;
    }
}
