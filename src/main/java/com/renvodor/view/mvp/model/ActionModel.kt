/*
 * Builds the newbie-status request from the stored account token and passes the reply through the
 * shared network transformer.
 */
package com.renvodor.view.mvp.model

import android.text.TextUtils

import com.renvodor.view.bean.info.CommonGenericInfo
import com.renvodor.view.mvp.contract.ActionContract
import com.renvodor.view.network.EP_RxCompose
import com.renvodor.view.network.NetworkService
import com.renvodor.view.utils.Tools.AccountUtils

import io.reactivex.Observable

class ActionModel:ActionContract.Model{

    override fun isNewbieUser(): Observable<CommonGenericInfo<Int>>? {
        // When the token is empty, this returns null instead of a stream, so a caller must check
        // for null before subscribing.
        return if (!TextUtils.isEmpty(AccountUtils.getToken()))
            // The transformer gets an empty block here, whereas RechargeModel's list request shows
            // a toast in that block.
            NetworkService.getAppAPIs().isNewbieUser(AccountUtils.getToken())
                    .compose(EP_RxCompose.NetWorkTransformer{

                    })
        else null
    }
}
