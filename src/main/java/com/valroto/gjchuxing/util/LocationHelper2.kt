package com.valroto.gjchuxing.util

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.valroto.gjchuxing.MyApplication
import prefs.SpHelper

/**
 * The app's location switch (turned on by the home page's location buttons, "sp_top" and
 * "sp_bottom"), and the location permission.
 */
object LocationHelper2 {
    val isLocationEnabled: Boolean
        get() = SpHelper.getBoolean(MyApplication.instance, "sp_top", false) ||
            SpHelper.getBoolean(MyApplication.instance, "sp_bottom", false)

    /** Runs granted when the app may locate, asking the user first when it may not yet; else denied. */
    fun requestPermissions(activity: FragmentActivity, granted: () -> Unit, denied: () -> Unit) {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return granted()
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register("location", ActivityResultContracts.RequestPermission()) { ok ->
            launcher?.unregister()
            if (ok) granted() else denied()
        }
        launcher.launch(permission)
    }
}
