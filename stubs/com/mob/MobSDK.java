// Stand-in for MobSDK (com.mob.MobSDK): the privacy-consent call of the Mob SMS sign-in service, which is not rebuilt.
package com.mob;

/**
 * Mob 服务入口（替身）：接收用户对隐私政策的答复。
 */
public final class MobSDK {

    private MobSDK() {
    }

    /** Takes the user's answer to the privacy policy; this stand-in collects nothing either way. */
    public static void submitPolicyGrantResult(boolean granted) {
    }
}
