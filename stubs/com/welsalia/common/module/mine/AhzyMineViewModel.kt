// Stand-in for the maker's mine-screen view model (outside code, not served).
package com.welsalia.common.module.mine

import android.app.Application
import com.welsalia.common.module.base.AhzyViewModel

class AhzyMineViewModel(app: Application) : AhzyViewModel(app)
