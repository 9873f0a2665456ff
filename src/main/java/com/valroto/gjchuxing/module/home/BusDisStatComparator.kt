package com.valroto.gjchuxing.module.home

import com.velnerel.timebus.data.net.response.rtbus.BusesRes

// Orders buses by dis_stat, highest first.
class BusDisStatComparator: Comparator<BusesRes?> {
    override fun compare(p0: BusesRes?, p1: BusesRes?): Int {
        // Arguments are swapped for descending order; a null bus or dis_stat throws instead of
        // sorting.
        return p1?.dis_stat!!.compareTo(p0?.dis_stat!!)
    }
}
