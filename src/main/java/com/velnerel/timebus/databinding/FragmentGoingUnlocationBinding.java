/*
 * Declares the view field and the page and view-model slots for the fragment_going_unlocation
 * layout, and builds the concrete binding over it. inflate creates the view, attaches it if asked,
 * and hands it to FragmentGoingUnlocationBindingImpl, which maps the views and wires the click
 * handlers. Subclasses must implement both setters. The getters only read the fields those setters
 * fill.
 */
package com.velnerel.timebus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnerel.timebus.R;
import com.velnerel.timebus.module.home.HomeHeadTabFragment;
import com.velnerel.timebus.module.home.HomeHeadTabViewModel;

public abstract class FragmentGoingUnlocationBinding extends ViewDataBinding {
    public final TextView headerTitle;

    protected HomeHeadTabFragment mPage;
    protected HomeHeadTabViewModel mViewModel;

    protected FragmentGoingUnlocationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                             TextView headerTitle) {
        super(bindingComponent, root, localFieldCount);
        this.headerTitle = headerTitle;
    }

    public abstract void setPage(HomeHeadTabFragment page);

    public HomeHeadTabFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(HomeHeadTabViewModel viewModel);

    public HomeHeadTabViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the binding always
     * wraps the inflated layout and not the parent; root must be non-null when attachToRoot is
     * true.
     */
    public static FragmentGoingUnlocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_going_unlocation, root, false);
        if (attachToRoot) root.addView(view);
        return new FragmentGoingUnlocationBindingImpl(null, view);
    }
}
