// Stands in for XUpdate's OnFileDownloadListener: download progress reported to the app.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /** @return true to go on to installing the file */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
