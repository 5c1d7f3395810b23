/*
 * Process-wide mutable fields that screens read and write in place of passing values to each
 * other. They are plain statics, neither synchronized nor saved, so every value returns to its
 * initializer when the process restarts. AccountUtils.loginOut resets DEFAULT_ADDRESS.
 */
package com.renvodor.view.utils.constant;

import com.renvodor.view.bean.info.CommonUseAddressListInfo;

/**
 * 全局运行时状态：定位结果、地图选点、默认地址、注册/找回密码流程中暂存的账号信息
 */
public class Constant {

    /** 当前定位（BaseApplication 定位回调写入），0 表示尚未定位 */
    public static double USER_LAT = 0;
    public static double USER_LON = 0;
    public static String ADCODE = "";
    public static String CURRENT_LOC_POI = "";
    public static String CURRENT_LOC_CITY = "";
    public static String CURRENT_LOC_ADDRESS = "";

    /** 地图选点（≤0 时由定位结果填入） */
    public static double MAP_CHOOSE_LAT = 0;
    public static double MAP_CHOOSE_LON = 0;
    public static double MAP_CHOOSE_LAT_ASSISTANT = 0;
    public static double MAP_CHOOSE_LON_ASSISTANT = 0;

    /** 切换到的其他城市，0 表示使用当前定位城市 */
    public static double SECOND_CITY_LAT = 0;
    public static double SECOND_CITY_LON = 0;
    public static String SECOND_LOC_CITY = "";

    /** 默认常用地址 */
    public static CommonUseAddressListInfo.DataBean DEFAULT_ADDRESS;

    /** 注册、找回密码流程中暂存 */
    public static String mLoginName = "";
    /**
     * Sign-up and reset values stay here after their flow ends until some code overwrites them.
     */
    public static String mPassword = "";
    public static String mSMSCode = "";
}
