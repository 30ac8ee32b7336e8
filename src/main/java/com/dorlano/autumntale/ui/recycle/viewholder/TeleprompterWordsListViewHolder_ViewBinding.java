/*
 * Binds TeleprompterWordsListViewHolder to its row layout. The constructor assigns the content
 * TextView and attaches click listeners to the delete, teleprompter and xfc views, each passing
 * the clicked view to target.viewClick. Those views are kept in fields so unbind can detach the
 * listeners, and unbind may run only once.
 */
package com.dorlano.autumntale.ui.recycle.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class TeleprompterWordsListViewHolder_ViewBinding implements Unbinder {
  private TeleprompterWordsListViewHolder target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View tvDeleteView;

  private View tvTeleprompterView;

  private View tvXfcView;

  @UiThread
  public TeleprompterWordsListViewHolder_ViewBinding(TeleprompterWordsListViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // findRequiredView throws if the layout lacks the id; these three views are not stored on the
    // holder, only listened to.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'viewClick'");
    tvDeleteView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does
    // not call viewClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teleprompter, "method 'viewClick'");
    tvTeleprompterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xfc, "method 'viewClick'");
    tvXfcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeleprompterWordsListViewHolder target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // Detaching each listener drops the reference to the holder that the anonymous listener
    // captured.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvTeleprompterView.setOnClickListener(null);
    tvTeleprompterView = null;
    tvXfcView.setOnClickListener(null);
    tvXfcView = null;
  }
}
