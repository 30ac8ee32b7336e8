/*
 * Text-rewriting screen: the user types or pastes text into one field and taps change. If the text
 * is not empty and canTryThisFution allows the "agreeToDisagree" feature, one trial use is counted
 * and the text goes to gptSendMessage. A successful answer opens WordsCreateActivity with the
 * answer text. A failure shows a toast with the server or error message. The other buttons paste
 * into the field, clear it, or close the screen.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.data.model.response.GPTResponseBean;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.utils.TextUtils;

public class SynonymActivity extends BaseActivity {
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.txt_title_right)
    TextView txtTitleRight;
    @BindView(R.id.ed_link)
    EditText edLink;

    @Override
    protected int initLayout() {
        return R.layout.activity_synonym;
    }

    @Override
    protected void initView() {
        initTitleVeiw();
    }

    /**
     * The title bar shows only the back arrow and the screen title, with no right-hand action.
     */
    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtTitleRight.setVisibility(View.GONE);
        txtActivityHeader.setText(getStringResourse(R.string.tv_synonym));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListen() {

    }

    /**
     * One handler serves all four buttons and picks the action by the clicked view's id.
     */
    @OnClick({R.id.tv_copy, R.id.tv_clear, R.id.img_return, R.id.btn_change})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                FinishActivity();
                break;
            case R.id.btn_change:
                String content = edLink.getText().toString();
                // Only a truly empty field is rejected; text made only of spaces is still sent.
                if (content.equals("")) {
                    ToastShort(getStringResourse(R.string.tv_input));
                } else {
                    // The trial count goes up before the request is sent, so a failed request
                    // still uses a trial.
                    if (canTryThisFution("agreeToDisagree")) {
                        //点击一次试用锁次数加1
                        MemberUtil.setNotVipTryTimes("agreeToDisagree", this);
                        creatChangeContent(content);
                    }
                }
                break;
            case R.id.tv_copy:
                // Errors while pasting are caught and printed so the tap cannot crash the screen.
                try {
                    TextUtils.pasteText(this, edLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_clear:
                edLink.setText("");
                break;
        }
    }

    private void creatChangeContent(String content) {
        CenterRequestDao.getInstance().gptSendMessage(this, content, new RxNetCallback<GPTResponseBean>() {
            @Override
            public void onSuccess(GPTResponseBean result) {
                // Needs code 0 and non-null info before the answer is used; otherwise the server's
                // msg is shown.
                if (result.getCode() == 0 && result.getInfo() != null) {
                    WordsCreateActivity.goToWrodsCreateActivity(SynonymActivity.this, result.getInfo().getAnswer());
                } else {
                    ToastShort("修改失败，" + result.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastShort("修改失败，" + e.getMessage());
            }
        }, true);
    }

    public static void goToSynonymActivity(Context context) {
        Intent intent = new Intent(context, SynonymActivity.class);
        context.startActivity(intent);
    }
}
