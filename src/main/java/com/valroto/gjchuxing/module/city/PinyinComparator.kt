/*
 * Orders cities by pinyin with plain String.compareTo, which is case-sensitive and goes by UTF-16
 * code units. A null pinyin throws.
 */
package com.valroto.gjchuxing.module.city

import com.velnerel.timebus.data.net.response.rtbus.city.CityResult

class PinyinComparator : Comparator<CityResult> {
    override fun compare(o1: CityResult, o2: CityResult): Int {
        val pinyin1 = o1.pinyin!!
        val pinyin2 = o2.pinyin!!
        return pinyin1.compareTo(pinyin2)
    }
}
