// Stand-in for androidx.fragment's strict mode (fragment 1.4+; the build has 1.3.6, which lacks it, and
// `a`, the step of handlePolicyViolation that hands a violation to the policy's listener, is a synthetic
// name no release declares).
package androidx.fragment.app.strictmode

object FragmentStrictMode {
    class Policy(@JvmField val listener: OnViolationListener)

    fun interface OnViolationListener {
        fun onViolation(violation: Violation)
    }

    @JvmStatic
    fun a(policy: Policy?, violation: Violation?) = policy!!.listener.onViolation(violation!!)
}

abstract class Violation : RuntimeException()
