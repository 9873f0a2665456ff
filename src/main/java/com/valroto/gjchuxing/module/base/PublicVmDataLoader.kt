/*
 * Loads four home sections (24-hour weather, air quality, air index and life index) for the one
 * region code held in HomeDataHolder. Each section builds two objects: a setup callable that
 * publishes the cached HomeDataHolder value to publicVm, and an error handler that shows a toast.
 * When the section's enabled flag is on, a fetcher runs through publicVm.execute, and the setup
 * and error handler are passed to its success and failure callbacks. When the flag is off, setup
 * runs at once on whatever is cached.
 */
package com.valroto.gjchuxing.module.base

import com.valroto.gjchuxing.data.bean.PcaCode
import com.valroto.gjchuxing.util.AirIndexErrorCallback
import com.valroto.gjchuxing.util.AirIndexFetcher
import com.valroto.gjchuxing.util.AirIndexSuccessHandler
import com.valroto.gjchuxing.util.AirQualityErrorCallback
import com.valroto.gjchuxing.util.AirQualityFetcher
import com.valroto.gjchuxing.util.AirQualitySuccessHandler
import com.valroto.gjchuxing.util.HomeDataHolder
import com.valroto.gjchuxing.util.Hour24ErrorCallback
import com.valroto.gjchuxing.util.Hour24Fetcher
import com.valroto.gjchuxing.util.Hour24SuccessHandler
import com.valroto.gjchuxing.util.LifeIndexErrorCallback
import com.valroto.gjchuxing.util.LifeIndexFetcher
import com.valroto.gjchuxing.util.LifeIndexSuccessHandler
import com.welsalia.base.coroutine.onFailure
import com.welsalia.base.coroutine.onSuccess

/**
 * 加载24小时天气、空气质量、空气指数和生活指数：
 * 开关打开时先请求数据，否则直接使用已缓存的数据
 */
class PublicVmDataLoader(private val publicVm: PublicVm) {

    fun load() {
        // Read once so that every fetcher gets the same region code; it may be null and is passed
        // on unchecked.
        val pca: PcaCode? = HomeDataHolder.currentPcaCode

        var setup = Hour24TempRangeCall(publicVm)
        var errorHandler = Hour24ErrorHandler(publicVm)

        // Each flag is read when load runs, so changing it only affects the next load.
        if (HomeDataHolder.hour24Enabled) {
            publicVm.execute(block = Hour24Fetcher(pca))
                    .onSuccess(Hour24SuccessHandler(setup))
                    .onFailure(Hour24ErrorCallback(errorHandler))
        } else {
            // Publishes the cached data right away, still recomputing the minimum and maximum
            // temperature; the cached value may be null.
            setup.invoke()
        }

        var airQualitySetup = AirQualityCall(publicVm)
        var airQualityErrorHandler = AirQualityErrorHandler(publicVm)

        if (HomeDataHolder.airQualityEnabled) {
            publicVm.execute(block = AirQualityFetcher(pca))
                    .onSuccess(AirQualitySuccessHandler(airQualitySetup))
                    .onFailure(AirQualityErrorCallback(airQualityErrorHandler))
        } else {
            airQualitySetup.invoke()
        }

        var airIndexSetup = AirIndexCall(publicVm)
        var airIndexErrorHandler = AirIndexErrorHandler(publicVm)

        if (HomeDataHolder.airIndexEnabled) {
            publicVm.execute(block = AirIndexFetcher(pca))
                    .onSuccess(AirIndexSuccessHandler(airIndexSetup))
                    .onFailure(AirIndexErrorCallback(airIndexErrorHandler))
        } else {
            airIndexSetup.invoke()
        }

        var lifeIndexSetup = LifeIndexCall(publicVm)
        var lifeIndexErrorHandler = LifeIndexErrorHandler(publicVm)

        if (HomeDataHolder.lifeIndexEnabled) {
            publicVm.execute(block = LifeIndexFetcher(pca))
                    .onSuccess(LifeIndexSuccessHandler(lifeIndexSetup))
                    .onFailure(LifeIndexErrorCallback(lifeIndexErrorHandler))
        } else {
            lifeIndexSetup.invoke()
        }
    }
}
