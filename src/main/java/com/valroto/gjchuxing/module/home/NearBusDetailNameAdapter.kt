/*
 * Lists the directions of a nearby stop's lines. Each bound row gets a fresh collect listener and
 * a body listener that carries the row's position and station name. submitList forces a full
 * redraw after every submission.
 */
package com.valroto.gjchuxing.module.home

import com.valroto.gjchuxing.R
import com.velnerel.timebus.BR
import com.valroto.gjchuxing.databinding.ItemNearbyBusDetailBinding
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder

/**
 * 附近站点的线路详情：一行一个方向，收藏按钮和整行的点击交给各自的监听
 */
class NearBusDetailNameAdapter(
    private val nearbyBusBeans: List<NearbyBusBean>,
    private val fragment: HomeLocationedFragment
) : BaseAdapter<NearbyBusBean, ItemNearbyBusDetailBinding>(ListHelper.getSimpleItemCallback(), BR.viewModel) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_nearby_bus_detail

    override fun onBindViewHolder(holder: BaseViewHolder<ItemNearbyBusDetailBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The listeners are replaced on every bind because they capture the position. They index
        // nearbyBusBeans, the constructor's list, not the list the base adapter was last given.
        holder.binding.clickCollect.setOnClickListener(NearbyBusCollectClickListener(nearbyBusBeans, position, fragment, this))
        holder.binding.clickBody.setOnClickListener(
            RewardAdStationClickListener(fragment, nearbyBusBeans, position, nearbyBusBeans[position].bus_staname)
        )
    }

    /**
     * The list grows in place, so a list already shown is bound again.
     */
    override fun submitList(list: List<NearbyBusBean>?) {
        super.submitList(list)
        notifyDataSetChanged()
    }
}
