// Stand-in for the maker's list row click listener (outside code, not served).
package listener

import android.view.View

interface OnItemClickListener<in T> {
    fun onItemClick(itemView: View, view: View, item: T, position: Int)
}
