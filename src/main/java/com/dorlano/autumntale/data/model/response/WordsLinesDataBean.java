/*
 * Holds one page of scripts under info after code 0. Each entry's id is the value that
 * CreateWordsBean.setId takes to overwrite that script, and its title, text and save time are read
 * for display. The save time is text and is not parsed here.
 */
package com.dorlano.autumntale.data.model.response;

import java.util.List;

/**
 * Reply data of the script list: one page of the user's scripts.
 */
public class WordsLinesDataBean {
    private int code;
    /**
     * Null or empty when the page has no scripts.
     */
    private List<InfoBean> info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The scripts of the page asked for.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One script.
     */
    public static class InfoBean {
        /**
         * An int here, while setId takes a String, so callers convert it.
         */
        private int id;
        private String title;
        private String content;
        /**
         * Kept as the server wrote it.
         */
        private String created_at;

        /**
         * The script's id.
         */
        public int getId() {
            return id;
        }

        /**
         * The script's title.
         */
        public String getTitle() {
            return title;
        }

        /**
         * The script's text.
         */
        public String getContent() {
            return content;
        }

        /**
         * When the script was saved.
         */
        public String getCreated_at() {
            return created_at;
        }
    }
}
