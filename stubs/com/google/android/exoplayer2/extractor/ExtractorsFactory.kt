// Stand-in for ExoPlayer's ExtractorsFactory and Extractor (ExoPlayer is not served).
package com.google.android.exoplayer2.extractor

interface Extractor

interface ExtractorsFactory {
    fun createExtractors(): Array<Extractor>
}
