/*
 * A ContextWrapper built with no base context. Its static check reads the context's resources and,
 * when they are not TintResources, reads them again along with a constant.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class AppContextWrapper extends ContextWrapper {
    public static final Object EMPTY_TOKEN = null;

    public static void verifyResources(Context context) {
        if (!(context.getResources() instanceof TintResources)) {
            context.getResources();
            int value = Constants.VALUE;
        }
    }

    protected AppContextWrapper() {
        super(null);
    }
}
