/*
 * Returns either its source cast to a screen class or the result of a nested LazyProvider cast to
 * ViewModelStoreOwner, depending on kind. For example, a provider of kind 1 wrapping one of kind 0
 * yields that CategoriesFragment as a ViewModelStoreOwner; the cast succeeds only if that class is
 * one.
 */
package app.core

import com.braredor.tv.ui.categories.CategoriesFragment
import com.braredor.tv.ui.categories.GenreSelectionBottomSheet
import com.braredor.tv.ui.favorites.FavoritesFragment
import com.braredor.tv.ui.home.HomeFragment
import com.braredor.tv.ui.login.LoginFragment
import com.braredor.tv.ui.movies.MoviesFragment
import com.braredor.tv.ui.profile.ProfileMenuFragment
import com.braredor.tv.ui.search.SearchFragment
import com.braredor.tv.ui.series.SeriesFragment
import com.braredor.tv.ui.settings.SettingsFragment
import com.braredor.tv.ui.update.UpdateNotificationHandler
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Zero-argument provider shared by many call sites; [kind] selects what is produced
 * from [source].
 */
class LazyProvider(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
) : () -> Any? {

    /**
     * Nothing is cached: each call casts source again and, for nested kinds, invokes the inner
     * provider again. A source of the wrong type, or a null source, makes the non-nullable cast
     * throw.
     */
    override fun invoke(): Any? = when (kind) {
        // Screen kinds hand back the very object passed in; the cast only checks its type.
        0 -> source as CategoriesFragment
        // This kind and kinds 3, 6, 10, 12, 14, 16, 20, 22, 24 and any unlisted kind unwrap a
        // nested provider. Its result must be a ViewModelStoreOwner, or the cast throws.
        1 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        2 -> source as FavoritesFragment
        3 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        5 -> source as GenreSelectionBottomSheet
        6 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        9 -> source as HomeFragment
        10 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        11 -> source as LoginFragment
        12 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        13 -> source as MoviesFragment
        14 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        15 -> source as ProfileMenuFragment
        16 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        19 -> source as SearchFragment
        20 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        21 -> source as SeriesFragment
        22 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        23 -> source as SettingsFragment
        24 -> (source as LazyProvider).invoke() as ViewModelStoreOwner
        26 -> source as UpdateNotificationHandler
        else -> (source as LazyProvider).invoke() as ViewModelStoreOwner
    }
}
