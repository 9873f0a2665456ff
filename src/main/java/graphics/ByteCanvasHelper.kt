/*
 * Serves as an analytics listener event that only checks its listener's type, and as an extractor
 * factory. The companion holds small static helpers: a non-null check that throws, a function call
 * on a byte read as unsigned, a canvas restore, and appending an exception message.
 */
package graphics

import android.graphics.Canvas
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.util.ListenerSet

class ByteCanvasHelper(eventTime: AnalyticsListener.EventTime?, code: Int) : ListenerSet.Event, ExtractorsFactory {

  /**
   * This only casts, so a listener that is not an AnalyticsListener throws ClassCastException.
   */
  override fun invoke(listener: Any?) {
    (listener as AnalyticsListener).javaClass
  }

  /**
   * Each call builds a new one-element array with a new DefaultInitializer.
   */
  override fun createExtractors(): Array<Extractor> = arrayOf(DefaultInitializer())

  companion object {

    @JvmStatic
    fun assertNull(value: Any?) {
      if (value != null) {
        // Any non-null value throws, so a normal return means the value was null.
        throw ClassCastException()
      }
    }
    @JvmStatic
    fun invokeOnUByte(bytes: ByteArray, index: Int, function: (UByte) -> Any?): Any? {
      // Example: byte -1 is passed as UByte 255. An index outside the array throws
      // ArrayIndexOutOfBoundsException.
      return function(bytes[index].toUByte())
    }
    // The first and last arguments are inline markers and have no effect.
    @JvmStatic
    fun restoreCanvasCount(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
      canvas.restoreToCount(saveCount)
    }
    @JvmStatic
    fun appendExceptionMessage(exception: Exception, builder: StringBuilder): String {
      // A null message is appended as "null".
      builder.append(exception.message)
      return builder.toString()
    }
  }
}
