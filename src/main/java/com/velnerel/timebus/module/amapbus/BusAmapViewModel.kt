/*
 * Fetches real-time bus data for one bus line and reports it through LiveData and an optional
 * callback. The Bundle is read once when the ViewModel is built, giving a route result, a
 * nearby-bus entry, a city and a coordinate. Both loaders send the same POST request and differ
 * only in whether the line number and station come from the nearby-bus entry or the route result.
 * Call setViewModelAction before loading, since a missing action just skips the callbacks.
 */
package com.velnerel.timebus.module.amapbus

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.coroutine.onSuccess
import com.welsalia.base.util.CodesUtils
import com.welsalia.common.UserHelper
import com.welsalia.common.data.bean.User
import com.welsalia.common.util.SimpleHttpRequest
import com.welsalia.common.util.SimpleHttpUtil
import com.amap.api.maps.model.LatLng
import com.velnerel.timebus.Bus6BuildConfig
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import kotlin.random.Random

class BusAmapViewModel(
    app: Application,
    bundle: Bundle
) : MYBaseViewModel(app) {

    /**
     * Null until setViewModelAction runs, so results that arrive earlier reach only the LiveData.
     */
    private var mViewModelAction: BusAmapViewModel.ViewModelAction? = null
    val mLuXianBusRes = bundle.getParcelable<LuXianBusRes>("intent_out_rt_bus")

    val mNearbyBusBean =
        bundle.getParcelable<NearbyBusBean>("intent_near_by_bus_bean")

    val mCityList =
        bundle.getParcelable<CityList>("intent_city_list_params")

    val mLatLng =
        bundle.getParcelable<LatLng>("intent_lu_xian_bus_lng")

    val mUser: User? = UserHelper.getUser(app)

    val oFreeRtRealBusData = MutableLiveData<RtBus>()

    /**
     * The upper bound is exclusive, so the value is 1, 2 or 3, fixed for the life of this
     * instance.
     */
    val randomInt = Random.nextInt(1, 4)

    /**
     * The float part is in [0.5, 1.5) and the multiplier in 10..29, so 0.8 × 20 gives "16.0". The
     * separator follows the default locale, and the value is set once per instance.
     */
    val randomDistance = String.format("%.1f", (Random.nextFloat() + 0.5) * Random.nextInt(10, 30))


    fun setViewModelAction(viewModelAction: BusAmapViewModel.ViewModelAction) {
        mViewModelAction = viewModelAction
    }

    interface ViewModelAction {
        fun callBackBusResult(rtBus: RtBus?)
        fun callBackBusError(error: String?)
    }

    /**
     * Every !! in this block is a precondition: the city id and the nearby-bus line number and
     * station must be present in the Bundle.
     */
    fun loadFromNearByToRealTimeBus(ohterid: String?) {
        executeWithPageState {
            val keySecret = CodesUtils.encode("user@mail.exampleYOUR_API_SECRETrtbus")
            // A null or empty ohterid falls back to the bundled line id, so "" and null act the
            // same.
            val lineStrId = if (TextUtils.isEmpty(ohterid)) {
                mNearbyBusBean?.bus_linestrid!!
            } else {
                ohterid
            }
            // The scheme and host come from build config, so the endpoint changes by build flavour
            // while the path stays fixed.
            val url = "${Bus6BuildConfig.OUTER_API_SCHEMA}://${Bus6BuildConfig.OUTER_API_DOMAIN}/z_busapi/BusApi.php"
            // Parameters are passed as (value, key)
            val request = SimpleHttpRequest(url, SimpleHttpUtil.SimpleRequestMethod.Post, false)
            request.addParam("rtbus", "optype")
            request.addParam("user@mail.example", "uname")
            request.addParam(mCityList?.cityid!!, "cityid")
            request.addParam(lineStrId!!, "bus_linestrid")
            request.addParam(mNearbyBusBean?.bus_linenum!!, "bus_linenum")
            request.addParam(mNearbyBusBean?.bus_staname!!, "bus_staname")
            // The value comes from the CodesUtils.encode result above, so it changes only if that
            // input string changes.
            request.addParam(keySecret, "keySecret")
            request.execute<RtBus>()
        }.onSuccess {
            // A failed or null result makes getOrNull return null, which lands in the else branch
            // and passes null to callBackBusError.
            when (it?.getOrNull()?.error_code) {
                "0" -> {
                    // postValue is used because onSuccess may run off the main thread. The
                    // LiveData is updated even when no action is registered.
                    oFreeRtRealBusData.postValue(it?.getOrNull())

                    if (mViewModelAction != null) {
                        mViewModelAction!!.callBackBusResult(it?.getOrNull())
                    }
                }

                else -> {
                    if (mViewModelAction != null) {
                        // The error callback receives return_code, not error_code.
                        mViewModelAction!!.callBackBusError(it?.getOrNull()?.return_code)
                    }
                }
            }

        }
    }

    /**
     * The request matches loadFromNearByToRealTimeBus, but the line id fallback, line number and
     * station come from the route result. A missing route result or city makes the !! throw inside
     * the block.
     */
    fun loadRealTimeBus(ohterid: String?) {
        executeWithPageState {
            val keySecret = CodesUtils.encode("user@mail.exampleYOUR_API_SECRETrtbus")
            val lineStrId = if (TextUtils.isEmpty(ohterid)) {
                mLuXianBusRes?.bus_linestrid!!
            } else {
                ohterid
            }
            val url = "${Bus6BuildConfig.OUTER_API_SCHEMA}://${Bus6BuildConfig.OUTER_API_DOMAIN}/z_busapi/BusApi.php"
            // Parameters are passed as (value, key)
            val request = SimpleHttpRequest(url, SimpleHttpUtil.SimpleRequestMethod.Post, false)
            request.addParam("rtbus", "optype")
            request.addParam("user@mail.example", "uname")
            request.addParam(mCityList?.cityid!!, "cityid")
            request.addParam(lineStrId!!, "bus_linestrid")
            request.addParam(mLuXianBusRes?.bus_linenum!!, "bus_linenum")
            request.addParam(mLuXianBusRes?.bus_staname!!, "bus_staname")
            request.addParam(keySecret, "keySecret")
            request.execute<RtBus>()
        }.onSuccess {
            when (it?.getOrNull()?.error_code) {
                "0" -> {
                    // The LiveData is posted before the callback, so observers and the action both
                    // see the same RtBus.
                    oFreeRtRealBusData.postValue(it?.getOrNull())

                    if (mViewModelAction != null) {
                        mViewModelAction!!.callBackBusResult(it?.getOrNull())
                    }
                }

                else -> {
                    if (mViewModelAction != null) {
                        mViewModelAction!!.callBackBusError(it?.getOrNull()?.return_code)
                    }
                }
            }

        }
    }
}
