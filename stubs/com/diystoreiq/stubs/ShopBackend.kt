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

    // content: CMS pages (with the blocks each page shows), posts by type and custom pages
    /** The CMS pages: "id", "parent", "title" ({"rendered"}), "link" and "blocks" (the page's paragraphs). */
    val pages = mutableListOf<MutableMap<String, Any?>>()

    /** The posts: "id", "type" (e.g. "posts"), "title" ({"rendered"}) and the taxonomy fields they are filed under (e.g. "category"). */
    val posts = mutableListOf<MutableMap<String, Any?>>()

    /** The custom pages: "id", "parent", "name" and "link". */
    val customPages = mutableListOf<MutableMap<String, Any?>>()

    init {
        @Suppress("UNCHECKED_CAST")
        (defaultData.getOrPut("api_version_info") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)
            .put("api_ams_wc_get_custom_posts", mapOf("apiUrl" to "custom-posts"))
        fun title(text: String) = mapOf("rendered" to text)
        pages += mutableMapOf("id" to 3, "parent" to 0, "title" to title("Contact"), "link" to "${baseUrl}contact",
            "blocks" to listOf("Write to us at shop@example.com"))
        pages += mutableMapOf("id" to 2, "parent" to 0, "title" to title("About us"), "link" to "${baseUrl}about",
            "blocks" to (1..12).map { "About us, part $it" })
        pages += mutableMapOf("id" to 5, "parent" to 2, "title" to title("Delivery"), "link" to "${baseUrl}delivery",
            "blocks" to listOf("We deliver in three days"))
        for (id in 1..12) posts += mutableMapOf("id" to 100 + id, "type" to "posts", "category" to if (id % 2 == 0) "7" else "8",
            "title" to title("Post $id"))
        customPages += mutableMapOf("id" to 1, "parent" to 0, "name" to "Opening hours", "link" to "${baseUrl}hours")
        customPages += mutableMapOf("id" to 2, "parent" to 1, "name" to "Holidays", "link" to "${baseUrl}holidays")
    }

    init {
        server.createContext("/") { exchange ->
            val route = exchange.requestMethod + " " + exchange.requestURI.path
            when {
                failing -> answer(exchange, 503, """{"message":"The shop is not available"}""")
                route == "GET /default-data" -> answer(exchange, 200, gson.toJson(defaultData))
                route == "GET /settings" -> answer(exchange, 200,
                    gson.toJson(settings.map { (id, value) -> mapOf("id" to id, "value" to value) }))
                // content: lists answered page by page ("page", "per_page"), filtered by the other query fields
                route == "GET /pages" -> answer(exchange, 200, gson.toJson(slice(pages.map { it - "blocks" }, query(exchange))))
                route.matches(Regex("GET /pages/\\d+/blocks")) -> {
                    val page = pages.find { it["id"].toString() == route.split("/")[2] }
                    val q = query(exchange)
                    val search = q["search"].orEmpty()
                    @Suppress("UNCHECKED_CAST")
                    val blocks = (page?.get("blocks") as List<String>?).orEmpty().withIndex()
                        .filter { it.value.contains(search, ignoreCase = true) }
                        .map { mapOf("id" to it.index + 1, "title" to mapOf("rendered" to it.value)) }
                    if (page == null) answer(exchange, 404, """{"message":"No such page"}""")
                    else answer(exchange, 200, gson.toJson(slice(blocks, q)))
                }
                route.startsWith("GET /custom-posts/") -> {
                    val q = query(exchange)
                    val type = route.removePrefix("GET /custom-posts/")
                    val search = q["search"].orEmpty()
                    val found = posts.filter { post ->
                        post["type"] == type && q.all { (key, value) -> key !in post || post[key].toString() == value } &&
                            ((post["title"] as Map<*, *>)["rendered"] as String).contains(search, ignoreCase = true)
                    }
                    answer(exchange, 200, gson.toJson(slice(if (q["orderby"] == "date") found.sortedByDescending { it["id"] as Int } else found, q)))
                }
                route == "GET /custom-pages" -> {
                    val q = query(exchange)
                    answer(exchange, 200, gson.toJson(slice(customPages.filter { page ->
                        q.all { (key, value) -> key !in page || page[key].toString() == value } }, q)))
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

    // content: the query fields of a request, and the part of a list one page of a paged request holds
    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            java.net.URLDecoder.decode(key, "UTF-8") to java.net.URLDecoder.decode(value, "UTF-8")
        }

    private fun <T> slice(list: List<T>, query: Map<String, String>): List<T> {
        val page = query["page"]?.toIntOrNull() ?: return list
        val size = query["per_page"]?.toIntOrNull() ?: 10
        return list.drop((page - 1) * size).take(size)
    }

    override fun close() = server.stop(0)
}
