/*
 * Builds a guide dialog whose layout depends on its type: type 0 has a single next button, and
 * type 1 has negative and positive buttons. Callers fill a CommonTemplateDialogBuilder and call
 * build. The dialog keeps that builder and reads the image, texts, button names and click
 * listeners from it in onCreate and the methods it calls, so builder changes made after build but
 * before the dialog is first shown still take effect. Only the close button's visibility is copied
 * at build time.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvodor.view.R;

/*
* 公共模板引导弹窗
* */
public class CommonTemplateDialog extends AppCompatDialog {
    /**
     * Set by the builder's build method. initView reads it to decide whether the close icon is
     * shown.
     */
    private boolean showClose=false;//是否显示关闭按钮

    /**
     * Read once from the builder in the constructor. It selects the layout, the view ids and the
     * listeners.
     */
    private int mDialogType;
    private ImageView mImg;
    private TextView mTitle;
    private TextView mTitleHint;
    private TextView mNextBtn;
    private ImageView mClose;

    private TextView mNegativeBtn;
    private TextView mPositiveBtn;
    private CommonTemplateDialogBuilder mBuilder;
    public interface NegativeClickListener{
        void onNegativeClick(CommonTemplateDialog templateDialog);
    }
    public interface PositiveClickListener{
        void onPositiveClick(CommonTemplateDialog templateDialog);
    }


    /**
     * Private, so a dialog can only be made through CommonTemplateDialogBuilder.build.
     */
    private CommonTemplateDialog(@NonNull Context context,CommonTemplateDialogBuilder builder) {
        super(context);
        mBuilder=builder;
        mDialogType=mBuilder.getDialogType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId=0;
        // Type 0 uses the single-button layout and type 1 the double-button one. The matching type
        // checks in initView and initViewListener look up ids that exist only in the chosen
        // layout, so all three checks must stay in step.
        if (mDialogType==0){
            layoutId=R.layout.dialog_template_single;
        }
        if (mDialogType==1){
            layoutId=R.layout.dialog_template_double;
        }
        setContentView(layoutId);
        initView();
        initViewListener();
    }

    private void initView() {
        if (mDialogType==0){
            mImg=findViewById(R.id.template_single_img);
            mTitle=findViewById(R.id.template_single_title);
            mTitleHint=findViewById(R.id.template_single_title_hint);
            mNextBtn=findViewById(R.id.template_single_next);
            mNextBtn.setText(mBuilder.getPositiveName());
        }
        if (mDialogType==1){
            mImg=findViewById(R.id.template_double_img);
            mTitle=findViewById(R.id.template_double_title);
            mTitleHint=findViewById(R.id.template_double_title_hint);
            mNegativeBtn=findViewById(R.id.template_double_negative);
            mPositiveBtn=findViewById(R.id.template_double_positive);
            mNegativeBtn.setText(mBuilder.getNegativeName());
            mPositiveBtn.setText(mBuilder.getPositiveName());
        }
        // The close icon has one id in both layouts, and the image and text fields were set by
        // whichever branch ran, so they are filled the same way for either type.
        mClose=findViewById(R.id.dialog_template_close);
        mImg.setImageResource(mBuilder.getImgResId());
        mTitle.setText(mBuilder.getTitle());
        mTitleHint.setText(mBuilder.getTitleHint());
        mClose.setVisibility(showClose?View.VISIBLE:View.GONE);
    }

    private void initViewListener(){
        // Each button calls the builder's listener with this dialog and does not dismiss it, so a
        // listener that should close the dialog must call dismiss on its argument. The listener
        // for each shown button must be set on the builder before that button is tapped, because
        // it is called unchecked.
        if (mDialogType==0){
            mNextBtn.setOnClickListener(view -> {
                mBuilder.getPositiveClickListener().onPositiveClick(this);
            });
        }
        if (mDialogType==1){
            mNegativeBtn.setOnClickListener(view -> {
                mBuilder.getNegativeClickListener().onNegativeClick(this);
            });
            mPositiveBtn.setOnClickListener(view -> {
                mBuilder.getPositiveClickListener().onPositiveClick(this);
            });
        }
        mClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    public static class CommonTemplateDialogBuilder{
        private CommonTemplateDialog dialog;
        /**
         * 0 means one button and 1 means two. setNegativeBtnName also switches this to 1, and a
         * later setDialogType call can still change it.
         */
        private int dialogType=0;//0为单按钮，1为双按钮

        private int imgResId;
        private String title;
        private String titleHint;

        //显示关闭按钮
        private boolean showClose=false;

        private String negativeName;
        private NegativeClickListener negativeClickListener;
        private String positiveName;
        private PositiveClickListener positiveClickListener;

        public void setDialogType(int dialogType) {
            this.dialogType = dialogType;
        }

        public void setImg(int imgResId) {
            this.imgResId = imgResId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isShowClose() {
            return showClose;
        }

        public void setShowClose(boolean showClose) {
            this.showClose = showClose;
        }

        public void setTitleHint(String titleHint) {
            this.titleHint = titleHint;
        }

        public void setNegativeBtnName(String negativeName) {
            this.negativeName = negativeName;
            this.dialogType=1;
        }

        public void setNegativeBtnClickListener(NegativeClickListener negativeClickListener) {
            this.negativeClickListener = negativeClickListener;
        }

        public void setPositiveBtnName(String positiveName) {
            this.positiveName = positiveName;
        }

        public void setPositiveBtnClickListener(PositiveClickListener positiveClickListener) {
            this.positiveClickListener = positiveClickListener;
        }

        /**
         * These package-private getters are how the dialog reads its settings in the constructor,
         * onCreate and initView.
         */
        int getDialogType() {
            return dialogType;
        }

        int getImgResId() {
            return imgResId;
        }

        String getTitle() {
            return title;
        }

        String getTitleHint() {
            return titleHint;
        }

        String getNegativeName() {
            return negativeName;
        }

        NegativeClickListener getNegativeClickListener() {
            return negativeClickListener;
        }

        String getPositiveName() {
            return positiveName;
        }

        PositiveClickListener getPositiveClickListener() {
            return positiveClickListener;
        }

        /**
         * Each call creates a new dialog bound to this builder. Only showClose is copied, and
         * every other setting is read from the builder when the dialog is created.
         */
        public CommonTemplateDialog build(Context context){
            dialog=new CommonTemplateDialog(context,this);
            context.createConfigurationContext(new Configuration());
            dialog.showClose=showClose;
            return dialog;
        }
    }
}
