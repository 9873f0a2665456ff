package com.valroto.gjchuxing.data.bean

/**
 * A city of the user's list: its administrative code, its name, and whether it is where the user
 * was located.
 */
data class PcaCode(val code: String, val name: String, val isLocal: Boolean = false) {
    val nameEx: String? get() = name
}
