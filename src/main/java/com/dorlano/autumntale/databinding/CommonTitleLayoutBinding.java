/*
 * Binds common_title_layout, a RelativeLayout title bar with a return image, a VIP icon and three
 * header text views. Unlike the other bindings, one field here is the root itself. bind casts the
 * root into includeTitle instead of looking it up, so getRoot and includeTitle refer to the same
 * object. As elsewhere, inflate ends in bind, and a missing child stops construction with an
 * exception.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;

public final class CommonTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgReturn;

  @NonNull
  public final ImageView imgTitleVipIcon;

  @NonNull
  public final RelativeLayout includeTitle;

  @NonNull
  public final TextView txtActivityHeader;

  @NonNull
  public final TextView txtFragmentHeader;

  @NonNull
  public final TextView txtTitleRight;

  /**
   * rootView and includeTitle receive the same object from bind, so changing one changes the
   * other.
   */
  private CommonTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgReturn,
      @NonNull ImageView imgTitleVipIcon, @NonNull RelativeLayout includeTitle,
      @NonNull TextView txtActivityHeader, @NonNull TextView txtFragmentHeader,
      @NonNull TextView txtTitleRight) {
    this.rootView = rootView;
    this.imgReturn = imgReturn;
    this.imgTitleVipIcon = imgTitleVipIcon;
    this.includeTitle = includeTitle;
    this.txtActivityHeader = txtActivityHeader;
    this.txtFragmentHeader = txtFragmentHeader;
    this.txtTitleRight = txtTitleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps parent's role to layout params, leaving addView below as the only
    // place the root joins the parent.
    View root = inflater.inflate(R.layout.common_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.img_return;
      ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
      if (imgReturn == null) {
        break missingId;
      }

      id = R.id.img_title_vip_icon;
      ImageView imgTitleVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleVipIcon == null) {
        break missingId;
      }

      // findChildViewById searches only below the root's children and cannot match the root
      // itself, so the root is cast directly here. It must be a RelativeLayout, or a
      // ClassCastException is thrown before any later lookup.
      RelativeLayout includeTitle = (RelativeLayout) rootView;

      // When this or a later lookup fails, id still holds this view's id, because the root cast
      // above never changes id.
      id = R.id.txt_activity_header;
      TextView txtActivityHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityHeader == null) {
        break missingId;
      }

      id = R.id.txt_fragment_header;
      TextView txtFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtFragmentHeader == null) {
        break missingId;
      }

      id = R.id.txt_title_right;
      TextView txtTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleRight == null) {
        break missingId;
      }

      // The same RelativeLayout cast is made again for the root field, matching includeTitle.
      return new CommonTitleLayoutBinding((RelativeLayout) rootView, imgReturn, imgTitleVipIcon,
          includeTitle, txtActivityHeader, txtFragmentHeader, txtTitleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
