// Stand-in for AndroidPicker WheelView (com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener),
// written from this app's callers: told when the user turns a wheel to another item.
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
    void onWheelSelected(WheelView view, int position);
}
