/*
 * Holds bus icon views in a FrameLayout. The three-argument constructor inflates one ImageView
 * from item_bus_container and reads the width of the bus line bitmap. initData adds that view with
 * dis_stat as the child index, and setmCurrentStationIndex only stores a station index.
 */
package com.velnerel.timebus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnerel.timebus.R;
import com.velnerel.timebus.data.net.response.rtbus.BusesRes;

import java.util.List;

public class ContainerFrameLayout extends FrameLayout {
    private int mItemWidth;
    private Bitmap mBitmap;
    private ImageView mImageView;
    private int mCurrentStationIndex;
    private int columms = 8;


    public ContainerFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a null root, inflate returns the layout's root view, so that root must be an
        // ImageView or the cast throws ClassCastException.
        mImageView = (ImageView) inflate(context, R.layout.item_bus_container, null);
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bus_line);
        if (null != mBitmap) {
            // mItemWidth stays 0 if the bitmap does not decode.
            mItemWidth = mBitmap.getWidth();
        }
    }

    private void initData(List<BusesRes> busesResList) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < busesResList.size(); i++) {
            BusesRes busesRes = busesResList.get(i);
            busesRes.getDis_stat().intValue();

            // dis_stat is used as a position among the children, not a pixel offset. A negative
            // index appends, and an index above the current child count throws
            // IndexOutOfBoundsException.
            addView(mImageView, busesRes.getDis_stat(), lp);
        }
    }

    public void setmCurrentStationIndex(int mCurrentStationIndex) {
        this.mCurrentStationIndex = mCurrentStationIndex;
    }

}
