/*
 * Lets the user pick a city and hands the choice back to the host activity. On creation it asks
 * the view model for the city list, and callBackCityResult turns that list into pinyin-sorted
 * CityResult entries, fills the full list and wires the letter side bar to jump within it.
 * searchCityName filters the same entries into a second list. LocService runs from onStart to
 * onStop to show the current city. A tapped city, the located city, or nothing on back is returned
 * as intent_city_name in a RESULT_OK intent before the activity finishes.
 */
package com.velnerel.timebus.module.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.welsalia.base.util.ActivityLauncher
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.city.CityResult
import com.velnerel.timebus.databinding.FragmentCityListBinding
import com.velnerel.timebus.module.adapter.CityListAdapter
import com.velnerel.timebus.module.adapter.ResultListAdapter
import com.velnerel.timebus.module.base.MYBaseFragment
import com.velnerel.timebus.util.LocService
import com.velnerel.timebus.util.PinyinUtils
import com.velnerel.timebus.widget.LetterSideBar
import logging.LogFacade
import me.jessyan.autosize.utils.LogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import statusbar.StatusBarHelper
import toast.ToastUtil

class CityListFragment : MYBaseFragment<FragmentCityListBinding, CityListViewModel>(),
    CityListViewModel.ViewModelAction,
    CityListAdapter.OnCityClickListener, ResultListAdapter.OnCityClickListener {

    override val mViewModel by viewModel<CityListViewModel>()

    override fun isSupportToolbar(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity())
        StatusBarHelper.setLightMode(activity)
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        // This fragment is registered as the view model's action before initData starts the
        // request, so it is in place when the list arrives.
        mViewModel.setViewModelAction(this)
        initData()
        // Returns whatever locationCityNameTv shows: the located city after a successful fix,
        // otherwise the layout's initial text.
        mViewBinding.locationRl.setOnClickListener {
            val bundle = Bundle().apply {
                putString(
                    "intent_city_name",
                    mViewBinding.locationCityNameTv.text.toString()
                )
            }
            val hostActivity = activity
            // A missing or finishing host gets no result, and the case is only logged.
            if (hostActivity != null && !hostActivity.isFinishing) {
                val intent = Intent()
                intent.putExtras(bundle)
                hostActivity.setResult(Activity.RESULT_OK, intent)
                hostActivity.finish()
            } else {
                LogFacade.broadcaster.error("IntentUtils activity is null or is finishing")
            }
        }
    }

    private fun initData() {
        mViewModel.requestCityListApi()
    }

    /**
     * Backing list shared with mResultAdapter; searchCityName refills it in place and then
     * notifies the adapter.
     */
    var mSearchcities: ArrayList<CityResult> = ArrayList<CityResult>()
    /**
     * Full city list sorted by pinyin; getCityData appends to it and searchCityName reads from it.
     */
    var cities: ArrayList<CityResult> = ArrayList<CityResult>()
    private var locService: LocService? = null
    private fun locationCurrentPosition() {
        // Each call builds a new LocService on the main looper, so location callbacks can update
        // views directly; the one before it is released first.
        locService?.destoryAmap()
        locService = LocService(context, Looper.getMainLooper())
        locService?.registerAmapListener(mAMapLocationListener)
        locService!!.startAmap()
    }

    override fun callBackCityResult(cityList: List<CityList>?) {
        // getCityData must run first, because it creates mCityAdapter, which the side bar listener
        // and setAdapter below use.
        getCityData(cityList)
        mViewBinding.sideLetterBar!!.setOnLetterTouchListener(object :
            LetterSideBar.LetterTouchListener {
            override fun touch(letter: CharSequence, isTouch: Boolean) {
                //滚动到letter的item中
                val position = mCityAdapter!!.getLetterPosition(letter.toString())

                // Scrolls the full list to the row index the adapter reports for the touched
                // letter.
                mViewBinding.listviewAllCity!!.setSelection(position)
                // The overlay shows the letter only while the finger is down, and release hides
                // it.
                if (isTouch) {
                    mViewBinding.tvLetterOverlay.setVisibility(View.VISIBLE)
                    mViewBinding.tvLetterOverlay.setText(letter)
                } else {
                    mViewBinding.tvLetterOverlay.setVisibility(View.GONE)
                }
            }
        })
        //城市数据
        mViewBinding.listviewAllCity!!.setAdapter(mCityAdapter)
        if (mCityAdapter != null) {
            mCityAdapter!!.setOnCityClickListener(this)
        }
        //搜索数据
        mResultAdapter = ResultListAdapter(context, mSearchcities)
        mResultAdapter!!.setOnCityClickListener(this)
        mViewBinding.listviewSearchCity!!.setAdapter(mResultAdapter)
    }

    // Get City data.
    fun getCityData(mutableCityList: List<com.velnerel.timebus.data.net.response.rtbus.CityList>?) {
        // The set drops entries that CityResult's equality treats as equal. It has no order, so
        // sorting happens after the copy into cities.
        val set: MutableSet<CityResult> = HashSet<CityResult>()
        if (mutableCityList != null) {
            for (m in mutableCityList.toList()) {
                // Strips ideographic (full-width) spaces so the name and its pinyin contain none.
                // A null city or cityid, or a non-numeric cityid, throws.
                val proper = m.city!!.replace("　", "")
                val id: Int = m.cityid!!.toInt()
                val pinyin = PinyinUtils.getPinYin(proper)
                set.add(CityResult(id, proper, pinyin))
            }
        }
        cities.addAll(set)
        // Sorts ascending by case-sensitive string order of pinyin, e.g. "beijing" before
        // "shanghai".
        cities.sortWith { o1, o2 -> o1!!.pinyin!!.compareTo(o2!!.pinyin!!) }

        //城市数据
        mCityAdapter = CityListAdapter(context)
        mCityAdapter!!.setData(cities)
    }

    override fun onStart() {
        super.onStart()
        // Location starts each time the fragment is started and stops in onStop.
        locationCurrentPosition()
    }

    override fun onStop() {
        super.onStop()
        // Relies on onStart having created locService; onStart builds a new one.
        locService!!.stopAmap()
        locService!!.unregisterAmapListener(mAMapLocationListener)
    }

    override fun onCityClick(name: String?) {
        // The result is set inside the block handed to showRewardAd under the key reward_city_ad.
        showRewardAd("reward_city_ad") {
            if (name != null) {
                ToastUtil.show(this, name)
            }
            val bundle = Bundle().apply {
                // A null name still finishes the activity, with a null intent_city_name extra.
                putString("intent_city_name", name)
            }
            val hostActivity = activity
            if (hostActivity != null && !hostActivity.isFinishing) {
                val intent = Intent()
                intent.putExtras(bundle)
                hostActivity.setResult(Activity.RESULT_OK, intent)
                hostActivity.finish()
            } else {
                LogFacade.broadcaster.error("IntentUtils activity is null or is finishing")
            }
        }
    }

    override fun onLocateClick() {
    }

    fun onCityListBack(view: View) {
        // Back also reports RESULT_OK, but with no intent_city_name extra.
        val bundle = Bundle()
        val hostActivity = activity
        if (hostActivity != null && !hostActivity.isFinishing) {
            val intent = Intent()
            intent.putExtras(bundle)
            hostActivity.setResult(Activity.RESULT_OK, intent)
            hostActivity.finish()
        } else {
            LogFacade.broadcaster.error("IntentUtils activity is null or is finishing")
        }
    }


    fun onCityLocation(view: View) {
        locationCurrentPosition()
    }

    private var mCityAdapter: CityListAdapter? = null

    private var mResultAdapter: ResultListAdapter? = null

    fun searchCityName(view: View) {
        // The keyword is trimmed, so input of spaces alone counts as empty and brings back the
        // full list.
        val keyword = mViewBinding.inputContentEt.text.toString().trim()
        if (TextUtils.isEmpty(keyword)) {
            mViewBinding.listviewSearchCity.setVisibility(View.GONE)
            mViewBinding.listviewAllCity.setVisibility(View.VISIBLE)
        } else {
            mViewBinding.listviewSearchCity.setVisibility(View.VISIBLE)
            mViewBinding.listviewAllCity.setVisibility(View.GONE)
            mSearchcities.clear()
            if (cities != null && cities.size > 0) {
                for (city in cities) {
                    // Matching is case-sensitive: a name containing the keyword, or a pinyin
                    // starting with it, qualifies. For example, "bei" matches pinyin "beijing" but
                    // not "nanbei".
                    if (city.name!!.contains(keyword) || city.pinyin!!.startsWith(keyword)) mSearchcities.add(
                        city
                    )
                }
            }
            if (mResultAdapter != null) mResultAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        fun start(any: Any, city: CityList) {
            val launcher = ActivityLauncher(any)
            // Request code 1102 marks this picker's result for the caller, and the given city
            // travels as intent_city_list_params.
            launcher.requestCode = 1102
            launcher.putExtra("intent_city_list_params", city)
            launcher.startFragment(CityListFragment::class.java)
        }
    }

    // 接收定位结果的监听
    private val mAMapLocationListener: AMapLocationListener =
        object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                // A null location is ignored, and a success with a null or empty city name also
                // changes nothing.
                if (location != null) {
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //定位成功
                        if (location.city != null && location.city != "") {
                            mViewBinding.locationCityNameTv.text = location.city
                            mViewBinding.cityListLocationTv.text = "重新定位"
                            ToastUtil.show(
                                this@CityListFragment,
                                "定位成功!"
                            )
                        }
                    } else { //定位失败
                        // On failure it shows a toast and logs the error code and info, leaving
                        // the shown city unchanged.
                        ToastUtil.show(this@CityListFragment, "定位失败!")
                        LogUtils.e(
                            "高德地图--location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo()
                        )
                    }
                }
            }
        }
}
