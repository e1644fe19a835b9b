/*
 * Carries one status string over two encodings: JSON bytes through encode and the byte-array
 * constructor, and a Parcel through writeToParcel and the private Parcel constructor that CREATOR
 * calls. Each path writes and reads only that field, so the two must stay in step.
 */
package com.brivilor.living.jm.home.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 直播状态变更通知：status 为 "2" 表示直播已结束
 */
@MessageTag(value = "JM:ChatRoomLiveStatus", flag = MessageTag.NONE)
public class ChatRoomLiveStatus extends MessageContent {
    private String status;

    public ChatRoomLiveStatus(String status) {
        this.status = status;
    }

    public ChatRoomLiveStatus(byte[] data) {
        try {
            // A missing "status" key gives null rather than an empty string, and bytes that are
            // not a JSON object also leave status null; {"status":"2"} gives "2".
            this.status = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("status", null);
        } catch (JSONException e) {
            this.status = null;
        }
    }

    private ChatRoomLiveStatus(Parcel in) {
        this.status = in.readString();
    }

    public static final Parcelable.Creator<ChatRoomLiveStatus> CREATOR = new Parcelable.Creator<ChatRoomLiveStatus>() {
        @Override
        public ChatRoomLiveStatus createFromParcel(Parcel source) {
            return new ChatRoomLiveStatus(source);
        }

        @Override
        public ChatRoomLiveStatus[] newArray(int size) {
            return new ChatRoomLiveStatus[size];
        }
    };

    public String getStatus() {
        return status;
    }

    @Override
    public byte[] encode() {
        try {
            // With a null status, JSONObject.put removes the key, so encode writes {} and decoding
            // that gives null again.
            return new JSONObject().put("status", status).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
    }
}
