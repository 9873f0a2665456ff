// Stand-in for an indicator drawable of an outside library (not served): fills its bounds with the
// dark colour a subclass gives.
package k

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

open class a_2(context: Context) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    open fun getDarkColor(): Int = 0xFF000000.toInt()

    open fun getLightColor(): Int = 0xFFFFFFFF.toInt()

    override fun draw(canvas: Canvas) {
        paint.color = getDarkColor()
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
