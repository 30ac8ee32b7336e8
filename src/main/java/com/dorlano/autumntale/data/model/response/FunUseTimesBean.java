/*
 * Holds a list of tag names paired with counts. A caller finds a function by its tagName and reads
 * times, since entries carry no index or key of their own.
 */
package com.dorlano.autumntale.data.model.response;

import java.util.List;

/**
 * Reply data of the try counts: for each function, how many tries a non-member has left.
 */
public class FunUseTimesBean {
    private int code;
    /**
     * One entry per function, in the order the server sends them.
     */
    private List<Info> info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * One entry per function.
     */
    public List<Info> getInfo() {
        return info;
    }

    /**
     * The tries left for one function.
     */
    public static class Info {
        private String tagName;
        /**
         * A count of tries left, not tries used.
         */
        private int times;

        /**
         * The function's name, e.g. "teleBan".
         */
        public String getTagName() {
            return tagName;
        }

        /**
         * Tries left.
         */
        public int getTimes() {
            return times;
        }
    }
}
