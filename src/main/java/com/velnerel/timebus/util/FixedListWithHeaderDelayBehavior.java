/*
 * AppBarLayout behavior that, after the default handling of each nested pre-scroll and scroll,
 * asks FixedListWithHeaderDelay whether a fling has driven the app bar to its limit and, if so,
 * stops it.
 */
package com.velnerel.timebus.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixedListWithHeaderDelayBehavior extends AppBarLayout.Behavior {

    public FixedListWithHeaderDelayBehavior() {
    }

    /**
     * The (Context, AttributeSet) constructor lets CoordinatorLayout create this behavior when a
     * layout names it.
     */
    public FixedListWithHeaderDelayBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Super runs first so the offset read by fixed already includes this scroll.
        super.onNestedPreScroll(coordinatorLayout,child, target, dx,dy,consumed,type);
        FixedListWithHeaderDelay.fixed(this,dy,child,target,type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        FixedListWithHeaderDelay.fixed(this,dyConsumed,child,target,type);
    }

}
