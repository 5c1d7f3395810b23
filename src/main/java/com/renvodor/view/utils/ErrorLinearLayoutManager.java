/*
 * Lays out RecyclerView rows exactly as LinearLayoutManager does, except that an
 * IndexOutOfBoundsException thrown by a layout pass is logged as a warning instead of propagating.
 * Only onLayoutChildren is wrapped; scrolling and every other inherited behaviour stay unchanged.
 */
package com.renvodor.view.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 列表数据在布局过程中被替换时，RecyclerView 会抛出 IndexOutOfBoundsException（Inconsistency detected）；
 * 这里吞掉该异常，避免崩溃，下一次刷新时重新布局
 */
public class ErrorLinearLayoutManager extends LinearLayoutManager {

    public ErrorLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The failed pass is not retried here; the next layout request runs onLayoutChildren
            // again from the start.
            Log.w("ErrorLinearLayoutManager", e);
        }
    }
}
