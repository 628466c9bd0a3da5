package com.diystoreiq.app.utils

object Constants {
    /** Values of `api_status` in the backend's responses. */
    object ApiStatus {
        const val SUCCESS = 1
    }
}
