// Stands in for RongCloud IMLib's IRongCoreCallback (plain stand-in of the RongCloud IM cloud service): chat room history callback.
package io.rong.imlib;

import io.rong.imlib.model.Message;

import java.util.List;

public interface IRongCoreCallback {
    interface IChatRoomHistoryMessageCallback {
        void onSuccess(List<Message> messages, long syncTime);

        void onError(IRongCoreEnum.CoreErrorCode code);
    }
}
