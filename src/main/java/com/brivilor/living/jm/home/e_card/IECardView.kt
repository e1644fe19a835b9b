/*
 * View contract for the e-card screen; ECardPresenter calls setECardInfo and setECardQRCode on it.
 */
package com.brivilor.living.jm.home.e_card

import android.graphics.Bitmap
import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.social.ECardBean

interface IECardView : IBaseView {
    fun showShareDialog(shareContent: String)
    fun setECardInfo(data: ECardBean)
    fun setECardQRCode(bitmap: Bitmap)
}
