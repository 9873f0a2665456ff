/*
 * Sets up a two-tab bar for TabBuild, with a home tab and a mine tab, using the same selected
 * color, content container and keep-when-leaving setting as the three-tab builder. The difference
 * is that its icons come from mipmap resources. Entry i of each array describes the same tab, and
 * the getters return these private properties unchanged.
 */
package com.velnerel.timebus.widget.tab

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.welsalia.base.widget.tab.StableFragmentTabHost
import com.velnerel.timebus.R
import com.velnerel.timebus.module.home.HomeHeadTabFragment
import com.valroto.gjchuxing.module.mine.MineFragment
import tab.TabBuild

class HomeTabBuild (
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

    private val tabSelectColor: Int = context.getColor(R.color.nearby_station_total)
    private val layContentId = R.id.tab_content
    private val fragments: Array<Class<*>> = arrayOf(
        HomeHeadTabFragment::class.java,
        MineFragment::class.java
    )
    private val tabTexts: Array<Int> = arrayOf(
        R.string.tab_going,
        R.string.tab_mine
    )
    /**
     * For the mine tab, the unselected icon is R.mipmap.mine while the selected one below is
     * R.mipmap.icon_mine.
     */
    private val tabIcons: Array<Int>? = arrayOf(
        R.mipmap.icon_unchuxing,
        R.mipmap.mine
    )
    private val tabSelectIcons: Array<Int>? = arrayOf(
        R.mipmap.icon_chuxing,
        R.mipmap.icon_mine
    )
}
