/*
 * Shows a shipment's number, payment state and goods type from the order-detail endpoint, then
 * lists its progress steps from the order-step endpoint. loadOrder and loadSteps are static and
 * take the activity or context they act on. loadSteps starts only after the order arrives, because
 * it needs the order's id. The order is looked up using the "orderId" and "orderNo" extras.
 */
package com.renvodor.view;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvodor.view.bean.info.Order;
import com.renvodor.view.bean.info.OrderProcessInfo;
import com.renvodor.view.bean.param.OrderDetailParam;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 快件详情: 程序的订单详情和订单进度 (extra "orderNo" 或 "orderId")
 */
public class BaseFastGoodDetailActivity extends AppCompatActivity {

    /** 进度里显示的步骤, 与程序的订单进度对话框相同 (0, 1, 3, 5) */
    private static final String[] STEPS = {"发布订单", "快送员接单", null, "订单配送", null, "快件签收"};

    TextView tv_fast_kjno;
    TextView tv_fast_paytype;
    TextView tv_fast_kjtype;
    ListView lv_schedule;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void afterViews() {
        loadOrder(this, order -> {
            tv_fast_kjno.setText(order.getOrderNo());
            // State 0 is shown as unpaid, and any other state as paid.
            tv_fast_paytype.setText(order.getState() == 0 ? "待支付" : "已支付");
            tv_fast_kjtype.setText(order.getGoodsTypePriceDescription());
            loadSteps(this, order.getId(), lv_schedule);
        });
    }

    static void loadOrder(AppCompatActivity activity, Consumer<Order> show) {
        // Both extras go into the parameter. An extra that is missing leaves its field null.
        OrderDetailParam param = new OrderDetailParam(activity.getIntent().getStringExtra("orderId"));
        param.setOrderNo(activity.getIntent().getStringExtra("orderNo"));
        NetworkService.getAppAPIs().getOrderDetail(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if ("200".equals(info.getCode())) {
                        // The Consumer runs on the main thread. If it throws, RxJava passes the
                        // exception to the error handler, which shows the network error toast.
                        show.accept(info.getData());
                    } else {
                        ResUtils.showToast(info.getMessage());
                    }
                }, e -> ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "获取订单详情")));
    }

    static void loadSteps(Context context, String orderId, ListView list) {
        NetworkService.getAppAPIs().getOrderStepList(AccountUtils.getToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    List<String> rows = new ArrayList<>();
                    // A response other than "200" gives an empty list rather than a toast. Each
                    // step number indexes STEPS, and numbers past the end or at the null slots 2
                    // and 4 are skipped. For example, steps 0, 2 and 5 give two rows.
                    for (OrderProcessInfo.DataBean step : "200".equals(info.getCode()) ? info.getData() : new ArrayList<OrderProcessInfo.DataBean>()) {
                        if (step.getStep() < STEPS.length && STEPS[step.getStep()] != null) {
                            rows.add(STEPS[step.getStep()] + "  " + step.getCreateDate());
                        }
                    }
                    // The adapter is replaced on each load, with one plain text row per step
                    // shown.
                    list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
                }, e -> ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "获取订单进度")));
    }

    void onBackClick(View view) {
        finish();
    }
}
