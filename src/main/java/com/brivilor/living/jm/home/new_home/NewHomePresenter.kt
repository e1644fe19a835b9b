package com.brivilor.living.jm.home.new_home

import android.util.Log
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.entity.common.RecordNumBean
import com.brivilor.living.jm.entity.event.home.HomeInterviewReadStatusEvent
import com.brivilor.living.jm.entity.event.home.HomeMessageReadStatusEvent
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

class NewHomePresenter : CommonRequestPresenter<INewHomeView>() {

    private val TAG = "HomePresenter"
    private var page = 1
    private var livingPageSize = 20
    private var hasLoadMore = true

    /*********************************获取红点状态********************************/
    fun getReadStatus() {
        // Merge emits the three responses in arrival order; each is told apart by its result type.
        // Both message counts give a RecordNumBean, so their unread states are combined and either
        // one marks the messages unread.
        var hasUnReadMessage = false
        val mSubscription = Observable.mergeDelayError(
            JobApiHelper.getJobApi().isInterviewRead(),
            SocialApiHelper.getSocialApi().getNoticeMessageNum(),
            SocialApiHelper.getSocialApi().getCommentReplyMessageNum()
        ).compose(RxUtils.rxIoToMain())
            .subscribe({
                // Responses with other codes or result types change no red dot.
                if (it.code == "0") {
                    it.result?.let {result ->
                        when(result){
                            is Boolean -> {
                                mView?.isInterviewRead(result)
                                // Sticky, so subscribers registered later still get the last
                                // status.
                                EventBus.getDefault().postSticky(HomeInterviewReadStatusEvent(result))
                            }

                            is RecordNumBean -> {
                                // Any wd above zero counts as unread.
                                hasUnReadMessage = hasUnReadMessage || result.wd > 0
                                mView?.setMessageReadStatus(hasUnReadMessage)
                                EventBus.getDefault()
                                    .postSticky(HomeMessageReadStatusEvent(hasUnReadMessage))
                            }
                        }
                    }
                }
            }, {
                Log.e(TAG, "getReadStatus error", it)
            })
        addSubscription(mSubscription)
    }


}
