/*
 * Hosts the app's four main pages in a ViewPager that is kept in step with a bottom navigation
 * bar, and is the screen that other screens reopen with intent extras. initView builds the pager
 * and reads the requested page. initData acts on the intent extras: it forwards text to the
 * word-creation screen, jumps to a page, or shows a wait dialog for an audio task, and then offers
 * an app update from values cached by SPUtils. initListen wires the two-way link between the bar
 * and the pager. onActivityResult routes picked images and videos to text extraction.
 */
package com.dorlano.autumntale;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.base.adapter.MainFragmentAdapter;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.ui.fragment.AIHelpFragment;
import com.dorlano.autumntale.ui.fragment.HomeFragment;
import com.dorlano.autumntale.ui.fragment.PersonFragment;
import com.dorlano.autumntale.ui.fragment.WordsListFragment;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.UIIsShowUtils;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;

public class MainActivity extends BaseActivity {


    /**
     * Holds the fragments in the order they are added in initView. That index is the page number
     * used by goPage and by the navigation listener.
     */
    private MainFragmentAdapter mMainAdapter;
    @BindView(R.id.vp_content)
    ViewPager vpContext;
    @BindView(R.id.bnv_navigation)
    BottomNavigationView bnvNavigation;

    private Context attributionContext;
    /**
     * Page index requested by the launching intent under MAIN_PAGE_FLAG. It is 0 (home) when the
     * extra is absent, and initData treats 0 as nothing to do.
     */
    private int selectId = 0;

    //请求码
    public static final int OPEN_PHOTO_TO_TEXT_ACTIVITY_RETCODE = 100;
    public static final int OPEN_VIDEO_TO_TEXT_ACTIVITY_RETCODE = 101;
    public static final int OPEN_PHOTO_TO_COVER_ACTIVITY_RETCODE = 201;
    public static final int OPEN_VIDEO_TO_MIRROR_ACTIVITY_RETCODE = 202;
    public static final int OPEN_VIDEO_TO_MODIFY_COVER_ACTIVITY_RETCODE = 203;
    /**
     * Extra keys shared by the goToLaunchMain builders and initData. The key strings must match on
     * both sides.
     */
    private static final String EXTRA_CONTENT = "content";

    private static final String EXTRA_TITLE = "title";


    private static final String MAIN_PAGE_FLAG="MAIN_PAGE_FLAG";

    private static final String SHOW_PAGE="SHOW_PAGE";


    private static final String IS_AUDIO_TASK="IS_AUDIO_TASK";

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        mMainAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        // The add order fixes the page indices: home is 0, AI help 1, words list 2 and person 3.
        // These match the menu ids handled in initListen and the 0..3 range accepted by goPage.
        mMainAdapter.addFragment(HomeFragment.newInstance());
        mMainAdapter.addFragment(AIHelpFragment.newInstance());
        mMainAdapter.addFragment(WordsListFragment.newInstance());


        mMainAdapter.addFragment(PersonFragment.newInstance());
        vpContext.setAdapter(mMainAdapter);
        //限制加载
        vpContext.setOffscreenPageLimit(4);
        // Passing null removes the tint, so the menu icons keep their own colours.
        bnvNavigation.setItemIconTintList(null);
        selectId = getIntent().getIntExtra(MAIN_PAGE_FLAG, 0);

        // This only hides the menu item. The pager still holds the AI page at index 1, so the
        // other page indices do not shift.
        if (UIIsShowUtils.isHideAIUi()){
            bnvNavigation.getMenu().findItem(R.id.navigation_ai_help).setVisible(false);
        }

    }

    @Override
    protected void initData() {

        // A non-empty content extra is forwarded at once to the word-creation screen, which opens
        // on top of this one.
        String content = getIntent().getStringExtra(EXTRA_CONTENT);


        if (content != null && !content.isEmpty()) {

            WordsCreateActivity.goToWrodsCreateActivity(MainActivity.this, content, WordsCreateActivity.SHOW_TV_SYNONYM);

        }

        // hasExtra is checked so that a missing SHOW_PAGE extra does not force a jump to page 0.
        if (getIntent().hasExtra(SHOW_PAGE)) {
           int page= getIntent().getIntExtra(SHOW_PAGE, 0);
           goPage(page);
        }

        // This runs after the SHOW_PAGE jump, so MAIN_PAGE_FLAG wins when both are set. The bar is
        // set explicitly because goPage only moves the pager.
        if (selectId!=0){
            goPage(selectId);
            bnvNavigation.setSelectedItemId( bnvNavigation.getMenu().getItem(selectId).getItemId());
        }


        //如果是分离音视频的任务
        String isAudioTask = getIntent().getStringExtra(IS_AUDIO_TASK);
        // Only the exact string "1" counts. The wait dialog it opens is closed again in onPause.
        if (isAudioTask!=null&&isAudioTask.equals("1")){
            showLoading(true,getStringResourse(R.string.tv_describe_task_wait));
        }

        checkAppUpdate();

    }

    /**
     * Every builder adds FLAG_ACTIVITY_NEW_TASK, so callers may pass a non-activity context. Each
     * also adds FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing MainActivity in the task
     * are closed instead of a second copy being stacked.
     */
    public static void goToLaunchMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * selectPageId is read back as selectId in initView. goPage ignores values outside 0..3.
     */
    public static void goToLaunchMain(Context context,int selectPageId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MAIN_PAGE_FLAG,selectPageId);
        context.startActivity(intent);
    }

    public static void goToLaunchMain(Context context, String content) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    public static void goToLaunchMain(Context context, String content, String title) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TITLE, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * An isAudioTask of "1" makes initData show the task-wait dialog.
     */
    public static void goToLaunchMain(Context context, String content, String title,String isAudioTask) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(IS_AUDIO_TASK, isAudioTask);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * Builds an update offer from the latest version name, description and download URL cached by
     * SPUtils under fixed keys. With no cached URL it returns without offering anything.
     */
    private void checkAppUpdate() {
        String version = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_APP_LATEST_VERSION", "");
        String desc = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_APP_LATEST_DESC", "");
        String downloadUrl = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_APP_LATEST_DOWNLOAD_URL", "");
        if (downloadUrl.isEmpty()){
            return;
        }
        UpdateEntity updateEntity = new UpdateEntity();
        updateEntity.setHasUpdate(true);
        updateEntity.setDownloadUrl(downloadUrl);
        updateEntity.setVersionName(version);
        updateEntity.setUpdateContent(desc);
        // This overrides the true set above. For example, a cached "2.1" against an installed
        // "2.0" gives true, while an equal or older name gives false.
        updateEntity.setHasUpdate(isVersionNameGreaterThan(version));

        // Hands the prepared entity straight to XUpdate instead of having it fetch update data,
        // with background download enabled.
        XUpdate.newBuild(MainActivity.this)
                .supportBackgroundUpdate(true)
                .build()
                .update(updateEntity);
    }



    /**
     * Comparison is part by part as numbers, a missing part counting 0: "1.10" counts as higher
     * than "1.9". An empty or non-numeric name is never greater.
     */
    public boolean isVersionNameGreaterThan(String newVersionName) {
        try {
            // Flags 0 asks for no extra package data; only versionName is read.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String localVersionName = packageInfo.versionName;

            // 按数字逐段比较，判断新版本名称是否大于本地版本名称
            String[] newParts = newVersionName.split("\\."), localParts = localVersionName.split("\\.");
            // The loop runs to the longer length. For example, new "1.2.1" against local "1.2":
            // 1=1 and 2=2 match, then 1 beats the padded 0 and the result is true. Equal names
            // leave the loop and reach false.
            for (int i = 0; i < Math.max(newParts.length, localParts.length); i++) {
                int newPart = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
                int localPart = i < localParts.length ? Integer.parseInt(localParts[i]) : 0;
                if (newPart != localPart) {
                    return newPart > localPart;
                }
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }


    @Override
    protected void initListen() {


        // Maps each menu id to its fixed page index. Returning true marks the item as selected;
        // false, for an unknown id, leaves the selection unchanged.
        bnvNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected( MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        goPage(0);
                        return true;
                    case R.id.navigation_ai_help:
                        goPage(1);
                        return true;
                    case R.id.navigation_words_list:
                        goPage(2);
                        return true;
                    case R.id.navigation_person:
                        goPage(3);
                        return true;

                }
                return false;
            }
        });

        vpContext.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step after a swipe. position indexes the menu, so the menu
                // order must match the adapter order. Selecting the item triggers the listener
                // above, which calls goPage for the page already shown.
                bnvNavigation.setSelectedItemId( bnvNavigation.getMenu().getItem(position).getItemId());
            }
        });




    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Jumps without animation. Indices outside 0..3 are ignored rather than passed to the pager.
     */
    public void goPage(int page){
        if(page>=0&&page<=3){
            vpContext.setCurrentItem(page,false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any loading dialog left open, such as the one initData shows for an audio task,
        // when the screen leaves the foreground.
        showLoading(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + resultCode);
        Log.d(TAG, "onActivityResult: " + requestCode);
        // The handle methods return an empty string when nothing was picked, and each branch
        // reports that with a toast. Only the two text branches go on to extraction. The cover
        // branch only checks for an empty pick, and other request codes fall through with no
        // action.
        if (requestCode == OPEN_PHOTO_TO_TEXT_ACTIVITY_RETCODE) {
            String path = handleImageOnKitKat(data);
            Log.d(TAG, "onActivityResult: " + path);
            if (path.equals("")) {
                ToastShort("未选择图片");
            } else {
                getImageText(path);
            }
        }else if (requestCode == OPEN_PHOTO_TO_COVER_ACTIVITY_RETCODE) {
            String path = handleImageOnKitKat(data);
            Log.d(TAG, "onActivityResult: " + path);
            if (path.equals("")) {
                ToastShort("未选择图片");
            }
        } else if (requestCode == OPEN_VIDEO_TO_TEXT_ACTIVITY_RETCODE) {
            String path = handleVideoOnKitKat(data);
            Log.d(TAG, "onActivityResult: " + path);
            if (path.equals("")) {
                ToastShort("未选择视频");
            } else {
                getVideoText(path);
            }
        }
    }
}
