// Stand-in for the lab-report API (GlobalLabsGateway and GlobalLabsAuthorizedGateway, under
// /globallabs): the /token password grant (a new username registers with its password, a known one
// must match), the account, report search by text or patient, report detail (reading marks the
// report read) and the report PDF (its bytes in base64, as the app decodes it). Accounts, reports
// and the PDF come from the data file's "labs".
package standin

import com.google.gson.JsonObject
import standin.StandInServer.id
import standin.StandInServer.obj
import standin.StandInServer.route
import standin.StandInServer.section
import java.time.Instant
import java.util.Base64

object LabReportApi {
    private val accounts = LinkedHashMap<String, JsonObject>()
    private val tokens = HashMap<String, Pair<String, Long>>()
    private val read = HashSet<String>()

    private val labs get() = section("labs")

    fun reset() {
        accounts.clear(); tokens.clear(); read.clear()
        labs.getAsJsonArray("accounts")?.forEach { a -> accounts[a.asJsonObject.get("username").asString] = a.asJsonObject.deepCopy() }
    }

    private fun account(req: Req): String {
        val t = tokens[req.header("Authorization")?.substringAfter("Bearer", "")?.trim()]
        if (t == null || t.second < System.currentTimeMillis()) throw HttpError(401, "Authorization has been denied for this request.")
        return t.first
    }

    private fun reports(user: String) = labs.getAsJsonArray("reports")?.map { it.asJsonObject }
        ?.filter { it.get("owner")?.asString.let { o -> o == null || o == user } } ?: emptyList()

    private fun report(req: Req, id: String) = reports(account(req)).firstOrNull { it.get("id").asString == id } ?: throw HttpError(404, "report not found")

    private fun summary(r: JsonObject) = r.deepCopy().apply {
        listOf("detail", "owner", "patientId", "pdf").forEach { remove(it) }
        addProperty("isRead", get("id").asString in read)
    }

    fun routes() {
        route("POST", "globallabs/token") { req ->
            if (req.form("grant_type") != "password") throw HttpError(400, "unsupported_grant_type")
            val user = req.form("username")?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "invalid_grant")
            val password = req.form("password")?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "invalid_grant")
            val a = accounts.getOrPut(user) { obj("username" to user, "password" to password, "email" to user) }
            if (a.get("password").asString != password) throw HttpError(400, "invalid_grant")
            val seconds = labs.get("tokenSeconds")?.asInt ?: 86400
            val token = id().replace("-", "")
            tokens[token] = user to System.currentTimeMillis() + seconds * 1000L
            val now = Instant.now()
            obj("access_token" to token, "token_type" to "bearer", "expires_in" to seconds, "userName" to user,
                ".issued" to now.toString(), ".expires" to now.plusSeconds(seconds.toLong()).toString())
        }
        route("GET", "globallabs/api/account") { req -> accounts[account(req)]!!.deepCopy().apply { remove("password") } }
        route("POST", "globallabs/api/account") { req ->
            val a = accounts[account(req)]!!
            req.obj().entrySet().filter { it.key in setOf("name", "surname", "email", "mobile") }.forEach { a.add(it.key, it.value) }
            a.deepCopy().apply { remove("password") }
        }
        route("POST", "globallabs/api/request/search") { req ->
            val body = req.obj()
            val input = body.get("input")?.asString?.lowercase()
            val patient = body.get("patientId")?.asString
            val found = reports(account(req)).filter { r ->
                (patient == null || r.get("patientId")?.asString == patient) && (input.isNullOrEmpty() ||
                    listOf("name", "labNumber", "folio", "idNumber", "doctor").any { r.get(it)?.asString?.lowercase()?.contains(input) == true })
            }
            obj("requests" to found.map { summary(it) }, "rowCount" to found.size)
        }
        route("GET", "globallabs/api/request/{id}") { req ->
            val r = report(req, req.p("id"))
            read += r.get("id").asString
            (r.getAsJsonObject("detail")?.deepCopy() ?: JsonObject()).apply { addProperty("id", r.get("id").asString); addProperty("isRead", true) }
        }
        route("POST", "globallabs/api/report") { req ->
            val r = report(req, req.obj().get("id")?.asString ?: throw HttpError(400, "id missing"))
            val pdf = (r.get("pdf") ?: labs.get("pdf"))?.asString ?: throw HttpError(404, "no PDF for this report")
            Reply(200, Base64.getEncoder().encode(pdf.toByteArray(Charsets.ISO_8859_1)), "text/plain")
        }
    }
}
