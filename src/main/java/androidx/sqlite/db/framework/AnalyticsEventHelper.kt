/*
 * Couples a ListenerSet event, whose invoke only casts the listener to AnalyticsListener, with
 * standalone static helpers; the helpers share no state and need no call order, each working on
 * its arguments alone.
 */
package androidx.sqlite.db.framework

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import java.io.File
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject

class AnalyticsEventHelper(code: Int, eventTime: AnalyticsListener.EventTime?, flag: Boolean) : ListenerSet.Event {
  override fun invoke(listener: Any?) {
    (listener as AnalyticsListener).javaClass
  }
  companion object {
    @JvmStatic
    inline fun fileExists(path: String): Boolean = File(path).exists()
    /**
     * UInt addition wraps modulo 2^32 and a negative increment becomes a large unsigned value, so
     * 5u plus -1 gives 4u and 4294967295u plus 1 gives 0u.
     */
    @JvmStatic
    inline fun addToUInt(value: UInt, increment: Int): UInt = value + increment.toUInt()
    @JvmStatic
    inline fun checkedIterator(sequence: Sequence<*>?, sequenceName: String?, noinline function: Function1<*, *>?, functionName: String?): Iterator<*> {
      // Both checks run before iteration and report the given names.
      Intrinsics.checkNotNullParameter(sequence, sequenceName)
      Intrinsics.checkNotNullParameter(function, functionName)
      return sequence!!.iterator()
    }
    @JvmStatic
    inline fun textWithNumber(capacity: Int, text: String?, number: Int): String = StringBuilder(capacity).append(text).append(number).toString()
    /**
     * The default string is parsed before the lookup, so a non-numeric one throws
     * NumberFormatException even when the key holds a number.
     */
    @JvmStatic
    inline fun optInt(defaultValue: String, json: JSONObject, key: String?): Int = json.optInt(key, defaultValue.toInt())
    @JvmStatic
    fun reportUiError(code: Int, message: String?, detail: String?, listener: IUiListener) = listener.onError(UiError(code, message, detail))
    @JvmStatic
    fun appendSuffix(text: String, suffix: String?): StringBuilder = StringBuilder(text).append(suffix)
  }
}
