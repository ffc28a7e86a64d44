/*
 * Adds no behaviour of its own: the constructor hands the context, component name and error-view
 * binding straight to BoundServiceConnection.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;

public final class ComponentConnection extends BoundServiceConnection {
    public ComponentConnection(Context context, ComponentName componentName, ErrorViewBinding errorViewBinding) {
        super(context, componentName, errorViewBinding);
    }
}
