// Stand-in for ExoPlayer (not served): hands the media item on to Android's MediaPlayer, which plays
// it; file:///android_asset/ addresses are read from the app's assets.
package com.google.android.exoplayer2

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays through Android's MediaPlayer, whose prepare blocks, unlike ExoPlayer's, which prepares in
 * the background.
 */
class ExoPlayer private constructor(private val context: Context) : Player {
    class Builder(private val context: Context) {
        fun build(): ExoPlayer = ExoPlayer(context)
    }

    private var mediaPlayer: MediaPlayer? = null
    private var mediaItem: MediaItem? = null

    var repeatMode: Int = Player.REPEAT_MODE_OFF
        set(value) {
            field = value
            mediaPlayer?.isLooping = value != Player.REPEAT_MODE_OFF
        }

    fun setMediaItem(item: MediaItem) {
        clearMediaItems()
        mediaItem = item
    }

    fun prepare() {
        val uri = mediaItem?.uri ?: return
        val player = MediaPlayer()
        val assetPrefix = "/android_asset/"
        if (uri.scheme == "file" && uri.path!!.startsWith(assetPrefix)) {
            context.assets.openFd(uri.path!!.removePrefix(assetPrefix)).use {
                player.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
        } else {
            player.setDataSource(context, uri)
        }
        player.isLooping = repeatMode != Player.REPEAT_MODE_OFF
        player.prepare()
        mediaPlayer = player
    }

    /**
     * Before prepare this does nothing; ExoPlayer would start once ready.
     */
    fun play() {
        mediaPlayer?.start()
    }

    fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    fun clearMediaItems() {
        mediaPlayer?.release()
        mediaPlayer = null
        mediaItem = null
    }
}
