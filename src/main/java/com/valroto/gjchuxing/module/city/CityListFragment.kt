/*
 * Shows a city picker. The fetched city entries are turned into names with pinyin, deduplicated,
 * sorted by pinyin and bound to a full list that a side letter bar scrolls. A second adapter shows
 * search matches from the shared searchResults list. cityViewModel.callback is set before the
 * fetch starts, and a location client is created and started in onActivityCreated and torn down in
 * onStop. Picking a city writes it to the app-wide view model and returns it to the host activity
 * as the result.
 */
package com.valroto.gjchuxing.module.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.welsalia.base.arch.BaseViewModel
import com.valroto.gjchuxing.MyApplication
import com.welsalia.base.coroutine.onFailure
import com.welsalia.base.coroutine.onSuccess
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.city.CityResult
import com.valroto.gjchuxing.databinding.FragmentCityListBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.valroto.gjchuxing.module.metro.AppViewModel
import com.velnerel.timebus.util.PinyinUtils
import com.velnerel.timebus.util.LocService
import toast.ToastUtil
import statusbar.StatusBarHelper
import logging.LogFacade
import com.velnerel.timebus.module.adapter.CityListAdapter
import com.velnerel.timebus.module.adapter.ResultListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections

class CityListFragment : MYBaseFragment<FragmentCityListBinding, BaseViewModel>(), CityListViewModel.CityResultCallback, CityListAdapter.OnCityClickListener, ResultListAdapter.OnCityClickListener {
    val cityViewModel: CityListViewModel by viewModel()
    val intentShow: Boolean by lazy { requireArguments().getBoolean("intent_show") }
    val appViewModel: AppViewModel by lazy { MyApplication.instance.appViewModel }
    val searchResults = ArrayList<CityResult>()
    val allCities = ArrayList<CityResult>()
    var locationClient: LocService? = null
    val locationListener = CityLocationListener(this)
    override val mViewModel: BaseViewModel get() = cityViewModel
    var cityAdapter: CityListAdapter? = null
    var searchAdapter: ResultListAdapter? = null
    override fun isSupportToolbar(): Boolean = false
    override fun callBackCityResult(cityList: List<CityList>?) {
        // A null list, or an entry with a null city or cityid, throws here. toHashSet drops
        // entries that are equal under CityResult's equals and loses their order, which the sort
        // below restores.
        val cityResults = cityList!!.map {
            val cityName = it.city!!
            // Strips full-width spaces so that searching and pinyin conversion see only the bare
            // name.
            val cleanName = cityName.replace("　", "")
            // A cityid that is not a plain integer throws NumberFormatException.
            val cityId = it.cityid!!.toInt()
            val pinyinName = PinyinUtils.getPinYin(cleanName)
            CityResult(cityId,cleanName,pinyinName)
        }.toHashSet()
        allCities.addAll(cityResults)
        // 根据拼音来排列ListView里面的数据类
        Collections.sort(allCities, PinyinComparator())
        cityAdapter = CityListAdapter(context)
        cityAdapter!!.setData(allCities)
        //设置右方触摸监听
        mViewBinding.sideLetterBar.setOnLetterTouchListener{ letter,touch ->
            // 该字母首次出现的位置
            val position = cityAdapter!!.getLetterPosition(letter.toString())
            // Jumps the full list to the first city under the touched letter.
            mViewBinding.listviewAllCity.setSelection(position)
            // touch is true while the finger is on the bar, so the overlay letter shows during the
            // drag and hides on release.
            if(touch){
                mViewBinding.tvLetterOverlay.visibility = View.VISIBLE
                mViewBinding.tvLetterOverlay.text = letter
            }else{
                mViewBinding.tvLetterOverlay.visibility = View.GONE
            }
        }
        mViewBinding.listviewAllCity.adapter = cityAdapter
        cityAdapter?.setOnCityClickListener(this)
        // The adapter is handed the searchResults instance itself, and CitySearchAction refills
        // that list in place, so it must not be replaced with a new list.
        searchAdapter = ResultListAdapter(context, searchResults)
        searchAdapter?.setOnCityClickListener(this)
        mViewBinding.listviewSearchCity.adapter = searchAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity())
        StatusBarHelper.setLightMode(activity)
        mViewBinding.setPage(this)
        mViewBinding.setViewModel(cityViewModel)
        mViewBinding.setLifecycleOwner(this)
        // Set before the fetch below is launched.
        cityViewModel.callback = this
        locationClient = LocService(context, Looper.getMainLooper())
        locationClient!!.registerAmapListener(locationListener)
        locationClient!!.startAmap()

        //获取城市
        val coroutine = cityViewModel.executeWithPageState {
            fetchCityList()
        }
        coroutine.onSuccess {
            CityResultHandler(cityViewModel).handle(it)
        }
        coroutine.onFailure {
            CityErrorHandler().handle(it)
        }

        showInterstitialAd("interstitial_ad_home")
    }

    /**
     * A null city still finishes the host with RESULT_OK. The extra then holds null and the shared
     * city is not changed.
     */
    override fun onCityClick(city: String?) {
        if (city != null) {
            appViewModel.city.value = city
            ToastUtil.show(this, city)
        }
        val bundle = Bundle()
        bundle.putString("intent_city_name", city)
        val intent = Intent()
        intent.putExtras(bundle)
        val hostActivity: Activity? = activity
        // If there is no live host, the click is only logged, no result is set and nothing closes.
        if (hostActivity == null || hostActivity.isFinishing()) {
            LogFacade.broadcaster.info("IntentUtils activity is null or is finishing")
        } else {
            hostActivity.setResult(Activity.RESULT_OK, intent)
            hostActivity.finish()
        }
    }

    override fun onLocateClick() {
    }

    override fun onStop() {
        super.onStop()
        // Relies on onActivityCreated having created the client, and stopping happens before the
        // listener is removed and the client destroyed.
        locationClient!!.stopAmap()
        locationClient!!.unregisterAmapListener(locationListener)
        locationClient!!.destoryAmap()
    }

}
