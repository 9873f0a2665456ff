/*
 * Sets up a three-tab bottom bar for TabBuild by handing it fragment classes, label strings,
 * icons, a selected-tab color and the id of the content container. The arrays are kept in the same
 * order, so entry i of each one describes the same tab. The getters return the private properties
 * below unchanged. Keeping tab fragments when leaving is switched on.
 */
package com.velnerel.timebus.widget.tab

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.welsalia.base.widget.tab.StableFragmentTabHost
import com.velnerel.timebus.R
import com.velnerel.timebus.module.home.HomeLocationedFragment
import com.valroto.gjchuxing.module.mine.MineFragment
import com.velnerel.timebus.module.planning.PlanningFragment
import tab.TabBuild

class HomeLocationedTabBuild(
    tabHost: StableFragmentTabHost,
    fragmentManager: FragmentManager,
    context: Context,
    initTabIndex: Int = 0
) : TabBuild(tabHost, fragmentManager, context, initTabIndex) {
    override fun getFragments() = fragments

    override fun getLayContentId() = layContentId

    override fun getTabSelectColor() = tabSelectColor

    override fun getTabTexts() = tabTexts

    override fun isNeedKeepTabFragmentWhenLeave() = true

    override fun getTabIcons() = tabIcons

    override fun getTabSelectIcons() = tabSelectIcons

    /**
     * These properties are assigned only after the TabBuild constructor has finished.
     */
    private val tabSelectColor: Int = context.getColor(R.color.nearby_station_total)
    private val layContentId = R.id.tab_content
    /**
     * Classes rather than instances are listed here; the tab order is the home fragment, then
     * planning, then mine.
     */
    private val fragments: Array<Class<*>> = arrayOf(
        HomeLocationedFragment::class.java,
        PlanningFragment::class.java,
        MineFragment::class.java
    )
    private val tabTexts: Array<Int> = arrayOf(
        R.string.tab_going,
        R.string.tab_concern,
        R.string.tab_mine
    )
    /**
     * These are drawable resources, given in the same order as tabTexts, for the unselected state;
     * tabSelectIcons below holds the selected ones.
     */
    private val tabIcons: Array<Int>? = arrayOf(
        R.drawable.icon_unchuxing,
        R.drawable.ic_unconcern,
        R.drawable.icon_unmine
    )
    private val tabSelectIcons: Array<Int>? = arrayOf(
        R.drawable.icon_chuxing,
        R.drawable.ic_concern,
        R.drawable.icon_mine
    )
}
