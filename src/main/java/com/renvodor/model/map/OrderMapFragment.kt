/*
 * Stores the last start, end and courier points in fields, and every onChanged redraws from them.
 * draw() clears the map, adds one marker per known point and moves the camera to fit them all.
 * Points survive view re-creation, and updates sent while there is no view are drawn when
 * onCreateView runs.
 */
package com.renvodor.model.map

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.renvodor.model.base.interfaces.IEPMapView
import com.renvodor.view.R

/**
 * The map of an order (confirm_order_map, order_detail_map, price_detail_map_img): type
 * "drawLocation" marks the start and the end of the route (with the sender's and the receiver's
 * pins), type "courier" marks the courier; the map shows them all.
 */
class OrderMapFragment : Fragment(), IEPMapView {

    private var mapView: MapView? = null
    private var start: LatLng? = null
    private var end: LatLng? = null
    private var courier: LatLng? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = MapView(inflater.context)
        mapView = view
        draw()
        return view
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun onChanged(bundle: Bundle) {
        when (bundle.getString("type", "")) {
            "drawLocation" -> {
                // A missing coordinate reads as 0.0, placing that point at latitude and longitude
                // zero.
                start = LatLng(bundle.getDouble("startLat"), bundle.getDouble("startLng"))
                end = LatLng(bundle.getDouble("endLat"), bundle.getDouble("endLng"))
            }
            "courier" -> courier = LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"))
        }
        // Runs for every bundle; an unknown type only redraws.
        draw()
    }

    private fun draw() {
        val map = mapView?.map ?: return
        // Clearing first keeps repeated updates from piling up old markers, so a new courier point
        // replaces the old one.
        map.clear()
        start?.let { map.addOverlay(MarkerOptions().position(it).icon(BitmapDescriptorFactory.fromResource(R.mipmap.all_loc_poster_icon))) }
        end?.let { map.addOverlay(MarkerOptions().position(it).icon(BitmapDescriptorFactory.fromResource(R.mipmap.all_loc_receiver_icon))) }
        courier?.let { map.addOverlay(MarkerOptions().position(it)) }
        val points = listOfNotNull(start, end, courier)
        // With no points, the camera stays where it is.
        if (points.isEmpty()) return
        val bounds = LatLngBounds.Builder()
        points.forEach { bounds.include(it) }
        // The bounds cover every known point: with start, end and courier set, all three are in
        // view.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()))
    }
}
