/*
 * Carries only the sender, as a "user" JSON object with id and name. encode writes that object
 * only when user info is set, and the byte-array constructor sets user info only when the object
 * is present. The parcel path writes nothing and builds an empty instance, so a parcelled copy has
 * no user info.
 */
package com.brivilor.living.jm.home.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 聊天室欢迎消息：进入直播间时发送，发送者信息随 userInfo 带出
 */
@MessageTag(value = "JM:ChatRoomWelcome", flag = MessageTag.NONE)
public class ChatRoomWelcome extends MessageContent {

    public ChatRoomWelcome() {
    }

    public ChatRoomWelcome(byte[] data) {
        try {
            JSONObject user = new JSONObject(new String(data, StandardCharsets.UTF_8)).optJSONObject("user");
            if (user != null) {
                // The third UserInfo argument is null, so only id and name are restored; a missing
                // id or name stays null.
                setUserInfo(new UserInfo(user.optString("id", null), user.optString("name", null), null));
            }
        } catch (JSONException e) {
            setUserInfo(null);
        }
    }

    public static final Parcelable.Creator<ChatRoomWelcome> CREATOR = new Parcelable.Creator<ChatRoomWelcome>() {
        @Override
        public ChatRoomWelcome createFromParcel(Parcel source) {
            return new ChatRoomWelcome();
        }

        @Override
        public ChatRoomWelcome[] newArray(int size) {
            return new ChatRoomWelcome[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        UserInfo user = getUserInfo();
        try {
            if (user != null) {
                json.put("user", new JSONObject().put("id", user.getUserId()).put("name", user.getName()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
