/*
 * Binds the words layout's save button, EditText, ImageView, RelativeLayout, TextView and plain
 * View to typed fields. Both inflate overloads inflate fragment_words and pass the root to bind,
 * which can also be called on a root that is already inflated. bind finds the six children in
 * order and returns a binding only when all of them exist; otherwise it throws for the first
 * missing id.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class FragmentWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imgSpeechLogo;

  @NonNull
  public final RelativeLayout rlSpeechShow;

  @NonNull
  public final TextView tvSpeechHint;

  /**
   * Plain View type, so any view class under v_empty satisfies the lookup.
   */
  @NonNull
  public final View vEmpty;

  /**
   * Parameters follow bind's lookup order; the constructor only stores references and performs no
   * checks.
   */
  private FragmentWordsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etContent, @NonNull ImageView imgSpeechLogo,
      @NonNull RelativeLayout rlSpeechShow, @NonNull TextView tvSpeechHint, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etContent = etContent;
    this.imgSpeechLogo = imgSpeechLogo;
    this.rlSpeechShow = rlSpeechShow;
    this.tvSpeechHint = tvSpeechHint;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters; attaching follows and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Other layouts use the btn_save id too, but the search is scoped to this root, so only this
      // layout's button is taken.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_content;
      // The result is cast to EditText on assignment, so a view under et_content of an unrelated
      // class fails here with ClassCastException.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.img_speech_logo;
      ImageView imgSpeechLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeechLogo == null) {
        break missingId;
      }

      id = R.id.rl_speech_show;
      RelativeLayout rlSpeechShow = ViewBindings.findChildViewById(rootView, id);
      if (rlSpeechShow == null) {
        break missingId;
      }

      id = R.id.tv_speech_hint;
      TextView tvSpeechHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeechHint == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // All six views were found; the root must be a LinearLayout for the cast.
      return new FragmentWordsBinding((LinearLayout) rootView, btnSave, etContent, imgSpeechLogo,
          rlSpeechShow, tvSpeechHint, vEmpty);
    }
    // For a layout lacking tv_speech_hint, id is R.id.tv_speech_hint and the exception message
    // ends with :id/tv_speech_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
