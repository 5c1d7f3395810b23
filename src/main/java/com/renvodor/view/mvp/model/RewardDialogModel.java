/*
 * Only stores the reward dialog's presenter; it makes no network calls of its own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.RewardDialogContract;

public class RewardDialogModel implements RewardDialogContract.Model{
    private RewardDialogContract.Presenter mPresenter;

    public RewardDialogModel(RewardDialogContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }
}
