/*
 * Bottom-sheet text box for a remark of limited length. When the submit view is tapped, it returns
 * the entered text through OnRemarkInputCompleteListener. The constructor stores the limit before
 * building the views, because initView uses it for both the length filter and the counter label. A
 * text watcher then keeps the label showing current/limit, and the close button dismisses without
 * calling the listener.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.contract.InputTextContract;
import com.renvodor.view.mvp.presenter.InputTextDialogPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.TextUtils;

/**
 * 以 InputDialog 的形式出现的 编辑框
 *
 */
public class InputTextDialog extends BottomSheetDialog implements InputTextContract.View{

    private InputTextContract.Presenter mPresenter;
    private ImageView mCloseBtn;
    private EditText mRemarkInput;
    private TextView mRemarkInputTips;
    private TextView mSubmitTv;
    private OnRemarkInputCompleteListener mListener;
    /**
     * Character limit: 80 unless the three-argument constructor passes another value.
     */
    private int maxInput = 80;

    public interface OnRemarkInputCompleteListener{
        void onRemarkInputComplete(String content);
    }

    public InputTextDialog(@NonNull Context context, OnRemarkInputCompleteListener mListener, int maxInput) {
        super(context, R.style.translateBottomDialog);
        // Assigned before initView, so the filter and the label use the caller's limit rather than
        // the default.
        this.maxInput = maxInput;
        setContentView(R.layout.dialog_input_text);
        this.mListener = mListener;
        initData();
        initView();
        initViewListener();
        process();
    }

    public InputTextDialog(@NonNull Context context, OnRemarkInputCompleteListener mListener) {
        this(context, mListener, 80);
    }

    private void initData() {
        mPresenter=new InputTextDialogPresenter(this);
        mPresenter.initData();
    }

    private void initView() {
        mCloseBtn = (ImageView)findViewById(R.id.dialog_input_text_close);
        mRemarkInput = (EditText) findViewById(R.id.dialog_input_text);
        mRemarkInputTips = (TextView)findViewById(R.id.dialog_input_text_tips);
        mSubmitTv =(TextView)findViewById(R.id.dialog_remark_mark_sure);
        // 限制 输入框 的Emoji表情与字符数
        InputFilter[] emojiFilters = TextUtils.getEmojiFilters();
        InputFilter[] allFilters = new InputFilter[emojiFilters.length+1];
        for (int i=0;i<emojiFilters.length;i++){
            allFilters[i] = emojiFilters[i];
        }
        allFilters[emojiFilters.length] = new InputFilter.LengthFilter(maxInput);
        mRemarkInput.setFilters(allFilters);
        // Starts the counter at zero; with the default limit it reads 0/80.
        mRemarkInputTips.setText("0/" + maxInput);
    }

    private void initViewListener() {
        mRemarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the full text after every edit, including text set through
                // setMessageContent. For example, 12 characters with a limit of 80 show 12/80.
                int textCount = mRemarkInput.getText().length();
                mRemarkInputTips.setText(textCount + "/" + maxInput);

            }
        });
        mSubmitTv.setOnClickListener(view ->{
            // Hands over the text as typed, which may be empty, and then closes the dialog.
            mListener.onRemarkInputComplete(mRemarkInput.getText().toString());
            dismiss();
        });
        mCloseBtn.setOnClickListener(view -> dismiss());
    }

    private void process() {
        mPresenter.process();

    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    /**
     * setText runs the text through the input filters and fires the watcher, so the counter
     * updates to match.
     */
    public void setMessageContent(String content) {
        mRemarkInput.setText(content);
    }

    public void setMessageHint(String hint) {
        mRemarkInput.setHint(hint);
    }
}
