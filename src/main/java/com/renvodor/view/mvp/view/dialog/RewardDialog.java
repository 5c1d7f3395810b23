/*
 * Bottom sheet where the user picks one of six fixed extra amounts and confirms it to a listener.
 * The constructor creates the presenter and calls its initData before any view is looked up, then
 * finds views and wires listeners, and only then lets the presenter process. The chosen amount
 * lives in mRewardPrice: notifyFeedback sets it when a block is tapped, and the confirm button
 * reads it. The clean button sends 0, and every button dismisses the dialog after notifying.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.contract.RewardDialogContract;
import com.renvodor.view.mvp.presenter.RewardDialogPresenter;
import com.renvodor.view.utils.ResUtils;

public class RewardDialog extends BottomSheetDialog implements RewardDialogContract.View {

    private RewardDialogContract.Presenter mPresenter;

    private ImageView mCloseBtn;
    private TextView mCleanBtn;
    private TextView mMakeSure;
    private TextView mReward1;
    private TextView mReward2;
    private TextView mReward3;
    private TextView mReward4;
    private TextView mReward5;
    private TextView mReward6;
    private TextView mFeedback;
    private RewardItemClickListener mListener;
    /**
     * Stays 0 until a block is tapped, then holds the last choice, so confirming without a pick
     * reports 0.
     */
    private int mRewardPrice;
    private RewardBlockClickListener mRewardBlockClickListener;

    public RewardDialog(@NonNull Context context, RewardItemClickListener listener) {
        super(context, R.style.translateBottomDialog);
        this.mListener = listener;
        setContentView(R.layout.dialog_reward);
        initData();
        initView();
        initViewListener();
        process();

    }

    private void initData() {
        mPresenter = new RewardDialogPresenter(this);
        mPresenter.initData();
        mRewardBlockClickListener = new RewardBlockClickListener();
    }

    private void initView() {
        mCloseBtn = findViewById(R.id.dialog_reward_close);
        mCleanBtn = findViewById(R.id.dialog_reward_clean);
        mReward1 = findViewById(R.id.reward_1);
        mReward2 = findViewById(R.id.reward_2);
        mReward3 = findViewById(R.id.reward_3);
        mReward4 = findViewById(R.id.reward_4);
        mReward5 = findViewById(R.id.reward_5);
        mReward6 = findViewById(R.id.reward_6);
        mFeedback = findViewById(R.id.reward_feedback);
        mMakeSure = findViewById(R.id.reward_make_sure);
    }

    private void initViewListener() {
        mCloseBtn.setOnClickListener(view -> {
            dismiss();
        });

        mCleanBtn.setOnClickListener(view -> {
            // Reports 0, the same value confirm sends when nothing was picked.
            mListener.clickListener(0);
            dismiss();
        });

        mMakeSure.setOnClickListener(view -> {
            mListener.clickListener(mRewardPrice);
            dismiss();
        });

        mReward1.setOnClickListener(mRewardBlockClickListener);
        mReward2.setOnClickListener(mRewardBlockClickListener);
        mReward3.setOnClickListener(mRewardBlockClickListener);
        mReward4.setOnClickListener(mRewardBlockClickListener);
        mReward5.setOnClickListener(mRewardBlockClickListener);
        mReward6.setOnClickListener(mRewardBlockClickListener);
    }

    private void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * One instance serves all six blocks. Selection is kept only in each block's text color and
     * background, not in a field.
     */
    class RewardBlockClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Resetting every block first keeps at most one block selected.
            unselectedBlock(mReward1);
            unselectedBlock(mReward2);
            unselectedBlock(mReward3);
            unselectedBlock(mReward4);
            unselectedBlock(mReward5);
            unselectedBlock(mReward6);

            TextView textView = (TextView)view;
            // The reset above has just given every block, the tapped one included, the mid_dark
            // color, so this test holds and a tap always selects. Tapping the already selected
            // block keeps it selected.
            if (textView.getCurrentTextColor() == ResUtils.getColor(R.color.mid_dark)) {
                selectedBlock(textView);
                notifyFeedback(textView);
            }
        }

        private void selectedBlock(TextView rewardBlock) {
            rewardBlock.setBackground(ResUtils.getDrawable(R.drawable.background_reward_block_select));
            rewardBlock.setTextColor(ResUtils.getColor(R.color.reward_white));
        }

        private void unselectedBlock(TextView rewardBlock) {
            rewardBlock.setBackground(ResUtils.getDrawable(R.drawable.background_reward_block_unselect));
            rewardBlock.setTextColor(ResUtils.getColor(R.color.mid_dark));
        }
    }

    /**
     * Maps the tapped view's id to its amount and feedback text. For example, reward_4 sets 6 and
     * shows "+加付6元". Any other id leaves both the text and the amount unchanged.
     */
    private void notifyFeedback(View view) {
        switch (view.getId()) {
            case R.id.reward_1:
                mFeedback.setText("+加付1元");
                mRewardPrice = 1;
                break;
            case R.id.reward_2:
                mFeedback.setText("+加付3元");
                mRewardPrice = 3;
                break;
            case R.id.reward_3:
                mFeedback.setText("+加付5元");
                mRewardPrice = 5;
                break;
            case R.id.reward_4:
                mFeedback.setText("+加付6元");
                mRewardPrice = 6;
                break;
            case R.id.reward_5:
                mFeedback.setText("+加付8元");
                mRewardPrice = 8;
                break;
            case R.id.reward_6:
                mFeedback.setText("+加付10元");
                mRewardPrice = 10;
                break;
            default:
                break;
        }
    }

    /**
     * Receives the chosen amount as listed in notifyFeedback, or 0 from the clean button.
     */
    public interface RewardItemClickListener {

        void clickListener(int price);
    }

}
