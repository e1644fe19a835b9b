package com.brivilor.living.jm.home.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Custom chat-room message sent by a user who enters a live room; the room's list shows
 * "<name> 加入了直播间". It carries no payload besides the sender's user info.
 */
@MessageTag(value = "JM:ChatRoomWelcome", flag = MessageTag.STATUS)
public class ChatRoomWelcome extends MessageContent {

    public ChatRoomWelcome() {
    }

    public ChatRoomWelcome(byte[] data) {
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
}
