/*
 * Lists the saved addresses in the fragment's historyAddressList. A tap writes the address and its
 * imlgn into either the endsta/endimlgn pair or the stasta/staimlgn pair, chosen by endFlag, and
 * then calls the fragment's onToolbarBackPress. The adapter holds no list of its own, so the
 * fragment must assign historyAddressList before the RecyclerView first asks for a count.
 */
package com.velnerel.timebus.module.planning

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velnerel.timebus.R
import com.velnerel.timebus.databinding.ItemInputBinding
import toast.ToastUtil

class HistoryAddressAdapter(private val fragment: InputFragment) : RecyclerView.Adapter<InputFragment.HistoryViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputFragment.HistoryViewHolder {
        val binding:ItemInputBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.item_input, parent, false)
        // HistoryViewHolder is an inner class of InputFragment, so it has to be built through the
        // fragment instance.
        return fragment.HistoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return fragment.historyAddressList.size
    }


    override fun onBindViewHolder(holder: InputFragment.HistoryViewHolder, position: Int) {
        val binding = holder.binding
        val item = fragment.historyAddressList[position]
        binding.tvAddress.text = item.address
        binding.root.setOnClickListener {
            // A tap on the name already set for the opposite end only shows a toast and changes
            // neither pair. For example, with stasta "A" and endFlag true, tapping "A" writes
            // nothing.
            if (endFlag) {
                if (stasta == item.address) {
                    ToastUtil.show(fragment, "起点和终点不能相同")
                } else {
                    endsta = item.address
                    endimlgn = item.imlgn
                    fragment.onToolbarBackPress()
                }
            } else {
                if (endsta == item.address) {
                    ToastUtil.show(fragment, "起点和终点不能相同")
                } else {
                    stasta = item.address
                    staimlgn = item.imlgn
                    fragment.onToolbarBackPress()
                }
            }
        }
    }
}
