/*
 * Implements XUpdate's download proxy on a single OkHttp client. download registers the call by
 * URL and reports onStart. It streams the response body into the target file on OkHttp's
 * background thread, reporting progress as bytes arrive. cancelDownload looks the same URL up in
 * the shared map to stop it. Every path removes the map entry, so the map only holds downloads
 * still running.
 */
package com.dorlano.autumntale.net.xupdate;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The network service XUpdate downloads a new version's package with, on OkHttp.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    /**
     * One client shared by all downloads, so they share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * The running download of each URL.
     */
    private final Map<String, Call> calls = new ConcurrentHashMap<>();

    /**
     * Downloads url into path/fileName in the background, reporting start, progress and outcome
     * to callback.
     */
    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        // Registered before enqueue so a cancel issued right after download finds the call.
        // Starting a second download of the same URL replaces the earlier entry.
        calls.put(url, call);
        callback.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(url);
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early throws
                // below.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status such as 404 is reported through the catch below as
                        // onError with "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(path);
                    // Creates missing parent folders. Failure to create them ends the download
                    // with an error before any file is opened.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + path);
                    }
                    File file = new File(dir, fileName);
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // Fraction done, e.g. after the first 8192 bytes of 1,000,000 it
                                // reports 0.008192.
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    }
                    // Runs only after the streams are closed, so the file is complete when handed
                    // over.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onError(e);
                } finally {
                    calls.remove(url);
                }
            }
        });
    }

    /**
     * Cancels the download of url, which then reports an error.
     */
    @Override
    public void cancelDownload(String url) {
        // Removing first means a cancelled URL is no longer listed even before OkHttp reports the
        // failure.
        Call call = calls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
