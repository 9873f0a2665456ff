package com.velnerel.timebus.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The A–Z bar beside a city list: pressing or sliding over it reports the letter under the finger
 * as touched, and lifting the finger reports that letter as released.
 */
class LetterSideBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
    }
    private var listener: LetterTouchListener? = null

    fun interface LetterTouchListener {
        fun touch(letter: CharSequence, isTouch: Boolean)
    }

    fun setOnLetterTouchListener(listener: LetterTouchListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val cell = height.toFloat() / LETTERS.size
        paint.textSize = minOf(cell, width.toFloat()) * 0.8f
        LETTERS.forEachIndexed { i, letter -> canvas.drawText(letter, width / 2f, cell * (i + 0.8f), paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val index = (event.y * LETTERS.size / height).toInt().coerceIn(0, LETTERS.size - 1)
        val action = event.actionMasked
        listener?.touch(LETTERS[index], action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)
        return true
    }

    companion object {
        private val LETTERS = ('A'..'Z').map { it.toString() }
    }
}
