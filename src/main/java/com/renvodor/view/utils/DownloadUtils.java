/*
 * Downloads an update package and installs it. The constructor builds a Retrofit client for the
 * host. download fetches the url on an io thread, and writeFile copies the body into update.apk
 * while reporting progress to the listener. The observer then receives a stream over the saved
 * file on the main thread. installApk opens that same file with the system package installer.
 */
package com.renvodor.view.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.renvodor.view.network.DownloadAPIs;
import com.renvodor.view.network.JsDownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 安装包下载：边下边写入缓存目录并回报已下载字节数，完成后可调起安装
 */
public class DownloadUtils {

    private final DownloadAPIs mApi;
    private final JsDownloadListener mListener;
    /**
     * The path is fixed, so each download overwrites the last file and installApk always installs
     * the one written most recently.
     */
    private final File mApkFile = new File(FileUtils.openCacheFile("download"), "update.apk");

    public DownloadUtils(String host, JsDownloadListener listener) {
        mListener = listener;
        // Retries on connection failure and waits up to 30 seconds to connect; the other timeouts
        // keep OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        mApi = new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadAPIs.class);
    }

    public void download(String url, Observer<InputStream> observer) {
        mApi.download(url)
                .subscribeOn(Schedulers.io())
                .map(this::writeFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private InputStream writeFile(ResponseBody body) throws IOException {
        // contentLength is -1 when the server sends no length, and the listener receives that
        // value unchanged.
        mListener.onStartDownload(body.contentLength());
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mApkFile)) {
            byte[] buffer = new byte[8192];
            long total = 0;
            int len;
            // read returns -1 at end of stream. total grows by each chunk, so the listener sees
            // running totals such as 8192, 16384, and then the final size.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
                mListener.onProgress(total);
            }
        } catch (IOException e) {
            mListener.onFail(e.getMessage());
            throw e;
        }
        // The returned stream stays open on the saved file; whoever receives it must close it.
        return new FileInputStream(mApkFile);
    }

    public void installApk() {
        Context context = ResUtils.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N on, file uris cannot be handed to other apps. The code therefore asks the
        // FileProvider registered under the package name plus .fileproviderB for a content uri,
        // and grants the installer read access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileproviderB", mApkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(mApkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
