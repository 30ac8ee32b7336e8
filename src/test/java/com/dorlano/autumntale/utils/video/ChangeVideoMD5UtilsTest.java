/*
 * Builds a two-box MP4 in a temporary folder and runs updateMD5 on it twice. It then checks that
 * each call changes the hash, that the returned hash matches the file, that the original bytes
 * stay as the prefix, and that the box chain ends on a free box.
 */
package com.dorlano.autumntale.utils.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The MD5 change must give the copy a new MD5 while keeping it a well-formed MP4: the
 * original bytes untouched and the top-level boxes still ending exactly at the end of the file.
 */
public class ChangeVideoMD5UtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void updateMD5ChangesTheHashAndKeepsTheBoxChain() throws Exception {
        ByteBuffer mp4 = ByteBuffer.allocate(36);
        // An ftyp box of 20 bytes: size, type, major brand, minor version 0x200 and one compatible
        // brand, 5 × 4 bytes.
        mp4.putInt(20).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                .put("isom".getBytes(StandardCharsets.US_ASCII));
        // An mdat box with 8 payload bytes: 4 + 4 + 8 = 16, so the file is 20 + 16 = 36 bytes, as
        // allocated.
        mp4.putInt(16).put("mdat".getBytes(StandardCharsets.US_ASCII)).put(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        File video = folder.newFile("a_tcq.mp4");
        Files.write(video.toPath(), mp4.array());
        String before = ChangeVideoMD5Utils.getFileMD5(video.getPath());

        String first = ChangeVideoMD5Utils.updateMD5(video.getPath());
        String second = ChangeVideoMD5Utils.updateMD5(video.getPath());

        assertNotEquals(before, first);
        assertNotEquals(first, second);
        assertEquals(second, ChangeVideoMD5Utils.getFileMD5(video.getPath()));
        byte[] bytes = Files.readAllBytes(video.toPath());
        // The first 36 bytes must equal the original, so the change may only append after it.
        assertArrayEquals(mp4.array(), Arrays.copyOf(bytes, 36));
        ByteBuffer boxes = ByteBuffer.wrap(bytes);
        String lastType = "";
        // Walks the boxes by their size fields; an appended size that overshoots the end makes
        // position() throw.
        while (boxes.remaining() > 0) {
            int size = boxes.getInt(boxes.position());
            lastType = new String(bytes, boxes.position() + 4, 4, StandardCharsets.US_ASCII);
            boxes.position(boxes.position() + size);
        }
        // A free box is one MP4 readers skip, so the appended bytes leave the playable content as
        // it was.
        assertEquals("free", lastType);
    }
}
