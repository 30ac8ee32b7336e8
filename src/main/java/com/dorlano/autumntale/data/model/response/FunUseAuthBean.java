/*
 * Holds the permission reply. A caller checks code, then compares info.auth with
 * CommonConstant.LOCAL_IS_FUN_AUTH.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of a function permission check: info.auth is 1 when the user may use the function
 * now.
 */
public class FunUseAuthBean {
    private int code;
    private Info info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The permission.
     */
    public Info getInfo() {
        return info;
    }

    /**
     * Permission for one function.
     */
    public static class Info {
        /**
         * An int flag rather than a boolean: 1 allows and 0 refuses.
         */
        private int auth;

        /**
         * 1 (CommonConstant.LOCAL_IS_FUN_AUTH) when allowed, else 0.
         */
        public int getAuth() {
            return auth;
        }
    }
}
