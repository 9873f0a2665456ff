/*
 * Draws a strip of bus icons, one bitmap for each entry in the bus list, placed by that entry's
 * position counted in steps of the line bitmap's width. Building the view calls the member
 * function that shares the class name. That function reads the offsetX attribute, decodes the bus
 * and line bitmaps, and sets up the paint and scroller. These values set the view's height in
 * onMeasure and place each icon in onDraw. setBusesRes swaps in a new list and asks for a redraw,
 * and smoothScroll starts a short Scroller run from the current horizontal scroll.
 */
package com.velnerel.timebus.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Scroller
import com.velnerel.timebus.R
import com.velnerel.timebus.data.net.response.rtbus.BusesRes

/**
 * 功能：自定义View
 */
class AmapBusView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * Its width is the horizontal step for one position, so a bus at position n is drawn n of
     * these widths from the left edge.
     */
    private var mBitmapLine: Bitmap? = null
    private var offsetX: Int = 0 //初始化偏移位置距离左侧间距 通过自定义属性获得
    private var mBitmap: Bitmap? = null //公交车图片
    private var mImageView: ImageView? = null
    var mBusesRes: List<BusesRes>? = null
    private var mCurrentStationIndex: Int = 0 //当前车的位置索引
    var mPaint: Paint? = null
    var mScroller: Scroller? = null
    var animator: ValueAnimator? = null
    /**
     * Positions from 0 to this value take the direct branch in onDraw, and larger or negative ones
     * take the divided form.
     */
    private val columms = 8
    private var mItemWidth: Int = 0
    private var mItemHeight: Int = 0
    private var mDestX: Int = 0

    init {
        // Members of the class take priority over the constructor here, so this calls the member
        // function below rather than building a new view; it runs after the property initializers
        // above, so the values init assigns are not reset.
        AmapBusView(context!!, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?) {//获得自己的属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyBusView)
        offsetX =
            typedArray.getDimensionPixelOffset(R.styleable.MyBusView_offsetX, 0)
        typedArray.recycle()//回收资源
        //加载图片
        mBitmap = BitmapFactory.decodeResource(resources, R.drawable.bus_green)
        mBitmapLine = BitmapFactory.decodeResource(resources, R.drawable.bus_line)

        // If decoding fails the bitmap is null, mItemHeight stays 0, and the view measures to its
        // padding alone.
        mBitmap?.apply {
            mItemHeight = this.height
        }
        mBitmapLine?.apply {
            mItemWidth = this.width
        }

        mPaint = Paint()
        mPaint!!.isAntiAlias = true
        mPaint!!.style = Paint.Style.FILL//设置填充样式
        mPaint!!.isDither = true// 设置抖动，让高质量的图像显示在低分辨率的屏幕上
        //模拟平滑移动
        mScroller = Scroller(context)
    }

    /**
     * Converts dp to pixels with the display density, so 8 dp at density 2.0 gives 16.0.
     */
    private fun dp2px(dpValue: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue.toFloat(),
            resources.displayMetrics
        )
    }

    /**
     * Ordinary member methods, not constructors; each overload fills in a null attribute set or
     * zero style and ends in the three-argument one, which runs init. The constructors (also the
     * layout inflater's two-argument one) call the three-argument one.
     */
    fun AmapBusView(context: Context) {
        this.AmapBusView(context, null)
    }

    fun AmapBusView(context: Context, attrs: AttributeSet?) {
        this.AmapBusView(context, attrs, 0)
    }

    fun AmapBusView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        init(context, attrs)
    }


    override fun onDraw(canvas: Canvas) {
        val itemWidth = width/columms
        if (mBusesRes != null) {
            if (mBusesRes!!.size != 0) { //有公交车需要绘制
                //循环画出每一个距离下每个位置的公交车
                if (mBusesRes!!.size > 0) { //有公交车
                    for (i in mBusesRes!!.indices) {
                        //计算离头部站点的距离
                        val busesRes = mBusesRes!![i]
                        // A null position throws here, and entries after it are not drawn.
                        val awayCount: Int = busesRes.position!!
                        // The canvas is in this view's own coordinates, so the buses start at y 0.
                        val busTop = 0
                        var busLeft = 0
                        val mBitmap = if(awayCount in 0..columms){
                            busLeft = awayCount*mItemWidth
                            mBitmap!!
                        }else {
                            // Gives the same result as the direct branch: for position 10 and a
                            // step of 40, 7*(1*40) + (10%7)*40 = 280 + 120 = 400 = 10*40.
                            busLeft = (columms-1)*((awayCount/(columms-1))*mItemWidth) + (awayCount%(columms-1))*mItemWidth
                            mBitmap!!
                        }
                        canvas.drawBitmap(mBitmap, busLeft.toFloat(), busTop.toFloat(), mPaint)

                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // The height comes from the bus bitmap, not the height spec; the width takes the spec size
        // whatever its mode.
        val measuredHeight = mItemHeight + paddingBottom + paddingTop

        //设置自己的宽高
        setMeasuredDimension(widthSize, measuredHeight)
    }

    /**
     * Locks on this view, so two callers cannot interleave the swap of the list and the redraw
     * request.
     */
    @Synchronized
    fun setBusesRes(busesRes: List<BusesRes>?) {
        //使用同步，同步的代码不应该太复杂
        mBusesRes = busesRes
        invalidate()
    }

    fun smoothScroll(destX: Int) {
        // destX is passed as the distance to move, so the scroller runs from the current scrollX
        // by destX pixels over 300 ms.
        mScroller!!.startScroll(scrollX, 0, destX, 0, 300)
        invalidate()
    }

}
