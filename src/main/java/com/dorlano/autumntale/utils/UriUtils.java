/*
 * Resolves a Uri to a path that plain file APIs can open, copying content that only a provider can
 * serve into a local cache directory; getDisplayName supplies the copy's file name.
 */
package com.dorlano.autumntale.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.dorlano.autumntale.utils.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a file or content Uri into a readable file path.
 */
public class UriUtils {

    /**
     * A file Uri gives its path. A content Uri is copied into "/Autumntale-Cache/" under its
     * display name (with an extension from its MIME type when the name has none), and the copy's
     * path is returned. Returns "" when the Uri cannot be read.
     */
    public static String getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return "";
        }
        ContentResolver resolver = context.getContentResolver();
        String name = getDisplayName(resolver, uri);
        // A name without a dot gets an extension from the MIME type: "photo" of type image/jpeg
        // becomes "photo.jpg". An unknown type leaves the name bare.
        if (!name.contains(".")) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            if (ext != null) {
                name += "." + ext;
            }
        }
        File dir = new File(FileUtils.getDirPath(context, "/Autumntale-Cache/"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A later copy with the same name overwrites this file.
        File file = new File(dir, name);
        // Both streams close on every path; any failure here, a null stream included, falls to the
        // catch.
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // The partly written copy is removed so no truncated file remains.
            file.delete();
            return "";
        }
    }

    /**
     * The Uri's display name from its provider, else its last path segment, with any "/" removed.
     */
    private static String getDisplayName(ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // The provider may return no cursor, no row or a null name; each of these leaves name
            // null for the fallback below.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            // A failed query is only logged, and the fallback name is used.
            e.printStackTrace();
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
        }
        // Replacing "/" keeps the name a single file inside the cache directory.
        return name.replace("/", "_");
    }
}
