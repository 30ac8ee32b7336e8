// Stand-in for Umeng's MobclickAgent (analytics, not rebuilt): the served umeng AAR cannot load on this JVM (see UMConfigure); page statistics are neither collected nor sent.
package com.umeng.analytics;

/**
 * 页面统计（替身）：不采集。
 */
public final class MobclickAgent {

    /**
     * 页面采集方式。
     */
    public enum PageMode {
        /** Pages are counted on their own. */
        AUTO
    }

    private MobclickAgent() {
    }

    /** Chooses how pages are counted; nothing is counted here. */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
