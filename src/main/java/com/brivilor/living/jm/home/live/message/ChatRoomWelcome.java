package com.brivilor.living.jm.home.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * 聊天室欢迎消息：进入直播间时发送，发送者信息随 userInfo 带出
 */
@MessageTag(value = "JM:ChatRoomWelcome", flag = MessageTag.NONE)
public class ChatRoomWelcome extends MessageContent {

    public ChatRoomWelcome() {
    }

    public ChatRoomWelcome(byte[] data) {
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
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
