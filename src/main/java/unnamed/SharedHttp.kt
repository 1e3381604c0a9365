/*
 * One client means all callers share a single connection pool and dispatcher.
 */
package unnamed

import okhttp3.OkHttpClient

/** The one OkHttp client the app's own backend calls share. */
object SharedHttp {
    @JvmField
    val client = OkHttpClient()
}
