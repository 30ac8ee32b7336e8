/*
 * On process start it saves itself in two static fields, readies MMKV storage and pre-initializes
 * Umeng. Full Umeng setup and WeChat login init run only when the stored LOGIN_AGREEMENT_CHECK
 * flag is true, while XUpdate is configured on every launch. getInstance and the static
 * intervalTime accessors read those static fields, so they work only after onCreate has run.
 * getDecoderData turns a Base64 string into text.
 */
package com.dorlano.autumntale.base;

import android.app.Application;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.dorlano.autumntale.net.xupdate.OKHttpUpdateHttpService;
import com.dorlano.autumntale.utils.SPUtils;
import com.dorlano.autumntale.wxapi.WxLogin;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

public class BaseApplication extends Application{
    // Base64-encoded, read through getDecoderData
    public String txcSecretKey_tcq = "YOUR_TXC_SECRET_KEY_TCQ_BASE64";
    public String txcSecretId_tcq = "YOUR_TXC_SECRET_ID_TCQ_BASE64";
    public String txcAppId_tcq = "YOUR_TXC_APP_ID_TCQ";

    public String txcSecretKey = "dddddddddd";
    public String txcSecretId = "fffffffffff";
    public String txcAppId = "YOUR_TXC_APP_ID";
    public String mobTempCode = "4201776";
    public String umengKey = "YOUR_UMENG_APP_KEY";

    /**
     * Instance field behind the static setIntervalTime and getIntervalTime, so every caller shares
     * one value; it stays 0 until set.
     */
    private long intervalTime = 0;   //全局变量保证所有Activity都可以访问到该变量

    public static Context mContext;
    /**
     * Both statics are null until onCreate assigns them, which the framework does before any
     * activity is created.
     */
    public static BaseApplication baseIns;
    public static boolean isGooglePlayRelease = false;

    private static final String DORLANO_TAG = "TY_BaseApplication";
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        baseIns = this;
        // MMKV must be initialized before MMKV.defaultMMKV is called, as BaseFragment.onCreate
        // does, so this runs first.
        MMKV.initialize(this);
        //获取日志
        UMConfigure.setLogEnabled(true);
        // preInit runs on every launch, while the full UMConfigure.init waits in initUmeng until
        // the agreement flag is set.
        UMConfigure.preInit(getApplicationContext(), umengKey, "Umeng");
        // The flag defaults to false, so on a first launch with nothing stored, both Umeng init
        // and WeChat init are skipped.
        boolean agreementChecked = (boolean) SPUtils.get(mContext,"LOGIN_AGREEMENT_CHECK",false);
        if(agreementChecked) {
            Log.d(DORLANO_TAG, "onCreate: umeng init");
            initUmeng();
            WxLogin.initWx(mContext);
        }

        initXUpdate();

    }

    /**
     * 初始化更新
     */
    private void initXUpdate() {
        // Builder settings take effect only when init(this) runs at the end of the chain; each
        // check sends versionCode and the package name as common parameters.
        XUpdate.get()
                .debug(true)
                .isWifiOnly(true)                                               //只在wifi下检查版本更新
                .isGet(true)                                                    //使用get请求检查版本
                .isAutoMode(false)                                              //非自动模式
                .param("versionCode", UpdateUtils.getVersionCode(this))         //设置公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {     //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        Log.i(DORLANO_TAG, "onFailure: " + error.getDetailMsg());
                        error.getCode();
                    }
                })
                .supportSilentInstall(true)                                     //设置支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能
                .init(this);
    }

    /**
     * Finishes the Umeng setup that preInit started and switches page tracking to automatic
     * collection; onCreate calls it only after the agreement check passes.
     */
    public void initUmeng(){
        UMConfigure.init(this,1,"init");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Returns null if called before onCreate.
     */
    public static BaseApplication getInstance(){
        return baseIns;
    }

    /**
     * Dereferences getInstance, so calling it before onCreate throws NullPointerException.
     */
    public static void setIntervalTime(long time){  //全局变量保证所有Activity都可以访问到该变量
        BaseApplication.getInstance().intervalTime = time;
    }

    public static long getIntervalTime(){      //全局变量保证所有Activity都可以访问到该变量
        return BaseApplication.getInstance().intervalTime;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("lock", "onTrimMemory: ");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d("lock", "onTerminate: ");
    }

    /**
     * Malformed input throws IllegalArgumentException. The bytes
     * become a String in the platform charset, which is UTF-8 on Android.
     */
    public String getDecoderData(String string){
        // Example: "aGk=" decodes to the bytes of "hi".
        return new String(Base64.decode(string,Base64.DEFAULT));
    }

}
