/*
 * Static wrapper around the RongIM chat-room client, holding the current user, the current room id
 * and a handler list as shared static state. Calls must run in order: init first, then connect,
 * then joinChatRoom, which records the room that sendMessage and quitChatRoom target. Outgoing
 * messages get the current user attached and are sent only when that user is set. Send results and
 * every incoming message are posted to the default EventBus as RongAllMessageEvent, tagged with
 * one of the event codes below.
 */
package com.brivilor.living.jm.home.live;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.brivilor.living.jm.entity.event.home.RongAllMessageEvent;
import com.brivilor.living.jm.entity.rong.RongExtraUserInfoBean;
import com.brivilor.living.jm.home.live.message.ChatRoomEnterprise;
import com.brivilor.living.jm.home.live.message.ChatRoomLiveStatus;
import com.brivilor.living.jm.home.live.message.ChatRoomWelcome;
import com.brivilor.living.jm.utils.sp.UserSPUtils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChatroomKit {

    private static final String TAG = "ChatroomKit";

    // 聊天室事件 handler
    // 有消息到来
    public static final int MESSAGE_ARRIVED = 0;
    // 有消息发送成功
    public static final int MESSAGE_SENT = 1;
    // 有消息发送失败
    public static final int MESSAGE_SEND_ERROR = -1;
    /**
     * Posted instead of MESSAGE_SEND_ERROR when the send error code is FORBIDDEN_IN_CHATROOM.
     */
    public static final int CHAT_ROOM_FORBIDDEN = -12;

    /**
     * Null until joinChatRoom runs, and never cleared by quitChatRoom, so it keeps pointing at the
     * last room joined.
     */
    private static String currentRoomId;

    /**
     * 当前用户
     */
    private static UserInfo currentUser;

    /**
     * userInfo 扩展
     *
     * @return RongExtraUserInfoBean 的 JSON 字符串
     */
    public static String getMessageExtraUserInfo() {
        // Reads id, nickname, avatar and role from UserSPUtils on every call, so the JSON reflects
        // the stored user at call time.
        RongExtraUserInfoBean rongExtraUserInfoBean = new RongExtraUserInfoBean(UserSPUtils.getUserId(),
                UserSPUtils.getUserNickname(), UserSPUtils.getUserAvatar(),
                UserSPUtils.getUserRole());
        return new Gson().toJson(rongExtraUserInfoBean);
    }

    /**
     * 设置用户
     */
    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    /**
     * 获取当前用户
     */
    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * 获取当前房间
     */
    public static String getCurrentRoomId() {
        return currentRoomId;
    }

    /**
     * 聊天室事件 handler 列表
     */
    private static ArrayList<Handler> eventHandlerList = new ArrayList<>();

    /**
     * Installs the receive listener and registers the three custom message classes, so incoming
     * messages of those types can be decoded and forwarded to EventBus.
     */
    public static void init(Application app, String appKey) {
        RongIM.init(app, appKey, true);
        RongIMClient.setOnReceiveMessageListener(onReceiveMessageListener);
        registerMessageType(ChatRoomWelcome.class);
        registerMessageType(ChatRoomEnterprise.class);
        registerMessageType(ChatRoomLiveStatus.class);
    }

    /**
     * 注册消息类型
     *
     * @param messageType 消息类型
     */
    public static void registerMessageType(Class<? extends MessageContent> messageType) {
        // A failed registration is only printed, so init still goes on to register the remaining
        // types.
        try {
            RongIMClient.registerMessageType(messageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接服务器，需在 {@link #init(Application, String)} 之后调用。
     *
     * @param token    从服务端获取的用户身份令牌（Token）。
     * @param callback 连接回调。
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void disconnect() {
        RongIM.getInstance().disconnect();
    }

    public static void logout() {
        // Clearing the user first makes any later sendMessage call return without sending until
        // setCurrentUser is called again.
        ChatroomKit.setCurrentUser(null);
        RongIM.getInstance().logout();
    }

    /**
     * 加入聊天室
     *
     * @param roomId   聊天室id
     * @param msgCount 拉取该聊天室消息数
     * @param callback 回调方法
     */
    public static void joinChatRoom(String roomId, int msgCount, RongIMClient.OperationCallback callback) {
        // Stored before the join request, so currentRoomId names the new room even if the join
        // callback later reports failure.
        ChatroomKit.currentRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(currentRoomId, msgCount, callback);
    }

    /**
     * 退出聊天室
     */
    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        // Targets the last room passed to joinChatRoom; it is null if no room was joined.
        RongIMClient.getInstance().quitChatRoom(currentRoomId, callback);
    }

    /**
     * 发送消息
     *
     * @param msgContent 消息体
     */
    public static void sendMessage(MessageContent msgContent) {
        // Wraps the content as a CHATROOM message addressed to currentRoomId, then goes through
        // the user check below.
        Message msg = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, msgContent);
        sendMessage(msg);
    }

    /**
     * 发送消息实体
     *
     * @param msg 消息
     */
    public static void sendMessage(Message msg) {
        // Without a current user the message is dropped, and no EventBus event is posted, so
        // callers get no failure signal.
        if (currentUser == null)
            return;

        // Attaching currentUser to the content lets receivers see the sender's info in the message
        // itself.
        if (msg.getContent() != null)
            msg.getContent().setUserInfo(currentUser);

        RongIMClient.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // The posted message is the one the client returns, not the caller's original
                // object.
                EventBus.getDefault().post(new RongAllMessageEvent(ChatroomKit.MESSAGE_SENT, message));
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) {
                Log.e(TAG, "errorCode:" + code);
                // Any error code other than the chat-room ban maps to MESSAGE_SEND_ERROR, and the
                // code is only logged.
                if (code == RongIMClient.ErrorCode.FORBIDDEN_IN_CHATROOM) {
                    EventBus.getDefault().post(new RongAllMessageEvent(ChatroomKit.CHAT_ROOM_FORBIDDEN, message));
                } else {
                    EventBus.getDefault().post(new RongAllMessageEvent(ChatroomKit.MESSAGE_SEND_ERROR, message));
                }
            }
        });
    }

    /**
     * 添加事件 handler
     */
    public static void addEventHandler(Handler handler) {
        // The contains check keeps a handler from being added twice, so it gets each message at
        // most once.
        if (!eventHandlerList.contains(handler)) {
            eventHandlerList.add(handler);
        }
    }

    public static void removeEventHandler(Handler handler) {
        // Removing a handler that was never added changes nothing.
        eventHandlerList.remove(handler);
    }

    /**
     * Every received message, from any conversation, is posted as MESSAGE_ARRIVED; the int
     * argument is ignored.
     */
    private static RongIMClient.OnReceiveMessageListener onReceiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int i) {
            EventBus.getDefault().post(new RongAllMessageEvent(MESSAGE_ARRIVED, message));
            return false;
        }
    };

    /**
     * A fresh android.os.Message is obtained for each handler, because one Message object cannot
     * be queued to several handlers.
     */
    private static void handleEvent(int event) {
        for (Handler handler : eventHandlerList) {
            android.os.Message main_msg = android.os.Message.obtain();
            main_msg.what = event;
            handler.sendMessage(main_msg);
        }
    }

    private static void handleEvent(int event, Object obj) {
        for (Handler handler : eventHandlerList) {
            android.os.Message main_msg = android.os.Message.obtain();
            main_msg.what = event;
            main_msg.obj = obj;
            handler.sendMessage(main_msg);
        }
    }

    /**
     * Fills arg1 and arg2 as well, so receivers can read two int values without unpacking obj.
     */
    private static void handleEvent(int event, int param, int param2, Object obj) {
        for (Handler handler : eventHandlerList) {
            android.os.Message main_msg = android.os.Message.obtain();
            main_msg.what = event;
            main_msg.arg1 = param;
            main_msg.arg2 = param2;
            main_msg.obj = obj;
            handler.sendMessage(main_msg);
        }
    }
}
