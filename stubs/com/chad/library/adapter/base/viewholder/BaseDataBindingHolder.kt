// Stand-in for BaseRecyclerViewAdapterHelper's data-binding row holder (com.chad.library, not
// served): holds a row's binding.
package com.chad.library.adapter.base.viewholder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseDataBindingHolder<BD : ViewDataBinding>(val dataBinding: BD?) : RecyclerView.ViewHolder(dataBinding!!.root)
