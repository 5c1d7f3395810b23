/*
 * Generic paged-list contracts. The Presenter wires up a title bar, a SwipeRefreshLayout and a
 * RecyclerView, and it delegates page loading to a ListData given through setListData. That
 * ListData receives the View through setView, starts from the page that initPage returns, and
 * delivers rows through setData tagged with an int type.
 */
package com.renvodor.view.mvp.contract;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ListActContract {
    interface Model {

    }

    interface View {
        void setData(@NotNull List<Object> t,int type);
        void loadOver();
        /** The page asked for failed: it is asked again on the next load. */
        void loadMoreFailed();
        void finish();
        void clearData();
    }

    interface Presenter {
        void initTitle(@Nullable CommonTitleBar commonTitleBar, @Nullable Intent intent);
        void setList(@Nullable SwipeRefreshLayout swipe, @Nullable RecyclerView rcy);
        void loadMore();
        void setListData(@NotNull ListData listData);

        void initView(@Nullable CommonTitleBar setLeftClick);

        void setView(View view);
    }

    /**
     * Plugging in a different page loader lets one Presenter serve different list sources.
     */
    interface ListData{
        void loadData(int page);
        void setView(@NotNull View view);
        int initPage();

    }
}
