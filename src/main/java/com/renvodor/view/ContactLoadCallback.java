/*
 * Builds the activity's ContactLoader on first use, then posts the result of loadRelations() to
 * the activity handler as a RELATIONS message.
 */
package com.renvodor.view;

import com.renvodor.base.ContactLoader;

/**
 * 在后台载入联系人关系选项，交给页面的 Handler 显示
 */
public class ContactLoadCallback implements Runnable {

    private final EmergencycontactActivity activity;

    public ContactLoadCallback(EmergencycontactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Created lazily and kept on the activity, so later runs reuse the same loader.
        if (activity.contactLoader == null) {
            activity.contactLoader = new ContactLoader(activity);
        }
        activity.handler.obtainMessage(EmergencycontactHandler.RELATIONS, activity.contactLoader.loadRelations()).sendToTarget();
    }
}
