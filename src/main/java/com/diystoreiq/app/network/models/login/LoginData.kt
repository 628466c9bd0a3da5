package com.diystoreiq.app.network.models.login

/** The stored login session; requests send "token_type access_token" as the bearer token. */
data class LoginData(
    val token_type: String? = null,
    val access_token: String? = null,
)
