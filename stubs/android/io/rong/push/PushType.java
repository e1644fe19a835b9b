// Stands in for RongCloud Push's PushType (plain stand-in of the vendor push services).
package io.rong.push;

public enum PushType { XIAOMI, HUAWEI, VIVO, OPPO }
