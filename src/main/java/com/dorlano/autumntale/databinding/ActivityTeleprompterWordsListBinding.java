/*
 * Gives typed access to three views of the activity_teleprompter_words_list layout, whose root is
 * a LinearLayout: a content container, a RecyclerView and a SmartRefreshLayout. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each ID in turn and either
 * returns a fully populated instance or throws, naming the first missing ID.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlano.autumntale.R;

public final class ActivityTeleprompterWordsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyCenter;

  /**
   * Declared as the library's SmartRefreshLayout, so a view of another class under
   * ry_refresh_layout makes bind throw ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout ryRefreshLayout;

  private ActivityTeleprompterWordsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyCenter,
      @NonNull SmartRefreshLayout ryRefreshLayout) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.recyCenter = recyCenter;
    this.ryRefreshLayout = ryRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeleprompterWordsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only to build layout params. When attachToParent is true, parent must
   * be non-null, because the root is added to it after inflating.
   */
  @NonNull
  public static ActivityTeleprompterWordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teleprompter_words_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeleprompterWordsListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order shown, and the first null breaks out with id naming that view. For
    // example, a missing recy_center stops the lookups before ry_refresh_layout is searched.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recy_center;
      RecyclerView recyCenter = ViewBindings.findChildViewById(rootView, id);
      if (recyCenter == null) {
        break missingId;
      }

      id = R.id.ry_refresh_layout;
      SmartRefreshLayout ryRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (ryRefreshLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityTeleprompterWordsListBinding((LinearLayout) rootView, llContent,
          recyCenter, ryRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
