// Stand-in for ExoPlayer's Timeline (ExoPlayer is not served): Window and Period with their creators,
// RemotableTimeline a timeline of given windows, periods and shuffled indices, EMPTY the empty timeline;
// two private helpers go by the short names the code uses: r the Bundle key of a field, a the list a
// binder carries. The binder that carries bundles between processes is not reproduced, so `a` gives an
// empty list.
package com.google.android.exoplayer2

import android.os.IBinder

abstract class Timeline : Bundleable {
    class Window : Bundleable {
        companion object {
            @JvmField
            val CREATOR = Bundleable.Creator { Window() }
        }
    }

    class Period : Bundleable {
        companion object {
            @JvmField
            val CREATOR = Bundleable.Creator { Period() }
        }
    }

    class RemotableTimeline(@JvmField val windows: List<*>, @JvmField val periods: List<*>, @JvmField val shuffledIndices: IntArray) : Timeline()

    companion object {
        @JvmField
        val EMPTY: Timeline = RemotableTimeline(emptyList<Bundleable>(), emptyList<Bundleable>(), IntArray(0))

        @JvmStatic
        fun a(creator: Bundleable.Creator, binder: IBinder?): List<Bundleable> = emptyList()

        @JvmStatic
        fun r(field: Int): String = Integer.toString(field, Character.MAX_RADIX)
    }
}
