/*
 * Measures a RecyclerView against an almost unbounded width so it can take all the width its
 * content needs.
 */
package com.velnerel.timebus.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class WrapWidthRecyclerView extends RecyclerView {

    public WrapWidthRecyclerView(Context context) {
        this(context, null);
    }

    public WrapWidthRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapWidthRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The given width spec is discarded. Shifting by 2 keeps the size below the MeasureSpec
        // mode bits.
        widthSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
