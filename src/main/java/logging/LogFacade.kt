/*
 * Fans log calls out to a replaceable array of trees. Callers log through broadcaster, which
 * forwards each call to every tree in trees, in array order. Because trees is volatile and read
 * once per loop, an array swapped in while another thread logs takes effect only from that
 * thread's next call. Each tree holds its own per-thread tag.
 */
package logging

object LogFacade {

  abstract class LogTree {
    @JvmField
    val tag = ThreadLocal<String>()
    abstract fun verbose(message: String?, vararg args: Any)
    abstract fun debug(message: String?, vararg args: Any)
    abstract fun warn(throwable: Throwable?)
    abstract fun info(message: String?, vararg args: Any)
    abstract fun error(throwable: Throwable?)
    abstract fun error(message: String?, vararg args: Any)
    abstract fun fatal(throwable: Throwable?, message: String?, vararg args: Any)
  }

  @JvmField
  @Volatile
  var trees: Array<LogTree> = arrayOf()

  @JvmField
  val broadcaster = Broadcaster()

  // Forwards every call to all registered trees.
  class Broadcaster : LogTree() {

    override fun verbose(message: String?, vararg args: Any) {
      // As in every method here, an exception from one tree ends the loop, so later trees miss the
      // call.
      for (tree in trees) {
        // The spread copies args into a new array for each tree.
        tree.verbose(message, *args)
      }
    }

    override fun debug(message: String?, vararg args: Any) {
      for (tree in trees) {
        tree.debug(message, *args)
      }
    }

    override fun warn(throwable: Throwable?) {
      for (tree in trees) {
        tree.warn(throwable)
      }
    }

    override fun info(message: String?, vararg args: Any) {
      for (tree in trees) {
        tree.info(message, *args)
      }
    }

    override fun error(throwable: Throwable?) {
      for (tree in trees) {
        tree.error(throwable)
      }
    }

    override fun error(message: String?, vararg args: Any) {
      for (tree in trees) {
        tree.error(message, *args)
      }
    }

    override fun fatal(throwable: Throwable?, message: String?, vararg args: Any) {
      for (tree in trees) {
        tree.fatal(throwable, message, *args)
      }
    }

    // Only trees registered now, on the calling thread, receive the tag. Returns the broadcaster,
    // so a message can follow.
    fun setTag(tag: String): LogTree {
      for (tree in trees) {
        tree.tag.set(tag)
      }
      return this
    }
  }
}
