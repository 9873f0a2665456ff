// Stand-in for the maker's tab host (outside code, not served): the served FragmentTabHost, made
// from a layout.
package com.welsalia.base.widget.tab

import android.content.Context
import android.util.AttributeSet

@Suppress("DEPRECATION")
class StableFragmentTabHost(context: Context, attrs: AttributeSet?) : androidx.fragment.app.FragmentTabHost(context, attrs)
