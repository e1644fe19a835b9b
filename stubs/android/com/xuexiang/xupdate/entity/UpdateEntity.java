// Stands in for XUpdate's UpdateEntity: what a version check found.
package com.xuexiang.xupdate.entity;

/**
 * Carries only these fields; XUpdate's UpdateEntity also holds the version code, size, MD5 and
 * force/ignore flags.
 */
public class UpdateEntity {
    private boolean hasUpdate;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    private boolean showNotification;

    public boolean isHasUpdate() { return hasUpdate; }
    public UpdateEntity setHasUpdate(boolean hasUpdate) { this.hasUpdate = hasUpdate; return this; }
    public UpdateEntity setVersionName(String versionName) { this.versionName = versionName; return this; }
    public UpdateEntity setUpdateContent(String updateContent) { this.updateContent = updateContent; return this; }
    public String getDownloadUrl() { return downloadUrl; }
    public UpdateEntity setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; return this; }
    public UpdateEntity setShowNotification(boolean showNotification) { this.showNotification = showNotification; return this; }

    @Override
    public String toString() {
        return "UpdateEntity{" + hasUpdate + ", " + versionName + ", " + downloadUrl + ", " + updateContent + "}";
    }
}
