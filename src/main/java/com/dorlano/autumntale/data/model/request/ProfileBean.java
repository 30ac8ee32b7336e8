/*
 * Carries the profile request, whose keys follow the field names; all three values are fixed at
 * construction.
 */
package com.dorlano.autumntale.data.model.request;

/**
 * JSON body of the profile request: the service name under "s" and the stored login.
 */
public class ProfileBean {
    private String s;
    private String user_id;
    private String token;

    /**
     * Builds the body for service s as user userId with login token.
     */
    public ProfileBean(String s, String userId, String token) {
        this.s = s;
        this.user_id = userId;
        this.token = token;
    }
}
