/*
 * Posts a line search for the view model's city to a bus API and parses the JSON reply into
 * LuXianRes. The request and the parsing run inside runCatching, so network errors, a null body
 * and a null parse all become a failed Result of the type handleSearchResult takes, instead of
 * throwing.
 */
package com.valroto.gjchuxing.module.busline

import com.welsalia.base.util.CodesUtils
import com.welsalia.common.util.SimpleHttpUtil
import com.squareup.moshi.Moshi
import com.valroto.gjchuxing.data.net.response.rtbus.luxian.LuXianRes
import api.HttpApi
import okhttp3.ResponseBody
import org.koin.java.KoinJavaComponent
import retrofit2.Response

suspend fun BusLineViewModel.searchBusLines(searchKeyWords: String): Result<LuXianRes> {
    val pwd = CodesUtils.encode("user@mail.exampleYOUR_API_SECRETluxian")
    val url = "https://api.wxbus163.cn/z_busapi/BusApi.php"
    val method = SimpleHttpUtil.SimpleRequestMethod.Post
    val headers = LinkedHashMap<String, String>()
    val params = LinkedHashMap<String, Any>()
    params["optype"] = "luxian"
    params["uname"] = "user@mail.example"
    // cityid must be non-null. This !! runs before runCatching, so a null cityid escapes as an
    // exception rather than a failed Result.
    params["cityid"] = cityList.cityid!!
    params["keywords"] = searchKeyWords
    params["keySecret"] = pwd
    val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
    return runCatching {
        val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
        val query = params.mapValues { it.value.toString() }
        val response: Response<ResponseBody> =
            if (method == SimpleHttpUtil.SimpleRequestMethod.Get) {
                api.get(url, query, headers)
            } else {
                api.postForm(url, query, headers)
            }
        val code = response.code()
        val message = response.message()
        // use closes the body after it is read. A missing body throws with the HTTP code and
        // message in the error.
        val json = response.body().use { body ->
            body?.string()
                ?: throw Throwable("httpCode: $code, httpMessage: $message, response body is null")
        }
        // If fromJson returns null, the !! throws, and that also ends in the failed Result.
        moshi.adapter(LuXianRes::class.java).fromJson(json)!!
    }
}
