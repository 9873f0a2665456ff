// Stand-in for BaseRecyclerViewAdapterHelper's quick adapter (com.chad.library, not served): each row
// is the layout given, inflated through its binding class (item_collect_bus_detail ->
// <app package>.databinding.ItemCollectBusDetailBinding) and handed to convert with its item; a tap
// on a row goes to the item click listener with the row's position.
package com.chad.library.adapter.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

abstract class BaseQuickAdapter<T, VH : BaseDataBindingHolder<*>>(private val layoutResId: Int) :
    RecyclerView.Adapter<VH>() {
    private var data: List<T> = emptyList()
    private var onItemClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null

    protected abstract fun convert(holder: VH, item: T)

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: Collection<T>?) {
        data = list?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = data.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layout = parent.resources.getResourceEntryName(layoutResId)
        val binding = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
        val app = javaClass.name.split('.').take(3).joinToString(".")
        val inflate = Class.forName("$app.databinding.$binding")
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        val holder = BaseDataBindingHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewDataBinding) as VH
        holder.itemView.setOnClickListener { view ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(this, view, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, data[position])
}
