package com.valroto.gjchuxing.util

import com.valroto.gjchuxing.data.bean.PcaCode

/** The located city first, then the others by code. */
class PcaCodeComparator : Comparator<PcaCode> {
    override fun compare(a: PcaCode, b: PcaCode): Int =
        compareBy<PcaCode>({ !it.isLocal }, { it.code }).compare(a, b)
}
