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

    private fun getRegions(): List<Region> {
        val json = SpHelper.get(MyApplication.instance, KEY_REGION_LIST, null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<Region>>() {}.type)
    }

    /** Adds the region to the list unless it is there already. */
    fun saveRegion(region: Region) {
        val regions = getRegions()
        if (region in regions) return
        SpHelper.put(MyApplication.instance, KEY_REGION_LIST, Gson().toJson(regions + region))
    }
}
