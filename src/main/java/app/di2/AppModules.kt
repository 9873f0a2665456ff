@file:JvmName("AppModules")

package app.di2

import android.os.Bundle
import api.HttpApi
import api.MainHttpClient
import api.RequestHttpClient
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel
import com.welsalia.common.module.web.WebPageViewModel
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel
import com.welsalia.common.net.AhzyApi
import com.google.common.math.RequestServer
import com.squareup.moshi.Moshi
import http.BaseHttpClient
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// Every view model is registered as a factory definition and then flagged as a view model.
@JvmField
val viewModelModule: Module = module {
    // Factory definitions build a new instance on every resolution. Keeping one instance per
    // screen is left to the view model store once the definition is marked below.
    // Marks the same object that was just saved, so the registered definition carries the view
    // model flag.
    factory<AhzyViewModel> { AhzyViewModel(get()) }.setIsViewModel()

    factory<FeedbackViewModel> { FeedbackViewModel(get(), get()) }.setIsViewModel()

    factory<AhzyVipServiceComplaintViewModel> { AhzyVipServiceComplaintViewModel(get(), get()) }.setIsViewModel()

    factory<WebPageViewModel> { WebPageViewModel(get(), get()) }.setIsViewModel()

    factory<WeChatLoginViewModel> { parameters ->
            // The bundle is the first parameter handed over when the view model is requested
            WeChatLoginViewModel(get(), parameters.elementAt(0, Bundle::class))
        }.setIsViewModel()

    factory<AccountSettingViewModel> { AccountSettingViewModel(get()) }.setIsViewModel()

    factory<AhzyMineViewModel> { AhzyMineViewModel(get()) }.setIsViewModel()
}

// Network singletons: the main API, the request API built from the configured server address, and the shared Moshi.
@JvmField
val netModule: Module = module {
    // Single, so MainHttpClient is constructed only once per container, and every AhzyApi consumer
    // gets the same mainApi.
    single<AhzyApi> { MainHttpClient().mainApi }

    single<HttpApi> {
            RequestHttpClient().genRetrofitClient("${RequestServer.scheme}://${RequestServer.host}:${RequestServer.port}/")
                .create(HttpApi::class.java)
        }

    // Exposes BaseHttpClient.moshi instead of building a new Moshi, so injected code uses the same
    // adapters as the HTTP client.
    single<Moshi> { BaseHttpClient.moshi }
}
