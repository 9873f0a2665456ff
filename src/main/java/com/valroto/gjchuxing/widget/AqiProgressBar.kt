package com.valroto.gjchuxing.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal bar for the air-quality index, whose scale is set by setMaxValue. */
class AqiProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    fun setMaxValue(value: Int) {
        max = value
    }
}
