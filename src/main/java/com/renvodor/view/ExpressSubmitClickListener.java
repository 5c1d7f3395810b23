/*
 * Checks the pickup address and point, then opens the sender info page with the address, lat and
 * lng.
 */
package com.renvodor.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 呼叫快递员: 取件地址填好后到寄件信息页 (地址加门牌号, 取件点的坐标)
 */
public class ExpressSubmitClickListener implements View.OnClickListener {

    private final ExpressActivity activity;

    public ExpressSubmitClickListener(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String address = activity.addressInput.getText().toString().trim();
        // && binds tighter than ||, so this fails on an empty address or when both coordinates are
        // still 0; lat 0 with lng 116 passes.
        if (address.isEmpty() || activity.endLatitude == 0 && activity.endLongitude == 0) {
            Toast.makeText(activity, "请先确定取件地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The house number is appended to the address with no separator.
        activity.startActivity(new Intent(activity, ExpressInforActivity_.class)
                .putExtra("address", address + activity.houseNumberInput.getText().toString().trim())
                .putExtra("lat", activity.endLatitude).putExtra("lng", activity.endLongitude));
    }
}
