/*
 * Base binding for the add-city fragment: it holds the list and a text view and declares three
 * variables, the view model, an add click listener and the page. These are stored in protected
 * fields whose setters are abstract here. inflate inflates the layout and returns the Impl.
 */
package com.valroto.gjchuxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.gjchuxing.R;
import com.valroto.gjchuxing.module.temperature.add_city.AddCityFragment;
import com.valroto.gjchuxing.module.temperature.add_city.AddCityVm;

public abstract class FragmentCityAddTempBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final TextView text;

    /**
     * No getters exist for these fields, so only subclasses can read them back.
     */
    protected AddCityVm mVm;
    protected View.OnClickListener mOnclickAdd;
    protected AddCityFragment mPage;

    protected FragmentCityAddTempBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         RecyclerView list, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.text = text;
    }

    public abstract void setVm(AddCityVm vm);

    public abstract void setOnclickAdd(View.OnClickListener onclickAdd);

    public abstract void setPage(AddCityFragment page);

    public static FragmentCityAddTempBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_city_add_temp, root, false);
        // With attachToRoot true, a null root throws NullPointerException.
        if (attachToRoot) root.addView(view);
        return new FragmentCityAddTempBindingImpl(null, view);
    }
}
