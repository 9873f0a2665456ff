/*
 * Supplies one do-nothing base for layouts bound only at their root. PlainLayoutBinding clears the
 * root's tag and registers itself on the root, but never maps child views, never holds dirty state
 * and refuses every variable. Each class below only gives that base a name. Callers reach child
 * views through lookups on the root, since none is exposed as a field.
 */
package com.valroto.gjchuxing.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * The bindings that the app's mapper names for layouts no screen of the app binds (some are the bus
 * module's screens, which bind them through their own classes): each binds nothing but its root.
 */
abstract class PlainLayoutBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {
    /**
     * No mapBindings call is made, so only the root's tag is touched; child views keep whatever
     * tags the layout gave them.
     */
    init {
        root.tag = null
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Always false: with nothing to bind, a scheduled pass has no work.
     */
    override fun hasPendingBindings(): Boolean = false

    /**
     * Neither sets state nor calls requestRebind, so an invalidation schedules nothing.
     */
    override fun invalidateAll() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}
}

/**
 * Each subclass passes its two constructor arguments straight to the base, which does all the
 * work; another plain layout needs only one more line like these.
 */
class ActivityCityItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class ActivityCityListBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class ActivityCityListItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class ActivityCityQueryItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class ActivityCitySelectBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class ActivityMainBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class CityItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class DialogVipDiscountBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class FragmentDay40MonthItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class FragmentDay40WeekItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class FragmentHomeTestItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class FragmentWeatherDay40BindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class FragmentWeatherDay40ItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class ItemBusRunLineBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)

class ItemStation2BindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)
class ActivityBusBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)
class ItemBusStationBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)
class FragmentHomeHourItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)
/**
 * Like the rest, it exposes no view, so its screen looks up children itself.
 */
class FragmentGoingUnlocationBindingImpl(bindingComponent: DataBindingComponent?, root: View) : PlainLayoutBinding(bindingComponent, root)
