package app.core

import android.database.sqlite.SQLiteOpenHelper
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Library copy, left out of the build: the kinds of LazyProvider's merged lambda that belong to
 * libraries (androidx.sqlite's FrameworkSQLiteOpenHelper, OkHttp's certificate lambdas, lifecycle's
 * view-model store, Room's SharedSQLiteStatement). LazyProvider keeps the app's kinds.
 */
class LazyProviderLibraryKinds(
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
        7 -> source as List<*>
        8 -> {
            // An unverified peer yields no certificates instead of failing.
            try {
                (source as Supplier2).provide() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any>()
            }
        }
        // The chain must be non-null, or `!!` throws. Every certificate must be an
        // X509Certificate, or the cast throws.
        17 -> (source as CertificateHolder).chain!!.certificates().map { it as X509Certificate }
        18 -> OwnerStores.storeOf(source as StoreOwner)
        else -> (source as StatementFactory).createNewStatement()
    }
}
