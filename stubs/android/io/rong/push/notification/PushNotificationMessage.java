// Stands in for RongCloud Push's PushNotificationMessage (plain stand-in of the vendor push services): a clicked notification.
package io.rong.push.notification;

public class PushNotificationMessage {
}
