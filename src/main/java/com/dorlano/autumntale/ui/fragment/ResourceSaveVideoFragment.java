/*
 * Shows the cover of a fetched video, plays it and saves a copy to the gallery. refreshVideo
 * stores the video path and cover URL and loads the cover with Glide. That stored path is then
 * read by the play button, by saveLuZhiVideo and by onDestroy. Saving copies the file from the
 * cache directory to the matching path under the save directory and registers it with the gallery,
 * with a separate call for Android Q and later. Destroying the fragment deletes the file at the
 * stored path on a background executor.
 */
package com.dorlano.autumntale.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseResourceFragment;
import com.dorlano.autumntale.ui.activity.GetLinkResourceActivity;
import com.dorlano.autumntale.ui.activity.PlayPickActivity;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.utils.file.SaveVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ResourceSaveVideoFragment extends BaseResourceFragment {


    @BindView(R.id.v_empty)
    View vEmpty;
    @BindView(R.id.img_cover)
    ImageView imgCover;

    @BindView(R.id.btn_save)
    Button btnSave;


    public ResourceSaveVideoFragment() {
    }

    public static ResourceSaveVideoFragment newInstance() {

        ResourceSaveVideoFragment fragment = new ResourceSaveVideoFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public int setLayoutId() {

        return R.layout.fragment_video_save;
    }

    @Override
    public void setViewData(View rootView) {
        super.setViewData(rootView);

        // The empty overlay starts visible and is hidden only once a non-empty video path arrives.
        vEmpty.setVisibility(View.VISIBLE);
    }


    /**
     * Shared state for playback, saving and deletion; the fields keep their initial values until
     * refreshVideo receives a non-empty path.
     */
    String videoPath = "";
    String coverUrl = "";
    List<String> videoCacheList = new ArrayList<>();

    @OnClick({R.id.img_start, R.id.btn_save})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.img_start:
                // Opens PlayPickActivity with whatever path and cover are stored at the moment of
                // the click.
                PlayPickActivity.goToPlayPickActivity(mActivity, videoPath, coverUrl);
                break;
            case R.id.btn_save:
                saveLuZhiVideo();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: ");
    }

    /**
     * Registers an anonymous callback on the host activity, and the cast throws ClassCastException
     * unless the host is GetLinkResourceActivity. Only the video callback acts: it stores the path
     * and cover and loads the cover image.
     */
    private void initListener() {
        Log.d(TAG, "initListener: video");
        ((GetLinkResourceActivity) mActivity).setmGetResourceSuccessListener(new GetLinkResourceActivity.GetResourceSuccessListener() {

            @Override
            public void refreshVideo(String videoPath, String coverUrl) {

                Log.d(TAG, "refreshVideo: ");

                vEmpty.setVisibility(View.GONE);
                ResourceSaveVideoFragment.this.videoPath = videoPath;
                ResourceSaveVideoFragment.this.coverUrl = coverUrl;
                Glide.with(mActivity.getApplicationContext())
                        .asDrawable()
                        .apply(new RequestOptions().error(R.mipmap.empty))
                        .load(ResourceSaveVideoFragment.this.coverUrl)
                        .into(imgCover);

            }


            @Override
            public void refreshImageList(List<String> imageList) {
                Log.d(TAG, "refreshVideo: 11");

            }

            @Override
            public void refreshWords(String words) {
                Log.d(TAG, "refreshVideo: 33");

            }


        });
    }

    /**
     * Saves only when the stored path contains the cache base directory; otherwise it shows the
     * failure toast and copies nothing.
     */
    public void saveLuZhiVideo() {


        String cacheBasePath = FileUtils.getDirPath(mActivity, "/Autumntale-Cache/");
        String saveBasePath = FileUtils.getDirPath(mActivity, "/Autumntale-Save/");
        // Copy the cached video to the same relative path under the save directory
        if (this.videoPath.contains(cacheBasePath)) {
            // The part after the cache base is reused under the save base. For example, cache base
            // /x/Autumntale-Cache/ and path /x/Autumntale-Cache/v/a.mp4 give the save base plus
            // v/a.mp4.
            String savePath = saveBasePath + this.videoPath.substring(cacheBasePath.length());
            Log.d(TAG, "videoPath viewClick: " + videoPath);
            Log.d(TAG, "viewClick: " + savePath);
            FileUtils.copyFile(this.videoPath, savePath);


            // Q is API level 29, where gallery registration goes through SaveVideo's Q-specific
            // call; older versions use saveVideoToSystemAlbum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SaveVideo.videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(mActivity, new File(savePath));
            } else {

                SaveVideo.saveVideoToSystemAlbum(savePath, mActivity);

            }


            ((GetLinkResourceActivity) mActivity).ToastShort(getStringResourse(R.string.tv_saved));
        } else {
            ((GetLinkResourceActivity) mActivity).ToastShort(getStringResourse(R.string.tv_failed_to_save));

        }

    }


    /**
     * Runs on AsyncTask's serial executor, so deletions queue one at a time off the main thread; a
     * missing file is skipped.
     */
    private void deleteVideoFile(String filePath) {
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }

                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the file at the stored path, so the cached video is gone after destroy. A copy
        // made by saveLuZhiVideo lives under the save directory instead.
        deleteVideoFile(videoPath);
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * videoPath must be non-null, or equalsIgnoreCase throws NullPointerException. An empty path
     * shows the overlay and leaves the previously stored path and cover unchanged. Glide uses the
     * application context, so the cover request is not tied to this fragment's lifecycle, and a
     * failed load shows R.mipmap.empty.
     */
    @Override
    public void refreshVideo(String videoPath, String coverUrl) {

        if (videoPath.equalsIgnoreCase("")) {
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            vEmpty.setVisibility(View.GONE);

            ResourceSaveVideoFragment.this.videoPath = videoPath;
            ResourceSaveVideoFragment.this.coverUrl = coverUrl;
            Glide.with(mActivity.getApplicationContext())
                    .asDrawable()
                    .apply(new RequestOptions().error(R.mipmap.empty))
                    .load(this.coverUrl)
                    .into(imgCover);
        }

    }


    @Override
    public void refreshWords(String words) {

    }

    @Override
    public void refreshImageList(List<String> images) {

    }
}
