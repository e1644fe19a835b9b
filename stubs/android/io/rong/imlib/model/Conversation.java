// Stands in for RongCloud IMLib's Conversation (plain stand-in of the RongCloud IM cloud service): the conversation types.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { PRIVATE, CHATROOM, SYSTEM }
}
