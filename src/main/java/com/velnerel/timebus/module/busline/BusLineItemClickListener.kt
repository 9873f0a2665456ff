/*
 * Dispatches a list item click to one of two handlers, chosen by the kind fixed at construction.
 */
package com.velnerel.timebus.module.busline

import android.view.View
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.module.busline.BusLineFragment
import com.valroto.gjchuxing.module.weather.CityActivity
import listener.OnItemClickListener

class BusLineItemClickListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : OnItemClickListener<Any> {
    override fun onItemClick(
        parent: View,
        view: View,
        itemData: Any,
        position: Int,
    ) {
        // Kind 0 casts target to BusLineFragment.BusLineAdapter and the item to LuXianBusRes.
        // Every other kind casts them to CityActivity and Region, so a mismatched pair throws
        // ClassCastException.
        when (kind) {
            0 -> BusLineFragment.BusLineAdapter.handleItemClick(
                target as BusLineFragment.BusLineAdapter,
                parent,
                view,
                itemData as LuXianBusRes,
                position,
            )
            else -> (target as CityActivity).onRegionSelected(itemData as Region)
        }
    }
}
