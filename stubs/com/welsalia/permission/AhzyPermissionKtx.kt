// Stand-in for the maker's permission helper (outside code, not served): explains why the location is
// needed, then asks Android for it. Not now (the explanation dismissed) runs ignored, a refusal runs
// denied and a grant runs granted; a permission already held runs granted at once.
package com.welsalia.permission

import android.Manifest
import android.app.AlertDialog
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permission.PermissionHelper
import toast.ToastUtil

object AhzyPermissionKtx {
    private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    private var requests = 0

    @JvmStatic
    fun requestPermission(fragment: Fragment, description: String, ignored: () -> Unit, denied: () -> Boolean, granted: () -> Unit) =
        request(fragment.requireActivity(), LOCATION, description, ignored, denied, granted)

    /** The extension form: a refusal shows deniedMsg. */
    fun FragmentActivity.requestPermissionWithDescription(permission: String, description: String, deniedMsg: String, granted: () -> Unit) =
        request(this, arrayOf(permission), description, {}, { ToastUtil.show(this, deniedMsg); true }, granted)

    private fun request(activity: FragmentActivity, permissions: Array<String>, description: String, ignored: () -> Unit, denied: () -> Boolean, granted: () -> Unit) {
        if (PermissionHelper.hasPermissions(activity, permissions.asList())) return granted()
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("ahzy_permission_${requests++}", ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            if (it.isNotEmpty() && it.values.all { ok -> ok }) granted() else denied()
        }
        AlertDialog.Builder(activity).setMessage(description)
            .setPositiveButton(android.R.string.ok) { _, _ -> launcher.launch(permissions) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> launcher.unregister(); ignored() }
            .show()
    }

    /** As requestPermission, for the location permission named; a refusal shows deniedHint. */
    @JvmStatic
    fun requestPermissionWithDescription(
        fragment: Fragment, permission: String, description: String, deniedHint: String, ignored: () -> Unit, granted: () -> Unit
    ) = requestPermission(fragment, description, ignored, { ToastUtil.show(fragment, deniedHint); false }, granted)
}
