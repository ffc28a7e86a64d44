package app.core;

import com.braredor.tv.ui.MainActivity_GeneratedInjector;
import com.braredor.tv.ui.details.DetailsActivity_GeneratedInjector;
import com.braredor.tv.ui.player.PlayerActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * What an activity component offers (Hilt's ActivityC): the activity injectors, the view-model
 * factory pieces and the fragment and view component builders.
 */
public abstract class ComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
        MainActivity_GeneratedInjector, DetailsActivity_GeneratedInjector, PlayerActivity_GeneratedInjector {
}
