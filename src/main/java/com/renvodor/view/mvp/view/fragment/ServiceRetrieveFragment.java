/*
 * Lets the user fill in a sender ("poster") address and a receiver address for the retrieval
 * service, keeping both AddressModel objects in a DistributeFragmentPresenter and showing them in
 * two pairs of TextViews. An address can arrive from a common-address dialog, from
 * ChooseAddressActivity through a ChooseAddressClickEvent on the EventBus, or through
 * setChoiceReceiverAddress called from outside. On each of these paths the presenter is updated
 * before the labels. The fragment registers on the EventBus in onCreate, and in onDestroyView it
 * unregisters and closes the presenter. The form code from getForm is written into every launch
 * bundle, and incoming events that carry a different form code are ignored.
 */
package com.renvodor.view.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * @description: 服务回收 页面
 */

public class ServiceRetrieveFragment extends BaseFragment implements DistributeFragmentContract.View,INotifyServiceState,View.OnClickListener{


    /**
     * Tap area that opens ChooseAddressActivity for the sender. onClick tells it apart from the
     * receiver area by view id.
     */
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
     * Holds both address models. It is created in initData, so it stays null until then, and every
     * method that uses it depends on initData having run first.
     */
    protected DistributeFragmentContract.Presenter mPresenter;
    private ServiceBuyFragment.Callback callback;


    public void setCallback(ServiceBuyFragment.Callback cb){
        callback = cb;
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.fragment_service_retrieve;
    }

    @Override
    protected void initData() {
        // The presenter receives this fragment as the contract's View, so it can call back
        // refreshPosterAddress and gotoConfirmOrderActivity.
        mPresenter = new DistributeFragmentPresenter(this);
    }

    @Override
    protected void initView() {
        // All four labels start empty, and canShowReceiverUsual reads that empty receiver info
        // label as no receiver chosen yet.
        mPosterAddress.setText("");
        mPosterInfo.setText("");
        mReceiverAddress.setText("");
        mReceiverInfo.setText("");
    }

    @Override
    protected void initViewListener() {
        // All five clickable views share one listener, and onClick picks the action by view id.
        mPosterCommonAddress.setOnClickListener(this);
        mReceiverCommonAddress.setOnClickListener(this);
        mPosterSpace.setOnClickListener(this);
        mReceiverSpace.setOnClickListener(this);
        mExchangeBtn.setOnClickListener(this);
    }

    @Override
    protected void process() {

    }

    @Override
    public void onClick(View v) {
        // Both tap areas go to openSelectAddress, which checks the id again to decide between
        // sender and receiver.
        switch (v.getId()){
            case R.id.service_distribute_exchange://切换寄件地址和收件地址
                changeAddress();
                break;
            case R.id.service_distribute_poster_common_address://选择常用寄件地址
                setPosterAddress();
                break;
            case R.id.service_distribute_poster_space://选择寄件地址选择模块
                openSelectAddress(v);
                break;
            case R.id.service_distribute_receiver_common_address://选择常用收件地址
                setReceiverAddress();
                break;
            case R.id.service_distribute_receiver_space://选择收件地址选择模块
                openSelectAddress(v);
                break;
            default:
                break;
        }

    }

    /**
     * 进行地址的切换 寄件地址改为收件地址 收件地址改为寄件地址
     */
    private void changeAddress(){
        // The null flags are read before the models are swapped in the presenter and set again
        // afterwards, so a model that was empty stays marked empty in its new role.
        AddressModel posterAddress = mPresenter.getPosterAddressModel();
        AddressModel receiverAddress = mPresenter.getReceiverAddressModel();
        boolean isNullReceiver = receiverAddress.isNull();
        boolean isNullPoster = posterAddress.isNull();
        mPresenter.setPosterAddressModel(receiverAddress);
        mPresenter.setReceiverAddressModel(posterAddress);
        if (isNullPoster){
            posterAddress.setNull(true);
        }
        if (isNullReceiver){
            receiverAddress.setNull(true);
        }
        // After the swap the local names keep their old roles: the former sender model is now the
        // receiver, so it fills the receiver labels, and the former receiver fills the sender
        // labels.
        String text = posterAddress.showAddress();
        String infoText = posterAddress.showNameTel();
        mReceiverAddress.setText(text);
        mReceiverInfo.setText(infoText);
        text = receiverAddress.showAddress();
        infoText = receiverAddress.showNameTel();
        mPosterAddress.setText(text);
        mPosterInfo.setText(infoText);
    }

    /**
     * 设置收件地址
     */
    private void setReceiverAddress(){
        // A user who is not logged in is sent to LoginActivity and no dialog opens. The same check
        // guards setPosterAddress and openSelectAddress.
        if (!AccountUtils.isLogin()){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        CommonAddressDialog commonAddressDialog = new CommonAddressDialog(getContext());
        commonAddressDialog.setOnCommonAddressClickListener(new CommonAddressDialog.OnCommonAddressClickListener() {
            @Override
            public void onCommonAddressClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the dialog's adapter holds CommonUseAddressListInfo.DataBean
                // rows. The tapped row is converted into an AddressModel.
                CommonUseAddressListInfo.DataBean dataBean = (CommonUseAddressListInfo.DataBean) adapter.getData().get(position);
                AddressModel addressModel = AddressModel.toAddressModel(dataBean);
                String address = addressModel.showAddress();
                String info = addressModel.showNameTel();
                mPresenter.setReceiverAddressModel(addressModel);
                // This hook is empty here and can be overridden to react to a new receiver.
                setReceiverAddressModel(addressModel);
                mReceiverAddress.setText(address);
                mReceiverInfo.setText(info);
                commonAddressDialog.dismiss();
                // setOver is called only after the presenter already holds the new model, on both
                // the dialog path and the event path.
                mPresenter.setOver();
            }
        });
        commonAddressDialog.show();
    }

    /**
     * 设置寄件地址
     */
    private void setPosterAddress(){
        if (!AccountUtils.isLogin()){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        CommonAddressDialog commonAddressDialog = new CommonAddressDialog(getContext());
        commonAddressDialog.setOnCommonAddressClickListener(new CommonAddressDialog.OnCommonAddressClickListener() {
            @Override
            public void onCommonAddressClick(BaseQuickAdapter adapter, View view, int position) {
                CommonUseAddressListInfo.DataBean dataBean = (CommonUseAddressListInfo.DataBean) adapter.getData().get(position);
                AddressModel addressModel = AddressModel.toAddressModel(dataBean);
                String address = addressModel.showAddress();
                String info = addressModel.showNameTel();
                mPresenter.setPosterAddressModel(addressModel);
                mPosterAddress.setText(address);
                mPosterInfo.setText(info);
                commonAddressDialog.dismiss();
                mPresenter.setOver();
            }
        });
        commonAddressDialog.show();
    }

    @Override
    public void refreshPosterAddress(AddressModel addressModel) {
        // Updates the presenter and the sender labels only. Unlike the event path, it does not
        // call setOver and does not move the map.
        String address = addressModel.showAddress();
        String info = addressModel.showNameTel();
        mPresenter.setPosterAddressModel(addressModel);
        mPosterAddress.setText(address);
        mPosterInfo.setText(info);
    }

    @Override
    public void onMapStatusChanged() {
        if (mPresenter == null){
            return;
        }
    }

    @Override
    public void gotoConfirmOrderActivity() {
        // The bundle carries the form code under CAAF and the presenter's current sender and
        // receiver models as parcelables under COP and COR.
        Bundle bundle = new Bundle();
        bundle.putInt("CAAF",getForm());
        bundle.putParcelable("COP", mPresenter.getPosterAddressModel());
        bundle.putParcelable("COR", mPresenter.getReceiverAddressModel());
        ConfirmOrderActivity.startActivity(getContext(),bundle);
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void onNotifyServiceState(boolean isServicePoi) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with unregister in onDestroyView, because both subscribers
        // write to bound views that no longer exist after that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The presenter is closed together with the view.
        mPresenter.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Subscribe(priority = 0)
    public void onMessageEvent(ChooseAddressClickEvent event){
        // Events tagged with another form code are skipped. Address type 0 updates the sender, 1
        // updates the receiver, and any other value only reaches setOver.
        if (event.getFormType() == getForm()){
            //收到选择地址事件
            AddressModel addressModel = event.getAddressModel();
            ReversalLocationInfo.ResultBean.PoisBean poisBean = addressModel.getPoisBean();
            String address = addressModel.showAddress();
            String info = addressModel.showNameTel();
            switch (event.getAddressType()){
                case 0://寄件地址
                    mPresenter.setPosterAddressModel(addressModel);
                    mPosterAddress.setText(address);
                    mPosterInfo.setText(info);
                    //地图上显示
                    ((HomeActivity) getActivity()).notifyMapState(poisBean.getPoint().getX(),poisBean.getPoint().getY());
                    break;
                case 1://收件地址
                    setReceiverAddressModel(addressModel);
                    mPresenter.setReceiverAddressModel(addressModel);
                    mReceiverAddress.setText(address);
                    mReceiverInfo.setText(info);
                    break;
                default:
                    break;
            }
            mPresenter.setOver();
        }
    }

    @Subscribe(priority = 0)
    public void onMessageEvent(CleanFragmentDataEvent event){
        //收到界面数据清除事件，去除表单数据
        mReceiverInfo.setText("");
        mReceiverAddress.setText("");
        mPresenter.setReceiverAddressModel(null);
        mPosterInfo.setText("");
        mPosterAddress.setText("");
        mPresenter.setPosterAddressModel(null);
    }

    /**
     * Builds the ChooseAddressActivity bundle. CAAF holds the form code, CNRA is true for the
     * sender, CAABEAN holds the current model, and CAAT is 0 or 1, matching the address type later
     * read from the event. An empty model gets the nickname and phone prefilled (or prompt text
     * when no phone is stored) for the sender on form 0 and for the receiver on forms 1 and 2. In
     * any other case CAASA is set to false. With form 1, an empty sender gets CAASA false and an
     * empty receiver gets prefilled.
     */
    private void openSelectAddress(View v){
        if (!AccountUtils.isLogin()){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        int id = v.getId();
        Bundle bundle = new Bundle();
        bundle.putInt("CAAF",getForm());
        if (id == R.id.service_distribute_poster_space){
            bundle.putBoolean("CNRA",true);
            AddressModel addressModel = mPresenter.getPosterAddressModel();
            if (getForm() == 0) {
                if (addressModel.isNull()) {
                    addressModel.setName(AccountUtils.getNickName());
                    addressModel.setTel(AccountUtils.getTel().length() > 0 ? AccountUtils.getTel() : "点击输入手机号");
                }
            }else if (addressModel.isNull()){
                bundle.putBoolean("CAASA",false);
            }
            bundle.putParcelable("CAABEAN", addressModel);
            bundle.putInt("CAAT",0);
        }else if (id == R.id.service_distribute_receiver_space){
            bundle.putBoolean("CNRA",false);
            AddressModel addressModel = mPresenter.getReceiverAddressModel();
            //表单 1 和 2 优先填入用户昵称和手机号
            if (getForm() == 1 || getForm() == 2){
                if (addressModel.isNull()){
                    addressModel.setName(AccountUtils.getNickName());
                    addressModel.setTel(AccountUtils.getTel().length() > 0 ? AccountUtils.getTel() : "点击输入手机号");
                }
            }else if (addressModel.isNull()){
                bundle.putBoolean("CAASA",false);
            }
            bundle.putParcelable("CAABEAN", addressModel);
            bundle.putInt("CAAT",1);
        }
        ChooseAddressActivity.startActivity(getContext(),bundle);
    }


    /**
     * Lets an outside caller set the receiver from a common-address row. Unlike the dialog path,
     * it does not call setOver.
     */
    public void setChoiceReceiverAddress(CommonUseAddressListInfo.DataBean dataBean) {
        AddressModel addressModel = AddressModel.toAddressModel(dataBean);
        String address = addressModel.showAddress();
        String info = addressModel.showNameTel();
        mPresenter.setReceiverAddressModel(addressModel);
        setReceiverAddressModel(addressModel);
        mReceiverAddress.setText(address);
        mReceiverInfo.setText(info);
    }

    /**
     * This hook does nothing here. Subclasses can override it, and it runs on every receiver
     * update except the exchange and the clear event.
     */
    protected void setReceiverAddressModel(AddressModel addressModel){

    }

    /**
     * Returns true when the receiver info label is empty after trimming, or when views are unbound
     * (field null). A label holding only spaces counts as empty.
     */
    public boolean canShowReceiverUsual(){
        if (mReceiverInfo != null){
            String str = mReceiverInfo.getText().toString().trim();
            if (str.length() > 0){
                return false;
            }else {
                return true;
            }
        }
        return true;
    }

    public interface Callback{
        void needLogin();
    }

    /**
     * Form code 1 tags every outgoing bundle, filters incoming address events, and selects the
     * receiver prefill branch in openSelectAddress.
     */
    private int getForm(){
        return 1;
    }
}
