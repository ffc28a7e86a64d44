/*
 * newInstance creates an UpdateNotificationHandler and sets its updateInfo field before returning
 * it, so the handler carries the update from the moment the caller receives it.
 */
package app.core;

import com.braredor.tv.data.model.UpdateInfo;
import com.braredor.tv.ui.update.UpdateNotificationHandler;

/**
 * UpdateNotificationHandler.Companion: builds the headless handler for one update.
 */
public final class NotificationCompanion {
    public final UpdateNotificationHandler newInstance(UpdateInfo updateInfo) {
        UpdateNotificationHandler handler = new UpdateNotificationHandler();
        handler.updateInfo = updateInfo;
        return handler;
    }
}
