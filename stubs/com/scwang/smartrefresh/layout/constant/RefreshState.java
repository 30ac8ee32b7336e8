// Stand-in for SmartRefreshLayout 1.x's RefreshState: the states of the refresh container.
package com.scwang.smartrefresh.layout.constant;

/**
 * 刷新容器的状态。
 */
public enum RefreshState {
    /** Idle. */
    None,
    /** Header pulled, not far enough to refresh on release. */
    PullDownToRefresh,
    /** Header pulled far enough to refresh on release. */
    ReleaseToRefresh,
    /** Refresh running. */
    Refreshing,
    /** Refresh ended, header about to close. */
    RefreshFinish,
    /** Footer pulled, not far enough to load on release. */
    PullUpToLoad,
    /** Footer pulled far enough to load on release. */
    ReleaseToLoad,
    /** Load-more running. */
    Loading,
    /** Load-more ended, footer about to close. */
    LoadFinish
}
