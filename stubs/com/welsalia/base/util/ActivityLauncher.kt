// Stand-in for the maker's launcher (outside code, not served): starts an activity, or shows a
// fragment in FragmentContainerActivity, from an activity or a fragment, with extras, flags and an
// optional request code whose result comes back to the caller.
package com.welsalia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.welsalia.base.FragmentContainerActivity
import java.io.Serializable

class ActivityLauncher(private val caller: Any) {
    var flags = 0
    var requestCode = -1
    private val extras = Bundle()

    private val context: Context
        get() = if (caller is Fragment) caller.requireContext() else caller as Context

    fun putExtra(key: String, value: Any?) {
        when (value) {
            null -> extras.remove(key)
            is Parcelable -> extras.putParcelable(key, value)
            is String -> extras.putString(key, value)
            is Int -> extras.putInt(key, value)
            is Boolean -> extras.putBoolean(key, value)
            is Serializable -> extras.putSerializable(key, value)
            else -> throw IllegalArgumentException("$key: ${value.javaClass.name} cannot go in an Intent")
        }
    }

    fun startActivity(activityClass: Class<out Activity>, options: Bundle?) {
        start(Intent(context, activityClass).putExtras(extras), options)
    }

    fun startFragment(fragmentClass: Class<out Fragment>) {
        val intent = Intent(context, FragmentContainerActivity::class.java)
            .putExtras(extras)
            .putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, fragmentClass.name)
        start(intent, null)
    }

    @Suppress("DEPRECATION")
    private fun start(intent: Intent, options: Bundle?) {
        if (flags != 0) intent.addFlags(flags)
        if (caller !is Activity && caller !is Fragment) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        when {
            caller is Fragment && requestCode >= 0 -> caller.startActivityForResult(intent, requestCode, options)
            caller is Fragment -> caller.startActivity(intent, options)
            caller is Activity && requestCode >= 0 -> caller.startActivityForResult(intent, requestCode, options)
            else -> context.startActivity(intent, options)
        }
    }
}
