/*
 * Status code constants: 200 success, 401 not logged in, 500 failure.
 */
package com.dorlano.autumntale.net;

public class StatusCode {
    public static final int STATUS_CODE_SUCCESS = 200;
    
    public static final int STATUS_CODE_NO_LOGIN = 401;
    
    public static final int STATUS_CODE_FAIL = 500;
}
