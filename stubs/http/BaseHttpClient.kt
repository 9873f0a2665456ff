// Stand-in for the maker's HTTP client base (outside code, not served): the one Moshi of the app,
// reading Kotlin beans.
package http

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object BaseHttpClient {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
