// Stand-in for the maker's list adapter (outside code, not served): a ListAdapter whose rows are the
// data binding that the adapter's type argument names; each row's item goes to the binding's variable
// variableId.
package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.welsalia.base.util.ViewBindingUtils

abstract class BaseAdapter<T, VB : ViewDataBinding>(itemCallback: DiffUtil.ItemCallback<T>, private val variableId: Int) :
    ListAdapter<T, BaseViewHolder<VB>>(itemCallback) {
    /** The row layout; the binding class named by the type argument inflates it. */
    abstract fun getLayoutId(viewType: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> =
        BaseViewHolder(ViewBindingUtils.inflate(this, LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
        holder.binding.setVariable(variableId, getItem(position))
        holder.binding.executePendingBindings()
    }
}
