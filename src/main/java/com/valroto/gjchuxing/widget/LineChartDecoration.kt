package com.valroto.gjchuxing.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the highest (y, red) and lowest (x, blue) temperatures of the list's days as two lines
 * over the lower part of the cells, one point at the middle of each cell.
 */
class LineChartDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    var points: List<Point> = emptyList()
        set(value) {
            field = value
            recyclerView.invalidateItemDecorations()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (points.isEmpty()) return
        val low = points.minOf { it.x }
        val span = maxOf(1, points.maxOf { it.y } - low)
        val top = parent.height * 0.5f
        val band = parent.height * 0.4f
        for ((color, temp) in listOf(Color.RED to Point::y, Color.BLUE to Point::x)) {
            val path = Path()
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val point = points.getOrNull(parent.getChildAdapterPosition(child)) ?: continue
                val x = (child.left + child.right) / 2f
                val y = top + band * (1 - (temp(point) - low).toFloat() / span)
                if (path.isEmpty) path.moveTo(x, y) else path.lineTo(x, y)
            }
            paint.color = color
            c.drawPath(path, paint)
        }
    }
}
