package com.renvodor.model.map

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.renvodor.model.base.interfaces.EPLocationListener
import com.renvodor.model.base.interfaces.IEPLocationMapView
import com.renvodor.model.map.data.Location

/**
 * The map of the home and address screens (home_map, choose_address_map): it marks the chosen
 * point and the couriers nearby, and reports each finished move to its listener as key "move" with
 * lat and lon.
 */
class LocationMapFragment : Fragment(), IEPLocationMapView {

    private var mapView: MapView? = null
    private var listener: EPLocationListener? = null
    private var center: LatLng? = null
    private var couriers: List<Location> = emptyList()
    private val handler = Handler(Looper.getMainLooper())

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
        handler.removeCallbacksAndMessages(null)
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun SPListener(listener: EPLocationListener) {
        this.listener = listener
    }

    override fun onChanged(bundle: Bundle) {
        when (bundle.getString("key", "")) {
            "move" -> {
                val lat = bundle.getDouble("lat")
                val lng = bundle.getDouble("lng")
                center = LatLng(lat, lng)
                draw()
                // like the map's status-change callback, the move is reported once it has finished
                handler.post {
                    val moved = Bundle()
                    moved.putString("key", "move")
                    moved.putDouble("lat", lat)
                    moved.putDouble("lon", lng)
                    listener?.locationCall(moved)
                }
            }
            "courier" -> {
                couriers = bundle.getParcelableArrayList<Location>("courier") ?: emptyList()
                draw()
            }
        }
    }

    private fun draw() {
        val map = mapView?.map ?: return
        map.clear()
        center?.let { map.addOverlay(MarkerOptions().position(it)) }
        couriers.forEach { map.addOverlay(MarkerOptions().position(LatLng(it.lat, it.lng))) }
    }
}
