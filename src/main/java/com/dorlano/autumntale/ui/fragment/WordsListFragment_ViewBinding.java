/*
 * Connects the fragment's annotated view fields to the inflated layout and releases them again.
 * The constructor looks each field up by id in source and checks its type through Butter Knife's
 * Utils, which fails on a missing or mismatched view. unbind then nulls every field.
 */
package com.dorlano.autumntale.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlano.autumntale.R;

public class WordsListFragment_ViewBinding implements Unbinder {
  private WordsListFragment target;

  /**
   * Each lookup is required; the field name string is used for the error raised when an id is
   * absent or the view has another class.
   */
  public WordsListFragment_ViewBinding(WordsListFragment target, View source) {
    this.target = target;

    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", RelativeLayout.class);
    target.recyWordsLines = Utils.findRequiredViewAsType(source, R.id.recy_center, "field 'recyWordsLines'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ry_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WordsListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.llContent = null;
    target.includeTitle = null;
    target.recyWordsLines = null;
    target.refreshLayout = null;
  }
}
