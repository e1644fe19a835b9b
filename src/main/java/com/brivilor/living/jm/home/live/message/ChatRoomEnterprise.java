/*
 * The message has no payload. encode always writes an empty JSON object, the byte-array
 * constructor ignores its input, and the parcel path writes nothing and builds a fresh instance,
 * so every copy is the same.
 */
package com.brivilor.living.jm.home.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * 聊天室企业信息变更通知：不带数据，收到后重新请求企业信息
 */
@MessageTag(value = "JM:ChatRoomEnterprise", flag = MessageTag.NONE)
public class ChatRoomEnterprise extends MessageContent {

    public ChatRoomEnterprise() {
    }

    /**
     * The received bytes are not read, because there is no field to restore.
     */
    public ChatRoomEnterprise(byte[] data) {
    }

    public static final Parcelable.Creator<ChatRoomEnterprise> CREATOR = new Parcelable.Creator<ChatRoomEnterprise>() {
        @Override
        public ChatRoomEnterprise createFromParcel(Parcel source) {
            return new ChatRoomEnterprise();
        }

        @Override
        public ChatRoomEnterprise[] newArray(int size) {
            return new ChatRoomEnterprise[size];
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
