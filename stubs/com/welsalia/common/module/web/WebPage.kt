// Stand-in for the maker's web page screen and its view model (outside code, not served): no web
// engine here, the page shows the address it was given.
package com.welsalia.common.module.web

import android.app.Application
import com.welsalia.common.module.PlainPageFragment
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi

class WebPageFragment : PlainPageFragment() {
    override fun pageText() = requireArguments().getString(URL).orEmpty()

    companion object {
        const val URL = "url"
    }
}

class WebPageViewModel(app: Application, api: AhzyApi) : AhzyViewModel(app)
