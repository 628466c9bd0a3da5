package app.handlers

import com.diystoreiq.app.network.models.notifications.NotificationHandler
import com.diystoreiq.app.ui.activities.HomeActivity
import com.google.gson.Gson
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

class NotificationClickHandler(private val activity: HomeActivity) :
    INotificationClickListener {
    override fun onClick(event: INotificationClickEvent) {
        // The notification's additional data is turned into a JSON string and mapped onto
        // NotificationHandler.
        val notificationJson = Gson().fromJson(
            event.notification.additionalData.toString(),
            NotificationHandler::class.java
        )
        // The !! throws NullPointerException when Gson yields null, for example for the JSON
        // literal null.
        activity.handleNotification(notificationJson!!)
    }
}
