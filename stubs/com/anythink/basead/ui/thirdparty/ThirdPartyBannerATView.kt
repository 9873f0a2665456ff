// Stand-in for AnyThink's third-party banner view (ad SDK, not rebuilt): an empty container.
package com.anythink.basead.ui.thirdparty

import android.content.Context
import android.widget.FrameLayout

class ThirdPartyBannerATView(context: Context) : FrameLayout(context)
