/*
 * Connects HomeFragment_show_try_times to its layout: it looks up four header views by id and
 * stores them in the fragment's fields. It attaches a debouncing click listener to each of seven
 * feature tiles, and every listener forwards to viewClick. The tile views are kept so that unbind
 * can later detach their listeners and drop every reference, for both the fragment fields and its
 * own.
 */
package com.dorlano.autumntale.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class HomeFragment_show_try_times_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and relies on that to detect a second call.
   */
  private HomeFragment_show_try_times target;

  private View rlVideoToText;

  private View rlImageToText;

  private View rlLinkToText;

  private View llTeleprompterWords;

  private View llMoveLogo;

  private View llFileToText;

  private View llGetSrc;

  public HomeFragment_show_try_times_ViewBinding(HomeFragment_show_try_times target, View source) {
    this.target = target;

    // Throws if a required id is missing from the layout or has the wrong view type, so a layout
    // change fails at bind time instead of later.
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_video_to_text, "method 'viewClick'");
    rlVideoToText = view;
    // A debouncing listener ignores further taps until the next frame after one fires, so a quick
    // double tap opens only one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image_to_text, "method 'viewClick'");
    rlImageToText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_link_to_text, "method 'viewClick'");
    rlLinkToText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teleprompter_words, "method 'viewClick'");
    llTeleprompterWords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_move_logo, "method 'viewClick'");
    llMoveLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file_to_text, "method 'viewClick'");
    llFileToText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_src, "method 'viewClick'");
    llGetSrc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps a reference for nulling the fields below after the member is cleared.
    HomeFragment_show_try_times target = this.target;
    // A second call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;

    // Removing the listener breaks the view's path back to the fragment through the anonymous
    // listener, so a retained view cannot keep the fragment alive.
    rlVideoToText.setOnClickListener(null);
    rlVideoToText = null;
    rlImageToText.setOnClickListener(null);
    rlImageToText = null;
    rlLinkToText.setOnClickListener(null);
    rlLinkToText = null;
    llTeleprompterWords.setOnClickListener(null);
    llTeleprompterWords = null;
    llMoveLogo.setOnClickListener(null);
    llMoveLogo = null;
    llFileToText.setOnClickListener(null);
    llFileToText = null;
    llGetSrc.setOnClickListener(null);
    llGetSrc = null;
  }
}
