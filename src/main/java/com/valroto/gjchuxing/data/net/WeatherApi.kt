/*
 * Declares the weather server's endpoints for Retrofit: each suspend function is a GET under
 * weather/ with one query parameter, and each answer comes wrapped in WeatherRes, so callers check
 * its code and msg before using data. The functions must be called from a coroutine.
 */
package com.valroto.gjchuxing.data.net

import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.data.net.response.rtbus.AirIndex
import com.valroto.gjchuxing.data.net.response.rtbus.AirQuality
import com.valroto.gjchuxing.data.net.response.rtbus.Day30
import com.valroto.gjchuxing.data.net.response.rtbus.Hour24
import com.valroto.gjchuxing.data.net.response.rtbus.Live
import com.valroto.gjchuxing.data.net.response.rtbus.WeatherRes
import retrofit2.http.GET
import retrofit2.http.Query

/** The weather server's calls, each for a city's administrative code. */
interface WeatherApi {
    @GET("weather/hour24")
    suspend fun hour24(@Query("adcode") adcode: String): WeatherRes<Hour24>

    @GET("weather/air")
    suspend fun airQuality(@Query("adcode") adcode: String): WeatherRes<AirQuality>

    @GET("weather/index")
    suspend fun airIndex(@Query("adcode") adcode: String): WeatherRes<AirIndex>

    /**
     * The life endpoint returns a list, one Live entry per index.
     */
    @GET("weather/life")
    suspend fun lifeIndex(@Query("adcode") adcode: String): WeatherRes<List<Live>>

    @GET("weather/day15")
    suspend fun day15(@Query("adcode") adcode: String): WeatherRes<List<Day30>>

    /** The cities whose name holds the keyword. */
    @GET("weather/city")
    suspend fun searchCity(@Query("keyword") keyword: String): WeatherRes<List<Region>>
}
