/*
 * Carries a script save request whose keys follow the field names, as "s" shows, so renaming a
 * field changes the body sent. The id stays null for a new script, and setId turns the request
 * into an overwrite.
 */
package com.dorlano.autumntale.data.model.request;

/**
 * JSON body that saves a script: the service name under "s", the stored login, the text and,
 * when an existing script is edited, its id.
 */
public class CreateWordsBean {
    private String s;
    private String user_id;
    private String token;
    private String content;
    /**
     * Null unless setId is called; there is no constructor that takes it.
     */
    private String id;

    /**
     * Builds the body for service s that saves content as user userId.
     */
    public CreateWordsBean(String s, String userId, String token, String content) {
        this.s = s;
        this.user_id = userId;
        this.token = token;
        this.content = content;
    }

    /**
     * Names the script to overwrite.
     */
    public void setId(String id) {
        this.id = id;
    }
}
