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

    // account: the account endpoints named in the default data (users and tokens: see home)
    // content: CMS pages (with the blocks each page shows), posts by type and custom pages
    /** The CMS pages: "id", "parent", "title" ({"rendered"}), "link" and "blocks" (the page's paragraphs). */
    val pages = mutableListOf<MutableMap<String, Any?>>()

    /** The posts: "id", "type" (e.g. "posts"), "title" ({"rendered"}) and the taxonomy fields they are filed under (e.g. "category", with its "category_name" and "category_parent"). */
    val posts = mutableListOf<MutableMap<String, Any?>>()

    /** The custom pages: "id", "parent", "name" and "link". */
    val customPages = mutableListOf<MutableMap<String, Any?>>()

    init {
        @Suppress("UNCHECKED_CAST")
        (defaultData.getOrPut("api_version_info") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)
            .putAll(mapOf(
                "api_ams_wc_post_user_profile_change_password" to mapOf("apiUrl" to "change-password"),
                "api_ams_wc_delete_user" to mapOf("apiUrl" to "delete-user"),
            ))
    }
    // checkout: the cart, coupons, addresses, checkout fields, shipping methods and orders.
    /** The cart's lines: "id", "product_id", "name", "price" (decimal text), "quantity", "originalProduct" (as the app reads it). */
    val cart = mutableListOf<MutableMap<String, Any?>>()

    /** The shop's coupons by code: the amount they take off the cart. */
    val coupons = mutableMapOf("SAVE5" to "5.00")

    /** The codes applied to the cart. */
    val appliedCoupons = mutableListOf<String>()

    /** The saved billing and shipping addresses, by "billing" / "shipping". */
    val addresses = mutableMapOf<String, MutableMap<String, Any?>>()

    /** The countries of the address forms, with their states. */
    val countries = mutableListOf<Map<String, Any?>>(
        mapOf("code" to "IQ", "name" to "Iraq", "states" to listOf(
            mapOf("code" to "BG", "name" to "Baghdad"), mapOf("code" to "BA", "name" to "Basra"))),
        mapOf("code" to "JO", "name" to "Jordan", "states" to listOf(mapOf("code" to "AM", "name" to "Amman"))),
    )

    /** The checkout's custom fields, as GET /checkout-fields answers them. */
    val checkoutFields = mutableMapOf<String, Any?>(
        "checkout_billing_fields" to listOf(
            mapOf("isEnabled" to true, "type" to "text", "name" to "vat_number", "label" to "VAT number"),
            mapOf("isEnabled" to true, "type" to "date", "name" to "delivery_date", "label" to "Delivery date"),
        ),
        "checkout_shipping_fields" to listOf(
            mapOf("isEnabled" to true, "type" to "select", "name" to "delivery_time", "label" to "Delivery time",
                "options" to listOf("Morning", "Evening")),
            mapOf("isEnabled" to true, "type" to "multiselect", "name" to "extras", "label" to "Extras",
                "options" to listOf("Gift wrap", "Assembly", "Installation")),
        ),
    )

    /** Shipping methods: "id", "title", "method_id", "cost", "tax", and the "countries" served. */
    val shippingMethods = mutableListOf<Map<String, Any?>>(
        mapOf("id" to "1", "title" to "Courier", "method_id" to "flat_rate", "cost" to "5.00", "tax" to "0.75",
            "countries" to listOf("IQ")),
    )

    /** Payment methods paid on the payment page rather than on delivery. */
    val onlinePayments = mutableSetOf("rapyd")

    /** The orders placed, newest last. */
    val orders = mutableListOf<MutableMap<String, Any?>>()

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
            "category_name" to if (id % 2 == 0) "Tips" else "Projects", "category_parent" to 1, "title" to title("Post $id"))
        posts += mutableMapOf("id" to 113, "type" to "posts", "category" to "1", "category_name" to "Guides", "category_parent" to 0,
            "title" to title("Hanging a shelf"))
        customPages += mutableMapOf("id" to 1, "parent" to 0, "name" to "Opening hours", "link" to "${baseUrl}hours")
        customPages += mutableMapOf("id" to 2, "parent" to 1, "name" to "Holidays", "link" to "${baseUrl}holidays")
    }
    // premium: the in-app purchases the app reported, by purchase token
    val iapPurchases = mutableMapOf<String, MutableMap<String, Any?>>()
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
    // home: the dashboard's sections in display order (item type to label); they list the shop's
    // own products, posts, pages and categories
    val dashboardSections = mutableListOf(
        "products" to "Latest products", "blog_categories" to "Blog categories", "product_categories" to "Shop by category",
        "posts" to "Latest posts",
        "pages" to "Pages", "cart" to "Your cart", "recent_products" to "Recently viewed", "account" to "Your account",
    )
    // catalogue: product categories, products and their reviews
    /** Product categories ("term_id", "name", "parent"). */
    val categories: MutableList<MutableMap<String, Any?>> = mutableListOf(
        mutableMapOf("term_id" to "5", "name" to "Tools", "parent" to 0),
        mutableMapOf("term_id" to "6", "name" to "Paint", "parent" to 0),
    )

    /** Products ("id", "name", "price", "categories" ids, "attributes" name to options, a variable one's "variations"...). */
    val products: MutableList<MutableMap<String, Any?>> = mutableListOf(
        product(11, "Hammer", "12.50", "5", "Steel", "Red"),
        product(12, "Drill", "89.00", "5", "Steel", "Blue"),
        product(13, "Saw", "25.00", "5", "Wood", "Red").apply { this += mapOf("type" to "variable", "variations" to listOf(mapOf(
            "id" to 131L, "name" to "Saw - Japanese pull", "price" to "29.00", "image" to mapOf("id" to 1310L, "src" to "images/131.png", "name" to "Japanese pull saw")))) },
        product(21, "Wall paint", "30.00", "6", "Water", "White"),
    )

    /** Reviews ("id", "product_id", "reviewer", "review", "rating", "status"). */
    val reviews: MutableList<MutableMap<String, Any?>> = mutableListOf()

    init {
        @Suppress("UNCHECKED_CAST")
        (defaultData.getOrPut("api_version_info") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>).putAll(mapOf(
            "api_ams_wc_get_search_products" to mapOf("apiUrl" to "products"),
            "api_ams_wc_get_product_attributes_and_terms" to mapOf("apiUrl" to "product-attributes"),
        ))
    }

    fun product(id: Long, name: String, price: String, category: String, material: String, colour: String) =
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
            "average_rating" to "%.2f".format(java.util.Locale.ROOT, approved.map { (it["rating"] as Number).toDouble() }.average().takeIf { !it.isNaN() } ?: 0.0),
            "related_ids" to products.filter { it !== product && (it["categories"] as List<*>).contains(category) }.map { it["id"] },
            "attributes" to (product["attributes"] as Map<*, *>).map { (name, options) -> mapOf("name" to name, "options" to options) },
        )
    }

    /** One page (1-based, [perPage] long) of [items]. */
    private fun <T> page(items: List<T>, query: Map<String, String>, perPage: Int = 10): List<T> {
        val page = query["page"]?.toIntOrNull() ?: 1
        return items.drop((page - 1) * perPage).take(perPage)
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
                        (q["include"] == null || p["id"].toString() in q["include"]!!.split(",")) &&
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
            route.startsWith("GET /products/") && parts.getOrNull(2) == "variations" -> 200 to (product["variations"] ?: emptyList<Any>())
            route.startsWith("POST /products/") && parts.getOrNull(2) == "reviews" -> {
                val body = body(exchange)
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
            // the wishlist of the bearer token's user (the one GET /wishlist answers)
            route.startsWith("POST /wishlist/") || route.startsWith("DELETE /wishlist/") -> {
                val user = user(exchange) ?: return 401 to mapOf("message" to "Please sign in")
                val ids = (user["wishlist"] as List<*>?).orEmpty().map { it.toString() }.toMutableList()
                ids.remove(productId.toString())
                if (route.startsWith("POST")) ids.add(productId.toString())
                user["wishlist"] = ids
                200 to ids
            }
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
                // account: change password, edit profile, delete account, each for the token's user
                route in setOf("POST /change-password", "POST /update-profile", "POST /delete-user") ->
                    account(exchange, route)
                // checkout: cart, coupons, addresses, checkout fields, shipping methods, orders, payment page
                route == "GET /cart" -> answer(exchange, 200, gson.toJson(cartAnswer()))
                route == "POST /cart/add" -> body(exchange).let { item ->
                    val line = cart.firstOrNull { it["product_id"] == (item["product_id"] as? Number)?.toLong() }
                    val quantity = (item["quantity"] as? Number)?.toInt() ?: 1
                    if (line != null) line["quantity"] = (line["quantity"] as Int) + quantity
                    else cart.add(mutableMapOf("id" to (cart.maxOfOrNull { it["id"] as Long } ?: 0L) + 1,
                        "product_id" to (item["product_id"] as? Number)?.toLong(), "name" to item["name"],
                        "price" to item["price"], "quantity" to quantity,
                        "originalProduct" to products.firstOrNull { it["id"] == (item["product_id"] as? Number)?.toLong() }?.let(::productJson)))
                    answer(exchange, 200, gson.toJson(cartAnswer()))
                }
                route == "POST /cart/remove" -> {
                    val id = (body(exchange)["id"] as? Number)?.toLong()
                    if (cart.removeIf { it["id"] == id }) answer(exchange, 200, gson.toJson(cartAnswer()))
                    else answer(exchange, 404, """{"message":"No such cart item"}""")
                }
                route == "POST /cart/coupon" -> {
                    val code = body(exchange)["code"]?.toString()?.trim()?.uppercase()
                    when {
                        code == null || code !in coupons -> answer(exchange, 400, """{"message":"Coupon is not valid"}""")
                        code in appliedCoupons -> answer(exchange, 400, """{"message":"Coupon is already applied"}""")
                        else -> { appliedCoupons.add(code); answer(exchange, 200, gson.toJson(cartAnswer())) }
                    }
                }
                route == "GET /countries" -> answer(exchange, 200, gson.toJson(countries))
                route == "GET /addresses" -> answer(exchange, 200, gson.toJson(addresses))
                route.startsWith("POST /addresses/") -> {
                    addresses[route.substringAfterLast('/')] = body(exchange).toMutableMap()
                    answer(exchange, 200, gson.toJson(addresses))
                }
                route == "GET /checkout-fields" -> answer(exchange, 200, gson.toJson(checkoutFields))
                route == "GET /shipping-methods" -> {
                    val country = query(exchange)["country"]
                    answer(exchange, 200, gson.toJson(shippingMethods.filter { country in (it["countries"] as List<*>) }))
                }
                route == "POST /orders" -> createOrder(exchange, body(exchange))
                route == "GET /orders" -> {
                    val page = query(exchange)["page"]?.toIntOrNull() ?: 1
                    answer(exchange, 200, gson.toJson(orders.reversed().drop((page - 1) * 10).take(10)))
                }
                route.startsWith("GET /pay/") -> {
                    val order = orders.firstOrNull { it["id"].toString() == route.substringAfterLast('/') }
                    if (order == null) answer(exchange, 404, """{"message":"No such order"}""")
                    else answer(exchange, 200, "<html><body><h1>Pay order #${order["id"]}</h1>" +
                        "<p>Total: ${order["total"]}</p></body></html>", "text/html")
                }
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
                // content: the blog categories the posts are filed under, with their post counts, by parent
                route == "GET /categories" -> {
                    val parent = query(exchange)["parent"]
                    answer(exchange, 200, gson.toJson(blogCategories().filter { parent == null || it["parent"].toString() == parent }))
                }
                route == "GET /custom-pages" -> {
                    val q = query(exchange)
                    answer(exchange, 200, gson.toJson(slice(customPages.filter { page ->
                        q.all { (key, value) -> key !in page || page[key].toString() == value } }, q)))
                }
                // premium: a purchase report of the signed-in user, kept "verified" when it names one of the
                // shop's premium products and a Play order; the purchase check answers from what is kept
                route.startsWith("POST /iap/transactions/") -> {
                    val email = tokens[exchange.requestHeaders.getFirst("Authorization")?.substringAfter(' ')]
                    val body = body(exchange)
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
                    val body = body(exchange)
                    val purchase = iapPurchases[body["purchase_token"]]
                    val status = when {
                        purchase == null -> null
                        purchase["product_id"] != body["product_id"] -> "product_mismatch"
                        else -> purchase["verification_status"]
                    }
                    answer(exchange, 200, gson.toJson(mapOf("data" to mapOf("is_purchased" to (status == "verified"),
                        "purchase_info" to status?.let { mapOf("verification_status" to it) }))))
                }
                // home: sign-in, profile, custom menu, all apps
                route == "POST /login" -> {
                    val body = body(exchange)
                    val user = users[body["email"].toString()]
                    if (user == null || user["password"] != body["password"]) {
                        answer(exchange, 401, """{"message":"Wrong email or password"}""")
                    } else {
                        val token = java.util.UUID.randomUUID().toString()
                        tokens[token] = user["email"] as String
                        answer(exchange, 200, gson.toJson(mapOf("token_type" to "Bearer", "access_token" to token)))
                    }
                }
                route == "GET /my-apps" -> when (val email = user(exchange)?.get("email")) {
                    null -> answer(exchange, 401, """{"message":"Please sign in"}""")
                    else -> {
                        val page = query(exchange)["page"]?.toIntOrNull() ?: 1
                        answer(exchange, 200, gson.toJson(apps[email].orEmpty().drop((page - 1) * 10).take(10)))
                    }
                }
                route == "GET /custom-menu" -> answer(exchange, 200, gson.toJson(customMenu))
                // home: the dashboard's sections, the signed-in user's profile and wish list
                route == "GET /dashboard" -> answer(exchange, 200, gson.toJson(dashboard(user(exchange))))
                route == "GET /user-profile" || route == "GET /wishlist" -> when (val user = user(exchange)) {
                    null -> answer(exchange, 401, """{"message":"Your session has expired"}""")
                    else -> answer(exchange, 200, gson.toJson(
                        if (route == "GET /wishlist") user["wishlist"] ?: emptyList<String>()
                        else user.filterKeys { it != "password" } +
                            mapOf("ams_wishlist" to user["wishlist"], "ams_bookmarks" to user["bookmarks"])))
                }
                // catalogue: categories, products, filter options, reviews, wishlist
                route.substringAfter(" /").substringBefore("/") in catalogueRoots ->
                    catalogue(exchange, route).let { (status, body) -> answer(exchange, status, gson.toJson(body)) }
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

    // checkout: the cart's totals, request bodies and order creation.
    private fun money(value: Any?): java.math.BigDecimal = java.math.BigDecimal(value?.toString() ?: "0")

    private fun cartAnswer(): Map<String, Any?> {
        val subtotal = cart.fold(java.math.BigDecimal.ZERO) { sum, line -> sum + money(line["price"]) * money(line["quantity"]) }
        val discount = appliedCoupons.fold(java.math.BigDecimal.ZERO) { sum, code -> sum + money(coupons[code]) }.min(subtotal)
        return mapOf("items" to cart, "coupons" to appliedCoupons.map { mapOf("code" to it, "amount" to coupons[it]) },
            "subtotal" to subtotal.setScale(2).toPlainString(), "discount" to discount.setScale(2).toPlainString(),
            "total" to (subtotal - discount).setScale(2).toPlainString())
    }

    private fun body(exchange: HttpExchange): Map<String, Any?> =
        gson.fromJson<Map<String, Any?>>(exchange.requestBody.reader().readText(), Map::class.java) ?: emptyMap()

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.query.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    /** Places the cart as an order: the shipping method must serve the shipping country. */
    private fun createOrder(exchange: HttpExchange, request: Map<String, Any?>) {
        val country = (request["shipping"] as? Map<*, *>)?.get("country") ?: (request["billing"] as? Map<*, *>)?.get("country")
        val method = shippingMethods.firstOrNull { it["id"] == request["shipping_method"] && country in (it["countries"] as List<*>) }
        when {
            cart.isEmpty() -> answer(exchange, 400, """{"message":"The cart is empty"}""")
            method == null -> answer(exchange, 400, """{"message":"Choose a shipping method"}""")
            else -> {
                val totals = cartAnswer()
                val id = (orders.maxOfOrNull { it["id"] as Long } ?: 100L) + 1
                val online = request["payment_method"] in onlinePayments
                val order = mutableMapOf<String, Any?>("id" to id, "status" to if (online) "pending" else "processing",
                    "line_items" to cart.map { it.toMap() }, "coupons" to totals["coupons"],
                    "shipping_total" to money(method["cost"]).add(money(method["tax"])).toPlainString(),
                    "total" to money(totals["total"]).add(money(method["cost"])).add(money(method["tax"])).toPlainString(),
                    "billing" to request["billing"], "shipping" to request["shipping"], "fields" to request["fields"],
                    "payment_url" to if (online) "${baseUrl}pay/$id" else null)
                orders.add(order)
                cart.clear()
                appliedCoupons.clear()
                answer(exchange, 200, gson.toJson(order))
            }
        }
    }

    // home: the user whose bearer token the request carries, and the dashboard computed for them
    private fun user(exchange: HttpExchange): MutableMap<String, Any?>? =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }?.let { users[it] }

    /**
     * One section per entry of [dashboardSections]: the newest products and posts first, the
     * top-level blog categories with the number of their posts, the product categories with the
     * number of their products, the pages, the account entries of [user] (sign-in without one);
     * the cart and recently viewed sections are filled by the app. A section with nothing to list
     * is left out.
     */
    private fun dashboard(user: Map<String, Any?>?): List<Map<String, Any?>> {
        // a post or page as an entry: its id and its rendered title
        fun entry(item: Map<String, Any?>) = mapOf("id" to item["id"], "name" to (item["title"] as Map<*, *>)["rendered"])
        return dashboardSections.mapIndexedNotNull { position, (type, label) ->
            val values: List<Map<String, Any?>> = when (type) {
                "products" -> products.sortedByDescending { it["id"] as Long }.map(::productJson)
                "posts" -> posts.sortedByDescending { it["id"] as Int }.map(::entry)
                "blog_categories" -> blogCategories().filter { it["parent"] == 0 }.map { c ->
                    mapOf("id" to (c["term_id"] as String).toLong(), "name" to c["name"], "count" to c["count"])
                }
                "product_categories" -> categories.map { c ->
                    mapOf("id" to (c["term_id"] as String).toLong(), "name" to c["name"],
                        "count" to products.count { (it["categories"] as List<*>).contains(c["term_id"]) })
                }
                "pages" -> pages.map(::entry)
                "account" -> if (user == null) listOf(mapOf("id" to 1L, "name" to "Sign in", "type" to "login"))
                    else listOf(mapOf("id" to 1L, "name" to "Billing address", "type" to "billing"),
                        mapOf("id" to 2L, "name" to "Shipping address", "type" to "shipping"))
                else -> emptyList()
            }
            if (values.isEmpty() && type != "cart" && type != "recent_products") null
            else mapOf("item_type" to type, "enable" to 1, "label" to label, "position" to "$position", "style" to "list", "value" to values)
        }
    }

    /** The blog categories the posts are filed under: "term_id", "name", "parent" and the "count" of their posts. */
    private fun blogCategories(): List<Map<String, Any?>> = posts.groupBy { it["category"] }.map { (id, filed) ->
        mapOf("term_id" to id, "name" to filed[0]["category_name"], "parent" to filed[0]["category_parent"], "count" to filed.size)
    }

    private fun answer(exchange: HttpExchange, status: Int, body: String, type: String = "application/json") {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    // content: the part of a list one page of a paged request holds
    private fun <T> slice(list: List<T>, query: Map<String, String>): List<T> {
        val page = query["page"]?.toIntOrNull() ?: return list
        val size = query["per_page"]?.toIntOrNull() ?: 10
        return list.drop((page - 1) * size).take(size)
    }

    override fun close() = server.stop(0)
}
