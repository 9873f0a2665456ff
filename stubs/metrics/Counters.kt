// Stand-in for ExoPlayer's DecoderCounters (ExoPlayer is not served), under the name the code uses; the
// code only locks on it.
package metrics

class Counters
