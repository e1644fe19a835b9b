// Stands in for RongCloud IMLib's IRongCoreEnum (plain stand-in of the RongCloud IM cloud service): error codes and history order.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode { NOT_IN_CHATROOM }

    enum TimestampOrder { RC_TIMESTAMP_DESC, RC_TIMESTAMP_ASC }
}
