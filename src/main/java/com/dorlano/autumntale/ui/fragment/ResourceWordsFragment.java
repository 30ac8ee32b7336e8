/*
 * Shows text fetched by the host screen in an editable field and copies it to the clipboard on
 * demand. refreshWords sets the text and shows an empty overlay when there is none. The save
 * button copies whatever the field holds at click time, including the user's edits, through
 * TextUtils.copyText.
 */
package com.dorlano.autumntale.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseResourceFragment;
import com.dorlano.autumntale.ui.activity.GetLinkResourceActivity;
import com.dorlano.autumntale.utils.TextUtils;

import java.util.List;

public class ResourceWordsFragment extends BaseResourceFragment {


    /**
     * Overlay shown while there is no text, visible from setViewData until non-empty text arrives.
     */
    @BindView(R.id.v_empty)
    View vEmpty;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_content)
    EditText etContent;


    public ResourceWordsFragment() {

    }

    public static ResourceWordsFragment newInstance() {

        ResourceWordsFragment fragment = new ResourceWordsFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_words;
    }

    @Override
    public void setViewData(View rootView) {
        super.setViewData(rootView);

        vEmpty.setVisibility(View.VISIBLE);
    }



    @OnClick({R.id.btn_save})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Copies the field's current contents, not the last value passed to refreshWords.
                TextUtils.copyText(mActivity, etContent.getText().toString());
                break;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Registers an anonymous callback on the host activity, and the cast throws ClassCastException
     * unless the host is GetLinkResourceActivity. Only the words callback acts, with the same
     * effect as refreshWords below.
     */
    private void initListener() {
        Log.d(TAG, "initListener:  words");
            ((GetLinkResourceActivity)mActivity).setmGetResourceSuccessListener(new GetLinkResourceActivity.GetResourceSuccessListener() {


                @Override
                public void refreshVideo(String videoPath, String coverUrl) {

                }


                @Override
                public void refreshImageList(List<String> imageList) {


                }

                @Override
                public void refreshWords(String words) {
                    if (words.equalsIgnoreCase("")) {
                        vEmpty.setVisibility(View.VISIBLE);
                        etContent.setText(words);
                    } else {
                        vEmpty.setVisibility(View.GONE);
                        etContent.setText(words);
                    }


                }


            });
    }


    /**
     * Shows the text; an empty text shows the empty overlay instead.
     */
    @Override
    public void refreshWords(String words) {
        // words must be non-null, or isEmpty throws NullPointerException. The text is set in both
        // cases, so empty input also clears any earlier text.
        vEmpty.setVisibility(words.isEmpty() ? View.VISIBLE : View.GONE);
        etContent.setText(words);

    }

    @Override
    public void refreshVideo(String videoPath, String coverUrl) {

    }

    @Override
    public void refreshImageList(List<String> images) {

    }
}
