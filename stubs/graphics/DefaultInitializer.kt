// Stand-in for a concrete ExoPlayer Extractor (ExoPlayer is not served; which one is not known), under
// the name the code uses.
package graphics

import com.google.android.exoplayer2.extractor.Extractor

class DefaultInitializer : Extractor
