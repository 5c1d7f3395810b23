/*
 * Shows merchants in a RecyclerView. process() asks the presenter for the list, and the results
 * come back through setData(). The presenter gets this activity as its view in initView, and the
 * adapter is attached in initViewListener. setData sets the adapter's load-more state from whether
 * the batch was empty.
 */
package com.renvodor.view.func.merchant.list

import android.content.Intent
import android.support.v7.widget.RecyclerView
import com.renvodor.view.R
import com.renvodor.view.bean.info.MerchantListInfo
import com.renvodor.view.mvp.BaseActivity
import com.renvodor.view.mvp.contract.MerchantListContract
import com.renvodor.view.mvp.presenter.MerchantListPresenter
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class MerchantListActivity : BaseActivity(), MerchantListContract.View {

    companion object {
        @JvmStatic
        fun startActivity(activity: BaseActivity) {
            with(activity) {
                startActivity(Intent(activity, MerchantListActivity::class.java))
            }
        }
    }

    val mPresenter = MerchantListPresenter()
    val mAdapter = MerchantInfoAdapter()

    override fun setData(data: ArrayList<MerchantListInfo>?) {
        // A null or empty batch ends load-more through loadMoreEnd(true). Any non-empty batch only
        // marks the current load as complete.
        if(data==null||data.isEmpty()){
            mAdapter.loadMoreEnd(true)
        }else{
            mAdapter.loadMoreComplete()
        }
        // The adapter's list is replaced with this data only when the presenter's page reads 2.
        // For any other page value the list is left as it is.
        if(mPresenter.getPage()==2){
            mAdapter.setNewData(data)
        }
    }

    override fun getPageLayoutID(): Int {
        return R.layout.activity_merchant_list
    }

    override fun initData() {
    }

    override fun initView() {
        mPresenter.setView(this)
    }

    override fun initViewListener() {
        findViewById<CommonTitleBar>(R.id.merchant_list_title_bar).leftImageButton.setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.merchant_list).adapter = mAdapter
    }

    override fun process() {
        mPresenter.loadList()
    }

    override fun initExtraData(intent: Intent?) {
    }

    override fun loadListOver() {
    }
}
