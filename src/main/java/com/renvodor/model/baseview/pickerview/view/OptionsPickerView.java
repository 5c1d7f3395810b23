/*
 * Keeps the three chosen positions in mSelected and derives each wheel's list from them through
 * column(). refreshWheels rebinds all three NumberPickers from those lists and clamps the
 * positions. onWheelChanged writes each scroll back into mSelected. The dialog and layout are
 * built once in the constructor, so data can be set before or after show().
 */
package com.renvodor.model.baseview.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.renvodor.model.baseview.pickerview.builder.OptionsPickerBuilder;
import com.renvodor.view.R;

import java.util.List;

/**
 * 条件选择器：底部弹出，最多三列滚轮。setPicker 为联动数据（第二列随第一列、第三列随前两列变化），
 * setNPicker 为三列互不联动的数据；选项显示其 toString()。滚轮放在自定义布局的 optionspicker 中。
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final View mContentView;
    private final NumberPicker[] mWheels = new NumberPicker[3];
    /**
     * Current position per column; refreshWheels keeps each inside its list, and at 0 for a hidden
     * column.
     */
    private final int[] mSelected = new int[3];

    private List<T> mItems1;
    private List<? extends List<T>> mItems2;
    private List<? extends List<? extends List<T>>> mItems3;
    private List<T> mNItems2;
    private List<T> mNItems3;
    /**
     * True after setPicker, false after setNPicker. It decides how column() finds lists 2 and 3
     * and whether a scroll resets later columns.
     */
    private boolean mLinked = true;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        // root is passed only for layout parameters; the inflated view is not attached to it here.
        mContentView = builder.layoutRes != 0
                ? LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false) : root;
        ViewGroup wheelBox = mContentView.findViewById(R.id.optionspicker);
        // Without an optionspicker container, the wheels go into root itself when there is no
        // custom layout. With a custom layout they go into a new box placed under the custom view
        // inside root.
        if (wheelBox == null) {
            wheelBox = mContentView == root ? root : new LinearLayout(builder.context);
            if (wheelBox != root) {
                root.addView(mContentView);
                root.addView(wheelBox);
            }
        }
        for (int i = 0; i < mWheels.length; i++) {
            final int column = i;
            NumberPicker wheel = new NumberPicker(builder.context);
            // Blocking descendant focus keeps the picker's text field from taking focus and
            // opening the keyboard.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(column, newVal));
            wheelBox.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mWheels[i] = wheel;
        }
        // The content view has no parent only when it is root or holds optionspicker itself;
        // otherwise it was added to root above, so root is shown.
        mDialog.setContentView(mContentView.getParent() == null ? mContentView : root);
        // Read once here; changing the builder later has no effect.
        mDialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Runs last, so the callback finds the wheels already in the layout.
        if (builder.customListener != null) {
            builder.customListener.customLayout(mContentView);
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items) {
        mLinked = true;
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
        mSelected[0] = mSelected[1] = mSelected[2] = 0;
        refreshWheels();
    }

    /**
     * 三列不联动；from 表示从哪一列起数据变了：0 全部回到第一项，1 第二、三列回到第一项，2 第三列回到第一项
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items, int from) {
        mLinked = false;
        mItems1 = options1Items;
        mNItems2 = options2Items;
        mNItems3 = options3Items;
        // A from below 0 acts as 0, and a from of 3 or more keeps all three positions;
        // refreshWheels then clamps kept positions to the new lists.
        for (int i = Math.max(0, from); i < mSelected.length; i++) {
            mSelected[i] = 0;
        }
        refreshWheels();
    }

    /**
     * 三列当前选中位置对应的选项（没有该列时为 null）
     */
    public Object[] getSelect(int options1, int options2, int options3) {
        int[] positions = {options1, options2, options3};
        Object[] result = new Object[3];
        for (int i = 0; i < 3; i++) {
            List<?> column = column(i, positions);
            // Linked example: getSelect(1, 2, 0) gives items1[1], items2[1][2] and
            // items3[1][2][0]. A position past the end of its column gives null there.
            result[i] = column != null && positions[i] >= 0 && positions[i] < column.size() ? column.get(positions[i]) : null;
        }
        return result;
    }

    /**
     * 把当前选中的位置交给 OnOptionsSelectListener
     */
    public void returnData() {
        if (mBuilder.optionsSelectListener != null) {
            mBuilder.optionsSelectListener.onOptionsSelect(mSelected[0], mSelected[1], mSelected[2], mContentView);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    private List<?> column(int index, int[] positions) {
        if (index == 0) {
            return mItems1;
        }
        if (!mLinked) {
            return index == 1 ? mNItems2 : mNItems3;
        }
        if (index == 1) {
            // Linked lists are looked up by the earlier positions. A first position past mItems2
            // or mItems3, or a missing inner list, yields null, which hides the wheel.
            return mItems2 != null && positions[0] < mItems2.size() ? mItems2.get(positions[0]) : null;
        }
        if (mItems3 == null || positions[0] >= mItems3.size()) {
            return null;
        }
        List<? extends List<T>> second = mItems3.get(positions[0]);
        return second != null && positions[1] < second.size() ? second.get(positions[1]) : null;
    }

    private void onWheelChanged(int column, int value) {
        mSelected[column] = value;
        if (mLinked) {
            // Later columns depend on this one, so they restart at 0 and reload: moving the first
            // wheel to 2 gives {2, 0, 0} and lists items2[2] and items3[2][0].
            for (int i = column + 1; i < mSelected.length; i++) {
                mSelected[i] = 0;
            }
            refreshWheels();
        }
        if (mBuilder.optionsSelectChangeListener != null) {
            mBuilder.optionsSelectChangeListener.onOptionsSelectChanged(mSelected[0], mSelected[1], mSelected[2]);
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < mWheels.length; i++) {
            NumberPicker wheel = mWheels[i];
            List<?> items = column(i, mSelected);
            if (items == null || items.isEmpty()) {
                // An empty first column stays invisible so it keeps its space; empty later columns
                // are removed from the layout.
                wheel.setVisibility(i == 0 ? View.INVISIBLE : View.GONE);
                mSelected[i] = 0;
                continue;
            }
            String[] texts = new String[items.size()];
            for (int j = 0; j < texts.length; j++) {
                texts[j] = String.valueOf(items.get(j));
            }
            // A kept position past the new end moves to the last option: 5 with three options
            // becomes 2.
            mSelected[i] = Math.min(mSelected[i], texts.length - 1);
            // Old texts are cleared before the range changes, and new ones are set after it. This
            // way the picker never pairs a range with a texts array shorter than that range.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            // setValue does not fire the change listener, so a refresh never re-enters
            // onWheelChanged.
            wheel.setValue(mSelected[i]);
            wheel.setVisibility(View.VISIBLE);
        }
    }
}
