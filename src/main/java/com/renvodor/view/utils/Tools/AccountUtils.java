/*
 * Reads the signed-in account from SharedPreferencesHelper and clears it on logout. Login is
 * judged only by a non-empty SP_TOKEN, and getID answers -1 when that token is missing. loginOut
 * removes every key in ACCOUNT_KEYS, drops Constant.DEFAULT_ADDRESS and then posts LoginOutEvent
 * on the default EventBus.
 */
package com.renvodor.view.utils.Tools;

import android.text.TextUtils;

import com.renvodor.view.database.SharedPreferencesHelper;
import com.renvodor.view.eventbus.LoginOutEvent;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.constant.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前账号：读取登录时（LoginActivityModel）写入 SharedPreferencesHelper 的 SP_* 值
 */
public class AccountUtils {

    /**
     * The keys loginOut removes; IS_FIRST_LAUNCH and any key not listed here survive a logout.
     */
    private static final String[] ACCOUNT_KEYS = {"SP_TOKEN", "SP_TEL", "SP_ID", "SP_AVATAR", "SP_NICK_NAME",
            "SP_BALANCE", "SP_VOUCHER", "SP_VALIDATE", "SP_VIP"};

    private static String getString(String key, String defaultValue) {
        // String.valueOf turns whatever object type is stored into text, so a number stored under
        // a string key still reads.
        return String.valueOf(SharedPreferencesHelper.get(ResUtils.getContext(), key, defaultValue));
    }

    private static int getInt(String key) {
        Object value = SharedPreferencesHelper.get(ResUtils.getContext(), key, 0);
        try {
            // Stored values may be numbers or text: 3 stays 3, "2.7" parses and truncates to 2,
            // and unparsable text gives 0.
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getToken() {
        return getString("SP_TOKEN", "");
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static String getTel() {
        return getString("SP_TEL", "");
    }

    public static int getID() {
        // When logged out, SP_ID is not read at all and -1 is returned.
        return isLogin() ? getInt("SP_ID") : -1;
    }

    public static String getAvatar() {
        return getString("SP_AVATAR", "");
    }

    public static String getNickName() {
        return getString("SP_NICK_NAME", "");
    }

    public static String getBalance() {
        return getString("SP_BALANCE", "0");
    }

    public static String getVoucher() {
        return getString("SP_VOUCHER", "0");
    }

    /**
     * Returns 0 when SP_VIP is unset or unreadable.
     */
    public static int isVip() {
        return getInt("SP_VIP");
    }

    /**
     * 应用引导页（AppIntroduceActivity）看完后写入 IS_FIRST_LAUNCH=false
     */
    public static boolean isFirstLaunch() {
        // The cast expects a Boolean under this key; the default true makes a fresh install count
        // as a first launch.
        return (Boolean) SharedPreferencesHelper.get(ResUtils.getContext(), "IS_FIRST_LAUNCH", true);
    }

    public static void loginOut() {
        for (String key : ACCOUNT_KEYS) {
            SharedPreferencesHelper.remove(ResUtils.getContext(), key);
        }
        // Cleared along with the account keys, so a later session starts without a default
        // address.
        Constant.DEFAULT_ADDRESS = null;
        // Posted after the keys are removed, so subscribers that query AccountUtils already see
        // the logged-out state.
        EventBus.getDefault().post(new LoginOutEvent());
    }
}
