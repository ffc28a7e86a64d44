/*
 * Click handler for the main navigation, where the index fixed at construction picks which screen
 * the MainActivity shows. Most indexes call showFragment with a new fragment and then
 * onViewClicked with the clicked view. Index 1 instead replaces the main_content container itself
 * in a back-stacked transaction and skips onViewClicked.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braredor.tv.R;
import com.braredor.tv.ui.MainActivity;
import com.braredor.tv.ui.categories.CategoriesFragment;
import com.braredor.tv.ui.favorites.FavoritesFragment;
import com.braredor.tv.ui.home.HomeFragment;
import com.braredor.tv.ui.movies.MoviesFragment;
import com.braredor.tv.ui.profile.ProfileMenuFragment;
import com.braredor.tv.ui.search.SearchFragment;
import com.braredor.tv.ui.series.SeriesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener implements View.OnClickListener {
   public final int index;
   public final MainActivity activity;

   public NavClickListener(MainActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   public final void onClick(View v) {
      switch (index) {
         case 0: // Favorites
            // Each click builds a new fragment instance.
            activity.showFragment(new FavoritesFragment());
            // checkNotNull throws a NullPointerException for a null view after the fragment is
            // already shown, so onViewClicked is not reached.
            Intrinsics.checkNotNull(v);
            activity.onViewClicked(v);
            break;

         case 1: // Profile
            // Replace the content with the profile menu and add it to the back stack
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction screenTransaction = fragmentManager.beginTransaction();
            screenTransaction.replace(R.id.main_content, new ProfileMenuFragment(), null);
            // Back navigation pops this entry and restores the previous content.
            screenTransaction.addToBackStack("profile_menu");
            // commit schedules the transaction rather than running it at once.
            screenTransaction.commit();
            break;

         case 2: // Home
            activity.showFragment(new HomeFragment());
            Intrinsics.checkNotNull(v);
            activity.onViewClicked(v);
            break;

         case 3: // Movies
            activity.showFragment(new MoviesFragment());
            Intrinsics.checkNotNull(v);
            activity.onViewClicked(v);
            break;

         case 4: // Series
            activity.showFragment(new SeriesFragment());
            Intrinsics.checkNotNull(v);
            activity.onViewClicked(v);
            break;

         case 5: // Search
            activity.showFragment(new SearchFragment());
            Intrinsics.checkNotNull(v);
            activity.onViewClicked(v);
            break;

         // Index 6 and any other value outside 0 to 5 land here.
         default: // Categories
            activity.showFragment(new CategoriesFragment());
            Intrinsics.checkNotNull(v);
            activity.onViewClicked(v);
            break;
      }
   }
}
