/*
 * Orders buses by dis_stat descending; a null bus or dis_stat throws NullPointerException.
 */
package com.velnerel.timebus.module.home

import com.velnerel.timebus.data.net.response.rtbus.BusesRes

class BusesDisStatComparator : Comparator<BusesRes?> {
    override fun compare(o1: BusesRes?, o2: BusesRes?): Int {
        return o2?.dis_stat!!.compareTo(o1?.dis_stat!!)
    }
}
