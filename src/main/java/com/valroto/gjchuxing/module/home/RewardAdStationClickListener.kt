/*
 * On click, asks the fragment to show the reward ad named "reward_item". It passes a
 * NearBusDetailNameRewardAction built from the same fragment, bean list, position and station
 * name.
 */
package com.valroto.gjchuxing.module.home

import android.view.View
import com.velnerel.timebus.data.bean.NearbyBusBean

class RewardAdStationClickListener(
    private val fragment: HomeLocationedFragment,
    private val nearbyBusBeans: List<NearbyBusBean>,
    private val position: Int,
    private val stationName: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showRewardAd(
            "reward_item",
            NearBusDetailNameRewardAction(
                fragment,
                nearbyBusBeans,
                position,
                stationName
            )
        )
    }
}
