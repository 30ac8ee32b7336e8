package com.dorlano.autumntale.utils.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.dorlano.autumntale.data.model.response.SysFunUseBean;
import com.dorlano.autumntale.net.Requst.CenterRequestDao;
import com.dorlano.autumntale.net.RxNetCallback;
import com.dorlano.autumntale.net.exception.ApiException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Video helpers: preview frames, media length and usage-time records.
 */
public class VideoTools {

    private static final String TAG = "VideoTools";

    /**
     * First frame of the video at the path, or null when it cannot be decoded.
     */
    public static Bitmap getVideoPreView(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            release(retriever);
        }
    }

    /**
     * Length of the audio or video file in milliseconds, 0 when unknown.
     */
    private static long getDuration(String mediaPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mediaPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            release(retriever);
        }
    }

    /**
     * Reports a finished recognition of the media file to the server as a usage time span that
     * ends now and lasts as long as the media ("yyyy-MM-dd HH:mm:ss"). The reply is only logged.
     */
    public static void toSynTaskTime(Context context, String mediaPath) {
        long end = System.currentTimeMillis();
        long start = end - getDuration(mediaPath);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        CenterRequestDao.getInstance().synTaskTime(context, format.format(new Date(start)), format.format(new Date(end)),
                new RxNetCallback<SysFunUseBean>() {
                    @Override
                    public void onSuccess(SysFunUseBean sysFunUseBean) {
                        Log.d(TAG, "toSynTaskTime: synced " + mediaPath);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.e(TAG, "toSynTaskTime: " + e.getMessage());
                    }
                });
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
