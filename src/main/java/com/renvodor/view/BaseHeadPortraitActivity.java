/*
 * Shows the account profile and edits nickname, sex and avatar through two presenters: one fetches
 * account info and changes sex and portrait, the other changes the nickname. The page has three
 * exclusive panels switched by showPanel. Every completion callback calls getAccountInfo again, so
 * the shown fields are rebuilt through refreshAccountInfo rather than from the values the user
 * typed. afterViews must run after the view fields are set, since showPanel and refreshAccountInfo
 * dereference them.
 */
package com.renvodor.view;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvodor.base.CircleImageView;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.glide.ImageLoader;
import com.renvodor.view.mvp.contract.ResetNickNameActivityContract;
import com.renvodor.view.mvp.contract.UserInformationActivityContract;
import com.renvodor.view.mvp.presenter.ResetNickNameActivityPresenter;
import com.renvodor.view.mvp.presenter.UserInformationActivityPresenter;
import com.renvodor.view.utils.ResUtils;

/**
 * 个人资料：头像、昵称、性别、手机号与实名状态；昵称、性别两个面板与换头像经程序的用户资料接口
 */
public class BaseHeadPortraitActivity extends AppCompatActivity implements UserInformationActivityContract.View,
        ResetNickNameActivityContract.View {

    /**
     * Request code for the image picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int PICK_PORTRAIT = 1;

    RelativeLayout portraitLayout;
    CircleImageView avatar;
    LinearLayout headPortrait_layout;
    RelativeLayout nickname;
    TextView nickName;
    LinearLayout fixNickName_layout;
    EditText et_nickname;
    Button btn_nicknamesure;
    LinearLayout nickName_backLayout;
    RelativeLayout sexLayout;
    TextView tv_sex;
    LinearLayout setSexLayout;
    LinearLayout setSexLayout1;
    LinearLayout sexLayout4;
    CheckBox cb_male;
    CheckBox cb_female;
    Button btn_fixsexok;
    LinearLayout fixSex_backLayout;
    TextView tv_headerInfo_tel;
    TextView tv_head_isyanzheng;
    RelativeLayout rl_head_shenfenyanzheng;
    LinearLayout backLayout;

    private final UserInformationActivityPresenter presenter = new UserInformationActivityPresenter(this);
    private final ResetNickNameActivityPresenter nicknamePresenter = new ResetNickNameActivityPresenter(this);

    {
        // Instance initializers run in source order after the field initializers above, so both
        // presenters already exist here and initData runs during construction, before any view is
        // bound.
        nicknamePresenter.initData();
    }

    {
        presenter.initData();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void afterViews() {
        showPanel(headPortrait_layout);
        presenter.getAccountInfo();
    }

    /**
     * Shows only the panel passed in and hides the other two; a layout not in this array hides all
     * three.
     */
    private void showPanel(LinearLayout panel) {
        for (LinearLayout layout : new LinearLayout[]{headPortrait_layout, fixNickName_layout, setSexLayout}) {
            layout.setVisibility(layout == panel ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void refreshAccountInfo(AccountInfo.DataBean info) {
        nickName.setText(info.getNickName());
        // Sex codes map 1 to male and 2 to female, and anything else, such as 0, to the
        // undisclosed label.
        tv_sex.setText(info.getSex() == 1 ? "男" : info.getSex() == 2 ? "女" : "保密");
        tv_headerInfo_tel.setText(info.getLoginName());
        tv_head_isyanzheng.setText(info.getIsValidate() == 1 ? ResUtils.getString(R.string.verify_succeed) : "未认证");
        // Null or empty URLs skip loading, so the avatar keeps whatever image it already shows.
        if (!TextUtils.isEmpty(info.getHeadPic())) {
            ImageLoader.loadImageByUrl(this, avatar, info.getHeadPic());
        }
    }

    void onPortraitClick(View view) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PORTRAIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Intent can be null when the picker is cancelled, so the URI is read only
        // when an Intent came back.
        Uri uri = data == null ? null : data.getData();
        if (requestCode == PICK_PORTRAIT && resultCode == RESULT_OK && uri != null) {
            presenter.modifyPortrait(uri);
        }
    }

    void onBackClick(View view) {
        finish();
    }

    void onNicknameClick(View view) {
        // Prefills the editor with the displayed nickname so the user edits it rather than
        // retyping it.
        et_nickname.setText(nickName.getText());
        showPanel(fixNickName_layout);
    }

    void onNicknameBackClick(View view) {
        showPanel(headPortrait_layout);
    }

    void onNicknameSureClick(View view) {
        // The trimmed text is sent as is; an empty string is not filtered here.
        nicknamePresenter.modifyNickname(et_nickname.getText().toString().trim());
    }

    @Override
    public void onModifyNicknameComplete() {
        showPanel(headPortrait_layout);
        presenter.getAccountInfo();
    }

    void onSexClick(View view) {
        // Checks the box that matches the shown label; for the undisclosed label both boxes start
        // unchecked.
        cb_male.setChecked("男".contentEquals(tv_sex.getText()));
        cb_female.setChecked("女".contentEquals(tv_sex.getText()));
        showPanel(setSexLayout);
    }

    void onFixSexBackClick(View view) {
        showPanel(headPortrait_layout);
    }

    /**
     * The two boxes act as a pair: choosing one clears the other.
     */
    void onFixSexOneClick(View view) {
        cb_male.setChecked(true);
        cb_female.setChecked(false);
    }

    void onFixSexFourClick(View view) {
        cb_male.setChecked(false);
        cb_female.setChecked(true);
    }

    void onFixSexOkClick(View view) {
        // With neither box checked a toast asks for a choice and nothing is sent; otherwise male
        // sends 0 and female sends 1.
        if (cb_male.isChecked() || cb_female.isChecked()) {
            presenter.modifySex(cb_male.isChecked() ? 0 : 1);
        } else {
            showMessage("请选择性别");
        }
    }

    @Override
    public void onModifySexComplete() {
        showPanel(headPortrait_layout);
        presenter.getAccountInfo();
    }

    @Override
    public void onModifyPortraitComplete() {
        presenter.getAccountInfo();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }
}
