/*
 * Shows the signed-in user's saved word lines as a paged list, loading 20 rows a page, with
 * pull-to-refresh, load-more and an empty placeholder. A single loader, getWordsLinesDatas, serves
 * both gestures: isRefresh picks whether a page replaces or extends the list, pageNum says which
 * page to ask for, and isLinesMaxPage stops further load-more requests once a short page arrives.
 * Each row can be edited, deleted after confirmation, or exported. A delete click stores the row's
 * id and position in fields that the confirmed request reads later. A receiver registered on the
 * host activity reloads from page 1 when an edit finishes, and it is unregistered in onDestroy.
 */
package com.dorlano.autumntale.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseFragment;
import com.dorlano.autumntale.data.model.response.CommonDataBean;
import com.dorlano.autumntale.data.model.response.DirListDataBean;
import com.dorlano.autumntale.data.model.response.WordsLinesDataBean;
import com.dorlano.autumntale.net.ApiManager;
import com.dorlano.autumntale.net.Requst.WordsRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.ui.recycle.adapter.WordsLinesListAdapter;
import com.dorlano.autumntale.utils.LogUtils;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.view.dialog.ContentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名称：行词列表
 */

public class WordsListFragment extends BaseFragment {

    public static final int DEFAULT_WORDS_ID = -10000;

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DIRID = "dirId";
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.include_title)
    RelativeLayout includeTitle;
    @BindView(R.id.recy_center)
    RecyclerView recyWordsLines;
    @BindView(R.id.ry_refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Two-button confirmation for deletes; confirming runs deleteWordsOrDir, cancelling hides it
     * and clears the stored position.
     */
    private ContentDialog deleteCheckDialog;
    private View notDataView;
    private String dirName = "";
    private int dirId = -1;
    /**
     * Set to WORDS by a delete click and back to NOTYPE when the delete request fails; a
     * successful delete removes a row only when this is WORDS.
     */
    private ApiManager.DELETE_TYPE deleteType = ApiManager.DELETE_TYPE.NOTYPE;
    private String keyword = "";
    private boolean isSearchView = false;
    /**
     * True means refresh mode, where a page replaces the list and the header is closed; false
     * means load-more mode, where a page is appended, the footer is closed and pageNum is rolled
     * back on failure. It starts true, so the first load in setViewData replaces the list.
     */
    private boolean isRefresh = true;
    private WordsListFragmentBroadcastReceiver mWordsListFragmentBroadcastReceiver;

    /**
     * Leaves only the fragment header visible, titled with the words-list string, and hides the
     * return button, VIP icon and activity header.
     */
    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.VISIBLE);
        txtFragmentHeader.setText(R.string.launch_main_navigation_words_list);
        imgReturn.setVisibility(View.GONE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.GONE);
    }

    //-----行词list-----start
    private List<WordsLinesDataBean.InfoBean> wordsLinesDataList = new ArrayList<>();
    /**
     * Holds the same list object as wordsLinesDataList, so changing that list and then calling
     * notify updates what is shown.
     */
    private WordsLinesListAdapter mWordsLinesListAdapter;
    //-----行词list-----end

    private List<DirListDataBean.InfoBean> dirDataList = new ArrayList<>();
    /**
     * 1-based page index sent as "page". It is reset to 1 on refresh and on the edit broadcast,
     * incremented on load more, and taken back when that load more fails or finds no login.
     */
    private int pageNum = 1;
    /**
     * Set when a page returns fewer than 20 rows, after which onLoadMore closes the footer without
     * a request; a full page clears it again.
     */
    private boolean isLinesMaxPage = false;
    /**
     * The id and adapter position captured by tvDeleteOnClick and read by deleteWordsOrDir once
     * the dialog is confirmed; -1 means none is stored.
     */
    private int deleteId = -1;
    private int deletePosition = -1;

    public static WordsListFragment newInstance() {
        WordsListFragment fragment = new WordsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * notDataView must exist before getWordsLinesDatas runs, because every path through that
     * loader ends in checkNotDataView; the adapter is built here too, before the first page is
     * added.
     */
    @Override
    public void setViewData(View view) {
        super.setViewData(view);
        initTitleVeiw();
        notDataView = initNotDataView(llContent, R.mipmap.empty, -1);
        deleteCheckDialog = new ContentDialog(mActivity);
        initRecycleView();
        initReceiver();
        getWordsLinesDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A vertical linear list whose adapter is given wordsLinesDataList itself, so later loads only
     * need notify calls.
     */
    private void initRecycleView() {
        recyWordsLines.setFocusableInTouchMode(false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mWordsLinesListAdapter = new WordsLinesListAdapter(getContext(), wordsLinesDataList);
        recyWordsLines.setLayoutManager(mLinearLayoutManager);
        recyWordsLines.setAdapter(mWordsLinesListAdapter);
    }

    /**
     * 获取行词列表数据数据
     */
    private void getWordsLinesDatas() {
        // Without a login no request is sent. In load-more mode the increment made by onLoadMore
        // is undone, both indicators are closed whichever one is open, and the empty view is
        // updated.
        if (!checkIsLogin()) {
            if (!isRefresh) {
                pageNum--;
            }
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            Toast.makeText(mActivity, "请您先登录！", Toast.LENGTH_SHORT).show();
            checkNotDataView();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Rows per page is 20, which the size check in onSuccess relies on to tell a full page
        // from the last one.
        map.put("page", pageNum + "");
        map.put("rows", "20");
        WordsRequestDao.getInstance().getLinesList(getContext(), map, new RxNetCallback<WordsLinesDataBean>() {

            @Override
            public void onSuccess(WordsLinesDataBean response) {
                // Clearing only in refresh mode makes page 1 replace the old rows, while pages 2
                // and on are appended after them.
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                    wordsLinesDataList.clear();
                } else {
                    refreshLayout.finishLoadMore(true);
                }
                // With no payload the list stays as it is, or empty after a refresh clear, and
                // isLinesMaxPage is left unchanged.
                if (response == null || response.getInfo() == null) {
                    checkNotDataView();
                    return;
                }
                wordsLinesDataList.addAll(response.getInfo());
                if (mWordsLinesListAdapter != null) {
                    mWordsLinesListAdapter.notifyDataSetChanged();
                } else {
                    initRecycleView();
                }
                // Example: with 45 rows in total, pages return 20, 20 and 5; the third is short,
                // so the footer shows no more data and isLinesMaxPage becomes true. With exactly
                // 40 rows the empty third page does the same.
                int size = response.getInfo().size();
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
                // On error the list is untouched; only the indicator for the current mode is
                // closed, and a failed load more leaves its page to be asked for again.
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                } else {
                    refreshLayout.finishLoadMore(true);
                    pageNum--;
                }
                checkNotDataView();
            }
        });
    }


    /**
     * Wires the row callbacks, the refresh gestures and the dialog buttons. It dereferences
     * mWordsLinesListAdapter and deleteCheckDialog, which are created in setViewData.
     */
    @Override
    public void setClickEvent(View view) {
        super.setClickEvent(view);
        mWordsLinesListAdapter.setOnFunctionClickListener(new WordsLinesListAdapter.FunctionListenner() {
            @Override
            public void rlStartPromptOnClick(int position) {

            }

            @Override
            public void tvEditWordOnClick(int editPosition) {
                // A false result from the base login check ends the handler.
                if (!checkAndToLogin()) {
                    return;
                }
                // Positions at or past the list size get a toast instead of reaching get().
                if (wordsLinesDataList == null || editPosition >= wordsLinesDataList.size()) {
                    Toast.makeText(mActivity, "数据异常，稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String words = wordsLinesDataList.get(editPosition).getContent();
                int wordId = wordsLinesDataList.get(editPosition).getId();
                // The editor receives the row's text and id; this list reloads when the
                // edit-finished broadcast handled below arrives.
                WordsCreateActivity.goToWrodsCreateActivity(mActivity, words, wordId);
            }

            @Override
            public void tvDeleteOnClick(int position) {
                if (!checkAndToLogin()) {
                    return;
                }
                if (wordsLinesDataList == null || position >= wordsLinesDataList.size()) {
                    Toast.makeText(mActivity, "数据异常，稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String deleteTip = wordsLinesDataList.get(position).getContent();
                // Nothing is deleted yet: the id, type and position are only stored until the user
                // confirms in the dialog.
                deleteId = wordsLinesDataList.get(position).getId();
                deleteType = ApiManager.DELETE_TYPE.WORDS;
                deletePosition = position;
                deleteCheckDialog.mShowDilaogTowButton("请确认是否删除所选内容？");
            }

            @Override
            public void tvExportOnClick(int position) {
                if (!checkAndToLogin()) {
                    return;
                }
                if (wordsLinesDataList == null || position >= wordsLinesDataList.size()) {
                    Toast.makeText(mActivity, "数据异常，稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String exTip = wordsLinesDataList.get(position).getContent();
                // Writes the row's text out and shares it through FileUtils.
                FileUtils.writeAndShareFile(mActivity,exTip);
            }

            @Override
            public void tvXfcOnClick(int position) {

            }
        });
        // Only onLoadMore and onRefresh act; the other callbacks are left empty.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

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
                // The mode is switched before anything else, so both the max-page exit and the
                // loader treat this as a load-more.
                isRefresh = false;
                if (isLinesMaxPage) {
                    refreshLayout.finishLoadMore(true);
                    return;
                }
                // Example: with pageNum at 2 this asks for page 3, and an error or missing login
                // sets it back to 2 so the same page is asked for next time.
                pageNum++;
                getWordsLinesDatas();
            }


            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtils.d(TAG, "onRefresh()");
                isRefresh = true;
                // Clears the footer's no-more-data state set by finishLoadMoreWithNoMoreData;
                // isLinesMaxPage itself is only cleared when a full page comes back.
                refreshlayout.setNoMoreData(false);
                pageNum = 1;
                getWordsLinesDatas();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
        deleteCheckDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String showContent) {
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

    /**
     * Sends the stored type and id. On a response with code 0 it removes the stored position
     * locally, and a range change is sent as well so later rows rebind with their new indices.
     * Example: with 10 rows and a delete at 3, the list drops to 9 and notifyItemRangeChanged(3,
     * 6) covers the new indices 3 to 8.
     */
    private void deleteWordsOrDir() {
        WordsRequestDao.getInstance().deleteWordsOrDir(getContext(), deleteType, deleteId + "", new RxNetCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean bean) {
                // A missing body or a non-zero code returns silently and leaves the list as it
                // was.
                if (null == bean || bean.getCode() != 0) {
                    return;
                }
                Toast.makeText(mActivity, "删除完成", Toast.LENGTH_SHORT).show();
                switch (deleteType) {
                    case WORDS:
                        wordsLinesDataList.remove(deletePosition);
                        mWordsLinesListAdapter.notifyItemRemoved(deletePosition);
                        mWordsLinesListAdapter.notifyItemRangeChanged(deletePosition, wordsLinesDataList.size() - deletePosition);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(ApiException e) {
                deleteType = ApiManager.DELETE_TYPE.NOTYPE;
                deleteId = 0;
            }
        });
    }

    /**
     * Shows the list when either list holds any item, and the placeholder when both are empty.
     */
    private void checkNotDataView() {
        if ((wordsLinesDataList != null && wordsLinesDataList.size() > 0)
                || (dirDataList != null && dirDataList.size() > 0)) {
            notDataView.setVisibility(View.GONE);
            recyWordsLines.setVisibility(View.VISIBLE);
        } else {
            notDataView.setVisibility(View.VISIBLE);
            recyWordsLines.setVisibility(View.GONE);
        }
    }

    /**
     * The receiver is created once and registered on the host activity, so it has to be
     * unregistered there as well, which onDestroy does.
     */
    private void initReceiver() {
        if (mWordsListFragmentBroadcastReceiver == null) {
            mWordsListFragmentBroadcastReceiver = new WordsListFragmentBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("FINISH_EDIT_WORDS_LINES_REFRESH_LIST");//新建或更新词句列表后广播结束创建更新页面：刷新列表
        getLifecycleActivity().registerReceiver(mWordsListFragmentBroadcastReceiver, filter);
    }

    public class WordsListFragmentBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The refreshLayout null check covers broadcasts that arrive after the views are
            // unbound. autoRefresh plays the header animation and fires onRefresh, which sets
            // refresh mode and page 1 again.
            if (intent.getAction().equals("FINISH_EDIT_WORDS_LINES_REFRESH_LIST") && refreshLayout != null) {
                pageNum = 1;
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Hides the dialog and removes the activity-level receiver so no broadcast reaches this
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deleteCheckDialog != null) {
            deleteCheckDialog.mHideDialog();
        }
        if (mWordsListFragmentBroadcastReceiver != null) {
            getLifecycleActivity().unregisterReceiver(mWordsListFragmentBroadcastReceiver);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_words_list;
    }
}
