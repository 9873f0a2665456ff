// Stand-in for a concrete ExoPlayer Extractor (ExoPlayer is not served), under the name the code uses.
package graphics

import initialization.Initializer

class DefaultInitializer : Initializer
