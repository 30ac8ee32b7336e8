package com.dorlano.autumntale.utils.video;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Reads and changes the MD5 of a video file.
 */
public class ChangeVideoMD5Utils {

    /**
     * Size of the box appended by updateMD5: 4-byte size, 4-byte type, 8 random bytes.
     */
    private static final int FREE_BOX_SIZE = 16;

    /**
     * Lower-case hex MD5 of the file's bytes, or "" when the file cannot be read.
     */
    public static String getFileMD5(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Changes the file's MD5 in place by appending an MP4 "free" box of random bytes. Players skip
     * free boxes, so the video still plays. Returns the new MD5, or "" when the file cannot be
     * written.
     */
    public static String updateMD5(String filePath) {
        byte[] random = new byte[FREE_BOX_SIZE - 8];
        new SecureRandom().nextBytes(random);
        ByteBuffer box = ByteBuffer.allocate(FREE_BOX_SIZE);
        box.putInt(FREE_BOX_SIZE).put(new byte[]{'f', 'r', 'e', 'e'}).put(random);
        try (FileOutputStream out = new FileOutputStream(filePath, true)) {
            out.write(box.array());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return getFileMD5(filePath);
    }
}
