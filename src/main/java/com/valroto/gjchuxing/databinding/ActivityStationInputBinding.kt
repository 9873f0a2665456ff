/*
 * Base binding for the station input layout, holding its text field, list and search button;
 * inflate inflates the layout and returns the Impl that supplies them.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R

abstract class ActivityStationInputBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val inputEt: EditText,
    @JvmField val listView: ListView,
    @JvmField val searchBtn: Button
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ActivityStationInputBinding {
            val view = inflater.inflate(R.layout.activity_station_input, root, false)
            // When attachToRoot is true but root is null, the view comes back unattached.
            if (attachToRoot) root?.addView(view)
            return ActivityStationInputBindingImpl(null, view)
        }
    }
}
