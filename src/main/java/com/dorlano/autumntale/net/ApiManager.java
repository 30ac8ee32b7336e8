/*
 * Holds the backend host, the endpoint method names and the parameters sent with requests, all as
 * interface constants. Each endpoint name joins a group prefix and an action, so LOGIN is
 * USER_BASE plus "Login", giving "App.Users.Login". The WX_ constants are a separate host and
 * paths for the WeChat OAuth API. COMMONPARAMS is built once, when the interface is first
 * initialized. It reads the app version and device id from BaseApplication.mContext, so that
 * context must be set before COMMONPARAMS is first read.
 */
package com.dorlano.autumntale.net;

import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.utils.AppInfoManager;
import com.dorlano.autumntale.utils.DeviceUuidFactory;

import java.util.HashMap;
import java.util.Map;

public interface ApiManager {

    static final String HOST = "https://api.backend.example/";
    static final String USER_BASE = "App.Users.";
    static final String DIR_BASE = "App.Directory.";
    static final String WORDS_BASE = "App.Copywriter.";
    static final String APP_BASE = "App.Apps.";
    static final String CASHIER_BASE = "App.Cashier.";
    //发送登录验证码
    static final String SEND_CODE = USER_BASE+"SendCode";
    //登录接口
    static final String LOGIN = USER_BASE+"Login";
    //第三方登录
    static final String BIND_THRID_LOGIN = USER_BASE+"LoginByThird";
    //绑定手机号
    static final String BIND_MOBILE = USER_BASE+"BindMobile";
    static final String BIND_WECHAT = USER_BASE+"BindWechat";

    //用户信息
    static final String USER_INFO = USER_BASE+"Profile";
    //初始化点数
    static final String INITPOINTS = CASHIER_BASE+"InitPoints";
    //方案应用列表
    static final String DIR_LIST = DIR_BASE+"GetDirectoryList";
    //新增方案
    static final String ADD_DIR = DIR_BASE+"AddDirectory";
    //修改方案
    static final String UPDATE_DIR = DIR_BASE+"UpdateDirectory";
    //删除方案
    static final String DELETE_DIR = DIR_BASE+"DeleteDirectory";
    //文案列表
    static final String LINES_LIST = WORDS_BASE+"GetDataList";
    //新增文案
    static final String ADD_LINES = WORDS_BASE+"SubmitSave";
    //修改文案
    static final String UPDATE_LINES = WORDS_BASE+"UpdateData";
    //删除文案
    static final String DELETE_LINES = WORDS_BASE+"RemoveData";
    //批量删除文案
    static final String BATCH_DELETE_LINES = WORDS_BASE+"RemoveData";
    //批量修改文案
    static final String BATCH_UPDATE_LINES = WORDS_BASE+"BatchUpdateLines";
    //基础配置
    static final String BASE_CONF = APP_BASE+"GetConfig";
    //轮播数据项
    static final String SLIDE_LIST = APP_BASE+"GetSlideList";
    //发送消息
    static final String GPT_SENDMESSAGE = APP_BASE+"SendMessage";
    //格式化URL
    static final String PARSE_FOR_URL = APP_BASE+"ParseForUrl";
    //URL解析
    static final String PARSE_URL = APP_BASE+"ParseUrl";
    //离线任务
    static final String CREAT_REC_TASK = APP_BASE+"CreatRecTask";
    //查询任务
    static final String DESCRIBE_TASK_STATUS = APP_BASE+"DescribeTaskStatus";
    //创建支付订单
    static final String CREATE_PAY_ORDER = CASHIER_BASE+"CreateThirdOrder";
    static final String SYS_USER_TIME = APP_BASE+"SynUserTime";
    static final String FUN_TRY_TIMES = APP_BASE+"GetFunctionUseTimes";
    static final String TRY_TIMES_RECORD = APP_BASE+"SynFunctionUseRecord";
    static final String DOCX_UPLOAD = APP_BASE+"DocsUpload";
    static final String GET_FUN_USE_AUTH = APP_BASE+"GetFunctionUseAuth";
    static final String CLOSE_ACCOUNT = USER_BASE+"CloseAccount";


    /**
     * Starts with a slash, unlike the dotted method names above, so it is a path to append to a
     * host rather than a method name.
     */
    static final String GOOGLE_PAY_CALLBACK = "/google_pay_callback.php";
    /**
     * WX_ACCESS_TOKEN and WX_USER_INFO each begin with a slash, so they join onto this host, which
     * has no trailing slash, without adding a separator.
     */
    static final String WX_HOST = "https://api.weixin.qq.com";
    static final String WX_ACCESS_TOKEN = "/sns/oauth2/access_token";
    static final String WX_USER_INFO = "/sns/userinfo";

    static final String ACTIVATION_CODE = USER_BASE+"ActivationCode";
     enum EDIT_TYPE {
        ADD,UPDATE
    }
    enum DELETE_TYPE {
        WORDS, DIR, NOTYPE
    }
    //每个请求都带的公共参数
    static final Map<String,String> COMMONPARAMS =  new HashMap<String, String>(){
        {
            put("channel_number", "YLVL");
            put("appkey", "YOUR_APP_KEY");
            put("client","android");
            // Version and device id are read once, when the map is built. Later changes to either
            // are not picked up, and the static HashMap keeps any entry that a caller puts into it
            // for every later reader.
            put("version", AppInfoManager.getAppVersion(BaseApplication.mContext, ""));
            put("uniqueid", DeviceUuidFactory.getDeviceId(BaseApplication.mContext));
        }
    };
}
