/*
 * Saves one contact with the activity's currently selected relation and reports the outcome to the
 * activity handler as SAVED or FAILED.
 */
package com.renvodor.view;

import java.io.IOException;

/**
 * 经程序的添加联系人接口保存紧急联系人
 */
public class EmergencycontactSaveTask implements Runnable {

    private final EmergencycontactActivity activity;
    private final String name;
    private final String phone;

    public EmergencycontactSaveTask(EmergencycontactActivity activity, String name, String phone) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            // The relation is read when run executes, not when the task is built, so a selection
            // made in between is the one saved.
            activity.dataService.addContact(name, phone, activity.contactRelation);
            activity.handler.sendEmptyMessage(EmergencycontactHandler.SAVED);
        } catch (IOException e) {
            activity.handler.obtainMessage(EmergencycontactHandler.FAILED, e.getMessage()).sendToTarget();
        }
    }
}
