// Stand-in for XUpdate's UpdateUtils: the installed version of the app.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 更新用的工具方法。
 */
public final class UpdateUtils {

    private UpdateUtils() {
    }

    /** The installed versionCode of context's package, or -1 when it cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
