// Stand-in for androidx.window's ExtensionEmbeddingBackend (not in the build): its split-listener wrapper,
// where `a` is the step that hands the split list to the wrapped callback.
package androidx.window.embedding

class ExtensionEmbeddingBackend {
    class SplitListenerWrapper(private val callback: (List<*>) -> Unit) {
        companion object {
            @JvmStatic
            fun a(wrapper: SplitListenerWrapper?, splitInfoList: List<*>?) = wrapper!!.callback(splitInfoList!!)
        }
    }
}
