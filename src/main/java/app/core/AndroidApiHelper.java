/*
 * Static wrappers around Android framework APIs. Each method forwards its arguments to one setter,
 * constructor or Context call and adds no checks of its own. Whether the running platform supports
 * the call is left to callers.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class AndroidApiHelper
{
    public static void doNothing()
    {
        return;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace)
    {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder)
    {
        builder.setRequiresStorageNotLow(true);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent)
    {
        context.startForegroundService(intent);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter)
    {
        int flags = 4;
        return context.registerReceiver(receiver, filter, flags);
    }

    public static NotificationChannel createNotificationChannel(String channelId, int importance, String name)
    {
        // The parameters arrive as id, importance, name, but the constructor takes id, name,
        // importance, so the last two are swapped when passed on.
        return new NotificationChannel(channelId, name, importance);
    }
}
