/*
 * Supplies a media3 object chosen by kind. Kinds 0 and 1 return the results of static methods on
 * DataSourceBitmapLoader and DefaultPlaybackSessionManager, kind 2 builds a fresh
 * DefaultLoadControl on each call, and any other kind throws IllegalStateException.
 */
package app.core;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

public final class ServiceSupplier implements Supplier {
    public final int kind;

    public ServiceSupplier(int value) {
        this.kind = value;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DataSourceBitmapLoader.b();
            case 1:
                return DefaultPlaybackSessionManager.a();
            case 2:
                return new DefaultLoadControl();
            default:
                throw new IllegalStateException();
        }
    }
}
