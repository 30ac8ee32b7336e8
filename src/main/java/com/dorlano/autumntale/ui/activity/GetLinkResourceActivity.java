/*
 * Lets the user paste a shared link, sends it to the parse endpoint through CenterRequestDao, and
 * spreads the parsed result over three ViewPager2 pages for images, video and text. initView sets
 * up the title bar, builds the pages and tabs, then copies the clipboard into the link field.
 * initData fills the six speech-engine choices used by the engine popup and by getLinkText. A
 * successful parse is kept in mParseUrlBean and pushed to the pages through resourceEventManager,
 * so switching tabs can replay it without a new request. The video is downloaded on a worker
 * thread, and its local path is cached in playFileName so later replays reuse the file.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.cloud.qcloudasrsdk.filerecognize.common.QCloudSourceType;
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFileRecognitionParams;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.EngineModelBean;
import com.dorlano.autumntale.data.model.response.ParseUrlBean;
import com.dorlano.autumntale.listener.ResourceEventManager;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.ui.fragment.ResourceImageFragment;
import com.dorlano.autumntale.ui.fragment.ResourceSaveVideoFragment;
import com.dorlano.autumntale.ui.fragment.ResourceWordsFragment;
import com.dorlano.autumntale.ui.fragment.adapter.TabPagerAdapter;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.utils.TextUtils;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.utils.file.SaveVideo;
import com.dorlano.autumntale.view.popwindow.SelectEngineTypePopwindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GetLinkResourceActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String UTIL_TYPE = "UTIL_TYPE";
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
    @BindView(R.id.vp_resource)
    ViewPager2 vpResource;
    @BindView(R.id.tab_resource)
    TabLayout tabResource;
    @BindView(R.id.tv_type)
    TextView tvEngineModelTypeChange;
    @BindView(R.id.ed_link)
    EditText edLink;
    /**
     * Local path of the video downloaded for the current parse; empty means no download has
     * finished yet. It is reset on each new parse and set from the download thread.
     */
    String playFileName = "";
    /**
     * Cover image URL of the current parse, sent with the video path to the video page.
     */
    String coverUrl = "";
    private TabPagerAdapter mTabPagerAdapter;
    /**
     * Last successful parse result; it stays null until the first success, which keeps the tab
     * listener from replaying anything.
     */
    private ParseUrlBean mParseUrlBean;

    private GetResourceSuccessListener mGetResourceSuccessListener;

    /**
     * Engine model type passed to the recognizer; it changes only through setEngineTypeChose,
     * called from the popup.
     */
    private String engineModelTypeChange = "16k_zh";    //默认普通话
    /**
     * Filled with six entries in initData; popup positions index into this list.
     */
    private List<EngineModelBean> engineModelBeanList = new ArrayList<>();

    /************************ Observer 设计模式实现 **************************/
    public ResourceEventManager resourceEventManager = new ResourceEventManager();

    /**
     * Shows the back arrow and activity title and hides the fragment title and VIP icon; the
     * right-hand tutorial text is hidden even though its text and size are still set.
     */
    private void initTitleVeiw() {
        //初始化标题栏
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);

        txtTitleRight.setVisibility(View.GONE);
        txtTitleRight.setText(getStringResourse(R.string.tv_title_course));
        txtActivityHeader.setText(getStringResourse(R.string.tv_get_src));
        txtTitleRight.setTextSize(14);
    }

    @Override
    protected void initListen() {
    }

    @Override
    protected void initView() {
        initTitleVeiw();
        initTabVeiw();

        //带焦点粘贴剪贴板
        checkAndPasteClipboard();
    }

    private void initTabVeiw() {
        //创建三个Fragment保存到列表，作为适配器参数传入
        List<Fragment> fragmentList = new ArrayList<>();
        // Page order fixes the tab indices: 0 images, 1 video, 2 text. parUrlFromshareContent and
        // parseVideoUrl rely on index 1 being the video page, and mFTitle below must keep the same
        // order.
        fragmentList.add(ResourceImageFragment.newInstance());
        fragmentList.add(ResourceSaveVideoFragment.newInstance());
        fragmentList.add(ResourceWordsFragment.newInstance());
        //列表存放TabLayout标签的数据
        final List<String> mFTitle = new ArrayList<>();
        mFTitle.add("高清多图");
        mFTitle.add("视频下载");
        mFTitle.add("文案内容");
        mTabPagerAdapter = new TabPagerAdapter(this, fragmentList);
        vpResource.setAdapter(mTabPagerAdapter);
        // The mediator builds one tab per adapter page and asks for titles by pager position, so
        // mFTitle needs one entry per fragment.
        new TabLayoutMediator(tabResource, vpResource, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(mFTitle.get(position));
            }
        }).attach();
        // Selecting any tab replays the whole stored parse to all three pages; parseVideoUrl
        // returns early with the cached file when one exists, so a finished download is not
        // repeated.
        tabResource.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mParseUrlBean != null) {
                    parseVideoUrl(mParseUrlBean);
                    parseImages(mParseUrlBean);
                    parseWords(mParseUrlBean);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * <p>
     * 带焦点粘贴剪贴板
     */

    private void checkAndPasteClipboard() {
        // Android 10.0是代号为 Android Q 的版本，其中 Q = 29。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 and later only let the focused app read the clipboard, so without focus
            // this retries every 100 ms through the edit field's handler until focus arrives;
            // earlier versions paste at once.
            if (this.hasWindowFocus()) {
                pasteFromClipboard();
            } else {
                // 如果没有焦点，则延迟100ms后再尝试操作
                edLink.postDelayed(this::checkAndPasteClipboard, 100);
            }
        } else {
            pasteFromClipboard();
        }
    }

    private void pasteFromClipboard() {
        String clipboardText = getClipboardText(this);
        // Only non-empty text replaces the field, and the cursor is moved to the end of the pasted
        // text.
        if (clipboardText != null && !clipboardText.isEmpty()) {
            edLink.setText(clipboardText);
            edLink.setSelection(edLink.getText().length());
            Toast.makeText(this, "已粘贴剪贴板内容", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads only the first clip item; returns null when there is no clip, no item, or the item
     * carries no text.
     */
    private String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).getText();
                if (text != null) {
                    return text.toString();
                }
            }
        }
        return null;
    }

    @Override
    protected void initData() {
        // List order is the popup index order: position 0 is 16k_zh, matching the default
        // engineModelTypeChange, and position 5 is 16k_th.
        engineModelBeanList.add(new EngineModelBean("16k_zh", getStringResourse(R.string.tv_engine_type_putong)));
        engineModelBeanList.add(new EngineModelBean("16k_en", getStringResourse(R.string.tv_engine_type_english)));
        engineModelBeanList.add(new EngineModelBean("16k_ca", getStringResourse(R.string.tv_engine_type_yueyu)));
        engineModelBeanList.add(new EngineModelBean("16k_zh_dialect", getStringResourse(R.string.tv_engine_type_duofangyan)));
        engineModelBeanList.add(new EngineModelBean("16k_ja", getStringResourse(R.string.tv_engine_type_riyu)));
        engineModelBeanList.add(new EngineModelBean("16k_th", getStringResourse(R.string.tv_engine_type_taiyu)));
    }

    /**
     * Starts a URL-based recognition job with the current engine type and no dirty-word or filler
     * filtering. recognize returns a task id: a negative id shows an error toast, any other id
     * shows the loading indicator. Both cases return true; false comes only when recognize throws.
     */
    private Boolean getLinkText(String url) {
        //获取输入链接网址文字
        QCloudFileRecognitionParams params = (QCloudFileRecognitionParams) QCloudFileRecognitionParams.defaultRequestParams();
        params.setUrl(url);
        params.setSourceType(QCloudSourceType.QCloudSourceTypeUrl);//通过URL识别
        params.setEngineModelType(engineModelTypeChange);
        params.setFilterDirty(0);    // 0 ：默认状态 不过滤脏词 1：过滤脏词 2：将脏词替换为 * 。
        params.setFilterModal(0);     // 0 ：默认状态 不过滤语气词  1：部分过滤  2：严格过滤 。
        params.setConvertNumMode(1);    //1：根据场景智能转换为阿拉伯数字；0：全部转为中文数字。

        params.setHotwordId("");    //可自行到控制台热词管理页面生成热词表 ID，并将 ID 传入本参数。


        try {
            long taskId = recognizer.recognize(params);
            if (taskId < 0) {
                ToastShort(getStringResourse(R.string.tv_url_err));
                return true;
            } else {
                //是否用户看到进度点等待
                showLoading(true);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @OnClick({R.id.img_return, R.id.tv_type, R.id.tv_copy, R.id.tv_clear, R.id.txt_title_right, R.id.btn_video_link})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                FinishActivity();
                break;
            case R.id.tv_clear:
                edLink.setText("");
                break;
            case R.id.tv_copy:
                try {
                    TextUtils.pasteText(this, edLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txt_title_right:
                // The help page URL comes from shared preferences, with an empty string when
                // nothing was stored.
                String helpDocUrl = (String) SPUtils.get(BaseApplication.mContext, "LOCAL_HELP_URL", "");

                WebViewActivity.goToWebViewActivity(this, getStringResourse(R.string.tv_title_course), helpDocUrl);
                break;//转到分享连接教程网页

            case R.id.tv_type:  //选择转换语言
                showEngineModelTypePopWindow();
                break;

            // Extraction stops early on empty input or when canTryThisFution returns false for
            // extractMaterial. Otherwise the keyboard is hidden, the three pages are cleared and
            // the request is sent.
            case R.id.btn_video_link: //识别share_url
                String shareContent = edLink.getText().toString();
                if (shareContent.equals("")) {
                    ToastShort(getStringResourse(R.string.tv_input_share_content));
                    break;
                }
                //没有使用次数则不继续
                if (!canTryThisFution("extractMaterial")) {
                    break;
                }

                hintKeyBoards(edLink);  //关闭软键盘
                //刷新清空三个视图
                hideResourceView();
                //开始获取ShareUrl信息
                parUrlFromshareContent(shareContent);

                break;
        }
    }

    /**
     * Empty values make each page drop what it showed before the new parse arrives; the image page
     * gets a fresh empty list.
     */
    private void hideResourceView() {
        //刷新数据
        resourceEventManager.refreshVideoNotify("", "");

        List<String> imageList = new ArrayList<>();
        resourceEventManager.refreshImageNotify(imageList);

        resourceEventManager.refreshWordsNotify("");

    }

    /**
     * Sends the raw pasted text, not an extracted URL. On success the result goes through the
     * three parse methods; on error only a toast is shown, and the previous mParseUrlBean is kept.
     */
    private void parUrlFromshareContent(String shareContent) {
        CenterRequestDao.getInstance().parseForUrl(this, shareContent, new RxNetCallback<ParseUrlBean>() {
            @Override
            public void onSuccess(ParseUrlBean data) {
                // A non-zero code or a missing info is reported as failure; only code 0 with
                // info goes on to read info.
                if (data.getCode() != 0 || data.getInfo() == null) {
                    ToastShort(getStringResourse(R.string.tv_get_data_fail));
                } else {
                    //保存
                    mParseUrlBean = data;
                    // Clearing playFileName makes parseVideoUrl download this parse's video
                    // instead of replaying the previous file.
                    playFileName = "";
                    //有视频数据则跳到视频tab
                    if (data.getInfo().getVideo() != null && !data.getInfo().getVideo().isEmpty()) {
                        // Index 1 is the video page; the switch happens only when a non-empty
                        // video URL exists.
                        tabResource.selectTab(tabResource.getTabAt(1));
                    }

                    // The video is parsed here only while the video tab is showing; on other tabs
                    // it reaches the page later through the tab listener.
                    if (tabResource.getSelectedTabPosition() == 1) {
                        parseVideoUrl(data);    //解析视频数据
                    }
                    //一键提取次数+1
                    MemberUtil.setNotVipTryTimes("extractMaterial", GetLinkResourceActivity.this);

                    parseImages(data);    //解析图片列表
                    parseWords(data);    //解析文案字符

                }
            }

            @Override
            public void onError(ApiException e) {
                ToastShort(getStringResourse(R.string.tv_get_data_fail));
            }
        }, true);
    }

    private void parseVideoUrl(ParseUrlBean data) {

        // A file already downloaded for the current parse is resent without reading the parse data
        // again.
        if (!playFileName.equalsIgnoreCase("")) {
            resourceEventManager.refreshVideoNotify(playFileName, coverUrl);
            return;
        }

        final String path = data.getInfo().getVideo();
        // The cover is stored even when there is no video, and the no-video toast appears only
        // while the video tab is selected.
        coverUrl = data.getInfo().getCover();
        if (path == null || path.isEmpty()) {
            if (tabResource.getSelectedTabPosition() == 1) {
                ToastShort("无视频内容！");
            }
            return;
        }
        // Downloads go into the Autumntale-Cache folder; mkdir creates only that last directory
        // level, not any missing parents.
        String videoPath = FileUtils.getDirPath(this, "/Autumntale-Cache/");
        File file = new File(videoPath);
        // 创建文件夹
        if (!file.exists()) {
            file.mkdir();
        }
        // The name is the current time in milliseconds followed by _tcq.mp4, for example
        // <millis>_tcq.mp4 inside that folder, so each download gets a new file.
        String fileName = videoPath + System.currentTimeMillis() + "_tcq.mp4";
        showLoading(true);

        // 开启一个子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean result = SaveVideo.videoDownload(path, fileName);
                if (result) {
                    playFileName = fileName;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //刷新播放视频界面
                            resourceEventManager.refreshVideoNotify(fileName, coverUrl);

                        }
                    });
                } else {
                    showLoading(false); //取消显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //解析失败
                            ToastShort(getStringResourse(R.string.tv_get_video_fail));
                        }
                    });
                }
                showLoading(false); //取消显示
            }

        }).start();

    }

    /**
     * A null image list leaves the image page as it is; an empty list is still sent.
     */
    private void parseImages(ParseUrlBean data) {
        if (data.getInfo().getImages() != null) {
            resourceEventManager.refreshImageNotify(data.getInfo().getImages());
        }
    }

    /**
     * Null or empty text is not sent, so the words page keeps what hideResourceView left before
     * the request.
     */
    private void parseWords(ParseUrlBean data) {
        String copyWords = data.getInfo().getText();
        if (copyWords != null && !copyWords.isEmpty()) {
            resourceEventManager.notifyWordsObservers(copyWords);
        }
    }

    /**
     * The popup reports a list index, which setEngineTypeChose maps into engineModelBeanList.
     */
    private void showEngineModelTypePopWindow() {
        //弹窗
        SelectEngineTypePopwindow enginePopwindow = new SelectEngineTypePopwindow(this, engineModelBeanList);
        enginePopwindow.showAtLocation(tvEngineModelTypeChange, Gravity.BOTTOM, 0, 400);// 显示窗口
        enginePopwindow.setOnSelectDirListener(new SelectEngineTypePopwindow.OnSelectDirListener() {
            @Override
            public void onSelectClick(int selectType) {
                setEngineTypeChose(selectType);
            }

            @Override
            public void onCancelClick() {
            }

        });
    }

    /**
     * selectType must be 0 to 5 for the six entries. For example, 2 shows the tv_engine_type_yueyu
     * label and sets the type to 16k_ca.
     */
    private void setEngineTypeChose(int selectType) {
        tvEngineModelTypeChange.setText(engineModelBeanList.get(selectType).getName());
        engineModelTypeChange = engineModelBeanList.get(selectType).getType();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_get_link_resource;
    }


    public void setmGetResourceSuccessListener(GetResourceSuccessListener mGetResourceSuccessListener) {
        this.mGetResourceSuccessListener = mGetResourceSuccessListener;
    }

    /**
     * 提取链接资源的接口
     */
    public interface GetResourceSuccessListener {
        /**
         * The three callbacks match the three kinds of data a parse delivers: the video path with
         * its cover, the image URLs, and the text.
         */
        void refreshVideo(String path, String cover);

        void refreshImageList(List<String> imgs);

        void refreshWords(String words);
    }

    /**
     * The overloads differ only in the extras put on the intent: none, EXTRA_TITLE, or EXTRA_TITLE
     * with UTIL_TYPE.
     */
    public static void goToGetLinkResourceActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, GetLinkResourceActivity.class));
    }

    public static void goToGetLinkResourceActivity(Context mContext, String title) {
        Intent intent = new Intent(mContext, GetLinkResourceActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        mContext.startActivity(intent);
    }

    public static void goToGetLinkResourceActivity(Context mContext, String title, int type) {
        Intent intent = new Intent(mContext, GetLinkResourceActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(UTIL_TYPE, type);
        mContext.startActivity(intent);
    }

}
