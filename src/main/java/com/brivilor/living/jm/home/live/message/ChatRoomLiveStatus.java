package com.brivilor.living.jm.home.live.message;

import android.os.Parcel;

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
}
