/*
 * Shows a static tutorial layout under the shared title bar; only the back button is wired up.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;

/**
 * Tutorial screen opened from the link screen's title bar. It only shows the course layout.
 */
public class CourseActivity extends BaseActivity {

    private TextView txtFragmentHeader;
    private ImageView imgReturn;
    private ImageView imgTitleVipIcon;
    private TextView txtActivityHeader;
    private TextView txtTitleRight;

    @Override
    protected int initLayout() {
        return R.layout.activity_course;
    }

    @Override
    protected void initView() {
        txtFragmentHeader = findViewById(R.id.txt_fragment_header);
        imgReturn = findViewById(R.id.img_return);
        imgTitleVipIcon = findViewById(R.id.img_title_vip_icon);
        txtActivityHeader = findViewById(R.id.txt_activity_header);
        txtTitleRight = findViewById(R.id.txt_title_right);
        // The title bar is shared with other screens, so this screen hides the fragment header,
        // VIP icon and right-hand text and shows the activity header with the course title.
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtTitleRight.setVisibility(View.GONE);
        txtActivityHeader.setText(getStringResourse(R.string.tv_title_course));
    }

    /**
     * Nothing to load, because the layout carries all the content.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initListen() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen through BaseActivity's FinishActivity rather than calling
                // finish directly.
                FinishActivity();
            }
        });
    }

    /**
     * Opens the tutorial screen.
     */
    public static void goToCourseActivity(Context context) {
        // No extras are passed, since the screen reads none.
        context.startActivity(new Intent(context, CourseActivity.class));
    }
}
