// Stand-in for SmartRefreshLayout 1.x's OnMultiPurposeListener: every event of the refresh container.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 刷新容器的全部事件：拖动、释放、开始、结束、刷新、加载更多与状态变化。
 */
public interface OnMultiPurposeListener {

    /** The header moved to offset pixels; percent is offset / headerHeight. */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    /** The header was let go far enough to refresh. */
    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

    /** The header starts showing a running refresh. */
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);

    /** The refresh ended. */
    void onHeaderFinish(RefreshHeader header, boolean success);

    /** The footer moved to offset pixels; percent is offset / footerHeight. */
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    /** The footer was let go far enough to load more. */
    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);

    /** The footer starts showing a running load-more. */
    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight);

    /** The load-more ended. */
    void onFooterFinish(RefreshFooter footer, boolean success);

    /** The user asked for more rows. */
    void onLoadMore(RefreshLayout refreshLayout);

    /** The user asked to reload. */
    void onRefresh(RefreshLayout refreshLayout);

    /** The container went from oldState to newState. */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
