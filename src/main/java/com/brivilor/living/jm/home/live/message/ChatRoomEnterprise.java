package com.brivilor.living.jm.home.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Custom chat-room signal sent when the enterprise being presented in a live room changes; the
 * receivers fetch the room's enterprise info again. It carries no payload.
 */
@MessageTag(value = "JM:ChatRoomEnterprise", flag = MessageTag.STATUS)
public class ChatRoomEnterprise extends MessageContent {

    public ChatRoomEnterprise() {
    }

    public ChatRoomEnterprise(byte[] data) {
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
}
