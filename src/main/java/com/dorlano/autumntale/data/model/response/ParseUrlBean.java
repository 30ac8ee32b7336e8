/*
 * Holds what was found behind a shared link: a video URL with its cover, a list of image URLs and
 * the page text, all under info after code 0. An empty string, not null, marks a missing video or
 * cover, so callers test for "".
 */
package com.dorlano.autumntale.data.model.response;

import java.util.List;

/**
 * Reply data of parsing a shared link: code 0 and the video, cover, images and text found on the
 * linked page.
 */
public class ParseUrlBean {
    private int code;
    private Info info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * What the page holds.
     */
    public Info getInfo() {
        return info;
    }

    /**
     * The media and text of one page.
     */
    public static class Info {
        /**
         * A video and its cover are expected together; either is "" when the page has no video.
         */
        private String video;
        private String cover;
        /**
         * Can be empty when the page has no images.
         */
        private List<String> images;
        /**
         * The page's text as one String.
         */
        private String text;

        /**
         * URL of the page's video, "" when it has none.
         */
        public String getVideo() {
            return video;
        }

        /**
         * URL of the video's cover image, "" when it has none.
         */
        public String getCover() {
            return cover;
        }

        /**
         * URLs of the page's images.
         */
        public List<String> getImages() {
            return images;
        }

        /**
         * The page's text.
         */
        public String getText() {
            return text;
        }
    }
}
