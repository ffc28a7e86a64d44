package app.core

import com.braredor.tv.ui.details.DetailsActivity
import com.braredor.tv.ui.profile.ProfileMenuViewModel
import com.braredor.tv.ui.search.SearchViewModel
import com.braredor.tv.ui.update.UpdateViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutines started from Java, selected by [kind]:
 *  0 — DetailsActivity: shows on the favourite button whether the title is a favourite;
 *  6 — ProfileMenuViewModel: loads every profile into its result;
 *  9 — SearchViewModel: runs the TMDB multi search for [arg] into its searchState;
 *  11 — UpdateViewModel: downloads the APK at [arg] into its state.
 */
class InstallCoroutine(
    @JvmField val owner: Any,
    @JvmField val arg: String?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: Any, kind: Int) : this(owner, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (owner as DetailsActivity).refreshFavorite()
            6 -> loadProfiles(owner as ProfileMenuViewModel)
            9 -> {
                val viewModel = owner as SearchViewModel
                viewModel.repository.searchMulti(arg!!).collect { viewModel.searchState.value = it }
            }
            11 -> {
                val viewModel = owner as UpdateViewModel
                viewModel.repository.downloadUpdate(arg!!).collect { viewModel.state.value = it }
            }
        }
    }

    private suspend fun loadProfiles(viewModel: ProfileMenuViewModel) {
        try {
            viewModel.activeProfileId.value = viewModel.profileManager.getCurrentProfileId()
            viewModel._result.value = ProfilesLoaded(viewModel.profileManager.getAllProfiles())
        } catch (e: Exception) {
            viewModel._result.value = ProfileMenuError("Errore durante il caricamento dei profili: ${e.message}")
        }
    }
}
