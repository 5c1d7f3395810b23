/*
 * Builds a transformer for network observables that subscribes on the IO scheduler, delivers on
 * the main thread and passes on only successful responses.
 */
package com.renvodor.view.network

import com.renvodor.view.utils.ResUtils
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Field

object EP_RxCompose {
    fun <I : Any> NetWorkTransformer(error :()-> Unit) = ObservableTransformer<I,I>{
        it.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                error.invoke()
            }
            .filter {
                // Reads code and message by reflection from the item's own declared fields, so
                // each response class must declare both. A code of "200" or 200 passes; any other
                // code, say 500, toasts the message, calls error and drops the item.
                val codeFiled : Field = it.javaClass.getDeclaredField("code")
                codeFiled.isAccessible = true
                if("200".equals(codeFiled.get(it))){
                    return@filter true
                }else{
                    if ((codeFiled.get(it) is Int)){
                        if (200 == codeFiled.get(it)){
                            return@filter true
                        }
                    }
                    val messageFiled : Field = it.javaClass.getDeclaredField("message")
                    messageFiled.isAccessible = true
                    val string = messageFiled.get(it) as String
                    ResUtils.showToast(string)
                    error.invoke()
                    return@filter false
                }
            }
    }
}
