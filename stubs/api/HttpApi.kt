// Stand-in for the maker's generic request interface (outside code, not served): one Retrofit
// endpoint that takes the whole URL, the form fields or a body, and the headers.
package api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HttpApi {
    @GET
    suspend fun get(@Url url: String, @QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Response<ResponseBody>

    @FormUrlEncoded
    @POST
    suspend fun postForm(@Url url: String, @FieldMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): Response<ResponseBody>

    @POST
    suspend fun postJson(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): Response<ResponseBody>
}
