/*
 * Gathers the app's constants in one interface: key names for stored values, language and country
 * codes, per-feature try-count names, and channel codes together with the lists that group them.
 * Every field is implicitly public static final, and implementing classes see the fields as
 * inherited constants. HW_CHANNEL_NUMBER appears in APP_NAME_DAMAI_CHANNELS, HIDE_AI_UI_CHANNELS
 * and HIDE_MINI_PRO_CHANNELS. DEFAULT_CHANNEL_NUMBER and LDY_CHANNEL_NUMBER are listed only in
 * SHOW_AI_UI_CHANNELS.
 */
package com.dorlano.autumntale.utils;

public interface CommonConstant {
	/**
	 * This is an int flag value, unlike the String keys around it.
	 */
	int LOCAL_IS_FUN_AUTH = 1;
	String LOCAL_VEDIO_TO_TEXT_AUTH = "LOCAL_VEDIO_TO_TEXT_AUTH";
	/**
	 * Function IDs are Strings, "2" for the video entry and "1" for the link entry, so compare
	 * them with equals rather than ==.
	 */
	String LOCAL_VEDIO_TO_TEXT_FUN_ID = "2";
	String LOCAL_LINK_TO_TEXT_AUTH = "LOCAL_LINK_TO_TEXT_AUTH";
	String LOCAL_LINK_TO_TEXT_FUN_ID = "1";
	/**
	 * Same text as AppCommonString.IS_LOGIN, so both constants name one key.
	 */
	String IS_LOGIN = "IS_LOGIN";
	String ACCOUNT_MOBILE_TYPE_PHONE = "ACCOUNT_MOBILE_TYPE_PHONE";

	String IS_DELETE_DEFAULT_WORDS = "IS_DELETE_DEFAULT_WORDS";

	String SP_LANGUAGE = "SP_LANGUAGE";
	String SP_COUNTRY = "SP_COUNTRY";
	/**
	 * Language codes are lower case and country codes upper case, following the java.util.Locale
	 * convention.
	 */
	String ZH_LANGUAGE = "zh";
	String ZH_COUNTRY = "ZH";
	String EN_LANGUAGE = "en";
	String EN_COUNTRY = "EN";

	/**
	 * Try-count keys have short camel-case values that differ from their constant names, so a
	 * search by stored value will not find the constant name.
	 */
	String TELE_BAN_TRY_TIMES = "teleBan";
	String TELE_XUAN_FU_TRY_TIMES = "teleXuanFu";

	/**
	 * The explicit public static final changes nothing here, because interface fields already have
	 * those modifiers.
	 */
	public static final String LOGIN_AGREEMENT_CHECK = "LOGIN_AGREEMENT_CHECK";
	/**
	 * 应用本地存储的信息的标识（相关属性）
	 */
	String LOCAL_FUN_TIMES = "LOCAL_FUN_TIMES";
	String LOCAL_TXC_PHOTO_TEXT_MAIN_ID = "LOCAL_TXC_PHOTO_TEXT_MAIN_ID";
	String LOCAL_TXC_PHOTO_TEXT_ID = "LOCAL_TXC_PHOTO_TEXT_ID";
	String LOCAL_TXC_PHOTO_TEXT_KEY = "LOCAL_TXC_PHOTO_TEXT_KEY";
	String LOCAL_TXC_SDK_MAIN_ID = "LOCAL_TXC_SDK_MAIN_ID";
	String LOCAL_TXC_SDK_ID = "LOCAL_TXC_SDK_ID";
	String LOCAL_TXC_SDK_KEY = "LOCAL_TXC_SDK_KEY";
	String LOCAL_AUTUMN_MAIN = "LOCAL_AUTUMN_MAIN";
	String LOCAL_AUTUMN_XIA = "LOCAL_AUTUMN_XIA";
	String LOCAL_AUTUMN_NAME = "LOCAL_AUTUMN_NAME";

	/**
	 * The URL keys for import, help and the next two entries come in pairs of a default key and an
	 * _EN_ key. The last three URL keys have no _EN_ variant.
	 */
	String LOCAL_IMPORT_URL = "LOCAL_IMPORT_URL";
	String LOCAL_IMPORT_EN_URL = "LOCAL_IMPORT_EN_URL";
	String LOCAL_HELP_URL = "LOCAL_HELP_URL";
	String LOCAL_HELP_EN_URL = "LOCAL_HELP_EN_URL";
	String LOCAL_YHXY_URL = "LOCAL_YHXY_URL";
	String LOCAL_YHXY_EN_URL = "LOCAL_YHXY_EN_URL";
	String LOCAL_YSZC_URL = "LOCAL_YSZC_URL";
	String LOCAL_YSZC_EN_URL = "LOCAL_YSZC_EN_URL";
	String LOCAL_CZXY_URL = "LOCAL_CZXY_URL";
	String LOCAL_XFXY_URL = "LOCAL_XFXY_URL";
	String LOCAL_CANCEL_XY_URL = "LOCAL_CANCEL_XY_URL";


	/**
	 * 应用服务的后台内部标识（相关属性）
	 */
	String LOCAL_USER_NAME = "LOCAL_USER_NAME";
	/**
	 * 应用服务的后台内部标识（相关属性）
	 */
	String LOCAL_USER_PICTURE_PATH = "LOCAL_USER_PICTURE_PATH";
	/**
	 * 应用服务的后台内部标识（相关属性）
	 */
	String LOCAL_USER_ID = "LOCAL_USER_ID";
	/**
	 * 应用服务的后台内部标识（相关属性）
	 */
	String LOCAL_MOBILE = "LOCAL_MOBILE";
	/**
	 * 应用服务的后台内部标识（相关属性）
	 */
	String LOCAL_LOGIN_IS_SUPER_ADMIN = "LOCAL_LOGIN_IS_SUPER_ADMIN";
	/**
	 * 应用服务的后台内部标识（相关属性）
	 */
	String LOCAL_LOGIN_TOKEN = "LOCAL_LOGIN_TOKEN";

	/**
	 * 对应的APP打包后的渠道号（相关属性）
	 */
	String XM_CHANNEL_NUMBER = "CXD3";
	//DEFAULT
	String DEFAULT_CHANNEL_NUMBER = "P2TS";

	/**
	 * 对应的APP打包后的渠道号（相关属性）
	 */
	String OPPO_CHANNEL_NUMBER = "ORBF";
	/**
	 * 对应的APP打包后的渠道号（相关属性）
	 */
	String VIVO_CHANNEL_NUMBER = "RU7Z";
	/**
	 * 对应的APP打包后的渠道号（相关属性）
	 */
	String YYB_CHANNEL_NUMBER = "YLVL";
	/**
	 * 对应的APP打包后的渠道号（相关属性）
	 */
	String HW_CHANNEL_NUMBER = "MB9K";
	/**
	 * 对应的APP打包后的渠道号（相关属性）
	 */
	String HONOR_CHANNEL_NUMBER = "OKVB";

	/**
	 * 对应的APP打包后的渠道号（相关属性）
	 */
	String LDY_CHANNEL_NUMBER = "EAQI";

	/**
	 * 对应的APP渠道名称 （相关属性）
	 */
	String[] APP_NAME_DAMAI_CHANNELS = {
			HW_CHANNEL_NUMBER
	};
	/**
	 * APP渠道名称 （相关属性)
	 */
	String[] HIDE_AI_UI_CHANNELS = {//隐藏AI的渠道
			HW_CHANNEL_NUMBER,
			YYB_CHANNEL_NUMBER,
			VIVO_CHANNEL_NUMBER,
	};

	/**
	 * APP渠道名称 （相关属性)
	 */
	String[] SHOW_AI_UI_CHANNELS = {//显示AI的渠道
			DEFAULT_CHANNEL_NUMBER,
			LDY_CHANNEL_NUMBER
	};

	/**
	 * 隐藏小程序的渠道
	 */
	String[] HIDE_MINI_PRO_CHANNELS = {
			HW_CHANNEL_NUMBER
	};

	/**
	 * 应用本地存储的信息的标识（相关属性）
	 */
	String LOCAL_WEB_PAGE_URL = "LOCAL_WEB_PAGE_URL";
	/**
	 * 应用本地存储的信息的标识（相关属性)
	 */
	String LOCAL_INFOMATIONS_LIST = "LOCAL_INFOMATIONS_LIST";
	/**
	 * 应用本地存储的信息的标识（相关属性）客服相关
	 */
	public static final String LOCAL_SERVICE_QQ = "LOCAL_SERVICE_QQ";
	/**
	 * The contact-detail keys share the LOCAL_SERVICE_ prefix, and each one's value is the same as
	 * its constant name.
	 */
	String LOCAL_SERVICE_QQKEY = "LOCAL_SERVICE_QQKEY";//key
	String LOCAL_SERVICE_QQ_NUM = "LOCAL_SERVICE_QQ_NUM";
	String LOCAL_SERVICE_EMAIL = "LOCAL_SERVICE_EMAIL";
	String LOCAL_SERVICE_WECHAT_NUM = "LOCAL_SERVICE_WECHAT_NUM";
	String LOCAL_SERVICE_URL = "LOCAL_SERVICE_URL";
	String LOCAL_SERVICE_WECHAT_QRCODE = "LOCAL_SERVICE_WECHAT_QRCODE";
	/**
	 * 应用本地存储的信息的标识（相关属性）
	 */
	String LOCAL_WEB_URL = "LOCAL_WEB_URL";

	/**
	 * 应用本地存储的信息的标识（相关属性）
	 */
	String LOCAL_ABOUT_MI = "LOCAL_ABOUT_MI";

	/**
	 * 应用服务的SessionId
	 */
	String SESSION_ID = "sessionId";
	/**
	 * SESSION_ID and PREFS_DEVICE_ID use short lower-case values, but this key's value repeats its
	 * constant name.
	 */
	String COOKIE_KEY = "COOKIE_KEY";
	/**
	 * 应用服务的device_idID
	 */
	String PREFS_DEVICE_ID = "device_id";
	//提审接口请求次数
	int TRY_TIMES = 2;
	/**
	 * Pairs with COOKIE_KEY. The int TRY_TIMES declared between them is a count with value 2, not
	 * a key name.
	 */
	String COOKIE_VALUE = "COOKIE_VALUE";

	/**
	 * 本地存储最新升级信息
	 */
	String LOCAL_APP_LATEST_VERSION = "LOCAL_APP_LATEST_VERSION";
	/**
	 * The three LOCAL_APP_LATEST_ keys share a prefix and name separate fields of the
	 * latest-release information.
	 */
	String LOCAL_APP_LATEST_DESC = "LOCAL_APP_LATEST_DESC";
	String LOCAL_APP_LATEST_DOWNLOAD_URL = "LOCAL_APP_LATEST_DOWNLOAD_URL";

	/**
	 * 语音转文字次数
	 */
	String VOICE_TO_TEXT_TRY_TIMES = "voiceToText";
	/**
	 * AI帮助次数
	 */
	String AIHELP_TEXT_TRY_TIMES = "aiHelp";

	/**
	 * 视频转文字次数
	 */
	String VEDIO_TO_TEXT_TRY_TIMES = "videoToText";
	/**
	 * 图片转文字次数
	 */
	String IMAGE_TO_TEXT_TRY_TIMES = "imageToText";
	/**
	 * 链接转文字次数
	 */
	String LINK_TO_TEXT_TRY_TIMES = "linkText";
	/**
	 * 文档提取素材次数
	 */
	String EXTRACT_MATERIAL_TRY_TIMES = "extractMaterial";
	/**
	 * 音频提取字符串次数
	 */
	String EXTRACT_mp3_TRY_TIMES = "extractMp3";
	/**
	 * 修改MD5次数
	 */
	String CHANGE_MD5_TRY_TIMES = "changeMD5";
	/**
	 * 敏感检测次数
	 */
	String PROHIBITED_TEXT_TRY_TIMES = "prohibitedDetection";
	/**
	 * 同义反义次数
	 */
	String SYNONYM_TEXT_TRY_TIMES = "agreeToDisagree";
	/**
	 * 去除视频logo次数
	 */
	String MOVE_LOGO_TRY_TIMES = "removeVideoYin";


	/**
	 * 应用本地存储的信息的标识（通用属性）
	 */
	String LOCAL_SDK_COMMON_BILL = "LOCAL_SDK_COMMON_BILL";

	/**
	 * 分享信息
	 */
	String LOCAL_SHARE_URL = "LOCAL_SHARE_URL";
	/**
	 * Distinct from LOCAL_SHARE_URL, so a share link and a download link can be stored side by
	 * side.
	 */
	String LOCAL_SHARE_DOWNLOAD_URL = "LOCAL_SHARE_DOWNLOAD_URL";
}
