/*
 * ButterKnife binding for HomeFragment that fills the four title fields and the synonym layout
 * field and gives each of the eleven feature tiles a debouncing click listener that forwards to
 * viewClick. Each tile view is also kept in a private field of the binder, so unbind can detach
 * its listener and drop the reference.
 */
package com.dorlano.autumntale.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View llSynonymWordsView;

  private View rlVideoToTextView;

  private View rlImageToTextView;

  private View rlLinkToTextView;

  private View llTeleprompterWordsView;

  private View llMoveLogoView;

  private View llFileToTextView;

  private View llGetSrcView;

  private View llProhibitedCheckView;

  private View llAudioToWordsView;

  private View llChangeMd5View;

  /**
   * target is final because every anonymous listener captures it to call viewClick.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local variable is reused for each lookup before it is stored in that tile's own field.
    View view;
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    // The synonym tile is both a field and a click source, so it is looked up once and then cast
    // to LinearLayout, which fails if the view has another type.
    view = Utils.findRequiredView(source, R.id.ll_synonym_words, "field 'llSynonymWords' and method 'viewClick'");
    target.llSynonymWords = Utils.castView(view, R.id.ll_synonym_words, "field 'llSynonymWords'", LinearLayout.class);
    llSynonymWordsView = view;
    // ButterKnife's debouncing listener forwards a click to doClick and suppresses rapid repeat
    // clicks, so a double tap opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The remaining tiles only need clicks, so they are looked up without a cast and stored just
    // in the binder.
    view = Utils.findRequiredView(source, R.id.rl_video_to_text, "method 'viewClick'");
    rlVideoToTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image_to_text, "method 'viewClick'");
    rlImageToTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_link_to_text, "method 'viewClick'");
    rlLinkToTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teleprompter_words, "method 'viewClick'");
    llTeleprompterWordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_move_logo, "method 'viewClick'");
    llMoveLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file_to_text, "method 'viewClick'");
    llFileToTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_src, "method 'viewClick'");
    llGetSrcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_prohibited_check, "method 'viewClick'");
    llProhibitedCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_to_words, "method 'viewClick'");
    llAudioToWordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_md5, "method 'viewClick'");
    llChangeMd5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  /**
   * The fragment's fields are nulled first. Then each tile's listener is removed so the views stop
   * holding the listeners that captured the fragment, and the tile references are dropped. As with
   * every binder, a second call throws.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.llSynonymWords = null;

    // Every tile field was set in the constructor, so none is null here on the first unbind.
    llSynonymWordsView.setOnClickListener(null);
    llSynonymWordsView = null;
    rlVideoToTextView.setOnClickListener(null);
    rlVideoToTextView = null;
    rlImageToTextView.setOnClickListener(null);
    rlImageToTextView = null;
    rlLinkToTextView.setOnClickListener(null);
    rlLinkToTextView = null;
    llTeleprompterWordsView.setOnClickListener(null);
    llTeleprompterWordsView = null;
    llMoveLogoView.setOnClickListener(null);
    llMoveLogoView = null;
    llFileToTextView.setOnClickListener(null);
    llFileToTextView = null;
    llGetSrcView.setOnClickListener(null);
    llGetSrcView = null;
    llProhibitedCheckView.setOnClickListener(null);
    llProhibitedCheckView = null;
    llAudioToWordsView.setOnClickListener(null);
    llAudioToWordsView = null;
    llChangeMd5View.setOnClickListener(null);
    llChangeMd5View = null;
  }
}
