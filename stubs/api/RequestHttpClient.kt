// Stand-in for the maker's request client (outside code, not served): Retrofit on OkHttp, whose
// requests all go to the request server given as the base URL (the server settings of RequestServer), also
// those written with a whole URL.
package api

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class RequestHttpClient {
    fun genRetrofitClient(baseUrl: String): Retrofit {
        val server = baseUrl.toHttpUrl()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }.build()
        return Retrofit.Builder().baseUrl(server).client(client).build()
    }
}
