/*
 * Gives typed access to the fragment_words_list layout: a LinearLayout root with a LinearLayout, a
 * RecyclerView and a SmartRefreshLayout somewhere beneath it. Both inflate overloads create the
 * view tree and hand it to bind, and bind may also be called on a tree inflated elsewhere. bind
 * resolves every required child before it calls the private constructor, so an instance exists
 * only when all three views were found.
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

/**
 * Viewbind for layout file: R.layout.fragment_words_list
 */
public final class FragmentWordsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyCenter;

  @NonNull
  public final SmartRefreshLayout ryRefreshLayout;

  private FragmentWordsListBinding(@NonNull LinearLayout rootView,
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
  public static FragmentWordsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the parent only supplies layout parameters.
    // Attaching happens on the next step, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_words_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first
    // absent view, checked in the order ll_content, recy_center, ry_refresh_layout.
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

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentWordsListBinding((LinearLayout) rootView, llContent, recyCenter,
          ryRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
