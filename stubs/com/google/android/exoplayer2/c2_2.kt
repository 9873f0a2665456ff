// Stand-in for ExoPlayer's Timeline (ExoPlayer is not served), under the short names the code uses:
// d_2 and b_2 a window and a period with their creators, c_2 a timeline of given windows, periods and
// shuffled indices, n the empty timeline, r the Bundle key of a field, a the list a binder carries.
// The binder that carries bundles between processes is not reproduced, so `a` gives an empty list.
package com.google.android.exoplayer2

import android.os.IBinder

abstract class c2_2 : h_2 {
    class d_2 : h_2 {
        companion object {
            @JvmField
            val H = h_2.a_2 { d_2() }
        }
    }

    class b_2 : h_2 {
        companion object {
            @JvmField
            val u = h_2.a_2 { b_2() }
        }
    }

    class c_2(@JvmField val windows: List<*>, @JvmField val periods: List<*>, @JvmField val shuffledIndices: IntArray) : c2_2()

    companion object {
        @JvmField
        val n: c2_2 = c_2(emptyList<h_2>(), emptyList<h_2>(), IntArray(0))

        @JvmStatic
        fun a(creator: h_2.a_2, binder: IBinder?): List<h_2> = emptyList()

        @JvmStatic
        fun r(field: Int): String = Integer.toString(field, Character.MAX_RADIX)
    }
}
