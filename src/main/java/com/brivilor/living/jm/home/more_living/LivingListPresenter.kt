package com.brivilor.living.jm.home.more_living

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.LivingApiHelper

class LivingListPresenter: CommonRequestPresenter<ILivingListView>(){

    /**
     * Advances only after a successful response, so a failed load-more retries the same page.
     */
    private var page = 1
    fun requestMoreLivingList(lx: String,livingStatus: String,isRefresh: Boolean,adapter: LivingListAdapter){

        if(isRefresh){
            mView?.startRefresh()
        }
        val map = mutableMapOf<String,Any>()
        map["LX"] = lx
        // State "0" (all) sends no LVE016, so every living state is returned.
        if(livingStatus != "0"){
            //全部为0，为请求所有
            map["LVE016"] = livingStatus
        }
        map["LVE012"] = "1"
        map["PAGE"] = if(isRefresh) 1 else page
        map["LINAGE"] = pageSize

        val mSubscription = LivingApiHelper.getLivingApi().getLivingList(map)
            .compose(RxUtils.resultHandler()).doFinally { mView?.stopRefresh() }
            .subscribe({
                if(isRefresh) page = 1
                page++
                if(isRefresh){
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                }
                if(it.rows != null){
                    adapter.addData(it.rows)
                    // A page shorter than the page size is taken as the last one, so load-more
                    // stops.
                    if(it.rows.size < pageSize){
                        adapter.loadMoreEnd()
                    }else{
                        adapter.loadMoreComplete()
                    }
                }else{
                    adapter.loadMoreEnd()
                }
            },{
                errorHandler(it)
                // A failed refresh leaves the list as it was; only load-more is marked failed.
                if(!isRefresh){
                    adapter.loadMoreFail()
                }
            })
        addSubscription(mSubscription)
    }
}
