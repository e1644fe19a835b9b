// Stands in for Aliyun number authentication's AuthUIConfig (plain stand-in of the carrier's one-key sign-in service):
// the look of the SDK's sign-in page, which the stand-in does not show; the builder accepts the settings.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class AuthUIConfig {
    /**
     * Every setter here ignores its argument and returns the builder, so create() gives a config
     * that holds no settings; the SDK's own builder keeps each value for the sign-in page it
     * draws.
     */
    public static class Builder {
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int color) { return this; }
        public Builder setPackageName(String packageName) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setWebNavColor(int color) { return this; }
        public Builder setNavHidden(boolean hidden) { return this; }
        public Builder setLogoOffsetY(int offset) { return this; }
        public Builder setLogoWidth(int width) { return this; }
        public Builder setLogoHeight(int height) { return this; }
        public Builder setLogoScaleType(ImageView.ScaleType scaleType) { return this; }
        public Builder setLogoImgPath(String path) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnBackgroundDrawable(Drawable drawable) { return this; }
        public Builder setSwitchAccHidden(boolean hidden) { return this; }
        public Builder setCheckedImgPath(String path) { return this; }
        public Builder setUncheckedImgPath(String path) { return this; }
        public Builder setDialogHeight(int height) { return this; }
        public Builder setDialogWidth(int width) { return this; }
        public Builder setAuthPageActIn(String in, String out) { return this; }
        public Builder setAuthPageActOut(String in, String out) { return this; }
        public Builder setScreenOrientation(int orientation) { return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
