/*
 * Lazily builds one shared OkHttpClient and four Retrofit service proxies on it: the app backend,
 * the map service, file upload and WX. Each proxy's base URL comes from a system property or a
 * built-in default. Each getter calls init first, so callers need no separate setup step, and
 * repeat calls reuse the same objects. Requests pass first through an application interceptor that
 * stamps common headers and turns any failure into a fake JSON reply. They then pass through
 * network interceptors that log traffic and check for expired logins with AccountInterceptor. Only
 * the app backend gets the Date deserializer; the other three use plain Gson.
 */
package com.renvodor.view.network;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.DeviceUtils;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.utils.constant.Constant;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * api接口service 主要用于开启读写超时时间，配置公共参数，配置缓存，解析方式，
 */
public class NetworkService {

    /**
     * Seconds, applied alike to the connect, write and read timeouts.
     */
    private static final long TIMEOUT_LENGTH = 30;

    private static AppAPIs mAppApi; //接口调用类

    private static MapAPIs mMapApis; //百度地图接口调用类

    private static AppUploadFileAPIs mUploadFileAPIs; //上传图片接口

    private static WXAPIs mWXApis; //微信接口

    private static OkHttpClient mOkHttpClient;

    /**
     * Device make and model joined by "_", recomputed on every getOkHttpClient call and sent as
     * the model header.
     */
    public static String MODEL = ""; //要设置的model


    //初始化所有的方法入口。
    public static void init() {
        if (mAppApi == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();

            // Accepts a string in yyyy-MM-dd HH:mm:ss form, a string of epoch milliseconds such as
            // "1000" giving one second past the epoch, or a JSON number of milliseconds. Anything
            // else, or any parse error, becomes null instead of failing the whole response.
            gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) {
                    try {
                        if (json.getAsJsonPrimitive().isString()) {
                            String dateString = json.getAsJsonPrimitive().getAsString();
                            try {
                                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString);
                            } catch (ParseException e) {
                                try {
                                    // Reached when the text does not match the pattern;
                                    // non-numeric text falls through to null.
                                    long dateTime = Long.valueOf(dateString);
                                    return new Date(dateTime);
                                } catch (NumberFormatException e2) {
                                    return null;
                                }
                            }
                        } else if (json.getAsJsonPrimitive().isNumber()) {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        } else {
                            return null;
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
            });


            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl("renvodor.api.url", "https://api.backend.example"))
                    .build();
            mAppApi = retrofit.create(AppAPIs.class);
        }
        if (mMapApis == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl("renvodor.map.url", "http://api.map.baidu.com"))
                    .build();
            mMapApis = retrofit.create(MapAPIs.class);
        }
        if (mUploadFileAPIs == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl("renvodor.upload.url", "https://api.backend.example:2002"))
                    .build();
            mUploadFileAPIs = retrofit.create(AppUploadFileAPIs.class);
        }

        if (mWXApis == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl("renvodor.wx.url", "https://api.weixin.qq.com"))
                    .build();
            mWXApis = retrofit.create(WXAPIs.class);
        }

    }

    //基础地址取自系统属性（缺省为原地址），Retrofit 要求以 "/" 结尾
    private static String baseUrl(String key, String def) {
        String url = System.getProperty(key, def);
        return url.endsWith("/") ? url : url + "/";
    }

    public static OkHttpClient getOkHttpClient() {
        MODEL = DeviceUtils.getManufacturer() + "_" + DeviceUtils.getModel();
        // Built once; later calls return the same client, so all four services share its
        // connection pool, cache and interceptors.
        if (mOkHttpClient == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // 对所有请求添加请求头
            mOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(TIMEOUT_LENGTH, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_LENGTH, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_LENGTH, TimeUnit.SECONDS)
                    .addInterceptor((chain -> {
                        // Headers are added before proceeding, so both the network call and the
                        // fallback response below carry them.
                        Request request = addHeader(chain);
                        try {
                            return chain.proceed(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                            int errorType;
                            // SocketException is checked first because it is itself an
                            // IOException; other IOExceptions give 2 and any other exception gives
                            // 3.
                            if (e instanceof SocketException) {
                                errorType = 1;
                            } else if (e instanceof IOException) {
                                errorType = 2;
                            } else {
                                errorType = 3;
                            }

                            // The fallback claims HTTP 200 and status SUCCESS, so callers parse it
                            // like a normal reply and can tell it apart only by code "54742". %2d
                            // pads the type, so 1 shows as "( 1)". AccountInterceptor never sees
                            // this reply, since network interceptors run only on real network
                            // traffic.
                            return new Response.Builder()
                                    .request(request)
                                    .protocol(Protocol.HTTP_1_1)
                                    .code(200)
                                    .body(ResponseBody.create(MediaType.parse("application/json; charset=UTF-8"), String.format(
                                            "{\"status\":\"SUCCESS\",\"message\":\"请检查网络(%2d)\",\"code\":\"%s\",\"data\":null}", errorType,
                                            "54742")))
                                    .build();
                        }
                    }))
                    .cache(getCache())
                    .addNetworkInterceptor(httpLoggingInterceptor)
                    .addNetworkInterceptor(new AccountInterceptor())
                    .connectTimeout(TIMEOUT_LENGTH, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }

        return mOkHttpClient;
    }

    /**
     * 添加统一头
     */
    private static Request addHeader(Interceptor.Chain chain) {

        // Each request gets a fresh timestamp in milliseconds, and lat and lng are read from
        // Constant at send time, so location changes apply to the next request.
        return chain.request().newBuilder()
                .addHeader("timestamp", String.valueOf(System.currentTimeMillis()))
                .addHeader("sn", com.renvodor.view.utils.Tools.DeviceUtils.getUUID())
                .addHeader("deviceType", "android")
                .addHeader("model", MODEL)
                .addHeader("registrationId", PushServiceFactory.getCloudPushService().getDeviceId())
                .addHeader("lancher", "1.0.0").addHeader("lat", Constant.USER_LAT + "")
                .addHeader("lng", Constant.USER_LON + "")
                .build();
    }

    //这样是保证能够调用init去保证每个api初始化成功
    public static AppAPIs getAppAPIs() {
        // Calling init here costs little after the first time, since each field is checked for
        // null before anything is built.
        init();
        return mAppApi;
    }

    public static MapAPIs getMapAPIs() {
        init();
        return mMapApis;
    }

    public static AppUploadFileAPIs getUploadFileAPIs() {
        init();
        return mUploadFileAPIs;
    }

    public static WXAPIs getWXAPIs() {
        init();
        return mWXApis;
    }

    public static Cache getCache() {
        // The cache lives in the app's cache directory under okhttp_cache; getOkHttpClient calls
        // this only while first building the client, so one Cache is opened on that directory.
        File httpCacheDirectory = new File(BaseApplication.getInstance().getCacheDir(), "okhttp_cache");
        //设置缓存 10M
        return new Cache(httpCacheDirectory, 10 * 1024 * 1024);
    }

}
