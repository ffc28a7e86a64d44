/*
 * Holds the views of the profile menu, handed in already found. The binding has close,
 * add-profile, settings and logout controls, a label for the current profile, and a recycler
 * listing profiles. A scroll container and a progress bar are also kept, so the caller can switch
 * between loading and content.
 */
package app.core;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_profile_menu, looked up by ProfileMenuFragment.onCreateView.
 */
public final class FragmentProfileMenuBinding {
    public final ConstraintLayout root;
    public final Button addProfileButton;
    public final ImageView closeButton;
    public final ScrollView contentLayout;
    public final TextView currentProfileName;
    public final ProgressBar loadingProgressBar;
    public final Button logoutButton;
    public final RecyclerView profilesRecyclerView;
    public final Button settingsButton;

    /**
     * Assigns each argument straight to its field with no checks. Several parameters share the
     * Button type, so swapping two of them compiles and only shows up as the wrong button being
     * wired.
     */
    public FragmentProfileMenuBinding(ConstraintLayout root, Button addProfileButton, ImageView closeButton,
            ScrollView contentLayout, TextView currentProfileName, ProgressBar loadingProgressBar,
            Button logoutButton, RecyclerView profilesRecyclerView, Button settingsButton) {
        this.root = root;
        this.addProfileButton = addProfileButton;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.currentProfileName = currentProfileName;
        this.loadingProgressBar = loadingProgressBar;
        this.logoutButton = logoutButton;
        this.profilesRecyclerView = profilesRecyclerView;
        this.settingsButton = settingsButton;
    }
}
