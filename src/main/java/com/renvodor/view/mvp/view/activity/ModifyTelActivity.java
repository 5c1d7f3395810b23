/*
 * Lets the user type a new phone number for an order and submit it through a presenter. The
 * starting Bundle supplies the order number, a state string and the sender's number under the keys
 * "MN", "FS" and "TEL", and initExtraData copies them into fields. initData creates the presenter,
 * and both process and the submit handler call it, so initData has to run before either. The
 * presenter reports success through onModifyOrderTelComplete, which posts a ModifyTelEvent on the
 * default EventBus and closes the screen.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.eventbus.ModifyTelEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.ModifyTelActivityContract;
import com.renvodor.view.mvp.presenter.ModifyTelActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 修改订单相关手机号
 */

public class ModifyTelActivity extends BaseActivity implements ModifyTelActivityContract.View {

    @BindView(R.id.modify_tel_title_bar)
    CommonTitleBar mTitleBar;

    @BindView(R.id.modify_tel_edt)
    EditText mTelEdt;

    @BindView(R.id.modify_tel_btn)
    TextView mSubmitTv;

    private ModifyTelActivityContract.Presenter mPresenter;

    private String mOrderNo;

    private String mFragmentState;

    /**
     * Used only for the equality check on submit; it is null when "TEL" is absent, and then the
     * check is skipped.
     */
    private String mSenderTel;

    /**
     * putExtras copies the caller's Bundle onto the Intent, so the caller must use the keys that
     * initExtraData reads.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ModifyTelActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Bundle.getString returns null for a missing key, so any of these three fields may be
        // null.
        mOrderNo = bundle.getString("MN");
        mFragmentState = bundle.getString("FS");
        mSenderTel = bundle.getString("TEL");
    }

    @Override
    protected void initData() {
        mPresenter = new ModifyTelActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extraAction) -> {
            // Only action 2 from the title bar closes the screen; every other action is ignored.
            if (action == 2) {
                ModifyTelActivity.this.finish();
            }
        });

        mSubmitTv.setOnClickListener(v -> {
            String tel = mTelEdt.getText().toString();
            // This is an exact string match. With sender "123", typing "123" shows the toast and
            // nothing is sent, while " 123" passes on to the presenter.
            if(mSenderTel !=  null && mSenderTel.equals(tel)){
                showMessage("收发件人手机号不能相同");
                return;
            }
            mPresenter.modifyOrderTel(mOrderNo, tel);
        });
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_modify_tel;
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onModifyOrderTelComplete() {
        // Only a non-empty state string posts the event and finishes. With null or "" the screen
        // stays open after a successful change.
        if (mFragmentState != null && !mFragmentState.isEmpty()) {
            EventBus.getDefault().post(new ModifyTelEvent(mFragmentState));
            finish();
        }
    }
}
