/*
 * Sends a form POST asking the bus API for city data through the injected HttpApi, then parses the
 * JSON body into a City with the injected Moshi. Any failure inside runCatching, such as a network
 * error, a null body or a null parse result, yields null instead of throwing.
 */
package com.valroto.gjchuxing.module.home

import com.welsalia.common.util.SimpleHttpUtil.SimpleRequestMethod
import com.squareup.moshi.Moshi
import com.valroto.gjchuxing.data.net.response.rtbus.City
import api.HttpApi
import org.koin.java.KoinJavaComponent

suspend fun fetchCity(): City? {
    val path = "https://api.wxbus163.cn/z_busapi/BusApi.php"
    val requestMethod = SimpleRequestMethod.Post
    val headers = linkedMapOf<String, String>()
    val params = linkedMapOf<String, Any>(
        "optype" to "city",
        "uname" to "user@mail.example"
    )
    val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
    return runCatching {
        val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
        // requestMethod is fixed to Post, so only the postForm branch runs here. Both branches
        // turn every param value into a string first.
        val response = if (requestMethod == SimpleRequestMethod.Get) {
            api.get(
                path,
                params.mapValues { it.value.toString() },
                headers
            )
        } else {
            api.postForm(
                path,
                params.mapValues { it.value.toString() },
                headers
            )
        }
        val httpCode = response.code()
        val httpMessage = response.message()
        // use closes the body after it is read. A missing body throws, and runCatching turns that
        // into null.
        val bodyStr = response.body().use {
            it?.string()
                ?: throw Throwable("httpCode: $httpCode, httpMessage: $httpMessage, response body is null")
        }
        moshi.adapter(City::class.java).fromJson(bodyStr)!!
    }.getOrNull()
}
