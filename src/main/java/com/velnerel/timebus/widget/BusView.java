/*
 * Draws one green bus bitmap per BusesRes on a single row, at an x equal to dis_stat times the
 * width of the bus line bitmap, so each station step is one line-segment width. setBusesRes stores
 * the list and invalidates, which leads to onDraw. onMeasure takes the full given width and makes
 * the view as tall as the bus bitmap plus vertical padding.
 */
package com.velnerel.timebus.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.velnerel.timebus.R;
import com.velnerel.timebus.data.net.response.rtbus.BusesRes;

import java.util.List;

public class BusView extends View {
    Paint mPaint;
    private Bitmap mBitmap;
    private ImageView mImageView;
    private Bitmap mBitmapLine;
    private int mItemWidth, mItemHeight;
    private int mCurrentStationIndex;
    ValueAnimator animator;
    Scroller mScroller;
    int width = 0;
    List<BusesRes> mBusesRes;
    private int columms = 8;
    private int offsetX;
    private int mDestX;

    public BusView(Context context) {
        this(context, null);
    }

    public BusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads offsetX from the MyBusView styleable in pixels, with 0 as the default; the array
        // is recycled once read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyBusView);
        if (ta != null) {
            offsetX = ta.getDimensionPixelOffset(R.styleable.MyBusView_offsetX, 0);
            ta.recycle();
        }
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bus_green);
        mBitmapLine = BitmapFactory.decodeResource(getResources(), R.drawable.bus_line);
        if (null != mBitmap) {
            mItemHeight = mBitmap.getHeight();
        }
        // The sizes stay 0 when a bitmap does not decode. A zero line width puts every bus at x 0,
        // and a zero bus height leaves only the padding as the view's height.
        if (null != mBitmapLine) {
            mItemWidth = mBitmapLine.getWidth();
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setDither(true);

        mScroller = new Scroller(context);
    }

    /**
     * dp 转 px
     */
    private float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        int columnWidth = (getWidth() / columms);
        // A null or empty list draws nothing.
        if (mBusesRes != null && mBusesRes.size() != 0 && mBusesRes.size() > 0) {
            for (int i = 0; i < mBusesRes.size(); i++) {
                Integer disStat = mBusesRes.get(i).getDis_stat();
                int row = disStat / (columms - 1);
                int column = disStat % (columms - 1);
                // Both branches give left = dis_stat * mItemWidth. For 10: row = 1, column = 3, so 3w + 7
                // * 1 * w = 10w.
                int left, top;
                // The canvas is in this view's own coordinates, so the row of buses starts at y 0.
                top = 0;
                // Example: dis_stat 5 with a 60 px line bitmap draws at x 300.
                if (disStat >= 0 && disStat <= columms) {
                    left = disStat * mItemWidth;
                    //draw one station first
                    canvas.drawBitmap(mBitmap, left, top, mPaint);
                } else {
                    //bus turn back
                    left = column * mItemWidth + ((columms - 1) * (row * mItemWidth));
                    canvas.drawBitmap(mBitmap, left, top, mPaint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is the spec size whatever its mode, and it replaces the size super just set.
        setMeasuredDimension(width, mItemHeight + getPaddingBottom() + getPaddingTop());
    }

    /**
     * The list is kept by reference, so later changes to it show on the next draw. invalidate
     * needs the UI thread, so call this there.
     */
    public synchronized void setBusesRes(List<BusesRes> busesRes) {
        mBusesRes =busesRes;
        invalidate();
    }

    /**
     * Starts the Scroller on a 300 ms move of dx from the current scroll x and invalidates; only x
     * changes.
     */
    public void smoothScroll(int dx) {
        mScroller.startScroll(getScrollX(), 0, dx, 0, 300);
        invalidate();
    }
}
