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

    // catalogue: product categories, products, their reviews and the wishlist
    /** Product categories ("term_id", "name", "parent"). */
    val categories: MutableList<MutableMap<String, Any?>> = mutableListOf(
        mutableMapOf("term_id" to "5", "name" to "Tools", "parent" to 0),
        mutableMapOf("term_id" to "6", "name" to "Paint", "parent" to 0),
    )

    /** Products ("id", "name", "price", "categories" ids, "attributes" name to options...). */
    val products: MutableList<MutableMap<String, Any?>> = mutableListOf(
        product(11, "Hammer", "12.50", "5", "Steel", "Red"),
        product(12, "Drill", "89.00", "5", "Steel", "Blue"),
        product(13, "Saw", "25.00", "5", "Wood", "Red"),
        product(21, "Wall paint", "30.00", "6", "Water", "White"),
    )

    /** Reviews ("id", "product_id", "reviewer", "review", "rating", "status"). */
    val reviews: MutableList<MutableMap<String, Any?>> = mutableListOf()

    /** Ids of the wishlisted products. */
    val wishlist: MutableSet<Long> = mutableSetOf()

    init {
        defaultData["api_version_info"] = mapOf(
            "api_ams_wc_get_search_products" to mapOf("apiUrl" to "products"),
            "api_ams_wc_get_product_attributes_and_terms" to mapOf("apiUrl" to "product-attributes"),
        )
    }

    private fun product(id: Long, name: String, price: String, category: String, material: String, colour: String) =
        mutableMapOf<String, Any?>(
            "id" to id, "name" to name, "price" to price, "type" to "simple", "categories" to listOf(category),
            "permalink" to "", "stock_status" to "instock", "description" to "<p>$name for the home workshop.</p>",
            "images" to listOf(mapOf("id" to id * 10, "src" to "images/$id.png")),
            "attributes" to mapOf("Material" to listOf(material), "Colour" to listOf(colour)),
        )

    /** A product as the app reads it: its rating figures and related products computed. */
    private fun productJson(product: Map<String, Any?>): Map<String, Any?> {
        val approved = reviews.filter { it["product_id"] == product["id"] && it["status"] == "approved" }
        val category = (product["categories"] as List<*>).first()
        return product + mapOf(
            "rating_count" to approved.size,
            "average_rating" to (approved.map { (it["rating"] as Number).toDouble() }.average().takeIf { !it.isNaN() } ?: 0.0).toString(),
            "related_ids" to products.filter { it !== product && (it["categories"] as List<*>).contains(category) }.map { it["id"] },
            "attributes" to (product["attributes"] as Map<*, *>).map { (name, options) -> mapOf("name" to name, "options" to options) },
        )
    }

    /** One page (1-based, [perPage] long) of [items]. */
    private fun <T> page(items: List<T>, query: Map<String, String>, perPage: Int = 10): List<T> {
        val page = query["page"]?.toIntOrNull() ?: 1
        return items.drop((page - 1) * perPage).take(perPage)
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            java.net.URLDecoder.decode(key, "UTF-8") to java.net.URLDecoder.decode(value, "UTF-8")
        }

    private val catalogueRoots = setOf("products", "product_cat", "product-attributes", "wishlist")

    /** The catalogue's status and answer to [route]. */
    private fun catalogue(exchange: HttpExchange, route: String): Pair<Int, Any?> {
        val q = query(exchange)
        val parts = exchange.requestURI.path.trim('/').split("/")
        val productId = parts.getOrNull(1)?.toLongOrNull()
        val product = products.firstOrNull { it["id"] == productId }
        return when {
            route == "GET /product_cat" -> 200 to categories.filter { q["parent"] == null || it["parent"].toString() == q["parent"] }
            route == "GET /products" -> {
                var list = products.filter { p ->
                    (q["category"] == null || (p["categories"] as List<*>).contains(q["category"])) &&
                        (q["search"] == null || (p["name"] as String).contains(q["search"]!!, ignoreCase = true)) &&
                        q.filterKeys { it.startsWith("attribute_") }.all { (key, term) ->
                            ((p["attributes"] as Map<*, *>)[key.removePrefix("attribute_")] as List<*>?)?.contains(term) == true
                        }
                }
                list = when (q["order_by"]) {
                    "price" -> list.sortedBy { (it["price"] as String).toDouble() }
                    "title" -> list.sortedBy { it["name"] as String }
                    "date" -> list.sortedBy { it["id"] as Long }
                    else -> list
                }
                if (q["order"] == "desc") list = list.reversed()
                200 to page(list.map(::productJson), q)
            }
            route == "GET /product-attributes" -> 200 to products
                .filter { q["category"] == null || (it["categories"] as List<*>).contains(q["category"]) }
                .flatMap { (it["attributes"] as Map<*, *>).entries }
                .groupBy({ it.key }, { it.value as List<*> })
                .map { (name, options) -> mapOf("name" to name, "terms" to options.flatten().distinct()) }
            product == null -> 404 to mapOf("message" to "No such product")
            route.startsWith("GET /products/") && parts.size == 2 -> 200 to productJson(product)
            route.startsWith("GET /products/") && parts.getOrNull(2) == "reviews" ->
                200 to page(reviews.filter { it["product_id"] == productId && it["status"] == "approved" }.reversed(), q)
            route.startsWith("POST /products/") && parts.getOrNull(2) == "reviews" -> {
                val body = gson.fromJson(exchange.requestBody.reader(), Map::class.java).orEmpty()
                val rating = (body["rating"] as? Number)?.toInt() ?: 0
                when {
                    rating !in 1..5 -> 400 to mapOf("message" to "Please choose a rating from 1 to 5")
                    (body["review"] as? String).isNullOrBlank() -> 400 to mapOf("message" to "Please write your review")
                    else -> {
                        val review = mutableMapOf<String, Any?>("id" to reviews.size + 1L, "product_id" to productId,
                            "reviewer" to ((body["reviewer"] as? String)?.ifBlank { null } ?: "Guest"),
                            "review" to body["review"], "rating" to rating, "status" to "approved")
                        reviews.add(review)
                        201 to review
                    }
                }
            }
            route.startsWith("POST /wishlist/") -> { wishlist.add(productId!!); 200 to wishlist }
            route.startsWith("DELETE /wishlist/") -> { wishlist.remove(productId); 200 to wishlist }
            else -> 404 to mapOf("message" to "Not found")
        }
    }

    init {
        server.createContext("/") { exchange ->
            val route = exchange.requestMethod + " " + exchange.requestURI.path
            when {
                failing -> answer(exchange, 503, """{"message":"The shop is not available"}""")
                route == "GET /default-data" -> answer(exchange, 200, gson.toJson(defaultData))
                route == "GET /settings" -> answer(exchange, 200,
                    gson.toJson(settings.map { (id, value) -> mapOf("id" to id, "value" to value) }))
                // catalogue: categories, products, filter options, reviews, wishlist
                route.substringAfter(" /").substringBefore("/") in catalogueRoots ->
                    catalogue(exchange, route).let { (status, body) -> answer(exchange, status, gson.toJson(body)) }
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
