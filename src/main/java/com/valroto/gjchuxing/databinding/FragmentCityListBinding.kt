/*
 * Base binding for the city list fragment, holding the search field, the full and search city
 * lists, the located city's name, the letter side bar and its overlay. The page and view model sit
 * in protected fields set through abstract setters. inflate inflates the layout and returns the
 * Impl.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.city.CityListFragment
import com.valroto.gjchuxing.module.city.CityListViewModel
import com.velnerel.timebus.widget.LetterSideBar

abstract class FragmentCityListBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val inputContentEt: EditText,
    @JvmField val listviewAllCity: ListView,
    @JvmField val listviewSearchCity: ListView,
    @JvmField val locationCityNameTv: TextView,
    @JvmField val sideLetterBar: LetterSideBar,
    @JvmField val tvLetterOverlay: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    /**
     * The Impl's executeBindings reads this to build both button listeners; null until setPage.
     */
    @JvmField
    protected var mPage: CityListFragment? = null

    @JvmField
    protected var mViewModel: CityListViewModel? = null

    abstract fun setPage(page: CityListFragment?)

    abstract fun setViewModel(viewModel: CityListViewModel?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentCityListBinding {
            val view = inflater.inflate(R.layout.fragment_city_list, root, false)
            // A null root with attachToRoot true leaves the view unattached.
            if (attachToRoot) root?.addView(view)
            return FragmentCityListBindingImpl(null, view)
        }
    }
}
