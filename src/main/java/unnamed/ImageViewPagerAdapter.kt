/*
 * Supplies a ViewPager with one page per image URL in imageList. Each page is inflated from a
 * preview layout, and the Glide engine loads the image into either its zoomable photo view or its
 * long-image view. A centered progress bar shows while the image loads. The inflated view itself
 * serves as the page key, which isViewFromObject compares and destroyItem removes. Taps and long
 * presses on the photo view go to one optional listener set through setOnLongClickListener; while
 * it is unset, both are ignored.
 */
package unnamed

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import com.app.lib_common.utils.GlideEngine
import com.brivilor.living.jm.R
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.photoview.PhotoView
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

class ImageViewPagerAdapter(val context: Context, val imageList: ArrayList<String>) : PagerAdapter() {

    private var mOnClickListener: IOnClickListener? = null

    private var mCacheViewArray: SparseArray<View> = SparseArray(imageList.size)

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This holds because instantiateItem returns the inflated page view as its key object.
        return view == obj
    }

    override fun getCount(): Int {
        return imageList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image_preview, container, false)
        view.tag = position
        val ivImage = view.findViewById<PhotoView>(R.id.photo_view)
        val ivLongImage = view.findViewById<SubsamplingScaleImageView>(R.id.long_photo_view)
        val progressCenter = view.findViewById<ProgressBar>(R.id.progressCenter)
        val imageEngine = GlideEngine.createGlideEngine()
        val url = imageList[position]
        // The callback toggles this page's own progress bar, so each page shows loading
        // independently.
        imageEngine.loadImage(context, url, ivImage, ivLongImage, object : OnImageCompleteCallback {
            override fun onShowLoading() {
                progressCenter.visibility = View.VISIBLE
            }

            override fun onHideLoading() {
                progressCenter.visibility = View.GONE
            }
        })
        ivImage.setOnClickListener { mOnClickListener?.clickListener() }
        ivImage.setOnLongClickListener {
            mOnClickListener?.longClickListener(position)
            // Returning true consumes the long press so it is not also delivered as a click.
            return@setOnLongClickListener true
        }
        // The pager expects instantiateItem to attach the page to the container itself;
        // destroyItem undoes this with removeView.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * 图片点击和长按监听器
     */
    fun setOnLongClickListener(listener: IOnClickListener) {
        mOnClickListener = listener
    }

    interface IOnClickListener {
        /** 点击 */
        fun clickListener()

        /** 长按 */
        fun longClickListener(position: Int)
    }
}
