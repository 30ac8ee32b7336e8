/*
 * Looks up an installed app's version name through the PackageManager, falling back to this app
 * when no package is named.
 */
package com.dorlano.autumntale.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about installed apps.
 */
public class AppInfoManager {

    /**
     * The version name of packageName ("" means this app), or "" when it is unknown.
     */
    public static String getAppVersion(Context context, String packageName) {
        // Null and empty both select this app's own package.
        String name = packageName == null || packageName.isEmpty() ? context.getPackageName() : packageName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(name, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed yields "" instead of an exception.
            return "";
        }
    }
}
