/*
 * Inspects each response as a network interceptor. It reads the whole body as UTF-8 and parses it
 * as CommonObjectInfo. When the HTTP status or the body code is 401 or 403, it posts a
 * login-expired dialog to the main thread; otherwise it clears the shared failure flag. The
 * response is then rebuilt from the read string. ISERROR is static and shared by all instances,
 * while atomicReference holds this instance's open dialog so only one shows at a time.
 */
package com.renvodor.view.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.CommonObjectInfo;
import com.renvodor.view.eventbus.AccountInvalidEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.view.dialog.SelectMayBeDialog;
import com.google.common.base.Charsets;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class AccountInterceptor implements Interceptor {
    /**
     * Set true when an auth failure is seen and false after any other parsed JSON response; left
     * unchanged when the body is empty or not JSON.
     */
    public static final AtomicBoolean ISERROR = new AtomicBoolean();
    /**
     * Holds the open dialog, or null; it is read and written only on the main thread, so it works
     * as a one-dialog guard.
     */
    AtomicReference atomicReference = new AtomicReference();


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        try {
            //拦截
            response = chain.proceed(request);
            int code = response.code();
            BufferedSource responseBody = response.body().source();
            // Buffer the entire body.
            responseBody.request(Long.MAX_VALUE);
            Buffer buffer = responseBody.buffer();
            // Reads a clone so the buffered bytes stay in place for printLoginDialog, which reads
            // them again later on the main thread.
            String bodyString = buffer.clone().readString(Charsets.UTF_8);
            try {
                CommonObjectInfo commonObjectInfo = new Gson().fromJson(bodyString, CommonObjectInfo.class);
                // Gson yields null for an empty body, so nothing is done and ISERROR keeps its
                // value.
                if (commonObjectInfo == null) {

                } else if (code == 401 || code == 403 || "401".equals(commonObjectInfo.getCode()) || "403".equals(commonObjectInfo.getCode())) {
                    printLoginDialog(response);
                } else {
                    ISERROR.set(false);
                }
            } catch (JsonSyntaxException e) {
                LogUtils.w("Http Error Back:", bodyString);
            }
            //重新构建一个响应体
            ResponseBody body = ResponseBody.create(response.body().contentType(), bodyString);
            return response.newBuilder().body(body).build();
        } catch (IOException e) {
            e.printStackTrace();
            // Failures are reported to Bugly and rethrown, so the application interceptor in
            // NetworkService can turn them into its fallback response.
            CrashReport.postCatchedException(e);
            throw e;
        }
    }


    /**
     * 验证登录过期
     */
    private void printLoginDialog(final Response response) {
        ISERROR.set(true);
        // 全局处理弹出登录过期框
        final AccountInterceptor as = AccountInterceptor.this;
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((i) -> {
            // Both this check and the set below run on the main thread, so a burst of 401
            // responses shows one dialog; it is also skipped when no activity is in front.
            if (as.atomicReference.get() != null || ActivityUtils.getTopActivity() == null || !BaseActivity.isForeground) {
                return;
            }
            Buffer buffer = response.body().source().buffer();
            String error = "登录失效,请退出重新登录！";
            try {
                String res = buffer.clone().readString(Charset.forName("UTF-8"));
                CommonInfo commonInfo = new Gson().fromJson(res, CommonInfo.class);
                if (commonInfo != null && !TextUtils.isEmpty(commonInfo.getMessage())) {
                    error = commonInfo.getMessage();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            SelectMayBeDialog dialog = new SelectMayBeDialog(ActivityUtils.getTopActivity());
            dialog.setCancelable(false);
            dialog.setContent("温馨提示", error);
            dialog.setBtnMsg("确定", "");
            dialog.setOkClickListner((view) -> EventBus.getDefault().post(new AccountInvalidEvent()));
            // Clearing on dismiss lets the next auth failure show a new dialog.
            dialog.setOnDismissListener((di) -> as.atomicReference.set(null));
            dialog.show();
            as.atomicReference.set(dialog);
        });

    }
}
