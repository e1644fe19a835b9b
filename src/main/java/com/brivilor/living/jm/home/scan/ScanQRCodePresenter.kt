/*
 * Scan screen presenter, with no behaviour beyond BasePresenter.
 */
package com.brivilor.living.jm.home.scan

import com.app.lib_common.base.BasePresenter

class ScanQRCodePresenter : BasePresenter<IScanQRCodeView>() {

}
