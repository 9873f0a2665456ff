// Stand-in for ExoPlayer's DecoderCounters (ExoPlayer is not served); the code only locks on it.
package com.google.android.exoplayer2.decoder

class DecoderCounters
