package com.valroto.gjchuxing.data.bean

import java.io.Serializable

/**
 * A weather region: the city's name and its administrative code, and whether it is where the user
 * was located.
 */
data class Region(val name: String, val adcode: String, val isLocal: Boolean = false) : Serializable {
    companion object {
        @JvmField
        val BJ = Region("北京", "110000")
    }
}
