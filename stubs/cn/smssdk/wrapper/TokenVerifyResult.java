// Stand-in for Mob SMSSDK's TokenVerifyResult: the type of a token check result (a sign-in service, not rebuilt).
package cn.smssdk.wrapper;

/**
 * 本机号码校验结果（仅类型，本替身从不产生）。
 */
public class TokenVerifyResult {
}
