package com.velnerel.timebus.module.amapbus

import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes

/**
 * Top-level, process-wide mutable holders; both stay null until something assigns them.
 */
var nearbyBusBeanBackup: NearbyBusBean? = null
var luXianBusResBackup: LuXianBusRes? = null
