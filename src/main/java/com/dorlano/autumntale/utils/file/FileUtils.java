package com.dorlano.autumntale.utils.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * App folders and text files: where caches and saved files live, reading, copying, deleting, and
 * sharing a script as a .txt file through the app's FileProvider.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";
    /**
     * Folder (under the app's files folder) that holds exported scripts.
     */
    private static final String SHARE_DIR = "/Autumntale-Share/";

    private FileUtils() {
    }

    /**
     * Returns the app's external files folder followed by dirName (e.g. "/Autumntale-Cache/" gives
     * ".../files/Autumntale-Cache/"), creating the folder if it is missing. Falls back to the
     * internal files folder when no external storage is mounted.
     */
    public static String getDirPath(Context context, String dirName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        String path = base.getAbsolutePath() + dirName;
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "getDirPath: cannot create " + path);
        }
        return path;
    }

    /**
     * Reads a UTF-8 text file; lines are joined with "\n". Returns "" when the file cannot be read.
     */
    public static String readTxtFile(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            return new String(bytes, 0, off, StandardCharsets.UTF_8).replace("\r\n", "\n");
        } catch (IOException e) {
            Log.e(TAG, "readTxtFile: " + filePath, e);
            return "";
        }
    }

    /**
     * Copies the file at srcPath to destPath, creating destPath's folders. Returns false when the
     * copy failed; a partly written target is removed.
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copyFile: " + srcPath + " -> " + destPath, e);
            dest.delete();
            return false;
        }
    }

    /**
     * Deletes everything inside the folder at path; the folder itself goes too when deleteThisDir
     * is true. Returns false if something could not be deleted.
     */
    public static boolean deleteDir(String path, boolean deleteThisDir) {
        return deleteFiles(new File(path), deleteThisDir);
    }

    private static boolean deleteFiles(File file, boolean deleteThis) {
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteFiles(child, true);
            }
        }
        if (deleteThis && file.exists()) {
            ok &= file.delete();
        }
        return ok;
    }

    /**
     * Writes content to a new .txt file in the share folder and opens the system share sheet for it
     * through the FileProvider "&lt;package&gt;.fileprovider". Shows a toast when writing fails.
     */
    public static void writeAndShareFile(Context context, String content) {
        File file = new File(getDirPath(context, SHARE_DIR), "台词_" + System.currentTimeMillis() + ".txt");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "writeAndShareFile: " + file, e);
            Toast.makeText(context, "导出失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(share, "分享文案");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
