// Stand-in for the maker's library screens (outside code, not served): a page showing one line of
// text.
package com.welsalia.common.module

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class PlainPageFragment : Fragment() {
    abstract fun pageText(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            text = pageText()
        }
}
