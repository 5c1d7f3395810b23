/*
 * Bottom sheet that lists the user's common addresses page by page, loaded through a presenter
 * that calls back into the view methods below. The constructor fixes the order: the presenter and
 * an empty adapter are created first, then the layout's views are bound to them and listeners
 * attached, and only then is the first page requested. Each result arrives in
 * onGetCommonAddressListComplete, where the isLoadMore flag decides whether the list is replaced
 * or appended. Row taps go to a listener the caller sets, and the add button opens
 * UserAddressActivity.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.mvp.adapter.UserAddressAdapter;
import com.renvodor.view.mvp.contract.CommonAddressDialogContract;
import com.renvodor.view.mvp.presenter.CommonAddressDialogPresenter;
import com.renvodor.view.mvp.view.activity.UserAddressActivity;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/*
* 常用地址列表
* */
public class CommonAddressDialog extends BottomSheetDialog implements CommonAddressDialogContract.View{

    private ImageView mCloseBtn;
    private RecyclerView mCommonAddressRcy;
    private UserAddressAdapter mAdapter;
    /**
     * Caller-supplied target for row taps. It is called without a null check, so it must be set
     * before any row can be tapped.
     */
    private BaseQuickAdapter.OnItemClickListener mCommonAddressClickListener;

    private CommonAddressDialogContract.Presenter mPresenter;

    public CommonAddressDialog(@NonNull Context context) {
        super(context,R.style.translateBottomDialog);
        context.createConfigurationContext(new Configuration());
        setContentView(R.layout.dialog_common_address);
        initData();
        initView();
        initViewListener();
        process();
    }

    private void initData() {
        mPresenter=new CommonAddressDialogPresenter(this);
        mPresenter.initData();
        mAdapter=new UserAddressAdapter(new ArrayList<>());
    }

    private void initView() {
        mCloseBtn=findViewById(R.id.common_address_close);
        mCommonAddressRcy=findViewById(R.id.common_address_rcy);

        mCommonAddressRcy.setAdapter(mAdapter);
        mAdapter.disableLoadMoreIfNotFullPage(mCommonAddressRcy);
        mCommonAddressRcy.setLayoutManager(new ErrorLinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mCommonAddressRcy);
        mAdapter.setEmptyView(R.layout.rcy_user_address_empty);
        // Opens the address management screen on top of the dialog, which stays open.
        findViewById(R.id.btn_add_usual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), UserAddressActivity.class);
                getContext().startActivity(i);
            }
        });
    }

    private void initViewListener() {
        mCloseBtn.setOnClickListener(view ->{
            dismiss();
        });
        // Each load-more trigger asks for the next page with isLoadMore true, so its result takes
        // the append branch of onGetCommonAddressListComplete.
        mAdapter.setOnLoadMoreListener(()->mPresenter.requestCommonAddressList(true),mCommonAddressRcy);

        mAdapter.setOnItemClickListener((adapter, view, position) ->
                mCommonAddressClickListener.onItemClick(adapter,view,position));
    }

    private void process() {
        mPresenter.process();
        // false marks this as the first page, so the reply replaces the adapter's data instead of
        // being appended.
        mPresenter.requestCommonAddressList(false);
    }

    //View 接口
    @Override
    public void showMessage(String msg){
        ResUtils.showToast(msg);
    }
    @Override
    public void onGetCommonAddressListComplete(boolean isLoadMore, List<CommonUseAddressListInfo.DataBean> data) {
        if (!isLoadMore){
            mAdapter.setNewData(data);
        }
        // For a later page, an empty result ends paging with loadMoreEnd. Otherwise the rows are
        // appended and the footer is reset for the next trigger. For example, pages of 10, 10 and
        // then 0 rows leave 20 rows and stop further loading.
        if (isLoadMore){
            if(data.size()>0){
                mAdapter.addData( data);
                mAdapter.loadMoreComplete();
            }else{
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadMoreFailed() {
        mAdapter.loadMoreFail();
    }


    public void setOnCommonAddressClickListener(BaseQuickAdapter.OnItemClickListener listener){
        mCommonAddressClickListener=listener;
    }

    /**
     * 常用地址点击：即列表的条目点击
     */
    public interface OnCommonAddressClickListener extends BaseQuickAdapter.OnItemClickListener {
        void onCommonAddressClick(BaseQuickAdapter adapter, View view, int position);

        /**
         * Routes the adapter's callback to onCommonAddressClick, so an implementer writes only
         * that one method and can pass the result wherever an OnItemClickListener is expected,
         * such as setOnCommonAddressClickListener.
         */
        @Override
        default void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            onCommonAddressClick(adapter, view, position);
        }
    }
}
