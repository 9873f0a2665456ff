/*
 * Requests the real-time buses of one line at one station from the bus API and returns them parsed
 * as RtBus. The city comes from the adapter, and the line and station come from the
 * checkBusStation entry at index. They are attached to a form POST that is sent through the
 * Koin-injected HttpApi. The response body is decoded with the injected Moshi, and failures in
 * sending, reading or parsing become a failed Result.
 */
package com.velnerel.timebus.module.home

import com.welsalia.base.util.CodesUtils
import com.welsalia.common.util.SimpleHttpRequest
import com.welsalia.common.util.SimpleHttpUtil
import com.velnerel.timebus.Bus6BuildConfig
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent
import api.HttpApi

/**
 * 查询线路在指定站点的实时公交信息
 */
suspend fun fetchRtBus(
    adapter: HomeLocationedFragment.NearBusNameAdapter,
    checkBusStation: List<LuXianBusRes>,
    index: Int
): Result<RtBus> {
    // The key encodes the user name, secret and operation name joined in that order; the same user
    // name and operation are also sent below as uname and optype.
    val keySecret =
        CodesUtils.encode("busapi-user@mail.example" + "YOUR_KEY_SECRET" + "rtbus")
    val uname = "busapi-user@mail.example"
    val url =
        Bus6BuildConfig.OUTER_API_SCHEMA + "://" + Bus6BuildConfig.OUTER_API_DOMAIN + "/z_busapi/BusApi.php"

    // Post with isJson false means the form-encoded postForm branch below is the one taken.
    val httpRequest =
        SimpleHttpRequest(
            url,
            SimpleHttpUtil.SimpleRequestMethod.Post,
            isJson = false,
        )
    // addParam takes the value first and the parameter name second.
    httpRequest.addParam("rtbus", "optype")
    httpRequest.addParam(uname, "uname")
    // A missing city id or station field, or index outside the list, throws here, before runCatching,
    // so the caller gets an exception rather than a failed Result.
    httpRequest.addParam(adapter.cityModel!!.cityid!!, "cityid")
    httpRequest.addParam(checkBusStation[index].bus_linestrid!!, "bus_linestrid")
    httpRequest.addParam(checkBusStation[index].bus_linenum!!, "bus_linenum")
    httpRequest.addParam(checkBusStation[index].bus_staname!!, "bus_staname")
    httpRequest.addParam(keySecret, "keySecret")

    // Resolved outside runCatching, so a Koin lookup failure throws instead of returning a failed
    // Result.
    val moshi: Moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value

    return runCatching {
        val httpApi: HttpApi = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
        val httpResponse = if (httpRequest.method == SimpleHttpUtil.SimpleRequestMethod.Get) {
            httpApi.get(
                httpRequest.url,
                httpRequest.params.mapValues { it.value.toString() },
                httpRequest.headers
            )
        } else {
            if (!httpRequest.isJson) {
                httpApi.postForm(
                    httpRequest.url,
                    httpRequest.params.mapValues { it.value.toString() },
                    httpRequest.headers
                )
            } else {
                val jsonString = moshi.adapter<Map<String, Any>>(RequestParamsTypeToken().type)
                    .toJson(httpRequest.params)
                val requestBody: RequestBody =
                    jsonString.toRequestBody("application/json".toMediaTypeOrNull())
                httpApi.postJson(httpRequest.url, requestBody, httpRequest.headers)
            }
        }

        val httpCode = httpResponse.code()
        val httpMessage = httpResponse.message()
        // use closes the body after reading; a null body becomes a Throwable that runCatching
        // turns into a failure carrying the HTTP code and message.
        val responseString = httpResponse.body()?.use { it.string() } ?: throw Throwable(
            "httpCode: $httpCode, " +
                    "httpMessage: $httpMessage, response body is null"
        )

        // fromJson yields null for a JSON null, and the !! turns that into a failed Result as
        // well.
        moshi.adapter(RtBus::class.java).fromJson(responseString)!!
    }
}
