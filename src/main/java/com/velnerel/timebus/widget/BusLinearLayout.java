/*
 * Lays bus item views out in a row by turning each bus's dis_stat into an x position and reaching
 * it with a left margin. initBus inflates one item_real_bus_scroll view per BusesRes and measures
 * it. It sets that view's left margin from the right edge of the bus added before it, so the gaps
 * depend on the list order. Each call appends to any children already present.
 */
package com.velnerel.timebus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velnerel.timebus.R;
import com.velnerel.timebus.data.net.response.rtbus.BusesRes;

import java.util.ArrayList;
import java.util.List;

public class BusLinearLayout  extends LinearLayout {
    private Bitmap mBitmapLine;
    List<BusesRes> mBusesRes = new ArrayList<>();
    /**
     * Stations per row; a dis_stat above it wraps to dis_stat modulo 8.
     */
    private int columms = 8;
    private int mItemWidth;
    private int mStartOffsetDp = 5;
    public BusLinearLayout(Context context) {
        super(context);
    }

    public BusLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBitmapLine = BitmapFactory.decodeResource(getResources(), R.drawable.bus_line);
    }

    /**
     * dp 转 px
     */
    private float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    //receiver update data
    public void initBus(List<BusesRes> busesResList) {
        // Right edge of the bus added last; each bus's left margin is counted from it.
        int lastRight = 0;

        try {
            for (int i = 0; i < busesResList.size(); i++) {
                View itemView = inflate(getContext(), R.layout.item_real_bus_scroll, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Integer disStat = busesResList.get(i).getDis_stat();
                int row = disStat / (columms);
                int column = disStat % (columms);
                int busX;
                // 50 is added in raw pixels per station, and only the start offset is converted
                // from dp. At density 2, dis_stat 3 gives 150 + 10 = 160, and dis_stat 10 wraps to
                // column 2, giving 110.
                if (disStat >= 0 && disStat <= columms) {
                    busX = (int) (disStat * 50 + dp2px(mStartOffsetDp));
                } else {
                    busX = (int) (column * 50 + dp2px(mStartOffsetDp));
                }
                // busX is the bus's x from the layout's left padding, reached through the left margin.
                itemView.measure(0, 0);
                // Example: a first bus at 110 with a measured width of 40 leaves lastRight at 150,
                // so a next bus at 160 gets a margin of 10.
                lp.leftMargin = busX - lastRight;
                lastRight = busX + itemView.getMeasuredWidth();
                addView(itemView, lp);
            }
        requestLayout();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
