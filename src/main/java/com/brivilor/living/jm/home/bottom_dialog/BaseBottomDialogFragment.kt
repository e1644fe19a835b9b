/*
 * Fragments on this base go through three steps: onCreateView inflates the id from setLayoutId
 * without attaching it to the container, onViewCreated hands that root to initView, and onStart
 * reshapes the dialog window every time the fragment starts.
 */
package com.brivilor.living.jm.home.bottom_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brivilor.living.jm.R

/**
 * A sheet of a live room: the subclass's layout fills the bottom three quarters of the screen, and
 * initView runs once the view exists.
 */
abstract class BaseBottomDialogFragment : DialogFragment() {

    abstract fun setLayoutId(): Int

    abstract fun initView(rootView: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        // Nothing is changed when the fragment has no dialog or the dialog has no window.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim)
            it.decorView.setPadding(0, 0, 0, 0)
            val attributes = it.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            val windowHeight = resources.displayMetrics.heightPixels
            // Subtracting a quarter rounds the kept height up: 1600 px gives 1600 - 400 = 1200,
            // and 1601 px gives 1601 - 400 = 1201.
            attributes.height = windowHeight - windowHeight / 4
            it.attributes = attributes
        }
    }
}
