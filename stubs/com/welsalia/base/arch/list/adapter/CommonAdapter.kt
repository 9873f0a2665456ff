// Stand-in for the maker's data-bound list adapter (outside code, not served): each row is the item
// layout that getLayoutId names, inflated through its binding class (item_bus_line ->
// <app package>.databinding.ItemBusLineBinding), bound to its item under variableId; a tap on a row
// goes to getItemClickListener.
package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import listener.OnItemClickListener

abstract class CommonAdapter<T>(callback: DiffUtil.ItemCallback<T>, private val variableId: Int) :
    ListAdapter<T, BaseViewHolder<ViewDataBinding>>(callback) {

    abstract fun getLayoutId(viewType: Int): Int

    open fun getItemClickListener(): OnItemClickListener<T>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        val layout = parent.resources.getResourceEntryName(getLayoutId(viewType))
        val binding = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
        // the app whose adapter this is: com.valroto.gjchuxing or com.velnerel.timebus
        val app = javaClass.name.split('.').take(3).joinToString(".")
        val inflate = Class.forName("$app.databinding.$binding")
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        return BaseViewHolder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewDataBinding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(variableId, item)
        holder.binding.executePendingBindings()
        val listener = getItemClickListener() ?: return
        holder.itemView.setOnClickListener { listener.onItemClick(holder.itemView, it, item, position) }
    }
}
