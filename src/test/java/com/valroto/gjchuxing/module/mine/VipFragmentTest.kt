/*
 * Tests VipFragment opened either from the mine tab entry or through VipFragment.start, covering
 * the goods list, the buy button, the self-scrolling rights list and the dialog shown on close.
 * vipFromMine and memberDialog chain the shared helpers from MineFragmentTest. The two close tests
 * differ only in how the page was opened, and that decides whether closing starts MainActivity.
 */
package com.valroto.gjchuxing.module.mine

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valroto.gjchuxing.module.main.MainActivity
import com.valroto.gjchuxing.module.mine.vip.VipFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VipFragmentTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun vipFromMine(): VipFragment {
        val main = mainFromStart(3)
        main.supportFragmentManager.findFragmentByTag("3")!!.requireView().clickText("开通会员升级尊享版")
        return startedPage(main).supportFragmentManager.fragments[0] as VipFragment
    }

    @Test
    fun listsGoodsAndBuyingAnswersUnpaid() {
        val vip = vipFromMine()
        val goods = vip.mViewBinding.rvGoods
        // Three goods are listed; selecting the one at index 1 puts its 48.0 price on the buy
        // button.
        assertEquals(3, goods.adapter!!.itemCount)
        goods.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("¥48.0 立即开通", vip.mViewBinding.tvBuy.text)
        vip.mViewBinding.tvBuy.performClick()
        // Buying ends in the unpaid toast.
        assertEquals("未支付", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rightsScrollOnTheirOwn() {
        val list = vipFromMine().mViewBinding.recyclerView
        // With no touch at all, 200 ms of looper time is enough for the list to have scrolled.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertTrue(list.computeVerticalScrollOffset() > 0)
    }

    /** Closes the page and returns the member dialog's view. */
    private fun memberDialog(vip: VipFragment): ViewGroup {
        vip.mViewBinding.ivClose.performClick()
        ShadowLooper.idleMainLooper()
        // single also asserts that closing added exactly one dialog to the page's fragment
        // manager.
        return vip.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView() as ViewGroup
    }

    @Test
    fun closingShowsTheReducedPriceThenReturnsToMain() {
        val main = mainFromStart(3)
        // Opened with true, which the test below contrasts with opening from the mine tab.
        VipFragment.start(main, true)
        val host = startedPage(main)
        val dialog = memberDialog(host.supportFragmentManager.fragments[0] as VipFragment)
        // The dialog shows the reduced 12.0 price.
        assertTrue(dialog.findText("12.0") != null)
        // Clicking the dialog root's first child starts MainActivity and finishes the page.
        dialog.getChildAt(0).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertTrue(host.isFinishing)
    }

    @Test
    fun closingFromMineOnlyLeavesThePage() {
        val vip = vipFromMine()
        memberDialog(vip).getChildAt(0).performClick()
        // Opened from the mine tab, closing starts nothing and only finishes the page.
        assertNull(shadowOf(vip.requireActivity()).nextStartedActivity)
        assertTrue(vip.requireActivity().isFinishing)
    }
}
