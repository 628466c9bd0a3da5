// Stand-in for the shop backend (outside code): a small HTTP server on this machine that
// answers the app's API calls from its own state. Routes are added as the app's jobs need them.
package com.diystoreiq.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class ShopBackend(port: Int = 0) : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    private val gson = Gson()

    /** The address the app's base-URL setting is pointed at. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The shop's default data (theme, currency), as GET /default-data answers it. */
    val defaultData: MutableMap<String, Any?> = mutableMapOf(
        "currency_symbol" to "$",
        "theme" to mapOf("base_style" to mapOf("button_color" to "#1E5AA8", "paragraph_font" to "poppins")),
    )

    /** The shop's settings by id, as GET /settings answers them. */
    val settings: MutableMap<String, Any?> = mutableMapOf("ams_wc_cart_url" to "cart", "currency" to "USD")

    /** While true, every call answers 503, as a shop that is down. */
    @Volatile
    var failing = false

    // account: the user store (by email: "password", "first_name", "last_name", "email", "id")
    // and bearer tokens (token -> email); the account endpoints named in the default data
    val users = mutableMapOf<String, MutableMap<String, Any?>>()
    val tokens = mutableMapOf<String, String>()

    init {
        @Suppress("UNCHECKED_CAST")
        (defaultData.getOrPut("api_version_info") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)
            .putAll(mapOf(
                "api_ams_wc_post_user_profile_change_password" to mapOf("apiUrl" to "change-password"),
                "api_ams_wc_delete_user" to mapOf("apiUrl" to "delete-user"),
            ))
    }

    init {
        server.createContext("/") { exchange ->
            val route = exchange.requestMethod + " " + exchange.requestURI.path
            when {
                failing -> answer(exchange, 503, """{"message":"The shop is not available"}""")
                route == "GET /default-data" -> answer(exchange, 200, gson.toJson(defaultData))
                route == "GET /settings" -> answer(exchange, 200,
                    gson.toJson(settings.map { (id, value) -> mapOf("id" to id, "value" to value) }))
                // account: change password, edit profile, delete account, each for the token's user
                route in setOf("POST /change-password", "POST /update-profile", "POST /delete-user") ->
                    account(exchange, route)
                else -> answer(exchange, 404, """{"message":"Not found"}""")
            }
        }
        server.start()
    }

    // account: the user of the bearer token, else 401; each answer is computed from the request
    private fun account(exchange: HttpExchange, route: String) {
        val email = tokens[exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")]
        val user = users[email] ?: return answer(exchange, 401, """{"message":"Please log in again"}""")
        @Suppress("UNCHECKED_CAST")
        val body = gson.fromJson(exchange.requestBody.reader(), Map::class.java) as Map<String, String?>? ?: emptyMap()
        fun refuse(message: String) = answer(exchange, 400, gson.toJson(mapOf("api_status" to 0, "message" to message)))
        val done = gson.toJson(mapOf("api_status" to 1))
        when (route) {
            "POST /change-password" -> when {
                body["old_password"] != user["password"] -> refuse("The current password is not correct")
                body["new_password"].isNullOrEmpty() || body["new_password"] != body["confirm_password"] ->
                    refuse("The new passwords do not match")
                else -> { user["password"] = body["new_password"]; answer(exchange, 200, done) }
            }
            "POST /update-profile" -> if (body["first_name"].isNullOrBlank()) refuse("The first name is required") else {
                user["first_name"] = body["first_name"]
                user["last_name"] = body["last_name"]
                answer(exchange, 200, gson.toJson(user - "password"))
            }
            else -> if (body["user_id"] != user["id"].toString()) refuse("This is not your account") else {
                users.remove(email)
                tokens.values.removeAll { it == email }
                answer(exchange, 200, done)
            }
        }
    }

    private fun answer(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
