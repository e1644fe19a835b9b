// Stands in for XUpdate's UpdateManager: update() asks the app's IUpdateHttpService for the version answer, hands it
// to the app's IUpdateParser and, when it finds an update, to the app's IUpdatePrompter; a download goes through the
// http service into the apk cache dir and is reported to the listener; when the listener answers true, the system's
// package installer is started for the file (through the app's file provider; the library brings its own).
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;

public class UpdateManager implements IUpdateProxy {
    private static final String TAG = "XUpdate";
    private final Builder b;

    private UpdateManager(Builder builder) {
        b = builder;
    }

    public void update() {
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (b.parser.isAsyncParser()) b.parser.parseJson(result, UpdateManager.this::found);
                    else found(b.parser.parseJson(result));
                } catch (Exception e) {
                    Log.e(TAG, "parse failed", e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "version check failed", throwable);
            }
        };
        // Both requests carry an empty parameter map and start with no network or Wi-Fi check,
        // unlike XUpdate, which checks the connection before asking.
        if (b.isGet) XUpdate.get().httpService.asyncGet(b.updateUrl, new HashMap<>(), callback);
        else XUpdate.get().httpService.asyncPost(b.updateUrl, new HashMap<>(), callback);
    }

    private void found(UpdateEntity entity) {
        if (entity != null && entity.isHasUpdate()) b.prompter.showPrompt(entity, this, new PromptEntity());
    }

    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener listener) {
        download(updateEntity.getDownloadUrl(), listener);
    }

    public void download(String url, OnFileDownloadListener listener) {
        String name = Uri.parse(url).getLastPathSegment();
        String dir = b.apkCacheDir != null ? b.apkCacheDir : b.context.getCacheDir().getPath();
        XUpdate.get().httpService.download(url, dir, name != null ? name : "update.apk", new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                listener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                if (listener.onCompleted(file)) install(file);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(b.context, b.context.getPackageName() + ".fileprovider", apk);
        b.context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public static class Builder {
        final Context context;
        boolean isGet;
        String apkCacheDir;
        String updateUrl;
        IUpdateParser parser;
        IUpdatePrompter prompter;
        /**
         * Kept but never read; the prompter always gets a fresh, empty PromptEntity, so no
         * background-download choice reaches it.
         */
        boolean backgroundUpdate;

        Builder(Context context) {
            this.context = context;
        }

        public Builder isGet(boolean isGet) { this.isGet = isGet; return this; }
        public Builder apkCacheDir(String dir) { this.apkCacheDir = dir; return this; }
        public Builder updateUrl(String url) { this.updateUrl = url; return this; }
        public Builder updateParser(IUpdateParser parser) { this.parser = parser; return this; }
        public Builder updatePrompter(IUpdatePrompter prompter) { this.prompter = prompter; return this; }
        public Builder supportBackgroundUpdate(boolean support) { this.backgroundUpdate = support; return this; }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        public void update() {
            build().update();
        }
    }
}
