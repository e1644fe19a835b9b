// Stands in for RongCloud IMLib's MessageContent (plain stand-in of the RongCloud IM cloud service):
// base of every message body; carries the sender's user info.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public abstract byte[] encode();

    @Override
    public int describeContents() {
        return 0;
    }
}
