// Stand-in for the maker's tab builder (outside code, not served): one tab per fragment class,
// tagged "0", "1", ..., each showing its icon over its text, the selected one in the select colour
// and icon.
package tab

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welsalia.base.widget.tab.StableFragmentTabHost

abstract class TabBuild(
    private val tabHost: StableFragmentTabHost,
    private val fragmentManager: FragmentManager,
    private val context: Context,
    private val initTabIndex: Int = 0
) {
    fun interface OnTabClickListener {
        fun onTabClick(view: View?, index: Int)
    }

    private var onTabChangeListener: TabHost.OnTabChangeListener? = null
    private var onTabClickListener: OnTabClickListener? = null
    private val indicators = ArrayList<TextView>()

    abstract fun getFragments(): Array<Class<*>>
    abstract fun getLayContentId(): Int
    abstract fun getTabSelectColor(): Int
    abstract fun getTabTexts(): Array<Int>
    abstract fun isNeedKeepTabFragmentWhenLeave(): Boolean
    abstract fun getTabIcons(): Array<Int>?
    abstract fun getTabSelectIcons(): Array<Int>?

    fun setOnTabChangeListener(listener: TabHost.OnTabChangeListener) {
        onTabChangeListener = listener
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        onTabClickListener = listener
    }

    @Suppress("UNCHECKED_CAST")
    fun buildTab() {
        tabHost.setup(context, fragmentManager, getLayContentId())
        val fragments = getFragments()
        for (index in fragments.indices) {
            tabHost.addTab(
                tabHost.newTabSpec(index.toString()).setIndicator(indicator(index)),
                fragments[index] as Class<out Fragment>,
                null
            )
        }
        // Robolectric's TabHost leaves the indicators outside the tab strip: put them in it
        for (indicator in indicators) {
            if (indicator.parent !== tabHost.tabWidget) {
                (indicator.parent as? ViewGroup)?.removeView(indicator)
                tabHost.tabWidget.addView(indicator, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
        }
        tabHost.currentTab = initTabIndex
        paint(initTabIndex)
        tabHost.setOnTabChangedListener { tag ->
            paint(tag.toInt())
            onTabChangeListener?.onTabChanged(tag)
        }
    }

    private fun indicator(index: Int): View = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(getTabTexts()[index])
        compoundDrawablePadding = 4
        setOnClickListener { view ->
            onTabClickListener?.onTabClick(view, index)
            tabHost.currentTab = index
        }
        indicators.add(this)
    }

    private fun paint(selected: Int) {
        val icons = getTabIcons()
        val selectIcons = getTabSelectIcons()
        for ((index, text) in indicators.withIndex()) {
            val isSelected = index == selected
            val icon = (if (isSelected) selectIcons else icons)?.get(index)
            text.setCompoundDrawablesWithIntrinsicBounds(0, icon ?: 0, 0, 0)
            text.setTextColor(if (isSelected) getTabSelectColor() else Color.GRAY)
        }
    }
}
