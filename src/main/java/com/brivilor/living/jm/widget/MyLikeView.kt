/*
 * Hearts are picked at random from the images last passed to addLikeImages, which replaces the
 * list on each call. addFavor does nothing while that list is empty. Each heart is its own
 * ImageView, added at the bottom centre and removed when its animation ends, so several can fly at
 * once.
 */
package com.brivilor.living.jm.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import kotlin.random.Random

/**
 * Like animation of a live room: each favour floats one heart up from the bottom and fades it out.
 */
class MyLikeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val likeImages = ArrayList<Int>()

    fun addLikeImages(@DrawableRes vararg images: Int) {
        likeImages.clear()
        likeImages.addAll(images.toList())
    }

    fun addFavor() {
        if (likeImages.isEmpty()) return
        val heart = ImageView(context)
        heart.setImageResource(likeImages[Random.nextInt(likeImages.size)])
        addView(heart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        // Before layout the height is 0, so a fixed 300 px rise is used instead.
        val rise = if (height > 0) height.toFloat() else 300f
        // The sideways drift (nextFloat - 0.5) * width / 2 spans plus or minus a quarter of the
        // width; a width of 400 gives -100 to 100 px.
        heart.animate()
            .translationY(-rise)
            .translationX((Random.nextFloat() - 0.5f) * width / 2)
            .alpha(0f)
            .setDuration(1500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(heart)
                }
            })
            .start()
    }
}
