package com.valroto.gjchuxing.module.weather

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valroto.gjchuxing.MyApplication
import com.valroto.gjchuxing.data.bean.Region
import prefs.SpHelper

/**
 * The user's weather regions, kept as a JSON list under "region_list".
 */
object WeatherHelper {
    private const val KEY_REGION_LIST = "region_list"

    fun getRegions(): List<Region> {
        val json = SpHelper.get(MyApplication.instance, KEY_REGION_LIST, null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<Region>>() {}.type)
    }

    private fun putRegions(regions: List<Region>) {
        SpHelper.put(MyApplication.instance, KEY_REGION_LIST, Gson().toJson(regions))
    }

    /** Adds the region to the list unless a region of its code is there already. */
    fun saveRegion(region: Region) {
        val regions = getRegions()
        if (regions.any { it.adcode == region.adcode }) return
        putRegions(regions + region)
    }

    /** Makes the region the located one, first in the list, in place of the one located before. */
    fun saveLocalRegion(region: Region) {
        putRegions(listOf(region.copy(isLocal = true)) + getRegions().filter { !it.isLocal && it.adcode != region.adcode })
    }

    fun removeRegion(region: Region) {
        putRegions(getRegions().filter { it.adcode != region.adcode })
    }
}
