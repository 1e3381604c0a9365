// Stands in for the user's TVs (the TV side of "send to TV"), which can't exist here: a plain
// in-memory list of paired TVs that records every message each TV was sent.
package tv

import org.json.JSONObject

/** A paired TV. */
data class TvDevice(@JvmField val id: String, @JvmField val name: String)

object TvDevices {
    private val devices = mutableListOf<TvDevice>()
    private val received = mutableMapOf<String, MutableList<JSONObject>>()

    /** The paired TVs, in pairing order. */
    @JvmStatic
    fun list(): List<TvDevice> = synchronized(this) { devices.toList() }

    @JvmStatic
    fun add(device: TvDevice) = synchronized(this) { devices += device }

    /** Forgets every TV and what it was sent. */
    @JvmStatic
    fun clear() = synchronized(this) { devices.clear(); received.clear() }

    /** Delivers a message to the TV (the stand-in keeps it). */
    @JvmStatic
    fun send(device: TvDevice, message: JSONObject) = synchronized(this) { received.getOrPut(device.id) { mutableListOf() } += message }

    /** What the TV was sent, oldest first. */
    @JvmStatic
    fun received(device: TvDevice): List<JSONObject> = synchronized(this) { received[device.id].orEmpty().toList() }
}
