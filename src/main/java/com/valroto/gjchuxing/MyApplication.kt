/*
 * Sets up the process when it starts: onCreate stores the instance, installs the Android log tree,
 * and initialises the Room and LitePal stores with this context. It then starts Koin with the app
 * context and five modules.
 */
package com.valroto.gjchuxing

import android.app.Application
import app.di.AppModules
import com.velnerel.timebus.di.AppModule
import com.valroto.gjchuxing.module.metro.AppViewModel
import com.velnerel.timebus.data.database.RoomManager
import logging.AndroidLogTree
import logging.LogFacade
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.litepal.LitePal

class MyApplication : Application() {
    val appViewModel = AppViewModel()

    override fun onCreate() {
        super.onCreate()
        instance = this
        LogFacade.trees = arrayOf(AndroidLogTree())
        RoomManager.init(this)
        LitePal.initialize(this)
        startKoin {
            androidContext(this@MyApplication)
            // each view model is registered once across these modules
            modules(
                AppModules.networkModule, AppModules.viewModelModule, AppModule.viewModelModule,
                app.di2.viewModelModule, app.di2.netModule
            )
        }
    }

    companion object {
        /**
         * Reading it before onCreate runs throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication
    }
}
