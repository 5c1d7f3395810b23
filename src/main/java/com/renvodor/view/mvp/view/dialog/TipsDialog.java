/*
 * Presents a bottom-sheet dialog where the user picks a tip or reward amount from six preset tiers
 * and one of four payment methods, then submits it through the presenter. The constructor runs
 * initData, initView, initViewListener and process in that order. The presenter and adapter must
 * exist before views are bound and listeners attached, and process asks for the account data whose
 * result fills the balance hints. The chosen amount and method live in mPayPrice and mPayType,
 * which the pay button checks before calling courierReward. Presenter callbacks close the password
 * dialogs, post list events when a fragment state is known, and dismiss the sheet.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.bean.model.TipsModel;
import com.renvodor.view.eventbus.OrderListRewardAlipayEvent;
import com.renvodor.view.eventbus.OrderListRewardEvent;
import com.renvodor.view.eventbus.OrderListRewardWechatEvent;
import com.renvodor.view.mvp.adapter.TipsAdapter;
import com.renvodor.view.mvp.contract.TipsDialogContract;
import com.renvodor.view.mvp.presenter.TipsDialogPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TipsDialog extends BottomSheetDialog implements TipsDialogContract.View {
    /**
     * Values of mRewardType: TIPS leads to the "加价成功" message, and REWARD disables the recharge
     * option and shows a success dialog after payment.
     */
    public static final int TIPS = 0;
    public static final int REWARD = 1;

    /**
     * Static, so each constructor call overwrites it for every instance, and the pay lambdas read
     * it at click time rather than keeping a per-dialog copy.
     */
    public static int mRewardType;

    private TextView mTitle;
    private ImageView mCloseBtn;
    private RecyclerView mTipsRcy;
    private RelativeLayout mBalanceBlock;
    private RelativeLayout mRechargeBlock;
    private RelativeLayout mAlipayBlock;
    private RelativeLayout mWechatBlock;
    private ImageView mBalanceCheckBox;
    private ImageView mRechargeCheckBox;
    private ImageView mAlipayCheckBox;
    private ImageView mWechatCheckBox;
    private ImageView mRechargeImg;
    private ImageView mBalanceImg;
    private TextView mBalanceHintTv;
    private TextView mRechargeHintTv;
    private TextView mToPayTv;

    private InputPasswordDialog mPasswordBalanceDialog;
    private InputPasswordDialog mPasswordRechargeDialog;

    private TipsDialogContract.Presenter mPresenter;

    /**
     * -1 means no payment method is chosen yet; otherwise it holds BALANCE, RECHARGR, ALIPAY or
     * WECHAT as set by TipsBlockClickListener.
     */
    private int mPayType = -1;
    /**
     * Zero means no tier is selected, and the pay button refuses to proceed while it stays zero.
     */
    private double mPayPrice = 0;

    private TipsAdapter mAdapter;
    private TipsBlockClickListener mBlockClickListener;

    /**
     * Internal choice ids, distinct from the channel codes sent to courierReward (balance 1,
     * recharge 0, WeChat 2, Alipay 3).
     */
    private final int BALANCE = 0;
    private final int RECHARGR = 1;
    private final int ALIPAY = 2;
    private final int WECHAT = 3;

    private String mOrderNo;  //订单id
    /**
     * Only the four-argument constructor sets it; when it is null or empty, the completion
     * callbacks post no list event and do not dismiss the sheet.
     */
    private String mFragmentState;  //初始加价订单所属fragment

    public TipsDialog(@NonNull Context context, String mOrderNo, int rewardType) {
        super(context, R.style.customHeightBottomSheetDialog);
        setContentView(R.layout.dialog_tips);
        this.mOrderNo = mOrderNo;
        TipsDialog.mRewardType = rewardType;
        initData();
        initView();
        initViewListener();
        process();
    }

    /**
     * Assigned after the three-argument constructor has already called process(), so the field is
     * not yet set while process() runs.
     */
    public TipsDialog(@NonNull Context context, String orderNo, int rewardType, String fragmentState) {
        this(context, orderNo, rewardType);
        this.mFragmentState = fragmentState;
    }

    private void initData() {
        mPresenter = new TipsDialogPresenter(this);
        mPresenter.initData();
        mBlockClickListener = new TipsBlockClickListener();
        // The adapter starts with the fixed tiers from buildTipsData and is created here because
        // initView attaches it to the RecyclerView.
        mAdapter = new TipsAdapter(buildTipsData());
    }

    private void initView() {
        mTitle = findViewById(R.id.tips_title);
        mCloseBtn = findViewById(R.id.tips_close);
        mTipsRcy = findViewById(R.id.tips_rcy);
        mBalanceBlock = findViewById(R.id.balance_block);
        mRechargeBlock = findViewById(R.id.recharge_block);
        mAlipayBlock = findViewById(R.id.alipay_block);
        mWechatBlock = findViewById(R.id.wechat_block);
        mBalanceCheckBox = findViewById(R.id.balance_checkbox);
        mRechargeCheckBox = findViewById(R.id.recharge_checkbox);
        mAlipayCheckBox = findViewById(R.id.alipay_checkbox);
        mWechatCheckBox = findViewById(R.id.wechat_checkbox);
        mToPayTv = findViewById(R.id.pay_to_pay);
        mBalanceHintTv = findViewById(R.id.balance_hint);
        mRechargeHintTv = findViewById(R.id.recharge_hint);
        mRechargeImg = findViewById(R.id.recharge_ico);
        mBalanceImg = findViewById(R.id.balance_ico);

        mTipsRcy.setAdapter(mAdapter);
        // Three columns lay the six tiers out as two rows.
        mTipsRcy.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        // For a reward, the recharge option is greyed out and disabled, so taps on it do not
        // select the recharge method.
        if (mRewardType == REWARD) {
            mRechargeHintTv.setTextColor(ResUtils.getColor(R.color.pre_dark));
            mRechargeImg.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_recharge_gray));
            mRechargeBlock.setEnabled(false);
        }
    }

    private void initViewListener() {
        TipsDialog dialog = this;
        mCloseBtn.setOnClickListener(v -> dialog.dismiss());
        mBalanceBlock.setOnClickListener(mBlockClickListener);
        mRechargeBlock.setOnClickListener(mBlockClickListener);
        mAlipayBlock.setOnClickListener(mBlockClickListener);
        mWechatBlock.setOnClickListener(mBlockClickListener);

        // Tapping a tier toggles it: cleanTipsState resets the adapter's selection first, then the
        // tapped view's background decides whether this tap selects the tier or clears it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TextView tipsView = (TextView) view;
            //清除原先选中状态
            dialog.mAdapter.cleanTipsState();
            // The comparison goes through ConstantState, which drawables loaded from the same
            // resource share, rather than through the Drawable objects themselves.
            if (tipsView.getBackground().getConstantState().equals(ResUtils.getDrawable(R.drawable.background_tip_price_normal).getConstantState())) {
                //设置点击状态
                tipsView.setBackground(ResUtils.getDrawable(R.drawable.background_tip_price_selected));
                tipsView.setTextColor(ResUtils.getColor(R.color.pre_white));
                dialog.mAdapter.getData().get(position).setmIsSetected(true);
                dialog.mAdapter.notifyDataSetChanged();
                // The price comes from the displayed text with "元" stripped, e.g. "5元" becomes
                // 5.0; the text must parse as a number or Double.valueOf throws
                // NumberFormatException.
                dialog.mPayPrice = Double.valueOf(tipsView.getText().toString().replace("元", ""));
            } else {
                //设置取消状态
                tipsView.setBackground(ResUtils.getDrawable(R.drawable.background_tip_price_normal));
                tipsView.setTextColor(ResUtils.getColor(R.color.mid_dark));
                // Deselecting resets the price to zero, which the pay button treats as no amount
                // chosen.
                dialog.mPayPrice = 0;
            }
        });

        mToPayTv.setOnClickListener(v -> {
            // The method is checked before the amount, so with neither chosen only the
            // payment-method message appears.
            if (dialog.mPayType == -1) {
                dialog.showMessage("请选择支付方式");
                return;
            }
            if (dialog.mPayPrice == 0) {
                dialog.showMessage("请选择支付金额");
                return;
            }
            // Balance and recharge first collect a password in a separate dialog and start a
            // loading animation that requestComplete later cancels; Alipay and WeChat go straight
            // to the presenter with a null password.
            switch (dialog.mPayType) {
                case BALANCE:
                    // A new password dialog is created on each tap and kept in a field so
                    // onCourierRewardComplete can close it.
                    dialog.mPasswordBalanceDialog = new InputPasswordDialog(dialog.getContext());
                    dialog.mPasswordBalanceDialog.setInputCompleteListener(password -> {
                        LoadingAnimatorUtils.getInstance().showLoadingAnimator(dialog.getContext(), false);
                        dialog.mPresenter.courierReward(dialog.mOrderNo, dialog.mPayPrice, 1, mRewardType, password);
                    });
                    dialog.mPasswordBalanceDialog.show();
                    break;
                case RECHARGR:
                    dialog.mPasswordRechargeDialog = new InputPasswordDialog(dialog.getContext());
                    dialog.mPasswordRechargeDialog.setInputCompleteListener(password -> {
                        LoadingAnimatorUtils.getInstance().showLoadingAnimator(dialog.getContext(), false);
                        dialog.mPresenter.courierReward(dialog.mOrderNo, dialog.mPayPrice, 0, mRewardType, password);
                    });
                    dialog.mPasswordRechargeDialog.show();
                    break;
                case ALIPAY:
                    dialog.mPresenter.courierReward(dialog.mOrderNo, dialog.mPayPrice, 3, mRewardType, null);
                    break;
                case WECHAT:
                    dialog.mPresenter.courierReward(dialog.mOrderNo, dialog.mPayPrice, 2, mRewardType, null);
                    break;
            }
        });
    }

    /**
     * Loads presenter data and then the account info that onGetUserInfoComplete appends to the
     * balance and recharge hints.
     */
    private void process() {
        mPresenter.process();
        mPresenter.getUserInfo();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onCourierRewardComplete() {
        // Both password dialogs are checked because either one may have started this payment; each
        // stays null until its method has been used.
        if (mPasswordBalanceDialog != null && mPasswordBalanceDialog.isShowing()) {
            mPasswordBalanceDialog.dismiss();
        }

        if (mPasswordRechargeDialog != null && mPasswordRechargeDialog.isShowing()) {
            mPasswordRechargeDialog.dismiss();
        }

        // Without a fragment state the sheet stays open and no list event is posted.
        if (mFragmentState != null && !mFragmentState.isEmpty()) {
            showMessage(mRewardType == 0 ? "加价成功" : "打赏成功");
            EventBus.getDefault().post(new OrderListRewardEvent(mFragmentState));
            this.dismiss();
        }

        // Runs independently of the fragment check, so a reward shows the success dialog even when
        // the sheet has just been dismissed.
        if (mRewardType == REWARD) {
            new RewardSuccessDialog(this.getContext()).show();
        }
    }

    @Override
    public void onCourierRewardWechatComplete(WechatPayInfo.DataBean dataBean) {
        // The WeChat payment data is forwarded in an event together with the fragment state;
        // without a fragment state nothing happens here.
        if (mFragmentState != null && !mFragmentState.isEmpty()) {
            EventBus.getDefault().post(new OrderListRewardWechatEvent(dataBean, this.mFragmentState));
            this.dismiss();
        }
    }

    @Override
    public void onCourierRewardAlipayComplete(String body) {
        // Same as the WeChat path, but forwarding the Alipay body string.
        if (mFragmentState != null && !mFragmentState.isEmpty()) {
            EventBus.getDefault().post(new OrderListRewardAlipayEvent(body, this.mFragmentState));
            this.dismiss();
        }
    }

    @Override
    public void onGetUserInfoComplete(AccountInfo.DataBean data) {
        // Appends rather than replaces, so each call adds another "(￥amount)" suffix to the
        // current hint text; e.g. a hint "余额" with balance 12.5 becomes "余额(￥12.5)".
        mBalanceHintTv.setText(String.format("%s%s", mBalanceHintTv.getText().toString(),
                MessageFormat.format("(￥{0})", Float.valueOf(data.getBalance()))));
        mRechargeHintTv.setText(String.format("%s%s", mRechargeHintTv.getText().toString(),
                MessageFormat.format("(￥{0})", Float.valueOf(data.getVoucher()))));
    }

    @Override
    public void requestComplete() {
        // Closes the loading animation opened in the password callbacks.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    private void cleanAllTags() {
        // Resets all four method check marks, so only the one set right afterwards by
        // TipsBlockClickListener appears selected.
        mBalanceCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
        mRechargeCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
        mAlipayCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
        mWechatCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
    }

    /**
     * 默认打赏档次
     *
     * @return tipsModel
     */
    private List<TipsModel> buildTipsData() {
        // Six tiers, 1, 3, 5, 6, 8 and 10, in list order, with none selected at the start.
        List<TipsModel> tipsModels = new ArrayList<>();
        tipsModels.add(new TipsModel(1, "", false));
        tipsModels.add(new TipsModel(3, "", false));
        tipsModels.add(new TipsModel(5, "", false));
        tipsModels.add(new TipsModel(6, "", false));
        tipsModels.add(new TipsModel(8, "", false));
        tipsModels.add(new TipsModel(10, "", false));
        return tipsModels;
    }

    public void setDialogTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * One listener serves all four method blocks; it dispatches on the clicked view's id and
     * records the choice in the outer dialog's mPayType.
     */
    class TipsBlockClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            cleanAllTags();
            switch (v.getId()) {
                case R.id.balance_block:
                    mBalanceCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
                    TipsDialog.this.mPayType = BALANCE;
                    break;
                case R.id.recharge_block:
                    mRechargeCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
                    TipsDialog.this.mPayType = RECHARGR;
                    break;
                case R.id.alipay_block:
                    mAlipayCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
                    TipsDialog.this.mPayType = ALIPAY;
                    break;
                case R.id.wechat_block:
                    mWechatCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
                    TipsDialog.this.mPayType = WECHAT;
                    break;
            }
        }
    }
}
