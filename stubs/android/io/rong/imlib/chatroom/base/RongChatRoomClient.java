// Stands in for RongCloud's RongChatRoomClient (plain stand-in of the RongCloud IM cloud service):
// reads a joined chat room's history from the in-process cloud kept by RongIMClient.
package io.rong.imlib.chatroom.base;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class RongChatRoomClient {
    private static final RongChatRoomClient INSTANCE = new RongChatRoomClient();

    public static RongChatRoomClient getInstance() {
        return INSTANCE;
    }

    /** DESC: up to count messages sent before recordTime (0 = now), newest first; ASC: after it, oldest first. */
    public void getChatroomHistoryMessages(String roomId, long recordTime, int count, IRongCoreEnum.TimestampOrder order,
                                           IRongCoreCallback.IChatRoomHistoryMessageCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!RongIMClient.getInstance().isInChatRoom(roomId)) {
                callback.onError(IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM);
                return;
            }
            boolean desc = order == IRongCoreEnum.TimestampOrder.RC_TIMESTAMP_DESC;
            List<Message> all = RongIMClient.chatRoomHistory(roomId);
            List<Message> result = new ArrayList<>();
            for (int k = 0; k < all.size() && result.size() < count; k++) {
                Message m = all.get(desc ? all.size() - 1 - k : k);
                if (desc ? recordTime <= 0 || m.getSentTime() < recordTime : m.getSentTime() > recordTime) result.add(m);
            }
            callback.onSuccess(result, result.isEmpty() ? recordTime : result.get(result.size() - 1).getSentTime());
        });
    }

    public interface ChatRoomAdvancedActionListener {
    }
}
