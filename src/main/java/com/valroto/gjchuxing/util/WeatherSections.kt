/*
 * orThrow unwraps the WeatherRes envelope both for these fetchers and for the weather view models.
 * It returns data only when code is 0 and data is non-null: code 3, or code 0 with null data,
 * throws IllegalStateException carrying msg. The per-section handler and callback subclasses add
 * no behaviour, only a distinct type for each section.
 */
package com.valroto.gjchuxing.util

import com.valroto.gjchuxing.data.bean.PcaCode
import com.valroto.gjchuxing.data.net.WeatherApi
import com.valroto.gjchuxing.data.net.response.rtbus.WeatherRes
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

// The four weather sections that PublicVmDataLoader loads: each fetcher asks the weather server for
// the city and keeps the answer in HomeDataHolder; the success handler then runs the section's
// setter, and the error callback its error handler.

private val api get() = KoinJavaComponent.get<WeatherApi>(WeatherApi::class.java)

/** The answer's data, or its message as the failure. */
internal fun <T> WeatherRes<T>.orThrow(): T = data.takeIf { code == 0 } ?: throw IllegalStateException(msg)

class Hour24Fetcher(private val pca: PcaCode?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null city becomes an empty code, which is still sent to the server.
        val hour24 = api.hour24(pca?.code.orEmpty()).orThrow()
        HomeDataHolder.hour24 = hour24
        // The hours list is stored beside the whole answer, so readers can take it without
        // unwrapping hour24.
        HomeDataHolder.hour24List = hour24.hours
    }
}

class AirQualityFetcher(private val pca: PcaCode?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HomeDataHolder.airQuality = api.airQuality(pca?.code.orEmpty()).orThrow()
    }
}

class AirIndexFetcher(private val pca: PcaCode?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HomeDataHolder.airIndex = api.airIndex(pca?.code.orEmpty()).orThrow()
    }
}

class LifeIndexFetcher(private val pca: PcaCode?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HomeDataHolder.lifeIndex = api.lifeIndex(pca?.code.orEmpty()).orThrow()
    }
}

/**
 * The received value and scope are ignored. Only setter's side effect matters, since the fetcher
 * has already stored the data in HomeDataHolder.
 */
open class SectionSuccessHandler(private val setter: () -> Unit) : suspend CoroutineScope.(Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Any?) = setter()
}

class Hour24SuccessHandler(setter: () -> Unit) : SectionSuccessHandler(setter)
class AirQualitySuccessHandler(setter: () -> Unit) : SectionSuccessHandler(setter)
class AirIndexSuccessHandler(setter: () -> Unit) : SectionSuccessHandler(setter)
class LifeIndexSuccessHandler(setter: () -> Unit) : SectionSuccessHandler(setter)

/**
 * The thrown error is discarded, so handler learns nothing about why the section failed.
 */
open class SectionErrorCallback(private val handler: () -> Unit) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = handler()
}

class Hour24ErrorCallback(handler: () -> Unit) : SectionErrorCallback(handler)
class AirQualityErrorCallback(handler: () -> Unit) : SectionErrorCallback(handler)
class AirIndexErrorCallback(handler: () -> Unit) : SectionErrorCallback(handler)
class LifeIndexErrorCallback(handler: () -> Unit) : SectionErrorCallback(handler)
