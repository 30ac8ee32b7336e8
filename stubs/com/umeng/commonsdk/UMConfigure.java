// Stand-in for Umeng's UMConfigure (analytics, not rebuilt): the served umeng common 9.8.9 AAR holds Java 7 class files without stack map frames, which this JVM refuses to load (VerifyError in UMConfigure.invoke) unless bytecode verification is switched off.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * 统计服务的初始化（替身）：不采集、不上报，只在打开日志时记下调用。
 */
public final class UMConfigure {

    private static boolean logEnabled;

    private UMConfigure() {
    }

    /** Turns the log lines of preInit and init on or off. */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** First, consent-free step of the setup. */
    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) {
            Log.i("UMConfigure", "preInit appKey=" + appKey + " channel=" + channel);
        }
    }

    /** Full setup, run after the user accepted the agreement. */
    public static void init(Context context, int deviceType, String pushSecret) {
        // Only logs when logging is enabled, whereas Umeng's init starts its statistics service.
        if (logEnabled) {
            Log.i("UMConfigure", "init deviceType=" + deviceType);
        }
    }
}
