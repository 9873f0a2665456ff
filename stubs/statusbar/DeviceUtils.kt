// Stand-in for the maker's device helper (outside code, not served): no device here has the tall
// status bar some tablets report.
package statusbar

object DeviceUtils {
    @JvmStatic
    fun hasLargeStatusBar(): Boolean = false
}
