/*
 * Carries one AI message whose keys follow the field names. The four-argument constructor passes a
 * null session through the five-argument one, so both build the same fields.
 */
package com.dorlano.autumntale.data.model.request;

/**
 * JSON body of an AI message: the service name under "s", the stored login, the text and, for a
 * continued conversation, its session id (left out of the JSON when null).
 */
public class GPTSendMessageBean {
    private String s;
    private String user_id;
    private String token;
    private String message;
    private String session_id;

    /**
     * A message outside any session.
     */
    public GPTSendMessageBean(String s, String userId, String token, String message) {
        // Passes null as the session, which the JSON leaves out.
        this(s, userId, token, message, null);
    }

    /**
     * A message within session sessionId.
     */
    public GPTSendMessageBean(String s, String userId, String token, String message, String sessionId) {
        this.s = s;
        this.user_id = userId;
        this.token = token;
        this.message = message;
        this.session_id = sessionId;
    }
}
