/*
 * Java base of the city list binding. Eight views found by id are exposed as final fields, and
 * page and view model live in protected fields that only the Impl's setters write and the getters
 * read back. inflate passes root for layout params and adds the view only when attachToRoot is
 * true. It does not guard root, so a null root with attachToRoot true throws NullPointerException.
 */
package com.velnerel.timebus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnerel.timebus.R;
import com.velnerel.timebus.module.city.CityListFragment;
import com.velnerel.timebus.module.city.CityListViewModel;
import com.velnerel.timebus.widget.LetterSideBar;

public abstract class FragmentCityListBinding extends ViewDataBinding {
    public final TextView cityListLocationTv;
    public final EditText inputContentEt;
    public final ListView listviewAllCity;
    public final ListView listviewSearchCity;
    public final TextView locationCityNameTv;
    public final View locationRl;
    public final LetterSideBar sideLetterBar;
    public final TextView tvLetterOverlay;

    /**
     * Written only by the subclass setters, and null until setPage is called.
     */
    protected CityListFragment mPage;
    protected CityListViewModel mViewModel;

    protected FragmentCityListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      TextView cityListLocationTv, EditText inputContentEt, ListView listviewAllCity,
                                      ListView listviewSearchCity, TextView locationCityNameTv, View locationRl,
                                      LetterSideBar sideLetterBar, TextView tvLetterOverlay) {
        super(bindingComponent, root, localFieldCount);
        this.cityListLocationTv = cityListLocationTv;
        this.inputContentEt = inputContentEt;
        this.listviewAllCity = listviewAllCity;
        this.listviewSearchCity = listviewSearchCity;
        this.locationCityNameTv = locationCityNameTv;
        this.locationRl = locationRl;
        this.sideLetterBar = sideLetterBar;
        this.tvLetterOverlay = tvLetterOverlay;
    }

    /**
     * Abstract so that the Impl can mark the binding dirty as well as store the page.
     */
    public abstract void setPage(CityListFragment page);

    public CityListFragment getPage() {
        return mPage;
    }

    /**
     * The Impl stores the model without changing any view.
     */
    public abstract void setViewModel(CityListViewModel viewModel);

    public CityListViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentCityListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_city_list, root, false);
        if (attachToRoot) root.addView(view);
        // Always returns the Impl, with no binding component.
        return new FragmentCityListBindingImpl(null, view);
    }
}
