/*
 * Handles a push notification click by turning the notification's additional data into a
 * NotificationHandler through its JSON text, then passing it to the home activity.
 */
package app.handlers

import com.diystoreiq.app.network.models.notifications.NotificationHandler
import com.diystoreiq.app.ui.activities.HomeActivity
import com.google.gson.Gson
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

class NotificationClickHandler(private val activity: HomeActivity) :
    INotificationClickListener {
    override fun onClick(event: INotificationClickEvent) {
        // The data is written out as JSON text and parsed again, so keys that match no
        // NotificationHandler field are dropped.
        val notification = Gson().fromJson(
            event.notification.additionalData.toString(),
            NotificationHandler::class.java
        )
        // Gson yields null for a notification without additional data, which opens the first tab.
        activity.handleNotification(notification ?: NotificationHandler())
    }
}
