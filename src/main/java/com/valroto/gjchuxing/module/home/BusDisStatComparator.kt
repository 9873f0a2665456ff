package com.valroto.gjchuxing.module.home

import com.velnerel.timebus.data.net.response.rtbus.BusesRes

// Orders buses by dis_stat, highest first.
class BusDisStatComparator: Comparator<BusesRes?> {
    override fun compare(a: BusesRes?, b: BusesRes?): Int {
        // Arguments are swapped for descending order; a null bus or dis_stat throws instead of
        // sorting.
        return b?.dis_stat!!.compareTo(a?.dis_stat!!)
    }
}
