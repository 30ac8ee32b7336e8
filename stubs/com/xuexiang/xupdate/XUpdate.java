// Stand-in for XUpdate (com.xuexiang.xupdate.XUpdate): app update settings and the entry to offer an update.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * 版本更新的全局设置（网络服务、出错监听）和入口 newBuild。
 * 应用自己给出 UpdateEntity，所以这里不做联网检查：只管提示、下载和安装。
 */
public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private boolean debug;
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    private XUpdate() {
    }

    /** The one settings object. */
    public static XUpdate get() {
        return INSTANCE;
    }

    /** Starts building an update offer shown in context. */
    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /** Logs every failure when true. */
    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Setting of the online version check, which this stand-in does not run. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    /** Setting of the online version check, which this stand-in does not run. */
    public XUpdate isGet(boolean get) {
        return this;
    }

    /** Setting of the online version check, which this stand-in does not run. */
    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    /** Common parameter of the online version check, which this stand-in does not run. */
    public XUpdate param(String key, Object value) {
        return this;
    }

    /** Sets the listener told about every failed download or install. */
    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    /** Silent install needs system rights; the package is always handed to the system installer. */
    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    /** Sets the network service that downloads the new package. */
    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        this.httpService = service;
        return this;
    }

    /** Ends the setup; the settings above take effect at once, so nothing is left to do. */
    public void init(Application application) {
    }

    /** The download service set by setIUpdateHttpService, or null. */
    IUpdateHttpService getHttpService() {
        return httpService;
    }

    /** Reports a failure to the failure listener. */
    void fail(int code, String detailMsg) {
        if (debug) {
            Log.e("XUpdate", code + ": " + detailMsg);
        }
        if (failureListener != null) {
            failureListener.onFailure(new UpdateError(code, detailMsg));
        }
    }
}
