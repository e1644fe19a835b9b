/*
 * Bottom-anchored dialog that lists the map apps reported by MapUtil.isAvilibleList. When one is
 * tapped, it starts navigation in that app to the address and coordinates held in IntentMapParams,
 * then dismisses itself. All setup happens in the constructor: window styling, the list with its
 * click handler, and the cancel button. The overridden show() refuses to display an empty list,
 * and that is what keeps the dialog hidden after the constructor's empty-list toast.
 */
package com.brivilor.living.jm.common.select_map;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lib_common.utils.MapUtil;
import com.app.lib_common.widget.CustomDecoration;
import com.brivilor.living.jm.R;
import com.brivilor.living.jm.mine.user_record.map.IntentMapParams;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

public class MapTipDialog extends Dialog {
    private IClickListener listener;
    private SelectMapAdapter mSelectMapAdapter;

    public MapTipDialog(Context context, IntentMapParams intentMapParams) {
        super(context);
        setContentView(R.layout.dialog_map_tip);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 弹出时动画
        getWindow().setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
        // 显示在底部
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f; //设置遮罩层的透明度
        layoutParams.gravity = Gravity.BOTTOM; //设置位于屏幕底部
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置宽度铺满全屏
        // The dim amount, bottom gravity and full width take effect only once the edited
        // attributes are passed back here.
        getWindow().setAttributes(layoutParams);
        setCancelable(true);

        List<String> mapList = MapUtil.isAvilibleList(context);
        if (mapList.isEmpty()) {
            ToastUtils.showShort("未检测到地图软件");
            // This dismiss runs before the dialog was ever shown, so it does not stop a later
            // show(); construction continues with an empty adapter, and the check in show() is
            // what keeps it hidden.
            dismiss();
        }
        RecyclerView rcSelectMap = findViewById(R.id.rcSelectMap);
        rcSelectMap.setLayoutManager(new LinearLayoutManager(context));
        rcSelectMap.addItemDecoration(new CustomDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_vertical_1dp_interval, 0));
        mSelectMapAdapter = new SelectMapAdapter(mapList);
        rcSelectMap.setAdapter(mSelectMapAdapter);
        mSelectMapAdapter.setOnItemClickListener((adapter, view, position) -> {
            String packageName = mSelectMapAdapter.getData().get(position);
            String uck001 = intentMapParams.getUCK001();
            String uck002 = intentMapParams.getUCK002();
            // Coordinates are parsed on every tap, so a null or non-numeric UCK001 or UCK002
            // throws here and no app is launched; bdToGaoDe receives UCK001 first, and its result
            // indexes 0 and 1 are passed on in that order.
            double[] latLng_GD = MapUtil.bdToGaoDe(Double.parseDouble(uck001), Double.parseDouble(uck002));
            String address = intentMapParams.getAddress();
            // A package name matching neither branch launches nothing but still reaches the
            // dismiss below.
            if (packageName.equals("com.autonavi.minimap")) {
                MapUtil.goToGaodeNaviActivity(context, AppUtils.getAppName(), String.valueOf(latLng_GD[0]), String.valueOf(latLng_GD[1]), address, "0", "0");
            } else if (packageName.equals("com.baidu.BaiduMap")) {
                // This branch skips the conversion and passes the raw parsed values with UCK002
                // first, tagged as bd09ll.
                MapUtil.goToBaiduNaviActivity(context, address, Double.parseDouble(uck002), Double.parseDouble(uck001), "bd09ll", "driving", AppUtils.getAppName());
            }
            dismiss();
        });
        //取消按钮
        findViewById(io.rong.callkit.R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The adapter is always created in the constructor, so it is non-null here; an empty list
        // returns without showing anything.
        if (mSelectMapAdapter.getData().isEmpty()) {
            return;
        }
        super.show();
    }

    public interface IClickListener {
        void onAmapClick();

        void onTencentClick();

        void onBaiduClick();
    }

    public void setOnOKClickListener(IClickListener listener) {
        this.listener = listener;
    }
}
