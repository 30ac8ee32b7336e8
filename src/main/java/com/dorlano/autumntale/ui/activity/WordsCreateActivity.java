/*
 * Lets the user write or edit a block of line text, then save it to the server, rewrite it through
 * a remote request, export it, or switch a speech-input mode on and off. The launchers put title,
 * content, id and a synonym flag into the Intent, and initView and initData read them back: id -1
 * means a new entry and any other id means an update. Every button click goes through viewClick,
 * which hands off to saveWord/changeWord, aiResetContent or creatChangeContent, and their
 * callbacks write results back into etContent and the shared flags. isTvSynonymCheck and
 * inputContent together record that the editor shows rewritten text, so back and a successful save
 * restore the original instead of closing.
 */
package com.dorlano.autumntale.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.data.model.response.CommonDataBean;
import com.dorlano.autumntale.data.model.response.GPTResponseBean;
import com.dorlano.autumntale.data.model.response.SaveDataBean;
import com.dorlano.autumntale.net.ApiManager;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.Requst.WordsRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.utils.TextUtils;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.view.dialog.ContentDialog;

import java.util.HashMap;
import java.util.Map;

public class WordsCreateActivity extends BaseActivity {
    /**
     * 标题栏
     */
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    /**
     * Back button, handled in viewClick: it may restore the original text, finish, or ask before
     * discarding.
     */
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;

    /** 标题栏操作按钮 */
    @BindView(R.id.txt_title_right)
    TextView txtTitleRight;
    /**
     * The one text source that every action reads and that every remote result is written back
     * into.
     */
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Hint line that asrSpeechStart and stopAsrSpeech both set to the same start text.
     */
    @BindView(R.id.tv_speech_hint)
    TextView tvSpeechHint;
    /**
     * Click target that switches speech mode according to isSpeeching.
     */
    @BindView(R.id.rl_speech_show)
    RelativeLayout rlSpeechShow;
    /**
     * Starts the rewrite request; it is hidden while isTvSynonymCheck is true and shown again by
     * setSynonymShow once the flag is cleared.
     */
    @BindView(R.id.tv_synonym)
    TextView tvSynonym;

    /**
     * Asks before leaving with unsaved text: confirm finishes without saving, and cancel only
     * hides the dialog.
     */
    private ContentDialog mSaveHintDialog;
    /**
     * Its confirm sends the refresh broadcast, clears the editor in create mode and stays on the
     * screen; its cancel sends the broadcast and finishes.
     */
    private ContentDialog mSaveSuccessDialog;
    public static final Boolean SHOW_TV_SYNONYM = true;
    /**
     * Read from the EXTRA_IS_SHOW_SYNONYM extra in initView; false when the extra is absent.
     */
    private Boolean hasTvSynonym = false;
    /**
     * True while etContent holds the answer from creatChangeContent rather than the user's own
     * text.
     */
    private Boolean isTvSynonymCheck = false;
    String jSTitle ="";
    String jsContent ="";
    int jsPosition =-1;
    /**
     * -1 means create mode; any other value is sent as the id of the entry to update.
     */
    int id =-1;
    /**
     * Shared by save and AI reset, so an accepted click on either blocks both for Time_Interval;
     * starting at 0 lets the first click through.
     */
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted save or reset clicks; a gap of exactly 1000 is
     * still rejected.
     */
    private long Time_Interval = 1000;
    private boolean isSpeeching = false;
    /**
     * The user's text from before creatChangeContent replaced it; back and a successful save write
     * it back into the editor.
     */
    String inputContent="";
    //定义countDownTimer  定时器，到时自动停止语音识别
    CountDownTimer timer;

    /**
     * Intent keys shared by the goTo launchers and the reads in initView and initData; changing a
     * key on only one side silently drops that value.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_IS_SHOW_SYNONYM = "synonym";

    @Override
    protected int initLayout() {
        return R.layout.activity_creation_word;
    }

    /**
     * Leaves only the back button, the activity title and the right-hand export action visible in
     * the title bar; initData replaces the title text in update mode.
     */
    private void initTitleVeiw() {
        //标题栏
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtActivityHeader.setText(getStringResourse(R.string.tv_create_taici));
        txtTitleRight.setVisibility(View.VISIBLE);
        txtTitleRight.setTextColor(getResources().getColor(R.color.white_cc));
        txtTitleRight.setText(getStringResourse(R.string.tv_words_export));
        txtTitleRight.setTextSize(15f);
    }

    @Override
    protected void initView() {
        initTitleVeiw();

        // Both dialogs must exist before initListen attaches their listeners, otherwise
        // setDialogClickListener would be called on null.
        mSaveHintDialog = new ContentDialog(mContent);
        mSaveSuccessDialog = new ContentDialog(mContent);
        hasTvSynonym = getIntent().getBooleanExtra(EXTRA_IS_SHOW_SYNONYM, false);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when a launcher did not set the key, which is why the
        // content and title are null-checked below.
        jSTitle = getIntent().getStringExtra(EXTRA_TITLE);
        jsContent = getIntent().getStringExtra(EXTRA_CONTENT);
        id = getIntent().getIntExtra(EXTRA_ID,-1);
        // Any id other than -1 switches the header to the update text, and the later save then
        // goes through changeWord.
        if(id!=-1){
            txtActivityHeader.setText(getStringResourse(R.string.tv_update_taici));
            etContent.setText(jsContent);
        }
        if(jsContent!=null && !jsContent.isEmpty()){
            etContent.setText(jsContent);
        }
        if(jSTitle!=null &&!jSTitle.isEmpty()){
        }
        // Only builds the stop timer; see shootHideSpeech.
        shootHideSpeech();
    }

    @Override
    protected void initListen() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String visibleTextContent = getStringResourse(R.string.tv_content_size_bf_part);
                int visibleTextSize = etContent.getText().length();
                String visibleTextEnd = getStringResourse(R.string.tv_content_size_end_part);
            }
        });

        // Confirm leaves without saving; cancel keeps the user on the screen.
        mSaveHintDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String value) {
                finish();
            }

            @Override
            public void onCancel() {
                mSaveHintDialog.mHideDialog();
            }
        });

        mSaveSuccessDialog.setDialogClickListener(new ContentDialog.DialogClickListener() {
            @Override
            public void onSure(String value) {
                sendBroadcast(new Intent("FINISH_EDIT_WORDS_LINES_REFRESH_LIST"));
                // The editor is cleared only in create mode, ready for a new entry; in update mode
                // the saved text stays.
                if(id==-1) {
                    etContent.setText("");
                }
                mSaveHintDialog.mHideDialog();
            }

            @Override
            public void onCancel() {
                sendBroadcast(new Intent("FINISH_EDIT_WORDS_LINES_REFRESH_LIST"));

                finish();
            }
        });
    }

    @OnClick({R.id.img_return, R.id.rl_speech_show, R.id.tv_synonym, R.id.btn_save, R.id.btn_aireset, R.id.txt_title_right})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_title_right:
                // Exports whatever the editor holds, including an empty string.
                String input = etContent.getText().toString();
                FileUtils.writeAndShareFile(mContent, input);
                break;
            case R.id.btn_aireset:
                long nowClickAiTime = System.currentTimeMillis();
                // Example: a save accepted at t=5000 sets mLastClickTime to 5000, so an AI reset
                // at t=5600 gives 600, which is not above 1000, and only the repeat toast appears.
                if (nowClickAiTime - mLastClickTime > Time_Interval) {
                    // Empty text returns before mLastClickTime is updated, so the next click is
                    // not throttled.
                    if (etContent.getText().toString().isEmpty()) {
                        ToastShort(getStringResourse(R.string.tv_words_content_hint));
                        return;
                    }
                    aiResetContent(etContent.getText().toString());
                    mLastClickTime = nowClickAiTime;
                } else {
                    ToastShort(getStringResourse(R.string.tv_donot_check_repeatedly));
                }
                break;
            case R.id.btn_save:
                long nowClickTime = System.currentTimeMillis();

                if (nowClickTime - mLastClickTime > Time_Interval) {
                    if (etContent.getText().toString().isEmpty()) {
                        ToastShort(getStringResourse(R.string.tv_words_content_hint));
                        return;
                    }
                    // 将文本保存到粘贴板
                    TextUtils.copyText(mContent, etContent.getText().toString());
                    // 提交新增或修改台词
                    if (id != -1) {
                        changeWord(id);
                    } else {
                        saveWord();
                    }
                    mLastClickTime = nowClickTime;
                } else {
                    ToastShort(getStringResourse(R.string.tv_donot_check_repeatedly));
                }
                break;
            case R.id.rl_speech_show:
                // startAsrSpeech can leave isSpeeching false when the VIP check fails, so the next
                // click tries to start again.
                if (isSpeeching) {
                    stopAsrSpeech();
                } else {
                    startAsrSpeech();
                }
                break;
            case R.id.tv_synonym:
                // Stores the user's text before the request so back or a later save can restore
                // it.
                inputContent = etContent.getText().toString();
                if (inputContent.isEmpty()) {
                    ToastShort(getStringResourse(R.string.tv_input));
                    return;
                }
                // MemberUtil.setNotVipTryTimes runs before the request is sent, whether or not the
                // request later succeeds.
                if (canTryThisFution("agreeToDisagree")) {
                    MemberUtil.setNotVipTryTimes("agreeToDisagree",this);
                    creatChangeContent(inputContent);
                }
                break;
            case R.id.img_return:
                // While a rewritten answer is shown, back first restores the original text instead
                // of leaving.
                if (isTvSynonymCheck) {
                    isTvSynonymCheck = false;
                    setSynonymShow(inputContent);
                } else {
                    // An empty editor leaves at once; otherwise the hint dialog asks before the
                    // text is discarded.
                    if (etContent.getText().toString().equals("")) {
                        finish();
                    } else {
                        mSaveHintDialog.mShowDilaogTowButton(getStringResourse(R.string.tv_create_words_save_hint));
                    }

                }
                break;
        }
    }

    /**
     * Visibility follows the current flag, so callers must set isTvSynonymCheck first:
     * creatChangeContent sets it to true and hides the button, while back and save reset it to
     * false and show the button again.
     */
    private void setSynonymShow(String input) {
        etContent.setText(input);
        if (!isTvSynonymCheck) {
            tvSynonym.setVisibility(View.VISIBLE);
        } else {
            tvSynonym.setVisibility(View.GONE);
        }
    }

    /**
     * Uses gptSendMessage without a type argument; on code 0 with info present it sets the flag
     * first and then shows the answer. Any other code, or an error, only shows a toast and leaves
     * the text and flag unchanged.
     */
    private void creatChangeContent(String input) {
        CenterRequestDao.getInstance().gptSendMessage(this,input, new RxNetCallback<GPTResponseBean>() {
            @Override
            public void onSuccess(GPTResponseBean gptResponseBean) {
                 if(gptResponseBean.getCode()==0 && gptResponseBean.getInfo()!=null){
                    isTvSynonymCheck = true;
                    setSynonymShow(gptResponseBean.getInfo().getAnswer());
                } else{
                     ToastShort("修改失败，"+gptResponseBean.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastShort("修改失败，"+e.getMessage());
            }
        },true);
    }

    /**
     * Same request with the extra argument "23"; a good answer just overwrites etContent without
     * touching isTvSynonymCheck or inputContent, so back afterwards does not restore the text from
     * before the reset.
     */
    private void aiResetContent(String input) {
        CenterRequestDao.getInstance().gptSendMessage(this,input, "23",new RxNetCallback<GPTResponseBean>() {
            @Override
            public void onSuccess(GPTResponseBean gptResponseBean) {
                 if(gptResponseBean.getCode()==0 && gptResponseBean.getInfo()!=null){
                    etContent.setText(gptResponseBean.getInfo().getAnswer());
                } else{
                     ToastShort("修改失败，"+gptResponseBean.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastShort("修改失败，"+e.getMessage());
            }
        },true);
    }

    /**
     * Turns speech mode on; used by the VIP path of startAsrSpeech and by the trial button of
     * showOpenVipDialog.
     */
    public void asrSpeechStart() {
        tvSpeechHint.setText(getStringResourse(R.string.tv_speech_input_start));
        isSpeeching = true;
    }
    @Override
    public void showOpenVipDialog(String utilName) {
        int notVipTryTimes = MemberUtil.getNotVipTryTimes(utilName);
        if (notVipTryTimes > 0) {
            new AlertDialog.Builder(this).setTitle(getStringResourse(R.string.tv_is_not_vip)).setMessage(getStringResourse(R.string.tv_is_not_vip_try_before_hint)+notVipTryTimes+getStringResourse(R.string.tv_is_not_vip_try_next_hint)).setCancelable(false).setPositiveButton(getStringResourse(R.string.tv_is_not_vip_try), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    asrSpeechStart();
                    MemberUtil.setNotVipTryTimes(utilName,WordsCreateActivity.this);
                }
            }).setNegativeButton(getStringResourse(R.string.tv_is_not_vip_cancel_try), null).create().show();

        } else {
            new AlertDialog.Builder(this).setTitle(getStringResourse(R.string.tv_is_not_vip)).setMessage(getStringResourse(R.string.tv_is_not_vip_try_times_out)).setCancelable(false).setPositiveButton(getStringResourse(R.string.tv_is_not_vip_to_open), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MemberCashierActivity.goToMemberCashierActivity(WordsCreateActivity.this);
                }
            }).setNegativeButton(getStringResourse(R.string.cancel), null).create().show();
        }
    }

    /**
     * Creating an entry sends no extra fields, so the map stays empty and editWord runs with
     * EDIT_TYPE.ADD.
     */
    private void saveWord() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        editWord(ApiManager.EDIT_TYPE.ADD, hashMap);
    }


    /**
     * Puts the id into the map as a decimal string (42 becomes "42") and passes an empty string as
     * the second argument. On code 0 it shows the success toast, sends the refresh broadcast and
     * finishes; a non-zero code shows nothing, and an error shows a toast with the exception text.
     */
    private void changeWord(int wordId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", wordId + "");
        String content = etContent.getText().toString();
        WordsRequestDao.getInstance().updateWords(mContent, "", content, map, new RxNetCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean result) {
                if (result.getCode() == 0) {
                    ToastShort(getStringResourse(R.string.tv_modify_words_success));
                    sendBroadcast(new Intent("FINISH_EDIT_WORDS_LINES_REFRESH_LIST"));
                    finish();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastShort("修改失败，"+e.getMessage());
            }
        }, true);
    }
    /**
     * Posts the current editor text with the given edit type. If a rewritten answer was showing,
     * that rewritten text is what gets saved, and on success the editor goes back to the original
     * and the screen stays open; otherwise the activity finishes after the toast and the
     * broadcast.
     */
    private void editWord(ApiManager.EDIT_TYPE editType, Map<String, String> map) {
        String content = etContent.getText().toString();
        WordsRequestDao.getInstance().editWordsPost(this, editType, content, map, new RxNetCallback<SaveDataBean>() {
            @Override
            public void onSuccess(SaveDataBean result) {
                if (result.getCode() == 0) {
                    if (editType == ApiManager.EDIT_TYPE.ADD) {
                        ToastShort(getStringResourse(R.string.tv_create_words_success));
                    } else {
                        ToastShort(getStringResourse(R.string.tv_modify_words_success));
                    }
                    sendBroadcast(new Intent("FINISH_EDIT_WORDS_LINES_REFRESH_LIST"));
                    if (isTvSynonymCheck) {
                        isTvSynonymCheck = false;
                        setSynonymShow(inputContent);
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastShort("保存失败，"+e.getMessage());
            }
        }, true);
    }


    /**
     * Creates, but does not start, a countdown of 61 000 ms ticking every 1 000 ms; onTick does
     * nothing and onFinish calls stopAsrSpeech.
     */
    private void shootHideSpeech() {
        timer = new CountDownTimer(61 * 1000, 1000) {
            @Override
            public void onTick(long arg0) {
            }

            @Override
            public void onFinish() {
                stopAsrSpeech();
            }
        };
    }

    /**
     * Enters speech mode only when MemberUtil.isVipCheck returns true; otherwise isSpeeching stays
     * false.
     */
    public void startAsrSpeech() {
        if(MemberUtil.isVipCheck()){
            asrSpeechStart();
        }
    }

    /**
     * Clearing isSpeeching makes the next click on rlSpeechShow start speech mode again.
     */
    public void stopAsrSpeech() {
        tvSpeechHint.setText(getStringResourse(R.string.tv_speech_input_start));
        isSpeeching = false;
    }

    @Override
    protected void onDestroy() {
        // Hides both dialogs so neither stays up with the finished activity, then leaves speech
        // mode.
        super.onDestroy();
        if (mSaveHintDialog != null) {
            mSaveHintDialog.mHideDialog();
        }
        if (mSaveSuccessDialog != null) {
            mSaveSuccessDialog.mHideDialog();
        }
        stopAsrSpeech();
    }

    /**
     * Overloads of one launcher: each sets only its own extras, and the missing ones fall back to
     * the defaults read in initView and initData (id -1, synonym flag false, title and content
     * null).
     */
    public static void goToWrodsCreateActivity(Context context) {
        Intent intent = new Intent(context, WordsCreateActivity.class);
        context.startActivity(intent);
    }
    public static void goToWrodsCreateActivity(Context context,String content) {
        Intent intent = new Intent(context, WordsCreateActivity.class);
        intent.putExtra(EXTRA_CONTENT,content);
        context.startActivity(intent);
    }

    public static void goToWrodsCreateActivity(Context context, String content, boolean hasSynonymCheck) {
        Intent intent = new Intent(context, WordsCreateActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_IS_SHOW_SYNONYM, hasSynonymCheck);
        context.startActivity(intent);
    }


    public static void goToWrodsCreateActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, WordsCreateActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    /**
     * Passing an id opens update mode, and the given content is shown in the editor.
     */
    public static void goToWrodsCreateActivity(Context context, String content, int id) {
        Intent intent = new Intent(context, WordsCreateActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    public static void goToWrodsCreateActivity(Context context, String title, String content, int id) {
        Intent intent = new Intent(context, WordsCreateActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }
}
