package graphics

import analytics.EventObserver
import android.graphics.Canvas
import initialization.Initializer
import initialization.InitializerFactory
import mediautil.ListenerGroup

class ByteCanvasHelper(eventInfo: EventObserver.EventInfo?, code: Int) : ListenerGroup.Event, InitializerFactory {

  /**
   * This only casts, so a listener that is not an EventObserver throws ClassCastException.
   */
  override fun invoke(listener: Any?) {
    (listener as EventObserver).javaClass
  }

  override fun getInitializers(): Array<Initializer> = arrayOf(DefaultInitializer())

  companion object {

    @JvmStatic
    fun assertNull(value: Any?) {
      if (value != null) {
        throw ClassCastException()
      }
    }
    @JvmStatic
    fun invokeOnUByte(bytes: ByteArray, index: Int, function: (UByte) -> Any?): Any? {
      return function(bytes[index].toUByte())
    }
    // The first and last arguments are inline markers and have no effect.
    @JvmStatic
    fun restoreCanvasCount(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
      // Pops every save above saveCount in one call.
      canvas.restoreToCount(saveCount)
    }
    @JvmStatic
    fun appendExceptionMessage(exception: Exception, builder: StringBuilder): String {
      builder.append(exception.message)
      return builder.toString()
    }
  }
}
