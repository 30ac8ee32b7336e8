/*
 * Binds the activity_creation_word layout: a LinearLayout root with two buttons, an edit field, an
 * image, a RelativeLayout and two text views. inflate creates the view tree from the layout and
 * passes it to bind. bind looks up the seven children in a fixed order and builds the binding only
 * when all are present; otherwise it throws with the first missing ID. Every public field is final
 * and set once, so a binding never changes which views it points to.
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

public final class ActivityCreationWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAireset;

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

  @NonNull
  public final TextView tvSynonym;

  /**
   * Private so the only way to obtain an instance is through bind, which has checked every
   * argument first.
   */
  private ActivityCreationWordBinding(@NonNull LinearLayout rootView, @NonNull Button btnAireset,
      @NonNull Button btnSave, @NonNull EditText etContent, @NonNull ImageView imgSpeechLogo,
      @NonNull RelativeLayout rlSpeechShow, @NonNull TextView tvSpeechHint,
      @NonNull TextView tvSynonym) {
    this.rootView = rootView;
    this.btnAireset = btnAireset;
    this.btnSave = btnSave;
    this.etContent = etContent;
    this.imgSpeechLogo = imgSpeechLogo;
    this.rlSpeechShow = rlSpeechShow;
    this.tvSpeechHint = tvSpeechHint;
    this.tvSynonym = tvSynonym;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreationWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreationWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach here. Attaching happens in the next step, and only
    // when asked, so the result is the same whichever overload is used. With attachToParent true
    // and parent null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_creation_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreationWordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookup order matters only for error reporting: btn_aireset is checked first, so it is the
      // one reported when it is missing together with any later view.
      id = R.id.btn_aireset;
      Button btnAireset = ViewBindings.findChildViewById(rootView, id);
      if (btnAireset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_content;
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

      id = R.id.tv_synonym;
      TextView tvSynonym = ViewBindings.findChildViewById(rootView, id);
      if (tvSynonym == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new ActivityCreationWordBinding((LinearLayout) rootView, btnAireset, btnSave,
          etContent, imgSpeechLogo, rlSpeechShow, tvSpeechHint, tvSynonym);
    }
    // id holds the ID that failed. If tv_synonym alone is absent, every earlier lookup succeeded
    // and the message names tv_synonym.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
