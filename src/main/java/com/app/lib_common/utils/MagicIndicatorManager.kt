/*
 * Builds MagicIndicator tab bars from a title array, each on a CommonNavigator whose adapter makes
 * one title view per title plus an optional indicator. The three setups differ in title and
 * indicator styling and in how they meet the ViewPager: the first binds it optionally, the second
 * always binds it, and the third never touches a pager. bindViewPager forwards pager scroll and
 * selection events to the indicator and to the caller's listener. Click handlers call the listener
 * directly only when onPageSelected will not, so each selection reports once.
 */
package com.app.lib_common.utils

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.app.lib_common.R
import com.app.lib_common.widget.MyClipPagerTitleView
import com.app.lib_common.widget.indicator.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

object MagicIndicatorManager {
    val TAG = "MagicIndicatorManager"

    fun initPagerIndicator(
        mContext: Context,
        magicIndicator: MagicIndicator,
        viewPager: ViewPager,
        mTitles: Array<String>,
        textSizeRes: Int = R.dimen.qb_px_16,
        textNormalColor: Int = R.color.color_CCCCCC,
        textSelectColor: Int = R.color.color_333333,
        indicatorColor: Int = R.color.color_FFA01C,
        hasIndicator: Boolean = true,
        isAdjustMode: Boolean = true,
        isBindViewPager: Boolean = true,
        tabSelectListener: (Int) -> Unit //选中回调
    ) {
        // Adapter and adjust mode are set before the navigator is handed to magicIndicator below.
        var commonNavigator = CommonNavigator(mContext)
        commonNavigator.isAdjustMode = isAdjustMode
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitles.size


            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                var titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = mTitles[index]
                // getDimension already returns pixels, so the unit must be PX; a scaled unit such
                // as SP would scale the size a second time.
                titleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(
                        textSizeRes
                    )
                )
                // The color parameters are color resource ids resolved here, not ARGB values;
                // passing a raw color int makes the lookup fail.
                titleView.normalColor = ContextCompat.getColor(mContext, textNormalColor)
                titleView.selectedColor = ContextCompat.getColor(mContext, textSelectColor)
                // When the pager is bound and the page changes, onPageSelected calls the listener,
                // so the click handler calls it only otherwise.
                titleView.setOnClickListener {
                    // Read before the assignment below, because afterwards currentItem already
                    // equals index.
                    val changed = viewPager.currentItem != index
                    viewPager.currentItem = index
                    // On page 0 with binding on, tapping tab 2 leaves the call to onPageSelected,
                    // while tapping tab 0 again calls the listener here.
                    if (!isBindViewPager || !changed) tabSelectListener(index)
                }
                return titleView
            }

            // Returning null when hasIndicator is false leaves the bar with titles only.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                if (hasIndicator) {
                    var indicator = LinePagerIndicator(context)
                    // In exact mode the line keeps the fixed lineWidth set below instead of
                    // following each title's width.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.setColors(ContextCompat.getColor(mContext, indicatorColor))
                    indicator.lineWidth =
                        mContext.resources.getDimension(R.dimen.qb_px_16)//设置线的宽度
                    indicator.lineHeight =
                        mContext.resources.getDimension(R.dimen.qb_px_4)//设置线的高度
                    indicator.roundRadius =
                        mContext.resources.getDimension(R.dimen.qb_px_2)//设置线的圆角大小
                    // Its start and end edges ease differently while swiping, so the line
                    // stretches toward the next tab and then shrinks.
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator()
                    indicator.yOffset =
                        mContext.resources.getDimension(R.dimen.qb_px_4)//设置Y轴的偏移量，这里的偏移量是距离底部的偏移量
                    return indicator
                }
                return null
            }
        }
        magicIndicator.navigator = commonNavigator
        // Without binding, only the click handler reports selections and the indicator does not
        // follow swipes unless the caller forwards page events.
        if (isBindViewPager) {
            bindViewPager(magicIndicator, viewPager, tabSelectListener)
        }
    }

    fun bindViewPager(
        magicIndicator: MagicIndicator,
        viewPager: ViewPager,
        tabSelectListener: (Int) -> Unit
    ) {
        // Each call adds another listener, so binding the same pager twice delivers every event
        // and listener call twice.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // p0滚动状态
            override fun onPageScrollStateChanged(p0: Int) {
                Log.e(TAG, "onPageScrollStateChanged,p0:${p0}")
                // All three callbacks are forwarded so the indicator animates in step with the
                // pager.
                magicIndicator.onPageScrollStateChanged(p0)
            }

            // p0：当前滚动的页面下标，p1：页面滚动的百分比，p2：相对当前页面滚动的偏移距离
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                Log.e(TAG, "onPageScrolled,p0:${p0},p1:${p1},p2:${p2}")
                magicIndicator.onPageScrolled(p0, p1, p2)
            }

            override fun onPageSelected(p0: Int) {
                Log.e(TAG, "onPageSelected,p0:${p0}")
                magicIndicator.onPageSelected(p0)
                // The indicator is updated before the caller hears of the new page.
                tabSelectListener(p0)
            }
        })
    }

    /**
     * The pager is always bound here, and the roundRadius default is read from mContext when the
     * call is made.
     */
    fun initClipPagerIndicator(
        mContext: Context,
        magicIndicator: MagicIndicator,
        viewPager: ViewPager,
        mTitles: Array<String>,
        textSizeRes: Int = R.dimen.qb_px_13,
        textNormalColor: Int = R.color.color_333333,
        textSelectColor: Int = R.color.color_FFFFFF,
        selectBgColor: Int = R.color.color_FFA01C,
        roundRadius: Float = mContext.resources.getDimension(R.dimen.qb_px_16),
        isAdjustMode: Boolean = true,
        tabSelectListener: (Int) -> Unit //选中回调
    ) {
        var commonNavigator = CommonNavigator(mContext)
        commonNavigator.isAdjustMode = isAdjustMode
        // Side padding is applied only when titles scroll; adjust mode resets it to zero.
        if (!isAdjustMode) {
            commonNavigator.leftPadding =
                mContext.resources.getDimensionPixelSize(R.dimen.qb_px_15)
            commonNavigator.rightPadding =
                mContext.resources.getDimensionPixelSize(R.dimen.qb_px_15)
        } else {
            commonNavigator.leftPadding = 0
            commonNavigator.rightPadding = 0
        }
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitles.size


            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = MyClipPagerTitleView(context!!)
                titleView.setText(mTitles[index])
                titleView.setTextSize(mContext.resources.getDimension(textSizeRes))
                titleView.setTextColor(ContextCompat.getColor(mContext, textNormalColor))
                titleView.setClipColor(ContextCompat.getColor(mContext, textSelectColor))
                titleView.setOnClickListener {
                    val changed = viewPager.currentItem != index
                    viewPager.currentItem = index
                    // Binding is unconditional here, so only a tap on the current tab calls the
                    // listener directly.
                    if (!changed) tabSelectListener(index)
                }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                // The indicator is a filled rounded shape behind the selected title, padded around
                // it by the two dimensions below.
                val indicator = WrapPagerIndicator(context)
                indicator.roundRadius = roundRadius
                indicator.fillColor = ContextCompat.getColor(mContext, selectBgColor)
                indicator.horizontalPadding = mContext.resources.getDimensionPixelSize(R.dimen.qb_px_12)
                indicator.verticalPadding = mContext.resources.getDimensionPixelSize(R.dimen.qb_px_3)
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        bindViewPager(magicIndicator, viewPager, tabSelectListener)
    }

    /**
     * No pager is involved: clicks only call the listener, and the indicator moves only if the
     * caller forwards page events to magicIndicator.
     */
    fun initClipPagerIndicator2(
        mContext: Context,
        magicIndicator: MagicIndicator,
        mTitles: Array<String>,
        textSizeRes: Int = R.dimen.qb_px_13,
        textNormalColor: Int = R.color.color_FFA01C,
        textSelectColor: Int = R.color.color_FFFFFF,
        roundRadius: Int = R.dimen.qb_px_9,
        lineHeight: Int = R.dimen.qb_px_34,
        borderWidth: Int = R.dimen.qb_px_1,
        tabSelectListener: (Int) -> Unit //选中回调
    ) {
        var commonNavigator = CommonNavigator(mContext)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitles.size


            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ClipPagerTitleView(context!!)
                titleView.setText(mTitles[index])
                titleView.setTextSize(mContext.resources.getDimension(textSizeRes))
                titleView.setTextColor(ContextCompat.getColor(mContext, textNormalColor))
                titleView.setClipColor(ContextCompat.getColor(mContext, textSelectColor))
                titleView.setOnClickListener {
                    tabSelectListener(index)
                }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The local shadows the resource-id parameter with its value in pixels.
                val borderWidth = mContext.resources.getDimension(borderWidth)
                indicator.roundRadius = mContext.resources.getDimension(roundRadius)
                // The border is taken off both top and bottom; if lineHeight resolves to 34px and
                // borderWidth to 1px, the line is 32px tall and lifted 1px by yOffset.
                indicator.lineHeight = mContext.resources.getDimension(lineHeight) - 2 * borderWidth
                // The line uses the normal text color, the same color as the unselected titles.
                indicator.setColors(ContextCompat.getColor(mContext, textNormalColor))
                indicator.yOffset = borderWidth
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
    }
}
