package com.diystoreiq.app.network.models.notifications

/** The additional data of a push notification. */
class NotificationHandler
