/*
 * Holds two static helpers: one checks the current connection, the other redirects outside URLs to
 * a base URL set as a system property.
 */
package com.dorlano.autumntale.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state, and the setting that points outside servers at another host.
 */
public class NetUtils {

    /**
     * Java system property holding a base URL (e.g. "http://127.0.0.1:8765/"); when set, every
     * outside URL goes to that base instead.
     */
    public static final String SERVER_PROPERTY = "autumntale.server";

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, for example when the service is missing, and that case
        // counts as offline here.
        if (manager == null) {
            return false;
        }
        // Null when there is no default network, which also counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * url unchanged when the autumntale.server property is unset; otherwise url's path and query
     * on the property's base URL, e.g. "https://api.weixin.qq.com/sns/userinfo?a=1" becomes
     * "http://127.0.0.1:8765/sns/userinfo?a=1".
     */
    public static String localUrl(String url) {
        // The default "" means an unset property leaves every URL unchanged.
        String base = System.getProperty(SERVER_PROPERTY, "");
        if (base.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        // Without a scheme the scan starts at index 0, so "/a?x=1" stops at once and gives
        // "a?x=1".
        int pathStart = hostStart < 0 ? 0 : hostStart + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        // Drops one leading slash so the base's own trailing slash is not doubled. Math.min keeps
        // the index in range when the scan ran to the end of the URL.
        String rest = url.substring(Math.min(pathStart + (url.startsWith("/", pathStart) ? 1 : 0), url.length()));
        return (base.endsWith("/") ? base : base + "/") + rest;
    }
}
