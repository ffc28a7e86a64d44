/*
 * Tracks one client of a MediaBrowserServiceCompat: its package name, its callbacks and a
 * subscriptions map that starts empty. When the client's binder dies, binderDied posts a new
 * AutoScrollTask(15, this) to the service's handler, so that work runs on the handler's thread.
 */
package app.core;

import android.os.Build;
import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

import java.util.HashMap;

public final class ServiceConnectionRecord implements IBinder.DeathRecipient {
   public final StatePlaceholder callbacks;
   public final String packageName;
   public final HashMap subscriptions;
   public final MediaBrowserServiceCompat service;

   public ServiceConnectionRecord(MediaBrowserServiceCompat service, String packageName, int pid, int uid, StatePlaceholder callbacks) {
      this.service = service;
      this.subscriptions = new HashMap();
      this.packageName = packageName;
      if (Build.VERSION.SDK_INT >= 28) {
         CallerInfo.create(pid, uid, packageName);
      }

      this.callbacks = callbacks;
   }

   public final void binderDied() {
      this.service.mHandler.post(new AutoScrollTask(15, this));
   }
}
