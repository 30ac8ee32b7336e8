/*
 * Carries an integer code next to the usual exception message. Callers can then branch on the
 * server's ret, or on a local code for failures that happened before any reply.
 */
package com.dorlano.autumntale.net.exception;

/**
 * A failed request: the server's ret and msg, or a transport failure under a local code.
 */
public class ApiException extends Exception {
    private final int code;

    /**
     * A reply whose ret was code, with the server's message.
     */
    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /**
     * A request that failed with e before any reply was read; code tells such failures apart.
     */
    public ApiException(Throwable e, int code) {
        // Keeps e as the cause so its stack trace is chained, and reuses e's message, which may be
        // null.
        super(e.getMessage(), e);
        this.code = code;
    }

    /**
     * The ret of the reply, or the local code of a transport failure.
     */
    public int getCode() {
        return code;
    }
}
