/*
 * Holds the views of one of two layouts. The constructor that runs decides which set of fields is
 * filled, and the fields of the other set stay null. The two overloads differ in their third
 * parameter, RecyclerView or ImageButton, so the view types passed pick the constructor.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of two layouts under one name: kind 2 is fragment_categories (Categories), kind 1 is
 * dialog_genre_selection (genre sheet). The fields of the other layout stay null.
 */
public final class CategoriesBinding {
    /**
     * Tells which layout was bound, and so which set of fields is non-null.
     */
    public final int kind;
    public final LinearLayout root;
    /**
     * The fields are typed View and are not final, so each constructor can leave the other
     * layout's set unassigned. Readers cast them, as CategoriesEmitter does with contentRecycler.
     */
    public View categorySelector;
    public View contentRecycler;
    public View emptyState;
    public View loadingIndicator;
    public View moviesTab;
    public View tvShowsTab;
    public View allGenresButton;
    public View closeButton;
    public View genresRecycler;
    public View loadingContainer;
    public View moviesToggle;
    public View tvToggle;

    /**
     * The fragment_categories set; the genre sheet fields stay null.
     */
    public CategoriesBinding(LinearLayout root, Button categorySelector, RecyclerView contentRecycler, LinearLayout emptyState,
            LinearLayout loadingIndicator, Button moviesTab, Button tvShowsTab, int kind) {
        this.kind = kind;
        this.root = root;
        this.categorySelector = categorySelector;
        this.contentRecycler = contentRecycler;
        this.emptyState = emptyState;
        this.loadingIndicator = loadingIndicator;
        this.moviesTab = moviesTab;
        this.tvShowsTab = tvShowsTab;
    }

    /**
     * The dialog_genre_selection set; the Categories fields stay null.
     */
    public CategoriesBinding(LinearLayout root, Button allGenresButton, ImageButton closeButton, RecyclerView genresRecycler,
            LinearLayout loadingContainer, Button moviesToggle, Button tvToggle, int kind) {
        this.kind = kind;
        this.root = root;
        this.allGenresButton = allGenresButton;
        this.closeButton = closeButton;
        this.genresRecycler = genresRecycler;
        this.loadingContainer = loadingContainer;
        this.moviesToggle = moviesToggle;
        this.tvToggle = tvToggle;
    }
}
