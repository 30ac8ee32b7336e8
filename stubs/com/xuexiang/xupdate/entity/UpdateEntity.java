// Stand-in for XUpdate's UpdateEntity: the new version offered to the user.
package com.xuexiang.xupdate.entity;

/**
 * 新版本信息：是否有更新、版本名、更新说明、下载地址。
 */
public class UpdateEntity {

    /**
     * Real UpdateEntity keeps the download address in a separate download entity and has force and
     * ignore flags; this stub has only these four fields.
     */
    private boolean hasUpdate;
    private String versionName = "";
    private String updateContent = "";
    private String downloadUrl = "";

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }
}
