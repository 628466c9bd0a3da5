package com.diystoreiq.app.network.models.countries

/** A country of the address forms, with its states. */
data class CountryDataItem(
    val code: String? = null,
    val name: String = "",
    val states: List<State> = emptyList(),
) {
    data class State(
        val code: String? = null,
        val name: String = "",
    )
}
