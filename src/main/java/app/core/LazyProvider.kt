package app.core

import android.database.sqlite.SQLiteOpenHelper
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
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Zero-argument provider shared by many call sites; [kind] selects what is produced
 * from [source].
 */
class LazyProvider(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
) : Lambda0(0), Supplier2 {

    /**
     * The supplier is cast to Lambda0, so it must also be one. Kind 8 reads it back as a Supplier2
     * and expects a certificate list from it.
     */
    constructor(supplier: Supplier2) : this(8, supplier as Lambda0)

    @Override
    override fun provide(): Any? = when (kind) {
        0 -> source as CategoriesFragment
        // This kind and kinds 3, 6, 10, 12, 14, 16, 20, 22, 24 and any unlisted kind unwrap a
        // nested provider. Its result must be a StoreOwner, or the cast throws ClassCastException.
        1 -> (source as LazyProvider).provide() as StoreOwner
        2 -> source as FavoritesFragment
        3 -> (source as LazyProvider).provide() as StoreOwner
        4 -> {
            val config = source as SqlHelperConfig
            // The holder's value is cleared to null before the helper receives it.
            val holder = ValueHolder(26, false)
            holder.value = null
            val helper: SQLiteOpenHelper = DatabaseOpenHelper(config.context, config.name, holder, config.callback)
            // This is applied before the helper is returned, so any database opened through it
            // already uses the configured journal mode.
            helper.setWriteAheadLoggingEnabled(config.useWriteAheadLogging)
            helper
        }
        5 -> source as GenreSelectionBottomSheet
        6 -> (source as LazyProvider).provide() as StoreOwner
        7 -> source as List<*>
        8 -> {
            // An unverified peer yields no certificates instead of failing.
            try {
                (source as Supplier2).provide() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any>()
            }
        }
        9 -> source as HomeFragment
        10 -> (source as LazyProvider).provide() as StoreOwner
        11 -> source as LoginFragment
        12 -> (source as LazyProvider).provide() as StoreOwner
        13 -> source as MoviesFragment
        14 -> (source as LazyProvider).provide() as StoreOwner
        15 -> source as ProfileMenuFragment
        16 -> (source as LazyProvider).provide() as StoreOwner
        // The chain must be non-null, or `!!` throws. Every certificate must be an
        // X509Certificate, or the cast throws.
        17 -> (source as CertificateHolder).chain!!.certificates().map { it as X509Certificate }
        18 -> OwnerStores.storeOf(source as StoreOwner)
        19 -> source as SearchFragment
        20 -> (source as LazyProvider).provide() as StoreOwner
        21 -> source as SeriesFragment
        22 -> (source as LazyProvider).provide() as StoreOwner
        23 -> source as SettingsFragment
        24 -> (source as LazyProvider).provide() as StoreOwner
        25 -> (source as StatementFactory).createNewStatement()
        26 -> source as UpdateNotificationHandler
        else -> (source as LazyProvider).provide() as StoreOwner
    }
}
