/*
 * Sizes a RecyclerView with a LinearLayoutManager to either all of its items or a set number of
 * rows. onMeasure measures each attached child to find the item height. It then sets the height to
 * item height times item count when expanded, or to mDefaultRow rows when collapsed. setExpand and
 * setmDefaultRow change that state and request layout so onMeasure runs again. Every item is
 * treated as having the last measured child's height.
 */
package com.velnerel.timebus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*提供功能：
 * 1: this view define expand 设置展开状态
 * 2: this view howMuch item to show
 *
 * setExpand(true)/setExpand(false)
 * setmDefaultRow(i)
 *
 * */
public class CollaspLineRecyclerView extends RecyclerView {

    boolean mIsExpand = false;

    int itemHeight;
    int totalHeight;
    int itemWidth;
    int mDefaultRow = 2;
    int columns;

    public CollaspLineRecyclerView(Context context) {
        super(context);
    }

    public CollaspLineRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollaspLineRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is the spec size whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);

         // With no adapter or no items, the size measured by super stays as it is.
         Adapter adapter = getAdapter();
        if(adapter == null){
            return;
        }
        int count = adapter.getItemCount();
        if(count<=0){
            return;
        }
        LayoutManager layoutManager = null;
            // The cast throws ClassCastException if a different layout manager is set.
            layoutManager = (LinearLayoutManager) getLayoutManager();

        View itemView = null;
        for(int i=0;i<count;i++){

                // Only attached children are found here, and an index past them gives null and is
                // skipped. If none is attached, itemHeight and totalHeight keep their values from
                // an earlier pass.
                itemView=((LinearLayoutManager) layoutManager).getChildAt(i);
            if(itemView!=null){
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                itemView.measure(childWidthSpec,childHeightSpec);
                itemHeight = itemView.getMeasuredHeight();
                // Example: 5 items of 48 px give 240.
                totalHeight=itemHeight*count;
            }
        }

        int height;

        if (mIsExpand) {
            height=totalHeight;
        }else{
            //自由定义展开，缩回大小
            if(mDefaultRow==1){
                height=itemHeight;
            }else{
                int paddingTop = getPaddingTop();
                int paddingBottom = getPaddingBottom();
                // Collapsed rows times itemHeight, plus top and bottom padding if there is top
                // padding, otherwise bottom padding. Two 48 px rows with 8 px top padding give 104.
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
                // With no padding, 3 rows of 48 px give 144.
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
}
