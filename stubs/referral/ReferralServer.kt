// Stands in for the app's referral/account backend (https://api.example, POST /api/referral) and
// for Trakt's device-authorization page, which cannot be reached here: a MockWebServer on
// 127.0.0.1 that keeps per-email state and imports a Trakt history and watchlist from a small data
// file (stubs/referral/data.json, on the class path as /referral/data.json).
package referral

import java.net.InetAddress
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * POST /api/referral takes {"action", "email", ...}: trakt_start, trakt_poll, watch_data, code,
 * apply. The verification page GET /trakt/verify?email= (then /trakt/verify/approve or /deny) is
 * where the user decides; GET /account/verify?email= is the email-verification link.
 * An import session expires expiryMillis after trakt_start unless decided.
 */
class ReferralServer @JvmOverloads constructor(
    private val data: JSONObject = load(),
    private val intervalSeconds: Int = 5,
    private val expiryMillis: Long = 600_000
) : Dispatcher() {
    private class Session(val started: Long) {
        var visited = false
        var decision: String? = null
        var imported: JSONObject? = null
    }

    private class Account(val email: String) {
        var session: Session? = null
        var imported = false
        val history = mutableListOf<JSONObject>()
        val watchlist = mutableListOf<JSONObject>()
        var verified = false
        var referredBy: String? = null
        var referrals = 0
        var paid = false
    }

    private val accounts = HashMap<String, Account>()

    private fun account(email: String) = accounts.getOrPut(email) { Account(email) }

    /** Marks the referral that email applied as paid; only a test calls this. */
    @Synchronized
    fun markPaid(email: String) {
        account(email).paid = true
    }

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val email = url.queryParameter("email") ?: ""
        return when (url.encodedPath) {
            "/api/referral" -> {
                val body = runCatching { JSONObject(request.body.readUtf8()) }.getOrNull()
                if (request.method != "POST" || body == null) return json(fail("bad_request"), 400)
                json(api(body, request), 200)
            }
            "/trakt/verify" -> {
                val session = accounts[email]?.session ?: return page(404, "No hay ninguna solicitud de acceso.")
                session.visited = true
                val link = { to: String -> address(request, "/trakt/verify/$to", email) }
                page(200, "La app TV Bridge pide acceso a tu historial y tu lista. " +
                    "<a href=\"${link("approve")}\">Aprobar</a> <a href=\"${link("deny")}\">Rechazar</a>")
            }
            "/trakt/verify/approve" -> decide(email, "approved")
            "/trakt/verify/deny" -> decide(email, "denied")
            "/account/verify" -> { account(email).verified = true; page(200, "Correo verificado.") }
            else -> page(404, "No encontrado.")
        }
    }

    /** A page of this server, as the client addressed it (its Host header). */
    private fun address(request: RecordedRequest, path: String, email: String) =
        "http://${request.getHeader("Host")}$path".toHttpUrl().newBuilder().addQueryParameter("email", email).build()

    private fun api(body: JSONObject, request: RecordedRequest): JSONObject {
        val email = body.optString("email")
        if (email.isBlank()) return fail("missing_email")
        val account = account(email)
        return when (body.optString("action")) {
            "trakt_start" -> {
                account.session = Session(System.currentTimeMillis())
                ok().put("verification_url", address(request, "/trakt/verify", email).toString()).put("interval", intervalSeconds)
            }
            "trakt_poll" -> poll(account)
            "watch_data" -> if (!account.imported) fail("not_imported") else ok()
                .put("history", JSONArray(account.history.sortedByDescending { it.optLong("watchedAt") }))
                .put("watchlist", JSONArray(account.watchlist))
            // No payments exist here: a referral counts as paid only once markPaid says so, and lifetime is never granted.
            "code" -> JSONObject().put("code", codeOf(email)).put("paidCount", accounts.values.count { it.referredBy == email && it.paid })
                .put("required", REQUIRED).put("lifetimeGranted", false)
            "apply" -> apply(account, body.optString("code"))
            else -> fail("unknown_action")
        }
    }

    private fun expired(session: Session) = System.currentTimeMillis() - session.started > expiryMillis

    private fun poll(account: Account): JSONObject {
        val session = account.session ?: return fail("not_started")
        session.imported?.let { return ok().put("status", "completed").put("imported", it) }
        return when {
            session.decision == "denied" -> fail("denied")
            session.decision == "approved" -> {
                session.imported = import(account)
                ok().put("status", "completed").put("imported", session.imported)
            }
            expired(session) -> fail("expired")
            else -> ok().put("status", "pending")
        }
    }

    /** Copies the data file's entries into the account; entries without an id or already there are skipped. */
    private fun import(account: Account): JSONObject {
        var skipped = 0
        fun take(name: String, into: MutableList<JSONObject>): Int {
            val entries = data.getJSONArray(name)
            val key = { e: JSONObject -> "${e.opt("mediaType")}:${e.opt("id")}:${e.optLong("watchedAt")}" }
            var added = 0
            for (entry in (0 until entries.length()).map { entries.getJSONObject(it) }) {
                if (entry.isNull("id") || into.any { key(it) == key(entry) }) skipped++ else { into.add(entry); added++ }
            }
            return added
        }
        val history = take("history", account.history)
        val watchlist = take("watchlist", account.watchlist)
        account.imported = true
        return JSONObject().put("history", history).put("watchlist", watchlist).put("skipped", skipped)
    }

    private fun decide(email: String, decision: String): MockResponse {
        val session = accounts[email]?.session
        return when {
            session == null || session.decision != null -> page(409, "No hay ninguna solicitud pendiente.")
            expired(session) -> page(409, "La solicitud caducó.")
            // Approval needs only the email in the link: there is no sign-in and no code to type,
            // while Trakt's device page asks the user to sign in and enter the code the device
            // shows.
            !session.visited -> page(409, "Abre primero la página de verificación.")
            else -> {
                session.decision = decision
                page(200, if (decision == "approved") "Acceso aprobado." else "Acceso rechazado.")
            }
        }
    }

    private fun apply(account: Account, code: String): JSONObject {
        val referrer = accounts.values.firstOrNull { codeOf(it.email) == code.trim() }
        return when {
            referrer == null -> fail("invalid_code")
            referrer === account -> fail("own_code")
            !account.verified -> fail("not_verified")
            account.referredBy != null -> fail("already_referred")
            referrer.referrals >= REQUIRED -> fail("limit_reached")
            else -> {
                account.referredBy = referrer.email
                referrer.referrals++
                ok()
            }
        }
    }

    private fun ok() = JSONObject().put("ok", true)
    private fun fail(reason: String) = JSONObject().put("ok", false).put("reason", reason)
    private fun json(body: JSONObject, status: Int) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())
    private fun page(status: Int, html: String) = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><p>$html</p></body></html>")

    companion object {
        /** The system property the app reads as its referral base. */
        const val PROPERTY = "referral.base"
        const val REQUIRED = 10

        /** The account's referral code: six hex digits derived from its email. */
        @JvmStatic
        fun codeOf(email: String) = "%06X".format(email.lowercase().hashCode() and 0xFFFFFF)

        @JvmStatic
        fun load(): JSONObject = JSONObject(ReferralServer::class.java.getResource("/referral/data.json")!!.readText())

        /** Starts a server on 127.0.0.1 with the dispatcher and points the app's referral base at it. */
        @JvmStatic
        @JvmOverloads
        fun start(dispatcher: Dispatcher = ReferralServer()): MockWebServer {
            val server = MockWebServer()
            server.dispatcher = dispatcher
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty(PROPERTY, "http://127.0.0.1:${server.port}")
            return server
        }
    }
}
