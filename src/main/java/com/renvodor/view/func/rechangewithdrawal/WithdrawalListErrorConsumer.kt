package com.renvodor.view.func.rechangewithdrawal

import com.blankj.utilcode.util.LogUtils

import io.reactivex.functions.Consumer

internal object WithdrawalListErrorConsumer : Consumer<Throwable> {

    /**
     * Errors are only logged. The current items stay, and loadOver still runs.
     */
    override fun accept(t: Throwable) {
        LogUtils.w(t)
    }
}
