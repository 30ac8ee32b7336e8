// Stand-in for Mob SMSSDK (cn.smssdk.SMSSDK): an SMS sign-in service, which is not rebuilt; every request is answered as failed, so no code is sent or accepted.
package cn.smssdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信验证码服务（替身）：没有短信网关，发送和校验都回报失败。
 */
public final class SMSSDK {

    /** Event of asking for a code. */
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    /** Event of checking a code. */
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    /** Result of an event that succeeded. */
    public static final int RESULT_COMPLETE = -1;
    /** Result of an event that failed. */
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> HANDLERS = new ArrayList<>();

    private SMSSDK() {
    }

    /** Adds a handler told about every event. */
    public static synchronized void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    /** Removes a handler added by registerEventHandler. */
    public static synchronized void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    /** Asks for a code to phone; fails, since no SMS gateway exists here. */
    public static void getVerificationCode(String country, String phone) {
        fail(EVENT_GET_VERIFICATION_CODE);
    }

    /** Asks for a code to phone with a message template; fails, since no SMS gateway exists here. */
    public static void getVerificationCode(String tempCode, String country, String phone) {
        fail(EVENT_GET_VERIFICATION_CODE);
    }

    /** Checks code for phone; fails, since no code was ever sent. */
    public static void submitVerificationCode(String country, String phone, String code) {
        fail(EVENT_SUBMIT_VERIFICATION_CODE);
    }

    private static void fail(int event) {
        List<EventHandler> handlers;
        synchronized (SMSSDK.class) {
            handlers = new ArrayList<>(HANDLERS);
        }
        // Handlers run at once on the caller's thread, before the request method returns; Mob
        // SMSSDK delivers its events later, on a thread of its own.
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, RESULT_ERROR, new IllegalStateException("短信服务不可用"));
        }
    }
}
