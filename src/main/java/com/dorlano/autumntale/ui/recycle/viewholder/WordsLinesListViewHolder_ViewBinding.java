/*
 * Binds WordsLinesListViewHolder to its row layout. Four of the five views are both assigned to a
 * holder field and given a click listener that calls target.viewClick; tvTime is only assigned.
 * The listened views are also kept here so unbind can detach them. unbind clears the holder fields
 * and listeners, and a second call throws.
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

public class WordsLinesListViewHolder_ViewBinding implements Unbinder {
  private WordsLinesListViewHolder target;

  private View tvCopyView;

  private View tvContentView;

  private View tvDeleteView;

  private View tvExportView;

  @UiThread
  public WordsLinesListViewHolder_ViewBinding(WordsLinesListViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // TextView; the description names both the field and the method for those errors.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'viewClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'viewClick'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The time text is assigned but gets no click listener of its own.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'viewClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export, "field 'tvExport' and method 'viewClick'");
    target.tvExport = Utils.castView(view, R.id.tv_export, "field 'tvExport'", TextView.class);
    tvExportView = view;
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
    WordsLinesListViewHolder target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Holder fields are cleared before the listeners, and each view is then reached through the
    // fields kept in this binding.
    target.tvCopy = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.tvExport = null;

    // Detaching each listener drops the reference to the holder that the anonymous listener
    // captured.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvExportView.setOnClickListener(null);
    tvExportView = null;
  }
}
