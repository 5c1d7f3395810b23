package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.UserTipsActivityContract;

/**
 * This model holds only the presenter and issues no requests.
 */
public class UserTipsActivityModel implements UserTipsActivityContract.Model {
    private UserTipsActivityContract.Presenter mPresenter;

    public UserTipsActivityModel(UserTipsActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

}
