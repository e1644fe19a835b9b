/*
 * Scan screen view contract, adding nothing beyond IBaseView.
 */
package com.brivilor.living.jm.home.scan

import com.app.lib_common.base.IBaseView

interface IScanQRCodeView : IBaseView
