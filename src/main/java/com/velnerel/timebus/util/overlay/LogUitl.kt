/*
 * Writes a framed entry to Android's INFO log. The frame is a blank line, a top rule naming source
 * file, line and optionally the thread, the indented message, then an end rule. Any failure while
 * building or printing is swallowed by runCatching.
 */
package com.velnerel.timebus.util.overlay

import android.util.Log
import androidx.annotation.IntRange

private val space = "       "
private val prompt = "═════════"
private val bottomTag = "log end"


/**
 * Reads file and line from the frame at the given depth of the current thread's stack, or gives
 * (unknown:0) when the stack is short.
 */
private fun getTaskName(@IntRange(from = 4, to = 7) index: Int): String {
    val trace: Array<StackTraceElement> = Thread.currentThread().stackTrace
    val fileName: String?
    val lineNumber: Int
    if (trace.size >= 5) {
        fileName = trace[index].fileName
        lineNumber = trace[index].lineNumber
    } else {
        fileName = "unknown"
        lineNumber = 0
    }
    return "($fileName:$lineNumber)"
}

fun logInfo(
    msg: String,
    tag: String = "log",
    showThread: Boolean = true,
) {
    runCatching {
        val taskName = getTaskName(5)
        val threadName =
            if (showThread) " threadName:${Thread.currentThread().name}" else ""
        printTopLine("$taskName$threadName", tag)
        Log.println(Log.INFO, tag, "$space $msg")
        printBottomLine(tag)
    }
}

private fun printBottomLine(tag: String) {
    Log.println(Log.INFO, tag, prompt + " $bottomTag " + prompt)
}

private fun printTopLine(title: String, tag: String) {
    Log.println(Log.INFO, tag, "                       ")
    Log.println(Log.INFO, tag, prompt + " $title " + prompt)
}
