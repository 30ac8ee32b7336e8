package com.dorlano.autumntale.utils.image;

import android.content.Context;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Adds saved pictures to the system gallery.
 */
public class SavePic {

    /**
     * Inserts the picture file into the media store so the gallery lists it. Returns false when
     * the file cannot be read or the store refuses it.
     */
    public static boolean insertMediaPic(Context context, String filePath) {
        File file = new File(filePath);
        try {
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    filePath, file.getName(), null);
            return uri != null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
