/*
 * Keeps the chosen centre and the courier list in fields, and draw() rebuilds every marker from
 * them. Data that arrives before the view exists, or after it is destroyed, shows when a view is
 * next created. A gesture flag, set when the camera starts moving, decides whether the finished
 * move is reported. The MapView follows the fragment's resume, pause and view destruction.
 */
package com.renvodor.model.map

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.renvodor.model.base.interfaces.EPLocationListener
import com.renvodor.model.base.interfaces.IEPLocationMapView
import com.renvodor.model.map.data.Location

/**
 * The map of the home and address screens (home_map, choose_address_map): it marks the chosen
 * point and the couriers nearby, and reports each drag of the map, once finished, to its listener
 * as key "move" with lat and lon. The moves the screen asks for are not reported: the screen
 * follows its own moves.
 */
class LocationMapFragment : Fragment(), IEPLocationMapView {

    private var mapView: MapView? = null
    private var listener: EPLocationListener? = null
    private var center: LatLng? = null
    private var couriers: List<Location> = emptyList()
    /**
     * True only while the current camera move began with a user gesture.
     */
    private var dragged = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = MapView(inflater.context)
        mapView = view
        view.map.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus) {}

            override fun onMapStatusChangeStart(status: MapStatus, reason: Int) {
                // Moves from setMapStatus start with a non-gesture reason, which clears the flag,
                // so they are not reported back.
                dragged = reason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE
            }

            override fun onMapStatusChange(status: MapStatus) {}

            override fun onMapStatusChangeFinish(status: MapStatus) {
                if (!dragged) return
                val moved = Bundle()
                moved.putString("key", "move")
                moved.putDouble("lat", status.target.latitude)
                moved.putDouble("lon", status.target.longitude)
                // With no listener set, the report is dropped.
                listener?.locationCall(moved)
            }
        })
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
        // Cleared so draw() stops touching a destroyed map until a new view is created.
        mapView = null
        super.onDestroyView()
    }

    override fun SPListener(listener: EPLocationListener) {
        this.listener = listener
    }

    override fun onChanged(bundle: Bundle) {
        when (bundle.getString("key", "")) {
            "move" -> {
                // Incoming moves read lat and lng, while reported drags send lat and lon. A
                // missing value reads as 0.0, and the camera jumps to zoom 16.
                val point = LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"))
                center = point
                mapView?.map?.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16f))
                draw()
            }
            "courier" -> {
                // A missing list clears the couriers instead of keeping the old ones.
                couriers = bundle.getParcelableArrayList<Location>("courier") ?: emptyList()
                draw()
            }
        }
    }

    private fun draw() {
        val map = mapView?.map ?: return
        // clear() removes every overlay first, so each call replaces the markers instead of adding
        // to them.
        map.clear()
        center?.let { map.addOverlay(MarkerOptions().position(it)) }
        couriers.forEach { map.addOverlay(MarkerOptions().position(LatLng(it.lat, it.lng))) }
    }
}
