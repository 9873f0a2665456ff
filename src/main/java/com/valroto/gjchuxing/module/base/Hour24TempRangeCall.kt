package com.valroto.gjchuxing.module.base

import com.valroto.gjchuxing.util.HomeDataHolder

/**
 * 设置24小时天气数据，并根据逐小时温度计算最低/最高温度
 */
class Hour24TempRangeCall(private val publicVm: PublicVm) : () -> Unit {

    override fun invoke() {
        // Temperatures that don't parse count as 0. For example, "3","x","-2" give min -2 and max
        // 3. An empty or null list leaves both null. The range is set before observers are told.
        HomeDataHolder.hour24?.minTemp = HomeDataHolder.hour24List?.minOfOrNull { it.temp.toIntOrNull() ?: 0 }?.toString()
        HomeDataHolder.hour24?.maxTemp = HomeDataHolder.hour24List?.maxOfOrNull { it.temp.toIntOrNull() ?: 0 }?.toString()
        publicVm.hour24.value = HomeDataHolder.hour24
        publicVm.hour24List.value = HomeDataHolder.hour24List
    }
}
