/*
 * Sends a form POST asking for the city list and parses the JSON reply into City, returning any
 * failure inside a Result.
 */
package com.valroto.gjchuxing.module.city

import com.welsalia.common.util.SimpleHttpUtil.SimpleRequestMethod
import com.squareup.moshi.Moshi
import com.valroto.gjchuxing.data.net.response.rtbus.City
import api.HttpApi
import org.koin.java.KoinJavaComponent

/**
 * Requests the city list from the bus api and parses the JSON body into [City].
 */
suspend fun fetchCityList(): Result<City> {
    val url = "https://api.wxbus163.cn/z_busapi/BusApi.php"
    val method = SimpleRequestMethod.Post
    val headers = LinkedHashMap<String, String>()
    val params = LinkedHashMap<String, Any>()
    params["optype"] = "city"
    params["uname"] = "demo.user@mail.example"
    // Moshi is looked up outside runCatching, so a lookup failure here throws instead of becoming
    // a failed Result.
    val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
    return runCatching {
        val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
        val response = if (method == SimpleRequestMethod.Get) {
            // Every parameter value is sent as its toString() form.
            api.get(url, params.mapValues { it.value.toString() }, headers)
        } else {
            api.postForm(url, params.mapValues { it.value.toString() }, headers)
        }
        val code = response.code()
        val message = response.message()
        // use closes the body after reading it; a missing body becomes a failure carrying the HTTP
        // code and message.
        val json = response.body().use { body ->
            body?.string() ?: throw Throwable("httpCode: $code, httpMessage: $message, response body is null")
        }
        // A JSON null literal makes fromJson return null, and !! turns that into an exception that
        // runCatching reports as a failure.
        moshi.adapter(City::class.java).fromJson(json)!!
    }
}
