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

    // home: the bottom menu, the custom side menu, the all-apps list and sign-in
    /** The registered users by email: "password", "id", "first_name", "last_name", "email". */
    val users = mutableMapOf<String, MutableMap<String, Any?>>()

    /** The bearer tokens handed out at sign-in: token -> email. */
    val tokens = mutableMapOf<String, String>()

    /** The side menu's custom entries, as GET /custom-menu answers them. */
    val customMenu = mutableListOf<Map<String, Any?>>()

    /** The apps of each user by email, as GET /my-apps answers them page by page. */
    val apps = mutableMapOf<String, MutableList<Map<String, Any?>>>()

    init {
        defaultData["bottom_menu_items"] = mutableListOf(
            mapOf("item_type" to "home", "item_name" to "Home"),
            mapOf("item_type" to "categories", "item_name" to "Categories"),
            mapOf("item_type" to "cart", "item_name" to "Cart"),
            mapOf("item_type" to "profile", "item_name" to "Profile"),
            mapOf("item_type" to "menu", "item_name" to "Menu"),
            mapOf("item_type" to "chat", "item_name" to "Chat"),
        )
    }

    init {
        server.createContext("/") { exchange ->
            val route = exchange.requestMethod + " " + exchange.requestURI.path
            when {
                failing -> answer(exchange, 503, """{"message":"The shop is not available"}""")
                route == "GET /default-data" -> answer(exchange, 200, gson.toJson(defaultData))
                route == "GET /settings" -> answer(exchange, 200,
                    gson.toJson(settings.map { (id, value) -> mapOf("id" to id, "value" to value) }))
                // home: sign-in, profile, custom menu, all apps
                route == "POST /login" -> {
                    val body = gson.fromJson(exchange.requestBody.reader().readText(), Map::class.java)
                    val user = users[body["email"].toString()]
                    if (user == null || user["password"] != body["password"]) {
                        answer(exchange, 401, """{"message":"Wrong email or password"}""")
                    } else {
                        val token = java.util.UUID.randomUUID().toString()
                        tokens[token] = user["email"] as String
                        answer(exchange, 200, gson.toJson(mapOf("token_type" to "Bearer", "access_token" to token)))
                    }
                }
                route == "GET /user-profile" || route == "GET /my-apps" -> {
                    val email = exchange.requestHeaders.getFirst("Authorization")?.let { tokens[it.substringAfter(' ')] }
                    when {
                        email == null -> answer(exchange, 401, """{"message":"Please sign in"}""")
                        route == "GET /user-profile" ->
                            answer(exchange, 200, gson.toJson(users.getValue(email).filterKeys { it != "password" }))
                        else -> {
                            val page = exchange.requestURI.query?.substringAfter("page=")?.toIntOrNull() ?: 1
                            answer(exchange, 200, gson.toJson(apps[email].orEmpty().drop((page - 1) * 10).take(10)))
                        }
                    }
                }
                route == "GET /custom-menu" -> answer(exchange, 200, gson.toJson(customMenu))
                else -> answer(exchange, 404, """{"message":"Not found"}""")
            }
        }
        server.start()
    }

    private fun answer(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
