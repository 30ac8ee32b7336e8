// Stand-in for XUpdate's UpdateManager: offers one update in a dialog, downloads and installs it.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;

/**
 * 一次更新：有新版本时弹窗询问，同意后经应用设置的网络服务下载安装包并交给系统安装。
 */
public class UpdateManager {

    /** Error code of a failed download. */
    private static final int DOWNLOAD_FAILED = 4000;
    /** Error code of a package the system installer could not take. */
    private static final int INSTALL_FAILED = 5000;

    private final Context context;
    private final boolean backgroundUpdate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpdateManager(Context context, boolean backgroundUpdate) {
        this.context = context;
        this.backgroundUpdate = backgroundUpdate;
    }

    /** Asks whether to update when entity has an update; does nothing otherwise. */
    public void update(final UpdateEntity entity) {
        // Real XUpdate reports a missing update to the failure listener as a "no new version"
        // error; this stub simply returns and reports nothing.
        if (!entity.isHasUpdate()) {
            return;
        }
        // Real XUpdate asks through its own styled update dialog; this stub uses a plain system
        // AlertDialog.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(entity.getDownloadUrl());
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** Downloads the package into the cache folder while a dialog shows the progress. */
    private void download(final String url) {
        final IUpdateHttpService service = XUpdate.get().getHttpService();
        if (service == null) {
            XUpdate.get().fail(DOWNLOAD_FAILED, "未设置网络服务");
            return;
        }
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "xupdate");
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "update.apk";
        }
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                service.cancelDownload(url);
            }
        });
        if (backgroundUpdate) {
            // Hides the dialog; the download goes on and the installer opens when it ends.
            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台更新", (DialogInterface.OnClickListener) null);
        }
        progressDialog.show();
        service.download(url, dir.getPath(), name, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(final float progress, long total) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress(Math.round(progress * 100));
                    }
                });
            }

            @Override
            public void onSuccess(final File file) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        install(file);
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        XUpdate.get().fail(DOWNLOAD_FAILED, String.valueOf(throwable.getMessage()));
                    }
                });
            }
        });
    }

    /** Hands the downloaded package to the system installer. */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Real XUpdate gives the installer a FileProvider content URI on newer Android; this stub
        // passes a plain file URI.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            XUpdate.get().fail(INSTALL_FAILED, String.valueOf(e.getMessage()));
        }
    }

    /**
     * 更新的构建器。
     */
    public static class Builder {

        private final Context context;
        private boolean backgroundUpdate;

        Builder(Context context) {
            this.context = context;
        }

        /** Lets the user hide the progress dialog while the download goes on. */
        public Builder supportBackgroundUpdate(boolean backgroundUpdate) {
            this.backgroundUpdate = backgroundUpdate;
            return this;
        }

        /** Makes the update. */
        public UpdateManager build() {
            return new UpdateManager(context, backgroundUpdate);
        }
    }
}
