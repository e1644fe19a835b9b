/*
 * An image view that scrolls a resource image upward without end. The image is decoded once and
 * stacked on top of a copy of itself. A matrix scales it to the view's content width, and a
 * repeating Runnable shifts it up by a fixed step. Once a whole image height has scrolled past,
 * the offset jumps back, which cannot be seen because both halves are the same. Size changes
 * rebuild the matrix and restart the loop. Detaching stops the loop and frees the bitmap, and
 * attaching again rebuilds both.
 */
package com.brivilor.living.jm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivilor.living.jm.R;

public class ScrollerImageView extends AppCompatImageView {

    private final String TAG = "ScrollerImageView";
    private Bitmap mBitmap;
    private Boolean autoScroller;
    /**
     * Delay in milliseconds between ticks passed to postDelayed. With distance at 1, the image
     * moves about one pixel every 5 ms.
     */
    private long refreshSpeed = 5;//刷新频率
    private float distance = 1;//每次移动的距离
    private float scale = 1;
    private double scrollerY = 0;//移动的距离，如果大于等于一张图片，就回到初始化位置
    private double onePictureHeight = 0;//一张图片的高度
    /**
     * -1 means no image attribute was given, and onAttachedToWindow then skips the reload.
     */
    private int mImageId = -1;//图片资源

    public ScrollerImageView(Context context) {
        this(context, null);
    }

    public ScrollerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerImageView(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeArray(context, attrs);
    }

    /**
     * 初始化自定义View的属性
     */
    private void initTypeArray(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollerImageView);
        mImageId = a.getResourceId(R.styleable.ScrollerImageView_scrollImage, -1);//图片资源
        autoScroller = a.getBoolean(R.styleable.ScrollerImageView_autoScroll, false);//是否自动滚动
        loadBitmap();
        a.recycle();
    }

    /**
     * The source bitmap is recycled after it is drawn into the doubled copy, so afterwards only
     * mBitmap holds pixels.
     */
    private void loadBitmap() {
        Bitmap src = BitmapFactory.decodeResource(getResources(), mImageId);
        if (src == null) {
            return;
        }
        mBitmap = addBitmap(src, src);
        src.recycle();
    }

    /**
     * 将两个图合成一个
     */
    private Bitmap addBitmap(Bitmap first, Bitmap second) {
        // The result is first's height plus second's height. For example, two 1080x2000 images
        // give a 1080x4000 bitmap, with the copy drawn from y=2000.
        int width = Math.max(first.getWidth(), second.getWidth());
        int height = first.getHeight() + second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * 计算变化矩阵
     */
    private void updateCropMatrix() {

        if (mBitmap == null) {
            return;
        }

        setImageBitmap(mBitmap);
        setScaleType(ImageView.ScaleType.MATRIX);

        Matrix m = new Matrix();
        // The scale comes only from width, so the height is scaled by the same factor and is not
        // fitted to the view. Example: content width 540 and a 1080x4000 doubled bitmap give sf
        // 0.5 and onePictureHeight 4000*0.5/2 = 1000.
        int width = getWidth() - (getPaddingLeft() + getPaddingRight());

        int sWidth = width;

        int rw = mBitmap.getWidth();
        int rh = mBitmap.getHeight();
        float sf;

        /*因为图片的宽高比与容器的宽高不一定相同，所以按容器宽度求得图片的缩放比例*/
        sf = ((float) sWidth) / (float) rw;
        scale = sf;

        onePictureHeight = rh * sf / 2f;//图片是两张同样的图片拼接的，所以除以二
        m.setScale(sf, sf);
        setImageMatrix(m);
    }

    /**
     * 开始滚动矩阵
     */
    private void startScroller() {
        // Removing first keeps a single posting chain, so repeated calls from onSizeChanged do not
        // stack loops.
        removeCallbacks(scrollerRunnable);//解决多次调用，出现循环变多，加快速度
        postDelayed(scrollerRunnable, refreshSpeed);
    }

    /**
     * 停止滚动矩阵
     */
    private void stopScroller() {
        removeCallbacks(scrollerRunnable);
    }

    private Runnable scrollerRunnable = new Runnable() {
        @Override
        public void run() {
            Matrix matrix = getImageMatrix();
            // Example with onePictureHeight 1000 and distance 1: after 1000 upward steps, the
            // matrix moves down by 1000 and the count resets, putting the identical copy in the
            // first copy's place.
            if (scrollerY >= onePictureHeight) {//大于1张图片就从头开始移动，初始位置多了半张图片可以多余不要
                matrix.postTranslate(0, (float) onePictureHeight);
                scrollerY = 0;
            } else {
                matrix.postTranslate(0, -distance);
                scrollerY += distance;
            }
            setImageMatrix(matrix);
            invalidate();
            // Posting itself again keeps the loop running until removeCallbacks is called in
            // stopScroller.
            getHandler().postDelayed(this, refreshSpeed);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the bitmap released in onDetachedFromWindow when the view is attached again.
        if (mBitmap == null && mImageId != -1) {
            loadBitmap();
            scrollerY = 0;
            updateCropMatrix();
            if (autoScroller) startScroller();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loop must stop before the bitmap is recycled, so no tick draws a freed bitmap.
        stopScroller();
        // After detach mBitmap is null until the view is attached again.
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scale depends on the view's width, so the matrix is recomputed whenever the size
        // changes. Scrolling restarts here because width is 0 before the first layout.
        updateCropMatrix();
        if (autoScroller) startScroller();
    }

}
