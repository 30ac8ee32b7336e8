/*
 * Holds typed references into the activity_play_pick layout, a RelativeLayout root that contains a
 * SmartPickVideo player. inflate builds the tree and delegates to bind, which resolves the player
 * by id and throws if it is absent, so every returned instance has all three fields set.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.view.videop.SmartPickVideo;

public final class ActivityPlayPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityPlay;

  @NonNull
  public final SmartPickVideo videoPlayer;

  private ActivityPlayPickBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPlay, @NonNull SmartPickVideo videoPlayer) {
    this.rootView = rootView;
    this.activityPlay = activityPlay;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayPickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as activityPlay, so activityPlay and getRoot() return the same
      // object and no id lookup is done for it; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout activityPlay = (RelativeLayout) rootView;

      id = R.id.video_player;
      SmartPickVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityPlayPickBinding((RelativeLayout) rootView, activityPlay, videoPlayer);
    }
    // Reached only through the break, with id still holding video_player, so the message carries
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
