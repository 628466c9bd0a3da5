package com.diystoreiq.app.network.models

/** The status body of a backend response; also the parsed body of a failed call. */
data class ApiErrorModel(
    val api_status: Int? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(val messages: List<Message>? = null)

    data class Message(val output: String? = null)
}
