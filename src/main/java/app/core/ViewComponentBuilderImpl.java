package app.core;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Builder of view components; the app has no injected views, so the component is empty.
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    @Override
    public ViewComponentBuilder view(View view) {
        return this;
    }

    @Override
    public ViewComponent build() {
        return new ViewComponent() {
        };
    }
}
