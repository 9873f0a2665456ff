/*
 * Configures TabBuild for the main screen by returning fixed arrays of fragment classes, label
 * strings and icons, plus one selected colour and the content container id. Adding a tab means
 * extending all four arrays together.
 */
package tab

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.tools.ToolsFragment
import com.welsalia.base.widget.tab.StableFragmentTabHost

/**
 * The main screen's four tabs, tagged "0" to "3": going, metro, tools and mine. Index n of each
 * array belongs to tab n.
 */
class TabManager(
    tabHost: StableFragmentTabHost,
    fragmentManager: FragmentManager,
    context: Context,
    initTabIndex: Int = 0
) : TabBuild(tabHost, fragmentManager, context, initTabIndex) {
    /**
     * These getters read properties that are initialised only after TabBuild's constructor has
     * run, so during that constructor they return null, or 0 for the colour.
     */
    override fun getFragments() = fragments

    override fun getLayContentId() = R.id.tab_content

    override fun getTabSelectColor() = tabSelectColor

    override fun getTabTexts() = tabTexts

    override fun isNeedKeepTabFragmentWhenLeave() = true

    override fun getTabIcons() = tabIcons

    override fun getTabSelectIcons() = tabSelectIcons

    /**
     * Resolved once at construction, so a later configuration change does not update it.
     */
    private val tabSelectColor: Int = context.getColor(R.color.nearby_station_total)
    private val fragments: Array<Class<*>> = arrayOf(
        com.valroto.gjchuxing.module.home.HomeLocationedFragment::class.java,
        com.valroto.gjchuxing.module.metro.MetroFragment::class.java,
        ToolsFragment::class.java,
        com.valroto.gjchuxing.module.mine.MineFragment::class.java
    )
    private val tabTexts: Array<Int> = arrayOf(
        R.string.tab_going,
        R.string.tab_metro,
        R.string.tab_tools,
        R.string.tab_mine
    )
    private val tabIcons: Array<Int> = arrayOf(
        R.drawable.icon_unchuxing,
        R.drawable.icon_unmetro,
        R.drawable.icon_untools,
        R.drawable.icon_unmine
    )
    private val tabSelectIcons: Array<Int> = arrayOf(
        R.drawable.icon_chuxing,
        R.drawable.icon_metro,
        R.drawable.icon_tools,
        R.drawable.icon_mine
    )
}
