package com.renvodor.view.func.rechangewithdrawal

import com.blankj.utilcode.util.LogUtils

import io.reactivex.functions.Consumer

internal object RechangeListErrorConsumer : Consumer<Throwable> {

    /**
     * Failures are logged here. The list keeps its items, the page is failed, and loadOver still runs.
     */
    override fun accept(t: Throwable) {
        LogUtils.w(t)
    }
}
