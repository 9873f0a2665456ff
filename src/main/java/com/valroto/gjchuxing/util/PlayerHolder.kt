package com.valroto.gjchuxing.util

import android.content.Context
import android.os.Vibrator
import com.google.android.exoplayer2.ExoPlayer
import com.valroto.gjchuxing.MyApplication

/**
 * The app-wide player and vibrator, made on first use.
 */
object PlayerHolder {
    val player: ExoPlayer by lazy { ExoPlayer.Builder(MyApplication.instance).build() }

    val vibrator: Vibrator by lazy {
        MyApplication.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}
