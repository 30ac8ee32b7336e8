// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the refresh container as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新容器：监听器在回调中用它结束加载或重置“没有更多数据”。
 */
public interface RefreshLayout {

    /** Ends a running load-more; success picks the footer's closing text. */
    RefreshLayout finishLoadMore(boolean success);

    /** Sets or clears the no-more-data state; while set, pulling up loads nothing. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
