// Stand-in for XUpdate's IUpdateHttpService: the network service the app hands to XUpdate for downloading an update.
package com.xuexiang.xupdate.proxy;

import java.io.File;

/**
 * 版本更新的网络服务：下载新版本安装包。
 */
public interface IUpdateHttpService {

    /**
     * Downloads url into the file path/fileName and reports to callback; callbacks may come from any thread.
     */
    void download(String url, String path, String fileName, DownloadCallback callback);

    /**
     * Stops the download of url started by download, if it still runs.
     */
    void cancelDownload(String url);

    /**
     * Progress and outcome of one download.
     */
    interface DownloadCallback {
        /** The download has begun. */
        void onStart();

        /** progress runs from 0 to 1; total is the size in bytes, or -1 when unknown. */
        void onProgress(float progress, long total);

        /** The whole file has been written. */
        void onSuccess(File file);

        /** The download failed or was cancelled. */
        void onError(Throwable throwable);
    }
}
