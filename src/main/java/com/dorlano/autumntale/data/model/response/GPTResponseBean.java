/*
 * Holds the AI answer reply. The text is at info.answer, and msg explains a failure when code is
 * not 0.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of an AI message: code 0 and the answer, else msg says why.
 */
public class GPTResponseBean {
    private int code;
    private String msg;
    private Info info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The server's message.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * The answer.
     */
    public Info getInfo() {
        return info;
    }

    /**
     * An answer to one message.
     */
    public static class Info {
        /**
         * Only the answer's text; the session id is not part of this reply.
         */
        private String answer;

        /**
         * The answer's text.
         */
        public String getAnswer() {
            return answer;
        }
    }
}
