package com.velnerel.timebus.module.home

import com.velnerel.timebus.data.bean.NearbyBusBean

/**
 * One top-level list shared by every user in the process.
 */
val nearbyBusBeansList: MutableList<NearbyBusBean> = mutableListOf<NearbyBusBean>()
