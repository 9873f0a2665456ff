/*
 * Declares the located home page's seventeen views as public final fields plus page and view-model
 * slots, and builds the concrete binding. The constructor only stores the views in the order
 * FragmentLocationedBindingImpl passes them from its bindings array. The setters are abstract so
 * the subclass can set dirty bits and request a rebind, while the getters return the protected
 * fields.
 */
package com.velnerel.timebus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnerel.timebus.R;
import com.velnerel.timebus.module.home.HomeLocationedFragment;
import com.velnerel.timebus.module.home.HomeLocationedViewModel;

public abstract class FragmentLocationedBinding extends ViewDataBinding {
    public final TextView bottomLocationActv;
    public final TextView cityNameLeftTv;
    public final TextView currentCityTimeTv;
    public final TextView fengxiangTv;
    public final TextView headerTitle;
    public final LinearLayout headerWeatherBg;
    public final TextView kongqiTv;
    public final LinearLayout locationErrorLinear;
    public final TextView locationErrorTv;
    public final LinearLayout locationSuccessLinear;
    public final RecyclerView nearyStationBusRv;
    public final TextView position;
    public final TextView siduTv;
    public final TextView tempetureRangeTv;
    public final TextView tempetureTv;
    public final ImageView weatherIconQmui;
    public final TextView weatherQingkuangTv;

    /**
     * Written only by the subclass setters; the getters return whatever was last set, including
     * null.
     */
    protected HomeLocationedFragment mPage;
    protected HomeLocationedViewModel mViewModel;

    /**
     * Argument order matters: callers pass views by position, and many share the TextView type, so
     * a swapped pair still compiles but binds the wrong view.
     */
    protected FragmentLocationedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        TextView bottomLocationActv, TextView cityNameLeftTv, TextView currentCityTimeTv,
                                        TextView fengxiangTv, TextView headerTitle, LinearLayout headerWeatherBg,
                                        TextView kongqiTv, LinearLayout locationErrorLinear, TextView locationErrorTv,
                                        LinearLayout locationSuccessLinear, RecyclerView nearyStationBusRv, TextView position,
                                        TextView siduTv, TextView tempetureRangeTv, TextView tempetureTv,
                                        ImageView weatherIconQmui, TextView weatherQingkuangTv) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLocationActv = bottomLocationActv;
        this.cityNameLeftTv = cityNameLeftTv;
        this.currentCityTimeTv = currentCityTimeTv;
        this.fengxiangTv = fengxiangTv;
        this.headerTitle = headerTitle;
        this.headerWeatherBg = headerWeatherBg;
        this.kongqiTv = kongqiTv;
        this.locationErrorLinear = locationErrorLinear;
        this.locationErrorTv = locationErrorTv;
        this.locationSuccessLinear = locationSuccessLinear;
        this.nearyStationBusRv = nearyStationBusRv;
        this.position = position;
        this.siduTv = siduTv;
        this.tempetureRangeTv = tempetureRangeTv;
        this.tempetureTv = tempetureTv;
        this.weatherIconQmui = weatherIconQmui;
        this.weatherQingkuangTv = weatherQingkuangTv;
    }

    public abstract void setPage(HomeLocationedFragment page);

    public HomeLocationedFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(HomeLocationedViewModel viewModel);

    public HomeLocationedViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates without attaching, then adds the view to root itself when attachToRoot is true, so
     * root must be non-null in that case; the binding always wraps the inflated layout.
     */
    public static FragmentLocationedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_locationed, root, false);
        if (attachToRoot) root.addView(view);
        return new FragmentLocationedBindingImpl(null, view);
    }
}
