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

    // home: the users and their sign-in tokens, the shop's content the dashboard lists, and the
    // dashboard's sections in display order (item type to label)
    val users = mutableMapOf<String, MutableMap<String, Any?>>()

    val tokens = mutableMapOf<String, String>()

    val shopProducts = mutableListOf<MutableMap<String, Any?>>(
        mutableMapOf("id" to 11L, "name" to "Cordless drill", "permalink" to "product/cordless-drill", "image" to mapOf("src" to "drill.png")),
        mutableMapOf("id" to 12L, "name" to "Claw hammer", "permalink" to "product/claw-hammer", "image" to mapOf("src" to "hammer.png")),
        mutableMapOf("id" to 13L, "name" to "Wood screws", "permalink" to "product/wood-screws"),
    )

    val shopPosts = mutableListOf<MutableMap<String, Any?>>(
        mutableMapOf("id" to 21L, "name" to "Hanging a shelf", "category" to "Guides"),
        mutableMapOf("id" to 22L, "name" to "Choosing a drill", "category" to "Guides"),
        mutableMapOf("id" to 23L, "name" to "Spring sale", "category" to "News"),
    )

    val shopPages = mutableListOf<MutableMap<String, Any?>>(mutableMapOf("id" to 31L, "name" to "Delivery"))

    val dashboardSections = mutableListOf(
        "products" to "Latest products", "blog_categories" to "Blog categories", "posts" to "Latest posts",
        "pages" to "Pages", "cart" to "Your cart", "recent_products" to "Recently viewed", "account" to "Your account",
    )

    init {
        server.createContext("/") { exchange ->
            val route = exchange.requestMethod + " " + exchange.requestURI.path
            when {
                failing -> answer(exchange, 503, """{"message":"The shop is not available"}""")
                route == "GET /default-data" -> answer(exchange, 200, gson.toJson(defaultData))
                route == "GET /settings" -> answer(exchange, 200,
                    gson.toJson(settings.map { (id, value) -> mapOf("id" to id, "value" to value) }))
                // home: the dashboard's sections, the signed-in user's profile and wish list
                route == "GET /dashboard" -> answer(exchange, 200, gson.toJson(dashboard(user(exchange))))
                route == "GET /user-profile" || route == "GET /wishlist" -> when (val user = user(exchange)) {
                    null -> answer(exchange, 401, """{"message":"Your session has expired"}""")
                    else -> answer(exchange, 200, gson.toJson(
                        if (route == "GET /wishlist") user["wishlist"] ?: emptyList<String>()
                        else mapOf("id" to user["id"], "ams_wishlist" to user["wishlist"], "ams_bookmarks" to user["bookmarks"])))
                }
                else -> answer(exchange, 404, """{"message":"Not found"}""")
            }
        }
        server.start()
    }

    // home: the user whose bearer token the request carries, and the dashboard computed for them
    private fun user(exchange: HttpExchange): MutableMap<String, Any?>? =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }?.let { users[it] }

    /**
     * One section per entry of [dashboardSections]: the newest products first, the blog categories
     * with the number of their posts, the account entries of [user] (sign-in without one); the cart
     * and recently viewed sections are filled by the app. A section with nothing to list is left out.
     */
    private fun dashboard(user: Map<String, Any?>?): List<Map<String, Any?>> =
        dashboardSections.mapIndexedNotNull { position, (type, label) ->
            val values: List<Map<String, Any?>> = when (type) {
                "products" -> shopProducts.sortedByDescending { it["id"] as Long }
                "posts" -> shopPosts.sortedByDescending { it["id"] as Long }
                "blog_categories" -> shopPosts.groupBy { it["category"] }.entries.mapIndexed { i, (name, posts) ->
                    mapOf("id" to i + 1L, "name" to name, "count" to posts.size)
                }
                "pages" -> shopPages
                "account" -> if (user == null) listOf(mapOf("id" to 1L, "name" to "Sign in", "type" to "login"))
                    else listOf(mapOf("id" to 1L, "name" to "Billing address", "type" to "billing"),
                        mapOf("id" to 2L, "name" to "Shipping address", "type" to "shipping"))
                else -> emptyList()
            }
            if (values.isEmpty() && type != "cart" && type != "recent_products") null
            else mapOf("item_type" to type, "enable" to 1, "label" to label, "position" to "$position", "style" to "list", "value" to values)
        }

    private fun answer(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
