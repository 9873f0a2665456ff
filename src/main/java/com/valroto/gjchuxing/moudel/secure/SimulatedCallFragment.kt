/*
 * On creation the screen passes its arguments to the view model and binds the layout. Unless
 * isShow is true, it plays a bundled audio alert on the shared PlayerHolder player and vibrates.
 * Both back icons get a FinishActivityClickListener with 1, and the "ad" preference is cleared. On
 * destroy the shared player is paused and emptied.
 */
package com.valroto.gjchuxing.moudel.secure

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.valroto.gjchuxing.databinding.FragmnetSimulatedBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.valroto.gjchuxing.module.decision.FinishActivityClickListener
import com.valroto.gjchuxing.util.PlayerHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import statusbar.StatusBarHelper

class SimulatedCallFragment : MYBaseFragment<FragmnetSimulatedBinding, SimulatedViewModel>() {
    companion object{
        const val DEFAULT_VALUE = 0
    }

    /**
     * Koin builds the view model with the fragment's arguments as its parameter.
     */
    private val viewModel by viewModel<SimulatedViewModel> { parametersOf(arguments) }

    @SuppressLint("CommitPrefEdits")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity())
        StatusBarHelper.setLightMode(requireActivity())
        // Must run before the isShow check below, because this call is what sets isShow.
        viewModel.onPauseBundle(arguments)
        mViewBinding.viewModel = viewModel
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        // isShow comes from the screen's arguments; without the key it reads false and the alert
        // plays.
        if (viewModel.isShow==false){
            val mediaItem = MediaItem.fromUri(Uri.parse("file:///android_asset/waring.mp3"))
            PlayerHolder.player.setMediaItem(mediaItem)
            PlayerHolder.player.prepare()
            // REPEAT_MODE_OFF plays the alert once rather than looping.
            PlayerHolder.player.repeatMode = Player.REPEAT_MODE_OFF
            PlayerHolder.player.play()
            PlayerHolder.vibrator.vibrate(100L)
        }
        mViewBinding.ivBack.setOnClickListener(FinishActivityClickListener(this, 1))
        mViewBinding.ivBack1.setOnClickListener(FinishActivityClickListener(this, 1))

        // Writes "ad" = false to the private "user" preferences each time the screen is created;
        // apply saves asynchronously.
        val editor = requireActivity().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
        editor.putBoolean("ad", false)
        editor.apply()
    }

    override fun isSupportToolbar(): Boolean = false
    override val mViewModel: SimulatedViewModel
        get() = viewModel

    /**
     * PlayerHolder's player is shared, so it is paused and cleared here to stop the alert from
     * continuing after this fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayerHolder.player.pause()
        PlayerHolder.player.clearMediaItems()
    }


}
