package com.velnerel.timebus.data.net.response.rtbus.city

/**
 * A city row of the picker; equal rows collapse in a set.
 */
data class CityResult(val id: Int, val name: String?, val pinyin: String?)
