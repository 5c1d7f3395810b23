package com.renvodor.model.base.data

/**
 * One place found by a map search: name, address, distance in metres from the search centre, point.
 */
data class SearchPoisBean(
        var name: String,
        var addr: String,
        var distance: Int,
        var point: EPLocation)
