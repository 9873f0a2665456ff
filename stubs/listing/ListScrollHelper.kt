// Stand-in for the load-more module of the BaseRecyclerViewAdapterHelper library (not served), under the
// name the code uses: it knows its adapter.
package listing

import androidx.recyclerview.widget.RecyclerView

class ListScrollHelper(val adapter: RecyclerView.Adapter<*>)
