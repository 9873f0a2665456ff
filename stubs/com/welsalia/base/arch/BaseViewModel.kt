// Stand-in for the maker's view-model base (outside code, not served).
package com.welsalia.base.arch

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel

open class BaseViewModel(app: Application) : AndroidViewModel(app) {
    /** Receives a bundle of the page's state; the base keeps nothing of it. */
    open fun onPauseBundle(savedState: Bundle?) {}
}
