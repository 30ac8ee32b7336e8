/*
 * Binds the service_scrollview layout to typed fields. inflate() inflates the layout, optionally
 * attaches it to a parent, and hands the root to bind(). bind() looks up every required child by
 * id and passes the results to the private constructor, which stores them in public final fields.
 * Callers then reach each child through those fields and the root through getRoot(), without their
 * own findViewById calls. bind() needs a RelativeLayout root that holds every listed id; the first
 * id it cannot find stops binding with a NullPointerException that names that resource.
 */
package com.dorlano.autumntale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.view.scrollview.AutoHScrollView;
import com.dorlano.autumntale.view.scrollview.AutoScrollView;
import com.dorlano.autumntale.view.textview.VerticalTextView;

/**
 * Holds one non-null reference per required view, fixed at construction; nothing here changes a
 * field afterwards, so a binding reflects only the view tree it was built from.
 */
public final class ServiceScrollviewBinding implements ViewBinding {
    /**
     * Root of the inflated tree returned by getRoot(); it is the same object as llAll, because
     * bind() passes the root view for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as the custom AutoScrollView, so the element with id autoScrollView in the layout
     * must be that class or a subclass, or the assignment in bind() fails with a
     * ClassCastException.
     */
    @NonNull
    public final AutoScrollView autoScrollView;

    /**
     * Typed as AutoHScrollView, a different custom class from autoScrollView, and bound from the
     * id autoScrollViewh.
     */
    @NonNull
    public final AutoHScrollView autoScrollViewh;

    @NonNull
    public final ImageView imageAutoStart;

    @NonNull
    public final ImageView imageBefore;

    @NonNull
    public final ImageView imageBig;

    /**
     * Although its name starts with image, this field is a TextView, and bind() assigns the
     * image_buff view to that type, so the layout element must be a TextView or subclass.
     */
    @NonNull
    public final TextView imageBuff;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageCloseLittle;

    @NonNull
    public final ImageView imageHBefore;

    @NonNull
    public final ImageView imageHClose;

    @NonNull
    public final ImageView imageHLs;

    @NonNull
    public final ImageView imageHNext;

    @NonNull
    public final ImageView imageHRestart;

    @NonNull
    public final ImageView imageHSetting;

    @NonNull
    public final ImageView imageHSf;

    @NonNull
    public final ImageView imageHStart;

    @NonNull
    public final ImageView imageHengXz;

    @NonNull
    public final ImageView imageNext;

    @NonNull
    public final ImageView imageOpenOther;

    @NonNull
    public final ImageView imageOpenOtherH;

    @NonNull
    public final ImageView imageRestart;

    @NonNull
    public final ImageView imageRotation;

    @NonNull
    public final ImageView imageSetting;

    @NonNull
    public final ImageView imageSmall;

    @NonNull
    public final ImageView imageSuofang;

    /**
     * Not found by id: bind() sets it to the root view cast to RelativeLayout, so despite the ll
     * prefix it is a RelativeLayout and equals getRoot().
     */
    @NonNull
    public final RelativeLayout llAll;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llHSetting;

    @NonNull
    public final LinearLayout llHTopSetting;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RelativeLayout rlHeng;

    @NonNull
    public final RelativeLayout rlLogo;

    @NonNull
    public final RelativeLayout rlOther;

    @NonNull
    public final RelativeLayout rlOtherH;

    @NonNull
    public final RelativeLayout rlShu;

    @NonNull
    public final RelativeLayout rlView;

    /**
     * Typed only as View, so any view class at start_line binds, and callers get just the View API
     * without a cast.
     */
    @NonNull
    public final View startLine;

    @NonNull
    public final View startLineH;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvJishou;

    @NonNull
    public final TextView tvJishouh;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeh;

    /**
     * Bound as the custom VerticalTextView rather than a plain TextView, so its own methods are
     * callable directly.
     */
    @NonNull
    public final VerticalTextView tvVertical;

    @NonNull
    public final View viewQukuai;

    @NonNull
    public final View viewQukuaiH;

    private ServiceScrollviewBinding(@NonNull RelativeLayout rootView,
            @NonNull AutoScrollView autoScrollView, @NonNull AutoHScrollView autoScrollViewh,
            @NonNull ImageView imageAutoStart, @NonNull ImageView imageBefore,
            @NonNull ImageView imageBig, @NonNull TextView imageBuff, @NonNull ImageView imageClose,
            @NonNull ImageView imageCloseLittle, @NonNull ImageView imageHBefore,
            @NonNull ImageView imageHClose, @NonNull ImageView imageHLs, @NonNull ImageView imageHNext,
            @NonNull ImageView imageHRestart, @NonNull ImageView imageHSetting,
            @NonNull ImageView imageHSf, @NonNull ImageView imageHStart,
            @NonNull ImageView imageHengXz, @NonNull ImageView imageNext,
            @NonNull ImageView imageOpenOther, @NonNull ImageView imageOpenOtherH,
            @NonNull ImageView imageRestart, @NonNull ImageView imageRotation,
            @NonNull ImageView imageSetting, @NonNull ImageView imageSmall,
            @NonNull ImageView imageSuofang, @NonNull RelativeLayout llAll,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llHSetting,
            @NonNull LinearLayout llHTopSetting, @NonNull LinearLayout llTitle,
            @NonNull RelativeLayout rlHeng, @NonNull RelativeLayout rlLogo,
            @NonNull RelativeLayout rlOther, @NonNull RelativeLayout rlOtherH,
            @NonNull RelativeLayout rlShu, @NonNull RelativeLayout rlView, @NonNull View startLine,
            @NonNull View startLineH, @NonNull TextView tvContent, @NonNull TextView tvJishou,
            @NonNull TextView tvJishouh, @NonNull TextView tvTime, @NonNull TextView tvTimeh,
            @NonNull VerticalTextView tvVertical, @NonNull View viewQukuai, @NonNull View viewQukuaiH) {
        // Kept separately from llAll so getRoot() can satisfy the ViewBinding interface; both hold
        // the same reference.
        this.rootView = rootView;
        this.autoScrollView = autoScrollView;
        this.autoScrollViewh = autoScrollViewh;
        this.imageAutoStart = imageAutoStart;
        this.imageBefore = imageBefore;
        this.imageBig = imageBig;
        this.imageBuff = imageBuff;
        this.imageClose = imageClose;
        this.imageCloseLittle = imageCloseLittle;
        this.imageHBefore = imageHBefore;
        this.imageHClose = imageHClose;
        this.imageHLs = imageHLs;
        this.imageHNext = imageHNext;
        this.imageHRestart = imageHRestart;
        this.imageHSetting = imageHSetting;
        this.imageHSf = imageHSf;
        this.imageHStart = imageHStart;
        this.imageHengXz = imageHengXz;
        this.imageNext = imageNext;
        this.imageOpenOther = imageOpenOther;
        this.imageOpenOtherH = imageOpenOtherH;
        this.imageRestart = imageRestart;
        this.imageRotation = imageRotation;
        this.imageSetting = imageSetting;
        this.imageSmall = imageSmall;
        this.imageSuofang = imageSuofang;
        // Receives the root view cast in bind(), the same reference stored in rootView two
        // statements earlier.
        this.llAll = llAll;
        this.llBottom = llBottom;
        this.llHSetting = llHSetting;
        this.llHTopSetting = llHTopSetting;
        this.llTitle = llTitle;
        this.rlHeng = rlHeng;
        this.rlLogo = rlLogo;
        this.rlOther = rlOther;
        this.rlOtherH = rlOtherH;
        this.rlShu = rlShu;
        this.rlView = rlView;
        this.startLine = startLine;
        this.startLineH = startLineH;
        this.tvContent = tvContent;
        this.tvJishou = tvJishou;
        this.tvJishouh = tvJishouh;
        this.tvTime = tvTime;
        this.tvTimeh = tvTimeh;
        this.tvVertical = tvVertical;
        this.viewQukuai = viewQukuai;
        this.viewQukuaiH = viewQukuaiH;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the tree root, which callers pass to setContentView or add to a window or
        // container.
        return rootView;
    }

    @NonNull
    public static ServiceScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; with a null parent LayoutInflater cannot build
        // layout params, so the root gets none from its XML attributes until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceScrollviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when attachToParent is true: with attach
        // true LayoutInflater would return the parent, not the inflated root that bind() needs. A
        // non-null parent is still passed so layout params are created for the root.
        View root = inflater.inflate(R.layout.service_scrollview, parent, false);
        // Attaching is done by hand afterwards; attachToParent true with a null parent makes
        // parent.addView throw a NullPointerException, so callers must supply a parent in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a failed lookup throws with the root already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static ServiceScrollviewBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is reported below.
        int id;
        // Each step assigns id before its lookup, so at any break id still holds the failing id.
        // For example, if autoScrollView is found but autoScrollViewh is not, the break leaves id
        // as R.id.autoScrollViewh and no later lookup runs.
        missingId: {
            id = R.id.autoScrollView;
            // ViewBindings.findChildViewById searches below the root, not the root itself, and its
            // generic return type is cast to the declared type at this assignment.
            AutoScrollView autoScrollView = ViewBindings.findChildViewById(rootView, id);
            if (autoScrollView == null) {
                break missingId;
            }

            id = R.id.autoScrollViewh;
            AutoHScrollView autoScrollViewh = ViewBindings.findChildViewById(rootView, id);
            if (autoScrollViewh == null) {
                break missingId;
            }

            id = R.id.image_auto_start;
            ImageView imageAutoStart = ViewBindings.findChildViewById(rootView, id);
            if (imageAutoStart == null) {
                break missingId;
            }

            id = R.id.image_before;
            ImageView imageBefore = ViewBindings.findChildViewById(rootView, id);
            if (imageBefore == null) {
                break missingId;
            }

            id = R.id.image_big;
            ImageView imageBig = ViewBindings.findChildViewById(rootView, id);
            if (imageBig == null) {
                break missingId;
            }

            id = R.id.image_buff;
            // The view at image_buff is taken as a TextView here, matching the type of the
            // imageBuff field.
            TextView imageBuff = ViewBindings.findChildViewById(rootView, id);
            if (imageBuff == null) {
                break missingId;
            }

            id = R.id.image_close;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.image_close_little;
            ImageView imageCloseLittle = ViewBindings.findChildViewById(rootView, id);
            if (imageCloseLittle == null) {
                break missingId;
            }

            id = R.id.image_h_before;
            ImageView imageHBefore = ViewBindings.findChildViewById(rootView, id);
            if (imageHBefore == null) {
                break missingId;
            }

            id = R.id.image_h_close;
            ImageView imageHClose = ViewBindings.findChildViewById(rootView, id);
            if (imageHClose == null) {
                break missingId;
            }

            id = R.id.image_h_ls;
            ImageView imageHLs = ViewBindings.findChildViewById(rootView, id);
            if (imageHLs == null) {
                break missingId;
            }

            id = R.id.image_h_next;
            ImageView imageHNext = ViewBindings.findChildViewById(rootView, id);
            if (imageHNext == null) {
                break missingId;
            }

            id = R.id.image_h_restart;
            ImageView imageHRestart = ViewBindings.findChildViewById(rootView, id);
            if (imageHRestart == null) {
                break missingId;
            }

            id = R.id.image_h_setting;
            ImageView imageHSetting = ViewBindings.findChildViewById(rootView, id);
            if (imageHSetting == null) {
                break missingId;
            }

            id = R.id.image_h_sf;
            ImageView imageHSf = ViewBindings.findChildViewById(rootView, id);
            if (imageHSf == null) {
                break missingId;
            }

            id = R.id.image_h_start;
            ImageView imageHStart = ViewBindings.findChildViewById(rootView, id);
            if (imageHStart == null) {
                break missingId;
            }

            id = R.id.image_heng_xz;
            ImageView imageHengXz = ViewBindings.findChildViewById(rootView, id);
            if (imageHengXz == null) {
                break missingId;
            }

            id = R.id.image_next;
            ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
            if (imageNext == null) {
                break missingId;
            }

            id = R.id.image_open_other;
            ImageView imageOpenOther = ViewBindings.findChildViewById(rootView, id);
            if (imageOpenOther == null) {
                break missingId;
            }

            id = R.id.image_open_other_h;
            ImageView imageOpenOtherH = ViewBindings.findChildViewById(rootView, id);
            if (imageOpenOtherH == null) {
                break missingId;
            }

            id = R.id.image_restart;
            ImageView imageRestart = ViewBindings.findChildViewById(rootView, id);
            if (imageRestart == null) {
                break missingId;
            }

            id = R.id.image_rotation;
            ImageView imageRotation = ViewBindings.findChildViewById(rootView, id);
            if (imageRotation == null) {
                break missingId;
            }

            id = R.id.image_setting;
            ImageView imageSetting = ViewBindings.findChildViewById(rootView, id);
            if (imageSetting == null) {
                break missingId;
            }

            id = R.id.image_small;
            ImageView imageSmall = ViewBindings.findChildViewById(rootView, id);
            if (imageSmall == null) {
                break missingId;
            }

            id = R.id.image_suofang;
            ImageView imageSuofang = ViewBindings.findChildViewById(rootView, id);
            if (imageSuofang == null) {
                break missingId;
            }

            // No lookup and no null check: the root is cast directly. A root that is not a
            // RelativeLayout throws a ClassCastException here, but only after the image lookups
            // above have passed, since a missing earlier id breaks out first.
            RelativeLayout llAll = (RelativeLayout) rootView;

            // Lookups resume after the root cast; from here id again tracks the view being
            // searched for.
            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_h_setting;
            LinearLayout llHSetting = ViewBindings.findChildViewById(rootView, id);
            if (llHSetting == null) {
                break missingId;
            }

            id = R.id.ll_h_top_setting;
            LinearLayout llHTopSetting = ViewBindings.findChildViewById(rootView, id);
            if (llHTopSetting == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rl_heng;
            RelativeLayout rlHeng = ViewBindings.findChildViewById(rootView, id);
            if (rlHeng == null) {
                break missingId;
            }

            id = R.id.rl_logo;
            RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
            if (rlLogo == null) {
                break missingId;
            }

            id = R.id.rl_other;
            RelativeLayout rlOther = ViewBindings.findChildViewById(rootView, id);
            if (rlOther == null) {
                break missingId;
            }

            id = R.id.rl_other_h;
            RelativeLayout rlOtherH = ViewBindings.findChildViewById(rootView, id);
            if (rlOtherH == null) {
                break missingId;
            }

            id = R.id.rl_shu;
            RelativeLayout rlShu = ViewBindings.findChildViewById(rootView, id);
            if (rlShu == null) {
                break missingId;
            }

            id = R.id.rl_view;
            RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
            if (rlView == null) {
                break missingId;
            }

            // Typed as plain View, so this lookup accepts any element with id start_line.
            id = R.id.start_line;
            View startLine = ViewBindings.findChildViewById(rootView, id);
            if (startLine == null) {
                break missingId;
            }

            id = R.id.start_line_h;
            View startLineH = ViewBindings.findChildViewById(rootView, id);
            if (startLineH == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_jishou;
            TextView tvJishou = ViewBindings.findChildViewById(rootView, id);
            if (tvJishou == null) {
                break missingId;
            }

            id = R.id.tv_jishouh;
            TextView tvJishouh = ViewBindings.findChildViewById(rootView, id);
            if (tvJishouh == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_timeh;
            TextView tvTimeh = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeh == null) {
                break missingId;
            }

            id = R.id.tv_vertical;
            // The tv_vertical element must be a VerticalTextView, or this assignment throws a
            // ClassCastException rather than taking the missing-id path.
            VerticalTextView tvVertical = ViewBindings.findChildViewById(rootView, id);
            if (tvVertical == null) {
                break missingId;
            }

            id = R.id.view_qukuai;
            View viewQukuai = ViewBindings.findChildViewById(rootView, id);
            if (viewQukuai == null) {
                break missingId;
            }

            id = R.id.view_qukuai_h;
            // This is the last required lookup; getting past its null check means every field has
            // a value and the constructor can run.
            View viewQukuaiH = ViewBindings.findChildViewById(rootView, id);
            if (viewQukuaiH == null) {
                break missingId;
            }

            // Repeats the root cast for the rootView parameter; the same root object also fills
            // the llAll position in the argument list.
            return new ServiceScrollviewBinding((RelativeLayout) rootView, autoScrollView,
                    autoScrollViewh, imageAutoStart, imageBefore, imageBig, imageBuff, imageClose,
                    imageCloseLittle, imageHBefore, imageHClose, imageHLs, imageHNext, imageHRestart,
                    imageHSetting, imageHSf, imageHStart, imageHengXz, imageNext, imageOpenOther,
                    imageOpenOtherH, imageRestart, imageRotation, imageSetting, imageSmall, imageSuofang,
                    llAll, llBottom, llHSetting, llHTopSetting, llTitle, rlHeng, rlLogo, rlOther,
                    rlOtherH, rlShu, rlView, startLine, startLineH, tvContent, tvJishou, tvJishouh,
                    tvTime, tvTimeh, tvVertical, viewQukuai, viewQukuaiH);
        }
        // Reached only through a break. getResourceName turns the numeric id left by the failing
        // lookup into a readable name of the form package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, not a custom exception, so callers that
        // catch it cannot tell it apart from other null errors except by the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
