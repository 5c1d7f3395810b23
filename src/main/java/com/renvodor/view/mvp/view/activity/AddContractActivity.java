/*
 * Collects a contact's name, type and phone number and passes them to the presenter, which answers
 * through showMessage and onAddContractComplete. The type is not typed in. Tapping the type row
 * hides the keyboard, loads the presenter's type list into a picker and shows it, and a confirmed
 * choice is written into mTypeTv. On success the page posts an AddContractEvent on the default
 * EventBus with the entered name and the returned id, then closes.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renvodor.model.baseview.pickerview.builder.OptionsPickerBuilder;
import com.renvodor.model.baseview.pickerview.view.OptionsPickerView;
import com.renvodor.view.R;
import com.renvodor.view.eventbus.AddContractEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.AddContractActivityContract;
import com.renvodor.view.mvp.presenter.AddContractActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加联系人Activity
 */
public class AddContractActivity extends BaseActivity implements AddContractActivityContract.View {
    @BindView(R.id.add_contracts_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.contract_name_edt)
    EditText mNameEdt;
    @BindView(R.id.contract_type_block)
    RelativeLayout mContractTypeBlock;
    @BindView(R.id.contract_type_content)
    TextView mTypeTv;
    @BindView(R.id.contract_tel_edt)
    EditText mTelEdt;
    @BindView(R.id.contract_save_btn)
    TextView mSaveBtn;
    /**
     * Built once in initView. Both the type row listener and the picker's own buttons use it, so a
     * tap before initView has run would hit null.
     */
    private OptionsPickerView<String> mContractTypePickView;

    private AddContractActivityContract.Presenter mPresenter;

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_add_contracts;
    }

    /**
     * The bundle is copied into the intent as extras, but this page reads none of them because
     * initExtraData is empty.
     */
    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, AddContractActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    protected void initExtraData(Intent intent) {

    }

    protected void initData() {
        mPresenter = new AddContractActivityPresenter(this);
        mPresenter.initData();
    }

    protected void initView() {
        initPickerView();
        // The three fields are read at click time and passed on with no check for empty text. The
        // type is whatever mTypeTv shows, which before any pick is its layout text.
        mSaveBtn.setOnClickListener((v) -> {
            String name = mNameEdt.getText().toString();
            String tag = mTypeTv.getText().toString();
            String tel = mTelEdt.getText().toString();
            mPresenter.addContract(name, tag, tel);
        });
    }

    protected void initViewListener() {
        mTitleBar.setListener((view, action, s) -> {
            if(action == 2) {
                finish();
            }
        });
        mContractTypeBlock.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            // The list is reloaded from the presenter on every tap, so the picker always shows the
            // presenter's current types rather than a cached copy.
            mContractTypePickView.setPicker(mPresenter.getContractType());
            mContractTypePickView.show();
        });
    }

    protected void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    /**
     * 发送新增联系人事件并关闭页面
     * @param id 新增联系人的Id
     */
    @Override
    public void onAddContractComplete(String id) {
        // The name is read again from the edit field at completion, so it holds the field's
        // current text, which may differ from what was sent to addContract if the field was edited
        // in between.
        AddContractEvent event = new AddContractEvent(mNameEdt.getText().toString());
        event.setId(id);
        EventBus.getDefault().post(event);
        finish();
    }

    private void initPickerView() {
        mContractTypePickView = new OptionsPickerBuilder(AddContractActivity.this, (options1, option2, options3, v) -> {
            // getSelect maps the three wheel indices to items. Only the first level is used
            // because setPicker received a single list.
            Object[] check = mContractTypePickView.getSelect(options1, option2, options3);
            //返回的分别是三个级别的选中项
            String baseType = (String) check[0];
            // An empty selection leaves the label and its colour as they were. A real choice
            // replaces the text and switches it to the low_dark colour.
            if(!TextUtils.isEmpty(baseType)) {
                mTypeTv.setTextColor(ResUtils.getColor(R.color.low_dark));
                mTypeTv.setText(baseType);
            }
        }).setLayoutRes(R.layout.pickview_common_view, v -> {
            TextView tvTitle = v.findViewById(R.id.pick_view_title);
            tvTitle.setText(ResUtils.getString(R.string.contract_type));

            ImageView ivCancel = v.findViewById(R.id.pick_view_cancel);
            ivCancel.setOnClickListener(v1 -> mContractTypePickView.dismiss());

            TextView ivSubmit = v.findViewById(R.id.pick_view_determine);
            ivSubmit.setOnClickListener(v1 -> {
                // returnData fires the select callback above, and only then is the picker
                // dismissed. The cancel button only dismisses, so the label keeps its old value.
                mContractTypePickView.returnData();
                mContractTypePickView.dismiss();
            });
        }).setOutSideCancelable(false).build();
    }
}
