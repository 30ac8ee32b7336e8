// Stand-in for ZLoading's resource class R: its one colour the app reads, mapped to the framework's transparent colour.
package com.zyao89.view.zloading;

/**
 * ZLoading 的资源编号。
 */
public final class R {

    private R() {
    }

    /**
     * 颜色。
     */
    public static final class color {

        private color() {
        }

        /** Fully transparent. */
        public static final int z_transparent = android.R.color.transparent;
    }
}
