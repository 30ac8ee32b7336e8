/*
 * Holds the profile reply. The InfoBean is read-only apart from three setters for the mobile,
 * WeChat unionid and WeChat name, which let a bind update a kept profile in place without asking
 * for it again. Membership is an int flag, and the end date is text that is not parsed here; ""
 * means no end. Unbound fields are "" rather than null, so callers test for empty.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of the profile request: code 0 and the user's profile.
 */
public class UserInfoBean {
    private int code;
    private InfoBean info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The profile.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * A user's profile: account, bindings and membership.
     */
    public static class InfoBean {
        /**
         * The same user id that the login reply gives, kept as an int.
         */
        private int id;
        private String nickname;
        /**
         * Changed only through setMobile after a bind, or filled from the reply.
         */
        private String mobile;
        /**
         * unionid and wx_name are set together when WeChat is bound, each through its own setter.
         */
        private String unionid;
        private String wx_name;
        /**
         * An int flag rather than a boolean: 1 means a member.
         */
        private int vip;
        /**
         * Meaningful only when vip is 1; "" means the membership has no end.
         */
        private String end_time;
        /**
         * A URL to load, not image data.
         */
        private String avatar;

        /**
         * The user id.
         */
        public int getId() {
            return id;
        }

        /**
         * The name shown.
         */
        public String getNickname() {
            return nickname;
        }

        /**
         * The bound mobile number, "" when none.
         */
        public String getMobile() {
            return mobile;
        }

        /**
         * Records a newly bound mobile number.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * The bound WeChat unionid, "" when none.
         */
        public String getUnionid() {
            return unionid;
        }

        /**
         * Records a newly bound WeChat unionid.
         */
        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        /**
         * The bound WeChat name, "" when none.
         */
        public String getWx_name() {
            return wx_name;
        }

        /**
         * Records a newly bound WeChat name.
         */
        public void setWx_name(String wx_name) {
            this.wx_name = wx_name;
        }

        /**
         * 1 for a member, 0 otherwise.
         */
        public int getVip() {
            return vip;
        }

        /**
         * The date membership ends, "" for a membership without end.
         */
        public String getEnd_time() {
            return end_time;
        }

        /**
         * URL of the user's picture.
         */
        public String getAvatar() {
            return avatar;
        }
    }
}
