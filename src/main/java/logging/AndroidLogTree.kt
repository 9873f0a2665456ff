/*
 * Maps each LogFacade level to the matching android.util.Log method, falling back to the tag
 * LogFacade.
 */
package logging

import android.util.Log

/**
 * Writes LogFacade's messages to Android's log, under the thread's tag when one is set.
 */
class AndroidLogTree : LogFacade.LogTree() {
    private fun tagName(): String = tag.get() ?: "LogFacade"

    /**
     * A null message logs as empty text, and with no args the message passes through unformatted,
     * so a stray % cannot throw. With args it is formatted: took %d ms with 5 gives took 5 ms.
     */
    private fun format(message: String?, args: Array<out Any>): String =
        if (message == null) "" else if (args.isEmpty()) message else message.format(*args)

    override fun verbose(message: String?, vararg args: Any) {
        Log.v(tagName(), format(message, args))
    }

    override fun debug(message: String?, vararg args: Any) {
        Log.d(tagName(), format(message, args))
    }

    override fun warn(throwable: Throwable?) {
        Log.w(tagName(), throwable)
    }

    override fun info(message: String?, vararg args: Any) {
        Log.i(tagName(), format(message, args))
    }

    override fun error(throwable: Throwable?) {
        // The throwable's own message becomes the log text, which is null when the throwable has
        // none.
        Log.e(tagName(), throwable?.message, throwable)
    }

    override fun error(message: String?, vararg args: Any) {
        Log.e(tagName(), format(message, args))
    }

    override fun fatal(throwable: Throwable?, message: String?, vararg args: Any) {
        Log.wtf(tagName(), format(message, args), throwable)
    }
}
