/*
 * Sizes a RecyclerView with a GridLayoutManager to all of its rows when expanded, or to a chosen
 * number of rows when collapsed, and hides it when that number is -1. onMeasure measures the first
 * attached child of each row, sums the row heights, then picks the height from mIsExpand and
 * mDefaultRow. setExpand and setmDefaultRow change that state and request layout. setVisibility
 * turns GONE into INVISIBLE, so a hidden view keeps its place in its parent's layout.
 */
package com.velnerel.timebus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CollaspRecycleView extends RecyclerView {

    boolean mIsExpand = false;

    int itemHeight;
    int totalHeight;
    int mDefaultRow = 1;
    int columns = 0;
    public CollaspRecycleView(Context context) {
        super(context);
    }

    public CollaspRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollaspRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public int getItemHeight() {
        return itemHeight;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);

        Adapter adapter = getAdapter();
        if(adapter == null){
            return;
        }
        int count = adapter.getItemCount();
        if(count<=0){
            return;
        }
        LayoutManager layoutManager = null;

        layoutManager = (GridLayoutManager)getLayoutManager();

        //measure the first item of each row
        View itemView = null;

        // The span count is the step between row starts. With 3 spans and 7 items, the children at
        // 0, 3 and 6 are measured, giving three rows.
        columns = ((GridLayoutManager) layoutManager).getSpanCount();
        totalHeight = 0;
        for(int i=0;i<count;i+=columns){
            // Indexes past the attached children give null and are skipped, so rows that are not
            // attached add nothing to totalHeight.
            itemView=((GridLayoutManager)layoutManager).getChildAt(i);
            if(itemView!=null){
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                itemView.measure(childWidthSpec,childHeightSpec);
                itemHeight = itemView.getMeasuredHeight();
                // Row heights are summed into the field, which is reset before the loop.
                totalHeight+=itemHeight;
            }
        }

        int height=0;

        if (mIsExpand) {
            height=totalHeight;
        }else{
            //自由定义展开，缩回大小
            if(mDefaultRow==1){
                // One collapsed row uses itemHeight, which is the height of the last row measured,
                // not the first.
                height=itemHeight;
                // Visibility is set during measuring, so changing the row count back from -1 shows
                // the view again.
                setVisibility(VISIBLE);
            }else if(mDefaultRow==-1){
                height=0;
                setMeasuredDimension(width, height);
                // Because of the override below, GONE arrives as INVISIBLE, so the view keeps its
                // place with zero height.
                setVisibility(GONE);
                return;
            }else{
                setVisibility(VISIBLE);
                int paddingTop = getPaddingTop();
                int paddingBottom = getPaddingBottom();
                // Rows times itemHeight, plus top and bottom padding if there is top padding,
                // otherwise bottom padding.
                if(paddingTop>0) {
                    height = mDefaultRow * itemHeight;
                    height+= paddingTop + paddingBottom;
                    setMeasuredDimension(width, height);
                    return;
                }
                if(paddingBottom>0){
                    height = mDefaultRow*itemHeight+paddingBottom;
                    setMeasuredDimension(width, height);
                    return;
                }
                if(paddingTop>0&&paddingBottom>0) {
                    height = mDefaultRow * itemHeight + paddingBottom+paddingTop;
                    setMeasuredDimension(width, height);
                    return;
                }
                height = mDefaultRow * itemHeight;
            }
        }

        setMeasuredDimension(width, height);

    }

    /**
     * 设置是否为是展开模式
     */
    public synchronized void setExpand(boolean expand) {
        mIsExpand = expand;
        requestLayout();
    }

    /**
     * 设置初始默认行数，折叠模式会显示这些行，展开模式无效
     *
     */
    public synchronized void setmDefaultRow(int mDefaultRow) {
        this.mDefaultRow = mDefaultRow;
        requestLayout();
    }


    @Override
    public void setVisibility(int visibility) {
        // Every GONE request, whether from this class or from outside, becomes INVISIBLE.
        visibility = visibility == GONE ? INVISIBLE : visibility;
        super.setVisibility(visibility);
    }


}
