/*
 * Fetches a city list by posting a form request to the outer bus API and passes the parsed list to
 * a registered callback. The request runs inside executeWithPageState and is wrapped in
 * runCatching, so network and parse errors become a failed Result instead of escaping directly.
 * onSuccess then checks the decoded error_code and either delivers the list or rethrows. If
 * setViewModelAction has not been called by then, a successful list is dropped without notice.
 */
package com.velnerel.timebus.module.city

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.coroutine.onSuccess
import com.welsalia.common.util.SimpleHttpUtil.SimpleRequestMethod
import com.velnerel.timebus.Bus6BuildConfig
import com.valroto.gjchuxing.data.net.response.rtbus.City
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.squareup.moshi.Moshi
import api.HttpApi
import org.koin.java.KoinJavaComponent

class CityListViewModel(app: Application) : MYBaseViewModel(app) {

    val mCityListResult = MutableLiveData<List<CityList>>()

    fun requestCityListApi() {
        executeWithPageState {
            val url = "${Bus6BuildConfig.OUTER_API_SCHEMA}://${Bus6BuildConfig.OUTER_API_DOMAIN}/z_busapi/BusApi.php"
            val method = SimpleRequestMethod.Post
            val headers = LinkedHashMap<String, String>()
            val params = LinkedHashMap<String, Any>()
            params["optype"] = "city"
            params["uname"] = "demo.user@mail.example"
            val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            runCatching {
                val httpApi = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                // 参数值统一转为字符串
                val query = params.mapValues { it.value.toString() }
                val response = if (method == SimpleRequestMethod.Get) {
                    httpApi.get(url, query, headers)
                } else {
                    httpApi.postForm(url, query, headers)
                }
                // The code and message are read before the body is consumed, so the null-body
                // error can report them.
                val code = response.code()
                val message = response.message()
                // use closes the body after reading, even when the null check throws.
                val json = response.body().use { body ->
                    body?.string()
                        ?: throw Throwable("httpCode: $code, httpMessage: $message, response body is null")
                }
                // !! turns a null parse result, such as a JSON null literal, into an exception
                // that runCatching captures.
                moshi.adapter(City::class.java).fromJson(json)!!
            }
        }.onSuccess {
            // A failed request leaves getOrNull() null, and Kotlin's nullable equals then yields
            // false, so both failures (their own exception) and non-"0" codes are thrown below.
            if (it?.getOrNull()?.error_code.equals("0")) {
                if (mViewModelAction != null) {
                    it?.getOrNull()?.returl_list?.let { successData ->
                        mViewModelAction!!.callBackCityResult(successData)
                    }
                }
            } else {
                // A failure rethrows its own exception; a non-"0" error_code throws a Throwable
                // that carries return_code.
                throw it?.exceptionOrNull() ?: Throwable(it?.getOrNull()?.return_code)
            }
        }
    }

    /**
     * While this is null, successful results reach no one.
     */
    private var mViewModelAction: ViewModelAction? = null

    interface ViewModelAction {
        /**
         * This class only calls it with a non-null list, because returl_list is filtered through
         * let.
         */
        fun callBackCityResult(cityList: List<CityList>?)
    }

    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }
}
