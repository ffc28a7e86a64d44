/*
 * Hosts a bottom sheet that shows genres in a three-column grid, with toggles to switch between
 * movie and TV genres. onCreateView binds the layout's views. onViewCreated wires the click
 * listeners, creates the adapter, starts two collectors in the view lifecycle scope and asks the
 * ViewModel to load the genres for currentContentType. renderGenresState maps each Resource state
 * onto the loading panel and the list. setContentType keeps the selected toggle and the all-genres
 * label in step with currentContentType, and every view access is valid only between onCreateView
 * and onDestroyView.
 */
package com.braredor.tv.ui.categories;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.tv.R;
import com.braredor.tv.data.model.Genre;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import core.ContentType;
import app.core.DefaultFactoryProducer;
import core.DialogShowListener;
import app.core.ErrorState;
import app.core.CategoriesBinding;
import app.core.GenreAdapter;
import core.GenreClickListener;
import app.core.GenreSelectionCollector;
import app.core.GenreSheetClickListener;
import core.GenreSheetCompanion;
import app.core.LazyHolder;
import app.core.LazyProvider;
import app.core.LoadingState;
import app.core.ProviderLambda;
import app.core.Resource;
import app.core.SuccessState;

/**
 * Bottom sheet for genre selection
 */
@AndroidEntryPoint
public final class GenreSelectionBottomSheet extends Hilt_GenreSelectionBottomSheet {

    /**
     * Assigned in onCreateView and set back to null in onDestroyView. Every view access goes
     * through it, so any access outside that window hits a null binding.
     */
    public CategoriesBinding binding;
    /**
     * Resolves GenreSelectionViewModel lazily: nothing is created until getViewModel first reads
     * getValue, and later reads return the same instance.
     */
    public final ViewModelLazy viewModelDelegate;
    /**
     * Null until the first onViewCreated; onDestroyView does not clear it, so each later
     * onViewCreated replaces it with a fresh adapter.
     */
    public GenreAdapter genreAdapter;
    /**
     * Defaults to movies. onViewCreated reads it to pick the genre list loaded first and the toggle
     * to select.
     */
    public ContentType currentContentType = ContentType.MOVIES;
    public Function2<Genre, ContentType, Unit> onGenreSelected;

    public static final GenreSheetCompanion Companion = new GenreSheetCompanion();

    /**
     * Builds the delegate from the ViewModel class and from producers for the store, the factory
     * and the creation extras; those producers run only when the delegate is first read.
     */
    public GenreSelectionBottomSheet() {
        LazyProvider ownerProducer = new LazyProvider(5, this);
        Lazy owner = LazyKt.lazy(new LazyProvider(6, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(GenreSelectionViewModel.class);
        ProviderLambda storeProducer = new ProviderLambda(owner, 4);
        ProviderLambda extrasProducer = new ProviderLambda(owner, 5);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, owner, 2);
        this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Shows the loading indicator or the genre list for the given state.
     */
    public static final void renderGenresState(GenreSelectionBottomSheet sheet, Resource state) {
        // Loading shows the spinner panel and hides the grid, and leaves the adapter's current
        // list untouched.
        if (state instanceof LoadingState) {
            ((LinearLayout) sheet.binding.loadingContainer).setVisibility(View.VISIBLE);
            ((RecyclerView) sheet.binding.genresRecycler).setVisibility(View.GONE);
            return;
        }
        if (state instanceof SuccessState) {
            ((LinearLayout) sheet.binding.loadingContainer).setVisibility(View.GONE);
            ((RecyclerView) sheet.binding.genresRecycler).setVisibility(View.VISIBLE);
            GenreAdapter adapter = sheet.genreAdapter;
            // genreAdapter is created in onViewCreated; a state rendered before that throws here.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
                throw null;
            }
            // The success payload is cast to List without a check, so a payload of another type
            // fails here with ClassCastException.
            adapter.submitList((List) ((SuccessState) state).data);
            return;
        }
        // Any Resource subtype other than the three handled here ends in
        // NoWhenBranchMatchedException.
        if (!(state instanceof ErrorState)) {
            throw new NoWhenBranchMatchedException();
        }
        ((LinearLayout) sheet.binding.loadingContainer).setVisibility(View.GONE);
        ((RecyclerView) sheet.binding.genresRecycler).setVisibility(View.VISIBLE);
        GenreAdapter adapter = sheet.genreAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
            throw null;
        }
        // On error the grid stays visible but is emptied, so no genres show and no message is set
        // by this method.
        adapter.submitList(CollectionsKt.emptyList());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each listener receives this sheet and its own index, 0 to 3, paired with the close,
        // movies, TV and all-genres buttons in that order.
        GenreSheetClickListener genreSheetClickListener = new GenreSheetClickListener(this, 0);
        ((ImageButton) this.binding.closeButton).setOnClickListener(genreSheetClickListener);
        GenreSheetClickListener genreSheetClickListener1 = new GenreSheetClickListener(this, 1);
        ((Button) this.binding.moviesToggle).setOnClickListener(genreSheetClickListener1);
        GenreSheetClickListener genreSheetClickListener2 = new GenreSheetClickListener(this, 2);
        ((Button) this.binding.tvToggle).setOnClickListener(genreSheetClickListener2);
        GenreSheetClickListener genreSheetClickListener3 = new GenreSheetClickListener(this, 3);
        ((Button) this.binding.allGenresButton).setOnClickListener(genreSheetClickListener3);
        // Assigned before the collectors and the first load start; renderGenresState throws on a
        // success or error state while genreAdapter is null.
        this.genreAdapter = new GenreAdapter(new GenreClickListener(0, this));
        RecyclerView recyclerView = (RecyclerView) this.binding.genresRecycler;
        GenreAdapter categoryRowAdapter = this.genreAdapter;
        // Always non-null here because it was just assigned, so the throw after this block is not
        // reached.
        if (categoryRowAdapter != null) {
            recyclerView.setAdapter(categoryRowAdapter);
            // Three columns, so seven genres, for example, fill rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
            recyclerView.setHasFixedSize(true);
            // Both coroutines run in the view lifecycle scope, so they are cancelled when the view
            // is destroyed and started afresh on the next onViewCreated.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenreSelectionCollector(this, 0));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenreSelectionCollector(this, 1));
            // Ordinal 0 loads movie genres and marks MOVIES, ordinal 1 loads TV genres and marks
            // TV_SHOWS, and any other ordinal throws. currentContentType is not reset in
            // onDestroyView, so a view rebuilt on the same instance reopens on the last chosen
            // type.
            int ordinal = this.currentContentType.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    this.getViewModel().loadTvGenres();
                    this.setContentType(ContentType.TV_SHOWS);
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
            this.getViewModel().loadMovieGenres();
            this.setContentType(ContentType.MOVIES);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
        throw null;
    }

    /**
     * Every call reads the same delegate, so movie and TV loads go through one ViewModel instance.
     */
    public final GenreSelectionViewModel getViewModel() {
        return (GenreSelectionViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the superclass to return a BottomSheetDialog; any other dialog fails
        // with ClassCastException.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The listener is set before the dialog is returned, so it is already in place for the
        // first show.
        bottomSheetDialog.setOnShowListener(new DialogShowListener());
        return bottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment framework adds the returned root
        // itself.
        View inflate = inflater.inflate(R.layout.dialog_genre_selection, container, false);
        // i always holds the ID being looked up, so when any findViewById returns null the
        // exception below names that view's resource.
        int i = R.id.all_genres_button;
        Button button = inflate.findViewById(R.id.all_genres_button);
        if (button != null) {
            i = R.id.close_button;
            ImageButton imageButton = inflate.findViewById(R.id.close_button);
            if (imageButton != null) {
                i = R.id.content_type_toggle;
                // The toggle row must exist, but it is not stored in the binding; only its two
                // buttons are.
                if (((LinearLayout) inflate.findViewById(R.id.content_type_toggle)) != null) {
                    i = R.id.genres_recycler;
                    RecyclerView recyclerView = inflate.findViewById(R.id.genres_recycler);
                    if (recyclerView != null) {
                        i = R.id.loading_container;
                        LinearLayout linearLayout = inflate.findViewById(R.id.loading_container);
                        if (linearLayout != null) {
                            i = R.id.movies_toggle;
                            Button button2 = inflate.findViewById(R.id.movies_toggle);
                            if (button2 != null) {
                                i = R.id.tv_toggle;
                                Button button3 = inflate.findViewById(R.id.tv_toggle);
                                if (button3 != null) {
                                    // The root must itself be a LinearLayout, otherwise this cast
                                    // throws ClassCastException.
                                    LinearLayout linearLayout2 = (LinearLayout) inflate;
                                    this.binding = new CategoriesBinding(linearLayout2, button, imageButton, recyclerView, linearLayout, button2, button3, 1);
                                    return linearLayout2;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if only genres_recycler is absent, the
        // message carries that entry's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Needs a live binding, so it works only between onCreateView and onDestroyView. For TV_SHOWS,
     * the movies toggle is deselected, the TV toggle is selected and the all-genres button gets
     * the TV label.
     */
    public final void setContentType(ContentType contentType) {
        this.currentContentType = contentType;
        ((Button) this.binding.moviesToggle).setSelected(contentType == ContentType.MOVIES);
        ((Button) this.binding.tvToggle).setSelected(contentType == ContentType.TV_SHOWS);
        // Ordinal 0 picks the movies label and 1 the TV label. Any other ordinal throws after the
        // field and both toggles have already been updated.
        int ordinal = contentType.ordinal();
        String str;
        if (ordinal != 0) {
            if (ordinal == 1) {
                str = "Tutte le Serie TV";
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            str = "Tutti i Film";
        }
        ((Button) this.binding.allGenresButton).setText(str);
    }

    /**
     * After this call, touching binding throws NullPointerException until onCreateView runs again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
