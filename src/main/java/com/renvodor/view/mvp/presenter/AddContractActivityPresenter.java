/*
 * Validates a new contact's phone, name and type before asking the model to add it, and passes the
 * model's result or messages to the view. The model is created in initData and calls back through
 * addContractComplete and showMessage. The type choices come from a string array resource and are
 * cached after the first call.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.R;
import com.renvodor.view.mvp.contract.AddContractActivityContract;
import com.renvodor.view.mvp.model.AddContractActivityModel;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.RegexHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddContractActivityPresenter implements AddContractActivityContract.Presenter {

    private AddContractActivityContract.View mView;
    private AddContractActivityContract.Model mModel;
    private List<String> mContractTypeList;

    public AddContractActivityPresenter(AddContractActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new AddContractActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public List<String> getContractType() {
        // The resource array is read on every call, but only the first read fills
        // mContractTypeList, and later calls return that same list.
        String[] arrays = ResUtils.getStringArray(R.array.contract_type);
        if (mContractTypeList == null) {
            mContractTypeList = new ArrayList<>(Arrays.asList(arrays));
        }
        return mContractTypeList;
    }

    @Override
    public void addContract(String name, String contractType, String tel) {
        // Checks run in order phone, name, type; the first failure shows its message and stops, so
        // only input passing all three reaches the model.
        if (!RegexHelper.isMobileNumber(tel)) {
            mView.showMessage(ResUtils.getString(R.string.mobile_num_error));
            return;
        }

        if (name.length() == 0) {
            mView.showMessage(ResUtils.getString(R.string.name_empty));
            return;
        }

        // The type counts as empty when it is blank or still equals the hint text, e.g. a type
        // left at its hint is rejected.
        if (!(contractType.length() != 0 && !contractType.equals(ResUtils.getString(R.string.contract_type_content_hint)))) {
            mView.showMessage(ResUtils.getString(R.string.type_empty));
            return;
        }
        // The model takes the phone before the type, unlike this method's own parameter order.
        mModel.requestAddContract(name, tel, contractType);
    }

    @Override
    public void addContractComplete(String msg) {
        mView.onAddContractComplete(msg);
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }
}
