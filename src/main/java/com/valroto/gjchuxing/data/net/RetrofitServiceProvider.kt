package com.valroto.gjchuxing.data.net

import api.RequestHttpClient
import com.google.common.math.b_2
import http.BaseHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the weather service on the request client, for the request server of the settings.
 */
class RetrofitServiceProvider {
    fun getService(): WeatherApi = RequestHttpClient().genRetrofitClient("${b_2.n}://${b_2.o}:${b_2.p}/").newBuilder()
        .addConverterFactory(MoshiConverterFactory.create(BaseHttpClient.moshi)).build()
        .create(WeatherApi::class.java)
}
