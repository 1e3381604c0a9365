/*
 * Reads and writes the email and the device id in the app's private preferences. The id is created
 * on first request and then persisted, so later calls return the same value.
 */
package unnamed

import android.content.Context
import java.util.UUID

/**
 * Who this phone is to the referral backend: the account email and a device id made once, both
 * kept in the "tvbridge_prefs" preferences ("email", "device_id").
 */
object ReferralIdentity {
    private fun prefs(context: Context) = context.getSharedPreferences("tvbridge_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getEmail(context: Context): String? = prefs(context).getString("email", null)

    /**
     * A null email removes the key, so getEmail answers null again afterwards.
     */
    @JvmStatic
    fun setEmail(context: Context, email: String?) = prefs(context).edit().putString("email", email).apply()

    /**
     * Synchronized so that two concurrent first calls cannot each create and store a different id.
     * apply updates the in-memory preferences at once, so the next call reads the stored id.
     */
    @JvmStatic
    @Synchronized
    fun getDeviceId(context: Context): String = prefs(context).getString("device_id", null)
        ?: UUID.randomUUID().toString().also { prefs(context).edit().putString("device_id", it).apply() }
}
