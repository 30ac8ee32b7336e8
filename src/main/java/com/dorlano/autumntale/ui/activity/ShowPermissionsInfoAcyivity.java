/*
 * Asks for runtime permissions that callers pass in, and shows a one-row list that explains why
 * they are needed. Callers usually go through hasWritePermissionForFragment, which picks the
 * storage permissions for the device's SDK level and checks the first two. If either is missing,
 * requestPermissions shows a toast and opens this screen through goShowPermissionsInfoAcyivity,
 * which packs the array into the intent. initView unpacks the array and asks the system for it.
 * onRequestPermissionsResult closes the screen once every result is granted. The right title
 * action opens the app's system settings page so the user can grant access by hand.
 */
package com.dorlano.autumntale.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.data.model.request.PermissionsInfo;
import com.dorlano.autumntale.ui.recycle.adapter.PermissionsInfoListAdapter;
import com.dorlano.autumntale.utils.activity.AppManager;

import java.util.ArrayList;
import java.util.List;

public class ShowPermissionsInfoAcyivity extends BaseActivity {
    /**
     * Key of the permission array inside the inner Bundle; the Bundle itself travels under
     * EXTRA_DATA, so both keys are needed to read it back.
     */
    private static final String EXTRA_PERMISSIONS = "EXTRA_PERMISSIONS";
    private static final String EXTRA_DATA = "EXTRA_DATA";
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.txt_title_right)
    TextView txtTitleRight;
    @BindView(R.id.recy_center)
    RecyclerView recyPermissions;
    /**
     * Holds the rows for the list; the adapter is given this same list, and initView adds exactly
     * one explanation row.
     */
    private List<PermissionsInfo> permissionsInfos = new ArrayList<>();
    private PermissionsInfoListAdapter mPermissionsInFOListAdapter;

    /**
     * Hides the fragment header and the VIP icon, and shows the back arrow, the title and a
     * right-hand settings action, both in black.
     */
    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtActivityHeader.setText(getStringResourse(R.string.peimission_title));
        txtTitleRight.setVisibility(View.VISIBLE);
        txtTitleRight.setText(getStringResourse(R.string.peimission_setting));
        txtTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's details page in system settings via a "package:<name>" URI;
                // this is where the user can turn on permissions after a denial.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtActivityHeader.setTextColor(getResources().getColor(R.color.black_00));
        txtTitleRight.setTextColor(getResources().getColor(R.color.black_00));
    }


    @Override
    protected void initView() {
        // Expects the intent built by goShowPermissionsInfoAcyivity; without the EXTRA_DATA
        // bundle, bundle is null and the next line throws.
        Bundle bundle = getIntent().getBundleExtra(EXTRA_DATA);
        String[] permissions = bundle.getStringArray(EXTRA_PERMISSIONS);

        // Request code 1; the outcome arrives in onRequestPermissionsResult, which does not look
        // at the code.
        ActivityCompat.requestPermissions(this, permissions, 1);
        permissionsInfos.add(new PermissionsInfo(getStringResourse(R.string.peimission_name), getStringResourse(R.string.peimission_info)));
        initRecycleView();
        initTitleVeiw();
    }

    private void initRecycleView() {
        // Keeps the list from taking focus in touch mode.
        recyPermissions.setFocusableInTouchMode(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mPermissionsInFOListAdapter = new PermissionsInfoListAdapter(this, permissionsInfos);
        recyPermissions.setLayoutManager(linearLayoutManager);
        recyPermissions.setAdapter(mPermissionsInFOListAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_permissions_infos;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for results returned under codes 200 or 1, and re-checks storage access after
        // the user comes back.
        if (requestCode == 200 || requestCode == 1) {
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            // On Android 13 (TIRAMISU) and later, the media permissions replace the old storage
            // pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PERMISSIONS_STORAGE = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                };
            }
            // Only the first two entries are checked: write and read below Android 13, images and
            // video from 13 on; audio is never tested here.
            if (ContextCompat.checkSelfPermission(this,
                    PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this,
                            PERMISSIONS_STORAGE[1]) != PackageManager.PERMISSION_GRANTED) {
                // For code 200 a missing permission opens this screen again, while code 1 only
                // shows a toast saying the permission was refused.
                if (requestCode == 200) {
                    requestPermissions(PERMISSIONS_STORAGE, this);
                    Log.i(TAG, "onActivityResult: 未有权限");
                }
                if (requestCode == 1)
                    ToastShort("您已拒绝了该权限！");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When every result is granted, AppManager is asked to finish this activity; on any denial
        // the screen stays open so the settings action is still reachable.
        if (checkGrantResults(grantResults)) {
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * Returns false as soon as one entry is not PERMISSION_GRANTED and true otherwise, so a null
     * or empty array also gives true; for example {GRANTED, DENIED} gives false and {} gives true.
     */
    public static boolean checkGrantResults(int[] grantResults) {
        if (grantResults != null && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Wraps the array in its own Bundle under EXTRA_PERMISSIONS and puts that under EXTRA_DATA,
     * the same nesting initView reads.
     */
    public static void goShowPermissionsInfoAcyivity(Context context, String[] permissions) {
        Intent intent = new Intent(context, ShowPermissionsInfoAcyivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_DATA, bundle);

        context.startActivity(intent);

    }

    @Override
    protected void initListen() {

    }

    /**
     * Returns true below Android M, where no runtime check is made, or when both checked
     * permissions are granted. Otherwise it launches the request screen and returns false at once,
     * without waiting, so the caller must check again later.
     */
    public static boolean hasWritePermissionForFragment(Activity activity) {
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PERMISSIONS_STORAGE = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
            };
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity,
                    PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity,
                            PERMISSIONS_STORAGE[1]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS_STORAGE, activity);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Shows a short toast asking the user to grant file access, then opens this screen with the
     * given permissions.
     */
    public static void requestPermissions(String[] permissions, Activity activity) {
        Toast.makeText(activity, "请授于文件访问权限！", Toast.LENGTH_SHORT).show();
        ShowPermissionsInfoAcyivity.goShowPermissionsInfoAcyivity(activity, permissions);
    }

}
