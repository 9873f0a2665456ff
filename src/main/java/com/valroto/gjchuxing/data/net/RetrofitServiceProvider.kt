package com.valroto.gjchuxing.data.net

import api.RequestHttpClient
import com.google.common.math.RequestServer
import http.BaseHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the weather service on the request client, for the request server of the settings.
 */
class RetrofitServiceProvider {
    fun getService(): WeatherApi = RequestHttpClient().genRetrofitClient("${RequestServer.scheme}://${RequestServer.host}:${RequestServer.port}/").newBuilder()
        .addConverterFactory(MoshiConverterFactory.create(BaseHttpClient.moshi)).build()
        .create(WeatherApi::class.java)
}
