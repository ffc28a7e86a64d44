/*
 * Profile menu screen. A lazily created ProfileMenuViewModel feeds it, and a view binding
 * assembled by hand from fragment_profile_menu draws it. onCreateView fills the binding, and
 * onViewCreated sets up the list with a ProfileMenuAdapter built from three ProfileActionHandler
 * callbacks. onViewCreated also observes the view model's result for the view's lifetime, attaches
 * four button listeners and then asks for the profiles. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.braredor.tv.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.core.LazyProvider;
import app.core.ProviderLambda;
import app.core.DefaultFactoryProducer;
import app.core.ProfileMenuAdapter;
import app.core.ProfileActionHandler;
import app.core.ProfileMenuClickListener;
import app.core.FragmentProfileMenuBinding;
import app.core.ObserverLambda;
import app.core.LazyHolder;

/**
 * The Hilt base class supplies the injection and the context wrapping.
 */
@AndroidEntryPoint
public final class ProfileMenuFragment extends Hilt_ProfileMenuFragment {
    /**
     * Null before onCreateView and after onDestroyView.
     */
    public FragmentProfileMenuBinding binding;
    public final ViewModelLazy viewModelDelegate;
    /**
     * Replaced on each onViewCreated, so a recreated view gets a new adapter.
     */
    public ProfileMenuAdapter profileMenuAdapter;

    public ProfileMenuFragment() {
        LazyProvider ownerProducer = new LazyProvider(15, this);
        // The store owner is computed at most once, and that one value is shared by the store and
        // extras producers below.
        Lazy storeOwner = LazyKt.lazy(new LazyProvider(16, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ProfileMenuViewModel.class);
        ProviderLambda storeProducer = new ProviderLambda(storeOwner, 12);
        ProviderLambda extrasProducer = new ProviderLambda(storeOwner, 13);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, storeOwner, 6);
        // Nothing is resolved here; the first getValue fetches or creates the view model from the
        // owner's store, and later calls return that cached instance.
        viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Every call returns the same instance held by viewModelDelegate.
     */
    public final ProfileMenuViewModel getViewModel() {
        return (ProfileMenuViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the inflated root is returned for the fragment to add rather
        // than added to the container here.
        View inflate = layoutInflater.inflate(com.braredor.tv.R.layout.fragment_profile_menu, viewGroup, false);
        // i always holds the id being looked up, so when the chain falls out the exception names
        // the first view missing; with close_button absent, i still holds close_button's id and
        // its resource name goes into the message.
        int i = com.braredor.tv.R.id.add_profile_button;
        Button button = inflate.findViewById(com.braredor.tv.R.id.add_profile_button);
        if (button != null) {
            i = com.braredor.tv.R.id.close_button;
            ImageView imageView = inflate.findViewById(com.braredor.tv.R.id.close_button);
            if (imageView != null) {
                i = com.braredor.tv.R.id.content_layout;
                ScrollView scrollView = inflate.findViewById(com.braredor.tv.R.id.content_layout);
                if (scrollView != null) {
                    i = com.braredor.tv.R.id.current_profile_name;
                    TextView textView = inflate.findViewById(com.braredor.tv.R.id.current_profile_name);
                    if (textView != null) {
                        i = com.braredor.tv.R.id.header_layout;
                        // Required to exist, though it is not passed into the binding.
                        LinearLayout linearLayout = inflate.findViewById(com.braredor.tv.R.id.header_layout);
                        if (linearLayout != null) {
                            i = com.braredor.tv.R.id.loading_progress_bar;
                            ProgressBar progressBar = inflate.findViewById(com.braredor.tv.R.id.loading_progress_bar);
                            if (progressBar != null) {
                                i = com.braredor.tv.R.id.logout_button;
                                Button button2 = inflate.findViewById(com.braredor.tv.R.id.logout_button);
                                if (button2 != null) {
                                    i = com.braredor.tv.R.id.profiles_recycler_view;
                                    RecyclerView recyclerView = inflate.findViewById(com.braredor.tv.R.id.profiles_recycler_view);
                                    if (recyclerView != null) {
                                        i = com.braredor.tv.R.id.settings_button;
                                        Button button3 = inflate.findViewById(com.braredor.tv.R.id.settings_button);
                                        if (button3 != null) {
                                            // Assumes the layout's root is a ConstraintLayout; any
                                            // other root throws ClassCastException.
                                            ConstraintLayout root = (ConstraintLayout) inflate;
                                            this.binding = new FragmentProfileMenuBinding(root, button, imageView, scrollView, textView, progressBar, button2, recyclerView, button3);
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        // Marks the superclass call as made
        super.onDestroyView();
        // Drops the view references once the view is gone, while the fragment itself can live on,
        // for example on the back stack.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ProfileActionHandler selectHandler = new ProfileActionHandler(this, 0);
        ProfileActionHandler editHandler = new ProfileActionHandler(this, 1);
        ProfileActionHandler deleteHandler = new ProfileActionHandler(this, 2);
        this.profileMenuAdapter = new ProfileMenuAdapter(selectHandler, editHandler, deleteHandler);
        // binding is set in onCreateView; every read is null-checked as onDestroyView clears it.
        FragmentProfileMenuBinding fragmentProfileMenuBinding = this.binding;
        // Throws NullPointerException if called outside the view's lifetime.
        Intrinsics.checkNotNull(fragmentProfileMenuBinding);
        RecyclerView recyclerView = fragmentProfileMenuBinding.profilesRecyclerView;
        ProfileMenuAdapter profileMenuAdapter = this.profileMenuAdapter;
        // Set just above, so this branch does not run here.
        if (profileMenuAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileMenuAdapter");
            throw null;
        }
        recyclerView.setAdapter(profileMenuAdapter);
        // A default LinearLayoutManager gives a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // Registers the observer for the view lifecycle, the way LiveData.observe does
        LiveData result = getViewModel().result;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ObserverLambda observer = new ObserverLambda(9, this);
        // Tying the observer to the view lifecycle removes it when the view is destroyed, so a
        // recreated view does not stack observers.
        result.observe(viewLifecycleOwner, observer);

        // The four listeners share one class and are told apart by the codes 0 to 3.
        fragmentProfileMenuBinding.addProfileButton.setOnClickListener(new ProfileMenuClickListener(this, 0));
        fragmentProfileMenuBinding.settingsButton.setOnClickListener(new ProfileMenuClickListener(this, 1));
        fragmentProfileMenuBinding.closeButton.setOnClickListener(new ProfileMenuClickListener(this, 2));
        fragmentProfileMenuBinding.logoutButton.setOnClickListener(new ProfileMenuClickListener(this, 3));
        // Runs on every view creation, so each return to this screen reloads the profiles.
        getViewModel().loadProfiles();
    }
}
