/*
 * Builds a settings-style row from the view_item_text layout: a left label with an optional icon,
 * an optional right text or right image, an arrow, a divider line and a red dot. Every constructor
 * passes its XML attributes to init, which looks up the child views into the public fields and
 * sets their text and visibility once. After that, callers change the row through those public
 * views or the three setters, which only set text or toggle visibility.
 */
package com.app.lib_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.app.lib_common.R

class ItemTextView : FrameLayout {
    private lateinit var parentView: View
    lateinit var tvLeft: TextView
    lateinit var tvRight: TextView

    /**
     * init never changes this dot, so its starting visibility comes from the layout until
     * isShowRedPoint is called.
     */
    lateinit var viewRedPoint: View
    /**
     * Spacer that is shown and hidden together with the left icon.
     */
    lateinit var flInterval: FrameLayout
    lateinit var ivLeft: ImageView
    private var leftString: String? = ""
    private var rightNumString: String? = ""

    lateinit var ivArrow: ImageView
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        init(context, attributeSet)
    }

    lateinit var ivRightImage: ImageFilterView
    /**
     * With the one-argument constructor the attribute set is null, so only the defaults apply: no
     * right text, no right image, and the line and arrow shown.
     */
    private fun init(context: Context?, attributeSet: AttributeSet?) {
        // Inflating with this as root attaches the layout inside the FrameLayout and returns this,
        // so the lookups below search the whole row.
        parentView =
            LayoutInflater.from(context).inflate(R.layout.view_item_text, this)
        tvLeft = parentView.findViewById(R.id.tvLeftText)
        tvRight = parentView.findViewById(R.id.tvRightText)
        ivArrow = parentView.findViewById(R.id.ivArrow)
        ivRightImage = parentView.findViewById(R.id.ivImg)
        ivLeft = parentView.findViewById(R.id.ivLeftImg)
        viewRedPoint = parentView.findViewById(R.id.viewRedPoint)
        flInterval = parentView.findViewById(R.id.flInterval)
        val viewLine = parentView.findViewById<View>(R.id.viewLine)
        val arrow = parentView.findViewById<ImageView>(R.id.ivArrow)
        context?.let {
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.ItemTextView)

            leftString = array.getString(R.styleable.ItemTextView_tvLeftText)
            tvLeft.text = leftString ?: ""

            val isShowRightTv = array.getBoolean(R.styleable.ItemTextView_isShowRightTv, false)
            val isShowLine = array.getBoolean(R.styleable.ItemTextView_isShowLine, true)
            val isShowArrow = array.getBoolean(R.styleable.ItemTextView_isShowArrow, true)
           val isShowRightImG= array.getBoolean(R.styleable.ItemTextView_isShowRightImg, false)
            val leftDrawable = array.getDrawable(R.styleable.ItemTextView_leftImg)

            // When isShowRightTv is false, ivRightImage is left alone here, and the image flag
            // below decides its visibility.
            if (isShowRightTv) {
                tvRight.visibility = View.VISIBLE
                val rightString = array.getString(R.styleable.ItemTextView_tvRightText)
                val rightHint = array.getString(R.styleable.ItemTextView_rightEditHint)
                tvRight.text = rightString ?: ""
                tvRight.hint = rightHint ?: ""
                ivRightImage.visibility=View.GONE
            } else {
                tvRight.visibility = View.GONE
            }
            // This is checked after the text flag, so when both flags are true the image wins and
            // tvRight ends up GONE, even though its text and hint were already set.
            if(isShowRightImG){
                tvRight.visibility = View.GONE
                ivRightImage.visibility=View.VISIBLE
            }else{
                ivRightImage.visibility=View.GONE
            }

            if (isShowLine) {
                viewLine.visibility = View.VISIBLE
            } else {
                viewLine.visibility = View.GONE
            }

            if (isShowArrow) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }

            // The icon and its spacer are shown only when leftImg is given in XML; the icon is
            // looked up again by id and is the same view as ivLeft.
            if (leftDrawable != null) {
                findViewById<ImageView>(R.id.ivLeftImg).visibility = View.VISIBLE
                flInterval.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivLeftImg).setImageDrawable(leftDrawable)
            } else {
                findViewById<ImageView>(R.id.ivLeftImg).visibility = View.GONE
                flInterval.visibility = View.GONE
            }

            // Recycled only after every attribute has been read; the array must not be used after
            // this point.
            array.recycle()
        }
    }

    /**
     * Makes the text visible even if XML hid it, but leaves ivRightImage as it is, so the text and
     * the image can then show together.
     */
    fun setRightText(rightText: String) {
        tvRight.visibility = View.VISIBLE
        tvRight.text = rightText
    }

    /**
     * Acts on the same arrow view that the isShowArrow attribute set up in init.
     */
    fun isShowArrow(isShow: Boolean) {
        if (isShow)
            ivArrow.visibility = View.VISIBLE
        else
            ivArrow.visibility = View.GONE
    }

    fun isShowRedPoint(isShow: Boolean) {
        if (isShow)
            viewRedPoint.visibility = View.VISIBLE
        else
            viewRedPoint.visibility = View.GONE
    }
}
