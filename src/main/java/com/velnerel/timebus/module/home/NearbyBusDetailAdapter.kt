/*
 * Binds the line cards of one station. The collect button adds the line to or removes it from the
 * favourites table through the fragment's view model, then flips the bean's iscollect and rebinds
 * the row; a tap on the body opens BusAmapFragment with that bean, the fragment's cityModel and
 * its fix. Clicks read beans from the constructor list by position, so the submitted list has to
 * be a prefix of it, as the fragment's collapsed view is.
 */
package com.velnerel.timebus.module.home

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.velnerel.timebus.R
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.databinding.ItemNearbyBusDetailBinding
import com.velnerel.timebus.module.amapbus.BusAmapFragment
import toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NearbyBusDetailAdapter(
    private val nearbyBusBean: List<NearbyBusBean>,
    private val fragment: HomeLocationedFragment,
    diffCallback: DiffUtil.ItemCallback<NearbyBusBean>,
    pageSize: Int
) :
    BaseAdapter<NearbyBusBean, ItemNearbyBusDetailBinding>(
        diffCallback,
        pageSize
    ) {


    override fun onBindViewHolder(holder: BaseViewHolder<ItemNearbyBusDetailBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.clickCollect.setOnClickListener {
            val staEnd: String = nearbyBusBean[position].staEnd
            val staStar: String = nearbyBusBean[position].staStar
            val bus_linestrid: String = nearbyBusBean[position].bus_linestrid
            val bus_linenum: String = nearbyBusBean[position].bus_linenum
            val bus_staname: String = nearbyBusBean[position].bus_staname
            // The item's route fields are copied into a LuXianBusRes, the type passed to
            // saveBusCollect and deleteBusCollect.
            val value =  LuXianBusRes(
                bus_endstan = staEnd,
                bus_stastan = staStar,
                bus_linestrid = bus_linestrid,
                bus_linenum = bus_linenum,
                bus_staname = bus_staname
            )
            // async followed straight by await runs the delete inside the launched coroutine, so
            // the toast and the flag change wait for it.
            if (nearbyBusBean[position].iscollect) {
                fragment.lifecycleScope.launch {
                    async {
                        fragment.mViewModel.deleteBusCollect(value)
                    }.await()
                    ToastUtil.show(fragment, "取消收藏")
                    // The bean is changed in place, and notifyItemChanged rebinds the row so it
                    // shows the new state.
                    nearbyBusBean[position].iscollect = false
                    notifyItemChanged(position)
                }
            } else {
                fragment.lifecycleScope.launch {
                    // The toast below runs only after saveBusCollect returns, back on the launching
                    // context.
                    withContext(Dispatchers.IO) {
                        // saveBusCollect has no dispatcher switch of its own, so this moves its
                        // Room calls off lifecycleScope's main dispatcher.
                        fragment.mViewModel.saveBusCollect(value)
                    }
                    ToastUtil.show(fragment, "收藏成功")
                    nearbyBusBean[position].iscollect = true
                    notifyItemChanged(position)
                }
            }
        }
        holder.binding.clickBody.setOnClickListener {
            // Without a fix (mLng null) the tap does nothing.
            fragment.mLng?.let {
                BusAmapFragment.start(
                    any = fragment,
                    nearbyBusBean = nearbyBusBean[position],
                    cityList = fragment.cityModel,
                    mLatLng = it
                )
            }
        }

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_nearby_bus_detail
    }
}
