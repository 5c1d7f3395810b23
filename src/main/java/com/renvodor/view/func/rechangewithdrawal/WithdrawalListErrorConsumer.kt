package com.renvodor.view.func.rechangewithdrawal

import com.blankj.utilcode.util.LogUtils

import io.reactivex.functions.Consumer

internal object WithdrawalListErrorConsumer : Consumer<Throwable> {

    /**
     * Errors are logged here. The current items stay, the page is failed, and loadOver still runs.
     */
    override fun accept(t: Throwable) {
        LogUtils.w(t)
    }
}
