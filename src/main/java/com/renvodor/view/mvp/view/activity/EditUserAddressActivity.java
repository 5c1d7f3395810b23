/*
 * Edits a contact address in one of two modes chosen by the launching Intent. With the "IM" flag
 * set, it changes an existing address passed under "EA"; otherwise it creates a new one from a
 * place picked on the map page. initExtraData reads the extras, initData creates the presenter,
 * initView fills the form from the passed address, and initViewListener wires the title bar, map
 * picker, default toggle and save button. The map page answers through an EventBus
 * ChooseAddressClickEvent, which stores the picked place in mAddressModel and refills the form.
 * Saving shows a loading animation and hands the data to the presenter. The contract methods
 * cancel that animation, finish the page or show a toast.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.eventbus.ChooseAddressClickEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.EditUserAddressActivityContract;
import com.renvodor.view.mvp.presenter.EditUserAddressActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.Tools.TextUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 *
 *  编辑联系人位置Activity：有时跟creat，有时跟modify两种模式
 *       通过传入跳Intent,来判断是creat还是modify模式
 */
public class EditUserAddressActivity extends BaseActivity implements EditUserAddressActivityContract.View {

    //------binded view start-------
    @BindView(R.id.edit_address_title_bar)          CommonTitleBar          mTitlebar;
    @BindView(R.id.form_loc_approximately)          RelativeLayout          mLocApproxiBlock;
    @BindView(R.id.form_loc_approximately_txt)      TextView                mApproximatelyTv;
    @BindView(R.id.form_loc_exact_txt)              EditText                mExactTv;
    @BindView(R.id.form_person_name_txt)            EditText                mPersonNameTv;
    @BindView(R.id.form_person_tel_txt)             TextView                mPersonTelTv;
    @BindView(R.id.form_person_tel_extension)       EditText                mPersonTelExtTv;
    @BindView(R.id.edit_address_save_btn)           TextView                mSaveAddressBtn;
    @BindView(R.id.form_set_default)                RelativeLayout          mSetDefaultBlock;
    /**
     * The tag on this image, "1" or "0", holds the default choice that the toggle and the modify
     * branch of save read, while mIsSetDefault mirrors it for the create branch.
     */
    @BindView(R.id.form_set_default_ico)            ImageView               mSetDefaultImg;
    @BindView(R.id.form_set_default_txt)            TextView                mSetDefaultTv;
    //------binded view end-------

    /**
     * Presenter实例
     */
    private EditUserAddressActivityContract.Presenter mPresenter;
    /**
     * 标记当前是修改or插入？
     */
    private boolean mIsModify;
    /**
     *用来出入数据的地址对象
     */
    private CommonUseAddressListInfo.DataBean mEdtAddress;
    /**
     * 地图选择回调参数：由 ChooseAddressClickEvent 传回
     */
    private AddressModel mAddressModel;
    /**
     * 是否设置为默认地址
     */
    private Integer mIsSetDefault = 0;

    /**
     * 跳转到当前页 激活当前界面
     *
     * @param bundle 对应的参数
     */
    public static void startActivity(Context context, Bundle bundle) {
        // The bundle is read back in initExtraData: "IM" picks modify mode and "EA" carries the
        // address to show and edit.
        Intent intent = new Intent(context, EditUserAddressActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 初始化数据相关
     * @param intent 接收外部参数intent
     */
    @Override
    protected void initExtraData(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing "IM" key gives false, so the page opens in create mode; a missing "EA" leaves
        // mEdtAddress null and the form empty.
        mIsModify = bundle.getBoolean("IM", false);
        mEdtAddress = bundle.getParcelable("EA");
    }
    /**
     * 初始化业务数据等相关
     * 初始化presenter实例
     */
    @Override
    protected void initData() {
        /** data init here*/
        mPresenter=new EditUserAddressActivityPresenter(this);
        // mPresenter must be set before any save click, since both save branches call it without a
        // null check.
        mPresenter.initData();
    }

    /**
     * 初始化界面和事件相关
     */
    @Override
    protected void initView() {
        /** view init here*/
        //判断当前的Action是creat还是modify
        if (mIsModify) {
            mTitlebar.getCenterTextView().setText(R.string.title_edit_address);
        } else {
            mTitlebar.getCenterTextView().setText(R.string.title_add_address);
        }

        //初始化:修改and创建公共地址心案例过来的数据
        if (mEdtAddress != null) {
            //设置文字
            mApproximatelyTv.setTextColor(ResUtils.getColor(R.color.low_black));
            mApproximatelyTv.setText(mEdtAddress.getAddress());
            mExactTv.setText(mEdtAddress.getStreetNumber());
            mPersonNameTv.setText(mEdtAddress.getName());
            mPersonTelTv.setText(mEdtAddress.getMobile());
            mPersonTelExtTv.setText(mEdtAddress.getExt());
            //默认地址如果是1，更换为橙色样式
            mIsSetDefault = mEdtAddress.getIsDefault();
            // getIsDefault is unboxed for the comparison. A value of 1 shows the selected icon in
            // orange and tags the image "1"; any other value shows the normal icon and tags it
            // "0".
            if (mIsSetDefault == 1) {
                mSetDefaultImg.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_batch_selection_selected));
                mSetDefaultTv.setTextColor(ResUtils.getColor(R.color.pre_orange));
                mSetDefaultImg.setTag("1");
            } else {
                mSetDefaultImg.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_batch_selection_normal));
                mSetDefaultTv.setTextColor(ResUtils.getColor(R.color.pre_dark));
                mSetDefaultImg.setTag("0");
            }
        }

        // 过滤掉特殊表情
        mExactTv.setFilters(TextUtils.getEmojiFilters());
        // setFilters replaces whatever input filters these two EditTexts had, and the phone and
        // extension fields are left without them.
        mPersonNameTv.setFilters(TextUtils.getEmojiFilters());
    }

    /**
     * 初始化控件监听事件
     */
    @Override
    protected void initViewListener() {

        final EditUserAddressActivity activity = this;//点击事件匿名内部类中包含外部类对象

        //标题栏点击事件
        mTitlebar.setListener((v, action, extra) -> {
            // Only title bar action 2 finishes the page; other actions are ignored.
            if (action == 2) {
                activity.finish();
            }
        });

        // 地址模糊：跳转地图选择地址页
        mLocApproxiBlock.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The picker is opened with "CAAT" set to 5, and its result comes back as a
            // ChooseAddressClickEvent handled in onMessageEvent rather than through
            // onActivityResult.
            bundle.putInt("CAAT", 5);
            ChooseAddressActivity.startActivity(activity, bundle);
        });

        // 保存地址 按钮
        mSaveAddressBtn.setOnClickListener(v -> {
            //修改公共地址
            if (mIsModify) {
                // Modify mode updates the passed mEdtAddress in place from every form field, so it
                // relies on "EA" having been supplied. The default flag is read from the image
                // tag, so tag "1" gives 1 and any other tag gives 0.
                mEdtAddress.setAddress(mApproximatelyTv.getText().toString());
                mEdtAddress.setStreetNumber(mExactTv.getText().toString());
                mEdtAddress.setName(mPersonNameTv.getText().toString());
                mEdtAddress.setMobile(mPersonTelTv.getText().toString());
                mEdtAddress.setExt(mPersonTelExtTv.getText().toString());
                mEdtAddress.setIsDefault("1".equals(mSetDefaultImg.getTag()) ? 1 : 0);
                //地图点击选择了地址，在地址模型AddressModel中出入地址dto
                if (mAddressModel != null) {
                    // Navigation address and coordinates change only when a place was picked
                    // during this visit; otherwise the values already in mEdtAddress are kept.
                    mEdtAddress.setNavAddress(mAddressModel.getPoisBean().getAddr());
                    mEdtAddress.setLatitude(mAddressModel.getPoisBean().getPoint().getX());
                    mEdtAddress.setLongitude(mAddressModel.getPoisBean().getPoint().getY());
                }
                //请求后台
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(activity);
                // The loading animation shown just before stays up until onRequestComplete cancels
                // it.
                mPresenter.modifyCommonAddress(mEdtAddress);
            } else {
                //添加公共地址，前提地图点击选择了地址
                if (mAddressModel == null) {
                    // Create mode requires a map pick: without one the tap does nothing, with no
                    // message and no loading animation.
                    return;
                }
                // Form text overwrites what onMessageEvent copied onto the picked AddressModel,
                // and the default choice travels separately as mIsSetDefault.
                mAddressModel.setTel(mPersonTelTv.getText().toString());
                mAddressModel.setmTelExtension(mPersonTelExtTv.getText().toString());
                mAddressModel.setName(mPersonNameTv.getText().toString());
                mAddressModel.setAddressDetail(mExactTv.getText().toString());
                //请求后台
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(activity);
                //请求创建
                mPresenter.saveCommonAddress(mAddressModel, mIsSetDefault);
            }
        });

        // 设置成默认地址：按钮设置
        mSetDefaultBlock.setOnClickListener(v -> {
            // The toggle flips on the image tag and keeps tag, icon, text colour and mIsSetDefault
            // in step: a tag of "0" becomes "1", and anything other than "0" becomes "0".
            if ("0".equals(mSetDefaultImg.getTag())) {
                mSetDefaultImg.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_batch_selection_selected));
                mSetDefaultTv.setTextColor(ResUtils.getColor(R.color.pre_orange));
                mSetDefaultImg.setTag("1");
                mIsSetDefault = 1;
            } else {
                mSetDefaultImg.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_batch_selection_normal));
                mSetDefaultTv.setTextColor(ResUtils.getColor(R.color.pre_dark));
                mSetDefaultImg.setTag("0");
                mIsSetDefault = 0;
            }
        });
    }

    @Override
    protected void process() {
        // Further start-up work is left to the presenter.
        mPresenter.process();
    }


    // -------------------实现的抽象方法---------------------
    /**
     * 保存地址成功，关闭页面
     */
    @Override
    public void onSaveCommonAddressComplete() {
        // Closing on success returns to the page that opened this one.
        finish();
    }

    /**
     * 请求完成事件
     */
    @Override
    public void onRequestComplete() {
        // Cancels the shared loading animation started by either save branch.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    /**
     * 展示信息
     * @param msg String信息文本内容
     */
    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }


    /**
     * Priority 100 delivers the event here before lower-priority subscribers. cancelEventDelivery
     * below then stops it reaching them, which EventBus allows only in the posting thread, so this
     * handler keeps the default thread mode.
     */
    @Subscribe(priority = 100)
    public void onMessageEvent(ChooseAddressClickEvent clickEvent) {
        // The picked place replaces the whole form, including any name and phone already typed.
        // The location line shows the POI name, while save stores getAddr as the navigation
        // address.
        mAddressModel = clickEvent.getAddressModel();
        mApproximatelyTv.setTextColor(ResUtils.getColor(R.color.low_black));
        mApproximatelyTv.setText(mAddressModel.getPoisBean().getName());
        mExactTv.setText(mAddressModel.getAddressDetail());
        mPersonNameTv.setText(mAddressModel.getName());
        mPersonTelTv.setText(mAddressModel.getTel());
        mPersonTelExtTv.setText(mAddressModel.getmTelExtension());
        //终止消息传递
        EventBus.getDefault().cancelEventDelivery(clickEvent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the page receiving picker events
        // for its whole life, including while the picker page is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no event is delivered to a page being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_edit_address;
    }
}
