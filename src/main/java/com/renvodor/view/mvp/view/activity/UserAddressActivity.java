/*
 * Shows the user's saved addresses in a paged list and lets them add, edit or delete one.
 * UserAddressActivityPresenter does the loading and deleting and reports back through the View
 * callbacks. onResume asks for the first page, scrolling to the end asks for the next, and
 * onGetCommonAddressListComplete either replaces or appends the adapter data. Add and edit both
 * open EditUserAddressActivity, told apart by the boolean extra "IM". Delete goes through a
 * confirmation dialog and removes the row only after deleteAddressComplete reports the id.
 */
package com.renvodor.view.mvp.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.adapter.EditAddressAdapter;
import com.renvodor.view.mvp.contract.UserAddressActivityContract;
import com.renvodor.view.mvp.presenter.UserAddressActivityPresenter;
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog;
import com.renvodor.view.utils.ErrorLinearLayoutManager;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class UserAddressActivity extends BaseActivity implements UserAddressActivityContract.View {
    @BindView(R.id.user_address_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.user_address_rcy)
    RecyclerView mAddressRcy;
    @BindView(R.id.user_address_add_btn)
    TextView mAddAddressBtn;

    private EditAddressAdapter mAdapter;
    private UserAddressActivityContract.Presenter mPresenter;

    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, UserAddressActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // initView and initViewListener dereference mAdapter and mPresenter, so they rely on this
        // method having run first.
        mPresenter = new UserAddressActivityPresenter(this);
        mPresenter.initData();
        mAdapter = new EditAddressAdapter(new ArrayList<>());
    }

    @Override
    protected void initView() {
        mAddressRcy.setAdapter(mAdapter);
        mAdapter.disableLoadMoreIfNotFullPage(mAddressRcy);
        mAddressRcy.setLayoutManager(new ErrorLinearLayoutManager(this));
        // The adapter must be bound before setEmptyView(layoutId), which inflates the empty layout
        // against the bound RecyclerView.
        mAdapter.bindToRecyclerView(mAddressRcy);
        mAdapter.setEmptyView(R.layout.rcy_user_address_empty);
    }

    @Override
    protected void initViewListener() {
        // 2 = left button of the title bar
        mTitleBar.setListener((view, action, extra) -> {
            if (action == 2)
                finish();
        });

        mAddAddressBtn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IM", false);
            EditUserAddressActivity.startActivity(this, bundle);
        });

        //rcy 点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                //编辑
                case R.id.edit_address_modity:{
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IM", true);
                    // Edit passes the tapped item under "EA" along with IM=true; the add button
                    // sends IM=false and no item.
                    bundle.putParcelable("EA", mAdapter.getItem(position));
                    EditUserAddressActivity.startActivity(this, bundle);
                    break;
                }
                //删除
                case R.id.edit_address_delete:{
                    int id = mAdapter.getItem(position).getId();
                    deleteAddress(id);
                    break;
                }
            }
        });

        //加载更多
        mAdapter.setOnLoadMoreListener(() -> mPresenter.requestCommonAddressList(true), mAddressRcy);
    }

    /**
     * 删除地址
     */
    private void deleteAddress(int id) {
        CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
        builder.setImg(R.mipmap.delete_msg);
        builder.setTitle("操作提示");
        builder.setTitleHint("确定要删除该地址吗？");
        builder.setPositiveBtnName(ResUtils.getString(R.string.make_sure));
        // This only requests deletion; the row disappears later, in deleteAddressComplete.
        builder.setPositiveBtnClickListener(dialog -> {
            mPresenter.deleteAddress(id);
            dialog.dismiss();
        });
        builder.setNegativeBtnName(ResUtils.getString(R.string.cancel));
        builder.setNegativeBtnClickListener(Dialog::dismiss);
        builder.build(this).show();
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onGetCommonAddressListComplete(boolean isLoadMore, List<CommonUseAddressListInfo.DataBean> list) {
        //不是翻页加载数据
        if (!isLoadMore){
            mAdapter.setNewData(list);
        }

        if (isLoadMore){
            // A non-empty page is appended and loading resumes; an empty one ends paging, e.g. a
            // page of 10 items followed by a page of 0 stops further requests.
            if (list.size() > 0){
                mAdapter.addData(list);
                mAdapter.loadMoreComplete();
            }else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadMoreFailed() {
        // Marks the pending load-more as failed so the adapter leaves its loading state.
        mAdapter.loadMoreFail();
    }

    @Override
    public void deleteAddressComplete(int id) {
        List<CommonUseAddressListInfo.DataBean> data = mAdapter.getData();
        // Removes only the first row whose id matches; an id not in the list changes nothing.
        for (CommonUseAddressListInfo.DataBean dataBean : data) {
            if (dataBean.getId() == id){
                int pos = data.indexOf(dataBean);
                mAdapter.remove(pos);
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading the first page on every resume shows additions and edits made in
        // EditUserAddressActivity.
        mPresenter.requestCommonAddressList(false);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_user_address;
    }

    @Override
    protected void initExtraData(Intent data) {

    }
}
