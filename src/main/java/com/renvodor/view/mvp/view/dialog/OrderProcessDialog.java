/*
 * Bottom-sheet list of four fixed delivery steps, filled in with dates fetched for one order. The
 * constructor builds the adapter with four placeholder rows before binding the RecyclerView. It
 * then starts the request on an IO thread and handles the reply on the main thread. A successful
 * reply keeps only the steps whose step value is 0, 1, 3 or 5 and writes their creation dates into
 * the rows in order, marking the last dated row apart from the earlier ones. Any other reply code,
 * or a network error, shows a toast.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.OrderProcessInfo;
import com.renvodor.view.bean.model.ProcessStepModel;
import com.renvodor.view.mvp.adapter.ProcessAdapter;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderProcessDialog extends BottomSheetDialog{
    private RecyclerView mProcessRcy;
    private ImageView mCloseBtn;
    private ProcessAdapter mAdapter;
    private String mOrderId;

    public OrderProcessDialog(@NonNull Context context,String orderId) {
        super(context, R.style.translateBottomDialog);
        setContentView(R.layout.dialog_order_step);
        mOrderId=orderId;
        initData();
        initView();
        initViewListener();
        process();
    }

    private void initData() {
        List<ProcessStepModel> listData=new ArrayList<>();
        // Placeholder rows with empty dates; only the last row passes true as the final argument.
        listData.add(new ProcessStepModel(0,"发布订单","",0,false));
        listData.add(new ProcessStepModel(1,"快送员接单","",0,false));
        listData.add(new ProcessStepModel(2,"订单配送","",0,false));
        listData.add(new ProcessStepModel(3,"快件签收","",0,true));
        mAdapter=new ProcessAdapter(listData);
    }

    private void initView() {
        mProcessRcy=(RecyclerView)findViewById(R.id.step_rcy);
        mProcessRcy.setAdapter(mAdapter);
        mProcessRcy.setLayoutManager(new ErrorLinearLayoutManager(getContext()));
        mCloseBtn=(ImageView)findViewById(R.id.order_process_close);
    }

    private void initViewListener() {
        mCloseBtn.setOnClickListener(view -> dismiss());
    }

    private void process() {
        NetworkService.getAppAPIs().getOrderStepList(AccountUtils.getToken(),mOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderProcessInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderProcessInfo info) {
                        // The code is compared as a string; any other value shows the server's
                        // message instead of updating rows.
                        if (info.getCode().equals("200")) {
                            // 只保留需要显示的步骤
                            List<OrderProcessInfo.DataBean>infoList=info.getData();
                            // Removals are made on a copy while the original list is iterated,
                            // which avoids a ConcurrentModificationException.
                            List<OrderProcessInfo.DataBean>filterList=new ArrayList<>(infoList);
                            for (OrderProcessInfo.DataBean data:infoList){
                                if (data.getStep()==0||data.getStep()==1||data.getStep()==3||data.getStep()==5){

                                }else {
                                    filterList.remove(data);
                                }
                            }
                            // 设置时间
                            List<ProcessStepModel>dataList=mAdapter.getData();
                            // The copied list holds the same row objects as the adapter, so the
                            // setters below also change the adapter's own rows.
                            List<ProcessStepModel>resultList=new ArrayList<>(dataList);
                            // The i-th kept step dates the i-th row. For example, if steps 0, 1, 2
                            // and 3 arrive, step 2 is dropped: rows 0 and 1 get run type 1, row 2
                            // gets run type 2, and row 3 keeps its empty date.
                            for (int i=0;i<filterList.size();i++){
                                if (i==filterList.size()-1){
                                    resultList.get(i).setDate(filterList.get(i).getCreateDate());
                                    resultList.get(i).setRunType(2);
                                }else {
                                    resultList.get(i).setDate(filterList.get(i).getCreateDate());
                                    resultList.get(i).setRunType(1);
                                }
                            }
                            mAdapter.setNewData(resultList);
                        }else {
                            ResUtils.showToast(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures show the shared error message with the action name
                        // filled in.
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg,"获取订单进度"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
