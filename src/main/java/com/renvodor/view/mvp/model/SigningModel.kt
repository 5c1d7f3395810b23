/*
 * Builds the check-in requests. Each sends the account token and passes the reply through the
 * shared network transformer.
 */
package com.renvodor.view.mvp.model

import com.renvodor.view.bean.info.CommonGenericInfo
import com.renvodor.view.bean.info.InCheck
import com.renvodor.view.bean.info.InRecord
import com.renvodor.view.mvp.contract.SigningContract
import com.renvodor.view.network.EP_RxCompose
import com.renvodor.view.network.NetworkService
import com.renvodor.view.utils.Tools.AccountUtils

import io.reactivex.Observable

class SigningModel : SigningContract.Model {

    override fun sign(): Observable<CommonGenericInfo<InCheck>>? {
        // Today's check-in is sent without an empty-token check, so this returns a stream even
        // though the type allows null.
        return NetworkService.getAppAPIs().todayCheckIn(AccountUtils.getToken()).compose(EP_RxCompose.NetWorkTransformer(){})
    }

    override fun checkInRecord(): Observable<CommonGenericInfo<InRecord>>? {
        // The record query follows the same pattern and gives the transformer an empty block, so
        // no extra step is added there.
        return NetworkService.getAppAPIs().getCheckInRecord(AccountUtils.getToken()).compose(EP_RxCompose.NetWorkTransformer { })
    }
}
