package com.valroto.gjchuxing.moudel.secure

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.module.mine.shortcut.b_2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.valroto.gjchuxing.module.base.MYBaseFragment
import com.valroto.gjchuxing.module.decision.FinishActivityClickListener
import com.valroto.gjchuxing.util.PlayerHolder
import hd.g_2
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SimulatedCallFragment : MYBaseFragment() {
    companion object{
        const val DEFAULT_VALUE = 0
    }

    /**
     * The fragment arguments are passed to the view model as Koin parameters.
     */
    private val viewModel by viewModel<SimulatedViewModel> { parametersOf(arguments) }

    @SuppressLint("CommitPrefEdits")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        g_2.f(requireActivity())
        g_2.e(requireActivity())
        mViewBinding.viewModel = viewModel
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        // A null isShow does not equal false, so the alert plays only when isShow is explicitly
        // false.
        if (viewModel.isShow==false){
            // Plays the asset once, because repeat is off, with a 100 ms vibration.
            val mediaItem = MediaItem.fromUri(Uri.parse("file:///android_asset/waring.mp3"))
            PlayerHolder.player.setMediaItem(mediaItem)
            PlayerHolder.player.prepare()
            PlayerHolder.player.repeatMode = Player.REPEAT_MODE_OFF
            PlayerHolder.player.play()
            PlayerHolder.vibrator.vibrate(100L)
        }
        mViewBinding.ivBack.setOnClickListener(FinishActivityClickListener(this, 1))
        mViewBinding.ivBack1.setOnClickListener(b_2(this, 1))

        // Clears the "ad" flag each time the fragment is created; apply writes asynchronously.
        val editor = requireActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
        editor.putBoolean("ad", false)
        editor.apply()
    }

    override val isSupportToolbar: Boolean
        get() = false
    override val mViewModel: BaseViewModel
        get() = viewModel

    /**
     * The player lives in PlayerHolder beyond this fragment, so playback is stopped here.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayerHolder.player.pause()
        PlayerHolder.player.clearMediaItems()
    }


}
