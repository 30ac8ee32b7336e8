/*
 * Binds the home screen layout to typed fields, so callers reach its eleven LinearLayout and three
 * RelativeLayout children without repeated id lookups. Either inflate overload inflates
 * fragment_home and hands the root to bind, and bind can also be called on a root that is already
 * inflated. bind looks up every required child under that root in a fixed order. It then either
 * builds the object with all fourteen views or throws for the first one it cannot find. An
 * instance only holds final view references and never changes after construction.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

/**
 * The constructor is private, so instances come only from bind; holding one means all fourteen
 * children were found.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAudioToWords;

  @NonNull
  public final LinearLayout llChangeMd5;

  @NonNull
  public final LinearLayout llFileToText;

  @NonNull
  public final LinearLayout llGetSrc;

  @NonNull
  public final LinearLayout llImageToText;

  @NonNull
  public final LinearLayout llLinkToText;

  @NonNull
  public final LinearLayout llMoveLogo;

  @NonNull
  public final LinearLayout llProhibitedCheck;

  @NonNull
  public final LinearLayout llSynonymWords;

  @NonNull
  public final LinearLayout llTeleprompterWords;

  @NonNull
  public final LinearLayout llVideoToText;

  @NonNull
  public final RelativeLayout rlImageToText;

  @NonNull
  public final RelativeLayout rlLinkToText;

  @NonNull
  public final RelativeLayout rlVideoToText;

  /**
   * Parameters follow bind's lookup order, and many share a type, so a swap at the call in bind
   * would still compile; nothing is checked here.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAudioToWords, @NonNull LinearLayout llChangeMd5,
      @NonNull LinearLayout llFileToText, @NonNull LinearLayout llGetSrc,
      @NonNull LinearLayout llImageToText, @NonNull LinearLayout llLinkToText,
      @NonNull LinearLayout llMoveLogo, @NonNull LinearLayout llProhibitedCheck,
      @NonNull LinearLayout llSynonymWords, @NonNull LinearLayout llTeleprompterWords,
      @NonNull LinearLayout llVideoToText, @NonNull RelativeLayout rlImageToText,
      @NonNull RelativeLayout rlLinkToText, @NonNull RelativeLayout rlVideoToText) {
    this.rootView = rootView;
    this.llAudioToWords = llAudioToWords;
    this.llChangeMd5 = llChangeMd5;
    this.llFileToText = llFileToText;
    this.llGetSrc = llGetSrc;
    this.llImageToText = llImageToText;
    this.llLinkToText = llLinkToText;
    this.llMoveLogo = llMoveLogo;
    this.llProhibitedCheck = llProhibitedCheck;
    this.llSynonymWords = llSynonymWords;
    this.llTeleprompterWords = llTeleprompterWords;
    this.llVideoToText = llVideoToText;
    this.rlImageToText = rlImageToText;
    this.rlLinkToText = rlLinkToText;
    this.rlVideoToText = rlVideoToText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to build the root's layout
    // parameters; attaching is handled below so bind runs the same either way.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order. If ll_audio_to_words is present but ll_change_md5 is absent, id
   * still holds R.id.ll_change_md5 when the block is left, and that id is reported.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_audio_to_words;
      // Each result is cast to the declared type on assignment, so a view with this id but an
      // unrelated class fails with ClassCastException rather than the missing-view error.
      LinearLayout llAudioToWords = ViewBindings.findChildViewById(rootView, id);
      if (llAudioToWords == null) {
        break missingId;
      }

      id = R.id.ll_change_md5;
      LinearLayout llChangeMd5 = ViewBindings.findChildViewById(rootView, id);
      if (llChangeMd5 == null) {
        break missingId;
      }

      id = R.id.ll_file_to_text;
      LinearLayout llFileToText = ViewBindings.findChildViewById(rootView, id);
      if (llFileToText == null) {
        break missingId;
      }

      id = R.id.ll_get_src;
      LinearLayout llGetSrc = ViewBindings.findChildViewById(rootView, id);
      if (llGetSrc == null) {
        break missingId;
      }

      id = R.id.ll_image_to_text;
      LinearLayout llImageToText = ViewBindings.findChildViewById(rootView, id);
      if (llImageToText == null) {
        break missingId;
      }

      id = R.id.ll_link_to_text;
      LinearLayout llLinkToText = ViewBindings.findChildViewById(rootView, id);
      if (llLinkToText == null) {
        break missingId;
      }

      id = R.id.ll_move_logo;
      LinearLayout llMoveLogo = ViewBindings.findChildViewById(rootView, id);
      if (llMoveLogo == null) {
        break missingId;
      }

      id = R.id.ll_prohibited_check;
      LinearLayout llProhibitedCheck = ViewBindings.findChildViewById(rootView, id);
      if (llProhibitedCheck == null) {
        break missingId;
      }

      id = R.id.ll_synonym_words;
      LinearLayout llSynonymWords = ViewBindings.findChildViewById(rootView, id);
      if (llSynonymWords == null) {
        break missingId;
      }

      id = R.id.ll_teleprompter_words;
      LinearLayout llTeleprompterWords = ViewBindings.findChildViewById(rootView, id);
      if (llTeleprompterWords == null) {
        break missingId;
      }

      id = R.id.ll_video_to_text;
      LinearLayout llVideoToText = ViewBindings.findChildViewById(rootView, id);
      if (llVideoToText == null) {
        break missingId;
      }

      id = R.id.rl_image_to_text;
      RelativeLayout rlImageToText = ViewBindings.findChildViewById(rootView, id);
      if (rlImageToText == null) {
        break missingId;
      }

      id = R.id.rl_link_to_text;
      RelativeLayout rlLinkToText = ViewBindings.findChildViewById(rootView, id);
      if (rlLinkToText == null) {
        break missingId;
      }

      id = R.id.rl_video_to_text;
      RelativeLayout rlVideoToText = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoToText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, llAudioToWords, llChangeMd5,
          llFileToText, llGetSrc, llImageToText, llLinkToText, llMoveLogo, llProhibitedCheck,
          llSynonymWords, llTeleprompterWords, llVideoToText, rlImageToText, rlLinkToText,
          rlVideoToText);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // :id/ll_change_md5, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
