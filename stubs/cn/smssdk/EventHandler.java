// Stand-in for Mob SMSSDK's EventHandler: receives the SMS code events (a sign-in service, not rebuilt).
package cn.smssdk;

/**
 * 短信验证码事件回调。
 */
public abstract class EventHandler {

    /** An SMS event ended; result is SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR (data then a Throwable). */
    public void afterEvent(int event, int result, Object data) {
    }
}
