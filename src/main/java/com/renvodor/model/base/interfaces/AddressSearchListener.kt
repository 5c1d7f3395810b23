package com.renvodor.model.base.interfaces

import com.renvodor.model.base.data.SearchPoisBean

/**
 * Receives the places a map search found (an empty list when nothing was found).
 */
interface AddressSearchListener {
    fun searchCall(datas: ArrayList<SearchPoisBean>)
}
