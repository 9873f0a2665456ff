/*
 * Holds one resolved location: its coordinates plus optional address and region names.
 */
package com.velnerel.timebus.data.bean

data class Location(
    val lat: Double,
    val lon: Double,
    val address: String?,
    val countries: String?,
    val province: String?,
    val city: String?,
    val district: String?,
)
