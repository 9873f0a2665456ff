package com.valroto.gjchuxing

import android.app.Application
import com.valroto.gjchuxing.module.guide.GuideViewModel
import com.valroto.gjchuxing.module.main.HomeTabViewModel
import com.valroto.gjchuxing.module.mine.MineViewModel
import com.valroto.gjchuxing.module.mine.vip.VipViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        startKoin {
            androidContext(this@MyApplication)
            // The view models of the screens in the build, until app/di's modules compile whole.
            modules(module {
                viewModel { HomeTabViewModel(get()) }
                viewModel { GuideViewModel(get()) }
                viewModel { MineViewModel(get()) }
                viewModel { VipViewModel(get()) }
            })
        }
    }

    companion object {
        lateinit var instance: MyApplication
    }
}
