/*
 * Static helpers that each end in another app or in a dialog. joinQQGroup builds a QQ deep link
 * from the stored group key, openWxMiniPro sends a launch request through WxLogin.api, and
 * showCopyDialog offers the given text for copying. The first two report their failure with a
 * toast.
 */
package com.dorlano.autumntale.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.utils.CommonConstant;
import com.dorlano.autumntale.utils.SPUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

/**
 * Contact and sharing helpers of the person page and the cashier: the customer-service QQ group,
 * the WeChat mini program and a copyable address.
 */
public class WXUtils {

    /**
     * Original id of the app's WeChat mini program.
     */
    public static final String MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";

    /**
     * Opens QQ on the customer-service group whose key the server's config gave
     * (LOCAL_SERVICE_QQKEY); says so when QQ can't open it.
     */
    public static void joinQQGroup(Activity activity) {
        // The key is appended as it is to the end of a link whose prefix is already URL-encoded.
        String key = (String) SPUtils.get(activity, CommonConstant.LOCAL_SERVICE_QQKEY, "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + "http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // startActivity throws ActivityNotFoundException when no installed app handles the scheme,
        // which is caught to show the notice.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装手机QQ或版本不支持", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the page path ("" for its start page) of the app's mini program in WeChat; says so
     * when WeChat is not installed.
     */
    public static void openWxMiniPro(String path, Activity activity) {
        // Needs WxLogin.initWx first; the check comes before any request is built.
        if (!WxLogin.api.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName is the field where the SDK expects the mini program's id.
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        // The release build of the mini program is the one opened.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        WxLogin.api.sendReq(req);
    }

    /**
     * Shows content with a button that copies it to the clipboard under the label label.
     */
    public static void showCopyDialog(Activity activity, String content, String label) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tv_pc_hint)
                .setMessage(content)
                .setPositiveButton(R.string.tv_dialog_copy, (dialog, which) -> {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(label, content));
                    Toast.makeText(activity, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }
}
