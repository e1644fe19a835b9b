/*
 * Fetches the e-card for the stored org id and passes the first record to the view. It then
 * encodes that record's ucE324 value into a QR bitmap off the main thread. Both subscriptions go
 * through addSubscription.
 */
package com.brivilor.living.jm.home.e_card

import android.graphics.Bitmap
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.utils.sp.UserSPUtils
import io.reactivex.Observable

class ECardPresenter : BasePresenter<IECardView>() {

    fun requestECardInfo() {
        mView?.showLoadingView()
        val disposable = SocialApiHelper.getSocialApi().getECardInfo(UserSPUtils.getUserOrgId())
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.showContentView()
                // With an empty list the content view still shows, and only a toast reports that
                // there is no data.
                if (it.isNotEmpty()) {
                    it[0].let { result ->
                        // 展示名片信息
                        mView?.setECardInfo(result)
                        // 生成名片二维码
                        createCardQRCode(result.ucE324 ?: "")
                    }
                } else {
                    mView?.showToast("暂无数据")
                }
            }, {
                errorHandler(it)
                mView?.showErrorView()
            })
        addSubscription(disposable)
    }

    private fun createCardQRCode(info: String) {
        val disposable = Observable.create<Bitmap> {
            // rxIoToMain runs the encoding on an IO thread and delivers the bitmap on the main
            // thread; the size argument is 480.
            it.onNext(QRCodeEncoder.syncEncodeQRCode(info, 480))
        }
            .compose(RxUtils.rxIoToMain())
            .subscribe({ bitmap ->
                mView?.setECardQRCode(bitmap)
            }, {
                mView?.showToast("二维码生成失败")
            })
        addSubscription(disposable)
    }

}
