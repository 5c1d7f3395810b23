/*
 * Declares the roles for turning free text into a ParseAddress. The presenter's parse takes the
 * input, the model returns the request as a nullable Observable, and the view's parseData receives
 * the result, which may be null.
 */
package com.renvodor.view.mvp.contract

import com.renvodor.view.bean.info.CommonGenericInfo
import com.renvodor.view.bean.info.ParseAddress

import io.reactivex.Observable

interface AutoInputContract {
    interface View {

        public fun parseData(data: ParseAddress?);
    }

    interface Presenter {
        var view: AutoInputContract.View;
        public fun parse(input: String)
    }

    interface Model {
        public fun parseAddress(input: String): Observable<CommonGenericInfo<ParseAddress>>?;
    }
}
