/*
 * Connects MainActivity's two bound fields to their views by id, and clears them again on unbind.
 */
package com.dorlano.autumntale;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // With no explicit root, the views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // has another type.
        target.vpContext = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContext'", ViewPager.class);
        target.bnvNavigation = Utils.findRequiredViewAsType(source, R.id.bnv_navigation, "field 'bnvNavigation'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpContext = null;
        target.bnvNavigation = null;
    }
}
