/*
 * Loads paged interview and delivery records into their adapters and deletes records of either
 * kind through the job API. Both list requests share one page counter. A refresh resets it to 1
 * and shows the loading view, and each successful response moves it forward. Results go straight
 * into the adapter that is passed in, and the adapter's load-more state is set from the page size.
 * Each request's disposable is registered with addSubscription.
 */
package com.brivilor.living.jm.mine.user_record

import com.app.lib_common.net.BaseResult
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.job.InterviewBean
import com.brivilor.living.jm.entity.job.PostRecordBean
import io.reactivex.Observable

class InterviewRecordPresenter : CommonRequestPresenter<IInterviewRecordView>() {
    /**
     * Shared by both list requests, so after a refresh the next load-more of either list asks for
     * page 2.
     */
    private var page = 1

    /**
     * 获取面试记录
     */
    fun requestInterviewRecord(isRefresh: Boolean, adapter: InterviewRecordAdapter) {
        if (isRefresh) {
            page = 1
            // Only a refresh shows the full loading view. Load-more relies on the adapter's own
            // footer.
            mView?.showLoadingView()
        }
        val params = HashMap<String, Any>()
        params["PAGE"] = page
        params["LINAGE"] = pageSize
        val disposable = JobApiHelper.getJobApi().getInterviewRecord(params)
                .compose(RxUtils.resultHandler())
                .subscribe({ t: CommonPageBean<InterviewBean> ->
                    mView?.showContentView()
                    if (isRefresh) {
                        // Old rows are cleared only once the new first page has arrived, so a
                        // failed refresh leaves the previous rows in the adapter.
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }
                    // Advances only on success. After a failure the retry asks for the same page
                    // again.
                    page++
                    if (t.rows != null) {
                        adapter.addData(t.rows)
                        // A short page means there is no more data: with pageSize 10, 7 rows calls
                        // loadMoreEnd, and 10 rows calls loadMoreComplete so the next page can
                        // load. When rows is null, the page still advances and neither call is
                        // made.
                        if (t.rows.size < pageSize) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    }
                }) { e: Throwable ->
                    errorHandler(e)
                    // A refresh failure replaces the list with the error view. A load-more failure
                    // only marks the footer as failed so the user can retry.
                    if (!isRefresh) {
                        adapter.loadMoreFail()
                    } else {
                        mView?.showErrorView()
                    }
                }
        addSubscription(disposable)
    }

    /**
     * 获取投递记录
     */
    fun requestPostRecord(isRefresh: Boolean, adapter: PostRecordAdapter) {
        if (isRefresh) {
            page = 1
            mView?.showLoadingView()
        }
        val params = HashMap<String, Any>()
        params["PAGE"] = page
        params["LINAGE"] = pageSize
        val disposable = JobApiHelper.getJobApi().getPostRecord(params)
                .compose(RxUtils.resultHandler())
                .subscribe({ t: CommonPageBean<PostRecordBean> ->
                    mView?.showContentView()
                    if (isRefresh) {
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }
                    // Same counter as the interview list, so switching lists without a refresh
                    // carries the page number over.
                    page++
                    if (t.rows != null) {
                        adapter.addData(t.rows)
                        if (t.rows.size < pageSize) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    }
                }) { e: Throwable ->
                    errorHandler(e)
                    if (!isRefresh) {
                        adapter.loadMoreFail()
                    } else {
                        mView?.showErrorView()
                    }
                }
        addSubscription(disposable)
    }

    /**
     * 删除面试或投递记录
     */
    fun requestDeleteRecord(isAll: Boolean, pageType: String, deleteIds: List<String>) {
        mView?.showLoadingDialog()
        val params = HashMap<String, Any>()
        val observable: Observable<BaseResult<Any>>
        // Only the exact value "page_interview" deletes interviews under key UCF001. Any other
        // pageType deletes delivery records under key UCD001.
        if (pageType == "page_interview") {
            params["UCF001"] = deleteIds
            // When isAll is set, the endpoint takes no body, so deleteIds and params are built but
            // not sent.
            observable = if (isAll) {
                JobApiHelper.getJobApi().deleteAllInterview()
            } else {
                JobApiHelper.getJobApi().deleteInterview(RetrofitHelper.convertObjToBody(params))
            }
        } else {
            params["UCD001"] = deleteIds
            observable = if (isAll) {
                JobApiHelper.getJobApi().deleteAllPostRecord()
            } else {
                JobApiHelper.getJobApi().deletePostRecord(RetrofitHelper.convertObjToBody(params))
            }
        }
        // doFinally hides the dialog after both success and error. deleteRecordSuccess is called
        // only on success.
        val disposable = observable
                .compose(RxUtils.resultHandler())
                .doFinally { mView?.hideLoadingDialog() }
                .subscribe({ mView?.deleteRecordSuccess() }) { e: Throwable -> errorHandler(e) }
        addSubscription(disposable)
    }

}
