/*
 * Posts a real-time bus query for the entry of directions at index and parses the reply into an
 * RtBus. invoke builds form parameters from adapter's city id and that entry's line fields. It
 * sends them through the injected HttpApi and decodes the body with the injected Moshi. Network,
 * body and parse failures come back as null, while missing input fields throw before anything is
 * sent.
 */
package com.valroto.gjchuxing.module.home

import api.HttpApi
import com.welsalia.base.util.CodesUtils
import com.welsalia.common.util.SimpleHttpUtil.SimpleRequestMethod
import com.welsalia.common.util.SimpleHttpRequest
import com.squareup.moshi.Moshi
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent

class FetchRtBusInfo(val adapter: HomeLocationedFragment.NearBusNameAdapter, val directions: List<LuXianBusRes>,val index:Int) {
    suspend operator fun invoke(): RtBus? {
        val keySecret = CodesUtils.encode("busapp-user@mail.exampleYOUR_API_KEYrtbus")
        val request = SimpleHttpRequest(
            "https://api.wxbus163.cn/z_busapi/BusApi.php",
            SimpleRequestMethod.Post,
            false
        )
        request.addParam("rtbus", "optype")
        request.addParam("busapp-user@mail.example", "uname")
        // These non-null assertions run before runCatching, so a missing city id, line field or an
        // out-of-range index throws to the caller instead of returning null.
        request.addParam(adapter.cityModel!!.cityid!!, "cityid")
        request.addParam(directions[index].bus_linestrid!!, "bus_linestrid")
        request.addParam(directions[index].bus_linenum!!, "bus_linenum")
        request.addParam(directions[index].bus_staname!!, "bus_staname")
        request.addParam(keySecret, "keySecret")

        // Moshi is resolved outside runCatching, so a failed injection throws instead of giving
        // null.
        val moshi: Moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
        return kotlin.runCatching {
            val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
            // The request was built as Post, so only the else branch runs here.
            val response=when (request.method) {
                SimpleRequestMethod.Get -> {
                    api.get(request.url, request.params.toStringMap(), request.headers)
                }
                else -> {
                    if (!request.isJson) {
                        api.postForm(request.url, request.params.toStringMap(), request.headers)
                    } else {
                        // A JSON request sends the whole params map as one serialized body instead
                        // of form fields.
                        val body = moshi.adapter<Map<String, Any>>(MapTypeToken().type)
                            .toJson(request.params)
                            .toRequestBody("application/json".toMediaTypeOrNull())
                        api.postJson(request.url, body, request.headers)
                    }
                }
            }
            val httpCode = response.code()
            val httpMessage = response.message()
            // use closes the body after it is read, and a missing body throws, which getOrNull
            // turns into null.
            val filedRes = response.body().use { it?.string()  } ?: throw Throwable("httpCode: $httpCode, httpMessage: $httpMessage, response body is null")

            // A JSON null parses to null, which the assertion turns into an exception and so into
            // a null result.
            moshi.adapter(RtBus::class.java).fromJson(filedRes)!!
        }.getOrNull()

    }
    /**
     * Each value is converted with toString for the api calls, so an Int 5 becomes "5".
     */
    private fun Map<String, Any>.toStringMap(): Map<String, String> = this.mapValues { it.value.toString() }
}
