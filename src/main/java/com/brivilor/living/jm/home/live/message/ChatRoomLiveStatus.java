package com.brivilor.living.jm.home.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Custom chat-room message broadcast when a live room's state changes; status "2" means the live
 * stream has ended.
 */
@MessageTag(value = "JM:ChatRoomLiveStatus", flag = MessageTag.STATUS)
public class ChatRoomLiveStatus extends MessageContent {
    private String status = "";

    public ChatRoomLiveStatus(String status) {
        this.status = status;
    }

    public ChatRoomLiveStatus(byte[] data) {
        try {
            status = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStatus() {
        return status;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("status", status).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
    }

    public static final Parcelable.Creator<ChatRoomLiveStatus> CREATOR = new Parcelable.Creator<ChatRoomLiveStatus>() {
        @Override
        public ChatRoomLiveStatus createFromParcel(Parcel source) {
            return new ChatRoomLiveStatus(source.readString());
        }

        @Override
        public ChatRoomLiveStatus[] newArray(int size) {
            return new ChatRoomLiveStatus[size];
        }
    };
}
