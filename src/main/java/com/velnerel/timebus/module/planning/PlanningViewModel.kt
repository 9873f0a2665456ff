/*
 * Holds route-planning state and fetches plans from the bus API. requestRoutePlanningApi builds a
 * POST with fixed user, optype and key fields plus start and end station values. It sends the
 * request through the HttpApi injected by Koin and parses the body into a PlanningList wrapped in
 * a Result. When that succeeds with error_code "0", the returned list replaces mPlanningData and
 * changeFlag is flipped so observers can redraw.
 */
package com.velnerel.timebus.module.planning

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.coroutine.onSuccess
import com.welsalia.base.util.CodesUtils
import com.welsalia.common.util.SimpleHttpUtil.SimpleRequestMethod
import com.welsalia.common.util.SimpleHttpRequest
import com.velnerel.timebus.Bus6BuildConfig
import com.velnerel.timebus.data.bean.Planning
import com.velnerel.timebus.data.bean.PlanningList
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent
import api.HttpApi

class PlanningViewModel(app: Application) : MYBaseViewModel(app) {

    /**
     * Cleared and refilled in place, never reassigned by the request, so anyone holding this list
     * sees the new plans.
     */
    var mPlanningData: MutableList<Planning> = mutableListOf()

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    /**
     * Only each flip matters, not the value, so observers must react to any change. It starts as
     * false so the !! below cannot fail.
     */
    val changeFlag: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * HTTP errors, null bodies and parse failures are caught inside the block and become
     * Result.failure. Only a success with error_code "0" changes state in onSuccess.
     */
    fun requestRoutePlanningApi() {
            executeWithPageState {
                val optype = "tfrtwo"
                // keySecret is CodesUtils.encode applied to a fixed string and is sent as its own
                // field next to uname.
                val keySecret = CodesUtils.encode("user@mail.exampleYOUR_API_SECRETtfrtwo")

                val apiUrl =
                    "${Bus6BuildConfig.OUTER_API_SCHEMA}://${Bus6BuildConfig.OUTER_API_DOMAIN}/z_busapi/BusApi.php"
                val requestController = SimpleHttpRequest(apiUrl, SimpleRequestMethod.Post, false)
                // addParam takes the value first and the field name second.
                requestController.addParam(optype, "optype")
                requestController.addParam("user@mail.example", "uname")
                requestController.addParam(stasta, "stasta")
                requestController.addParam(staimlgn, "staimlgn")
                requestController.addParam(endsta, "endsta")
                requestController.addParam(endimlgn, "endimlgn")
                requestController.addParam(keySecret, "keySecret")

                // Moshi serves both the JSON request adapter and the response parsing below.
                val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
                try {
                    // The method is fixed to Post above, so the Get branch does not run here.
                    // isJson decides between a JSON body and form fields.
                    val responseBody = if (requestController.method == SimpleRequestMethod.Get) {
                        val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                        api.get(
                            requestController.url,
                            requestController.params.mapValues { it.value.toString() },
                            requestController.headers
                        )
                    } else {
                        val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                        if (requestController.isJson) {
                            val moshiAdapter = moshi.adapter<Map<String, Any>>(PlanningParamsTypeToken().type)
                            api.postJson(
                                requestController.url,
                                moshiAdapter.toJson(requestController.params)
                                    .toRequestBody("application/json".toMediaTypeOrNull()),
                                requestController.headers
                            )
                        } else {
                            api.postForm(
                                requestController.url,
                                requestController.params.mapValues { it.value.toString() },
                                requestController.headers
                            )
                        }
                    }
                    // The code and message are read first so they can go into the error when the
                    // body is null.
                    val httpCode = responseBody.code()
                    val httpMessage = responseBody.message()
                    val bodyString =
                        responseBody.body()?.use { it.string() }
                            ?: throw Throwable("httpCode: $httpCode, httpMessage: $httpMessage, response body is null")

                    // If the body is the JSON literal null, fromJson returns null and !! throws,
                    // which the catch below turns into a failure.
                    Result.success(moshi.adapter(PlanningList::class.java).fromJson(bodyString)!!)
                } catch (t: Throwable) {
                    Result.failure(t)
                }
            }
        .onSuccess {
            // A failed Result makes getOrNull() null, so error_code is null and no branch runs.
            // Any error_code other than "0" is also ignored, and the previous data stays in place.
            when (it?.getOrNull()?.error_code) {
                "0" -> {
                    // A null returl_list leaves both mPlanningData and changeFlag unchanged.
                    it?.getOrNull()?.returl_list?.let { content ->
                        mPlanningData.clear()
                        mPlanningData.addAll(content)
                        // LiveData's value setter must run on the main thread. The flip comes
                        // after the refill so observers read the complete list.
                        changeFlag.value = !changeFlag.value!!
                        mPlanningData.forEach { c ->
                            c.xcdist
                            c.xcprice
                            c.xydurtime
                            c.xywalkdist
                            c.xytitle
                            c.lineinfo.forEach { l ->
                                l.stype
                                l.msg
                                l.staname
                                l.hcbus
                            }
                        }
                    }
                }
            }
        }
    }

    private var mViewModelAction: ViewModelAction? = null

    /**
     * Replaces any action set earlier.
     */
    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }

    interface ViewModelAction {
    }
}
