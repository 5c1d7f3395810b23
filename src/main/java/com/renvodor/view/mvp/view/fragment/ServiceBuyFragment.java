/*
 * Form for a self-purchase order, kept as a poster (sender) address and a receiver address. Each
 * address can be filled from the common-address dialog, the address chooser, or the shop search;
 * the last two report back through EventBus events handled here. Every choice is stored in the
 * presenter and mirrored into the text views. Receiver coordinates are copied into
 * Constant.MAP_CHOOSE_LAT/LON, the centre the shop search uses. Registration made in onCreate is
 * dropped in onDestroyView, where the presenter is also closed.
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
import com.renvodor.view.eventbus.ChooseShopClickEvent;
import com.renvodor.view.eventbus.CleanFragmentDataEvent;
import com.renvodor.view.mvp.BaseFragment;
import com.renvodor.view.mvp.contract.DistributeFragmentContract;
import com.renvodor.view.mvp.contract.INotifyServiceState;
import com.renvodor.view.mvp.presenter.DistributeFragmentPresenter;
import com.renvodor.view.mvp.view.activity.ChooseAddressActivity;
import com.renvodor.view.mvp.view.activity.ConfirmOrderActivity;
import com.renvodor.view.mvp.view.activity.HomeActivity;
import com.renvodor.view.mvp.view.activity.LoginActivity;
import com.renvodor.view.mvp.view.activity.SearchShopActivity;
import com.renvodor.view.mvp.view.dialog.CommonAddressDialog;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.constant.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceBuyFragment extends BaseFragment implements DistributeFragmentContract.View, INotifyServiceState, View.OnClickListener {
    /**
     * Owns the poster and receiver AddressModels; the text views only display them.
     */
    protected DistributeFragmentContract.Presenter mPresenter;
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

    private Callback callback;


    @Override
    protected void initData() {
        // Every handler below dereferences the presenter, so it must exist before any listener
        // fires.
        mPresenter = new DistributeFragmentPresenter(this);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.fragment_service_buy;
    }

    @Override
    protected void initView() {
        mPosterAddress.setText("");
        mPosterInfo.setText("");
        mReceiverAddress.setText("");
        mReceiverInfo.setText("");
    }

    @Override
    protected void initViewListener() {
        mPosterCommonAddress.setOnClickListener(this);
        mReceiverCommonAddress.setOnClickListener(this);
        // The poster area goes to setBuyData rather than this fragment's onClick, so tapping it
        // opens the shop search instead of the address chooser.
        mPosterSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBuyData();
            }
        });
        mReceiverSpace.setOnClickListener(this);
        mExchangeBtn.setOnClickListener(this);
    }

    /**
     * 自购：打开附近门店搜索页
     */
    private void setBuyData() {
        if (!AccountUtils.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        Bundle bundle = new Bundle();
        // "CAAF" 2 matches getForm, and "CAAT" 0 is the poster slot, the same values
        // openSelectAddress uses for the poster.
        bundle.putInt("CAAF", 2);
        bundle.putInt("CAAT", 0);
        Intent intent = new Intent(getActivity(), SearchShopActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.service_distribute_exchange:
                changeAddress();
                break;
            case R.id.service_distribute_poster_common_address:
                //发单地址选择地址簿中
                setPosterAddress();
                break;
            case R.id.service_distribute_receiver_common_address:
                //收单地址选择地址簿中
                setReceiverAddress();
                break;
            case R.id.service_distribute_receiver_space:
                openSelectAddress(view);
                break;
        }
    }

    /**
     * 切换发单地址与收单地址
     */
    private void changeAddress() {
        // Swaps the two models in the presenter, then the texts, so that each side shows what the
        // other showed.
        AddressModel addressModelPoster = mPresenter.getPosterAddressModel();
        AddressModel addressModelReceiver = mPresenter.getReceiverAddressModel();

        // The empty flags are read before the presenter setters run and written back afterwards,
        // so each model keeps the empty state it had.
        boolean isReceiverNull = addressModelReceiver.isNull();
        boolean isPosterNull = addressModelPoster.isNull();

        mPresenter.setPosterAddressModel(addressModelReceiver);
        mPresenter.setReceiverAddressModel(addressModelPoster);
        // The new receiver also becomes the centre for the nearby shop search.
        if (!isPosterNull) {
            // The map centre moves only when the new receiver is a real address; an empty former
            // poster leaves the centre unchanged.
            setReceiverAddressModel(addressModelPoster);
        }

        if (isPosterNull) {
            addressModelPoster.setNull(true);
        }
        if (isReceiverNull) {
            addressModelReceiver.setNull(true);
        }

        String receiverAddress = addressModelPoster.showAddress();
        String receiverNameTel = addressModelPoster.showNameTel();

        mReceiverAddress.setText(receiverAddress);
        mReceiverInfo.setText(receiverNameTel);

        String posterAddress = addressModelReceiver.showAddress();
        String posterNameTel = addressModelReceiver.showNameTel();

        mPosterAddress.setText(posterAddress);
        mPosterInfo.setText(posterNameTel);

    }

    /**
     * Login gate, then a dialog pick. The pick stores the receiver, moves the map centre, updates
     * the text, closes the dialog and calls setOver last.
     */
    private void setReceiverAddress() {
        //检查登录状态
        if (!AccountUtils.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        CommonAddressDialog mDialog = new CommonAddressDialog(getContext());
        mDialog.setOnCommonAddressClickListener((adapter, view, position) -> {
            AddressModel addressModel = AddressModel.toAddressModel((CommonUseAddressListInfo.DataBean) adapter.getData().get(position));

            String receiverAddress = addressModel.showAddress();
            String receiverNameTel = addressModel.showNameTel();

            mPresenter.setReceiverAddressModel(addressModel);
            setReceiverAddressModel(addressModel);

            mReceiverAddress.setText(receiverAddress);
            mReceiverInfo.setText(receiverNameTel);
            mDialog.dismiss();

            mPresenter.setOver();

        });
        mDialog.show();
    }

    /**
     * 以收单地址的经纬度作为地图选择点
     */
    protected void setReceiverAddressModel(AddressModel addressModel) {
        // X is read as latitude and Y as longitude, matching how SearchShopFragment.searchCall
        // fills PointBean.
        Constant.MAP_CHOOSE_LAT = addressModel.getPoisBean().getPoint().getX();
        Constant.MAP_CHOOSE_LON = addressModel.getPoisBean().getPoint().getY();
        //地址无经纬度时使用用户位置
        if (Constant.MAP_CHOOSE_LAT == 0) {
            Constant.MAP_CHOOSE_LAT = Constant.USER_LAT;
            Constant.MAP_CHOOSE_LON = Constant.USER_LON;
        }
    }

    /**
     * Same flow as setReceiverAddress, except that the poster choice does not move the search
     * centre.
     */
    private void setPosterAddress() {
        if (!AccountUtils.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        CommonAddressDialog mDialog = new CommonAddressDialog(getContext());
        mDialog.setOnCommonAddressClickListener((adapter, view, position) -> {
            AddressModel addressModel = AddressModel.toAddressModel((CommonUseAddressListInfo.DataBean) adapter.getData().get(position));

            String posterAddress = addressModel.showAddress();
            String posterNameTel = addressModel.showNameTel();

            mPresenter.setPosterAddressModel(addressModel);

            mPosterAddress.setText(posterAddress);
            mPosterInfo.setText(posterNameTel);
            mDialog.dismiss();

            mPresenter.setOver();
        });

        mDialog.show();
    }

    @Override
    public void refreshPosterAddress(AddressModel address) {
        String posterAddress = address.showAddress();
        String posterNameTel = address.showNameTel();

        mPresenter.setPosterAddressModel(address);

        mPosterAddress.setText(posterAddress);
        mPosterInfo.setText(posterNameTel);
    }

    @Override
    public void onMapStatusChanged() {
        if (mPresenter == null) {
            return;
        }
    }

    @Override
    public void onNotifyServiceState(boolean isOpenService) {

    }

    @Override
    protected void process() {
    }

    @Override
    public void showMessage(String string) {
    }

    /**
     * Hands the form type and both models to the confirm page under "COP" and "COR".
     */
    @Override
    public void gotoConfirmOrderActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("CAAF", getForm());
        bundle.putParcelable("COP", mPresenter.getPosterAddressModel());
        bundle.putParcelable("COR", mPresenter.getReceiverAddressModel());
        ConfirmOrderActivity.startActivity(getContext(), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions are active from creation until onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mPresenter.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 选择地址的结果
     */
    @Subscribe(priority = 0)
    public void onMessageEvent(ChooseAddressClickEvent event) {
        // Events carrying another form type are ignored, so only choices made for getForm() are
        // applied.
        if (event.getFormType() == getForm()) {

            AddressModel model = event.getAddressModel();
            ReversalLocationInfo.ResultBean.PoisBean bean = model.getPoisBean();
            String address = model.showAddress();
            //地址信息
            String curAddress2 = address;
            //姓名 电话号码
            String posterInfo2 = model.showNameTel();
            // Type 0 fills the poster, type 1 the receiver; any other type changes nothing but
            // still reaches setOver.
            switch (event.getAddressType()) {
                case 0: {
                    mPresenter.setPosterAddressModel(model);
                    mPosterAddress.setText(curAddress2);
                    mPosterInfo.setText(posterInfo2);
                    //通知地图刷新到该地址
                    ((HomeActivity) getActivity()).notifyMapState(bean.getPoint().getX(), bean.getPoint().getY());
                    break;
                }
                case 1: {
                    // For the receiver, the search centre is moved before the model is stored.
                    setReceiverAddressModel(model);
                    mPresenter.setReceiverAddressModel(model);
                    mReceiverAddress.setText(curAddress2);
                    mReceiverInfo.setText(posterInfo2);
                    break;
                }
                default:
                    break;
            }
            mPresenter.setOver();
        }
    }

    @Subscribe(priority = 0)
    public void onMessageEvent(CleanFragmentDataEvent event) {
        // Empties both texts and both presenter models.
        mReceiverInfo.setText("");
        mReceiverAddress.setText("");
        mPresenter.setReceiverAddressModel(null);

        mPosterInfo.setText("");
        mPosterAddress.setText("");
        mPresenter.setPosterAddressModel(null);
    }

    /**
     * Builds the chooser bundle. "CNRA" is true for the poster and false for the receiver. With
     * getForm() 2, an empty receiver is prefilled with the user's nickname and phone; an empty
     * poster is not prefilled and instead gets "CAASA" false.
     */
    private void openSelectAddress(View view) {
        //检查登录状态，跳转登陆页面
        if (!AccountUtils.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        int viewId = view.getId();

        Bundle bundle = new Bundle();
        bundle.putInt("CAAF", getForm());
        if (viewId == R.id.service_distribute_poster_space) {
            bundle.putBoolean("CNRA", true);
            //发单地址
            AddressModel addressModel = mPresenter.getPosterAddressModel();
            if (getForm() == 0) {
                if (addressModel.isNull()) {
                    addressModel.setName(AccountUtils.getNickName());
                    String tel = AccountUtils.getTel();
                    // With no stored phone, a prompt string is shown in its place.
                    addressModel.setTel(tel.length() > 0 ? tel : "点击输入手机号");
                }
            } else if (addressModel.isNull()) {
                bundle.putBoolean("CAASA", false);
            }
            bundle.putParcelable("CAABEAN", addressModel);
            bundle.putInt("CAAT", 0);
        } else if (viewId == R.id.service_distribute_receiver_space) {
            bundle.putBoolean("CNRA", false);
            //收单地址
            AddressModel addressModel2 = mPresenter.getReceiverAddressModel();
            //表单类型为1或2时，空地址默认填入用户信息
            if (getForm() == 1 || getForm() == 2) {
                if (addressModel2.isNull()) {
                    addressModel2.setName(AccountUtils.getNickName());
                    String tel = AccountUtils.getTel();
                    addressModel2.setTel(tel.length() > 0 ? tel : "点击输入手机号");
                }
            } else if (addressModel2.isNull()) {
                bundle.putBoolean("CAASA", false);
            }
            bundle.putParcelable("CAABEAN", addressModel2);
            bundle.putInt("CAAT", 1);
        }
        ChooseAddressActivity.startActivity(getContext(), bundle);

    }


    /**
     * Same effect as a receiver pick in the dialog, but without a dialog and without calling
     * setOver.
     */
    public void setChoiceReceiverAddress(CommonUseAddressListInfo.DataBean model) {
        AddressModel addressModel = AddressModel.toAddressModel(model);

        String addressReceiver = addressModel.showAddress();
        String receiverNameTel = addressModel.showNameTel();

        mPresenter.setReceiverAddressModel(addressModel);
        setReceiverAddressModel(addressModel);

        mReceiverAddress.setText(addressReceiver);
        mReceiverInfo.setText(receiverNameTel);

    }

    /**
     * True before the views are bound, or when the receiver info is blank after trimming; for
     * example "  " gives true.
     */
    public boolean canShowReceiverUsual() {
        if (mReceiverInfo == null) {
            return true;
        }
        return mReceiverInfo.getText().toString().trim().length() > 0 ? false : true;
    }

    /**
     * 选择门店的结果
     */
    @Subscribe(priority = 0)
    public void onMessageEvent(ChooseShopClickEvent event) {
        // The address detail is cleared, and the info line shows the shop type instead of a name
        // and phone.
        AddressModel model = event.getAddressModel();
        model.setAddressDetail("");
        //设置发单地址
        mPresenter.setPosterAddressModel(model);
        ReversalLocationInfo.ResultBean.PoisBean bean = model.getPoisBean();
        //地址信息
        String curAddress2 = model.showAddress();
        //门店类型
        String posterInfo2 = event.getShopType();

        mPosterAddress.setText(curAddress2);
        mPosterInfo.setText(posterInfo2);
        //通知地图刷新到该地址
        ((HomeActivity) getActivity()).notifyMapState(bean.getPoint().getX(), bean.getPoint().getY());

        // Stops subscribers with lower priority from receiving this event. EventBus allows this
        // only in a posting-thread subscriber, which is the default for @Subscribe.
        EventBus.getDefault().cancelEventDelivery(event);
        mPresenter.setOver();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void needLogin();
    }

    /**
     * The value sent as "CAAF" and compared against incoming ChooseAddressClickEvents; subclasses
     * may override it.
     */
    protected int getForm() {
        return 2;
    }
}
