package com.renvodor.view.network;

/**
 * 下载进度的监听器
 */
public interface JsDownloadListener {
    /**
     * 开始下载
     */
    void onStartDownload(long fileSize);

    /**
     * 正在下载
     */
    void onProgress(long down);

    /**
     * 下载异常
     */
    void onFail(String errorInfo);
}
