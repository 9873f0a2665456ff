package com.valroto.gjchuxing.module.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.welsalia.base.arch.BaseViewModel
import com.valroto.gjchuxing.MyApplication
import com.valroto.gjchuxing.data.net.RtBusRepository
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.city.CityResult
import com.valroto.gjchuxing.databinding.FragmentCityListBinding
import com.valroto.gjchuxing.module.base.MYBaseFragment
import com.valroto.gjchuxing.module.metro.AppViewModel
import com.valroto.gjchuxing.util.PinyinUtils2
import com.velnerel.timebus.util.LocService
import toast.ToastUtil
import statusbar.StatusBarHelper
import logging.LogFacade
import cityadapter.CityListAdapter2
import cityadapter.SearchCityAdapter
import org.koin.android.viewmodel.ext.android.viewModel
import java.util.Collections

class CityListFragment : MYBaseFragment(), CityListViewModel.CityResultCallback, CityListAdapter2.CityAdapterCallback, SearchCityAdapter.SearchCityCallback {
    val cityViewModel: CityListViewModel by viewModel()
    val intentShow: Boolean by lazy { requireArguments().getBoolean("intent_show") }
    val appViewModel: AppViewModel by lazy { MyApplication.instance.appViewModel }
    val searchResults = ArrayList<CityResult>()
    val allCities = ArrayList<CityResult>()
    var locationClient: LocService? = null
    val locationListener = CityLocationListener(this)
    override val mViewModel: BaseViewModel get() = cityViewModel
    var cityAdapter: CityListAdapter2? = null
    var searchAdapter: SearchCityAdapter? = null
    override val isSupportToolbar: Boolean get() = false
    override fun callBackCityResult(cityList: List<CityList>?) {
        // Any null list, null name or null id throws here, and an id that is not a number throws
        // NumberFormatException from toInt.
        val cityResultList = cityList!!.map {
            val cityName = it.city!!
            // Strips full-width spaces so the shown name and its pinyin carry no ideographic
            // padding.
            val cityNameInvalid = cityName.replace("　", "")
            val cityId = it.cityid!!.toInt()
            val pinyinName = PinyinUtils2.getPinYin(cityNameInvalid)
            CityResult(cityId,cityNameInvalid,pinyinName)
        }.toHashSet()
        // allCities is also read by CitySearchAction, so it is filled and sorted before any search
        // can match.
        allCities.addAll(cityResultList)
        // 根据拼音来排列ListView里面的数据类
        Collections.sort(allCities, PinyinComparator())
        cityAdapter = CityListAdapter2(context)
        cityAdapter!!.buildCity(allCities)
        //设置右方触摸监听
        (mViewBinding as FragmentCityListBinding).sideLetterBar.setOnLetterTouchListener{ letter,touch ->
            // 该字母首次出现的位置
            val position = cityAdapter!!.getPositionForSection(letter)
            (mViewBinding as FragmentCityListBinding).listviewAllCity.setSelection(position)
            // The letter overlay shows only while the bar is pressed and hides on release.
            if(touch){
                (mViewBinding as FragmentCityListBinding).tvLetterOverlay.visibility = View.VISIBLE
                (mViewBinding as FragmentCityListBinding).tvLetterOverlay.text = letter
            }else{
                (mViewBinding as FragmentCityListBinding).tvLetterOverlay.visibility = View.GONE
            }
        }
        (mViewBinding as FragmentCityListBinding).listviewAllCity.adapter = cityAdapter
        cityAdapter?.callback = this
        // The adapter holds the same searchResults list that CitySearchAction fills in place, so
        // that list must never be swapped for a new one.
        searchAdapter = SearchCityAdapter(context, searchResults)
        searchAdapter?.callback = this
        (mViewBinding as FragmentCityListBinding).listviewSearchCity.adapter = searchAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTransparent(requireActivity())
        StatusBarHelper.setLightMode(activity)
        (mViewBinding as FragmentCityListBinding).setPage(this)
        (mViewBinding as FragmentCityListBinding).setViewModel(cityViewModel)
        (mViewBinding as FragmentCityListBinding).setLifecycleOwner(this)
        // Set before the request starts, because the result is sent through this callback by a
        // safe call and is dropped while it is null.
        cityViewModel.callback = this
        // onStop uses this client with !!, so it must exist before the fragment stops.
        locationClient = LocService(context, Looper.getMainLooper())

        //获取城市
        val coroutine = cityViewModel.executeWithPageState {
            RtBusRepository.getCityList()
        }
        coroutine.d {
            cityViewModel.callback?.callBackCityResult(it)
        }
        coroutine.c {
            it.printStackTrace()
        }

        loadInterstitialAd("interstitial_ad_home")
    }

    /**
     * A null city still finishes the host with RESULT_OK. The extra then holds null and the shared
     * line name is not changed.
     */
    override fun onCityClick(city: String?) {
        if (city != null) {
            appViewModel._journeyLineName.value = city
            ToastUtil.show(this, city)
        }
        val bundle = Bundle()
        bundle.putString("intent_city_name", city)
        val intent = Intent()
        intent.putExtras(bundle)
        val hostActivity: Activity? = activity
        // A detached or finishing host cannot take a result, so the click is only logged.
        if (hostActivity == null || hostActivity.isFinishing()) {
            LogFacade.broadcaster.info("IntentUtils activity is null or is finishing")
        } else {
            hostActivity.setResult(Activity.RESULT_OK, intent)
            hostActivity.finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // The listener is unregistered after the location stops and before the client is
        // destroyed.
        locationClient!!.stopAmap()
        locationClient!!.unregisterAmapListener(locationListener)
        locationClient!!.destoryAmap()
    }

}
