/*
 * Declares the simulated-call screen's binding: two public text views set once in the constructor,
 * plus a page and a view model. Subclasses store the page and view model through setPage and
 * setViewModel, and the getters return the last stored value, or null before any set. inflate
 * builds the view tree and returns FragmnetSimulatedBindingImpl, whose mapping supplies the two
 * views.
 */
package com.valroto.gjchuxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valroto.gjchuxing.R;
import com.valroto.gjchuxing.moudel.secure.SimulatedCallFragment;
import com.valroto.gjchuxing.moudel.secure.SimulatedViewModel;

public abstract class FragmnetSimulatedBinding extends ViewDataBinding {
    public final TextView ivBack;
    public final TextView ivBack1;

    protected SimulatedCallFragment mPage;
    protected SimulatedViewModel mViewModel;

    protected FragmnetSimulatedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       TextView ivBack, TextView ivBack1) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivBack1 = ivBack1;
    }

    public abstract void setPage(SimulatedCallFragment page);

    public SimulatedCallFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(SimulatedViewModel viewModel);

    public SimulatedViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmnetSimulatedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragmnet_simulated, root, false);
        // root must be non-null when attachToRoot is true, because addView is called on it without
        // a check.
        if (attachToRoot) root.addView(view);
        return new FragmnetSimulatedBindingImpl(null, view);
    }
}
