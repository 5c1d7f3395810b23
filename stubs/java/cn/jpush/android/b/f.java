/*
 * Stand-in for an obfuscated class of an old JPush jar (cn.jiguang.sdk:jpush, not served by Maven
 * Central): the JPushInterface intent actions and extra keys under their obfuscated names.
 */
package cn.jpush.android.b;

public final class f {
    public static final String b_3 = "cn.jpush.android.intent.REGISTRATION";
    public static final String e = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String E = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String a_3 = "cn.jpush.android.intent.CONNECTION";
    public static final String l = "cn.jpush.android.REGISTRATION_ID";
    public static final String t = "cn.jpush.android.MESSAGE";
    public static final String w = "cn.jpush.android.EXTRA";
    public static final String x = "cn.jpush.android.NOTIFICATION_ID";
    public static final String k = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String o = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String s = "cn.jpush.android.ALERT";

    private f() {
    }
}
