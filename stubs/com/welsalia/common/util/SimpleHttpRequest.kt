// Stand-in for the maker's request builder (outside code, not served): URL, method, form or JSON,
// and the parameters, each added as (value, key); a null value is left out. execute sends it through
// the app's HttpApi and reads the answer with Moshi.
package com.welsalia.common.util

import api.HttpApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent

class SimpleHttpRequest(val url: String, val method: SimpleHttpUtil.SimpleRequestMethod, val isJson: Boolean) {
    val params = LinkedHashMap<String, Any>()
    val headers = LinkedHashMap<String, String>()

    fun addParam(value: Any?, key: String) {
        if (value != null) params[key] = value
    }

    suspend inline fun <reified T> execute(): Result<T> = runCatching {
        val api = KoinJavaComponent.get(HttpApi::class.java)
        val moshi = KoinJavaComponent.get(Moshi::class.java)
        val fields = params.mapValues { it.value.toString() }
        val response = when {
            method == SimpleHttpUtil.SimpleRequestMethod.Get -> api.get(url, fields, headers)
            !isJson -> api.postForm(url, fields, headers)
            else -> api.postJson(url, moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                .toJson(params).toRequestBody("application/json".toMediaTypeOrNull()), headers)
        }
        val body = response.body()?.use { it.string() } ?: throw Throwable("httpCode: ${response.code()}, response body is null")
        moshi.adapter(T::class.java).fromJson(body)!!
    }
}
