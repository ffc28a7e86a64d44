package app.core

import com.braredor.tv.ui.details.DetailsActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutines started from Java, selected by [kind]:
 *  0 — show on the details' favourite button whether the title is a favourite.
 */
class InstallCoroutine(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (owner as DetailsActivity).refreshFavorite()
    }
}
