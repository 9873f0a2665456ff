/*
 * Ends a fling's nested scroll on target when the app bar is already at the limit it is moving
 * toward: offset 0 with dy < 0, or offset −totalScrollRange with dy > 0.
 */
package com.velnerel.timebus.util;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixedListWithHeaderDelay {



    public static void fixed(AppBarLayout.Behavior behavior, int dy, AppBarLayout appBarLayout, View target, int type)  {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currentOffset = behavior.getTopAndBottomOffset();
            if (dy < 0 && currentOffset == 0 || dy > 0 && currentOffset == -appBarLayout.getTotalScrollRange())
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
        }
    }

}
