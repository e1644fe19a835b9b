package com.brivilor.living.jm.home.live.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * 聊天室欢迎消息：进入直播间时发送，发送者信息随 userInfo 带出
 */
@MessageTag(value = "JM:ChatRoomWelcome", flag = MessageTag.NONE)
public class ChatRoomWelcome extends MessageContent {

    @Override
    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
