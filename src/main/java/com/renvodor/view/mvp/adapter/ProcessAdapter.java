/*
 * Binds each logistics progress step to an item_process_step row: name and date text first, then a
 * point drawable and text colours chosen by the step's run type, and finally divider visibility
 * from its final flag. The list given to the constructor goes both to the base adapter and to a
 * field of this class.
 */
package com.renvodor.view.mvp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.model.ProcessStepModel;

import java.util.List;

/**
 * 物流进度
 */
public class ProcessAdapter extends BaseQuickAdapter<ProcessStepModel, BaseViewHolder> {

    /**
     * Holds the same list reference that the constructor passes to the base adapter.
     */
    private List<ProcessStepModel> mProcessData;

    public ProcessAdapter(@Nullable List<ProcessStepModel> data) {
        super(R.layout.item_process_step, data);
        mProcessData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcessStepModel item) {
        helper.setText(R.id.process_name, item.getName());
        helper.setText(R.id.process_date, item.getDate());

        // Run types 0, 1 and 2 each choose their own point drawable and colours; any other value
        // matches none of the three checks, so no style is set for it here.
        if (item.getRunType() == 0) {
            helper.setBackgroundRes(R.id.process_point, R.drawable.background_dark_point);
            helper.setTextColor(R.id.process_dividing, mContext.getResources().getColor(R.color.pre_dark));
            helper.setTextColor(R.id.process_name, mContext.getResources().getColor(R.color.pre_dark));
            helper.setTextColor(R.id.process_date, mContext.getResources().getColor(R.color.pre_dark));
        }
        if (item.getRunType() == 1) {
            helper.setBackgroundRes(R.id.process_point, R.drawable.background_receive_point);
            helper.setTextColor(R.id.process_dividing, mContext.getResources().getColor(R.color.deep_blue));
            helper.setTextColor(R.id.process_name, mContext.getResources().getColor(R.color.deep_blue));
            helper.setTextColor(R.id.process_date, mContext.getResources().getColor(R.color.deep_blue));
        }
        if (item.getRunType() == 2) {
            helper.setBackgroundRes(R.id.process_point, R.drawable.background_post_point);
            // Only for run type 2 does the divider get a different colour from the name and date
            // text.
            helper.setTextColor(R.id.process_dividing, mContext.getResources().getColor(R.color.reward_white));
            helper.setTextColor(R.id.process_name, mContext.getResources().getColor(R.color.pre_orange));
            helper.setTextColor(R.id.process_date, mContext.getResources().getColor(R.color.pre_orange));
        }

        // The divider is hidden for final steps and shown for all others.
        helper.setVisible(R.id.process_dividing, !item.isFinal());
    }

}
