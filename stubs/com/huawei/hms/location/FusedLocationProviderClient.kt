// Stand-ins for Huawei's location client (com.huawei.hms.location, HMS Location Kit: a device, not
// served). A request reports once, on the given looper, the position that the system properties
// location.latitude and location.longitude give; with none set the request fails.
package com.huawei.hms.location

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.huawei.hmf.tasks.Task

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(activity: Activity) = FusedLocationProviderClient()
}

class FusedLocationProviderClient {
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void> {
        val latitude = System.getProperty("location.latitude")?.toDouble()
        val longitude = System.getProperty("location.longitude")?.toDouble()
        if (latitude == null || longitude == null) return Task(IllegalStateException("no position set"))
        Handler(looper).post { callback.onLocationResult(LocationResult(HWLocation(latitude, longitude))) }
        return Task(null)
    }

    /** Ends the callback's updates: the one report here is already posted, so there is nothing left to end. */
    fun removeLocationUpdates(callback: LocationCallback): Task<Void> = Task(null)
}

class LocationRequest {
    var interval = 0L
    var priority = 0

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
    }
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult?) {}
}

class LocationResult(val lastHWLocation: HWLocation)

class HWLocation(val latitude: Double, val longitude: Double)
