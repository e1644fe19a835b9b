// Stands in for Aliyun number authentication's AbstractPnsViewDelegate (plain stand-in of the carrier's one-key
// sign-in service): the app's hook into a custom view of the SDK's sign-in page. The stand-in shows no page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
