/*
 * Bottom-sheet payment prompt with one selectable payment option and a pay button. The option's
 * selected state exists only as the icon its ImageView currently shows. The pay button refuses to
 * proceed while the normal icon is shown; otherwise it forwards the click to the listener set
 * through setPayClickListener. When account data arrives through onGetUserInfoComplete, the
 * voucher value is appended to the option's label.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.mvp.contract.PayDialogContract;
import com.renvodor.view.mvp.presenter.PayDialogPresenter;
import com.renvodor.view.utils.ResUtils;

/**
 * 支付
 *
 */
public class PayDialog extends BottomSheetDialog implements PayDialogContract.View{
    private PayDialogContract.Presenter mPresenter;
    private TextView mPayBtn;
    private ImageView mRechargeCheckbox;
    private TextView mRechargeTv;
    private View.OnClickListener mPayClickListener;
    private TextView mTitle;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.translateBottomDialog);
        setContentView(R.layout.dialog_pay);
        initData();
        initView();
        initViewListener();
        process();
    }

    private void initData() {
        mPresenter=new PayDialogPresenter(this);
        mPresenter.initData();
    }

    private void initView() {
        mTitle=(TextView)findViewById(R.id.pay_title);
        mPayBtn=(TextView)findViewById(R.id.pay_to_pay);
        mRechargeTv=(TextView)findViewById(R.id.recharge_hint);
        mRechargeCheckbox=(ImageView)findViewById(R.id.recharge_checkbox);
        // The close view is wired here rather than in initViewListener, and it only dismisses the
        // dialog.
        findViewById(R.id.tips_close).setOnClickListener(view -> dismiss());
    }

    private void initViewListener() {
        mPayBtn.setOnClickListener(view ->{
            // Compares drawable constant states, so selection is judged by which resource the
            // current icon came from; the normal icon means nothing is chosen.
            if (mRechargeCheckbox.getDrawable().getConstantState().equals(ResUtils.getDrawable(R.mipmap.icon_normal).getConstantState())){
                showMessage(ResUtils.getString(R.string.please_choose_pay_type));
                return;
            }
            mPayClickListener.onClick(view);
        });
        // Each tap toggles between the normal and selected icons, and that icon is the only record
        // of the choice.
        mRechargeCheckbox.setOnClickListener(view -> {
            if (mRechargeCheckbox.getDrawable().getConstantState().equals(ResUtils.getDrawable(R.mipmap.icon_normal).getConstantState())){
                mRechargeCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
            }else {
                mRechargeCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
            }
        });
    }

    private void process() {
        mPresenter.process();

    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    @Override
    public void onGetUserInfoComplete(AccountInfo.DataBean data) {
        String voucher=String.valueOf(data.getVoucher());
        // Appends to the label's current text, so a label X with voucher 12 becomes X(12), and a
        // second call appends another pair of parentheses.
        mRechargeTv.setText(String.format("%s(%s)",mRechargeTv.getText(),voucher));
    }

    /**
     * The pay button calls this listener once an option is selected, so it needs to be set before
     * the user can tap pay.
     */
    public void setPayClickListener(View.OnClickListener listener){
        mPayClickListener=listener;
    }

    public void setPayDialogTitle(String title){
        mTitle.setText(title);
    }
}
