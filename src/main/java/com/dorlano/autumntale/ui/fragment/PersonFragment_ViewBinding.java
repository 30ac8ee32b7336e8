/*
 * Connects PersonFragment's annotated view fields to views in the inflated layout and sends clicks
 * on seven views to PersonFragment.viewClick. The constructor looks up each view by id and fails
 * with an exception naming the field or method when a view is missing or of the wrong type. Views
 * that also get a click listener are kept in private View fields so that unbind can detach those
 * listeners. unbind clears everything once and throws if it is called again.
 */
package com.dorlano.autumntale.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.view.image.CircleImageView;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared.
   */
  private PersonFragment target;

  /**
   * Each of the seven View fields holds a clickable view only so that unbind can remove its
   * listener.
   */
  private View view7f0a00a0;

  private View view7f0a017c;

  private View view7f0a029b;

  private View view7f0a0283;

  private View view7f0a0290;

  private View view7f0a028f;

  private View view7f0a028a;

  /**
   * Assigns the plain fields first, then handles each clickable view by finding it, optionally
   * casting it into a fragment field, storing it locally and attaching the listener.
   */
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
    target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
    target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
    target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
    target.personRefreshLayout = Utils.findRequiredViewAsType(source, R.id.person_refresh_layout, "field 'personRefreshLayout'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", TextView.class);
    // Done in two steps because this view needs both a fragment field and a click listener. The
    // description string names both and appears in the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_open_member, "field 'btnOpenMenber' and method 'viewClick'");
    target.btnOpenMenber = Utils.castView(view, R.id.btn_open_member, "field 'btnOpenMenber'", Button.class);
    view7f0a00a0 = view;
    // Debounces rapid repeated clicks before passing the view to viewClick, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvIdHint = Utils.findRequiredViewAsType(source, R.id.tv_id_hint, "field 'tvIdHint'", TextView.class);
    target.tvVipEndTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tvVipEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar' and method 'viewClick'");
    target.imageAvatar = Utils.castView(view, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    view7f0a017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_minipro, "field 'rlWxMiniPro' and method 'viewClick'");
    target.rlWxMiniPro = Utils.castView(view, R.id.rl_wx_minipro, "field 'rlWxMiniPro'", RelativeLayout.class);
    view7f0a029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // rl_lianxi, rl_share, rl_setting and rl_pc have no fragment field and only get the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_lianxi, "method 'viewClick'");
    view7f0a0283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'viewClick'");
    view7f0a0290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'viewClick'");
    view7f0a028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pc, "method 'viewClick'");
    view7f0a028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    // A second call fails here instead of dereferencing the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it stops holding views from the destroyed layout.
    target.txtFragmentHeader = null;
    target.imgReturn = null;
    target.imgTitleVipIcon = null;
    target.txtActivityHeader = null;
    target.personRefreshLayout = null;
    target.tvName = null;
    target.tvNameHint = null;
    target.btnOpenMenber = null;
    target.tvId = null;
    target.tvIdHint = null;
    target.tvVipEndTime = null;
    target.imageAvatar = null;
    target.rlWxMiniPro = null;

    // Removing each listener drops the view's reference back to the fragment.
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a017c.setOnClickListener(null);
    view7f0a017c = null;
    view7f0a029b.setOnClickListener(null);
    view7f0a029b = null;
    view7f0a0283.setOnClickListener(null);
    view7f0a0283 = null;
    view7f0a0290.setOnClickListener(null);
    view7f0a0290 = null;
    view7f0a028f.setOnClickListener(null);
    view7f0a028f = null;
    view7f0a028a.setOnClickListener(null);
    view7f0a028a = null;
  }
}
