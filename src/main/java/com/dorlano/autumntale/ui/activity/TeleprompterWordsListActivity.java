/*
 * Shows the user's teleprompter scripts in a paged, pull-to-refresh list. Each row can open the
 * full-screen prompter, start a floating scroll overlay, or be deleted after a confirm dialog.
 * Pages of 20 rows are fetched through WordsRequestDao into wordsLinesDataList, which is the same
 * list the adapter was built with, so callbacks change it in place and then notify the adapter.
 * isRefresh records whether the pending request replaces the list or appends to it, and pageNum
 * and isLinesMaxPage track paging between requests. A FINISH_EDIT_WORDS_LINES_REFRESH_LIST
 * broadcast, which this screen also sends after a delete, reloads the list from page 1.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.data.model.response.CommonDataBean;
import com.dorlano.autumntale.data.model.response.DirListDataBean;
import com.dorlano.autumntale.data.model.response.WordsLinesDataBean;
import com.dorlano.autumntale.net.ApiManager;
import com.dorlano.autumntale.net.Requst.DirRequestDao;
import com.dorlano.autumntale.net.Requst.WordsRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.service.prompt.FloatingScrollViewService;
import com.dorlano.autumntale.ui.recycle.adapter.WordsLinesListAdapter;
import com.dorlano.autumntale.utils.DisplayUtil;
import com.dorlano.autumntale.utils.LogUtils;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.view.dialog.ContentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeleprompterWordsListActivity extends BaseActivity {


    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.txt_title_right)
    TextView txtTitleRight;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recy_center)
    RecyclerView recyWordsLines;
    @BindView(R.id.ry_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;


    private String keyword = "";
    private boolean isSearchView = false;
    /**
     * Empty-state view created in llContent by initNotDataView; checkNotDataView shows either this
     * view or the list.
     */
    private View notDataView;
    /**
     * True while the pending list request is a refresh and false for load more; the request
     * callbacks read it to choose between clearing and appending, and to pick finishRefresh or
     * finishLoadMore. It starts true, so the first load from initData counts as a refresh.
     */
    private boolean isRefresh = true;
    private WordsLinesListAdapter mWordsLinesListAdapter;
    /*
    数据集合
     */

    private List<WordsLinesDataBean.InfoBean> wordsLinesDataList = new ArrayList<>();
    /**
     * Filled only by getDirListDatas, which replaces its contents with up to 200 folders.
     */
    private List<DirListDataBean.InfoBean> dirDataList = new ArrayList<>();
    /**
     * Pages are 1-based. Refresh and the broadcast reset this to 1, and load-more increments it
     * before requesting; a load-more that fails takes it back.
     */
    private int pageNum = 1;
    /**
     * Set when a page returns fewer than 20 rows; while it is true, load more closes the footer
     * without a request, and a later full page of 20 clears it.
     */
    private boolean isLinesMaxPage = false;
    private DirWordsListBroadcastReceiver mDirWordsListBroadcastReceiver;


    /**
     * One confirm dialog is reused for every delete; the row it targets comes from deleteId and
     * deletePosition.
     */
    private ContentDialog deleteCheckDialog;
    /**
     * Row picked for deletion, recorded when its delete button is tapped and read by
     * deleteWordsOrDir after confirmation.
     */
    private int deleteId = -1;
    private int deletePosition = -1;


    @Override
    protected int initLayout() {
        return R.layout.activity_teleprompter_words_list;
    }


    /**
     * The adapter created here is the one initListen attaches row listeners to, and notDataView
     * must exist before checkNotDataView runs.
     */
    @Override
    protected void initView() {
        initTitleVeiw();
        initRecycleView();
        notDataView = initNotDataView(llContent, R.mipmap.empty, -1);
        initReceiver();

        deleteCheckDialog = new ContentDialog(this);
    }

    @Override
    protected void initData() {
        // Loads page 1 as a refresh, because pageNum starts at 1 and isRefresh at true.
        getWordsLinesDatas();
    }

    @Override
    protected void initListen() {

        mWordsLinesListAdapter.setOnFunctionClickListener(new WordsLinesListAdapter.FunctionListenner() {
            @Override
            public void tvEditWordOnClick(int position) {

            }

            @Override
            public void tvDeleteOnClick(int position) {
                // The id and index are kept rather than the item, so once the server confirms, the
                // row is removed by index.
                deleteId = wordsLinesDataList.get(position).getId();
                deletePosition = position;
                deleteCheckDialog.mShowDilaogTowButton("是否删除该文案？");
            }

            @Override
            public void rlStartPromptOnClick(int position) {
                // Opening the prompter records one trial use under teleBan, and only after
                // canTryThisFution allows it.
                if (canTryThisFution("teleBan")) {
                    TeleprompterActivity.goToTeleprompterActivity(TeleprompterWordsListActivity.this, wordsLinesDataList.get(position).getContent());
                    MemberUtil.setNotVipTryTimes("teleBan", TeleprompterWordsListActivity.this);
                }
            }

            @Override
            public void tvExportOnClick(int position) {

            }

            @Override
            public void tvXfcOnClick(int position) {
                startFloatingScrollViewService(position);
            }
        });


        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtils.d(TAG, "onLoadMore()");
                // The mode is set to load more even when no request follows, so any later success
                // appends rather than clears.
                isRefresh = false;
                // On the last page the footer is closed at once and pageNum is not advanced.
                if (isLinesMaxPage) {
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                // pageNum is incremented before the request, so the call asks for the next page;
                // for example, after page 1 returned 20 rows it becomes 2, and onError takes it
                // back to 1 if the call fails.
                pageNum++;
                getWordsLinesDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtils.d(TAG, "onRefresh()");
                isRefresh = true;
                // Clears the no-more-data footer left by a short last page, so load more works
                // again after this refresh.
                refreshLayout.setNoMoreData(false);
                pageNum = 1;
                getWordsLinesDatas();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });


        deleteCheckDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String value) {

                // Sends the delete for the recorded deleteId; the list changes only when the
                // response succeeds.
                deleteWordsOrDir();
            }

            @Override
            public void onCancel() {
                deleteCheckDialog.mHideDialog();
                deleteId = 0;
                deletePosition = -1;
            }
        });
    }

    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtActivityHeader.setText(getStringResourse(R.string.tv_tcq));
        txtTitleRight.setVisibility(View.VISIBLE);
        txtTitleRight.setTextColor(getResources().getColor(R.color.white_cc));

        // A plain number passed to setTextSize is in scaled pixels, so this is 14sp.
        txtTitleRight.setTextSize(14);
        txtTitleRight.setText(getStringResourse(R.string.tv_make_text));
    }

    private void initRecycleView() {
        recyWordsLines.setFocusableInTouchMode(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        // The adapter holds this same list instance, so code must change wordsLinesDataList in
        // place with clear, addAll or remove rather than reassign it.
        mWordsLinesListAdapter = new WordsLinesListAdapter(this, wordsLinesDataList);
        mWordsLinesListAdapter.setTeleprompterView(true);
        recyWordsLines.setLayoutManager(manager);

        recyWordsLines.setAdapter(mWordsLinesListAdapter);
    }

    private void initReceiver() {
        if (mDirWordsListBroadcastReceiver == null) {
            mDirWordsListBroadcastReceiver = new DirWordsListBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("FINISH_EDIT_WORDS_LINES_REFRESH_LIST");
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(mDirWordsListBroadcastReceiver, filter);
    }

    public static void goTeleprompterWordsListActivity(Context context) {
        Intent intent = new Intent(context, TeleprompterWordsListActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.img_return, R.id.txt_title_right})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.txt_title_right:
                WordsCreateActivity.goToWrodsCreateActivity(mContent);
                break;
        }
    }

    /**
     * 获取文案列表
     */
    private void getWordsLinesDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageNum + "");
        // The page size of 20 must match the size < 20 check in onSuccess that detects the last
        // page.
        map.put("rows", "20");
        WordsRequestDao.getInstance().getLinesList(this, map, new RxNetCallback<WordsLinesDataBean>() {
            @Override
            public void onSuccess(WordsLinesDataBean bean) {
                // finishRefresh or finishLoadMore runs before the null check, so the header or
                // footer stops animating even when the body is empty.
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                    wordsLinesDataList.clear();
                } else {
                    refreshLayout.finishLoadMore(true);
                }

                // A missing body stops here after only updating the empty view, and isLinesMaxPage
                // keeps its previous value.
                if (bean == null || bean.getInfo() == null) {
                    checkNotDataView();
                    return;
                }
                wordsLinesDataList.addAll(bean.getInfo());

                if (mWordsLinesListAdapter != null) {
                    mWordsLinesListAdapter.notifyDataSetChanged();
                } else {
                    // Rebuilds the adapter if it is missing; the new adapter wraps the same list,
                    // which already holds the new rows.
                    initRecycleView();
                }

                int size = bean.getInfo().size();
                // Fewer than 20 rows marks the last page; for example, pages of 20 and then 7 rows
                // give 27 items and block further load more, while a page of exactly 20 leaves
                // load more open.
                if (size < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    isLinesMaxPage = true;
                } else {
                    isLinesMaxPage = false;
                }
                checkNotDataView();
            }

            @Override
            public void onError(ApiException e) {
                // A failed load more leaves its page to be asked for again.
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                } else {
                    refreshLayout.finishLoadMore(true);
                    pageNum--;
                }
                // The empty view is also checked on error, so a failed first load shows it.
                checkNotDataView();
            }
        }, true);
    }

    /**
     * 删除文案 文件夹
     */
    private void deleteWordsOrDir() {
        // The delete uses the WORDS type and passes the id as a string; deleteId is read when the
        // call starts.
        WordsRequestDao.getInstance().deleteWordsOrDir(this, ApiManager.DELETE_TYPE.WORDS, deleteId + "", new RxNetCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean bean) {
                // Only code 0 counts as success; any other code leaves the list and the recorded
                // row as they are.
                if (bean != null && bean.getCode() == 0) {
                    Toast.makeText(TeleprompterWordsListActivity.this, "删除完成", Toast.LENGTH_SHORT).show();
                    wordsLinesDataList.remove(deletePosition);
                    // notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds
                    // the rows that moved up so their click positions match the list again; for
                    // example, removing index 3 from 10 items rebinds positions 3 to 8, which is 6
                    // rows.
                    mWordsLinesListAdapter.notifyItemRemoved(deletePosition);
                    mWordsLinesListAdapter.notifyItemRangeChanged(deletePosition, wordsLinesDataList.size() - deletePosition);
                    // This broadcast also reaches this activity's own receiver, which reloads the
                    // list from page 1.
                    sendBroadcast(new Intent("FINISH_EDIT_WORDS_LINES_REFRESH_LIST"));
                }
            }

            @Override
            public void onError(ApiException e) {
                deleteId = 0;
            }
        }, true);
    }

    /**
     * 获取文件夹列表
     */
    private void getDirListDatas() {
        Map<String, String> map = new HashMap<>();
        // Folders are fetched in one request of up to 200 rows from page 1, with no paging.
        map.put("page", "1");
        map.put("rows", "200");
        DirRequestDao.getInstance().getDirList(this, map, new RxNetCallback<DirListDataBean>() {
            @Override
            public void onSuccess(DirListDataBean bean) {
                dirDataList.clear();
                if (bean == null || bean.getInfo() == null) {
                    return;
                }
                dirDataList.addAll(bean.getInfo());
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }


    /**
     * 开启稿件
     * 稿件悬浮窗
     */
    public void startFloatingScrollViewService(int position) {
        Log.e("xfc onCreate", "stopService");
        Intent stopIntent = new Intent(this, FloatingScrollViewService.class);
        // Any running overlay service is stopped first, so a new start replaces it with the chosen
        // script.
        stopService(stopIntent);
        //判断是否获取了悬浮窗权限，如果没有提示用户开启
        if (!Settings.canDrawOverlays(this)) {
            ToastShort("悬浮窗无权限，请授权");
            //没有权限，去申请权限
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 0);
            Log.e("xfc onCreate", "startFloatingButtonService");
            return;
        }
        // The trial check runs only after permission is granted, so a permission prompt does not
        // use up a trial under teleXuanFu.
        if (!canTryThisFution("teleXuanFu")) {
            return;
        }
        MemberUtil.setNotVipTryTimes("teleXuanFu", this);
        ToastShort("loading...");
        Log.e("xfc onCreate", "startFloatingButtonService");
        mmkv.encode("serviceShow", true);
        Intent intent = new Intent(this, FloatingScrollViewService.class);
        // The service receives the script text and id, the token and accountId read from mmkv, and
        // the window size from DisplayUtil.
        intent.putExtra("content", wordsLinesDataList.get(position).getContent());
        intent.putExtra("id", wordsLinesDataList.get(position).getId());
        intent.putExtra("token", mmkv.decodeString("token"));
        intent.putExtra("accountId", mmkv.decodeString("accountId"));
        intent.putExtra("width", DisplayUtil.getWindowsWidth(this));
        intent.putExtra("height", DisplayUtil.getWindowsHeight(this));
        // From Android 8.0 (API 26), startForegroundService is used to start the service, and the
        // service must then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


        // The null check matches the lazy creation in initReceiver.
        if (mDirWordsListBroadcastReceiver != null) {
            unregisterReceiver(mDirWordsListBroadcastReceiver);
        }
    }


    /**
     * 刷新列表视图判断是否显示无数据视图
     */
    private void checkNotDataView() {
        // Shows the list when it holds at least one row, and the empty view otherwise.
        if (wordsLinesDataList != null && wordsLinesDataList.size() > 0) {
            notDataView.setVisibility(View.GONE);
            recyWordsLines.setVisibility(View.VISIBLE);
        } else {
            notDataView.setVisibility(View.VISIBLE);
            recyWordsLines.setVisibility(View.GONE);
        }
    }

    /**
     * A non-static inner receiver, so it can reach pageNum and refreshLayout; the null check skips
     * broadcasts that arrive after unbind has cleared the views.
     */
    public class DirWordsListBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("FINISH_EDIT_WORDS_LINES_REFRESH_LIST")) {
                if (refreshLayout != null) {
                    // pageNum is reset here as well as in onRefresh; autoRefresh animates the
                    // header and runs the refresh callback, which clears the list and reloads page
                    // 1.
                    pageNum = 1;
                    refreshLayout.autoRefresh();
                }
            }

        }
    }
}
