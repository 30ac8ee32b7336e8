// Stand-in for ZLoading's Z_TYPE: the animation kinds of the loading dialog.
package com.zyao89.view.zloading;

/**
 * 加载动画的样式。
 */
public enum Z_TYPE {
    /** Bars rising in turn; shown as a spinner here. */
    CHART_RECT
}
