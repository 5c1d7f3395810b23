/*
 * Validates real-name verification input and forwards it to the model, then relays the model's
 * result and messages to the view. The model is created in initData, so initData must run before
 * identityVerify.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.R;
import com.renvodor.view.mvp.contract.IdentityActivityContract;
import com.renvodor.view.mvp.model.IdentityActivityModel;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.RegexHelper;

public class IdentityActivityPresenter implements IdentityActivityContract.Presenter {

    private IdentityActivityContract.View mView;
    private IdentityActivityContract.Model mModel;

    public IdentityActivityPresenter(IdentityActivityContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void initData() {
        mModel = new IdentityActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void identityVerify(String name, String identityNumber, String mobile) {
        // 检查手机号和身份证号码
        if (!RegexHelper.isMobileNumber(mobile)){
            mView.showMessage(ResUtils.getString(R.string.mobile_num_error));
            return;
        }
        // The mobile number is checked first, so when both are wrong only the mobile error shows;
        // the name is not validated. Unlike the password reset screen, a failed check does not
        // call a completion method on the view.
        if (!RegexHelper.isIdentityNumber(identityNumber)){
            mView.showMessage(ResUtils.getString(R.string.identity_code_error));
            return;
        }
        // Reached only after both checks pass; the outcome comes back through
        // identityVerifyComplete or showMessage.
        mModel.requestIdentityVerify(name,identityNumber,mobile);
    }

    @Override
    public void identityVerifyComplete() {
        mView.onIdentityVerifyComplete();
    }

    @Override
    public void showMessage(String msg) {
        mView.showMessage(msg);
    }
}
