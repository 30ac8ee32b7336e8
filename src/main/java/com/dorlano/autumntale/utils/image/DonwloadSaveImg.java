package com.dorlano.autumntale.utils.image;

import android.app.Activity;
import android.widget.Toast;

import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.utils.file.SaveVideo;

import java.io.File;
import java.util.List;

/**
 * Downloads pictures into the save folder and adds them to the gallery.
 */
public class DonwloadSaveImg {

    /**
     * Downloads each image URL on a worker thread into "/Autumntale-Save/", named by the current
     * millis and its position, adds each to the gallery, then toasts how many were saved.
     */
    public static void batchDonwloadImg(final Activity activity, final List<String> imageUrls) {
        final String dirPath = FileUtils.getDirPath(activity, "/Autumntale-Save/");
        Toast.makeText(activity, "正在保存图片...", Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String time = System.currentTimeMillis() + "";
                int saved = 0;
                for (int i = 0; i < imageUrls.size(); i++) {
                    File file = new File(dir, time + "_" + (i + 1) + ".jpg");
                    if (SaveVideo.videoDownload(imageUrls.get(i), file.getAbsolutePath())) {
                        SavePic.insertMediaPic(activity, file.getAbsolutePath());
                        saved++;
                    }
                }
                final String message = saved == imageUrls.size()
                        ? "图片已保存到相册" : "已保存" + saved + "张，" + (imageUrls.size() - saved) + "张保存失败";
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
