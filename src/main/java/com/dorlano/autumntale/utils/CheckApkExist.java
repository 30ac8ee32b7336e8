/*
 * Uses the PackageManager to tell whether a package is installed, to log launcher entries, and to
 * test whether an Intent resolves to any activity. Each method is static and stateless and needs
 * only a Context to reach the PackageManager.
 */
package com.dorlano.autumntale.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public class CheckApkExist {
    public static boolean checkAppInstalled(Context context, String pkgName) {
        // A null or empty name returns false before the PackageManager is queried.
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for no extra package details; only packageName is read below.
        List<PackageInfo> info = packageManager.getInstalledPackages(0);
        Log.d("", "checkAppInstalled: "+info.size());
        if(info == null || info.isEmpty())
            return false;
        for ( int i = 0; i < info.size(); i++ ) {
            Log.d("", "checkAppInstalled2: "+info.get(i).packageName);
            // The comparison ignores case, so com.Example.App matches an installed
            // com.example.app.
            if(pkgName.equalsIgnoreCase( info.get(i).packageName ))
                return true;
        }
        Log.d("", "checkAppInstalled2: "+info.size());
        return false;
    }

    public static  void getAppProcessName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // Only activities declaring both MAIN and LAUNCHER are returned, which are the app's
        // launcher entries.
        List<ResolveInfo> rs = pm.queryIntentActivities(i, 0);
        //跳过包名含 huawei 或 android 的应用，只打印其余启动项
        for (int j = 0; j < rs.size(); j++) {
            String pkgName = rs.get(j).activityInfo.packageName;
            // This is a substring match anywhere in the package name, not a prefix match.
            if(pkgName.contains("huawei")){
                continue;
            }

            if(pkgName.contains("android")){
                continue;
            }
            Log.i("TAG", "getAppProcessName: "+rs.get(j).activityInfo.applicationInfo.loadLabel(pm).toString()+"---"+rs.get(j).activityInfo.packageName);
        }
    }

    public static boolean isValidIntent(Context context, Intent intent)
    {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        // Returns true when at least one activity can handle the intent; calling startActivity
        // with an intent that resolves to nothing throws ActivityNotFoundException.
        return !activities.isEmpty();
    }
}
