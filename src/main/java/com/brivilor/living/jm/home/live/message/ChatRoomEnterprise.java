package com.brivilor.living.jm.home.live.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * 聊天室企业信息变更通知：不带数据，收到后重新请求企业信息
 */
@MessageTag(value = "JM:ChatRoomEnterprise", flag = MessageTag.NONE)
public class ChatRoomEnterprise extends MessageContent {

    @Override
    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
