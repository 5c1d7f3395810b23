/*
 * Flattens a transport list response into its vehicle description strings, keeping their order.
 */
@file:JvmName("TransportListInfoKt")

package com.renvodor.view.bean.info

fun TransportListInfo.getTransportList(): ArrayList<String> {
        val vehicleList = ArrayList<String>()
        // Null data skips the loop, so an empty list is returned.
        data?.let { data->
                for (content in data){
                        vehicleList.add(content.vehicleDescription)
                }
        }
        return vehicleList
}
