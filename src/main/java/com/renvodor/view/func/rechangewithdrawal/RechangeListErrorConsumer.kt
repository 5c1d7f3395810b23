package com.renvodor.view.func.rechangewithdrawal

import com.blankj.utilcode.util.LogUtils

import io.reactivex.functions.Consumer

internal object RechangeListErrorConsumer : Consumer<Throwable> {

    /**
     * Failures are only logged. The list keeps its items, and loadOver still runs.
     */
    override fun accept(t: Throwable) {
        LogUtils.w(t)
    }
}
