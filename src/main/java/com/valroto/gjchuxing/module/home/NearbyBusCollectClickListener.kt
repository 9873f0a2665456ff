/*
 * Toggles a nearby line's favorite state on click. It builds a LuXianBusRes from the bean at
 * position and launches a remove or an add in the fragment's lifecycle scope, depending on
 * iscollect. It then flips iscollect in place and resubmits the list to the adapter.
 */
package com.valroto.gjchuxing.module.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.data.bean.NearbyBusBean
import kotlinx.coroutines.launch

class NearbyBusCollectClickListener(
    private val nearbyBusBeans: List<NearbyBusBean>,
    private val position: Int,
    private val fragment: HomeLocationedFragment,
    private val adapter: NearBusDetailNameAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        val data = LuXianBusRes(
            nearbyBusBeans[position].staEnd,
            nearbyBusBeans[position].staStar,
            nearbyBusBeans[position].bus_linestrid,
            nearbyBusBeans[position].bus_linenum,
            nearbyBusBeans[position].bus_staname
        )
        // The branch is chosen from the old flag, so a saved line is removed and an unsaved one is
        // added.
        if (nearbyBusBeans[position].iscollect) {
            // lifecycleScope ties both launches to the fragment, so they are cancelled if it is
            // destroyed.
            fragment.lifecycleScope.launch {
                fragment.removeNearBusCollect(data)
            }
        } else {
            fragment.lifecycleScope.launch {
                fragment.addNearBusCollect(data)
            }
        }
        // The row shows the new state at once, before either launched coroutine has finished.
        nearbyBusBeans[position].iscollect = !nearbyBusBeans[position].iscollect
        adapter.submitList(nearbyBusBeans)
    }
}
