/*
 * Mediates between a view and a model for a paged list of income and expense records. The view
 * calls getIOInfo to start a query and getMoreData for each further page, and the model answers
 * through the completion and failure callbacks, which are forwarded to the view. The filter values
 * and page number stay in fields between calls, so getMoreData repeats the last query with the
 * next page. initData must run before any request, since it creates the model.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.UserIOListInfo;
import com.renvodor.view.bean.model.IncomAndEXpenseModel;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.IncomeAndExpenseActivityContract;
import com.renvodor.view.mvp.model.IncomeAndExpenseActivityModel;
import com.renvodor.view.utils.ResUtils;

import java.util.List;

public class IncomeAndExpenseActivityPresenter implements IncomeAndExpenseActivityContract.Presenter
{

    private IncomeAndExpenseActivityContract.View mView;

    private IncomeAndExpenseActivityContract.Model mModel;

    private int mType;
    private int mDays;
    private int mMouths;

    private int mCurrentPage;

    public IncomeAndExpenseActivityPresenter(IncomeAndExpenseActivityContract.View view)
    {
        mView = view;
    }

    @Override
    public void initData()
    {
        mModel = new IncomeAndExpenseActivityModel(this);
    }

    @Override
    public void process()
    {

    }

    @Override
    public void showMessage(String msg)
    {
        mView.showMessage(msg);
    }

    @Override
    public void getIOInfo(int type,int days,int mNumber)
    {
        mType = type;
        // The day and month counts are stored negated, so a call with days 7 and mNumber 3 sends
        // -7 and -3 to the model, and every later page reuses these stored values.
        mDays = 0 - days;
        mMouths = 0 - mNumber;
        // A new query always restarts at page 1.
        mCurrentPage = 1;
        mModel.requestGetIOInfo(mType,mDays,mMouths,mCurrentPage);
    }

    @Override
    public void requestGetIOInfoComplete(IncomAndEXpenseModel model)
    {
        mView.getIOInfoComplete(model);
    }

    @Override
    public RecyclerView.ItemDecoration getRcyDecoration()
    {
        // A vertical divider is built on the application context, with its drawable replaced by
        // the resource below.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(BaseApplication.getInstance(),DividerItemDecoration.VERTICAL);

        itemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));

        return itemDecoration;
    }

    @Override
    public void getMoreData()
    {
        // The page is advanced before the request, for example from 1 to 2, so the model gets the
        // page being asked for.
        ++mCurrentPage;

        mModel.requestMoreData(mType,mDays,mMouths,mCurrentPage);
    }

    @Override
    public void requestMoreDataComplete(List<UserIOListInfo.DataBean> list)
    {
        mView.getMoreDataComplete(list);
    }

    @Override
    public void requestMoreDataFailed()
    {
        // This undoes the increment in getMoreData, so the next attempt asks for the same page
        // again.
        --mCurrentPage;
        mView.getMoreDataFailed();
    }
}
