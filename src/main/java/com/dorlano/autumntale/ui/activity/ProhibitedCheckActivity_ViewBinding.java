/*
 * Connects ProhibitedCheckActivity's annotated fields to the views in its layout and routes clicks
 * on nine views to its viewClick method. The constructor looks up each required view in the source
 * view, stores it in the target's field, and for clickable views attaches a listener that forwards
 * the clicked view; those views are also kept here. unbind reverses this by clearing the target's
 * fields and detaching every stored listener, and it may be called only once.
 */
package com.dorlano.autumntale.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlano.autumntale.R;

public class ProhibitedCheckActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private ProhibitedCheckActivity target;

    /**
     * Each field keeps one clickable view, assigned right after that view is looked up, so unbind
     * can remove its listener even after the target's fields are cleared.
     */
    private View view7f0a019a;
    private View view7f0a0097;
    private View view7f0a0098;
    private View view7f0a00a1;
    private View view7f0a00a3;
    private View view7f0a029e;
    private View view7f0a0287;
    private View view7f0a0296;
    private View view7f0a027e;

    public ProhibitedCheckActivity_ViewBinding(ProhibitedCheckActivity target) {
        // With only an activity given, its window's decor view serves as the root searched for
        // every id.
        this(target, target.getWindow().getDecorView());
    }

    public ProhibitedCheckActivity_ViewBinding(final ProhibitedCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.txtFragmentHeader = Utils.findRequiredViewAsType(source, R.id.txt_fragment_header, "field 'txtFragmentHeader'", TextView.class);
        // img_return is both stored in a field and given a click listener, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'viewClick'");
        target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
        view7f0a019a = view;
        // Every listener here passes the clicked view to the single viewClick method, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.imgTitleVipIcon = Utils.findRequiredViewAsType(source, R.id.img_title_vip_icon, "field 'imgTitleVipIcon'", ImageView.class);
        target.txtActivityHeader = Utils.findRequiredViewAsType(source, R.id.txt_activity_header, "field 'txtActivityHeader'", TextView.class);
        target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'txtTitleRight'", TextView.class);
        target.edLink = Utils.findRequiredViewAsType(source, R.id.ed_link, "field 'edLink'", EditText.class);
        target.llZBHint = Utils.findRequiredViewAsType(source, R.id.ll_zb_hint, "field 'llZBHint'", LinearLayout.class);
        target.llMZHint = Utils.findRequiredViewAsType(source, R.id.ll_mz_hint, "field 'llMZHint'", LinearLayout.class);
        target.llTYHint = Utils.findRequiredViewAsType(source, R.id.ll_ty_hint, "field 'llTYHint'", LinearLayout.class);
        target.llGGFHint = Utils.findRequiredViewAsType(source, R.id.ll_ggf_hint, "field 'llGGFHint'", LinearLayout.class);
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        target.llReplace = Utils.findRequiredViewAsType(source, R.id.ll_replace, "field 'llReplace'", LinearLayout.class);
        // btn_check and the buttons and header rows after it have no field on the target; they are
        // found only to receive a click listener.
        view = Utils.findRequiredView(source, R.id.btn_check, "method 'viewClick'");
        view7f0a0097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy, "method 'viewClick'");
        view7f0a0098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_paste, "method 'viewClick'");
        view7f0a00a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_replace, "method 'viewClick'");
        view7f0a00a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zhibo, "method 'viewClick'");
        view7f0a029e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_meizhuang, "method 'viewClick'");
        view7f0a0287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tongyong, "method 'viewClick'");
        view7f0a0296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_guangaofa, "method 'viewClick'");
        view7f0a027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProhibitedCheckActivity target = this.target;
        // A second unbind call throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to its views after unbinding.
        target.txtFragmentHeader = null;
        target.imgReturn = null;
        target.imgTitleVipIcon = null;
        target.txtActivityHeader = null;
        target.txtTitleRight = null;
        target.edLink = null;
        target.llZBHint = null;
        target.llMZHint = null;
        target.llTYHint = null;
        target.llGGFHint = null;
        target.llCheck = null;
        target.llReplace = null;

        // Listeners are removed through the fields kept here, because the target's fields were
        // already set to null above.
        view7f0a019a.setOnClickListener(null);
        view7f0a019a = null;
        view7f0a0097.setOnClickListener(null);
        view7f0a0097 = null;
        view7f0a0098.setOnClickListener(null);
        view7f0a0098 = null;
        view7f0a00a1.setOnClickListener(null);
        view7f0a00a1 = null;
        view7f0a00a3.setOnClickListener(null);
        view7f0a00a3 = null;
        view7f0a029e.setOnClickListener(null);
        view7f0a029e = null;
        view7f0a0287.setOnClickListener(null);
        view7f0a0287 = null;
        view7f0a0296.setOnClickListener(null);
        view7f0a0296 = null;
        view7f0a027e.setOnClickListener(null);
        view7f0a027e = null;
    }
}
