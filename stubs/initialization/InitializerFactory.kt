// Stand-in for ExoPlayer's ExtractorsFactory and Extractor (ExoPlayer is not served), under the names the
// code uses.
package initialization

interface Initializer

interface InitializerFactory {
    fun getInitializers(): Array<Initializer>
}
