/*
 * Declares the binding for fragment_temperature: eight id-mapped views, among them an
 * AqiProgressBar, plus a TemperatureFragment page and a TemperatureViewModel. The Impl fills these
 * eight from slots 11 to 18 and binds other views that it keeps private. setPage and setVm are
 * abstract, and the getters return whatever a subclass stored. inflate creates the layout
 * unattached and returns the Impl.
 */
package com.valroto.gjchuxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.gjchuxing.R;
import com.valroto.gjchuxing.module.temperature.TemperatureFragment;
import com.valroto.gjchuxing.module.temperature.TemperatureViewModel;
import com.valroto.gjchuxing.widget.AqiProgressBar;

public abstract class FragmentTemperatureBinding extends ViewDataBinding {
    public final ImageView imgShidu;
    public final TextView ivBack;
    public final View line1;
    public final AqiProgressBar progressBar;
    public final TextView tvKongqi;
    public final TextView tvPb;
    public final TextView tvShidu;
    public final TextView tvTip;

    /**
     * In the Impl, the setters that store these also mark a dirty bit and schedule a rebind; both
     * are null until then.
     */
    protected TemperatureFragment mPage;
    protected TemperatureViewModel mVm;

    protected FragmentTemperatureBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         ImageView imgShidu, TextView ivBack, View line1, AqiProgressBar progressBar,
                                         TextView tvKongqi, TextView tvPb, TextView tvShidu, TextView tvTip) {
        super(bindingComponent, root, localFieldCount);
        this.imgShidu = imgShidu;
        this.ivBack = ivBack;
        this.line1 = line1;
        this.progressBar = progressBar;
        this.tvKongqi = tvKongqi;
        this.tvPb = tvPb;
        this.tvShidu = tvShidu;
        this.tvTip = tvTip;
    }

    public abstract void setPage(TemperatureFragment page);

    public TemperatureFragment getPage() {
        return mPage;
    }

    public abstract void setVm(TemperatureViewModel vm);

    public TemperatureViewModel getVm() {
        return mVm;
    }

    public static FragmentTemperatureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot false returns the layout's own root for the Impl to map; the root gets the
        // view only when attachToRoot is true.
        View view = inflater.inflate(R.layout.fragment_temperature, root, false);
        if (attachToRoot) root.addView(view);
        return new FragmentTemperatureBindingImpl(null, view);
    }
}
