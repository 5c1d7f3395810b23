/*
 * Wraps one location client, which init creates and gives the default options, and manages its
 * listener, options and start and stop. start() restarts a client that is already running. If the
 * client is not started at that point, start() starts it and launches a background thread. That
 * thread restarts the client once a second until a last known location exists or 18 tries have
 * passed. start and stop share objLock, and the retry loop counts with atomicInteger, which it
 * also locks on. Calls that use client!! rely on init having set the client.
 */
package com.renvodor.model.map.location

import android.content.Context
import android.os.SystemClock
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.LogUtils
import java.util.concurrent.atomic.AtomicInteger

class LocationService(locationContext: Context){

    /**
     * Holds the last listener accepted by registerListener; unregisterListener does not clear it.
     */
    var mListener: BDAbstractLocationListener? = null

    private val objLock = Any()

    private var client : LocationClient? = null

    private var mOption: LocationClientOption? = null

    private var DIYoption: LocationClientOption? = null

    private val atomicInteger = AtomicInteger(0)

    /**
     * Creates an empty options object on first read; setLocationOption later replaces it with the
     * caller's options.
     */
    val option: LocationClientOption
        get(){
            if (DIYoption==null){
                DIYoption = LocationClientOption()
            }
            return DIYoption as LocationClientOption
        }

    /**
     * Built on first read and cached in mOption, so later reads return the same object; init
     * applies it to the client.
     */
    val defaultLocationClientOption: LocationClientOption
        get(){
            if (mOption == null) {
                mOption = LocationClientOption()
                mOption?.apply {
                    setLocationMode(LocationClientOption.LocationMode.Battery_Saving)
                    setCoorType("bd09ll")
                    setScanSpan(1000 * 30)
                    setIsNeedAddress(true)
                    setIsNeedLocationDescribe(true)
                    setNeedDeviceDirect(false)
                    setPriority(1)
                    setIgnoreKillProcess(true)
                    setIsNeedLocationDescribe(true)
                    setIsNeedLocationPoiList(true)
                    SetIgnoreCacheException(false)
                    setOpenGps(true)
                    setIsNeedAltitude(false)
                }
            }
            return mOption!!
        }

    init {
        synchronized(objLock) {
            if (client==null){
                client = LocationClient(locationContext)
                client!!.locOption = defaultLocationClientOption
            }
        }
    }

    fun isStart() = client!!.isStarted

    /**
     * A null listener returns false and changes nothing.
     */
    fun registerListener(listener : BDAbstractLocationListener?):Boolean{
        var isRegisterSuccess = false
        if (listener != null){
            client!!.registerLocationListener(listener)
            mListener = listener
            isRegisterSuccess = true
        }
        return isRegisterSuccess
    }

    fun unregisterListener(listener: BDAbstractLocationListener?){
        listener?.let {
            client!!.unRegisterLocationListener(it)
        }
    }

    /**
     * A running client is stopped before the new options are applied and stays stopped until
     * start() is called; a null option returns false and leaves the client untouched.
     */
    fun setLocationOption(option: LocationClientOption?):Boolean{
        var isSuccessSetOption = false
        option?.let {
            if (client!!.isStarted) {
                client!!.stop()
            }
            DIYoption = option
            client!!.locOption = it
            isSuccessSetOption = true
        }
        return isSuccessSetOption
    }

    fun start(){
        synchronized(objLock){
            if (client?.isStarted==true && client!=null){
                client?.restart()
            }
            if (client !=null && client?.isStarted!=true){
                client?.start()
                val thread = object : Thread(){
                    override fun run() {
                        client?.apply {
                            // Locking on atomicInteger means a second retry thread waits until the
                            // first has reset the count to 0.
                            synchronized(atomicInteger) {
                                //重启定位直到拿到最近一次定位结果，最多尝试18次
                                while (lastKnownLocation == null && atomicInteger.get() < 18) {
                                    // Example: if no location ever arrives, the count reaches 18
                                    // after about 18 one-second sleeps and the loop ends.
                                    atomicInteger.set(atomicInteger.get() + 1)
                                    SystemClock.sleep(1000)
                                    this@LocationService.client?.restart()
                                }
                                if (atomicInteger.get()!=0){
                                    LogUtils.w("SystemClock lastKnownLocation is Over")
                                }
                                // Resetting the count gives the next start() a fresh 18 tries.
                                atomicInteger.set(0)
                            }
                        }
                    }
                }
                thread.start()
            }
        }
    }

    fun stop(){
        synchronized(objLock) {
            if (client !=null && client!!.isStarted){
                client!!.stop()
            }
        }
    }

    fun requestHotSpotState(): Boolean {
        // Returns false when there is no client.
        return client?.requestHotSpotState() ?: false
    }

    fun lastKnownLocation(): BDLocation? = client?.lastKnownLocation
}
