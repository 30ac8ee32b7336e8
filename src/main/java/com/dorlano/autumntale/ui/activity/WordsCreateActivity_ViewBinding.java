/*
 * Connects WordsCreateActivity to its layout: the constructor finds each view by id, stores it in
 * the activity's fields, and attaches a click listener that forwards to viewClick for six views.
 * References to the clickable views are kept here so unbind can remove their listeners and then
 * null the activity's fields, after which a second unbind throws.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class WordsCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private WordsCreateActivity target;

  /**
   * Kept only so unbind can detach the listeners; btnSaveView and btnAiresetView have no matching
   * field in the activity.
   */
  private View imgReturnView;
  private View txtTitleRightView;
  private View rlSpeechShowView;
  private View tvSynonymView;
  private View btnSaveView;
  private View btnAiresetView;

  public WordsCreateActivity_ViewBinding(WordsCreateActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WordsCreateActivity_ViewBinding(final WordsCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, so a removed view fails here rather than later as a null field.
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    imgReturnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'txtTitleRight' and method 'viewClick'");
    target.txtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'txtTitleRight'", TextView.class);
    txtTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvSpeechHint = Utils.findRequiredViewAsType(source, R.id.tv_speech_hint, "field 'tvSpeechHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_speech_show, "field 'rlSpeechShow' and method 'viewClick'");
    target.rlSpeechShow = Utils.castView(view, R.id.rl_speech_show, "field 'rlSpeechShow'", RelativeLayout.class);
    rlSpeechShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_synonym, "field 'tvSynonym' and method 'viewClick'");
    target.tvSynonym = Utils.castView(view, R.id.tv_synonym, "field 'tvSynonym'", TextView.class);
    tvSynonymView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // btn_save and btn_aireset are bound only for their click.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'viewClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aireset, "method 'viewClick'");
    btnAiresetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WordsCreateActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it keeps no references into the view hierarchy after
    // unbinding.
    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.txtTitleRight = null;
    target.etContent = null;
    target.tvSpeechHint = null;
    target.rlSpeechShow = null;
    target.tvSynonym = null;

    // Detaches each listener so these views no longer call into the activity.
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    txtTitleRightView.setOnClickListener(null);
    txtTitleRightView = null;
    rlSpeechShowView.setOnClickListener(null);
    rlSpeechShowView = null;
    tvSynonymView.setOnClickListener(null);
    tvSynonymView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnAiresetView.setOnClickListener(null);
    btnAiresetView = null;
  }
}
