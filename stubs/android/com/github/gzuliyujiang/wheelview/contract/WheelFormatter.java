// Stand-in for AndroidPicker WheelView (com.github.gzuliyujiang.wheelview.contract.WheelFormatter), written from
// this app's callers: turns a wheel item into the text shown for it (DateWheelLayout's DateFormatter goes here).
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
