/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, not served by Maven Central): the
 * options a LocationClient is given. The stand-in's fix does not depend on them, so they are
 * accepted as they are.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving }

    public void setLocationMode(LocationMode mode) { }

    public void setCoorType(String coorType) { }

    public void setScanSpan(int scanSpan) { }

    public void setIsNeedAddress(boolean need) { }

    public void setIsNeedLocationDescribe(boolean need) { }

    public void setIsNeedLocationPoiList(boolean need) { }

    public void setIsNeedAltitude(boolean need) { }

    public void setNeedDeviceDirect(boolean need) { }

    public void setPriority(int priority) { }

    public void setIgnoreKillProcess(boolean ignore) { }

    public void SetIgnoreCacheException(boolean ignore) { }

    public void setOpenGps(boolean open) { }

    public void setEnableSimulateGps(boolean enable) { }

    public void setLocationNotify(boolean notify) { }
}
