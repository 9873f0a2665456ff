// Stand-in for constraintlayout-core's Interpolator and Transition: the code calls `Transition.b`, one of
// the easing lambdas that the served Transition keeps private, so both are stood in here. Which easing
// `b` is is not known; this one is linear.
package androidx.constraintlayout.core.state

fun interface Interpolator {
    fun getInterpolation(v: Float): Float
}

class Transition {
    companion object {
        @JvmStatic
        fun b(v: Float): Float = v
    }
}
