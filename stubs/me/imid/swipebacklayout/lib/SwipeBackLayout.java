// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib.SwipeBackLayout): the type only; the app declares a field of it and never creates one.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 侧滑返回容器（仅类型）。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Only this constructor exists here, with no swipe handling, unlike the library's class, which
     * also offers edge tracking and swiping the activity away.
     */
    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
