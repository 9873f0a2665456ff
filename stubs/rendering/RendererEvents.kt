// Stand-in for ExoPlayer's renderer event listener and its EventDispatcher (ExoPlayer is not served),
// under the names the code uses.
package rendering

fun interface RendererEvents {
    fun onError(error: Exception?)

    class Dispatcher(@JvmField val listener: RendererEvents)
}
