/*
 * Fragment holding a two-sided address form, a poster side and a receiver side, whose AddressModel
 * objects live in a DistributeFragmentContract presenter while the TextViews only mirror them.
 * Addresses arrive through a saved-address dialog, through an EventBus ChooseAddressClickEvent,
 * and through the public setters. Each path hands the model to the presenter and updates the
 * matching pair of TextViews, and the dialog and event paths then call setOver. Opening the dialog
 * or ChooseAddressActivity requires a login, otherwise LoginActivity is started instead. getForm
 * and setReceiverAddressModel are hooks that subclasses can override to change which events are
 * accepted and which side is prefilled.
 */
package com.renvodor.view.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.ReversalLocationInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.eventbus.CleanFragmentDataEvent;
import com.renvodor.view.mvp.BaseFragment;
import com.renvodor.view.mvp.contract.DistributeFragmentContract;
import com.renvodor.view.mvp.contract.INotifyServiceState;
import com.renvodor.view.mvp.presenter.DistributeFragmentPresenter;
import com.renvodor.view.mvp.view.activity.ChooseAddressActivity;
import com.renvodor.view.mvp.view.activity.ConfirmOrderActivity;
import com.renvodor.view.mvp.view.activity.HomeActivity;
import com.renvodor.view.mvp.view.activity.LoginActivity;
import com.renvodor.view.mvp.view.dialog.CommonAddressDialog;
import com.renvodor.view.utils.Tools.AccountUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceDistributeFragment extends BaseFragment implements DistributeFragmentContract.View
        , INotifyServiceState, View.OnClickListener {

    @BindView(R.id.service_distribute_poster_space)
    View mPosterSpace;
    @BindView(R.id.service_distribute_receiver_space)
    View mReceiverSpace;
    @BindView(R.id.service_distribute_poster_address)
    TextView mPosterAddress;
    @BindView(R.id.service_distribute_poster_info)
    TextView mPosterInfo;
    @BindView(R.id.service_distribute_poster_common_address)
    TextView mPosterCommonAddress;
    @BindView(R.id.service_distribute_exchange)
    ImageView mExchangeBtn;
    @BindView(R.id.service_distribute_receiver_address)
    TextView mReceiverAddress;
    @BindView(R.id.service_distribute_receiver_info)
    TextView mReceiverInfo;
    @BindView(R.id.service_distribute_receiver_common_address)
    TextView mReceiverCommonAddress;

    /**
     * Created in initData; the click, event and navigation methods below use it without a null
     * check, so they rely on initData having run.
     */
    protected DistributeFragmentContract.Presenter mPresenter;

    @Override
    protected int getPageLayoutID() {
        return R.layout.fragment_service_distribute1;
    }

    @Override
    protected void initData() {
        mPresenter = new DistributeFragmentPresenter(this);
    }

    @Override
    protected void initView() {
        // Starts both sides blank, so canShowStartUsual reports true until a poster address is
        // shown.
        mPosterAddress.setText("");
        mPosterInfo.setText("");
        mReceiverAddress.setText("");
        mReceiverInfo.setText("");
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void process() {
    }

    @Override
    protected void initViewListener() {
        mPosterCommonAddress.setOnClickListener(this);
        mReceiverCommonAddress.setOnClickListener(this);
        mPosterSpace.setOnClickListener(this);
        mReceiverSpace.setOnClickListener(this);
        mExchangeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes five views: the two common-address links open the saved-address dialog, the two
        // address areas open ChooseAddressActivity, and the exchange icon swaps the sides.
        switch (v.getId()) {
            case R.id.service_distribute_poster_common_address:
                setPosterAddress();
                break;
            case R.id.service_distribute_receiver_common_address:
                setReceiverAddress();
                break;
            case R.id.service_distribute_poster_space:
                openSelectAddress(v);
                break;
            case R.id.service_distribute_receiver_space:
                openSelectAddress(v);
                break;
            case R.id.service_distribute_exchange:
                changeAddress();
                break;
            default:
                break;
        }
    }

    private void changeAddress() {
        AddressModel poster = mPresenter.getPosterAddressModel();
        AddressModel receiver = mPresenter.getReceiverAddressModel();
        // pn records the receiver's empty flag and rn the poster's, both read before the presenter
        // setters run.
        boolean pn = receiver.isNull();
        boolean rn = poster.isNull();

        // The swap hands each model object to the opposite side, so afterwards the local poster
        // fills the receiver TextViews and the local receiver fills the poster ones.
        mPresenter.setPosterAddressModel(receiver);
        mPresenter.setReceiverAddressModel(poster);

        // Each captured empty flag is written back onto the same object after the setters run, so
        // a side that was empty before the swap is still marked empty afterwards; flags that were
        // false are not touched.
        if (rn) {
            poster.setNull(true);
        }

        if (pn) {
            receiver.setNull(true);
        }

        // Example: a poster showing A and an empty receiver before the tap leave the receiver text
        // showing A and the poster text showing the empty model's showAddress output.
        String posterReceiverAddress = poster.showAddress();
        String posterReceiverInfoTxt = poster.showNameTel();
        mReceiverAddress.setText(posterReceiverAddress);
        mReceiverInfo.setText(posterReceiverInfoTxt);

        String posterAddressTxt = receiver.showAddress();
        String posterInfoTxt = receiver.showNameTel();
        mPosterAddress.setText(posterAddressTxt);
        mPosterInfo.setText(posterInfoTxt);
    }

    /**
     * 设置接收位置
     */
    private void setReceiverAddress() {
        if (!AccountUtils.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        CommonAddressDialog dialog = new CommonAddressDialog(getContext());
        // The tapped row is read from the dialog adapter's data and cast to
        // CommonUseAddressListInfo.DataBean, so the dialog's list must hold that type.
        dialog.setOnCommonAddressClickListener((adapter, view, position) -> {

            CommonUseAddressListInfo.DataBean data = (CommonUseAddressListInfo.DataBean)
                    adapter.getData().get(position);
            AddressModel addressModel = AddressModel.toAddressModel(data);
            String receiverAddressTxt = addressModel.showAddress();
            String receiverInfoTxt = addressModel.showNameTel();

            mPresenter.setReceiverAddressModel(addressModel);
            // The receiver hook runs right after the presenter is updated; the poster path has no
            // such hook.
            setReceiverAddressModel(addressModel);

            mReceiverAddress.setText(receiverAddressTxt);
            mReceiverInfo.setText(receiverInfoTxt);

            dialog.dismiss();
            // setOver comes after the model and text are updated, so the presenter already holds
            // the new receiver when it runs.
            mPresenter.setOver();
        });

        dialog.show();
    }

    /**
     * Empty hook for subclasses, called when a receiver comes from the dialog or a type 1 event,
     * but not from the exchange button or the clean event.
     */
    protected void setReceiverAddressModel(AddressModel addressModel) {

    }

    /**
     * 设置发布位置
     */
    private void setPosterAddress() {
        if (!AccountUtils.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        CommonAddressDialog dialog = new CommonAddressDialog(getContext());
        dialog.setOnCommonAddressClickListener((adapter, view, position) -> {
            CommonUseAddressListInfo.DataBean data = (CommonUseAddressListInfo.DataBean)
                    adapter.getData().get(position);
            AddressModel addressModel = AddressModel.toAddressModel(data);
            String posterAddressTxt = addressModel.showAddress();
            String posterInfoTxt = addressModel.showNameTel();

            mPresenter.setPosterAddressModel(addressModel);
            mPosterAddress.setText(posterAddressTxt);
            mPosterInfo.setText(posterInfoTxt);

            dialog.dismiss();
            mPresenter.setOver();
        });

        dialog.show();
    }

    @Override
    public void refreshPosterAddress(AddressModel addressModel) {
        String posterAddressTxt = addressModel.showAddress();
        String posterInfoTxt = addressModel.showNameTel();

        mPresenter.setPosterAddressModel(addressModel);
        mPosterAddress.setText(posterAddressTxt);
        mPosterInfo.setText(posterInfoTxt);
    }

    @Override
    public void onMapStatusChanged() {
        if (mPresenter == null) {
            return;
        }
    }

    @Override
    public void gotoConfirmOrderActivity() {
        Bundle bundle = new Bundle();
        // The keys carry the form number and the current poster and receiver models, which
        // putParcelable requires to be Parcelable.
        bundle.putInt("CAAF", getForm());
        bundle.putParcelable("COP", mPresenter.getPosterAddressModel());
        bundle.putParcelable("COR", mPresenter.getReceiverAddressModel());
        ConfirmOrderActivity.startActivity(getContext(), bundle);
    }

    @Override
    public void onNotifyServiceState(boolean isRunning) {
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Registering lets both onMessageEvent overloads receive posts from the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first means no further event reaches the handlers below once the presenter
        // is closed on the next line.
        EventBus.getDefault().unregister(this);
        mPresenter.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(priority = 0)
    public void onMessageEvent(ChooseAddressClickEvent event) {
        // Each subclass reports its own form through getForm, so only events tagged with the same
        // form are applied; any other event is ignored entirely, including setOver.
        if (event.getFormType() == getForm()) {
            AddressModel addressModel = event.getAddressModel();
            ReversalLocationInfo.ResultBean.PoisBean poi = addressModel.getPoisBean();
            String address = addressModel.showAddress();
            String nameAndTel = addressModel.showNameTel();
            // Address type 0 fills the poster side and 1 the receiver side, the same values
            // openSelectAddress puts under CAAT; any other type changes nothing but still reaches
            // setOver.
            switch (event.getAddressType()) {
                case 0:
                    mPresenter.setPosterAddressModel(addressModel);
                    mPosterAddress.setText(address);
                    mPosterInfo.setText(nameAndTel);

                    // A poster pick also moves the map to the POI's x and y, which requires the
                    // host activity to be a HomeActivity and the model to carry a POI with a
                    // point.
                    HomeActivity homeActivity = (HomeActivity) getActivity();
                    homeActivity.notifyMapState(poi.getPoint().getX(), poi.getPoint().getY());
                    break;
                case 1:
                    // Here the hook runs before the presenter setter, the reverse of the order in
                    // the dialog path.
                    setReceiverAddressModel(addressModel);
                    mPresenter.setReceiverAddressModel(addressModel);
                    mReceiverAddress.setText(address);
                    mReceiverInfo.setText(nameAndTel);
                    break;
            }

            mPresenter.setOver();
        }
    }

    @Subscribe(priority = 0)
    public void onMessageEvent(CleanFragmentDataEvent event) {
        // Clears both sides for every form, since this handler has no getForm check, and passes
        // null to both presenter setters.
        mReceiverInfo.setText("");
        mReceiverAddress.setText("");
        mPresenter.setReceiverAddressModel(null);
        mPosterInfo.setText("");
        mPosterAddress.setText("");
        mPresenter.setPosterAddressModel(null);
    }

    private void openSelectAddress(View v) {
        if (!AccountUtils.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        int id = v.getId();
        Bundle args = new Bundle();
        // CAAF carries the form, CNRA is true for the poster area and false for the receiver area,
        // CAABEAN carries the current model, and CAAT marks the side as 0 or 1.
        args.putInt("CAAF", getForm());
        switch (id) {
            case R.id.service_distribute_poster_space:
                args.putBoolean("CNRA", true);
                AddressModel addressModel = mPresenter.getPosterAddressModel();
                // Form 0 prefills an empty poster with the account nickname and phone, falling
                // back to a prompt string when the stored phone is empty; other forms instead pass
                // CAASA false for an empty poster.
                if (getForm() == 0) {
                    if (addressModel.isNull()) {
                        addressModel.setName(AccountUtils.getNickName());
                        addressModel.setTel(AccountUtils.getTel().length() > 0 ?
                                AccountUtils.getTel() : "点击输入手机号");
                    }
                } else {
                    if (addressModel.isNull()) {
                        args.putBoolean("CAASA", false);
                    }
                }
                args.putParcelable("CAABEAN", addressModel);
                args.putInt("CAAT", 0);
                break;
            case R.id.service_distribute_receiver_space:
                args.putBoolean("CNRA", false);
                AddressModel addressModel1 = mPresenter.getReceiverAddressModel();
                // Forms 1 and 2 prefill an empty receiver the same way; all other forms, including
                // 0, pass CAASA false for an empty receiver.
                if (getForm() == 1 || getForm() == 2) {
                    if (addressModel1.isNull()) {
                        addressModel1.setName(AccountUtils.getNickName());
                        addressModel1.setTel(AccountUtils.getTel().length() > 0 ?
                                AccountUtils.getTel() : "点击输入手机号");
                    }
                } else {
                    if (addressModel1.isNull()) {
                        args.putBoolean("CAASA", false);
                    }
                }
                args.putParcelable("CAABEAN", addressModel1);
                args.putInt("CAAT", 1);
                break;
        }
        ChooseAddressActivity.startActivity(getContext(), args);
    }

    /**
     * This class uses form 0; a subclass that overrides it changes event filtering, the CAAF
     * values sent out, and which side openSelectAddress prefills.
     */
    protected int getForm() {
        return 0;
    }

    /**
     * Sets the poster from a saved-address entry the way the dialog path does, but without a login
     * check or setOver.
     */
    public void setChoiceStartAddress(CommonUseAddressListInfo.DataBean data) {
        AddressModel addressModel = AddressModel.toAddressModel(data);
        String posterAddressTxt = addressModel.showAddress();
        String posterInfoTxt = addressModel.showNameTel();

        mPresenter.setPosterAddressModel(addressModel);
        mPosterAddress.setText(posterAddressTxt);
        mPosterInfo.setText(posterInfoTxt);
    }

    public boolean canShowStartUsual() {
        // The mReceiverInfo check stands for the whole binding, because the binder sets and clears
        // all nine fields together. Before binding the result is true; after it, the result is
        // true only when the poster info text is blank after trimming, so "  " counts as empty and
        // any visible character gives false.
        if (mReceiverInfo != null) {
            //起点展示常用地址的前提：起点为空
            return !(mPosterInfo.getText().toString().trim().length() > 0);
        } else {
            return true;
        }
    }

    private ServiceBuyFragment.Callback callback;

    public interface Callback {
        void needLogin();
    }

    public void setCallback(ServiceBuyFragment.Callback callback) {
        this.callback = callback;
    }
}
