/*
 * Declares the binding for fragment_locationed: thirty final view handles, a
 * HomeLocationedFragment held as the click target, and a HomeLocationedViewModel. A subclass
 * passes every view to the constructor and implements setOnClick and setVm. The two getters only
 * read mOnClick and mVm back. inflate is the entry point: it inflates the layout unattached, adds
 * it to the parent on request and returns the Impl.
 */
package com.valroto.gjchuxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.gjchuxing.R;
import com.valroto.gjchuxing.module.home.HomeLocationedFragment;
import com.valroto.gjchuxing.module.home.HomeLocationedViewModel;

/**
 * The home tab's views, in the order the Impl hands them over; a view this layout does not hold
 * stays null.
 */
public abstract class FragmentLocationedBinding extends ViewDataBinding {
    /**
     * Each handle is public and final and is assigned once in the constructor; callers read the
     * views directly, since no getters exist for them.
     */
    public final ConstraintLayout bgLayout;
    public final ConstraintLayout bottomLayout;
    public final TextView bottomLocationActv1;
    public final TextView changeCityTv;
    public final TextView cityNameLeftTv;
    /**
     * containFl and containFl1, like the other field pairs whose names differ by a trailing 1, are
     * distinct fields with their own constructor slots, so a caller must pick the one it means.
     */
    public final LinearLayout containFl;
    public final LinearLayout containFl1;
    public final TextView currentCityTimeTv;
    public final TextView fengxiangTv;
    public final TextView headerTitle;
    public final ImageView imgVip;
    public final TextView lastCurrentLocationNameTv;
    public final FrameLayout linearLayout4;
    public final FrameLayout linearLayout41;
    public final TextView locationErrorTv1;
    public final LinearLayout locationSuccessLinear;
    public final LinearLayout locationSuccessLinear1;
    public final TextView locationTv;
    public final TextView nearbyTitleTv;
    public final RecyclerView nearyStationBusRv;
    public final TextView position;
    public final TextView siduTv;
    public final TextView siduTv1;
    public final TextView tempetureTv;
    public final TextView tempetureTv1;
    public final TextView textView5;
    public final ConstraintLayout top1;
    public final ImageView weatherIconQmui;
    public final LinearLayout weatherLinear;
    public final TextView weatherQingkuangTv;

    /**
     * These are protected so only a subclass writes them; both are null until set.
     */
    protected HomeLocationedFragment mOnClick;
    protected HomeLocationedViewModel mVm;

    /**
     * Takes the views in the same order as the fields. Two arguments of the same type that are
     * swapped land in the wrong fields with no error, while a wrong type fails to compile at the
     * caller.
     */
    protected FragmentLocationedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ConstraintLayout bgLayout,
            ConstraintLayout bottomLayout,
            TextView bottomLocationActv1,
            TextView changeCityTv,
            TextView cityNameLeftTv,
            LinearLayout containFl,
            LinearLayout containFl1,
            TextView currentCityTimeTv,
            TextView fengxiangTv,
            TextView headerTitle,
            ImageView imgVip,
            TextView lastCurrentLocationNameTv,
            FrameLayout linearLayout4,
            FrameLayout linearLayout41,
            TextView locationErrorTv1,
            LinearLayout locationSuccessLinear,
            LinearLayout locationSuccessLinear1,
            TextView locationTv,
            TextView nearbyTitleTv,
            RecyclerView nearyStationBusRv,
            TextView position,
            TextView siduTv,
            TextView siduTv1,
            TextView tempetureTv,
            TextView tempetureTv1,
            TextView textView5,
            ConstraintLayout top1,
            ImageView weatherIconQmui,
            LinearLayout weatherLinear,
            TextView weatherQingkuangTv) {
        // The base constructor must run before any field is set; it takes the binding component,
        // the root and the count of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.bgLayout = bgLayout;
        this.bottomLayout = bottomLayout;
        this.bottomLocationActv1 = bottomLocationActv1;
        this.changeCityTv = changeCityTv;
        this.cityNameLeftTv = cityNameLeftTv;
        this.containFl = containFl;
        this.containFl1 = containFl1;
        this.currentCityTimeTv = currentCityTimeTv;
        this.fengxiangTv = fengxiangTv;
        this.headerTitle = headerTitle;
        this.imgVip = imgVip;
        this.lastCurrentLocationNameTv = lastCurrentLocationNameTv;
        this.linearLayout4 = linearLayout4;
        this.linearLayout41 = linearLayout41;
        this.locationErrorTv1 = locationErrorTv1;
        this.locationSuccessLinear = locationSuccessLinear;
        this.locationSuccessLinear1 = locationSuccessLinear1;
        this.locationTv = locationTv;
        this.nearbyTitleTv = nearbyTitleTv;
        this.nearyStationBusRv = nearyStationBusRv;
        this.position = position;
        this.siduTv = siduTv;
        this.siduTv1 = siduTv1;
        this.tempetureTv = tempetureTv;
        this.tempetureTv1 = tempetureTv1;
        this.textView5 = textView5;
        this.top1 = top1;
        this.weatherIconQmui = weatherIconQmui;
        this.weatherLinear = weatherLinear;
        this.weatherQingkuangTv = weatherQingkuangTv;
    }

    /**
     * getOnClick only returns what a subclass has stored in mOnClick.
     */
    public abstract void setOnClick(HomeLocationedFragment onClick);

    /**
     * Returns null until a subclass has stored a page.
     */
    public HomeLocationedFragment getOnClick() {
        return mOnClick;
    }

    public abstract void setVm(HomeLocationedViewModel vm);

    /**
     * Returns null until a subclass has stored a view model.
     */
    public HomeLocationedViewModel getVm() {
        return mVm;
    }

    /**
     * The layout is inflated with attachToRoot false so the returned view is its own root, which
     * the Impl needs. The parent, if given, still supplies layout params, and addView runs only
     * when attachToRoot is true.
     */
    public static FragmentLocationedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_locationed, root, false);
        if (attachToRoot) root.addView(view);
        return new FragmentLocationedBindingImpl(null, view);
    }
}
