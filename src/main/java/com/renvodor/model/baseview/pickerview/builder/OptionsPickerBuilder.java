/*
 * Collects the options for an OptionsPickerView and passes itself to it in build(); the view reads
 * the public fields directly.
 */
package com.renvodor.model.baseview.pickerview.builder;

import android.content.Context;

import com.renvodor.model.baseview.pickerview.listener.CustomListener;
import com.renvodor.model.baseview.pickerview.listener.OnOptionsSelectChangeListener;
import com.renvodor.model.baseview.pickerview.listener.OnOptionsSelectListener;
import com.renvodor.model.baseview.pickerview.view.OptionsPickerView;

/**
 * 条件选择器的构建参数
 */
public class OptionsPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener optionsSelectListener;
    /**
     * 0 means no custom layout, so the view builds a plain container for the wheels.
     */
    public int layoutRes;
    public CustomListener customListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    /**
     * Outside taps cancel the dialog unless this is set to false.
     */
    public boolean cancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.optionsSelectChangeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * The view reads layoutRes, customListener and cancelable only here, so set them before
     * build(); both select listeners are read at each event.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
