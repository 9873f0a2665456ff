@file:JvmName("AppModules")

package app.di2

import android.app.Application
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
import com.google.common.math.b_2
import com.google.gson.internal.e_2
import com.squareup.moshi.Moshi
import definition.BeanDefinition
import http.BaseHttpClient
import module.Module
import module.ModuleExt
import org.koin.core.definition.Kind
import viewmodel.DefinitionExt

// Every view model is registered as a factory definition and then flagged as a view model.
@JvmField
val viewModelModule: Module = e_2.a {
    val ahzyViewModelOptions = makeOptions(false)
    // Factory definitions build a new instance on every resolution. Keeping one instance per
    // screen is left to the view model store once the definition is marked below.
    val ahzyViewModel = BeanDefinition(
        scopeQualifier,
        AhzyViewModel::class,
        { AhzyViewModel(c(null, Application::class, null)) },
        Kind.Factory,
        emptyList(),
        ahzyViewModelOptions
    )
    ModuleExt.saveDefinition(definitions, ahzyViewModel)
    // Marks the same object that was just saved, so the registered definition carries the view
    // model flag.
    DefinitionExt.markAsViewModel(ahzyViewModel)

    val feedbackOptions = makeOptions(false)
    val feedbackViewModel = BeanDefinition(
        scopeQualifier,
        FeedbackViewModel::class,
        { FeedbackViewModel(c(null, Application::class, null), c(null, AhzyApi::class, null)) },
        Kind.Factory,
        emptyList(),
        feedbackOptions
    )
    ModuleExt.saveDefinition(definitions, feedbackViewModel)
    DefinitionExt.markAsViewModel(feedbackViewModel)

    val complaintOptions = makeOptions(false)
    val complaintViewModel = BeanDefinition(
        scopeQualifier,
        AhzyVipServiceComplaintViewModel::class,
        { AhzyVipServiceComplaintViewModel(c(null, Application::class, null), c(null, AhzyApi::class, null)) },
        Kind.Factory,
        emptyList(),
        complaintOptions
    )
    ModuleExt.saveDefinition(definitions, complaintViewModel)
    DefinitionExt.markAsViewModel(complaintViewModel)

    val webPageOptions = makeOptions(false)
    val webPageViewModel = BeanDefinition(
        scopeQualifier,
        WebPageViewModel::class,
        { WebPageViewModel(c(null, Application::class, null), c(null, AhzyApi::class, null)) },
        Kind.Factory,
        emptyList(),
        webPageOptions
    )
    ModuleExt.saveDefinition(definitions, webPageViewModel)
    DefinitionExt.markAsViewModel(webPageViewModel)

    val weChatLoginOptions = makeOptions(false)
    val weChatLoginViewModel = BeanDefinition(
        scopeQualifier,
        WeChatLoginViewModel::class,
        { parameters ->
            // The bundle is the first parameter handed over when the view model is requested
            val bundle: Bundle = parameters.get(Bundle::class)
            WeChatLoginViewModel(c(null, Application::class, null), bundle)
        },
        Kind.Factory,
        emptyList(),
        weChatLoginOptions
    )
    ModuleExt.saveDefinition(definitions, weChatLoginViewModel)
    DefinitionExt.markAsViewModel(weChatLoginViewModel)

    val accountSettingOptions = makeOptions(false)
    val accountSettingViewModel = BeanDefinition(
        scopeQualifier,
        AccountSettingViewModel::class,
        { AccountSettingViewModel(c(null, Application::class, null)) },
        Kind.Factory,
        emptyList(),
        accountSettingOptions
    )
    ModuleExt.saveDefinition(definitions, accountSettingViewModel)
    DefinitionExt.markAsViewModel(accountSettingViewModel)

    val mineOptions = makeOptions(false)
    val mineViewModel = BeanDefinition(
        scopeQualifier,
        AhzyMineViewModel::class,
        { AhzyMineViewModel(c(null, Application::class, null)) },
        Kind.Factory,
        emptyList(),
        mineOptions
    )
    ModuleExt.saveDefinition(definitions, mineViewModel)
    DefinitionExt.markAsViewModel(mineViewModel)
}

// Network singletons: the main API, the request API built from the configured server address, and the shared Moshi.
@JvmField
val netModule: Module = e_2.a {
    // Single, so MainHttpClient is constructed only once per container, and every AhzyApi consumer
    // gets the same mainApi.
    val mainApiOptions = makeOptions(false)
    ModuleExt.saveDefinition(
        definitions,
        BeanDefinition(
            scopeQualifier,
            AhzyApi::class,
            { MainHttpClient().mainApi },
            Kind.Single,
            emptyList(),
            mainApiOptions
        )
    )

    val httpApiOptions = makeOptions(false)
    ModuleExt.saveDefinition(
        definitions,
        BeanDefinition(
            scopeQualifier,
            HttpApi::class,
            {
                RequestHttpClient().genRetrofitClient("${b_2.n}://${b_2.o}:${b_2.p}/")
                    .create(HttpApi::class.java)
            },
            Kind.Single,
            emptyList(),
            httpApiOptions
        )
    )

    // Exposes BaseHttpClient.moshi instead of building a new Moshi, so injected code uses the same
    // adapters as the HTTP client.
    val moshiOptions = makeOptions(false)
    ModuleExt.saveDefinition(
        definitions,
        BeanDefinition(
            scopeQualifier,
            Moshi::class,
            { BaseHttpClient.moshi },
            Kind.Single,
            emptyList(),
            moshiOptions
        )
    )
}
