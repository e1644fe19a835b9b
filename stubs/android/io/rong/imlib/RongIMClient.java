// Stands in for RongCloud IMLib's RongIMClient: a plain in-process stand-in of the RongCloud IM cloud service.
// connect() accepts any non-empty token (a "rong:" prefix is stripped to give the user id); chat rooms keep
// their members and messages in this process; a message sent to a joined room is stored in the room's history and
// answered through the send callback only (the cloud delivers it to the room's other members, not back to its
// sender; members who join later get it from the history). TextMessage is built in; other bodies must be
// registered (@MessageTag). Callbacks arrive on the main looper, as the SDK delivers them. The app's backend sends a
// user a system message through publishSystemMessage (the cloud's server API); it reaches this process's client
// when that user is connected here.
package io.rong.imlib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, List<Message>> ROOM_HISTORY = new HashMap<>();
    private static final Set<Class<? extends MessageContent>> TYPES = new HashSet<>();
    private static OnReceiveMessageListener receiveListener;
    private static int nextMessageId;

    static {
        TYPES.add(TextMessage.class);
    }

    private String userId;
    private final Set<String> joinedRooms = new HashSet<>();
    private final Map<String, List<Message>> localStore = new HashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String appKey, boolean enablePush) {
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        TYPES.add(type);
    }

    public static void connect(String token, ConnectCallback callback) {
        post(() -> {
            if (token == null || token.isEmpty()) {
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            INSTANCE.userId = token.startsWith("rong:") ? token.substring(5) : token;
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(INSTANCE.userId);
        });
    }

    /** The cloud's server API: [fromUserId] sends [toUserId] a message in the SYSTEM conversation. */
    public static void publishSystemMessage(String fromUserId, String toUserId, MessageContent content) {
        post(() -> {
            if (!toUserId.equals(INSTANCE.userId)) return;
            Message message = Message.obtain(fromUserId, Conversation.ConversationType.SYSTEM, content);
            message.setMessageId(++nextMessageId);
            message.setSenderUserId(fromUserId);
            message.setSentTime(System.currentTimeMillis());
            INSTANCE.receive(message, 0);
        });
    }

    public void disconnect() {
        userId = null;
        joinedRooms.clear();
    }

    public void logout() {
        disconnect();
        localStore.clear();
    }

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        post(() -> {
            if (userId == null || roomId == null || roomId.isEmpty()) {
                if (callback != null) callback.onError(userId == null ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.PARAMETER_ERROR);
                return;
            }
            joinedRooms.add(roomId);
            if (callback != null) callback.onSuccess();
            List<Message> history = roomHistory(roomId);
            if (defMessageCount <= 0) return;
            for (int i = Math.max(0, history.size() - Math.min(defMessageCount, 50)); i < history.size(); i++) {
                receive(history.get(i), history.size() - 1 - i);
            }
        });
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        post(() -> {
            joinedRooms.remove(roomId);
            localStore.remove(roomId);
            if (callback != null) callback.onSuccess();
        });
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        callback.onAttached(message);
        post(() -> {
            ErrorCode error = null;
            if (userId == null) error = ErrorCode.RC_NET_UNAVAILABLE;
            else if (message.getContent() == null || !TYPES.contains(message.getContent().getClass())) error = ErrorCode.PARAMETER_ERROR;
            else if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                    && !joinedRooms.contains(message.getTargetId())) error = ErrorCode.NOT_IN_CHATROOM;
            if (error != null) {
                callback.onError(message, error);
                return;
            }
            message.setMessageId(++nextMessageId);
            message.setSenderUserId(userId);
            message.setSentTime(System.currentTimeMillis());
            roomHistory(message.getTargetId()).add(message);
            store(message);
            callback.onSuccess(message);
        });
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        post(() -> {
            List<Message> stored = localStore.get(targetId);
            List<Message> result = new ArrayList<>();
            for (int i = stored == null ? -1 : stored.size() - 1; i >= 0 && result.size() < count; i--) {
                Message m = stored.get(i);
                if (m.getConversationType() == type && (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)) result.add(m);
            }
            callback.onSuccess(result);
        });
    }

    /** The room's history as the cloud keeps it, oldest first (read by RongChatRoomClient). */
    public static List<Message> chatRoomHistory(String roomId) {
        return new ArrayList<>(roomHistory(roomId));
    }

    /** Whether this client is in the room (read by RongChatRoomClient). */
    public boolean isInChatRoom(String roomId) {
        return joinedRooms.contains(roomId);
    }

    private static List<Message> roomHistory(String roomId) {
        List<Message> list = ROOM_HISTORY.get(roomId);
        if (list == null) ROOM_HISTORY.put(roomId, list = new ArrayList<>());
        return list;
    }

    private void store(Message message) {
        List<Message> list = localStore.get(message.getTargetId());
        if (list == null) localStore.put(message.getTargetId(), list = new ArrayList<>());
        if (!list.contains(message)) list.add(message);
    }

    private void receive(Message message, int left) {
        store(message);
        if (receiveListener != null) receiveListener.onReceived(message, left);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class OnReceiveMessageWrapperListener implements OnReceiveMessageListener {
    }

    public enum ConnectionErrorCode { RC_CONN_TOKEN_INCORRECT }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS }

    public enum ErrorCode { RC_NET_UNAVAILABLE, PARAMETER_ERROR, NOT_IN_CHATROOM, FORBIDDEN_IN_CHATROOM }
}
