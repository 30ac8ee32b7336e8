/*
 * Lets the user pick an audio clip or a Word document and sends it off to be turned into text.
 * openFile launches the system picker only when storage permission is present. onActivityResult
 * resolves the chosen Uri to a path, picks a route by file extension and checks the trial
 * allowance before any work starts. Documents go through uploadDocx, which on a non-empty answer
 * records the use, opens the editor screen with the text and closes this one. The binding and
 * title views are set once in initView and reused by the listeners.
 */
package com.dorlano.autumntale.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.data.model.response.FileUploadBean;
import com.dorlano.autumntale.databinding.ActivityFileToTextBinding;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.utils.UriUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen that picks an audio file or a Word document and turns it into text: audio through the
 * flash recognizer, documents through the server's docx upload. The text opens in
 * WordsCreateActivity.
 */
public class FileToTextActivity extends BaseActivity {

    /**
     * Request code that ties the picker result back to openFile; onActivityResult ignores every
     * other code.
     */
    private static final int OPEN_FILE = 102;
    /**
     * Picker filter covering any audio plus the old and new Word formats; the extension check in
     * onActivityResult is narrower, so an audio type the picker allows but that check does not
     * list leaves the error row showing.
     */
    private static final String[] MIME_TYPES = {"audio/*", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};

    private ActivityFileToTextBinding binding;
    private TextView txtFragmentHeader;
    private ImageView imgReturn;
    private ImageView imgTitleVipIcon;
    private TextView txtActivityHeader;
    private TextView txtTitleRight;

    @Override
    protected int initLayout() {
        return R.layout.activity_file_to_text;
    }

    @Override
    protected void initView() {
        // Binds to the first child of the content frame, the root of the layout already set from
        // initLayout, rather than inflating a second copy.
        binding = ActivityFileToTextBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        txtFragmentHeader = findViewById(R.id.txt_fragment_header);
        imgReturn = findViewById(R.id.img_return);
        imgTitleVipIcon = findViewById(R.id.img_title_vip_icon);
        txtActivityHeader = findViewById(R.id.txt_activity_header);
        txtTitleRight = findViewById(R.id.txt_title_right);
        initTitleVeiw();
    }

    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtTitleRight.setVisibility(View.GONE);
        txtActivityHeader.setText(getStringResourse(R.string.tv_file_to_text));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListen() {
        imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FinishActivity();
            }
        });
        binding.btnOpenFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile();
            }
        });
    }

    /**
     * Opens the system picker for audio and Word files. Does nothing without storage permission,
     * like openAlbum.
     */
    private void openFile() {
        if (ShowPermissionsInfoAcyivity.hasWritePermissionForFragment(this)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES);
            startActivityForResult(intent, OPEN_FILE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result for another request or a missing Intent leaves the screen
        // unchanged.
        if (requestCode != OPEN_FILE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String filePath = UriUtils.getFileFromUri(this, data.getData());
        Log.d(TAG, "onActivityResult: " + filePath);
        // The error row shows until a supported file is picked.
        binding.rlErr.setVisibility(View.VISIBLE);
        // A path with no dot has no extension to route on, so the error row stays up and the file
        // name hint is not updated.
        if (!filePath.contains(".")) {
            return;
        }
        binding.tvFileHint.setText(new File(filePath).getName());
        // Takes the text after the last dot and lowercases it, so "talk.final.M4A" routes as
        // "m4a".
        String fileExtName = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();
        // Audio is charged "extractMp3" by BaseActivity once the text comes back; documents are
        // charged "voiceToText", this screen's trial name, after the upload returns text.
        if (fileExtName.equals("mp3") || fileExtName.equals("aac") || fileExtName.equals("wav")
                || fileExtName.equals("amr") || fileExtName.equals("m4a")) {
            binding.rlErr.setVisibility(View.GONE);
            // When the trial check fails, nothing is sent and the error row stays hidden.
            if (canTryThisFution("extractMp3")) {
                getMp3ToTextByFlash(filePath);
            }
        } else if (fileExtName.equals("doc") || fileExtName.equals("docx")) {
            binding.rlErr.setVisibility(View.GONE);
            // Same trial gate for documents; failing it leaves the upload unstarted.
            if (canTryThisFution("voiceToText")) {
                uploadDocx(filePath);
            }
        }
    }

    /**
     * Uploads the document as the multipart field "file"; the server answers with its text.
     */
    private void uploadDocx(String filePath) {
        File file = new File(filePath);
        // The file is sent as application/octet-stream whichever Word format it is, under the form
        // field "file" with its own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        CenterRequestDao.getInstance().docxFileUpload(this, part, new RxNetCallback<FileUploadBean>() {
            @Override
            public void onSuccess(FileUploadBean result) {
                // Only code 0 with non-empty info counts as success; anything else, an empty text
                // included, shows the failure toast and records no trial use.
                if (result != null && result.getCode() == 0 && result.getInfo() != null && !result.getInfo().equals("")) {
                    // The use is recorded only after text has arrived, so a failed or empty upload
                    // does not spend a trial.
                    MemberUtil.setNotVipTryTimes("voiceToText", FileToTextActivity.this);
                    WordsCreateActivity.goToWrodsCreateActivity(FileToTextActivity.this, result.getInfo(), WordsCreateActivity.SHOW_TV_SYNONYM);
                    // Finishing removes this screen from the stack, so going back from the editor
                    // skips it.
                    finish();
                } else {
                    ToastShort(getStringResourse(R.string.tv_get_data_fail));
                }
            }

            @Override
            public void onError(ApiException e) {
                // Network and API errors show the same toast as an unusable answer, and no trial
                // use is recorded.
                ToastShort(getStringResourse(R.string.tv_get_data_fail));
            }
        }, true);
    }

    /**
     * Opens the file-to-text screen.
     */
    public static void goToFileToTextActivity(Context context) {
        context.startActivity(new Intent(context, FileToTextActivity.class));
    }
}
