/*
 * Base for bottom sheet dialogs that open fully expanded at three quarters of the screen height,
 * with a transparent sheet background and no dimming behind it. Subclasses supply a layout id and
 * initView. onCreateView inflates that layout when the superclass gives no view, and onViewCreated
 * then hands the view to initView. onStart runs after super has set up the dialog, then resizes
 * the sheet and configures its behavior.
 */
package com.brivilor.living.jm.home.video.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    private val TAG = "BaseBottomSheetFragment"

    protected var rootView: View? = null
    /**
     * Null until onStart finds the sheet view, and set again on each onStart.
     */
    var behavior: BottomSheetBehavior<View>? = null

    abstract fun initView(view: View)
    abstract fun setLayoutId(): Int

    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        val window = dialog?.window
        // Clears the sheet container's default background so the layout's own background shows.
        window?.findViewById<View>(com.brivilor.living.jm.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        window?.let {
            val windowParams = it.attributes
            // A dim amount of zero leaves the content behind the dialog undimmed.
            windowParams.dimAmount = 0.0f
            it.attributes = windowParams
        }
        val bottomSheet = (dialog?.delegate?.findViewById(com.brivilor.living.jm.R.id.design_bottom_sheet) as? FrameLayout)

        bottomSheet?.let {
            val layoutParams =
                it.layoutParams as? CoordinatorLayout.LayoutParams
            // The height equals the peek height, so the expanded sheet is exactly as tall as its
            // peek.
            layoutParams?.let { layoutParams ->
                layoutParams.height = getPeekHeight()
            }
            // Reassigning the params makes the view lay out again with the new height.
            layoutParams?.let { layout ->
                it.layoutParams = layout
            }
            behavior = BottomSheetBehavior.from(it)
            behavior?.peekHeight = getPeekHeight()
            behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            // A sheet that is not hideable cannot be dragged down into the hidden state.
            behavior?.setHideable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        Log.e(TAG, "rootView == null:${rootView == null}")
        // The layout from setLayoutId is used only when the superclass returned no view.
        if (rootView == null) {
            rootView = inflater.inflate(setLayoutId(), container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
    }

    //设置默认BotoomDialog高度
    private fun getPeekHeight(): Int {
        val windowHeight = resources.displayMetrics.heightPixels
        // Three quarters of the screen height with integer division, for example 2400 px gives
        // 2400 - 600 = 1800 and 2401 px gives 1801.
        return windowHeight - windowHeight / 4
    }
}
