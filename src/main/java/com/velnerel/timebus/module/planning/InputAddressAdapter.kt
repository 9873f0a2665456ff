/*
 * Shows the search results held in fragment.mViewModel.mAddressData and tints, in each xyname, the
 * first match of the text typed in inputContentEt. A tap writes the row's xyname and imlgn into
 * the start or end pair picked by endFlag. It also stores the row in the LitePal
 * HistoryAddressBean table unless an identical address/imlgn row already exists, and then calls
 * the fragment's onToolbarBackPress. The fragment refreshes this adapter with notifyDataSetChanged
 * whenever the view model's changeFlag emits.
 */
package com.velnerel.timebus.module.planning

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velnerel.timebus.R
import com.velnerel.timebus.data.bean.HistoryAddressBean
import com.velnerel.timebus.databinding.ItemInputBinding
import toast.ToastUtil
import org.litepal.LitePal

class InputAddressAdapter(private val fragment: InputFragment) : RecyclerView.Adapter<InputFragment.AddressViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputFragment.AddressViewHolder {
        val binding:ItemInputBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.item_input, parent, false)
        return fragment.AddressViewHolder(binding)
    }

    override fun getItemCount(): Int {
      return fragment.mViewModel.mAddressData.size
    }

    val foreSpan = ForegroundColorSpan(Color.parseColor("#0046EB"))
    override fun onBindViewHolder(holder: InputFragment.AddressViewHolder, position: Int) {
        val binding = holder.binding
        val item = fragment.mViewModel.mAddressData[position]
        val spanStr = SpannableString(item.xyname)
        // The range is half-open over the first match. For example, xyname "People Square" with
        // query "Square" gives (7, 13). With no match the result is null and the span falls back
        // to 0..0, an empty range, so nothing is tinted. An empty query also gives (0, 0).
        val pair = fragment.findSubstringStartEnd(item.xyname, fragment.mViewBinding.inputContentEt.text.toString())
        pair.toString().apply {
            spanStr.setSpan(foreSpan,pair?.first ?: 0,pair?.second ?: 0,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvAddress.setText(spanStr)
        binding.root.setOnClickListener {
            // This uses the same rule as the history list: a name equal to the opposite end's
            // current value only raises a toast and leaves both pairs as they were.
            if (endFlag) {
                if (stasta == item.xyname) {
                    ToastUtil.show(fragment, "起点和终点不能相同")
                } else {
                    endsta = item.xyname
                    endimlgn = item.imlgn
                    // The lookup matches on both address and imlgn, so repeat taps never add a
                    // second identical row. The same name with a different imlgn is still saved as
                    // its own row.
                    val savedAddresses =
                        LitePal.where(
                            "address = ? and imlgn = ?",
                            item.xyname, item.imlgn
                        )
                            .find(HistoryAddressBean::class.java)
                    if (savedAddresses.isEmpty()) {
                        endsta
                        val addressHistory =
                            HistoryAddressBean(
                                item.xyname,
                                item.imlgn
                            )
                        addressHistory.save()
                    }
                    fragment.onToolbarBackPress()
                }
            } else {
                if (endsta == item.xyname) {
                    ToastUtil.show(fragment, "起点和终点不能相同")
                } else {
                    stasta = item.xyname
                    staimlgn = item.imlgn
                    val savedAddresses =
                        LitePal.where(
                            "address = ? and imlgn = ?",
                            item.xyname, item.imlgn
                        )
                            .find(HistoryAddressBean::class.java)
                    if (savedAddresses.isEmpty()) {
                        val addressHistory =
                            HistoryAddressBean(
                                item.xyname,
                                item.imlgn
                            )
                        addressHistory.save()
                    }
                    fragment.onToolbarBackPress()
                }
            }
        }
    }

}
