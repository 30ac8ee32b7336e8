/*
 * Holds the app configuration reply: a code and one InfoBean of text values, each read through its
 * own getter and kept under the preference key named there. Every value is a String, including the
 * version name, so any comparison or number parsing is left to the caller. The class only gives
 * read access: there are no setters, and values are filled from the reply.
 */
package com.dorlano.autumntale.data.model.response;

/**
 * Reply data of the app configuration: code 0 and the URLs and keys the app keeps in its
 * preferences.
 */
public class BaseConfBean {
    private int code;
    private InfoBean info;

    /**
     * 0 on success.
     */
    public int getCode() {
        return code;
    }

    /**
     * The configuration.
     */
    public InfoBean getInfo() {
        return info;
    }

    /**
     * The configuration values, each under the preference key named in its getter.
     */
    public static class InfoBean {
        /**
         * Each field name matches a key in the reply. A key missing from the reply leaves its
         * field null, which is different from the "" some getters document for "none".
         */
        private String yhxy_url;
        private String yszc_url;
        private String czxy_url;
        private String cancel_xy_url;
        private String help_url;
        private String sdk_common_bill;
        private String infomations_list;
        /**
         * The URLs for the web version, the shared download link and customer service are kept
         * under separate keys.
         */
        private String web_page_url;
        private String share_download_url;
        private String service_url;
        private String app_latest_version;
        /**
         * Read together with app_latest_version to describe the newest build; neither value is
         * compared here.
         */
        private String app_latest_desc;
        /**
         * "" means there is no download to offer.
         */
        private String app_latest_download_url;
        private String txc_sdk_main_id;
        private String txc_sdk_id;
        private String txc_sdk_key;
        /**
         * A secret id and key pair for the image-to-text service, kept apart from the speech
         * recognition pair.
         */
        private String txc_photo_text_id;
        private String txc_photo_text_key;
        /**
         * Kept as text, like every other field.
         */
        private String service_qqkey;

        /**
         * URL of the user agreement page (LOCAL_YHXY_URL).
         */
        public String getYhxy_url() {
            return yhxy_url;
        }

        /**
         * URL of the privacy policy page (LOCAL_YSZC_URL).
         */
        public String getYszc_url() {
            return yszc_url;
        }

        /**
         * URL of the purchase agreement page (LOCAL_CZXY_URL).
         */
        public String getCzxy_url() {
            return czxy_url;
        }

        /**
         * URL of the account cancellation page (LOCAL_CANCEL_XY_URL).
         */
        public String getCancel_xy_url() {
            return cancel_xy_url;
        }

        /**
         * URL of the help page (LOCAL_HELP_URL).
         */
        public String getHelp_url() {
            return help_url;
        }

        /**
         * URL of the third-party SDK list page (LOCAL_SDK_COMMON_BILL).
         */
        public String getSdk_common_bill() {
            return sdk_common_bill;
        }

        /**
         * URL of the collected-information list page (LOCAL_INFOMATIONS_LIST).
         */
        public String getInfomations_list() {
            return infomations_list;
        }

        /**
         * URL of the web version of the app (LOCAL_WEB_PAGE_URL).
         */
        public String getWeb_page_url() {
            return web_page_url;
        }

        /**
         * Download link shared with friends (LOCAL_SHARE_DOWNLOAD_URL).
         */
        public String getShare_download_url() {
            return share_download_url;
        }

        /**
         * URL of the customer service page (LOCAL_SERVICE_URL).
         */
        public String getService_url() {
            return service_url;
        }

        /**
         * Version name of the newest app build (LOCAL_APP_LATEST_VERSION).
         */
        public String getApp_latest_version() {
            return app_latest_version;
        }

        /**
         * What the newest build changes (LOCAL_APP_LATEST_DESC).
         */
        public String getApp_latest_desc() {
            return app_latest_desc;
        }

        /**
         * Download URL of the newest build, "" for none (LOCAL_APP_LATEST_DOWNLOAD_URL).
         */
        public String getApp_latest_download_url() {
            return app_latest_download_url;
        }

        /**
         * Speech recognition app id (LOCAL_TXC_SDK_MAIN_ID).
         */
        public String getTxc_sdk_main_id() {
            return txc_sdk_main_id;
        }

        /**
         * Speech recognition secret id (LOCAL_TXC_SDK_ID).
         */
        public String getTxc_sdk_id() {
            return txc_sdk_id;
        }

        /**
         * Speech recognition secret key (LOCAL_TXC_SDK_KEY).
         */
        public String getTxc_sdk_key() {
            return txc_sdk_key;
        }

        /**
         * Image-to-text (OCR) secret id (LOCAL_TXC_PHOTO_TEXT_ID).
         */
        public String getTxc_photo_text_id() {
            return txc_photo_text_id;
        }

        /**
         * Image-to-text (OCR) secret key (LOCAL_TXC_PHOTO_TEXT_KEY).
         */
        public String getTxc_photo_text_key() {
            return txc_photo_text_key;
        }

        /**
         * Key of the customer-service QQ group (LOCAL_SERVICE_QQKEY).
         */
        public String getService_qqkey() {
            return service_qqkey;
        }
    }
}
