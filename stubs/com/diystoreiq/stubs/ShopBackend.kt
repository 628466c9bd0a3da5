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

    // premium: the users and their bearer tokens, and the in-app purchases the app reported, by purchase token
    val users = mutableMapOf<String, MutableMap<String, Any?>>()
    val tokens = mutableMapOf<String, String>()
    val iapPurchases = mutableMapOf<String, MutableMap<String, Any?>>()

    init {
        server.createContext("/") { exchange ->
            val route = exchange.requestMethod + " " + exchange.requestURI.path
            when {
                failing -> answer(exchange, 503, """{"message":"The shop is not available"}""")
                route == "GET /default-data" -> answer(exchange, 200, gson.toJson(defaultData))
                route == "GET /settings" -> answer(exchange, 200,
                    gson.toJson(settings.map { (id, value) -> mapOf("id" to id, "value" to value) }))
                // premium: a purchase report of the signed-in user, kept "verified" when it names one of the
                // shop's premium products and a Play order; the purchase check answers from what is kept
                route.startsWith("POST /iap/transactions/") -> {
                    val email = tokens[exchange.requestHeaders.getFirst("Authorization")?.substringAfter(' ')]
                    val body = gson.fromJson(exchange.requestBody.reader(), Map::class.java)
                    val productId = body["product_id"] as String?
                    val orderId = route.removePrefix("POST /iap/transactions/")
                    val sold = (defaultData["iap_product_ids"] as Map<*, *>?)?.values.orEmpty()
                    when {
                        email == null -> answer(exchange, 401, """{"message":"Please sign in"}""")
                        productId !in sold -> answer(exchange, 400, """{"message":"Unknown product"}""")
                        else -> {
                            val status = if (orderId.isBlank()) "unverified" else "verified"
                            iapPurchases[body["purchase_token"] as String] = mutableMapOf(
                                "email" to email, "product_id" to productId, "order_id" to orderId, "verification_status" to status)
                            answer(exchange, 200, gson.toJson(mapOf("verification_status" to status)))
                        }
                    }
                }
                route == "POST /iap/check-product-purchase" -> {
                    val body = gson.fromJson(exchange.requestBody.reader(), Map::class.java)
                    val purchase = iapPurchases[body["purchase_token"]]
                    val status = when {
                        purchase == null -> null
                        purchase["product_id"] != body["product_id"] -> "product_mismatch"
                        else -> purchase["verification_status"]
                    }
                    answer(exchange, 200, gson.toJson(mapOf("data" to mapOf("is_purchased" to (status == "verified"),
                        "purchase_info" to status?.let { mapOf("verification_status" to it) }))))
                }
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
