/*
 * Sends the user's free-text address with the account token and returns the parsed ParseAddress
 * reply through the shared network transformer.
 */
package com.renvodor.view.mvp.model

import com.renvodor.view.bean.info.CommonGenericInfo
import com.renvodor.view.bean.info.ParseAddress
import com.renvodor.view.mvp.contract.AutoInputContract
import com.renvodor.view.network.EP_RxCompose
import com.renvodor.view.network.NetworkService
import com.renvodor.view.utils.Tools.AccountUtils

import io.reactivex.Observable

class AutoInputModel : AutoInputContract.Model {
    override fun parseAddress(input: String): Observable<CommonGenericInfo<ParseAddress>>? {
        // There is no empty-token check here, unlike ActionModel, so this method never returns
        // null despite its nullable type.
        return NetworkService.getAppAPIs().parseAddresss(AccountUtils.getToken(), input).compose(EP_RxCompose.NetWorkTransformer { })

    }
}
