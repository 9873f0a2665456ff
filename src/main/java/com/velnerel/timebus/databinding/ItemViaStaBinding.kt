/*
 * Declares a passed-station dot's binding, which exposes no views and binds no variables.
 */
package com.velnerel.timebus.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

abstract class ItemViaStaBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int
) : ViewDataBinding(bindingComponent, root, localFieldCount)
