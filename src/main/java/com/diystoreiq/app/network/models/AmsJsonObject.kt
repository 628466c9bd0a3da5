package com.diystoreiq.app.network.models

/** A backend response kept as its raw JSON object. */
class AmsJsonObject : LinkedHashMap<String, Any?>()
