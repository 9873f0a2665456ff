/*
 * Fetches real-time bus data for the route-mode line by building a POST request from the view
 * model's route and city fields. It sends the request through the Koin-injected HttpApi and
 * decodes the reply into RtBus with Moshi, suspending while the request runs. Failures inside
 * runCatching come back as null, which RtBusResultHandler passes on to callBackBusError.
 */
package com.valroto.gjchuxing.module.amapbus

import android.text.TextUtils
import com.welsalia.base.util.CodesUtils
import com.welsalia.common.util.SimpleHttpRequest
import com.welsalia.common.util.SimpleHttpUtil
import com.squareup.moshi.Moshi
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.koin.java.KoinJavaComponent
import retrofit2.Response
import api.HttpApi

class LuXianBusRtFetcher(
    private val ohterid: String?,
    private val viewModel: BusAmapViewModel
) {
    suspend operator fun invoke(): RtBus? {

        // Request signature derived from account name, API key and operation type
        val keySecret = CodesUtils.encode("bus-user@mail.exampleYOUR_API_KEYrtbus")
        // A non-empty ohterid overrides the route's line id; null or an empty string falls back to
        // luXianBus.bus_linestrid.
        val busLinestrid =
            if (TextUtils.isEmpty(ohterid)) viewModel.luXianBus?.bus_linestrid!! else ohterid

        val req = SimpleHttpRequest(
            "https://api.wxbus163.cn/z_busapi/BusApi.php",
            SimpleHttpUtil.SimpleRequestMethod.Post,
            false,
        )
        // Each addParam call passes the value first and the parameter name second.
        req.addParam("rtbus", "optype")
        req.addParam("bus-user@mail.example", "uname")
        // These !! checks run before runCatching, so a missing cityList or luXianBus field throws
        // instead of returning null.
        req.addParam(viewModel.cityList?.cityid!!, "cityid")
        req.addParam(busLinestrid!!, "bus_linestrid")
        req.addParam(viewModel.luXianBus?.bus_linenum!!, "bus_linenum")
        req.addParam(viewModel.luXianBus?.bus_staname!!, "bus_staname")
        req.addParam(keySecret, "keySecret")

        val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value

        return runCatching {
            // The GET and form branches turn every param value into a string, while the JSON
            // branch keeps values typed and serialises the whole map through the LuXianParamsType
            // adapter.
            val res: Response<ResponseBody> = when {
                req.method == SimpleHttpUtil.SimpleRequestMethod.Get -> {
                    val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                    api.get(req.url, req.params.mapValues { it.value.toString() }, req.headers)
                }
                !req.isJson -> {
                    val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                    api.postForm(req.url, req.params.mapValues { it.value.toString() }, req.headers)
                }
                else -> {
                    val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                    val json = moshi.adapter<Map<String, Any>>(LuXianParamsType().type).toJson(req.params)
                    val body = json.toRequestBody("application/json".toMediaTypeOrNull())
                    api.postJson(req.url, body, req.headers)
                }
            }

            val httpCode = res.code()
            val message = res.message()

            // use closes the body after reading; a null body throws here and ends as a null
            // result.
            val apiRes = res.body().use {
                it?.string()
                    ?: throw Throwable("httpCode: $httpCode, httpMessage: $message, response body is null")
            }
            // A JSON null literal makes fromJson return null, and !! turns that into an exception
            // that getOrNull also maps to null.
            moshi.adapter(RtBus::class.java).fromJson(apiRes)!!
        }.getOrNull()
    }
}
