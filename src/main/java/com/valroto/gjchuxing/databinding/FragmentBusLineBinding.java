/*
 * Base binding for the bus line fragment. The constructor receives every view the layout maps but
 * stores only five as public fields, and the page and view model live in protected fields behind
 * abstract setters and plain getters. inflate inflates the layout and returns the Impl built on
 * it.
 */
package com.valroto.gjchuxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.gjchuxing.R;
import com.valroto.gjchuxing.module.busline.BusLineFragment;
import com.valroto.gjchuxing.module.busline.BusLineViewModel;

public abstract class FragmentBusLineBinding extends ViewDataBinding {
    public final LinearLayout empty;
    public final EditText inputContentEt;
    public final RecyclerView recyclerView;
    public final RecyclerView searchBusLineRv;
    public final AppCompatButton searchResultBtn;

    protected BusLineFragment mPage1;
    protected BusLineViewModel mViewModel;

    /**
     * backContainer, etSearch, scan, searchResultLay and inputLay are accepted but not kept.
     */
    protected FragmentBusLineBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     FrameLayout backContainer, LinearLayout empty, ImageView etSearch, TextView scan,
                                     EditText inputContentEt, RecyclerView recyclerView, LinearLayout searchResultLay,
                                     RecyclerView searchBusLineRv, AppCompatButton searchResultBtn, LinearLayout inputLay) {
        super(bindingComponent, root, localFieldCount);
        this.empty = empty;
        this.inputContentEt = inputContentEt;
        this.recyclerView = recyclerView;
        this.searchBusLineRv = searchBusLineRv;
        this.searchResultBtn = searchResultBtn;
    }

    public abstract void setPage1(BusLineFragment page1);

    /**
     * Returns mPage1, which stays null until something assigns it.
     */
    public BusLineFragment getPage1() {
        return mPage1;
    }

    public abstract void setViewModel(BusLineViewModel viewModel);

    /**
     * Returns mViewModel, null until something assigns it.
     */
    public BusLineViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentBusLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_bus_line, root, false);
        // With attachToRoot true, a null root throws NullPointerException.
        if (attachToRoot) root.addView(view);
        return new FragmentBusLineBindingImpl(null, view);
    }
}
