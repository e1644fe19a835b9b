/*
 * Shows a list of LivingBean items as rows inflated from layout_home_living. Each bind only calls
 * resetAllView, so no per-item content is filled in here. Every holder gets the adapter's context,
 * and a counter logs how many holders have been created.
 */
package com.brivilor.living.jm.home.live

import android.util.Log
import android.view.ViewGroup
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.living.LivingBean
import com.chad.library.adapter.base.BaseQuickAdapter

class NewHomeLivingAdapter(data: List<LivingBean>) :
    BaseQuickAdapter<LivingBean, NewHomeLivingViewHolder>(data) {

    private val TAG = "NewHomeLivingAdapter"
    private var createHolder = 0

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): NewHomeLivingViewHolder {
        val view = getItemView(R.layout.layout_home_living, parent)
        Log.e(TAG, "createHolder:${++createHolder}")
        return NewHomeLivingViewHolder(view, mContext)
    }

    override fun onBindViewHolder(holder: NewHomeLivingViewHolder, position: Int) {
        Log.e(TAG, "onBindViewHolder")
        super.onBindViewHolder(holder, position)
    }

    override fun convert(helper: NewHomeLivingViewHolder, item: LivingBean) {
        helper.resetAllView()
    }
}
