/*
 * Helpers shared by the other test files, plus tests of the mine tab. mainFromStart sends the
 * launcher intent through SplashActivity into MainActivity and selects a tab. until advances the
 * main looper while other threads answer. texts, findText and clickText search and click the view
 * tree by text, and startedPage builds the FragmentContainerActivity a caller last started.
 * MineFragmentTest uses these on tab 3 to check the version, the entries and the VIP expiry line.
 */
package com.valroto.gjchuxing.module.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valroto.gjchuxing.module.main.MainActivity
import com.valroto.gjchuxing.module.splash.SplashActivity
import com.welsalia.base.FragmentContainerActivity
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintFragment
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.module.wechatlogin.WeChatLoginFragment
import com.valroto.gjchuxing.module.mine.vip.VipFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** From the launcher through the splash to the main screen, showing tab n. */
fun mainFromStart(tab: Int): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // Uses the package's launch intent, so the splash starts as it would from the launcher.
    val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    // Runs the splash's posted work, which includes starting the next activity read below.
    ShadowLooper.idleMainLooper()
    // Main is built from the exact intent the splash started, keeping any extras it carries.
    val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    main.mViewBinding.tabhost.currentTab = tab
    ShadowLooper.idleMainLooper()
    return main
}

/** Runs the main looper (and its frames) until the condition holds; the requests run on other threads. */
fun until(condition: () -> Boolean) {
    // A 30 s cap; if the condition is still false by then, the final assert fails the test instead
    // of hanging it.
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        // Each round moves the main looper 20 ms ahead so posted and delayed work runs, then
        // sleeps 10 ms of real time so other threads can post their results.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
    // Checks once more, so a condition that turned true during the last round still passes.
    assertTrue(condition())
}

/** The texts shown under the view, in order. */
fun View.texts(): List<String> = when {
    // A hidden view adds nothing for itself or its children; a visible layout holding a shown
    // TextView "A" and a gone TextView "B" gives ["A"].
    !isShown -> emptyList()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    this is TextView -> listOf(text.toString())
    else -> emptyList()
}

/**
 * Depth-first in child order, returning the first match; unlike texts it does not skip hidden
 * views, and it gives null when nothing matches.
 */
fun View.findText(text: String): TextView? {
    if (this is TextView && this.text == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/** Clicks the nearest view holding the text that takes clicks. */
fun View.clickText(text: String) {
    // Throws if no TextView has the text.
    var view: View = findText(text)!!
    // Walks up the parents until one has a click listener, so a label inside a clickable row
    // clicks the row.
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    ShadowLooper.idleMainLooper()
}

/** The page that the last started FragmentContainerActivity shows. */
fun startedPage(caller: Activity): FragmentActivity {
    // nextStartedActivity consumes the intent it returns, so successive calls see successive
    // starts.
    val intent: Intent = shadowOf(caller).nextStartedActivity
    return Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun mineTabShowsVersionAndNotLoggedIn() {
        // The mine tab is index 3 and is found under tag "3".
        val main = mainFromStart(3)
        val mine = main.supportFragmentManager.findFragmentByTag("3") as MineFragment
        assertEquals("V1.0", mine.mViewBinding.versionTv.text)
        assertNotNull(mine.requireView().findText("立即登录"))
        assertNotNull(mine.requireView().findText("开通会员升级尊享版"))
    }

    @Test
    fun eachEntryOpensItsScreen() {
        val main = mainFromStart(3)
        val view = main.supportFragmentManager.findFragmentByTag("3")!!.requireView()
        val entries = mapOf(
            "立即登录" to WeChatLoginFragment::class.java,
            "开通会员升级尊享版" to VipFragment::class.java,
            "联系我们" to AhzyVipServiceComplaintFragment::class.java,
            "意见反馈" to FeedbackFragment::class.java,
            "账号设置" to AccountSettingFragment::class.java,
            "隐私政策" to WebPageFragment::class.java
        )
        // Every entry is clicked in turn; startedPage consumes each started intent, so one entry's
        // page is never mistaken for the next.
        for ((text, page) in entries) {
            view.clickText(text)
            // Checks the first fragment of the started page against the expected class.
            assertEquals(page, startedPage(main).supportFragmentManager.fragments[0].javaClass)
        }
        // Privacy is opened again so its page can be searched for the policy URL text.
        view.clickText("隐私政策")
        assertNotNull(startedPage(main).window.decorView.findText(MineFragment.PRIVACY_URL))
        view.clickText("检查更新")
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vipExpiryShowsOnlyTheDateAndCopesWithoutOne() {
        val main = mainFromStart(3)
        val mine = main.supportFragmentManager.findFragmentByTag("3") as MineFragment
        // Only the date part of the expiry is shown: "2030-01-02 03:04:05" becomes 2030-01-02.
        mine.mViewModel.oUser.value = User("小明", null, true, "2030-01-02 03:04:05")
        ShadowLooper.idleMainLooper()
        assertNotNull(mine.requireView().findText("会员到期时间：2030-01-02到期"))
        mine.mViewModel.oUser.value = User("小明", null, true, null)
        ShadowLooper.idleMainLooper()
        // With no expiry the date is left out and only 到期 follows the label.
        assertNotNull(mine.requireView().findText("会员到期时间：到期"))
    }
}
