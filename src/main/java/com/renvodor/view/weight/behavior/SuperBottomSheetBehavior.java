/*
 * Extends BottomSheetBehavior with setNestedScrollingChildRef, which overwrites the parent's
 * private nestedScrollingChildRef field by reflection. The sheet then treats the given view as its
 * nested scrolling child.
 */
package com.renvodor.view.weight.behavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * BottomSheetBehavior 只认布局时找到的第一个可嵌套滚动控件；sheet 内有多个列表（如 ViewPager 的各页）时，
 * 由调用方指定当前正在滚动的控件
 */
public class SuperBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public SuperBottomSheetBehavior() {
    }

    public SuperBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedScrollingChildRef(View child) {
        try {
            // If the field cannot be found or set, the call only logs a warning and the previous
            // child stays in place.
            Field field = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            field.setAccessible(true);
            // Stored as a WeakReference, the type the field is set with here, so the behavior does
            // not keep the view alive.
            field.set(this, new WeakReference<>(child));
        } catch (ReflectiveOperationException e) {
            Log.w("SuperBottomSheetBehavior", e);
        }
    }
}
