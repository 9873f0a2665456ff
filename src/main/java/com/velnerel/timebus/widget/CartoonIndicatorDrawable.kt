/*
 * Returns one fixed opaque color, 0xFFFF5E8A, from both the dark-color and light-color overrides
 * of its base class.
 */
package com.velnerel.timebus.widget

import android.content.Context
import k.a_2

class CartoonIndicatorDrawable(context: Context) : a_2(context) {

    override fun getDarkColor(): Int {
        return 0xFFFF5E8A.toInt()
    }

    override fun getLightColor(): Int {
        return 0xFFFF5E8A.toInt()
    }
}
