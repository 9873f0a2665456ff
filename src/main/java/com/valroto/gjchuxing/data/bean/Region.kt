package com.valroto.gjchuxing.data.bean

/**
 * A weather region: the city's name and its administrative code.
 */
data class Region(val name: String, val adcode: String) {
    companion object {
        @JvmField
        val BJ = Region("北京", "110000")
    }
}
