/*
 * Declares the decision screen's binding: four view handles, plus a page and a view model.
 * Subclasses store the page and view model through the abstract setters, and the getters read them
 * back. inflate creates the layout unattached, attaches it on request and returns the Impl, which
 * maps the views.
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
import com.valroto.gjchuxing.module.decision.DecisionFragment;
import com.valroto.gjchuxing.module.decision.DecisionViewModel;

public abstract class FragmentDecisionBinding extends ViewDataBinding {
    public final TextView btnStart;
    public final TextView ivBack;
    public final ImageView ivRotate;
    public final ImageView ivStart;

    /**
     * These are protected, so only a subclass writes them; both stay null until a setter runs.
     */
    protected DecisionFragment mPage;
    protected DecisionViewModel mViewModel;

    protected FragmentDecisionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      TextView btnStart, TextView ivBack, ImageView ivRotate, ImageView ivStart) {
        super(bindingComponent, root, localFieldCount);
        this.btnStart = btnStart;
        this.ivBack = ivBack;
        this.ivRotate = ivRotate;
        this.ivStart = ivStart;
    }

    public abstract void setPage(DecisionFragment page);

    public DecisionFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(DecisionViewModel viewModel);

    public DecisionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The layout is inflated unattached so the returned view is its own root, which the Impl maps;
     * the parent gets the view only when attachToRoot is true.
     */
    public static FragmentDecisionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_decision, root, false);
        if (attachToRoot) root.addView(view);
        return new FragmentDecisionBindingImpl(null, view);
    }
}
